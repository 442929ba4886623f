/*
 * The admin's "Organizer" tab of Bookings: the organizer item catalogue (user_org.php, item1 and
 * image1) shown through CustomGridViewAdapter5. Back asks the parent Bookings to switch to tab 0.
 * Eventorganizer_emp reuses it with the employee menu and Bookings_emp as parent.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the whole catalogue once in onCreate with no request parameters; each row maps to a
 * picture address and an item name.
 */
public class Eventorganizer extends ListActivity {
	JSONParser jParser = new JSONParser();
	private ProgressDialog pDialog;
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";
	static String IP = "https://backend.example/studio_app";
	private static String url_all_properties = IP + "/studio/user_org.php";
	/**
	 * Prefix for the image1 file names; PIC holds the full address built from it.
	 */
	private String PRE_IMAGE = IP + "/studio/upload2/";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	JSONArray users = null;
	ArrayList<HashMap<String, Object>> usersList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_org);
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		new LoadAllProducts().execute();
	}

	@Override
	public void onBackPressed() {
		((Bookings) getParent()).switchTabBar(0);
	}

	class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Eventorganizer.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			// The dialog cannot be cancelled, so the list is blocked until onPostExecute dismisses
			// it.
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			// A null response skips the toast, and the empty list is still set as the adapter.
			if (json == null) return null;
			Log.d("All Products: ", json.toString());
			try {
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					users = json.getJSONArray(TAG_PRO);
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// getString throws on a missing image1 or item1, which ends the loop; rows
						// read before it are still shown, together with the error toast.
						map.put("PIC", PRE_IMAGE + c.getString("image1"));
						map.put("NAME", c.getString("item1"));
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return "error";
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (file_url != null)
				Toast.makeText(Eventorganizer.this, "Could not load the list", Toast.LENGTH_SHORT).show();
			// The list is given a CustomGridViewAdapter5 built over usersList, even when that list
			// is empty.
			setListAdapter(new CustomGridViewAdapter5(Eventorganizer.this, usersList));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			return true;
		// R.id.home here is the app's own id; it is consumed without any action.
		case R.id.home:
			return true;
		case R.id.see:
			pack();
			return true;
		case R.id.log2asdf:
			Erp();
			return true;
		case R.id.profile:
			MyCalendarActivity();
			return true;
		case R.id.term:
			// The terms page replaces this screen.
			startActivity(new Intent(this, Terms_cond.class));
			finish();
			return true;
		case R.id.log:
			RoleMenu.log(this);
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Home keeps this tab open; the other targets finish it.
	 */
	void MainActivity1() {
		startActivity(new Intent(this, MainActivity.class));
	}

	void pack() {
		startActivity(new Intent(this, adminmain_packageview.class));
		finish();
	}

	void Erp() {
		startActivity(new Intent(this, Erpadmin2.class));
		finish();
	}

	void MyCalendarActivity() {
		startActivity(new Intent(this, MyCalendarActivity_admin.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		// Closes a still-showing dialog when the tab activity is destroyed mid-load.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
