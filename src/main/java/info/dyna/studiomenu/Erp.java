/*
 * Shows an admin menu of eleven text entries, each of which opens another screen after writing the
 * session email and type back into shared preferences. The session values are read once in
 * onCreate and reused by every click handler. The options menu routes to other screens, most of
 * which finish this one, and logout clears all preferences and ends the process. The inner
 * UserDetails task asks the server for the session user's image names and turns them into full
 * URLs in usersList while a progress dialog is shown. The back key is handed to the parent
 * MainActivity's tab bar.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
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

public class Erp extends Activity
{
	/**
	 * Overwritten on every loop pass in UserDetails, so after a run it holds the URL built from
	 * the last array entry.
	 */
	String profilePicUrl;
	ProgressDialog pDialog;
	SharedPreferences sPref;
	Bitmap bitmap;
	String name, status, sex, parentName, nickname, emailAddress, phone,
	addressLine, area, typeText, emailText, message;
	private PopupWindow pwindo;
	String Type = null;
	Button login;
	EditText email, password;
	JSONParser jsonParser = new JSONParser();
	private int index = 0;

	List<String> imageURLs;
	ViewFlipper viewFlipper;
	TextView bed, bath, sqft, dis, price, ybuild, loc;
	ImageView btnClosePopup, image, prof_pic, delete;
	Spinner typ;
	JSONParser jParser = new JSONParser();
	TextView Next, Previous;

	/**
	 * Holds the array from the last response whose success flag was 1; it stays null until then.
	 */
	JSONArray users = null;

	// ArrayList
	ArrayList<HashMap<String, Object>> usersList;

	/**
	 * Static, so the static endpoint strings below can be built from it when the class is
	 * initialised.
	 */
	static String IP = "https://app-server.example/backend";

	// url to get the user's image list
	private static String user_det = IP + "/studio/get_inv.php";

	// url to check a user
	private static String url_check_user = IP + "/studio/check_user.php";


	// url  image
	String IMAGE = IP+"/studio/upload/";




	// JSON Node names
	private static final String TAG_USER = "users";
	/**
	 * The response key whose integer value 1 means the user list is present.
	 */
	private static final String TAG_SUCCESS = "success";


	/**
	 * Both session fields default to an empty string when the preference key is absent.
	 */
	String session_email ="";
	String session_type ="";

	TextView erp1,erp2,erp3,erp4,erp5,erp6,erp7,erp8,erp9,erp10,erp11,erp12;




	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.erp);

		// A private preferences file shared with the other screens through the SESSION_UID and
		// SESSION_TYPE keys.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");



		getActionBar();

		// Each id must exist in the erp layout, because findViewById returns null otherwise and
		// the setOnClickListener calls below would throw NullPointerException.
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






		// Every handler writes back the values this screen read at creation, overwriting any
		// change made since, and does not call finish, so the back stack returns here. Each commit
		// is a separate synchronous write.
		erp1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent izx = new Intent(getBaseContext(), About_admin.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(izx);
			}
		});

		erp2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent sad = new Intent(getBaseContext(), Features.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);
			}
		});

		erp3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent sad = new Intent(getBaseContext(), grid.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);
			}
		});



		erp4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent sad = new Intent(getBaseContext(), Bookings.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);

			}
		});

		erp5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent sad = new Intent(getBaseContext(), adminmain_packageview.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);

			}
		});

		erp6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent sad = new Intent(getBaseContext(), invitation.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);
			}
		});

		erp7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent mad = new Intent(getBaseContext(), Agent_directory.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(mad);
			}
		});


		erp8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent lad = new Intent(getBaseContext(), Eventform_admin.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(lad);
			}
		});

		erp9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent lad = new Intent(getBaseContext(), Admin_erp_lab.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(lad);
			}
		});

		erp10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent lad = new Intent(getBaseContext(), Updateprofile_admin.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(lad);
			}
		});


		erp11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent lad = new Intent(getBaseContext(), Group_admin.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(lad);
			}
		});






	}


	/**
	 * Adds the main_admin items, and the super call's return decides whether the menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		
		inflater.inflate(R.menu.main_admin, menu);

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The result defaults to true, meaning handled. The home id consumes the event without
	 * navigating, and unknown ids fall through to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
			case R.id.home:
				result = true;
				break;
			case R.id.log2asdf:
				// This calls the private method named Erp below, not a constructor; it opens
				// Erpadmin2.
				Erp();
				break;
			case R.id.see:
				pack();
				break;
			case R.id.log:
				log();
				break;
			case R.id.hom:
				MainActivity1();
				break;
			case R.id.profile:
				MyCalendarActivity();


				break;

			case R.id.term:
				Terms_cond();

				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	/**
	 * Unlike the other menu helpers this one does not call finish, so this screen stays behind
	 * MainActivity on the stack.
	 */
	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity.class);
		startActivity(j);

	}

	/**
	 * pack, Erp, MyCalendarActivity and Terms_cond all start their target and then finish this
	 * activity, so back does not return here.
	 */
	private void pack() {
		Intent s = new Intent(this, adminmain_packageview.class);
		startActivity(s);
		finish();
	}
	private void Erp() {
		Intent s = new Intent(this, Erpadmin2.class);
		startActivity(s);
		finish();
	}
	private void MyCalendarActivity() {
		Intent s = new Intent(this, MyCalendarActivity_admin.class);
		startActivity(s);
		finish();
	}

	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}
	/**
	 * Clears every preference, not only the session keys, and commits synchronously before the
	 * process exits, so the cleared state is on disk first. FLAG_ACTIVITY_CLEAR_TOP removes
	 * activities above an existing LoginActivity.
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();

		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	    finish();
		System.exit(0);
	}
	/**
	 * Does not call super, so back never closes this screen itself. The cast requires that the
	 * activity be hosted inside a MainActivity; getParent returns null otherwise.
	 */
	@Override
	public void onBackPressed() {

		((MainActivity) getParent()).switchTabBar(0);

	}
	/**
	 * Background Async Task to load the user's image URLs
	 * */

	class UserDetails extends AsyncTask< String, String, String > {

		/**
		 * Before starting background thread
		 * Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground. Because the dialog is cancelable, the
			// user can dismiss it while the request keeps running.
			super.onPreExecute();
			pDialog = new ProgressDialog(Erp.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * getting the image URLs from url
		 * */
		protected String doInBackground(String... args) {

			//get data
			session_email = sPref.getString("SESSION_UID", "");

			// Building Parameters
			usersList = new ArrayList<HashMap<String, Object>>();
			// The request carries one parameter, pid, whose value is the session email re-read
			// from preferences.
			List<NameValuePair> param = new ArrayList<NameValuePair>();

			param.add(new BasicNameValuePair("pid", session_email));


			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", param);

			// Check your log cat for JSON reponse
			Log.d("Friend Details", json.toString());

			try {
				// getInt throws JSONException when the key is missing or not numeric, which the
				// catch below handles, leaving usersList empty.
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// Getting Array of user entries
					users = json.getJSONArray(TAG_USER);

					// looping through all entries
					for (int i = 0; i < users.length(); i++) {
						// Each entry is expected to carry a url field naming a file in the upload
						// directory.
						JSONObject c = users.getJSONObject(i);

						// For an entry whose url is "a.jpg", the result is IMAGE followed by
						// "a.jpg", that is, the upload directory plus the file name.
						profilePicUrl =IMAGE+c.getString("url");


						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();

						// Each map holds exactly one key, ID, which maps to the full image URL.
						map.put("ID",profilePicUrl);

						// adding HashList to ArrayList
						usersList.add(map);
					}
				} else {
					// For any success value other than 1, the list stays empty and nothing changes
					// on screen.
					runOnUiThread(new Runnable() {
						public void run() {
						}
					});
				}
			} catch (JSONException e) {
				// A parse failure part-way through the loop only logs the trace, and usersList
				// keeps the entries added before the failure.
				e.printStackTrace();
			}

			// The task always returns null, and onPostExecute ignores its argument and only
			// dismisses the dialog.
			return null;
		}

		/**
		 * After completing background task
		 * Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after loading
			pDialog.dismiss();
		}

	}


}
