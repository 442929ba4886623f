/*
 * Collects the user's contact and address details as the first step of a package booking and
 * passes them on to User_packform2. onCreate reads the form id and a second value from the
 * launching intent and the session from the "REAL" preferences. onStart fills a read-only email
 * field and runs UserDetails5, which fetches stored details and copies the "bdata" value into the
 * mobile field. The submit handler validates the fields and forwards every value, together with
 * the two incoming extras, as intent extras.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User_packform extends Activity {

	SharedPreferences sPref;
	String session_email;
	String session_type;

	static String IP = "https://photo-studio.example/studio_app";

	private Button mSubmit;
	private TextView mCancel;

	private EditText name,email,city,house,str1,str2,pin;
	private EditText landno,mobno,aid;
	private EditText password,cpassword;
	private ProgressDialog pDialog;

	private static String user_det = IP+"/studio/get_details.php";
	JSONParser jsonParser = new JSONParser();
	private static final String TAG_USER = "users";
	private static final String TAG_SUCCESS = "success";


	JSONArray users = null;
	String sname,semail,shouse,sstr1,sstr2,scity,spin,slandno,smobno,formid,extra;
	Context context;
	String n,email1;
	String tp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_packform);
		// Allows network and disk work on the main thread for this activity.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		context = this;

		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		// The launching intent must carry extras; otherwise getExtras() returns null and this line
		// throws.
		formid = getIntent().getExtras().getString("LAFERAS");
		extra = getIntent().getExtras().getString("USERSS");


		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setTitle("Personal Information");
		actionBar.show();


		name = (EditText) findViewById(R.id.name);
		email = (EditText) findViewById(R.id.email);
		house = (EditText) findViewById(R.id.housno);
		str1 = (EditText) findViewById(R.id.stnam1);
		str2 = (EditText) findViewById(R.id.stnam2);
		city = (EditText) findViewById(R.id.city);
		pin = (EditText) findViewById(R.id.pin);

		landno = (EditText) findViewById(R.id.lanno);
		mobno = (EditText) findViewById(R.id.mobno);

		mSubmit = (Button) findViewById(R.id.next);
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Only the first failing check below shows a message, in this order: name, email,
				// mobile, house, locality. Street 1, city, pin and landline are never checked.
				sname = name.getText().toString();
				semail = email.getText().toString();
				shouse = house.getText().toString();
				sstr1 = str1.getText().toString();
				sstr2 = str2.getText().toString();
				scity = city.getText().toString();
				spin = pin.getText().toString();
				slandno = landno.getText().toString();
				smobno = mobno.getText().toString();

				boolean cancel = false;
				if (sname==null||sname.equals("")) {

					Toast.makeText(getApplicationContext(),
							"Please enter your Name", Toast.LENGTH_SHORT).show();
				}else if(semail==null||semail.equals("")||!(Patterns.EMAIL_ADDRESS.matcher(semail).matches()))
				{
					email.setError("Please enter a valid email address");
				}else if (smobno == null || smobno.equals("")||smobno.length()<10) {

					Toast.makeText(getApplicationContext(),
							"Please enter valid Mobile number", Toast.LENGTH_SHORT).show();
				}else if (shouse == null || shouse.equals("")) {

					Toast.makeText(getApplicationContext(),
							"Please enter House no", Toast.LENGTH_SHORT).show();
				}
				else if(sstr2 == null || sstr2.equals("")) {

					Toast.makeText(getApplicationContext(),
							"Please enter your locality", Toast.LENGTH_SHORT).show();
				}
				else if (!cancel) {
					Intent nexty = new Intent(getApplicationContext(), User_packform2.class);
					// User_packform2 reads these extras back by these exact keys, so renaming any
					// key here means changing it there too.
					nexty.putExtra("LAFERAS", formid);
					nexty.putExtra("USERSS", extra);
					nexty.putExtra("LAFERAS1",sname);
					nexty.putExtra("USERSS2", semail);
					nexty.putExtra("LAFERAS3", shouse);
					nexty.putExtra("USERSS4", sstr1);
					nexty.putExtra("LAFERAS5", sstr2);
					nexty.putExtra("USERSS6", scity);
					nexty.putExtra("LAFERAS7", spin);
					nexty.putExtra("USERSS8", slandno);
					nexty.putExtra("USERSS9", smobno);
					startActivity(nexty);
					finish();
				}
			}
		});
	}


	@Override
	public void onStart(){
		super.onStart();

		// Locks the email to the session value; setKeyListener(null) stops typing but the text
		// stays visible.
		email.setText(session_email);
		email.setKeyListener(null);

			// Runs on every onStart, so coming back to this screen fetches again and overwrites
			// whatever was typed in the mobile field.
			new UserDetails5().execute();
	}




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {

			case R.id.hom:
				MainActivity1 ();
				break;
			case android.R.id.home:
				onBackPressed();
				break;

			case R.id.see:
				book();
				break;
			case R.id.log2asdf :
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
			default :
				returnValue =super.onOptionsItemSelected(item);
		}
		return returnValue;
	}

	private void MainActivity1 () {
		Intent ik = new Intent(this, MainActivity_user.class);
		startActivity(ik);
	}

	private void book() {
		Intent terms = new Intent(this, Package_lis_user.class);
		startActivity(terms);
		finish();
	}

	private void Erp() {
		Intent terms = new Intent(this, Erp_user2.class);
		startActivity(terms);
		finish();
	}

	private void log2() {
		Intent terms = new Intent(this, MyCalendarActivity_user.class);
		startActivity(terms);
		finish();
	}

	private void Terms_cond() {
		Intent terms = new Intent(this, Terms_cond.class);
		startActivity(terms);
		finish();

	}

	/**
	 * Clears every stored preference, including the session, then returns to login and ends the
	 * process.
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent log = new Intent(this, LoginActivity.class);
		log.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(log);
		finish();
		System.exit(0);
	}


	@Override
	public void onBackPressed() {
		Intent checkout = new Intent(getApplicationContext(),
				Package_lis_user.class);
		// CLEAR_TOP makes the package list reuse an existing copy on the stack and close the
		// screens above it, instead of stacking a new one.
		checkout.setFlags(checkout.getFlags()|android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(checkout);
		finish();

	}

	class UserDetails5 extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancelable, unlike the gallery dialog, so the user can dismiss it while the request
			// runs.
			pDialog = new ProgressDialog(User_packform.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * getting user details
		 * */

		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The session email is sent under the key "pid".
			params.add(new BasicNameValuePair("pid", session_email));

			// getting user details by making HTTP request
			// Note that the details url will use GET request
			final JSONObject json = jsonParser.makeHttpRequest(user_det,
					"GET", params);
			// On a null reply nothing is changed, and onPostExecute still dismisses the dialog.
			if (json == null) return null;

			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {
					try {
						int success;

						// check your log for json response
						Log.d("Friend Details", json.toString());

						// json success tag
						success = json.getInt(TAG_SUCCESS);

						if (success == 1) {
							// successfully received user details
							users = json.getJSONArray(TAG_USER);
							// An empty "users" array leaves the form unchanged and shows no
							// message.
							if (users.length() == 0) return;
							Log.d("Friend Details inside success12345",
									json.toString());
							// get first user object from JSON Array
							JSONObject product = users.getJSONObject(0);

							// Only the first record's "bdata" value is used, and it goes into the
							// mobile field.
							n = product.getString("bdata");
							mobno.setText(n);

						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(),
								"Could not load details", Toast.LENGTH_SHORT).show();
					}

				}
			});

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once got all details
			pDialog.dismiss();
		}
	}


	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing if the activity is destroyed before the task
		// completes.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
