/*
 * Agent-side package grid: it loads the package list in the background, shows it through
 * CustomGridViewAdapter3 and opens Packages_agent for a tapped cell. LoadAllProducts drives the
 * flow in three steps. onPreExecute shows a blocking dialog, doInBackground makes a GET request
 * and converts the JSON to maps, and onPostExecute attaches the adapter. The screen also has an
 * options menu whose entries start other agent screens, most of them finishing this one, and a log
 * entry that clears the stored session.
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
import android.view.Menu;
import android.view.MenuItem;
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

public class Package_lis_agent extends Activity implements AdapterView.OnItemClickListener {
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
	private String PRE_IMAGE = Package_lis_agent.IP + "/studio/upload/";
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
		setContentView(R.layout.package_lis_usr);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		getActionBar();
		getOverflowMenu();
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		pac = (TextView) findViewById(R.id.pack);
		name = (TextView) findViewById(R.id.name);
		// Starting the task before gridView2 is assigned still works. onPostExecute is queued on
		// the main thread, so it only runs after onCreate has finished.
		new LoadAllProducts().execute();
		gridView2 = (GridView) findViewById(R.id.gridview3);
		gridView2.setVerticalSpacing(1);
		gridView2.setHorizontalSpacing(1);

		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Open the selected package

				TextView pacm = (TextView) v.findViewById(R.id.pack);

				pacm2 = ((TextView) v.findViewById(R.id.id)).getText()
						.toString();

				// Extras are read from the tapped cell's own views: the R.id.pack text goes as
				// TITLE and the R.id.id text as IDAS.
				Intent i = new Intent(Package_lis_agent.this, Packages_agent.class);
				i.putExtra("TITLE", pacm.getText().toString());
				i.putExtra("IDAS", pacm2);
				startActivity(i);

			}
		});

	}

	private void getOverflowMenu() {

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// Items that open another screen also finish this one, except the home item, which keeps
		// this grid underneath MainActivity_agent. The home id is consumed with no action.
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			handled = true;
			break;
		case R.id.home:
			handled = true;
			break;

		case R.id.see:
			book();
			handled = true;
			break;
		case R.id.log2asdf:
			Erp();
			handled = true;
			break;
		case R.id.profile:
			log2();
			handled = true;
			break;
		case R.id.term:
			Terms_cond();
			handled = true;
			break;

		case R.id.log:
			log();
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	private void MainActivity1() {
		Intent mainIntent = new Intent(this, MainActivity_agent.class);
		startActivity(mainIntent);
	}

	/**
	 * Starts a new copy of this grid and finishes the current one, which reruns LoadAllProducts
	 * and reloads the list from the server.
	 */
	private void book() {
		Intent packageIntent = new Intent(this, Package_lis_agent.class);
		startActivity(packageIntent);
		finish();
	}

	private void Erp() {
		Intent erpIntent = new Intent(this, Erp_agent2.class);
		startActivity(erpIntent);
		finish();
	}

	private void log2() {
		Intent calendarIntent = new Intent(this, MyCalendarActivity_agent.class);
		startActivity(calendarIntent);
		finish();
	}

	private void Terms_cond() {
		Intent termsIntent = new Intent(this, Terms_cond.class);
		startActivity(termsIntent);
		finish();
	}

	/**
	 * Wipes all "REAL" preference keys with a synchronous commit before leaving, so LoginActivity
	 * starts with no session values. This activity then finishes and the process exits.
	 */
	private void log() {
		SharedPreferences.Editor edit;
		edit = sPref.edit();
		edit.clear();
		edit.commit();

		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}

	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created here on the UI thread and stored in the field so onPostExecute can dismiss
			// it. It is not cancelable, so the grid stays blocked until loading ends.
			pDialog = new ProgressDialog(Package_lis_agent.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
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
				// Only a success value of exactly 1 fills the list. For example, a response with
				// success 0 produces an empty grid, and a parse failure on one entry stops the
				// loop but keeps earlier entries.
				if (success == 1) {
					// products found
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);
					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						// Storing each json item in variable

						// gets the content of each tag
						String pac = c.getString("packsno");
						String name = c.getString("packname");
						String id = c.getString("pacid");

						// pacid maps to IDAMS, packsno to PACKER and packname to NAME. These three
						// keys are the whole contract with the adapter that receives usersList.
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
				// Runs immediately because onPostExecute is already on the UI thread. Each
				// completed load installs a fresh adapter over the current usersList.
				public void run() {
					/**
					 * Updating parsed JSON data into GridView
					 * */
					customGridAdapter = new CustomGridViewAdapter3(Package_lis_agent.this,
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

		// Back only closes this screen, returning to the activity that started it, unlike
		// Package_lis, which routes back to MainActivity.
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
