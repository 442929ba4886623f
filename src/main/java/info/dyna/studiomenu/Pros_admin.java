/*
 * Writes a post to the signed-in account's own timeline (new_post.php: email=SESSION_UID, msg1,
 * url1) and goes back to the admin home, with the admin menu. Pros_agent, Pros_emp and Pros_user
 * only change the menu and its four targets; the first one is also the home reached on success.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Pros_admin extends Activity {
	/**
	 * Base address for this screen's endpoint; it is static, so url_new_post below is built from
	 * it once, when the class loads.
	 */
	static String IP = "https://post-host.example/dyna_studio";
	private static String url_new_post = IP + "/studio/new_post.php";
	private static final String TAG_SUCCESS = "success";

	/**
	 * Menu resource inflated in onCreateOptionsMenu. Pros_agent, Pros_emp and Pros_user replace it
	 * and pages in instance initializers, which run before onCreate, so the inflated menu and the
	 * home reached after posting follow the subclass.
	 */
	int menu = R.menu.main_admin;
	// targets of hom, see, log2asdf and profile
	Class<?>[] pages = { MainActivity.class, adminmain_packageview.class, Erpadmin2.class,
			MyCalendarActivity_admin.class };

	JSONParser jsonParser = new JSONParser();
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";
	String msg;
	EditText messg;
	Button share;
	ProgressDialog pDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post);

		// Session values from the "REAL" preferences; both are empty strings if nothing was
		// stored, and session_email is then sent as an empty email.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		getActionBar().setTitle("Post");
		messg = (EditText) findViewById(R.id.messg);
		share = (Button) findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text is copied to the field msg on the UI thread because doInBackground runs
				// on a worker thread and reads msg, not the EditText.
				msg = messg.getText().toString();
				// Only an exactly empty box is refused; a message of spaces is posted.
				if (msg.equals("")) {
					Toast.makeText(getApplicationContext(), "Write something to post", Toast.LENGTH_SHORT).show();
				} else {
					new CreateNewPost().execute();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(this.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// RoleMenu.select handles hom, see, log2asdf, profile, term and log with this screen's
		// pages; any other id, such as the action bar's home, falls through to the default
		// handling.
		return RoleMenu.select(this, item.getItemId(), pages) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Finishes without opening another screen, so Back shows whatever activity lies beneath.
		finish();
	}

	class CreateNewPost extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in a field so onDestroy can dismiss it if the activity goes away while the post
			// is running.
			pDialog = new ProgressDialog(Pros_admin.this);
			pDialog.setMessage("Posting...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", session_email));
			params.add(new BasicNameValuePair("msg1", msg));
			// url1 is always sent empty, so a post carries text only.
			params.add(new BasicNameValuePair("url1", ""));

			JSONObject json = jsonParser.makeHttpRequest(url_new_post, "POST", params);
			// With no JSON reply the task ends without a message; onPostExecute still dismisses
			// the dialog.
			if (json == null) {
				return null;
			}
			Log.d("Create Response", json.toString());
			try {
				// On success 1, the role's home (pages[0]) opens, SESSION_UID is written back
				// unchanged, and this screen finishes.
				if (json.getInt(TAG_SUCCESS) == 1) {
					Intent home = new Intent(getApplicationContext(), pages[0]);
					sPref.edit().putString("SESSION_UID", session_email).commit();
					startActivity(home);
					finish();
				} else {
					// Any other success value gives a toast, posted to the UI thread because this
					// code runs in the background.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getApplicationContext(), "Fail 2 Uploaded", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				// Reached, for example, when the reply has no "success" key.
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Fail 2 Uploaded", Toast.LENGTH_SHORT).show();
					}
				});
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			// Runs on the UI thread after every path of doInBackground, including the early null
			// return.
			pDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog still showing at destroy so it does not outlive its window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
