/*
 * Collects a customer's name, contact and address details, checks them and passes them on to
 * Agent_packform2. onCreate reads the session from the "REAL" preferences and the two incoming
 * extras, then binds the fields and the submit handler. onStart fills the email field from the
 * session, locks it, and starts UserDetails5. UserDetails5 queries get_details.php with that email
 * and writes the first returned record's "bdata" into the mobile field. The options menu opens
 * other screens, and its logout entry clears the preferences before returning to login.
 */
package info.dyna.studiomenu;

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

public class Agent_packform extends Activity {
	Context context;
	private ProgressDialog pDialog;
	/**
	 * The s-prefixed strings hold the field values read at submit time; formid and extra are
	 * carried unchanged from the incoming intent to the next screen.
	 */
	String session_email, session_type, formid, email1,shouse,sstr1,sstr2,scity,spin,semail;
	String slandno,smobno,sname,extra;
	String userData;
	String tp;
	private TextView mCancel;
	private Button mSubmit;
	JSONParser jsonParser = new JSONParser();
	private EditText name;
	private EditText email;
	private EditText house;
	private EditText str1;
	private EditText str2;
	private EditText city;
	private EditText pin;
	private EditText landno;
	private EditText mobno;
	private EditText aid;
	private EditText password, cpassword;
	SharedPreferences sPref;
	/**
	 * user_det is built from this base once, when the class loads, so reassigning IP later does
	 * not change the request URL.
	 */
	static String IP = "https://app-host.example/studio_app";
	private static String user_det = IP + "/studio/get_details.php";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	JSONArray users = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_packform);
		// Sets a thread policy that permits all operations on the current thread, including
		// network access.
		StrictMode.ThreadPolicy policy = new
		StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		context=this;	
		  sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		  session_type = sPref.getString("SESSION_TYPE", "");
		  session_email = sPref.getString("SESSION_UID", "");
    	  // The launching intent must carry extras; LAFERAS and USERSS are read here and forwarded
    	  // on submit.
    	  formid=getIntent().getExtras().getString("LAFERAS");
		  
    	extra=getIntent().getExtras().getString("USERSS");
		name = (EditText) findViewById(R.id.name);
		email = (EditText) findViewById(R.id.email);
		house = (EditText) findViewById(R.id.housno);
		str1 = (EditText) findViewById(R.id.stnam1);
		str2 =  (EditText) findViewById(R.id.stnam2);
		city =  (EditText) findViewById(R.id.city);
		pin =  (EditText) findViewById(R.id.pin);
		landno =  (EditText) findViewById(R.id.lanno);
		mobno =  (EditText) findViewById(R.id.mobno);
		mSubmit= (Button) findViewById(R.id.next);
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			sname = name.getText().toString();
			semail = email.getText().toString();
			shouse = house.getText().toString();
			sstr1 = str1.getText().toString();
			sstr2 = str2.getText().toString();
			scity = city.getText().toString();
			spin = pin.getText().toString();
			slandno = landno.getText().toString();
			smobno = mobno.getText().toString();
					// The checks run in order and stop at the first failure, so only one message
					// shows at a time; an empty name is reported even if the email is also
					// invalid.
					boolean error=false;
					if (sname.equals("") || sname == null) {
						Toast.makeText(getApplicationContext(),
								"Please enter your Name", Toast.LENGTH_SHORT).show();
					}
					else
					if (semail.equals("") || semail == null)
					{
						email.setError("Please enter a valid email address"); 
					}else
					if (!Patterns.EMAIL_ADDRESS.matcher(semail).matches())
					{
						email.setError("Please enter a valid email address"); 
					} else
					if (smobno.equals("") || smobno == null) {
						Toast.makeText(getApplicationContext(),
								"Please enter valid Mobile number", Toast.LENGTH_SHORT)
								.show();
					}
					else if(smobno.length()<=9){
						Toast.makeText(getApplicationContext(),
								"Please enter valid Mobile number", Toast.LENGTH_SHORT)
								.show();
					}
					 else if (shouse.equals("") || shouse == null) {
						Toast.makeText(getApplicationContext(),
								"Please enter House no", Toast.LENGTH_SHORT)
								.show();
					}	else if (sstr2.equals("") || sstr2 == null) {
						Toast.makeText(getApplicationContext(),
								"Please enter your locality", Toast.LENGTH_SHORT)
								.show();
					} 
					  else if (!error){ 
						// Each value travels under its own extra key, which Agent_packform2 must
						// read with the same names; finish() removes this form from the back
						// stack.
						Intent i = new Intent(getApplicationContext(),
								Agent_packform2.class);
						i.putExtra("LAFERAS", formid);
						i.putExtra("USERSS", extra);
						i.putExtra("LAFERAS1", sname);
						i.putExtra("USERSS2", semail);
						i.putExtra("LAFERAS3", shouse);
						i.putExtra("USERSS4", sstr1);
						i.putExtra("LAFERAS5", sstr2);
						i.putExtra("USERSS6", scity);
						i.putExtra("LAFERAS7", spin);
						i.putExtra("USERSS8", slandno);
						i.putExtra("USERSS9", smobno);
						startActivity(i);
						finish();
					}
					}

		});
	}
	@Override
	public void onStart() {
		super.onStart();
		
		// The email comes from the saved session id, and removing the key listener stops the user
		// from typing over it.
		email.setText(session_email);
		email.setKeyListener(null);
		
		// Runs on every onStart, so coming back to this screen repeats the lookup and overwrites
		// the mobile field.
		new UserDetails5().execute();
	}
	class UserDetails5 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog can be cancelled with back, but cancelling it does not stop the task.
			pDialog = new ProgressDialog(Agent_packform.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// The server looks the user up by the session email, sent as pid.
			params.add(new BasicNameValuePair("pid", session_email));

			// getting JSON string from URL
			final JSONObject json = jsonParser.makeHttpRequest(user_det,
					"GET", params);
			// With no response the field is left unchanged, and onPostExecute only closes the
			// dialog.
			if (json == null) {
				return null;
			}

			// The request runs here; the view update runs on the UI thread
			runOnUiThread(new Runnable() {
				public void run() {
					try {

						// Check your log cat for JSON response
						Log.d("Friend Details", json.toString());

						// Checking for SUCCESS TAG
						int success = json.getInt(TAG_SUCCESS);

						// The field is updated only when success is 1 and the users array holds at
						// least one record; only the first record's "bdata" is used.
						if (success == 1 && json.getJSONArray(TAG_USER).length() > 0) {

							users = json.getJSONArray(TAG_USER);

							Log.d("Friend Details inside success12345",
									json.toString());
							JSONObject c = users.getJSONObject(0);
							userData = c.getString("bdata");
							mobno.setText(userData);
						}

					}

					catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();
					}

				}
			});
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {

			pDialog.dismiss();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items this screen handles return true; any other id falls to the default case and the
		// superclass decides.
		boolean flag = true;
		int iid = item.getItemId();

		switch (iid) {

		case R.id.hom:

			MainActivity1();

			break;

		// The home item is consumed without any action.
		case R.id.home:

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

			// log() ends the process with System.exit, so nothing after it in this method runs.
			log();

		default:
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

	private void MainActivity1() {
		Intent rt = new Intent(this, MainActivity_agent.class);
		startActivity(rt);

	}

	private void book() {
		Intent i = new Intent(this, Package_lis_agent.class);
		startActivity(i);
		finish();
	}
	private void Erp() {
		Intent i = new Intent(this, Erp_agent2.class);
		startActivity(i);
		finish();
	}
	private void log2() {
		Intent i = new Intent(this, MyCalendarActivity_agent.class);
		startActivity(i);
		finish();
	}
	private void Terms_cond() {
		Intent i = new Intent(this, Terms_cond.class);
		startActivity(i);
		finish();
	}

	/**
	 * Clearing the editor removes every key in "REAL", so the session type and id read back as
	 * empty strings afterwards. commit() writes synchronously, before the process exits.
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent i = new Intent(this, LoginActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP makes an existing LoginActivity in the task come to the front
		// with the activities above it closed.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();

		System.exit(0);
	}
	

	@Override
	protected void onDestroy() {
		// The dialog is closed here if it is still showing when the activity is destroyed
		// mid-request, so it does not outlive its window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
