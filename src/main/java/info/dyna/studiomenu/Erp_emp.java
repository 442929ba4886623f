/*
 * Employee menu screen that reads the login session (uid, type, status) from the "REAL"
 * preferences once in onCreate. It wires twelve text entries so that each one writes the uid and
 * type back to those preferences and then opens another screen; two of the entries open only when
 * the status is "1". The options menu starts other screens, and logout clears the preferences and
 * ends the process. Back is handed to the hosting MainActivity_employee tab bar. The inner
 * UserDetails task fetches image records from the server into usersList, showing a progress dialog
 * while it runs.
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

public class Erp_emp extends Activity {
	TextView erp1, erp2, erp3, erp4, erp5, erp6,erp7,erp8,erp9,erp10, erp11,erp12,
			loc, price, sqft, Next, Previous, dis, bed, bath, ybuild;
	ImageView prof_pic, delete, btnClosePopup, image;
	String Type = null;
	/**
	 * Opened in onCreate and shared by every click handler, by log() and by the background task,
	 * so it must be set before any of them runs.
	 */
	SharedPreferences sPref;
	JSONParser jsonParser = new JSONParser();

	private PopupWindow pwindo;

	ViewFlipper viewFlipper;
	TabHost tabHost;
	private int index = 0;
	String sx;
	List<String> imageURLs;
	String skatum;
	String tp;
	String a, ad, e, em, m, n, nm, p, ph, prf, s;
	Bitmap bitmap;
	EditText email, password;
	Button login;
	JSONParser jParser = new JSONParser();
	/**
	 * Rebuilt on every doInBackground run; each map holds one full image URL under the key "ID".
	 */
	ArrayList<HashMap<String, Object>> usersList;
	private static String user_det;
	Spinner typ;
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	ProgressDialog pDialog;
	JSONArray users = null;
	/**
	 * Server base that both IMAGE and user_det are built from, so changing it moves every request.
	 */
	static String IP = "https://studio-server.example/dyna_studio";
	/**
	 * Joined with each record's "url" value; for example "a.jpg" becomes IP +
	 * "/studio/upload/a.jpg".
	 */
	String IMAGE = IP + "/studio/upload/";
	static {
		// Static initializers run in textual order, so IP is already set here and the result is IP
		// + "/studio/get_inv.php".
		user_det = IP + "/studio/get_inv.php";
	}
	private static String url_check_user = IP + "/studio/check_user.php";
	/**
	 * Set from preferences with "" as the default, so a missing key yields an empty string rather
	 * than null and the equals("1") checks cannot throw.
	 */
	String session_email = "";
	String session_type = "";
	String session_st = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.erp_emp);

		// get shared preferences for login session

		sPref = getSharedPreferences("REAL", MODE_PRIVATE);

		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		// session_st is assigned only here, so the erp4 and erp5 checks use the status as it was
		// when this screen was created.
		session_st = sPref.getString("SESSION_STAT", "");
		getActionBar();

		// Assign
		erp1 = (TextView) findViewById(R.id.erp1);
		erp2 = (TextView) findViewById(R.id.erp2);
		erp3 = (TextView) findViewById(R.id.erp3);
		erp4 = (TextView) findViewById(R.id.erp4);
		erp5 = (TextView) findViewById(R.id.erp5);
		erp6 = (TextView) findViewById(R.id.erp6);
		erp7 = (TextView) findViewById(R.id.erp7);
		erp8 = (TextView) findViewById(R.id.erp8);
		erp9 =  (TextView) findViewById(R.id.erp9);
		erp10 = (TextView) findViewById(R.id.erp10);
		erp11 = (TextView) findViewById(R.id.erp11);
		erp12 = (TextView) findViewById(R.id.erp12);
		

		// Each entry stores the session and opens its screen
		erp1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent izx = new Intent(getBaseContext(), About_admin_emp.class);
				// Each edit().commit() writes synchronously, and the writes finish before the next
				// screen starts. The values are the ones read in onCreate, so this restores the
				// uid and type under the same keys.
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(izx);
			}
		});

		erp2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent sad = new Intent(getBaseContext(), Features_ademp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);
			}
		});
		erp3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent sad = new Intent(getBaseContext(), grid_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(sad);
			}
		});
		erp4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Only a status of exactly "1" opens the screen; any other value, including the
				// empty default, shows the toast instead.
				if (session_st.equals("1")) {
					Intent sad = new Intent(getBaseContext(),
							Bookings_emp.class);
					sPref.edit().putString("SESSION_UID", session_email)
							.commit();
					sPref.edit().putString("SESSION_TYPE", session_type)
							.commit();
					startActivity(sad);
				} else
					Toast.makeText(getApplicationContext(), "Acess Denied",
							Toast.LENGTH_LONG).show();
			}
		});
		erp5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (session_st.equals("1")) {
					Intent sad = new Intent(getBaseContext(),
							adminmain_packageview_emp.class);
					sPref.edit().putString("SESSION_UID", session_email)
							.commit();
					sPref.edit().putString("SESSION_TYPE", session_type)
							.commit();
					startActivity(sad);
				} else
					Toast.makeText(getApplicationContext(), "Acess Denied",
							Toast.LENGTH_LONG).show();
			}
		});
		erp6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

					// Unlike erp4 and erp5, this entry opens for every status.
					Intent sad = new Intent(getBaseContext(),
							invitation_emp.class);
					sPref.edit().putString("SESSION_UID", session_email)
							.commit();
					sPref.edit().putString("SESSION_TYPE", session_type)
							.commit();
					startActivity(sad);
			}
		});
		erp7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mad = new Intent(getBaseContext(),
						Agent_directory_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();

				startActivity(mad);
			}
		});
		erp8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent lad = new Intent(getBaseContext(), Eventform_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();

				startActivity(lad);
			}
		});
		// Listeners are independent, so the order in which erp9 to erp12 are wired has no effect.
		erp12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent lad = new Intent(getBaseContext(), Group_admin_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();

				startActivity(lad);
			}
		});
		erp10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent lad = new Intent(getBaseContext(), Updateprofile_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();

				startActivity(lad);
			}
		});
		erp11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent lad = new Intent(getBaseContext(), Emp_gallery.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();

				startActivity(lad);
			}
		});
		erp9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent lad = new Intent(getBaseContext(), Employee_job_list.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();

				startActivity(lad);
			}
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the main3 items and then defers to the platform for the return value.
		getMenuInflater().inflate(R.menu.main3, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			return true;

		case R.id.home:
			// Consumed with no action, so the press does nothing on this screen.
			return true;
		case R.id.see:
			book();
			return true;

		case R.id.log2asdf:
			Erp();
			return true;

		case R.id.profile:
			log2();
			return true;

		case R.id.term:
			Terms_cond();
			return true;

		case R.id.log:
			// log() calls System.exit, so control does not get past it in practice.
			log();

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Unlike the other menu actions, this one does not call finish(), so this screen stays on the
	 * back stack behind the one it opens.
	 */
	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity_employee.class);
		startActivity(j);
	}

	private void book() {
		Intent s = new Intent(this, Employee_job_list.class);
		startActivity(s);
		finish();
	}

	private void Erp() {
		Intent s = new Intent(this, Erp_emp2.class);
		startActivity(s);
		finish();
	}

	private void log2() {
		Intent mnh = new Intent(this, MyCalendarActivity_emp.class);
		startActivity(mnh);
		finish();
	}

	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	private void log() {

		// clear() removes every key in "REAL", including the session uid, type and status, so
		// later screens see empty sessions.
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();

		Intent intent = new Intent(this, LoginActivity.class);
		// CLEAR_TOP makes an existing LoginActivity in the task come to the front and drops the
		// activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		// Ends the whole process right after the login screen is requested.
		System.exit(0);
	}

	@Override
	public void onBackPressed() {
		// Expects this screen to run as a child of MainActivity_employee. Back then switches the
		// parent's tab bar to index 0 instead of closing this screen.
		MainActivity_employee parentActivity1 = (MainActivity_employee) getParent();
		parentActivity1.switchTabBar(0);
	}

	/**
	 * Shows a dialog on the UI thread, runs the request on a worker thread, and dismisses the
	 * dialog when the request completes.
	 */
	class UserDetails extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Erp_emp.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// Cancelable, so the user can close the dialog with back while the request keeps
			// running.
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * getting Profile JSON
		 * */
		@Override
		protected String doInBackground(String... args) {
			// Re-reads the uid from preferences rather than trusting the field, so the value
			// stored by the most recent click is the one sent.
			session_email = sPref.getString("SESSION_UID", "");
			// Building Parameters
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("pid", session_email));
			// Sends a GET request with the uid as the "pid" parameter to the get_inv endpoint.
			JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", param);

			// Check your log cat for JSON reponse
			Log.d("Friend Details", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Only a success value of 1 fills the list; any other value leaves usersList
				// empty.
				if (success == 1) {
					// user found

					// Getting Array of Users
					users = json.getJSONArray(TAG_USER);

					// looping through All Users
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						// Storing each json item in variable
						String NAME = c.getString("url");

						// prf is overwritten on every pass, so after the loop it holds the last
						// record's URL; for three records it ends with the third one.
						prf = IMAGE + NAME;

						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("ID", prf);

						// adding user to usersList
						usersList.add(map);
					}
				} else {
					// nothing is shown when no user is found
					runOnUiThread(new Runnable() {
						public void run() {
						}
					});

				}
			} catch (JSONException e) {

				// A missing key or bad value stops the loop here; entries added before the failure
				// stay in usersList.
				e.printStackTrace();
			}
			// The result is always null; onPostExecute ignores its argument and only closes the
			// dialog.
			return null;

		}

		/**
		 * After completing background task
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}

		public void switchTabBar(int tab) {
			// Hands the given index to the hosting MainActivity_employee tab bar.
			((MainActivity_employee) getParent()).switchTabBar(tab);
		}
	}
}
