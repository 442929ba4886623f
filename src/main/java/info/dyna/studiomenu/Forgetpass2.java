/*
 * Second step of the password reset. It shows the phone number and passwords passed in by
 * Forgetpass, takes the verification code the user types and posts all four values to the
 * verification script. On a success reply it shows a confirmation and starts LoginActivity; on any
 * other reply it marks the phone field. The request runs in CreateNewUser off the UI thread, and
 * its progress dialog is closed in onPostExecute or, if the screen closes first, in onDestroy.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Forgetpass2 extends Activity {
	JSONParser jsonParser = new JSONParser();
	static String IP = "https://api.example/backend";
	private static final String TAG_SUCCESS = "success";
	private static String url_create_product = IP+"/studio/forgetpassverf.php";
	String tp;
	private EditText verfi, aid;
	private TextView password, cpassword;
	private TextView phone;
	private EditText name, email;
	String spass;
	private EditText mEmail;
	private Button mSubmit;
	SharedPreferences sPref;
	private ProgressDialog pDialog;
	String session_email;
	private TextView mCancel;
	String phoneNumber;
	String verficas;
	String scpass, praf;
	String email1, extraPhone, extraPass, extraCpass;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetconfirmcode);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		context = this;
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);

		// These extras are set by Forgetpass; a missing one comes back as null.
		extraPhone = getIntent().getStringExtra("PHONE");
		extraPass = getIntent().getStringExtra("PASS");
		extraCpass = getIntent().getStringExtra("CPASS");

		phone = (TextView) findViewById(R.id.ph);
		password = (TextView) findViewById(R.id.pass);
		cpassword = (TextView) findViewById(R.id.cpass);
		verfi = (EditText) findViewById(R.id.verf);

		// onClick and doInBackground read the values back from these views, so the text shown is
		// exactly what gets sent.
		phone.setText(extraPhone);
		password.setText(extraPass);
		cpassword.setText(extraCpass);

		mSubmit = (Button) findViewById(R.id.btn_sub);
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				phoneNumber = phone.getText().toString();
				spass = password.getText().toString();
				scpass = cpassword.getText().toString();
				verficas = verfi.getText().toString();

				boolean cancel = false;
				// Only an empty code blocks the request; no length or format check is made here.
				if (verficas.equals("") || verficas == null) {
					Toast.makeText(getApplicationContext(),
							"Enter the verification code", Toast.LENGTH_SHORT)
							.show();
					verfi.setError("Enter the verification code");
					cancel = true;
				}

				if (!cancel) {

					new CreateNewUser().execute();
				}
			}
		});

	}

	class CreateNewUser extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Forgetpass2.this);
			pDialog.setMessage("Creating...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			phoneNumber = phone.getText().toString();
			spass = password.getText().toString();
			scpass = cpassword.getText().toString();
			verficas = verfi.getText().toString();

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Each value is sent under the key given here, whatever the key suggests: name is the
			// new password, email the confirmation, pass the verification code and cpass the phone
			// number.
			params.add(new BasicNameValuePair("name", spass));
			params.add(new BasicNameValuePair("email", scpass));
			params.add(new BasicNameValuePair("pass", verficas));
			params.add(new BasicNameValuePair("cpass", phoneNumber));

			JSONObject json = jsonParser.makeHttpRequest(url_create_product,
					"POST", params);
			// A reply that could not be parsed gives no feedback at all; the user sees only the
			// dialog close.
			if (json == null) return null;
			Log.d("Create Response", json.toString());
			try {
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					Log.d("Inside success...", json.toString());
					// Qualified with Forgetpass2.this because the inner class's own runOnUiThread
					// does nothing, and an unqualified call would reach that one.
					Forgetpass2.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(),
									"Your new password is set" ,
									Toast.LENGTH_SHORT).show();
						}
					});

					// Started from the background thread; this screen is not finished, so it stays
					// under LoginActivity on the back stack.
					Intent i = new Intent(getBaseContext(),
							LoginActivity.class);

					startActivity(i);

				} else {
					// views may only be touched on the UI thread
					Forgetpass2.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// phone is a TextView here, so the error appears on the displayed
							// number rather than on an editable field.
							phone.setError("Pls enter the registered phone no");
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Forgetpass2.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(),
								"Could not reset the password, please try again",
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;
		}

		private void setError(String string) {
		}

		private void runOnUiThread(Runnable runnable) {
		}

		@Override
		protected void onPostExecute(String file_url) {
			// Closes the dialog whatever the result, since success and failure feedback were
			// already posted from doInBackground.
			pDialog.dismiss();
		}
	}


	@Override
	protected void onDestroy() {
		// Closes a dialog left open by a request still running when the screen is destroyed, so it
		// is not tied to a dead window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
