/*
 * Shows a grid of agents fetched from the server and opens a detail screen for the agent that is
 * tapped. onCreate reads the saved session values, starts LoadAllProducts and sets the grid's
 * click handler. The task's background step fills usersList with one map per agent, and its post
 * step hands that list to a CustomGridViewAdapter9. The tap handler reads the id from the tapped
 * cell's view, so it relies on the adapter putting each agent's id into the R.id.id view. The
 * options menu opens other screens, and most of them finish this one.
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

public class Agent_directory_user extends Activity {

	/**
	 * Base address for both endpoint URLs below. url_all_properties and PRE_IMAGE read it only
	 * once, when they are initialised, so a later change to IP does not reach them.
	 */
	static String IP = "https://server.example/app";
	// url to get all agents list
	private static String url_all_properties = IP + "/studio/agent.php";
	ArrayList<HashMap<String, Object>> usersList1;
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";

	CustomGridViewAdapter9 customGridAdapter2;
	GridView gridView;
	String pacm;

	ProgressDialog pDialog;
	String Type = null;
	String agentPicUrl;
	JSONParser jParser = new JSONParser();
	JSONParser jsonParser = new JSONParser();
	/**
	 * Prefix joined to each agent's agentimage1 value to build that row's PIC entry.
	 */
	private String PRE_IMAGE = IP + "/studio/upload/";
	public JSONArray resultServer;
	String session_email="",session_type="";

	/**
	 * The REAL preferences hold SESSION_UID and SESSION_TYPE; onCreate reads them and log() clears
	 * them.
	 */
	SharedPreferences sPref;
	JSONArray users = null;
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<ClipData.Item> gridArray = new ArrayList<ClipData.Item>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agent_directory);

		// session manager
		sPref = this.getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE","");
		session_email = sPref.getString("SESSION_UID","");
		// Allows any disk or network work on the main thread; the agent fetch itself still runs in
		// LoadAllProducts' background step.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// getActionBar returns null when the theme has no action bar, so this screen needs a theme
		// that has one.
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("List of Agents");
		actionBar.show();

		// Loading agents in Background Thread
		new LoadAllProducts().execute();

		gridView = (GridView) findViewById(R.id.gridview1);
		gridView.setBackgroundColor(Color.WHITE);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// The id comes from the cell's R.id.id TextView rather than from usersList by
				// position, and it is passed on as the TITLE extra.
				pacm = ((TextView) v.findViewById(R.id.id)).getText().toString();

			
			        	 Intent intent=new Intent(Agent_directory_user.this,MainActivity2.class);
					      intent.putExtra("TITLE",pacm);
					      
				   	        startActivity(intent);
		       
		          
			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			return true;
		case android.R.id.home:
			onBackPressed();
			return true;
			
		case R.id.see:
		
			book();
			return true;
		
		case R.id.log2asdf:
		
			openErp();
			return true;
			
		case R.id.profile:
			
			log2();
			return true;
		
		case R.id.term:
			
			Terms_cond();
			return true;
			
		// After log() control would fall into default, but log() ends the process with
		// System.exit, so that branch does not run.
		case R.id.log:
			
			log();
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	private void MainActivity1() {

		Intent j = new Intent(this, MainActivity_user.class);
		startActivity(j);
		
	}
	/**
	 * These helpers call finish() after starting their screen, so this one leaves the back stack;
	 * MainActivity1 keeps it.
	 */
	private void book() {

		Intent s = new Intent(this,Package_lis_user.class);
		startActivity(s);
		finish();
	}

	private void openErp() {

		Intent s = new Intent(this,Erp_user2.class);
		startActivity(s);
		finish();
	}

	private void log2() {

		Intent mnh = new Intent(this, MyCalendarActivity_user.class);
		startActivity(mnh);
		finish();
	}
	private void Terms_cond( ){

		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}
	
	/**
	 * Signs out. It clears every key in the REAL preferences with a synchronous commit, so the
	 * session is gone before the login screen reads it. It then starts LoginActivity with
	 * FLAG_ACTIVITY_CLEAR_TOP, finishes, and ends the process.
	 */
	private void log( ) {

		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();

		Intent intent = new Intent(Agent_directory_user.this, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		// Closing this screen
		finish();
		System.exit(0);
	}

	@Override
	public void onBackPressed() {
		
			finish();
	
	}


	/**
	 * Background Async Task to Load all agents by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {
		/**
		 * Server's success flag; only the value 1 leads to rows being read.
		 */
		int success;

		/**
		 * getting All agents from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			
			session_email = sPref.getString("SESSION_UID", "");
			// A new list on each run, so a second run replaces the rows rather than adding to
			// them. On a failure flag the list stays empty, and the grid shows nothing.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET",
					params);
			if (json == null) {
				return null;
			}
			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// agents found
					// Getting Array of agents
					users = json.getJSONArray(TAG_PRO);
					resultServer=users;
					// looping through all agents
					for (int i = 0; i < users.length(); i++) {
						// Each element needs agentid, agentname, agentimage1 and agenttext2. A
						// missing key makes getString throw JSONException, which ends the loop and
						// keeps only the rows read before it.
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						String idss = c.getString("agentid");
						String name = c.getString("agentname");
					
						// The agentPicUrl field is overwritten on every row; each row's own value
						// is kept in its map under PIC.
						agentPicUrl = PRE_IMAGE + c.getString("agentimage1");
					
						String pos =c.getString( "agenttext2");

						HashMap<String, Object> map = new HashMap<String, Object>();

						// adding each child node to HashMap key => value
						map.put("ID", idss);
						map.put("NAME", name);
					
						map.put("POSITION", pos);
						map.put("PIC", agentPicUrl);
						
				
						// adding HashList to ArrayList
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Agent_directory_user.this, "Could not load the list", Toast.LENGTH_LONG).show();
					}
				});
			}

			return null;
		}

		
		/**
		 * After completing background task fill the grid with the agents
		 * 
		 */
		protected void onPostExecute(String file_url) {
			
			// onPostExecute already runs on the main thread, so runOnUiThread runs this Runnable
			// at once.
			runOnUiThread(new Runnable() {
				public void run() {
					customGridAdapter2 = new CustomGridViewAdapter9(
							Agent_directory_user.this,
					usersList);
					gridView.setAdapter(customGridAdapter2);
					
					}
					
					});

		}


	}

}
