/*
 * The launcher. Posts the e-mail and password to check_user.php; on success it commits the
 * session (SESSION_UID, SESSION_TYPE, SESSION_PH, SESSION_STAT) into the "REAL" preferences and
 * opens the home of the account's role, then finishes. An empty field or a refused login leaves
 * the user here with a message. The link under the button opens Forgetpass.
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

/**
 * Starts the login flow: the button checks both fields, CheckUser posts them, and its result picks
 * the home screen or an error message.
 */
public class LoginActivity extends Activity {
	JSONParser jsonParser = new JSONParser();
	static String IP = "https://backend.example/app";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static String url_check_user = IP + "/studio/check_user.php";
	private EditText email, password;
	private Button mSubmit;
	private TextView forPass;
	SharedPreferences sPref;
	private ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Allows any operation on the main thread; the login request itself still runs in
		// CheckUser.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		email = (EditText) findViewById(R.id.input_email);
		password = (EditText) findViewById(R.id.input_password);
		forPass = (TextView) findViewById(R.id.for_pass);

		mSubmit = (Button) findViewById(R.id.btn_login);
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only exactly empty fields are refused here; the server judges anything else.
				if (email.getText().toString().equals("")) {
					email.setError("Enter your email");
				} else if (password.getText().toString().equals("")) {
					password.setError("Enter your password");
				} else {
					// Each tap starts a new request, but the non-cancelable dialog stays up until
					// onPostExecute.
					new CheckUser().execute();
				}
			}
		});

		forPass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(LoginActivity.this, Forgetpass.class));
			}
		});
	}

	/**
	 * Returns the account's type after committing the session, "" when the login is refused and
	 * null when no answer came.
	 */
	class CheckUser extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(LoginActivity.this);
			pDialog.setMessage("Logging in...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", email.getText().toString()));
			params.add(new BasicNameValuePair("password", password.getText().toString()));
			JSONObject json = jsonParser.makeHttpRequest(url_check_user, "POST", params);
			if (json == null) {
				return null;
			}
			Log.d("Login Response", json.toString());
			try {
				if (json.getInt(TAG_SUCCESS) == 1) {
					// Only the first user record is read, and the server's stored email, not the
					// typed one, becomes SESSION_UID.
					JSONObject c = json.getJSONArray(TAG_USER).getJSONObject(0);
					// commit() writes synchronously on this background thread, so the four values
					// are stored before onPostExecute opens the home screen that reads them.
					sPref.edit().putString("SESSION_UID", c.getString("email"))
							.putString("SESSION_TYPE", c.getString("type"))
							.putString("SESSION_PH", c.getString("phone"))
							.putString("SESSION_STAT", c.getString("stat")).commit();
					return c.getString("type");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A refusal and a malformed answer both give "", so the user sees "Invalid email or
			// password" in both cases.
			return "";
		}

		@Override
		protected void onPostExecute(String type) {
			pDialog.dismiss();
			// A type matching none of the four names keeps home null; the session has already been
			// committed, yet the user stays here with the invalid-login message.
			Class<?> home = null;
			if ("admin".equals(type)) {
				home = MainActivity.class;
			} else if ("agent".equals(type)) {
				home = MainActivity_agent.class;
			} else if ("employee".equals(type)) {
				home = MainActivity_employee.class;
			} else if ("user".equals(type)) {
				home = MainActivity_user.class;
			}
			if (home == null) {
				// Only null means no answer; "" and unknown types both count as a refused login.
				Toast.makeText(getApplicationContext(), type == null
						? "Check internet connection" : "Invalid email or password",
						Toast.LENGTH_SHORT).show();
				return;
			}
			startActivity(new Intent(LoginActivity.this, home));
			// Finishing the login screen keeps Back on the home screen from returning here.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Closes a dialog still showing when the activity goes away before CheckUser ends.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
