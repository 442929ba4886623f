/*
 * Regular-user version of the group menu. It reads the session id and type from the "REAL"
 * preferences and makes four text views open the friends, relatives, colleagues and other
 * group-creation screens, storing the session again before each one starts. The action-bar menu
 * moves to other screens or logs out. The inner task can load image paths for the session user and
 * hold them as full image URLs. Back returns to the user main screen.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Group_user extends Activity {
	Spinner typ;
	EditText password;
	JSONParser jsonParser = new JSONParser();
	Bitmap bitmap;
	String Type = null;
	EditText email;
	Button login;
	String a, e, tp, s, em, ad, nm, sx,
			m, n, ph, p;
	ImageView image, delete, prof_pic;
	/**
	 * Every backend URL below is derived from this value. Static initialisers run top to bottom,
	 * so it has to be declared before the URL constants that use it.
	 */
	static String IP = "https://backend.example/app";
	private static String url_check_user = IP + "/studio/check_user.php";
	ProgressDialog pDialog;
	ImageView btnClosePopup;
	private PopupWindow pwindo;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private int index = 0;
	SharedPreferences sPref;
	TextView erp1, erp2, erp3, erp4, erp5, erp6, erp7, erp8, erp9, erp10,
			erp11, erp12;

	String session_email = "";
	String session_type = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group);
		// Missing keys come back as "", so an absent session produces empty strings rather than
		// null.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		getActionBar();

		erp1 = (TextView) findViewById(R.id.erp1);
		erp2 = (TextView) findViewById(R.id.erp2);
		erp3 = (TextView) findViewById(R.id.erp3);
		erp4 = (TextView) findViewById(R.id.erp4);
		erp5 = (TextView) findViewById(R.id.erp5);
		erp6 = (TextView) findViewById(R.id.erp6);
		erp7 = (TextView) findViewById(R.id.erp7);
		erp8 = (TextView) findViewById(R.id.erp8);
		erp9 = (TextView) findViewById(R.id.erp9);
		erp10 = (TextView) findViewById(R.id.erp10);
		erp11 = (TextView) findViewById(R.id.erp11);

		erp1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent explist = new Intent(getBaseContext(),
						Group_create_friends.class);
				// Stores the values read in onCreate. Anything another screen wrote to these keys
				// in the meantime is replaced. The two commits are written to disk one after the
				// other.
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(explist);
			}

		});

		erp2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent explist = new Intent(getBaseContext(),
						Group_create_relatives.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(explist);
			}

		});
		erp3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent explist = new Intent(getBaseContext(),
						Group_create_colleag.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(explist);
			}

		});
		erp4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent explist = new Intent(getBaseContext(),
						Group_create_other.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(explist);
			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Preset to true, so cases that break without calling super report the item as consumed,
		// R.id.home included.
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.home:
			break;
		case R.id.hom:
			MainActivity1();
			break;
		case R.id.see:
			book();
			break;
		case R.id.profile:
			log2();
			break;
		case R.id.term:
			Terms_cond();
			break;
		case R.id.log2asdf:
			Erp();
			break;
		case R.id.log:
			log();
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	private void MainActivity1() {

		// This is the only menu target that does not call finish, so this screen stays beneath
		// MainActivity_user.
		Intent diffpin = new Intent(this, MainActivity_user.class);
		startActivity(diffpin);
	}

	private void book() {
		Intent book = new Intent(this, Package_lis_user.class);
		startActivity(book);
		finish();
	}

	private void Erp() {
		Intent Erp = new Intent(this, Erp_user2.class);
		startActivity(Erp);
		finish();
	}

	private void log2() {

		Intent calend = new Intent(this, MyCalendarActivity_user.class);
		startActivity(calend);
		finish();
	}

	private void Terms_cond() {

		Intent log2 = new Intent(this, Terms_cond.class);
		startActivity(log2);
		finish();
	}

	private void log() {
		// Wipes every key in "REAL", not just the session pair. Screens read afterwards see the ""
		// defaults.
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent i = new Intent(this, LoginActivity.class);
		// CLEAR_TOP drops the activities above an existing LoginActivity in the task, so Back
		// cannot return to this menu.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
		System.exit(0);
	}

	@Override
	public void onBackPressed() {
		// Back always opens the user main screen and closes this one.
		Intent i = new Intent(getApplicationContext(), MainActivity_user.class);
		startActivity(i);
		finish();
	}

	TabHost tabHost;

	String prf;
	JSONParser jParser = new JSONParser();
	JSONArray users = null;
	// array list
	ArrayList<HashMap<String, Object>> usersList;
	List<String> imageURLs;
	private static String user_det = IP + "/studio/get_inv.php";
	String IMAGE = IP + "/studio/upload/";
	TextView bath, bed, price, sqft, ybuild, dis, loc;

	ViewFlipper viewFlipper;
	TextView Next, Previous;

	/**
	 * onPreExecute shows the dialog on the UI thread, doInBackground fetches records on a worker
	 * thread, and onPostExecute dismisses the dialog stored in the outer pDialog field.
	 */
	class UserDetails extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_user.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {
			// Read again when the task runs, so a session changed after onCreate is the one sent
			// as "pid".
			session_email = sPref.getString("SESSION_UID", "");
			// array list
			usersList = new ArrayList<>();
			// Building Parameters
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("pid", session_email));
			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(user_det, "GET",
					params);
			Log.d("Friend Details", json.toString());
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);
				// The list is filled only when success equals 1. Each record's "url", say "b.png",
				// is stored as IMAGE + "b.png" under the single key "ID".
				if (success == 1) {
					users = json.getJSONArray(TAG_USER);
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						// Storing each json item in variable
						prf = IMAGE + c.getString("url");
						HashMap<String, Object> album = new HashMap<>();
						album.put("ID", prf);
						// adding HashList to ArrayList
						usersList.add(album);
					}
				} else {
					// nothing found
					runOnUiThread(new Runnable() {
						public void run() {

						}
					});

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Nothing is returned, so onPostExecute always gets null and only dismisses the
			// dialog.
			return null;
		}

		@Override
		protected void onPostExecute(final String file_url) {

			pDialog.dismiss();

		}

		public void switchTabBar(int index) {
			tabHost.setCurrentTab(index);
		}
	}


	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
