/*
 * Shows the employee version of the group menu: the same four category views open the employee
 * group-creation screens. The session id and type from the "REAL" preferences are read in onCreate
 * and written back before each hand-off, and this screen is then finished. The options menu opens
 * employee screens, and logout clears the preferences and exits the process. The inner UserDetails
 * task, when executed, fetches the session user's uploads and stores full image URLs in usersList,
 * with a progress dialog shown in between. Back goes to Erp_emp.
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

public class Group_admin_emp extends Activity {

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
	 * All endpoint URLs are built from this base by concatenation; the static ones are built once
	 * when the class loads.
	 */
	static String IP = "https://backend.example/app";
	private static String user_det = IP + "/studio/get_inv.php";
	 /**
	  * Each server "url" value is appended to this prefix to form a full image address.
	  */
	 String IMAGE=IP+"/studio/upload/";
	private static String url_check_user = IP + "/studio/check_user.php";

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
		 // The same preferences file and keys as the screens started from here, so those screens
		 // see the session written back below.
		 sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		 // Defaults to "" when no session is stored, so these fields are never null.
		 session_type = sPref.getString("SESSION_TYPE", "");
		 session_email = sPref.getString("SESSION_UID", "");
		
		 getActionBar();
		 
		 // Only erp1 to erp4 receive listeners below, so only those ids must be present in
		 // R.layout.group to avoid a NullPointerException.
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
			// Every category tap stores the session, starts its target, and finishes, so Back from
			// the target skips this screen.
			erp1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent izx = new Intent(getBaseContext(), Group_create_friends_emp.class);
					// commit() is synchronous, so the values are saved before the next activity
					// starts reading them.
					sPref.edit().putString("SESSION_UID", session_email).commit();
	    			 sPref.edit().putString("SESSION_TYPE", session_type).commit();
					startActivity(izx);
					finish();    		
			}});
			
			erp2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent sad = new Intent(getBaseContext(), Group_create_relatives_emp.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
	    			 sPref.edit().putString("SESSION_TYPE", session_type).commit();
					startActivity(sad);
					finish();
				}});
			erp3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent sad = new Intent(getBaseContext(), Group_create_colleag_emp.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
	    			 sPref.edit().putString("SESSION_TYPE", session_type).commit();
					startActivity(sad);
					finish();
				}});
			
			erp4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent sad = new Intent(getBaseContext(), Group_create_other_emp.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
	    			 sPref.edit().putString("SESSION_TYPE", session_type).commit();
					startActivity(sad);
					finish();	
				}});
		}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main3, menu);
        return super.onCreateOptionsMenu(menu);
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		
		switch (item.getItemId()) {
	       
	        case R.id.hom:
	        	MainActivity1();
	            return true;
	        // The home item is consumed with no action.
	        case R.id.home:
	           
	            return true;
	            
	        case R.id.see:
	        	book();
	            return true;
	        case R.id.log2asdf:
	        	Erp (); 
	            return true;
            case R.id.profile:
	        	 log2();
	            return true;
	        case R.id.term:
	        	Terms_cond();
	            return true;
	           
	        // log() ends the process with System.exit, so control never reaches the default branch
	        // after it.
	        case R.id.log:
	            log();
	           
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	 private void MainActivity1 ()
		{
			// This helper leaves this screen on the stack; all the other helpers finish it.
			Intent j = new Intent (this,MainActivity_employee.class);
			startActivity(j);
			
		}
	  
	 private void book ()
	 {
		 Intent s = new Intent(this,Employee_job_list.class);
		
		
		 startActivity(s);
		 this.finish();
	 }
	 
	 private void Erp ()
	 {
		 Intent s = new Intent(this,Erp_emp2.class);
		 startActivity(s);
		 this.finish();
	 }
	 private void log2()
		{
		 Intent mnh = new Intent(this,MyCalendarActivity_emp.class);
		 startActivity(mnh);
		 this.finish();
		}
	 private void Terms_cond()
		{
		 Intent mm = new Intent(this,Terms_cond.class);
		 startActivity(mm);
		 this.finish();
		}
private void log ()
{
	// clear() wipes every key in "REAL", including the session keys the other screens depend on.
	SharedPreferences.Editor editor = sPref.edit();
	editor.clear();
	editor.commit();
	
	Intent logi = new Intent(this,LoginActivity.class);
	// CLEAR_TOP removes screens stacked above an existing LoginActivity, so Back cannot reach
	// employee screens after logout.
	logi.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        	
	 startActivity(logi);
	 // The process is ended right after finishing, so pending work, including a running
	 // UserDetails task, is discarded.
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
			pDialog = new ProgressDialog(Group_admin_emp.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * On a worker thread, it reads the current SESSION_UID and sends it as "pid" in a GET
		 * request to user_det.
		 */
		protected String doInBackground(String... args) {

			session_email = sPref.getString("SESSION_UID", "");
			// The list is recreated on every run, so older results are dropped.
			usersList = new ArrayList<HashMap<String, Object>>();
            // Building Parameters
			List<NameValuePair> param = new ArrayList<NameValuePair>();
            param.add(new BasicNameValuePair("pid", session_email));
			// getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", param);
            Log.d("Friend Details", json.toString());
            try {
				int success = json.getInt(TAG_SUCCESS);
				// The list is filled only when the server reports success == 1; otherwise it stays
				// empty.
				if (success == 1) {
						// users found
						// Getting Array of users
						users = json.getJSONArray(TAG_USER);
                    //loop through all users
                    for (int i = 0; i < users.length(); i++) {
                        // A malformed element throws JSONException, which ends the loop and keeps
                        // only the URLs added before it.
                        JSONObject c = users.getJSONObject(i);
                       
                        // prf is overwritten on each pass, so it ends holding the last entry's
                        // URL.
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

					// The no-results case posts an empty runnable, so nothing extra is shown.
					@Override
					public void run() {							
						}
					});
				}
			} catch (JSONException e) {
				// Parse errors are only printed, so the task finishes normally and the dialog is
				// still dismissed.
				e.printStackTrace();
			}
            // The task always returns null; its data reaches the activity through usersList.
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
		 * Switches tabHost to the given zero-based tab index.
		 */
		public void switchTabBar(int index) {
			tabHost.setCurrentTab(index);
		}
		
	}
	public void onBackPressed() {
		// Back from this screen always opens Erp_emp, unlike the admin version, which opens
		// MainActivity.
		Intent intentmn = new Intent(getApplicationContext(), Erp_emp.class);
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
