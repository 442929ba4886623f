/*
 * The admin's "Other.Serv" tab of Bookings: Extraservices_emp's read-only list of extra services
 * (eservices.php through CustomListAdapter2), with the dialer and home buttons. Back asks the
 * parent Bookings to switch to tab 0.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the extra services: onCreate reads the session, wires the dialer and home buttons, then
 * starts LoadAllProducts, whose rows become the list adapter once the request ends.
 */
public class Extraservices_admin extends ListActivity {

	JSONParser jParser = new JSONParser();
	private ProgressDialog pDialog;
	SharedPreferences sPref;
	Button dialerButton, home;
	static String IP = "https://studio-server.example/app";
	private static String url_all_properties = IP + "/studio/eservices.php";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	JSONArray users = null;
	String session_email = "";
	String session_type = "";
	/**
	 * Prefix joined to each row's pic1 value, so a pic1 of "a.jpg" gives IP +
	 * "/studio/upload2/a.jpg" under the PIC key.
	 */
	private String PRE_IMAGE = IP + "/studio/upload2/";
	ArrayList<HashMap<String, Object>> usersList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_services_admin);

		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		dialerButton = (Button) findViewById(R.id.call);
		home = (Button) findViewById(R.id.hom1);

		dialerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL with no data opens the phone's dialer with no number filled in.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				startActivity(intent);
			}
		});

		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(i);
			}
		});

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
			pDialog = new ProgressDialog(Extraservices_admin.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			// A fresh list on every run, so onPostExecute always gets a non-null list even when
			// the request fails.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			// No answer: null reaches onPostExecute, which shows an empty list with no toast.
			if (json == null) return null;
			Log.d("All Products: ", json.toString());
			try {
				int success = json.getInt(TAG_SUCCESS);
				// A success value other than 1 also leaves the list empty without a toast.
				if (success == 1) {
					users = json.getJSONArray(TAG_PRO);
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						String namer = c.getString("name1");
						String pic = PRE_IMAGE + c.getString("pic1");
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("PIC", pic);
						map.put("NAME", namer);
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Returning text marks the failure; rows added before the bad entry stay, so if
				// entry 3 of 5 lacks name1, rows 1 and 2 are shown along with the toast.
				return e.toString();
			}
			return null;
		}

		/**
		 * file_url is the error text from doInBackground, or null when there is nothing to report.
		 */
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(Extraservices_admin.this, "Could not load all services.", Toast.LENGTH_LONG).show();
			}
			CustomListAdapter2 adapter = new CustomListAdapter2(Extraservices_admin.this, usersList);
			setListAdapter(adapter);
		}
	}

	@Override
	protected void onDestroy() {
		// A load still running when the activity is destroyed would leave its dialog showing over
		// a window that is gone.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
