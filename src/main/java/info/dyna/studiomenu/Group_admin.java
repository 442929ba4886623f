/*
 * Shows the admin group menu: four tappable text views each open a group-creation screen for one
 * category. onCreate reads the session id and type from the "REAL" shared preferences, and each
 * tap writes them back before starting the next screen, then finishes this one. The options menu
 * opens other admin screens; logout wipes the preferences and ends the process. The inner
 * UserDetails task, when executed, asks the server for the session user's uploads and turns each
 * entry into a full image URL in usersList, with a progress dialog shown in between. Back always
 * returns to MainActivity.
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

public class Group_admin extends Activity {

	Bitmap bitmap;
	String e ;
	String m; 
	String s; 
	String a;
	String p;
	String prf;
	String tp;
	Button login ;
	String n;
	String sx;
	String nm;
	String ph;
	String ad;
	String em;
	EditText email;
	ImageView prof_pic;
	EditText password;	
	JSONParser jsonParser = new JSONParser();
	Spinner typ;
	String Type = null;
	TextView loc,price,sqft,bed,bath,dis,ybuild;
	 List<String> imageURLs;
	 TextView Next,Previous;
	 ViewFlipper viewFlipper;
	 TextView erp1,erp2,erp3,erp4,erp5,erp6,erp7,erp8,erp9,erp10,erp11;
	private int index = 0;
	 // Progress Dialog
	ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	JSONArray users = null;
	ImageView image,btnClosePopup,delete;
	/**
	 * Base address for every endpoint below; the static URLs are joined once when the class loads,
	 * so changing IP moves all of them together.
	 */
	static String IP = "https://backend.example/app";
	private static String user_det = IP + "/studio/get_inv.php";
	 /**
	  * Prefix joined to each server-supplied "url" value, so an entry "a.jpg" becomes IMAGE +
	  * "a.jpg".
	  */
	 String IMAGE=IP+"/studio/upload/";
	private static String url_check_user = IP + "/studio/check_user.php";

	/**
	 * JSON keys read from the server reply: an int flag under "success" and the result array under
	 * "users".
	 */
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	 SharedPreferences sPref;
	 private PopupWindow pwindo;
	 ArrayList<HashMap<String, Object>> usersList;
	 TabHost tabHost;
	 String session_email = "";
     String session_type = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group);
		
		// "REAL" is the preferences file that the screens launched from here also read, so the
		// keys used here must match theirs.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
 		// Both reads default to "" when nothing is stored, so the session fields are never null
 		// even before login.
 		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		  // The returned action bar is not kept; its items come from the menu inflated in
		  // onCreateOptionsMenu.
		  getActionBar();
		  

			 // All eleven views are looked up, but only erp1 to erp4 get listeners, so those four
			 // ids must exist in R.layout.group or setOnClickListener throws a
			 // NullPointerException.
			 erp1 = (TextView) findViewById(R.id.erp1);		
				erp2 = (TextView) findViewById(R.id.erp2);
				erp3 = (TextView) findViewById(R.id.erp3);
				erp4 = (TextView) findViewById(R.id.erp4);
				erp5 = (TextView) findViewById(R.id.erp5);
				erp6 = (TextView) findViewById(R.id.erp6);
				erp7 = (TextView) findViewById(R.id.erp7);
				erp8 = (TextView) findViewById(R.id.erp8);
				erp9 = (TextView) findViewById(R.id.erp9);
				erp10 = (TextView) findViewById(R.id.erp10);
				erp11 = (TextView) findViewById(R.id.erp11);
			
				// Each category tap follows the same order: persist the session, start the target
				// screen, finish this one. The targets differ only in group type.
				erp1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
						Intent izx = new Intent(getBaseContext(), Group_create_friends_adm.class);
						// commit() writes synchronously, so both values are stored before the
						// started screen reads them. Each key uses its own editor and commit.
						sPref.edit().putString("SESSION_UID", session_email).commit();
						 sPref.edit().putString("SESSION_TYPE", session_type).commit();
						startActivity(izx);
						// Finishing removes this screen from the back stack, so Back in the target
						// screen does not return here.
						finish();
				}});
				
				erp2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent sad = new Intent(getBaseContext(), Group_create_relatives_adm.class);
						sPref.edit().putString("SESSION_UID", session_email).commit();
						 sPref.edit().putString("SESSION_TYPE", session_type).commit();
						startActivity(sad);
						finish();
					}});
				erp3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent sad = new Intent(getBaseContext(), Group_create_colleag_adm.class);
						sPref.edit().putString("SESSION_UID", session_email).commit();
						 sPref.edit().putString("SESSION_TYPE", session_type).commit();
						startActivity(sad);
						finish();
					}});
				
				erp4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent sad = new Intent(getBaseContext(), Group_create_other_adm.class);
						sPref.edit().putString("SESSION_UID", session_email).commit();
						 sPref.edit().putString("SESSION_TYPE", session_type).commit();
						startActivity(sad);
						finish();	
					}});
		}
		@Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main_admin, menu);
	        return super.onCreateOptionsMenu(menu);
	    }
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			
			// Each known item is consumed by returning true; unknown ids go to the framework
			// default.
			switch (item.getItemId()) {
		       
		        case R.id.hom:
		        	MainActivity1();
		            return true;
		        // The home item is consumed without any action, so tapping it does nothing.
		        case R.id.home:
		           
		            return true;
		            
		        case R.id.see:
		        	pack();
		            return true;
		        case R.id.log2asdf:
		        	Erp();
		            return true;
	            case R.id.profile:
		        	MyCalendarActivity();
		            return true;
		        case R.id.term:
		        	Terms_cond();
		            return true;
		           
		        case R.id.log:
		            log();
		            return true;
		       
		        default:
		            return super.onOptionsItemSelected(item);
		    }
		}

		private void MainActivity1 ()
		{
			// Unlike the other navigation helpers, this one does not call finish, so this screen
			// stays beneath MainActivity.
			Intent j = new Intent (this,MainActivity.class);
			startActivity(j);
			
		}
		private void pack()
		{
			Intent s = new Intent(this, adminmain_packageview.class);
			 startActivity(s);
			 this.finish();
		}
		private void Erp ()
		{
		 Intent s = new Intent(this,Erpadmin2.class);
		 startActivity(s);
		 this.finish();
		}
		private void MyCalendarActivity()
		{
		Intent s = new Intent(this,MyCalendarActivity_admin.class);
		startActivity(s);
		this.finish();
		}
		private void Terms_cond()
		{
		 Intent mm = new Intent(this,Terms_cond.class);
		 startActivity(mm);
		 this.finish();
		}
		/**
		 * clear() removes every key in "REAL", not only the two session keys, so any other stored
		 * value is lost at logout.
		 */
		private void log ()
		{
			SharedPreferences.Editor editor = sPref.edit();
			editor.clear();
			editor.commit();
			
			Intent logi = new Intent(this,LoginActivity.class);
			// CLEAR_TOP drops any screens above an existing LoginActivity instance, so Back cannot
			// return to admin screens.
			logi.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        	
			 startActivity(logi);
			 // After finish, System.exit ends the whole process, so no code after it in this
			 // method runs.
			 this.finish();
			// stop the process
			System.exit(0);
		}

		/**
		 * Background Async Task to load the user's uploaded images
		 * */
		class UserDetails extends AsyncTask<String, String, String> {

			/**
			 * Before starting background thread Show Progress Bar Dialog
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = new ProgressDialog(Group_admin.this);
				pDialog.setMessage("Loading...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(true);
				pDialog.show();
			}

			/**
			 * Runs on a worker thread. It re-reads SESSION_UID rather than using the value from
			 * onCreate, and sends it as the "pid" parameter of a GET request.
			 */
			protected String doInBackground(String... args) {

				session_email = sPref.getString("SESSION_UID", "");
				// A fresh list is made on every run, so results from an earlier run are replaced,
				// not appended.
				usersList = new ArrayList<HashMap<String, Object>>();
		        // Building Parameters
				List<NameValuePair> param = new ArrayList<NameValuePair>();
		        param.add(new BasicNameValuePair("pid", session_email));
				// getting JSON string from URL
		        JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", param);
		        Log.d("Friend Details", json.toString());
		        try {
					// Only success == 1 fills the list. Any other value leaves it empty, and a
					// missing key throws the JSONException handled below.
					int success = json.getInt(TAG_SUCCESS);
					if (success == 1) {
							// users found
							// Getting Array of users
							users = json.getJSONArray(TAG_USER);
		                //loop through all users
		                for (int i = 0; i < users.length(); i++) {
		                    // Each element must be an object with a "url" string, or getJSONObject
		                    // or getString throws and the loop stops with only the entries read so
		                    // far.
		                    JSONObject c = users.getJSONObject(i);
		                   
		                    // prf is a shared field overwritten on every pass, so after the loop
		                    // it holds only the last URL.
		                    prf=IMAGE + c.getString("url");
		                    
		                    // creating new HashMap
		                    HashMap<String, Object> map = new HashMap<String, Object>();
		                    
		                    // adding each child node to HashMap key => value
		                    map.put("ID",prf);
		                    // adding HashList to ArrayList
		                    usersList.add(map);
		                    
		                }
					} else {
							// no users found
				        runOnUiThread(new Runnable() {

						// The no-results branch posts an empty runnable to the UI thread, so the
						// user sees nothing beyond the dialog closing.
						@Override
						public void run() {							
							}
						});
					}
				} catch (JSONException e) {
					// A parse failure is only printed; the task still returns normally and
					// onPostExecute still dismisses the dialog.
					e.printStackTrace();
				}
		        // The result is always null, so onPostExecute receives null in file_url; the
		        // collected data is passed through usersList instead.
		        return null;
			}

			/**
			 * After completing background task Dismiss the progress dialog
			 * **/
			protected void onPostExecute(String file_url) {
				// dismiss the dialog
				pDialog.dismiss();
			}
			
			/**
			 * Selects the tab at the given zero-based index on the activity's tabHost field.
			 */
			public void switchTabBar(int index) {
				tabHost.setCurrentTab(index);
			}
			
		}
		/**
		 * Back always opens MainActivity and finishes, whatever screen came before.
		 */
		public void onBackPressed() {
			Intent intentmn = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intentmn);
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
