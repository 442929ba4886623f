/*
 * Shows the group screen for a signed-in session and sends the user on to other screens. onCreate
 * reads the session uid and type from the private "REAL" preferences. It wires four text views to
 * open the group-creation screens, writing those session values back before each start. The
 * options menu and the back button switch to other activities, and logout clears the stored
 * session. The inner UserDetails task asks the server for the session user's entries and turns
 * each returned "url" into a full image address in usersList.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Group_agent extends Activity {

	private static final String TAG_SUCCESS = "success";

	ImageView delete;
	SharedPreferences sPref;
	ImageView prof_pic;
	List<String> imageURLs;
	String session_email="",session_type="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group);

		// Keys that are missing come back as empty strings, so later requests and screens get ""
		// rather than null when no session is stored.
		sPref =  getSharedPreferences("REAL",
				MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE",
				"");
		session_email= sPref.getString("SESSION_UID",
				"");

		
		getActionBar();

		erp1 = (TextView) findViewById(R.id.erp1);
		erp2 = (TextView) findViewById(R.id.erp2);
		erp3 = (TextView) findViewById(R.id.erp3);
		erp4 = (TextView) findViewById(R.id.erp4);
		erp5 = (TextView) findViewById(R.id.erp5);
		erp6= (TextView) findViewById(R.id.erp6);
		erp7= (TextView) findViewById(R.id.erp7);
		erp8= (TextView) findViewById(R.id.erp8);
		erp9= (TextView) findViewById(R.id.erp9);
		erp10= (TextView) findViewById(R.id.erp10);
		erp11= (TextView) findViewById(R.id.erp11);
		
		erp1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						Group_create_friends_ag.class);

				// commit writes synchronously, so the uid and type read in onCreate are stored
				// before the next screen starts and reads them.
				sPref.edit().putString("SESSION_UID",session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();


				startActivity(intent); 
			}

		});

		erp2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						Group_create_relatives_ag.class);

				sPref.edit().putString("SESSION_UID",session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();


				startActivity(intent); 
			}

		});

		erp3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						Group_create_colleag_ag.class);

				sPref.edit().putString("SESSION_UID",session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();


				startActivity(intent); 
			}

		});

		erp4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						Group_create_other_ag.class);

				sPref.edit().putString("SESSION_UID",session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();


				startActivity(intent); 
			}

		});

	}

	/**
	 * The request URLs are built from IP once, when the class loads; user_det is the address
	 * UserDetails queries.
	 */
	static String IP="https://server.example/studio_app";
	private static String user_det=IP+"/studio/get_inv.php";
	private static String url_check_user= IP+"/studio/check_user.php";


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	private PopupWindow pwindo;
	Bitmap bitmap;
	/**
	 * This prefix is joined to each "url" field that comes back, giving an absolute image address.
	 */
	String IMAGE=IP+"/studio/upload/";
	JSONParser jsonParser = new JSONParser();
	ProgressDialog pDialog;
	private int index = 0;
	ImageView btnClosePopup;
	TextView Next, Previous, ybuild, loc, sqft, bath, bed, dis, price;

	TabHost tabHost;
	EditText  email, password;
	Spinner typ;
	Button login;
	TextView  erp1;    
	TextView  erp2;          
	TextView  erp3;          
	TextView  erp4;          
	TextView  erp5;        
	TextView  erp6;          
	TextView  erp7;          
	TextView  erp8;          
	TextView  erp9;          
	TextView  erp10;          
	TextView  erp11;          
	TextView  erp12;          

	ViewFlipper viewFlipper;
	String n;
	String em;
	String p;
	String ph;
	String nm;
	String ad;
	String s,a,m,e,sx,tp;
	String Type=null;
	ImageView image;
	String prf;
	/**
	 * UserDetails replaces this list on every run, and each entry is a single map whose "ID" key
	 * holds one full image URL.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	private static final String TAG_USER = "users";
	JSONParser jParser = new JSONParser();
	JSONArray users = null;

	/**
	 * Runs the request off the UI thread, between a cancelable progress dialog that is shown in
	 * onPreExecute and dismissed in onPostExecute; doInBackground always returns null, so
	 * onPostExecute gets nothing.
	 */
	class UserDetails extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_agent.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * getting the user's image URLs from the server
		 * */
		@Override
		protected String doInBackground(String... args) {
			// The uid is read again from preferences here, so the request uses the value stored at
			// run time rather than the one cached in onCreate.
			session_email= sPref.getString("SESSION_UID",
					"");
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			// The uid is sent as the "pid" query parameter of a GET request.
			param.add(new BasicNameValuePair("pid", session_email));
			JSONObject json = jsonParser.makeHttpRequest(
					user_det, "GET", param);
			// Check your log cat for JSON reponse
			Log.d("Friend Details", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);
				// Only a success value of 1 fills the list. For example, two entries with url
				// "a.jpg" and "b.jpg" give two maps, IMAGE+"a.jpg" and IMAGE+"b.jpg". Any other
				// value leaves the list empty.
				if (success == 1) {
					// Getting Array of entries
					users = json.getJSONArray(TAG_USER);
					// looping through all entries

					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);


						prf=IMAGE+c.getString("url");
						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("ID", prf);

						// adding HashList to ArrayList
						usersList.add(map);
					}
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}
					});
				}
			} catch (JSONException e) {
				// When parsing fails partway, the entries added before the failure stay in
				// usersList.
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();


		}


		public void switchTabBar(int a) {
			tabHost.setCurrentTab(a);
		}




	}
	
	/**
	 * Unlike the helpers below, this one does not finish this activity, so pressing back on the
	 * new screen returns here.
	 */
	private void MainActivity1(){
		
		 Intent intent = new Intent(this,MainActivity_agent.class);
	        startActivity(intent);


		}
	
	private void book(){
		
		 Intent intent = new Intent(this,Package_lis_agent.class);
	        startActivity(intent);
		 finish();

		}
	

	private void Erp(){

		Intent intent = new Intent(this, Erp_agent2.class);
		startActivity(intent);
		finish();
	}
	
	
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean flag;

		// Handled items set flag to true. R.id.home is consumed with no action, and any id not
		// listed goes to the superclass.
		switch (item.getItemId()) {
		case R.id.hom:

			MainActivity1();
			flag=true;
			break;
		
		case R.id.home:
			
			flag=true;
			break;
		case R.id.see:
			
			book();
			flag=true;
			break;

		case R.id.log2asdf:
			Erp();
			flag=true;
			break;
		case R.id.profile:
			
			log2();
			flag=true;
			break;
			
			
		case R.id.term:
			
			Terms_cond();
			flag=true;
	        break;
			
		case R.id.log:

			log();
			flag=true;
			
			
		default:
			flag=super.onOptionsItemSelected(item);
		}

		return flag;


	}

	private void Terms_cond(){

		Intent intent = new Intent(this, Terms_cond.class);
		startActivity(intent);
		finish();
	}


	private void log2(){

		Intent intent = new Intent(this, MyCalendarActivity_agent.class);
		startActivity(intent);
		finish();
	}




	/**
	 * Clears every key in the "REAL" preferences, session values included, and commits before
	 * leaving. It then opens the login screen with FLAG_ACTIVITY_CLEAR_TOP, finishes this activity
	 * and ends the process.
	 */
	private void log(){



		SharedPreferences.Editor editor = sPref.edit(); 
		editor.clear();
		editor.commit();



		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}


	 /**
	  * Back goes to MainActivity_agent and finishes this screen, instead of returning to whichever
	  * activity opened it.
	  */
	 @Override
	    public void onBackPressed() {

	        Intent intent = new Intent(getApplicationContext(),MainActivity_agent.class);
			startActivity(intent);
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
