/*
 * The signed-in account's invitations (get_inv.php, pid=SESSION_UID) in a grid through
 * CustomGridViewAdapter4, with the admin menu. invitation_user, invitation_agent and
 * invitation_emp only change the menu and its four targets.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Construction runs the field initializers here before a subclass's instance initializer, so a
 * subclass's menu and pages replace these values before onCreate or the menu callbacks read them.
 */
public class invitation extends Activity {
	GridView gridView;

	/**
	 * url_inv is built from IP once, when the class is initialized, so a later change to IP does
	 * not change the request address.
	 */
	static String IP = "https://invite-host.example/dyna_studio";
	private static String url_inv = IP + "/studio/get_inv.php";
	private static final String TAG_USER = "users";
	private static final String TAG_SUCCESS = "success";

	/**
	 * Resource id of the options menu; onCreateOptionsMenu inflates whichever value this field
	 * holds.
	 */
	int menu = R.menu.main_admin;
	// targets of hom, see, log2asdf and profile
	Class<?>[] pages = { MainActivity.class, adminmain_packageview.class, Erpadmin2.class,
			MyCalendarActivity_admin.class };

	/**
	 * Replaced with a fresh list on every doInBackground run and handed to the adapter in
	 * onPostExecute; it stays empty when the response is null or success is not 1.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	JSONParser jParser = new JSONParser();
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";
	CustomGridViewAdapter4 customGridAdapter;
	ProgressDialog pDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inv);

		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		// Missing preference keys read as empty strings, so the request then goes out with an
		// empty pid.
		session_email = sPref.getString("SESSION_UID", "");

		// gridView is assigned after execute; onPostExecute, which uses it, runs on the main
		// thread only after onCreate has returned.
		new LoadAllProducts().execute();
		gridView = (GridView) findViewById(R.id.gridview);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(this.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return RoleMenu.select(this, item.getItemId(), pages) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(invitation.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("pid", session_email));

			JSONObject json = jParser.makeHttpRequest(url_inv, "GET", params);
			// A null response returns null, which onPostExecute treats like success, so the grid
			// is set with the empty list.
			if (json == null) return null;
			Log.d("Invitations: ", json.toString());
			try {
				if (json.getInt(TAG_SUCCESS) == 1) {
					JSONArray users = json.getJSONArray(TAG_USER);
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// getString throws JSONException when a field is missing, which ends the
						// loop; rows added before it stay in usersList.
						map.put("ID", c.getString("hpid"));
						map.put("NAME", c.getString("name124"));
						map.put("IVNAME", c.getString("invnam"));
						map.put("DATES", c.getString("date"));
						map.put("TIMES", c.getString("time"));
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// The exception text becomes the task's result; any non-null result makes
				// onPostExecute show the toast.
				return e.toString();
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(invitation.this, "Could not load the list", Toast.LENGTH_SHORT).show();
			}
			// The adapter is set on every outcome, so after an error the grid shows whatever rows
			// were parsed, possibly none.
			customGridAdapter = new CustomGridViewAdapter4(invitation.this, usersList);
			gridView.setAdapter(customGridAdapter);
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog's window from outliving the activity when it is
		// destroyed while the task still runs.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
