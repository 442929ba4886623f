/*
 * Shows a group menu for a signed-in user. It reads the session user id and type from the "REAL"
 * preferences and makes four text views open the group-creation screens for friends, relatives,
 * colleagues and other. Before each of those screens starts, the session values are written back
 * under the same keys, so the next activity reads the same session. The action-bar menu leads to
 * other screens or to a logout. The inner task can fetch image paths for the session user and turn
 * them into full image URLs.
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

public class Group_emp extends Activity {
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
	 * Base address for every backend URL here. Static fields are initialised in the order they are
	 * written, so IP must stay above url_check_user and user_det, which are built from it once
	 * when the class loads.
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
		// The "REAL" file holds the session for the whole app. Reading with "" as the default
		// means a missing session gives empty strings, never null.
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
				// Writes back the values captured in onCreate, not fresh ones. Any change another
				// screen made to these keys since then is overwritten. Each commit is a separate
				// synchronous write.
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
		// Starts as true, so every case that only breaks reports the item as consumed. That
		// includes R.id.home, which does nothing else.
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

		// Unlike the other menu targets, this leaves the current screen open, so Back from
		// MainActivity_user returns here.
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
		// clear() removes every key in "REAL", including SESSION_UID and SESSION_TYPE. Any screen
		// that reads them afterwards gets the "" defaults.
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent i = new Intent(this, LoginActivity.class);
		// CLEAR_TOP removes the activities above an existing LoginActivity in the task, so the
		// user does not land back in the menu screens.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
		System.exit(0);
	}

	@Override
	public void onBackPressed() {
		// Back always goes to the employee main screen and closes this one, whatever screen came
		// before.
		Intent i = new Intent(getApplicationContext(),
				MainActivity_employee.class);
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
	/**
	 * Endpoint queried by UserDetails. Each record it returns carries a "url" path relative to
	 * IMAGE.
	 */
	private static String user_det = IP + "/studio/get_inv.php";
	String IMAGE = IP + "/studio/upload/";
	TextView bath, bed, price, sqft, ybuild, dis, loc;

	ViewFlipper viewFlipper;
	TextView Next, Previous;

	/**
	 * Runs in three steps. onPreExecute shows the progress dialog on the UI thread, doInBackground
	 * makes the network call on a worker thread, and onPostExecute closes the dialog on the UI
	 * thread. The dialog lives in the outer pDialog field so both ends can reach it.
	 */
	class UserDetails extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_emp.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {
			// Re-read at run time, so the request uses whatever SESSION_UID holds when the task
			// executes, sent as the "pid" parameter.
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
				// Only success == 1 fills the list; any other value leaves it empty. For example,
				// a record with url "a.jpg" becomes one map whose "ID" is IMAGE + "a.jpg".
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
			// Always null, so onPostExecute receives a null file_url and only closes the dialog.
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
