/*
 * Employee-side package grid that mirrors the user version but opens Packages_emp for a tapped
 * package. onCreate starts LoadAllProducts, whose dialog blocks the screen while doInBackground
 * fetches and parses the list into usersList. onPostExecute then binds that list to the grid
 * through CustomGridViewAdapter3. Back simply closes the screen.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Package_lis_emp extends Activity implements AdapterView.OnItemClickListener {
	Button search;
	String get_name, pacm2;
	static String IP = "https://backend.example/app_server";
	JSONParser jParser = new JSONParser();
	SharedPreferences sPref;
	String bac;
	ImageView edit1, edit2;
	String session_uid;
	String prf;
	String session_email = "", session_type = "";
	private String PRE_IMAGE = Package_lis_emp.IP + "/studio/upload/";
	public CustomGridViewAdapter3 customGridAdapter;
	TextView name;
	GridView gridView2;
	private ProgressDialog pDialog;
	// package list JSON URL
	private static String url_all_properties = IP + "/studio/pac.php";
	// ALL JSON node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";

	TextView pac, textView;
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	Bitmap bitmap;
	JSONArray users = null;
	JSONParser jsonParser = new JSONParser();
	ImageView back;
	ImageButton sharingButton;
	ImageView profile, image;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.package_lis);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		getActionBar();
		getOverflowMenu();
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		pac = (TextView) findViewById(R.id.pack);
		name = (TextView) findViewById(R.id.name);
		// gridView2 is assigned after this call but before the task's onPostExecute can run, since
		// that callback waits for onCreate to return on the main thread.
		new LoadAllProducts().execute();
		gridView2 = (GridView) findViewById(R.id.gridview3);
		gridView2.setVerticalSpacing(1);
		gridView2.setHorizontalSpacing(1);

		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				TextView pacm = (TextView) v.findViewById(R.id.pack);

				pacm2 = ((TextView) v.findViewById(R.id.id)).getText()
						.toString();
				// Forwards the cell's R.id.pack text as TITLE and its R.id.id text as IDAS;
				// Packages_emp receives only these two strings.
				Intent i = new Intent(Package_lis_emp.this,
						Packages_emp.class);
				i.putExtra("TITLE", pacm.getText().toString());
				i.putExtra("IDAS", pacm2);
				startActivity(i);
			}
		});
	}

	private void getOverflowMenu() {

	}

	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Uses a different loading message from the other package screens; the dialog cannot
			// be cancelled and stays up until onPostExecute.
			pDialog = new ProgressDialog(Package_lis_emp.this);
			pDialog.setMessage("Loading.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@SuppressWarnings("unused")
		@Override
		protected String doInBackground(String... args) {
			session_email = sPref.getString("SESSION_UID", "");
			// Building Parameters
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties,
					"GET", params);
			if (json == null) {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show();
					}
				});
				return null;
			}

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);
				// Entries are added only when success is 1; otherwise the grid is empty. On a
				// JSONException mid-loop, entries parsed before the bad one remain.
				if (success == 1) {

					users = json.getJSONArray(TAG_PRO);
					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						// Storing each json item in variable

						// gets the content of each tag
						String pac = c.getString("packsno");
						String name = c.getString("packname");
						String id = c.getString("pacid");

						// Same key layout as the other package screens: IDAMS for pacid, PACKER
						// for packsno and NAME for packname.
						HashMap<String, Object> map = new HashMap<String, Object>();
						// adding each child node to HashMap
						// key
						map.put("IDAMS", id);
						map.put("PACKER", pac);
						map.put("NAME", name);

						// adding HashList to ArrayList
						usersList.add(map);

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
					}
				});
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// Executes straight away on the UI thread and attaches a new adapter built over
				// usersList.
				public void run() {
					/**
					 * Updating parsed JSON data into GridView
					 * */
					customGridAdapter = new CustomGridViewAdapter3(Package_lis_emp.this,
							usersList);

					gridView2.setAdapter(customGridAdapter);

				}

			});

		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public void onBackPressed() {

		// Closes this screen without starting anything, so the previous activity in the task
		// reappears.
		finish();
	}


	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
