/*
 * Lets an admin view and edit a profile. On creation it reads the session id from the "REAL"
 * preferences, shows it in the email field, and runs UserDetails5, which fetches the stored
 * profile with a GET and fills the form. The update button checks the name and password entries on
 * the UI thread, then runs CreateNewUser, which reads every field again and posts them with the
 * session id; a success reply opens MainActivity and closes this screen. Both tasks share pDialog
 * and the parsed fields, and onDestroy dismisses whichever dialog is still showing. The options
 * menu moves to other screens or logs out.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Updateprofile_admin extends Activity {
	JSONParser jParser = new JSONParser();
	// For Sessions
	String session_email = "", session_uid, session_type = "";
	SharedPreferences sPref;
	boolean enable_search = false;

	// Defining variables
	String sname, semail, shouse, sstr1, sstr2, scity, spin, ename1,
			epass1, ecpass1, session_email1, password,
			confirmPassword, bio, userName, mother, location, grandFather,
			grandMother, phoneNumber, familyEmail, homeAddress, father, phone,
			get_name;
	Button search, back, update, cancel;
	EditText emai, nam, phon, passw, cpassw, biod, famir, locar, fatherrr,
			motherrr, gfatherrr, gmotherrr;
	ArrayList<HashMap<String, Object>> usersList1, usersList;

	// For Displaying all the pic
	public static String url_all;
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";
	JSONArray users = null;
	// Progress Dialog
	private ProgressDialog pDialog;
	// JSON parser class
	JSONParser jsonParser = new JSONParser();

	private static String url_create_product;
	private static String user_det;
	/**
	 * Every endpoint URL is joined onto IP once, when the class loads, in the static block below.
	 */
	static String IP = "https://backend.example/app_studio";
	static {
		url_create_product = IP + "/studio/updateprofile_user.php";
		user_det = IP + "/studio/get_bio_details.php";
		url_all = IP + "/studio/pic.php";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_profile);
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
		emai = (EditText) findViewById(R.id.eemail);
		phon = (EditText) findViewById(R.id.eph);
		passw = (EditText) findViewById(R.id.epass);
		cpassw = (EditText) findViewById(R.id.ecpass);

		// Preferences are read before UserDetails5 starts because its request needs session_email;
		// an absent key gives an empty string, which is still sent.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		update = (Button) findViewById(R.id.upda);
		cancel = (Button) findViewById(R.id.cancel);
		back = (Button) findViewById(R.id.back);
		emai.setText(session_email);
		new UserDetails5().execute();

		update.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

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

				boolean invalid = false;
				// Checks run in order and only the first failure is reported: an empty name, then
				// a password of four characters or fewer, then a mismatch. For example "abcd" is
				// rejected as too short, while "abcde" passes on to the confirmation check.
				if (ename1.equals("") || ename1 == null) {
					Toast.makeText(getApplicationContext(), "Enter your Name",
							Toast.LENGTH_SHORT).show();
				} else if (epass1.equals("") || epass1 == null
						|| epass1.length() <= 4) {
					Toast.makeText(getApplicationContext(),
							"Please enter your Password", Toast.LENGTH_SHORT)
							.show();
				} else {
					// compareTo returns 0 only for identical strings, so "abcde" with confirmation
					// "abcdE" is rejected because the match is case-sensitive.
					if (ecpass1.compareTo(epass1) != 0) {

						Toast.makeText(getApplicationContext(),
								"Confirmation password doesn't match",
								Toast.LENGTH_SHORT).show();
					} else {
						if (!invalid) {
							new CreateNewUser().execute();
						}
					}
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel drops unsaved edits by writing the session id back and starting a fresh
				// copy of this screen, whose onCreate reloads the profile from the server.
				Intent hh = new Intent(Updateprofile_admin.this,
						Updateprofile_admin.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				startActivity(hh);
				finish();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	// Get User Details
	class UserDetails5 extends AsyncTask<String, String, String> {

		/**
		 * Shows a cancelable dialog while the profile loads; the dialog is kept in the shared
		 * pDialog field so onPostExecute and onDestroy can dismiss it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Updateprofile_admin.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Fetches the profile with a GET keyed by pid and copies the first entry of the users
		 * array into the fields. It returns "1" only when success is 1, otherwise null, which
		 * leaves the form as it is.
		 */
		protected String doInBackground(String... params) {
					int success;
					try {
						// Building Parameters
						List<NameValuePair> pairs = new ArrayList<NameValuePair>();
						pairs.add(new BasicNameValuePair("pid", session_email));

						// Request the user details
						JSONObject json = jsonParser.makeHttpRequest(
								user_det, "GET", pairs);
						// A missing reply is turned into a JSONException so that it takes the same
						// path as malformed JSON: a toast and a disabled update button.
						if (json == null) {
							throw new JSONException("no reply");
						}
						Log.d("Friend Details", "success: " + json.optInt(TAG_SUCCESS));
						success = json.getInt(TAG_SUCCESS);
						if (success == 1) {

							// details found
							// get json array containing users
							users = json.getJSONArray(TAG_USER);
							// An empty users array makes getJSONObject(0) throw, which is also
							// handled by the catch below.
							Log.d("Friend Details inside success12345",
									"users: " + users.length());
							// get first user object from JSON Array
							JSONObject user = users.getJSONObject(0);
							// Details
							bio = user.getString("bdata");
							userName = user.getString("bname");
							password = user.getString("bpass");
							confirmPassword = user.getString("bcpass");
							phone = user.getString("bphone");
							familyEmail = user.getString("famml");
							location = user.getString("locum");
							father = user.getString("fas");
							mother = user.getString("mas");
							grandFather = user.getString("gfass");
							grandMother = user.getString("gmass");
							return "1";
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// The toast and the button change are posted to the UI thread because this
						// code runs on the background thread.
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
			// dismiss the dialog once got all details
			pDialog.dismiss();
			// file_url is the "1" or null returned by doInBackground; fields are filled only after
			// a successful load, here on the UI thread.
			if (file_url != null) {
				biod.setText(bio);
				nam.setText(userName);
				phon.setText(phone);
				passw.setText(password);
				cpassw.setText(confirmPassword);
				famir.setText(familyEmail);
				locar.setText(location);
				fatherrr.setText(father);
				motherrr.setText(mother);
				gfatherrr.setText(grandFather);
				gmotherrr.setText(grandMother);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		// Each handled item returns true; R.id.home is consumed with no action, and unknown ids
		// fall back to the default handling.
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			break;
		case R.id.home:
			break;
		case R.id.see:
			pack();
			break;
		case R.id.profile:
			MyCalendarActivity();
			break;
		case R.id.term:
			Terms_cond();
			break;
		case R.id.log2asdf:
			Erp();
			break;
		case R.id.log:
			log();
			break;
		default:

			retValue = super.onOptionsItemSelected(item);
		}
		return retValue;
	}

	/**
	 * Unlike the other navigation helpers, this one does not finish, so the current screen stays
	 * on the back stack.
	 */
	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity.class);
		startActivity(j);
	}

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
	 * Logging out clears every stored preference, including the session id, then opens
	 * LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and ends the process with System.exit.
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

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Posts the edited profile to the update endpoint and reports the outcome with a toast.
	 */
	class CreateNewUser extends AsyncTask<String, String, String> {

		// Show progress before the update request
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Updateprofile_admin.this);
			pDialog.setMessage("Updating...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		// Sending the update in background thread
		protected String doInBackground(String... args) {
			// Getting the Values
			sname = biod.getText().toString();
			// Values are read again here rather than reused from the click handler, so the request
			// carries what the views hold when the task runs.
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

			// Form fields go out under the server's keys: bio as name, family email as ail,
			// location as hou, the four relatives as stret1, stret2, cit and pino, and the session
			// id as email.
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
			JSONObject json = jsonParser.makeHttpRequest(url_create_product,
					"POST", params);
			// No reply returns null, which onPostExecute reports as a failed update.
			if (json == null) {
				return null;
			}

			// Checking for success tag
			Log.d("Create Response", json.toString());
			try {
				int success = json.getInt(TAG_SUCCESS);

				// On success this opens MainActivity and finishes this screen before returning
				// "1", which triggers the success toast.
				if (success == 1) {
					// successfully updated
					Log.d("Inside success...", json.toString());
					Intent inb = new Intent(getApplicationContext(),
							MainActivity.class);

					// closing this screen
					startActivity(inb);
					finish();
					return "1";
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
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
			// Any null result shows the failure toast, whether it came from no reply, a success
			// value other than 1, or a parse error.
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
		// pDialog holds the dialog of whichever task was started last; dismissing it here keeps a
		// showing dialog from outliving the activity window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
