/*
 * Shows the agent list in a white grid for the employee side, with an action-bar menu leading to
 * employee screens. onCreate pulls session values from the "REAL" preferences, fires
 * LoadAllProducts and then configures the grid's click listener. The task converts the JSON agents
 * into maps held in usersList, and onPostExecute binds them through CustomGridViewAdapter9.
 * Tapping a cell launches MainActivity2 with that cell's id text as TITLE. Logging out clears the
 * session and exits the process.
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

public class Agent_directory_emp extends Activity {
	ProgressDialog pDialog;
	String pic;
	/**
	 * Keeps the properties array from the latest successful response.
	 */
	public JSONArray resultServer = null;
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	// url to get all products list
	static String IP = "https://studio-backend.example/app";
	/**
	 * Called with an empty GET; the reply is read for success and properties.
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
	 * Prepended to agentimage1, so "c.jpg" becomes IP + "/studio/upload/c.jpg".
	 */
	private String PRE_IMAGE = IP+"/studio/upload/";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agent_directory);
		
		sPref = this.getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		
		// Replaces the main thread's StrictMode policy with one that allows all operations.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("List of Agents");
		actionBar.show();
		
		// Launched before the gridView lookup. onPostExecute is queued on the main thread behind
		// onCreate, so gridView is assigned before it runs.
		new LoadAllProducts().execute();

		gridView = (GridView) findViewById(R.id.gridview1);
		gridView.setBackgroundColor(Color.WHITE);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v,
					int position, long id) {
				// Uses whatever text the adapter put in the cell's R.id.id view as the TITLE
				// extra.
				pacm = ((TextView) v.findViewById(R.id.id)).getText()
				.toString();
				
				Intent intent = new Intent(Agent_directory_emp.this,
						MainActivity2.class);
				
				intent.putExtra("TITLE", pacm);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// Inflates main3, the employee menu whose ids are handled below.
		menuInflater.inflate(R.menu.main3, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The up arrow goes back, handled ids return true, and unmatched ids go to
		// the superclass.
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.hom:

			MainActivity1();
			break;

		case R.id.see:
			book();
			break;

		case R.id.profile:
			log2();
			break;
		case R.id.log2asdf:
			Erp();
			break;
		case R.id.term:
			Terms_cond();
			break;

		case R.id.log:
			log();
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Opens MainActivity_employee without finish(), so the directory stays on the back stack.
	 */
	private void MainActivity1() {

		Intent j = new Intent(Agent_directory_emp.this, MainActivity_employee.class);

		startActivity(j);

	}

	private void book() {
		Intent s = new Intent(Agent_directory_emp.this, Employee_job_list.class);
		startActivity(s);
		finish();
	}

	private void Erp() {
		Intent s = new Intent(Agent_directory_emp.this, Erp_emp2.class);
		startActivity(s);
		finish();
	}

	private void log2() {
		Intent mnh = new Intent(Agent_directory_emp.this, MyCalendarActivity_emp.class);
		startActivity(mnh);
		finish();
	}

	private void Terms_cond() {
		Intent mm = new Intent(Agent_directory_emp.this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	/**
	 * Empties the REAL preferences with a blocking commit, opens LoginActivity with CLEAR_TOP,
	 * then ends the process with System.exit(0).
	 */
	private void log() {

		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(Agent_directory_emp.this,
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

	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {

			// Building Parameters
			session_email=sPref.getString("SESSION_UID","");
			// Each run starts a new list, so nothing carries over between loads. A success other
			// than 1 leaves the list empty.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			// A JSONException on one agent aborts the loop, and the agents parsed before it are
			// still displayed.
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
						// Only the last image URL survives in pic; each map keeps its own under
						// PIC.
						pic = PRE_IMAGE+c.getString("agentimage1");
						
						String position= c.getString("agenttext2");

						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();

						// adding each child node to HashMap key => value
						map.put("ID", idss);
						// The ID, NAME, POSITION and PIC entries form the row shape that
						// CustomGridViewAdapter9 is given.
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
						Toast.makeText(Agent_directory_emp.this, "Could not load the list", Toast.LENGTH_LONG).show();
					}
				});
			}

			// The return value is ignored because onPostExecute reads usersList.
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
								// Creates a new adapter from usersList and sets it, replacing the
								// grid's previous contents.
								customGridAdapter2= new CustomGridViewAdapter9(
										Agent_directory_emp.this, usersList);
								gridView.setAdapter(customGridAdapter2);
							}
							
							
						});
		}
	}
	
}
