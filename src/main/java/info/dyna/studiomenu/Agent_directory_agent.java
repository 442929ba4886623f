/*
 * Lists agents from the backend's agent endpoint in a white grid, with an admin action-bar menu
 * for moving elsewhere. onCreate loads the session values from the "REAL" preferences, launches
 * the LoadAllProducts task and then sets up the grid's click handling. The task turns each JSON
 * agent into a map in usersList, and onPostExecute hands that list to CustomGridViewAdapter9 on
 * the grid. A tap opens MainActivity2 with the cell's id text as TITLE. Logout erases the stored
 * session, opens LoginActivity and terminates the process.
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

public class Agent_directory_agent extends Activity {
	ProgressDialog pDialog;
	String pic;
	/**
	 * Set to the properties array from the most recent successful reply.
	 */
	public JSONArray resultServer = null;
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	// url to get all products list
	static String IP = "https://studio-backend.example/app";
	/**
	 * Receives a GET with no parameters; a usable reply has success equal to 1 and a properties
	 * array.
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
	 * Base URL for agent pictures: an agentimage1 of "b.png" yields IP + "/studio/upload/b.png".
	 */
	private String PRE_IMAGE = IP+"/studio/upload/";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agent_directory);
		
		sPref = this.getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		
		// Sets a StrictMode thread policy for the main thread that permits everything, so no
		// violations are reported.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("List of Agents");
		actionBar.show();
		
		// Executing the task before gridView is assigned is fine. Its onPostExecute runs on the
		// main thread only after onCreate has returned and gridView exists.
		new LoadAllProducts().execute();

		gridView = (GridView) findViewById(R.id.gridview1);
		gridView.setBackgroundColor(Color.WHITE);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v,
					int position, long id) {
				// Reads the tapped cell's R.id.id text, whatever the adapter placed there, and
				// forwards it as the TITLE extra.
				pacm = ((TextView) v.findViewById(R.id.id)).getText()
				.toString();
				
				Intent intent = new Intent(Agent_directory_agent.this,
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

		// Handled ids return true. The up arrow goes back, and other ids
		// fall to the superclass.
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
	 * This target alone keeps the directory alive underneath, because finish() is not called.
	 */
	private void MainActivity1() {

		Intent j = new Intent(Agent_directory_agent.this, MainActivity.class);

		startActivity(j);

	}
	
	private void pack() {
		Intent s = new Intent(Agent_directory_agent.this,
				adminmain_packageview.class);
		startActivity(s);
		finish();
	}
	
	private void Erp() {
		Intent s = new Intent(Agent_directory_agent.this, Erpadmin2.class);
		startActivity(s);
		finish();
	}
	
private void MyCalendarActivity() {
		
		Intent s = new Intent(Agent_directory_agent.this, MyCalendarActivity_admin.class);
		startActivity(s);
		finish();
	}
	
	private void Terms_cond() {
		Intent mm = new Intent(Agent_directory_agent.this, Terms_cond.class);
		startActivity(mm);
		finish();
	}
	/**
	 * Removes all REAL preference entries with a synchronous commit, which must finish before
	 * System.exit(0) kills the process and the session is gone.
	 */
	private void log() {

		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(Agent_directory_agent.this,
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
			// Starting from a new list means each load shows only its own results. If success is
			// not 1, the grid receives an empty list.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			// A JSONException on any item stops the loop. The earlier items remain in usersList
			// and are still shown.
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
						// Overwritten on every item; the per-row URL is the one stored under PIC.
						pic = PRE_IMAGE+c.getString("agentimage1");
						
						String position= c.getString("agenttext2");

						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();

						// adding each child node to HashMap key => value
						map.put("ID", idss);
						// The map keys ID, NAME, POSITION and PIC are what CustomGridViewAdapter9
						// receives for each cell.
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
						Toast.makeText(Agent_directory_agent.this, "Could not load the list", Toast.LENGTH_LONG).show();
					}
				});
			}

			// The return value is ignored because onPostExecute uses usersList instead.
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
								// Rebuilds the adapter from usersList and attaches it, replacing
								// any earlier contents of the grid.
								customGridAdapter2= new CustomGridViewAdapter9(
										Agent_directory_agent.this, usersList);
								gridView.setAdapter(customGridAdapter2);
							}
							
							
						});
		}
	}
	
}
