/*
 * Loads and lists new jobs for an admin. onCreate reads the session values from the "REAL"
 * preferences, wires the back button and starts LoadAllProducts, which makes a GET request off the
 * main thread. doInBackground turns each JSON row into a map in usersList, and onPostExecute hands
 * that list to CustomListAdapter6. The menu helpers open other admin screens, and log() ends the
 * session. The task and the activity share usersList, users and pDialog as fields, so usersList is
 * complete only once onPostExecute runs.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Admin_new_jobs_list extends ListActivity {

	private static final String TAG_PRO = "properties";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";

	// Progress Dialog
	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	JSONParser jsonParser = new JSONParser();
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	
	
	ListView lv;
String pacm;
	String  bac;
	String session_uid;
	String  session_email = "";
	String  session_type = "";
	String get_name;
	String prf;
	/**
	 * Base address for both the request URL and PRE_IMAGE, so changing it moves both.
	 */
	static String IP = "https://backend.example/dyna_studio";
	// url to get all products list
	private static String url_all_properties = IP + "/studio/adminasd_new_jobs.php";
	private String PRE_IMAGE = IP + "/studio/upload/";
	// products JSONArray
	JSONArray users = null;
	Bookings parentTab;
	TextView text;
	
ImageView image;
ImageView back;
ImageView profile;
ImageView edit1;
ImageView edit2;
	TextView name;
	Button dialerButton;
	ImageButton sharingButton;
	Button back1;
	Button home;
	Button search;
	
	
	Bitmap bitmap;
	SharedPreferences sPref;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	   
	    setContentView(R.layout.admin_new_jobs);
	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
		
	     getActionBar();
	    
	    getOverflowMenu();
		
		 sPref = getSharedPreferences(
					"REAL", MODE_PRIVATE);
		
		 session_type = sPref.getString("SESSION_TYPE",
					"");
		
		// session_email is filled from the SESSION_UID entry. Both reads fall back to an empty
		// string when the key is absent, as after log() clears the preferences.
		session_email = sPref.getString("SESSION_UID",
				"");
		
		image=(ImageView)findViewById(R.id.pic123);
		name=(TextView)findViewById(R.id.name);
		dialerButton = (Button) findViewById(R.id.call);	
		
		home=(Button)findViewById(R.id.hom1);
		back1=(Button)findViewById(R.id.bac);
		
		
		// Opens Admin_erp_lab without finishing this screen, unlike the hardware back key, which
		// only closes it.
		back1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intentmn = new Intent(getApplicationContext(), Admin_erp_lab.class);
				startActivity(intentmn);
			}
		});
		
		
		// Loading products in Background Thread
		new LoadAllProducts().execute();

		// Get listview
		 lv = getListView();
	
	}
	
	
	
	private void getOverflowMenu() {
		
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Returns true for every listed id, including R.id.home, which does nothing. The hom case
	 * keeps this activity on the stack, while the other navigation helpers call finish().
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.home:
			break;

		case R.id.hom:

			MainActivity1();
			break;

		case R.id.see:
			pack();
			break;
		case R.id.log2asdf:
			Erp();
			break;

		case R.id.profile:
			MyCalendarActivity();
			break;

		case R.id.term:
			Terms_cond();
			break;

		case R.id.log:
			log();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;

	}
	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity.class);
		startActivity(j);
	}
	private void pack() {
		Intent s = new Intent(this, adminmain_packageview.class);
		startActivity(s);
		finish();
	}
	private void Erp() {
		Intent s = new Intent(this, Erpadmin2.class);
		startActivity(s);
		finish();
	}
	private void MyCalendarActivity() {
		Intent s = new Intent(this, MyCalendarActivity_admin.class);
		startActivity(s);
		finish();
	}
	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	
	/**
	 * commit() writes synchronously, so the cleared session is stored before System.exit(0) ends
	 * the process. FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing LoginActivity.
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();

		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
		
	}
	
	@Override
	public void onBackPressed() {
		 finish();
	}
	
	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Admin_new_jobs_list.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the dialog stays until onPostExecute or onDestroy dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}
		

		
		protected String doInBackground(String... args) {

			session_email = sPref
					.getString("SESSION_UID", "");
			// Created before the request, so every exit path leaves a non-null list. A null
			// response returns null, shows no toast and gives an adapter with zero rows.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties,
					"GET", params);
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);
				// Any success value other than 1 skips parsing and returns null, which ends in an
				// empty list and no toast.
				if (success == 1) {
					users =  json.getJSONArray(TAG_PRO);

					// looping through All users
					for (int i = 0; i < users.length(); i++) {
						// optString yields an empty string for a missing key instead of throwing.
						// Only a missing success or properties field, or a non-object entry,
						// reaches the catch block.
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						String orderasid = c.optString("orderasc");
						String cname = c.optString("cusname");
						
						String itname=c.optString("etype");
						
						String ldate = c.optString("lastd");
						
						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();
                        
						// CustomListAdapter6 receives each row only through these four keys.
						map.put("IDAKL", orderasid);
						map.put("NAME", cname);
						map.put("INAM", itname);
						map.put("LDA", ldate);

						// adding HashList to ArrayList
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Rows parsed before the failing entry stay in usersList, so the toast shows over
				// a partial list.
				return "Unable to load the complete jobs list";
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// A non-null result is always the error text, because doInBackground returns a string
			// only from its catch block.
			if (file_url != null) {
				Toast.makeText(Admin_new_jobs_list.this, file_url, Toast.LENGTH_LONG).show();
			}
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {
					// Runs even after a failure and replaces any earlier adapter with one over the
					// current usersList.
					CustomListAdapter6 adapter = new CustomListAdapter6(
							Admin_new_jobs_list.this, usersList);
					setListAdapter(adapter);
				}
			});

		}

	}


	@Override
	protected void onDestroy() {
		// Dismissing here keeps a still-showing dialog from leaking its window when the screen
		// closes before the request finishes.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
