/*
 * Acts as the signed-in user's menu screen. onCreate reads SESSION_TYPE and SESSION_UID from the
 * private "REAL" preferences into fields and wires twelve TextViews. Each TextView rewrites those
 * two keys and then starts a different activity. The options menu routes to other screens, and its
 * logout entry clears the store, returns to LoginActivity and ends the process. The inner
 * UserDetails task fetches records for the stored uid in the background and turns each record into
 * a full image URL in usersList, with a progress dialog shown around the request.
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
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout is erp_user. The session_email and session_type fields cache the preference values so
 * that every click handler can write them back.
 */
public class Erp_user2 extends Activity {
	Spinner typ;

	Button login;

	String s, a, sx;
	TabHost tabHost;
	ImageView btnClosePopup;
	private PopupWindow pwindo;
	TextView erp1, erp2, erp3, erp4, erp5, erp6, erp7, erp8, erp9, erp10,
			erp11, erp12;

	ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	/**
	 * This is the base address for the request paths below. url_check_user, user_det and IMAGE are
	 * each built by appending a path to it.
	 */
	static String IP = "https://backend.example/api";
	private static String url_check_user = Erp_user2.IP + "/studio/check_user.php";
	String em, ph, prf;
	EditText email, password;
	String Type = null;
	String m, n, nm;
	SharedPreferences sPref;
	String p, e;
	private int index = 0;
	Bitmap bitmap;
	TextView bath, ybuild, sqft, loc, bed, price, dis;
	/**
	 * This list is rebuilt on every UserDetails run. Each entry is a one-key map whose "ID" value
	 * is a full image URL.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	JSONParser jParser = new JSONParser();

	JSONArray users = null;

	// Url for lis invitation list
	private static String user_det = Erp_user2.IP + "/studio/get_inv.php";

	ImageView delete, image, prof_pic;
	String ad;

	private static final String TAG_USER = "users";

	private static final String TAG_SUCCESS = "success";

	List<String> imageURLs;
	ViewFlipper viewFlipper;

	/**
	 * Each record's "url" value is appended to this prefix, so a record url of "a.jpg" becomes
	 * IMAGE + "a.jpg".
	 */
	String IMAGE = Erp_user2.IP
			+ "/studio/upload/";

	TextView Previous, Next;
	String session_email = "";

	String session_type = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.erp_user);

		// The private preferences file "REAL" carries SESSION_TYPE and SESSION_UID between
		// screens. Both reads below default to an empty string when a key is missing.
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
		erp12 = (TextView) findViewById(R.id.erp12);

		// All twelve handlers follow the same pattern. They write both session keys from the
		// cached fields with commit(), a synchronous write, and then start the target screen, so
		// the store holds the values read in onCreate when the next activity opens.
		erp1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent izx = new Intent(getBaseContext(), About1.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(izx);

			}
		});
		erp2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent sad = new Intent(getBaseContext(), Features_user.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);

			}
		});
		erp3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent sad = new Intent(getBaseContext(), grid_user.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);

			}
		});
		erp4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent sad = new Intent(getBaseContext(),
						Package_lis_user.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);

			}
		});
		erp5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent sad = new Intent(getBaseContext(),
						Usermain_packageview.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);

			}
		});
		erp6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent sad = new Intent(getBaseContext(), invitation_user.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);

			}
		});
		erp7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent mad = new Intent(getBaseContext(),
						Agent_directory_user.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(mad);

			}
		});
		erp8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent lad = new Intent(getBaseContext(), Eventform_user.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(lad);

			}
		});
		erp9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent lad = new Intent(getBaseContext(),
						MyCalendarActivity_user.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(lad);

			}
		});
		erp10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent lad = new Intent(getBaseContext(),
						Updateprofile_user.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(lad);

			}
		});
		erp11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent lad = new Intent(getBaseContext(), User_gallery.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(lad);

			}
		});
		erp12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent lad = new Intent(getBaseContext(), Group_user.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(lad);

			}
		});

	}

	/**
	 * Inflates R.menu.main into the action bar or its overflow.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// three points for menu
		boolean handled = true;
		// handled stays true for the listed ids, including R.id.home, which does nothing but is
		// still reported as handled. Unmatched ids are passed to the superclass.
		switch (item.getItemId()) {
		case R.id.home:

			break;
		case R.id.hom:
			MainActivity1();
			break;
		case R.id.see:
			book();
			break;
		case R.id.log2asdf:
			Erp();
			break;
		case R.id.profile:
			log2();
			break;
		case R.id.term:
			Terms_cond();
			break;
		case R.id.log:
			log();
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	/**
	 * Starts the main user screen and keeps this one on the back stack, unlike the helpers below,
	 * which call finish().
	 */
	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity_user.class);
		startActivity(j);
	}

	private void book() {
		Intent s = new Intent(this, Package_lis_user.class);
		startActivity(s);
		finish();
	}

	/**
	 * Starts a fresh instance of this same activity and finishes the current one, so onCreate
	 * reads the session values again.
	 */
	private void Erp() {
		Intent s = new Intent(this, Erp_user2.class);
		startActivity(s);
		finish();
	}

	private void log2() {
		Intent mnh = new Intent(this, MyCalendarActivity_user.class);
		startActivity(mnh);
		finish();
	}

	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	// back to first page
	private void log() {
		// For logout, clear() on the editor removes every key in the "REAL" file, including both
		// session keys, before the login screen opens.
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(this, LoginActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing LoginActivity in the
		// task instead of stacking a new one on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
		this.finish();
		// System.exit(0) terminates the whole process right after the start request and finish().
		System.exit(0);
	}

	/**
	 * Back only finishes this screen. The explicit return has no further effect.
	 */
	@Override
	public void onBackPressed() {
		finish();
		return;
	}

	/**
	 * This is the background loader. onPreExecute shows a cancelable spinner on the UI thread,
	 * doInBackground performs the GET and fills usersList, and onPostExecute dismisses the
	 * spinner.
	 */
	class UserDetails extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is stored in the outer field so that onPostExecute can dismiss the same
			// instance.
			pDialog = new ProgressDialog(Erp_user2.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// Re-reads the uid from preferences rather than using the cached field, then sends it
			// as the "pid" request parameter.
			session_email = sPref.getString("SESSION_UID", "");
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("pid", session_email));
			JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", param);
			Log.d("Friend Details", json.toString());
			try {
				// Only success == 1 fills the list, and any other value shows a toast. A missing
				// key or a malformed array throws JSONException, which empties usersList and
				// shows an error toast.
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					users = json.getJSONArray(TAG_USER);
					for (int i = 0; i < users.length(); i++) {
						JSONObject bookmark = users.getJSONObject(i);
						// prf is overwritten on each pass, so after the loop it holds the last
						// record's URL. Three records give three map entries, and prf ends as the
						// third URL.
						prf = IMAGE + bookmark.getString("url");
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("ID", prf);
						usersList.add(map);
					}
				} else {
					// A toast must be shown from the UI thread, so it is posted through
					// runOnUiThread from the worker thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "abcdd",
									Toast.LENGTH_LONG).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
				usersList.clear();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(),
								"Could not load details", Toast.LENGTH_LONG)
								.show();
					}
				});
			}
			// The result is always null, and onPostExecute does not use its argument.
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}

		/**
		 * Selects a tab by its zero-based index on the activity's tabHost field.
		 */
		public void switchTabBar(int tab) {
			tabHost.setCurrentTab(tab);
		}

	}

}
