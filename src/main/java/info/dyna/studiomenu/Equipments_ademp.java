/*
 * Fetches the equipment list from equip.php on a background thread and shows each item's name and
 * picture in a grid. onCreate reads the "REAL" preferences and starts LoadAllProducts. Its
 * doInBackground turns the JSON reply into usersList, and onPostExecute hands that list to a
 * CustomGridViewAdapter2 on gridView. The request carries no parameters.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Equipments_ademp extends Activity {
	/**
	 * Raw array from the last reply whose success was 1; it stays null until such a reply arrives.
	 */
	public JSONArray resultServer;
	GridView gridView;
	CustomGridViewAdapter2 customGridAdapter;
	SharedPreferences sPref; 
	String Type = null;
	JSONParser jParser = new JSONParser();
	static String IP ="https://app-host.example/dyna_studio";
	String session_email = "";
	String session_type = "";
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	JSONArray users = null;
	ArrayList<ClipData.Item> gridArray = new ArrayList<ClipData.Item>();
	ProgressDialog pDialog;
	String pic;
	/**
	 * Prefix for picture URLs: an image1 value of "cam.jpg" becomes IP + "/studio/upload/cam.jpg".
	 */
	private String PRE_IMAGE = IP+"/studio/upload/";

	// url to get all products list
	private static String url_all_properties = IP+"/studio/equip.php";

	// JSON Node names 
	private static final String TAG_USER  		= "users";
	private static final String TAG_SUCCESS 	= "success";
	private static final String TAG_PRO 		= "properties";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equip);
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		getActionBar(); 
	
		// The task starts before gridView is assigned. This works because onPostExecute runs on
		// the main thread only after onCreate has returned.
		new LoadAllProducts().execute();	
		gridView = (GridView) findViewById(R.id.gridview2);
		gridView.setBackgroundColor(0xffffffff);
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);	
	}


	/**
	 * The activity must be hosted in a Features_ademp parent, or the cast fails.
	 */
	@Override
	public void onBackPressed()
	{
		((Features_ademp) getParent()).switchTabBar(1);
	}

	class LoadAllProducts extends AsyncTask<String, String, String> {
		/**
		 *  getting All products from url
		 * */
		protected String doInBackground(String... args) {
			session_email = sPref.getString("SESSION_UID", "");
			// The list is created before the request, so every exit path leaves the adapter a
			// non-null, possibly empty, list.
			usersList = new ArrayList<HashMap<String,Object>>();  
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			// A null reply gives a null result, so the grid shows empty and no toast appears.
			if (json == null) return null;

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any other success value leaves the list empty, again without a toast.
				if (success == 1) {
					// products found
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);
					resultServer = users;
					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						pic = PRE_IMAGE+ c.getString("image1");


						// A missing image1 or name key throws and ends the loop, but rows added
						// before it stay in the list.
						String name = c.getString("name");

						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();					
						map.put("NAME", name);
						map.put("PIC", pic);

						// adding HashList to ArrayList
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// onPostExecute shows the failure toast only when this result is non-null.
				return "error";
			}

			return null;
		}

		/**
		 * Shows the loaded items in the grid
		 * **/
		protected void onPostExecute(String file_url) {
			if (file_url != null) {
				Toast.makeText(Equipments_ademp.this, "Could not load the equipment list", Toast.LENGTH_LONG).show();
			}
			runOnUiThread(new Runnable() {
				public void run() {

					// The adapter is rebuilt on every outcome, including failure, from whatever
					// usersList holds.
					customGridAdapter = new CustomGridViewAdapter2(Equipments_ademp.this,  usersList);
					gridView.setAdapter(customGridAdapter);
				}
			});

		}



	}
}
