/*
 * Lets a signed-in employee view and edit their profile, which is bio, family, location, parents,
 * grandparents, name and password, against a remote PHP backend. On creation the activity reads
 * the session id from the "REAL" preferences and starts UserDetails5, which fetches the stored
 * profile and fills the form. The update button validates the name and passwords and then runs
 * CreateNewUser, which posts every field and returns to the employee home screen on success. Both
 * tasks share one progress dialog, which onDestroy dismisses if it is still showing.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Updateprofile_emp extends Activity {

	JSONParser jParser = new JSONParser();

	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	String session_email = "";
	String session_type = "";

	boolean enable_search = false;

	private static final String TAG_USER = "users";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	SharedPreferences sPref;
	JSONArray users = null;
	String ename1, semail, sname;
	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;
	/**
	 * Base address that all three endpoint URLs below are built from, so changing it moves every
	 * request this screen makes.
	 */
	static String IP = "https://backend.example/dyna_studio";
	// url to update the profile
	private static String url_create_product = IP
			+ "/studio/updateprofile_user.php";

	/**
	 * session_email below holds the SESSION_UID preference, not an email read from the server. It
	 * is sent as "pid" when loading and as "email" when updating.
	 */
	String session_email1, session_uid;
	private static String user_det = IP + "/studio/get_bio_details.php";
	public static String url_all = IP + "/studio/pic.php";
	EditText nam, passw, cpassw, biod, famir, locar, fatherrr, motherrr,
			gfatherrr, gmotherrr;
	Button cancel, update, back;

	String name, phoneNumber, password, confirmPassword, homeAddress, phone,
			bio, family, location, father, mother, grandfather, grandmother;
	String sstr1, sstr2, scity, spin, epass1, ecpass1, shouse;
	TextView emai, phon;

	String get_name;

	Button search;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_profile);

		// Lifts StrictMode's thread checks for the UI thread, so no policy violation is raised
		// there.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		biod = (EditText) findViewById(R.id.bios);
		famir = (EditText) findViewById(R.id.fams);
		locar = (EditText) findViewById(R.id.locasa);
		fatherrr = (EditText) findViewById(R.id.fath);
		motherrr = (EditText) findViewById(R.id.moth);
		gfatherrr = (EditText) findViewById(R.id.gfathe);
		gmotherrr = (EditText) findViewById(R.id.gmothe);

		nam = (EditText) findViewById(R.id.ename);
		emai = (TextView) findViewById(R.id.eemail);
		phon = (TextView) findViewById(R.id.eph);
		passw = (EditText) findViewById(R.id.epass);
		cpassw = (EditText) findViewById(R.id.ecpass);

		// Both session values default to an empty string when the preference is absent, so the
		// load request is then sent with an empty pid.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		update = (Button) findViewById(R.id.upda);
		cancel = (Button) findViewById(R.id.cancel);
		back = (Button) findViewById(R.id.back);

		// The id is shown in a read-only TextView, so the user cannot edit the key that identifies
		// the profile.
		emai.setText(session_email);

		// Loading user bio in a background task
		new UserDetails5().execute();

		update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				sname = biod.getText().toString();
				semail = famir.getText().toString();
				shouse = locar.getText().toString();

				sstr1 = fatherrr.getText().toString();
				sstr2 = motherrr.getText().toString();
				scity = gfatherrr.getText().toString();
				spin = gmotherrr.getText().toString();

				ename1 = nam.getText().toString();
				epass1 = passw.getText().toString();
				ecpass1 = cpassw.getText().toString();

				boolean cancel = false;

				// The checks run in order and stop at the first failure: name, then password, then
				// confirmation. Only when all three pass is a request sent.
				if (ename1.equals("") || ename1 == null) {
					Toast.makeText(getApplicationContext(), "Enter your Name",
							Toast.LENGTH_SHORT).show();
				} else if (epass1.equals("") || epass1 == null
						|| epass1.length() <= 4) {
					passw.setError("Password must be > 4 alphanumeric characters");
					// set the error message

					Toast.makeText(getApplicationContext(),
							"Please enter your Password", Toast.LENGTH_SHORT)
							.show();
				} else {
					// compareTo returns 0 only for identical strings, so this is an exact,
					// case-sensitive match test.
					if (ecpass1.compareTo(epass1) != 0) {
						cpassw.setError("Confirmation password doesn't match");
						// set the error message

						Toast.makeText(getApplicationContext(),
								"Confirmation password doesn't match",
								Toast.LENGTH_SHORT).show();
					} else {
						if (!cancel) {
							new CreateNewUser().execute();
						}
					}
				}

			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Restarting this same activity discards any unsaved edits and reloads the form
				// from the server. The session id is written back first so the new instance reads
				// the same value.
				Intent hh = new Intent(Updateprofile_emp.this,
						Updateprofile_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				startActivity(hh);
				finish();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Unlike cancel, this does not call finish(), so this screen stays on the back
				// stack beneath the home screen.
				Intent hhr = new Intent(Updateprofile_emp.this,
						MainActivity_employee.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				startActivity(hhr);
			}
		});

	}

	/**
	 * Loads the current profile in the background and copies it into the form on the UI thread.
	 */
	class UserDetails5 extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Updateprofile_emp.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("pid", session_email));
				JSONObject json = jsonParser.makeHttpRequest(user_det,
						"GET", params);
				// A missing reply is turned into a JSONException so that it takes the same catch
				// path as malformed data. The user sees a toast and the update button is disabled.
				if (json == null) {
					throw new JSONException("no reply");
				}
				// the response carries the stored passwords, so only its presence is logged
				Log.d("Friend Details", "response received");
				// If "success" is anything other than 1, the form stays empty and the update
				// button stays enabled.
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					users = json.getJSONArray(TAG_USER);
					Log.d("Friend Details inside success12345",
							"user details loaded");
					// Only the first entry of the "users" array is used. A missing key makes
					// getString throw, which lands in the catch below.
					JSONObject user = users.getJSONObject(0);
					bio = user.getString("bdata");
					name = user.getString("bname");
					password = user.getString("bpass");
					confirmPassword = user.getString("bcpass");
					phone = user.getString("bphone");
					family = user.getString("famml");
					location = user.getString("locum");
					father = user.getString("fas");
					mother = user.getString("mas");
					grandfather = user.getString("gfass");
					grandmother = user.getString("gmass");

					// Widgets may only be touched on the UI thread, so the values read here in the
					// background are applied in a posted Runnable.
					runOnUiThread(new Runnable() {
						public void run() {
							biod.setText(bio);
							nam.setText(name);
							phon.setText(phone);
							passw.setText(password);
							cpassw.setText(confirmPassword);
							famir.setText(family);
							locar.setText(location);
							fatherrr.setText(father);
							motherrr.setText(mother);
							gfatherrr.setText(grandfather);
							gmotherrr.setText(grandmother);
						}
					});

				}
			}

			catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(),
								"Could not load profile", Toast.LENGTH_LONG).show();
						update.setEnabled(false);
					}
				});
			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			// Runs on the UI thread after doInBackground returns, whether the load succeeded or
			// failed.
			pDialog.dismiss();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main3, menu);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// Each case returns true to mark the item as handled. R.id.home is consumed without doing
		// anything.
		case R.id.hom:
			MainActivity1();
			return true;

		case R.id.see:
			book();
			return true;

		case R.id.log2asdf:
			Erp();
			return true;

		case R.id.term:
			Terms_cond();
			return true;

		case R.id.profile:
			log2();
			return true;
		case R.id.home:

			return true;
		// log() clears the session and ends the process, so the default call after it is reached
		// only if exit does not happen.
		case R.id.log:
			log();
			// falls through to the default handling

		default:
			return super.onOptionsItemSelected(item);
		}
	}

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
		// Removes every key in the "REAL" preferences, not only the session values.
		sPref.edit().clear().commit();

		Intent intent = new Intent(Updateprofile_emp.this, LoginActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP clears the activities above the login screen if it is already in
		// the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();

		System.exit(0);

	}

	@Override
	public void onBackPressed() {
		// Closes this screen without opening another, so the user returns to whatever activity is
		// beneath it.
		finish();

	}

	/**
	 * Background Async Task to send the updated profile
	 * */
	class CreateNewUser extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Updateprofile_emp.this);
			pDialog.setMessage("Updating...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		/**
		 * Updating the profile
		 * */
		@Override
		protected String doInBackground(String... args) {
			// The form is read again here rather than reusing the values captured in the click
			// handler, so the request carries what the widgets hold when the task runs.
			sname = biod.getText().toString();
			semail = famir.getText().toString();
			shouse = locar.getText().toString();

			sstr1 = fatherrr.getText().toString();
			sstr2 = motherrr.getText().toString();
			scity = gfatherrr.getText().toString();
			spin = gmotherrr.getText().toString();

			ename1 = nam.getText().toString();
			epass1 = passw.getText().toString();
			ecpass1 = cpassw.getText().toString();

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Each form field goes to a fixed request key: bio as "name", family as "ail",
			// location as "hou", name as "name1", the passwords as "pass1"/"cpass1", and the
			// parents and grandparents as "stret1", "stret2", "cit" and "pino".
			params.add(new BasicNameValuePair("name", sname));
			params.add(new BasicNameValuePair("ail", semail));
			params.add(new BasicNameValuePair("hou", shouse));
			params.add(new BasicNameValuePair("name1", ename1));
			params.add(new BasicNameValuePair("pass1", epass1));
			params.add(new BasicNameValuePair("cpass1", ecpass1));

			params.add(new BasicNameValuePair("stret1", sstr1));
			params.add(new BasicNameValuePair("stret2", sstr2));
			params.add(new BasicNameValuePair("cit", scity));
			params.add(new BasicNameValuePair("pino", spin));
			params.add(new BasicNameValuePair("email", session_email));

			// getting JSON Object
			// Note that the update url accepts POST method
			JSONObject json = jsonParser.makeHttpRequest(url_create_product,
					"POST", params);
			// A null reply returns null, which onPostExecute reports as "Update failed".
			if (json == null) {
				return null;
			}

			// check log cat for response
			Log.d("Create Response", json.toString());
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Only a success value of 1 yields a non-null result. Any other value, or a JSON
				// error, falls through to return null.
				if (success == 1) {
					// profile updated successfully
					Log.d("Inside success...", json.toString());
					// Opens the employee home screen and closes this one before the result reaches
					// onPostExecute.
					Intent inb = new Intent(getApplicationContext(),
							MainActivity_employee.class);
					startActivity(inb);
					finish();
					return TAG_SUCCESS;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		private void setError(String string) {

		}

		private void runOnUiThread(Runnable runnable) {

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			// The result is the TAG_SUCCESS string only on success, so a null check is enough to
			// choose which toast is shown.
			if (file_url != null) {
				Toast.makeText(getApplicationContext(),
						"Updated successfully", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(),
						"Update failed", Toast.LENGTH_LONG).show();
			}

		}

	}

	@Override
	protected void onDestroy() {
		// pDialog may still be showing from either task when the activity is torn down, so it is
		// dismissed here first.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
