/*
 * Shows a white grid of agents fetched from the backend and lets the user open one agent or move
 * to other admin screens from the action bar. onCreate reads the session from the "REAL"
 * preferences, starts LoadAllProducts and then wires the grid. The task builds usersList off the
 * main thread, and onPostExecute binds that list to the grid through CustomGridViewAdapter9.
 * Tapping a cell sends that cell's id text to MainActivity2 as the TITLE extra. Most menu targets
 * close this screen, and logout wipes the stored session and ends the process.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Agent_directory extends Activity {
	ProgressDialog pDialog;
	String pic;
	/**
	 * Holds the last properties array received; it is replaced on each successful load.
	 */
	public JSONArray resultServer = null;
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	// url to get all products list
	static String IP = "https://studio-backend.example/app";
	/**
	 * Endpoint queried with a parameterless GET; the reply must carry a success flag and a
	 * properties array.
	 */
	private static String url_all_properties = IP+"/studio/agent.php";
	CustomGridViewAdapter9 customGridAdapter2;
	String Type = null;
	SharedPreferences sPref;
	JSONParser jParser = new JSONParser();
	JSONParser jsonParser = new JSONParser();
	String session_email = "",session_type="";
	JSONArray users = null;

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";
	
	ArrayList<ClipData.Item> gridArray = new ArrayList<ClipData.Item>();
	String pacm;
	
	GridView gridView;

	/**
	 * Prefix joined to each agent's image file name, so "a.jpg" becomes IP +
	 * "/studio/upload/a.jpg".
	 */
	private String PRE_IMAGE = IP+"/studio/upload/";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agent_directory);
		
		sPref = this.getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		
		// Relaxes the main thread's StrictMode policy so that no thread-policy violations are
		// flagged on it.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("List of Agents");
		actionBar.show();
		
		// The task starts before gridView is looked up, and this order still works. onPostExecute
		// is posted to the main thread and cannot run until onCreate returns, and gridView is set
		// by then.
		new LoadAllProducts().execute();

		gridView = (GridView) findViewById(R.id.gridview1);
		gridView.setBackgroundColor(Color.WHITE);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v,
					int position, long id) {
				// The value passed on is the text of the tapped cell's R.id.id view, so it depends
				// on what the adapter writes into that view.
				pacm = ((TextView) v.findViewById(R.id.id)).getText()
				.toString();
				
				Intent intent = new Intent(Agent_directory.this,
						MainActivity2.class);
				
				intent.putExtra("TITLE", pacm);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each handled item returns true. The up arrow goes back, and any other id
		// goes to the superclass.
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.hom:
			
			MainActivity1();
			break;

			
		case R.id.see:
			pack();
			break;

		case R.id.profile:
			MyCalendarActivity();
			break;
		case R.id.log2asdf:
			Erp();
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

	
	/**
	 * Unlike the other menu targets, this one leaves the activity open, so Back returns to the
	 * directory.
	 */
	private void MainActivity1() {

		Intent j = new Intent(Agent_directory.this, MainActivity.class);

		startActivity(j);

	}
	
	private void pack() {
		Intent s = new Intent(Agent_directory.this,
				adminmain_packageview.class);
		startActivity(s);
		finish();
	}
	
	private void Erp() {
		Intent s = new Intent(Agent_directory.this, Erpadmin2.class);
		startActivity(s);
		finish();
	}
	
private void MyCalendarActivity() {
		
		Intent s = new Intent(Agent_directory.this, MyCalendarActivity_admin.class);
		startActivity(s);
		finish();
	}
	
	private void Terms_cond() {
		Intent mm = new Intent(Agent_directory.this, Terms_cond.class);
		startActivity(mm);
		finish();
	}
	/**
	 * Clears every key in the REAL preferences, including SESSION_UID and SESSION_TYPE. It uses a
	 * blocking commit so the wipe is stored before System.exit(0) ends the process.
	 */
	private void log() {

		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(Agent_directory.this,
				LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}

	
	
	
	@Override
	public void onBackPressed()
	{
	   finish();
	}
	

	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {

			// Building Parameters
			session_email=sPref.getString("SESSION_UID","");
			// A fresh list is built per run, so a repeated load never appends to earlier results.
			// The list stays empty when success is not 1.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			// If a field is missing partway through the array, the JSONException ends the loop.
			// Agents already added stay in usersList, so the grid shows a partial list.
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// products found
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);
					
					resultServer=users;

					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						String idss= c.getString("agentid");
						String name = c.getString("agentname");
						// The pic field keeps only the latest URL, while each row's own copy goes
						// into its map.
						pic = PRE_IMAGE+c.getString("agentimage1");
						
						String position= c.getString("agenttext2");

						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();

						// adding each child node to HashMap key => value
						map.put("ID", idss);
						// Each row carries the keys ID, NAME, POSITION and PIC, which is the shape
						// handed to CustomGridViewAdapter9.
						map.put("NAME", name);
						map.put("POSITION", position);
						map.put("PIC", pic);

						// adding HashList to ArrayList
						
						
						usersList.add(map);
					}
					
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Agent_directory.this, "Could not load the list", Toast.LENGTH_LONG).show();
					}
				});
			}

			// The result is unused because onPostExecute reads usersList directly.
			return null;
		}

		/**
		 * After completing background task show the loaded agents in the grid
		 * **/
		protected void onPostExecute(String file_url) {
			// updating UI from Background Thread
			
			// updating listview
						runOnUiThread(new Runnable() {
							public void run() {
								// A new adapter over usersList replaces whatever the grid showed
								// before.
								customGridAdapter2= new CustomGridViewAdapter9(
										Agent_directory.this, usersList);
								gridView.setAdapter(customGridAdapter2);
							}
							
							
						});
		}
	}
	
}
