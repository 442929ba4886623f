package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team_adminfagent extends Activity {
	static String IP="https://app-server.example/backend";

	String Type=null;

	// Progress Dialog
	ProgressDialog pDialog;

	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();

	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	SharedPreferences sPref;
	String session_email="";
	String session_type="";
	private static String url_all_properties = IP+"/studio/team.php";
	private static String url_all_properties1 = IP+"/studio/team_main.php";

	// JSON Node names
	private static final String TAG_USER = "users";
	public JSONArray resultServer;
	JSONArray users = null;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	GridView gridView;
	String pic;
	TextView textw,desi,name;

	ArrayList<ClipData.Item> gridArray = new ArrayList<ClipData.Item>();
	CustomGridViewAdapter1 customGridAdapter;
	private String PRE_IMAGE=IP + "/studio/upload/";
	Button next1;
	ImageView imas;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_admin);

		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type=sPref.getString("SESSION_TYPE", "");
		session_email=sPref.getString("SESSION_UID", "");

		getActionBar();

		imas=(ImageView)findViewById(R.id.image12354);
		name=(TextView)findViewById(R.id.name225);
		desi=(TextView)findViewById(R.id.posin125);
		textw=(TextView)findViewById(R.id.text25);


		// Loading products in Background Thread
		new LoadAllProducts13().execute();
		new LoadAllProducts().execute();
		// gets the gridview from xml
		gridView = (GridView)findViewById(R.id.gridview1);

		gridView.setBackgroundColor(Color.parseColor("#373f40"));
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);

	}
	Bitmap bitmap;
	// function to load image
	void loadImage(String image_location) {
		URL imageURL = null;
		try {
			imageURL = new URL(image_location);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) imageURL
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream inputStream = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			connection.disconnect();

			// setting the downloaded bitmap to the imageview
			final Bitmap loaded = bitmap;
			runOnUiThread(new Runnable() {
				public void run() {
					imas.setImageBitmap(loaded);
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	public void onBackPressed() {
		Features2 act = (Features2) this.getParent();
		act.switchTabBar(0);
	}







	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			session_email=sPref.getString("SESSION_UID", "");

			usersList = new ArrayList<HashMap<String, Object>>();
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// products found
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);
					resultServer = users;
					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						String pic=PRE_IMAGE+c.getString("image1");
						String name=c.getString("name");
						String pos=c.getString("text2");
						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();

						// adding each child node to HashMap key => value
						map.put("NAME",name);
						map.put("POSITION",pos);
						map.put("PIC",pic);
						// adding HashList to ArrayList
						usersList.add(map);
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Team_adminfagent.this, "Could not load the list", Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;
		}

		/**
		 * After completing background task fill the grid
		 * **/
		protected void onPostExecute(String file_url) {
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {

					/**
					 * Updating parsed JSON data into GridView
					 * */


					customGridAdapter = new CustomGridViewAdapter1(Team_adminfagent.this, usersList);
					gridView.setAdapter(customGridAdapter);

				}
			});

		}

	}
	class LoadAllProducts13 extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Team_adminfagent.this);
			pDialog.setMessage("Loading....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}


		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {

			session_email=sPref.getString("SESSION_UID", "");

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties1, "GET", params);
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// products found
					// Getting Array of Products
					JSONArray users = json.getJSONArray(TAG_PRO);
					if (users.length() == 0) return null;
					Log.d("Friend Details inside success",json.toString());
					JSONObject c = users.getJSONObject(0);
					final String n=c.getString("name");
					pic=PRE_IMAGE+c.getString("image1");
					final String s=c.getString("text2");
					final String p=c.getString("desc_text");
					// updating UI from Background Thread
					runOnUiThread(new Runnable() {
						public void run() {
							imas=(ImageView)findViewById(R.id.image12354);
							name=(TextView)findViewById(R.id.name225);
							desi=(TextView)findViewById(R.id.posin125);
							textw=(TextView)findViewById(R.id.text25);
							name.setText(n);
							desi.setText(s);
							textw.setText(p);
						}});
					loadImage(pic);

				}
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Team_adminfagent.this, "Could not load details", Toast.LENGTH_SHORT).show();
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
		}

	}

	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
