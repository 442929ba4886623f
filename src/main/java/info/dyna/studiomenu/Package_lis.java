/*
 * Shows the package list as a grid and opens a chosen package. onCreate starts LoadAllProducts,
 * which shows a blocking progress dialog and fetches the list with a GET request. It turns each
 * JSON entry into a map in usersList and, on completion, hands that list to a
 * CustomGridViewAdapter3 backing the grid. Tapping a cell reads the title and id text from that
 * cell's views and passes them to Packages; back returns to MainActivity.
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

public class Package_lis extends Activity implements AdapterView.OnItemClickListener {
	Button search;
	String get_name, pacm2;
	static String IP = "https://backend.example/app_server";
	JSONParser jParser = new JSONParser();
	SharedPreferences sPref;
	String bac;
	ImageView edit1, edit2;
	String session_uid;
	String  prf;
	String session_email = "", session_type = "";
	private String PRE_IMAGE = Package_lis.IP + "/studio/upload/";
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
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		getActionBar();
		getOverflowMenu();
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		pac = (TextView) findViewById(R.id.pack);
		name = (TextView) findViewById(R.id.name);
		// The task starts before gridView2 is looked up. onPostExecute is posted to the main
		// thread, so it cannot run until onCreate has returned and gridView2 is set.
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
	                // Get id
	                 pacm2 = ((TextView) v.findViewById(R.id.id)).getText().toString();
	           		// The receiving screen gets plain strings taken from the cell's views, the
	           		// R.id.pack text as TITLE and the R.id.id text as IDAS, not the map from
	           		// usersList.
	           		Intent i = new Intent(Package_lis.this, Packages.class);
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
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			pDialog = new ProgressDialog(Package_lis.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		/**
		 * getting All products from url
		 * */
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
				// Any value other than 1 leaves usersList empty and the grid shows no cells. A
				// JSONException part way through keeps the entries already added: if the third
				// entry lacks "pacid", the first two are still shown.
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

							// Each package becomes one map, with pacid stored under IDAMS, packsno
							// under PACKER and packname under NAME. CustomGridViewAdapter3
							// receives these maps unchanged, so renaming a key here changes what
							// the adapter is handed.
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
				// onPostExecute already runs on the UI thread, so this block runs at once. A new
				// adapter is built over the list that doInBackground filled.
				public void run() {
					/**
					 * Updating parsed JSON data into GridView
					 * */
					customGridAdapter = new CustomGridViewAdapter3(Package_lis.this,usersList);
					
					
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
		
		// CLEAR_TOP removes any activities above an existing MainActivity in the task, and finish
		// drops this screen. Back therefore lands on MainActivity rather than on whatever was
		// underneath.
		Intent i = new Intent(Package_lis.this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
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
