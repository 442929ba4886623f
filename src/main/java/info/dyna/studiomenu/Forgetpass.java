/*
 * First step of a password reset. The user enters a phone number and a new password twice; a
 * random code is generated and posted with the phone number to the backend, and on success the
 * code is sent by SMS. Forgetpass2 opens only when both the server reply and the SMS send succeed,
 * and it receives the phone number and both passwords but not the code. CreateNewUser makes the
 * request off the UI thread, and its onPostExecute continues on the UI thread.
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
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Forgetpass extends Activity {
	JSONParser jsonParser = new JSONParser();
	static String IP = "https://api.example/backend";
	private static final String TAG_SUCCESS = "success";
	private static String url_create_product = IP + "/studio/forgetpass.php";
	String tp;
	private EditText name, email;
	TextView subj;
	private EditText phone;
	private EditText aid;
	private EditText mEmail, password, cpassword;
	private Button mSubmit;
	SharedPreferences sPref;
	private ProgressDialog pDialog;
	String session_email;
	private TextView mCancel;
	String phoneNumber;
	String verificationCode;
	String smsText;

	String email1;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpass);
		// permitAll turns off StrictMode's checks for this thread, so disk or network work on the
		// main thread is not reported.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		context = this;
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		name = (EditText) findViewById(R.id.input_name);
		email = (EditText) findViewById(R.id.input_email);
		phone = (EditText) findViewById(R.id.phong);
		password = (EditText) findViewById(R.id.pass1);
		cpassword = (EditText) findViewById(R.id.cpass1);
		subj = (TextView) findViewById(R.id.cpass1);

		mSubmit = (Button) findViewById(R.id.btn_login);
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				phoneNumber = phone.getText().toString();
				String spass = password.getText().toString();
				String scpass = cpassword.getText().toString();
				boolean cancel = false;

				// Phone, password length and confirmation are checked in that order, and only the
				// first failure is reported.
				if (phoneNumber.equals("") || phoneNumber == null) {
					Toast.makeText(getApplicationContext(),
							"Enter your Phone no", Toast.LENGTH_SHORT).show();
					cancel = true;
				} else {
					// A password needs at least 5 characters: "abcd" is rejected and "abcde"
					// passes.
					if (spass.equals("") || spass == null || spass.length() < 5) {
						cancel = true;
						password.setError("Password must be > 4 alphanumeric characters");
					} else {

						// A mismatch only marks the field; no code is generated and no request is
						// sent.
						if (scpass.compareTo(spass) != 0) {

							cpassword
									.setError("Confirmation password doesn't match");
						} else if (!cancel) {
							SecureRandom r = new SecureRandom();
							int M = 40000;
							// nextInt(40000) yields 0 to 39999, so the code lies in 1 to 40000 and
							// is not zero-padded; a draw of 41 gives the code "42".
							int picked = r.nextInt(M) + 1;
							String rand = String.valueOf(picked);
							verificationCode = rand;

							new CreateNewUser().execute();
						}
					}
				}
			}
		});

	}

	class CreateNewUser extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Forgetpass.this);
			pDialog.setMessage("Generating...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			phoneNumber = phone.getText().toString();
			String spass = password.getText().toString();
			String scpass = cpassword.getText().toString();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The code is sent under the key "name" and the phone number under "email"; the values
			// go out under exactly these key strings.
			params.add(new BasicNameValuePair("name", verificationCode));
			params.add(new BasicNameValuePair("email", phoneNumber));
			JSONObject json = jsonParser.makeHttpRequest(url_create_product,
					"POST", params);
			// With no parsed reply, null is returned, so onPostExecute only closes the dialog.
			if (json == null) return null;
			Log.d("Create Response", json.toString());
			try {
				// getInt throws JSONException when "success" is missing or not a number, which
				// leads to the toast in the catch below.
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					Log.d("Inside success...", json.toString());
					return "1";
				} else {
					// views may only be touched on the UI thread
					Forgetpass.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							phone.setError("Pls enter the registered phone no");
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// The call is qualified with Forgetpass.this because this inner class declares its
				// own runOnUiThread that does nothing, and an unqualified call would resolve to
				// that one.
				Forgetpass.this.runOnUiThread(new Runnable() {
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
			pDialog.dismiss();
			// Only the "1" returned on success continues; every failure path returns null and
			// stops here.
			if ("1".equals(file_url)) {
				if (sendSMSMessage()) {
					Toast.makeText(
							getApplicationContext(),
							"A Verification code is send to "
									+ phoneNumber, Toast.LENGTH_SHORT)
							.show();

					Intent i = new Intent(getBaseContext(),
							Forgetpass2.class);
					i.putExtra("PHONE", phoneNumber);
					// Both passwords travel as plain intent extras; Forgetpass2 shows them and
					// later posts them together with the typed code.
					i.putExtra("PASS", password.getText().toString());
					i.putExtra("CPASS", cpassword.getText().toString());
					startActivity(i);
				}
			}
		}
	}

	/** Sends the code; false when the SMS could not be sent. */
	protected boolean sendSMSMessage() {

		Log.i("Send SMS", "");

		phoneNumber = phone.getText().toString();
		String spass = password.getText().toString();
		String scpass = cpassword.getText().toString();

		smsText = "Your Verification code is";

		try {
			SmsManager smsManager = SmsManager.getDefault();
			// The body is smsText, a space and the code, for example "Your Verification code is
			// 42".
			smsManager.sendTextMessage(phoneNumber, null, smsText + " " + verificationCode, null, null);
			Toast.makeText(getApplicationContext(), "SMS sent.",
					Toast.LENGTH_LONG).show();
			return true;
		} catch (Exception e) {
			// Any exception from the send is caught, and false is returned, so Forgetpass2 is not
			// opened even though the server has already accepted the code.
			Toast.makeText(getApplicationContext(),
					"SMS faild, please try again.", Toast.LENGTH_LONG).show();
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		// Prevents a request that is still running when the screen closes from leaving its dialog
		// attached to a destroyed window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
