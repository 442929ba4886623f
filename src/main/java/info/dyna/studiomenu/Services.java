/*
 * Services tab: the studio's services (services.php) listed through CustomListAdapter1. It is the
 * first tab of Features, Features2, Features_ademp and Features_user. Services1 and Services2 list
 * one agent's services (services1.php, email=owner()).
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Services extends Activity {
	ListView listView;
	CustomListAdapter1 customListAdapter;
	SharedPreferences sPref;
	JSONParser jParser = new JSONParser();
	/**
	 * Shared base address; PRE_IMAGE and url_all_properties are built from it when each instance
	 * is created.
	 */
	static String IP = "https://services-host.example/dyna_studio";
	String session_email = "";
	String session_type = "";
	String session_email1;
	ArrayList<HashMap<String, Object>> usersList;
	/**
	 * Prefix for picture file names: an image1 value "a.jpg" becomes PRE_IMAGE + "a.jpg" in the
	 * PIC entry.
	 */
	private String PRE_IMAGE = IP + "/studio/upload/";

	/**
	 * Not final, so Services1 and Services2 swap in services1.php from their instance initializers
	 * before onCreate runs.
	 */
	String url_all_properties = IP + "/studio/services.php";

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.services);
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		// Read once here; a non-null result is sent as the email parameter, null sends no
		// parameter at all.
		session_email1 = owner();

		getActionBar();
		// The task is started before listView is looked up; this works because onPostExecute runs
		// on the UI thread only after onCreate has returned.
		new LoadAllProducts().execute();
		listView = (ListView) findViewById(R.id.list);
	}

	/** The agent whose services are listed, sent as email; null for the studio's. */
	String owner() {
		// The studio-wide list has no owner, so no email is sent.
		return null;
	}

	@Override
	public void onBackPressed() {
		// Back switches the hosting tab bar to tab 0; if the parent is none of these four hosts,
		// Back does nothing and the screen stays.
		if (getParent() instanceof Features)
			((Features) getParent()).switchTabBar(0);
		else if (getParent() instanceof Features2)
			((Features2) getParent()).switchTabBar(0);
		else if (getParent() instanceof Features_ademp)
			((Features_ademp) getParent()).switchTabBar(0);
		else if (getParent() instanceof Features_user)
			((Features_user) getParent()).switchTabBar(0);
	}

	class LoadAllProducts extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {
			// A fresh list each run, so onPostExecute never sees rows from an earlier load.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (session_email1 != null)
				params.add(new BasicNameValuePair("email", session_email1));

			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			// With no reply the list stays empty and no message is shown.
			if (json == null) {
				return null;
			}
			Log.d("All Products: ", json.toString());
			try {
				// Any success value other than 1 also leaves the list empty.
				if (json.getInt(TAG_SUCCESS) == 1) {
					JSONArray users = json.getJSONArray(TAG_PRO);
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// These three keys are what CustomListAdapter1 receives for each row.
						map.put("NAME", c.getString("name"));
						map.put("TEXT", c.getString("desc_text"));
						map.put("PIC", PRE_IMAGE + c.getString("image1"));
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				// A parse error partway through keeps the rows already added; those are still
				// shown.
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
					}
				});
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			// The adapter is set on every path, so a failed load shows an empty list.
			customListAdapter = new CustomListAdapter1(Services.this, usersList);
			listView.setAdapter(customListAdapter);
		}
	}
}
