/*
 * Serves an admin dashboard screen that reads the session type and user id from the "REAL"
 * preferences in onCreate and wires eleven text tiles, each of which writes those two values back
 * before starting its target screen. The options menu routes to other screens; most of those
 * routes finish this one, and logout wipes the preferences first. The inner UserDetails task runs
 * a GET request for the session user and turns the returned entries into full image URLs in
 * usersList. It shares pDialog, sPref, session_email and usersList with the activity, and it must
 * run after onCreate has set sPref.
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

public class Erpadmin2 extends Activity {	
	String a, e, ad, sx, n, nm, ph, p, m, s, em, tp;
	EditText email, password;
	TextView bed,bath,sqft,price,loc,dis,ybuild,Next,Previous;
	String prf;
	String Type=null;
	ProgressDialog pDialog;
	Bitmap bitmap;
	ImageView image,delete,prof_pic;
	Spinner typ;
	JSONParser jsonParser = new JSONParser();

	// flipperImages
	 ViewFlipper viewFlipper;
	    private int index = 0;
	    
	       JSONParser jParser = new JSONParser();
	       /**
	        * Filled by UserDetails with one map per returned entry, each holding the full image
	        * URL under the key "ID"; it is replaced with a new empty list on every run.
	        */
	       ArrayList<HashMap<String, Object>> usersList;
	       JSONArray users = null;
	       static String IP ="https://backend.example/app";
	       /**
	        * Static and built from IP when the class loads, so these request URLs keep the IP
	        * value they had at that moment.
	        */
	       private static String user_det = IP+"/studio/get_inv.php";
	       private static String url_check_user =IP+"/studio/check_user.php"; 
           private static final String TAG_USER = "users";
           private static final String TAG_SUCCESS = "success";
           /**
            * Prefix joined to each entry's "url" field to form a full image URL.
            */
           String IMAGE = IP+"/studio/upload/";
		   Button login;
		   List<String> imageURLs;
		   TextView erp1,erp2,erp3,erp4,erp5,erp6,erp7,erp8,erp9,erp10,erp11,erp12;
		   private PopupWindow pwindo;

		   ImageView btnClosePopup;	
		   
		   // session values
		   SharedPreferences sPref;
		   String session_type="";
		   String session_email="";
	    @Override
		public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.erp);	
	        // Both keys fall back to an empty string when they are absent, for example after
	        // logout has cleared the file.
	        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
			session_type = sPref.getString("SESSION_TYPE", "");
			session_email = sPref.getString("SESSION_UID", "");

			getActionBar();

			 erp1=(TextView) findViewById(R.id.erp1);
			 erp2=(TextView) findViewById(R.id.erp2);
			 erp3=(TextView) findViewById(R.id.erp3);
			 erp4=(TextView) findViewById(R.id.erp4);
			 erp5=(TextView) findViewById(R.id.erp5);
			 erp6=(TextView) findViewById(R.id.erp6);
			 erp7=(TextView) findViewById(R.id.erp7);
			 erp8=(TextView) findViewById(R.id.erp8);
			 erp9=(TextView) findViewById(R.id.erp9);
			 erp10=(TextView) findViewById(R.id.erp10);
			 erp11=(TextView) findViewById(R.id.erp11); 
			 erp12=(TextView) findViewById(R.id.erp12);

			 // Each tile commits the session values read in onCreate before starting its screen,
			 // so the next screen sees the same session even if the stored values changed
			 // meanwhile. commit writes synchronously, so both writes land before startActivity
			 // runs.
			 erp1.setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {
						Intent izx = new Intent(getBaseContext(), About_admin.class);
						sPref.edit().putString("SESSION_UID", session_email).commit();
						sPref.edit().putString("SESSION_TYPE", session_type).commit();
						startActivity(izx);
					}
				});
			 
			 erp2.setOnClickListener(new View.OnClickListener() {

			        public void onClick(View arg0) {
							Intent sad = new Intent(getBaseContext(),Features.class);
							sPref.edit().putString("SESSION_UID", session_email).commit();
							sPref.edit().putString("SESSION_TYPE", session_type).commit();
				            
							startActivity(sad);
					
						
			        }


			   });
			 
			 // Follows the same pattern as the other tiles: restore the session, then start the
			 // target without finishing this screen, so Back returns here.
			 erp3.setOnClickListener(new View.OnClickListener() {

			        public void onClick(View arg0) {
							Intent sad = new Intent(getBaseContext(),grid.class);
							sPref.edit().putString("SESSION_UID", session_email).commit();
							sPref.edit().putString("SESSION_TYPE", session_type).commit();
				            
							startActivity(sad);
					
			        }
			   });
			 
			 erp4.setOnClickListener(new View.OnClickListener() {

			        public void onClick(View arg0) {
							Intent sad = new Intent(getBaseContext(),Bookings.class);
							sPref.edit().putString("SESSION_UID", session_email).commit();
							sPref.edit().putString("SESSION_TYPE", session_type).commit();
				            
							startActivity(sad);
					
			        }
			   });
			 
			 erp5.setOnClickListener(new View.OnClickListener() {

			        public void onClick(View arg0) {
							Intent sad = new Intent(getBaseContext(),adminmain_packageview.class);
							sPref.edit().putString("SESSION_UID", session_email).commit();
							sPref.edit().putString("SESSION_TYPE", session_type).commit();
				            
							startActivity(sad);
					
			        }
			   });
			 
			 erp6.setOnClickListener(new View.OnClickListener() {

			        public void onClick(View arg0) {
							Intent sad = new Intent(getBaseContext(),invitation.class);
							sPref.edit().putString("SESSION_UID", session_email).commit();
							sPref.edit().putString("SESSION_TYPE", session_type).commit();
				            
							startActivity(sad);
					
			        }
			   });
			 
			 erp7.setOnClickListener(new View.OnClickListener() {

			        public void onClick(View arg0) {
							Intent mad = new Intent(getBaseContext(),Agent_directory.class);
							sPref.edit().putString("SESSION_UID", session_email).commit();
							sPref.edit().putString("SESSION_TYPE", session_type).commit();
				            
							startActivity(mad);
					
			        }
			   });
			 
			 // The target screen is started with getBaseContext() rather than the activity; the
			 // session values are written the same way as above.
			 erp8.setOnClickListener(new View.OnClickListener() {

			        public void onClick(View arg0) {
			        	Intent lad = new Intent(getBaseContext(),Eventform_admin.class);
						sPref.edit().putString("SESSION_UID", session_email).commit();
						sPref.edit().putString("SESSION_TYPE", session_type).commit();
			            
						startActivity(lad);
					
			        }
			   });

			 erp9.setOnClickListener(new View.OnClickListener() {

			        public void onClick(View arg0) {
			        	Intent lad = new Intent(getBaseContext(),Admin_erp_lab.class);
						sPref.edit().putString("SESSION_UID", session_email).commit();
						sPref.edit().putString("SESSION_TYPE", session_type).commit();
			            
						startActivity(lad);
					
			        }
			   });
			 
			 erp10.setOnClickListener(new View.OnClickListener() {

			        public void onClick(View arg0) {
			        	Intent lad = new Intent(getBaseContext(),Updateprofile_admin.class);
						sPref.edit().putString("SESSION_UID", session_email).commit();
						sPref.edit().putString("SESSION_TYPE", session_type).commit();
			            
						startActivity(lad);
					
			        }
			   });
			 
			 

			 // This is the last tile given a listener in onCreate.
			 erp11.setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {
						
						Intent lad = new Intent(getBaseContext(),Group_admin.class);
						sPref.edit().putString("SESSION_UID", session_email).commit();
						sPref.edit().putString("SESSION_TYPE", session_type).commit();
				            
						startActivity(lad);
					
					}
			   });

	 }
	    
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main_admin, menu);
	        return super.onCreateOptionsMenu(menu);
	    }
	    
	    @Override
		public boolean onOptionsItemSelected(MenuItem item) {
		    // The hom entry starts its screen without finishing this one, and home returns true
		    // without acting. The see, log2asdf, profile and term entries start a screen and then
		    // finish this one. Unknown ids go to the superclass.
		    switch (item.getItemId()) {
		    case R.id.hom:
		    	MainActivity1();
		    	return true;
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
		/**
		 * Unlike the other menu routes, this one keeps this screen on the back stack.
		 */
		private void MainActivity1() {
			Intent j = new Intent(this, MainActivity.class);
			startActivity(j);
		}
		private void pack() {
			Intent s = new Intent(this, adminmain_packageview.class);
			startActivity(s);
		    finish();
			
		}

		/**
		 * Restarts this screen as a fresh instance, so onCreate reads the session values from
		 * preferences again, and then closes the current instance.
		 */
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
		 * Clearing the editor removes every key in "REAL", not only the session keys, so any later
		 * reader of SESSION_UID or SESSION_TYPE gets an empty string.
		 */
		private void log() {
			
			SharedPreferences.Editor editor = sPref.edit();
		            editor.clear();
		            editor.commit();
			
			Intent intent = new Intent(this,LoginActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP lets an existing LoginActivity instance in the task take the
			// top of the stack. The process then ends through System.exit after finish.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 	startActivity(intent);
			finish();
			System.exit(0);
			
		}

	
		/**
		 * Back only finishes this screen; the superclass handler is not called.
		 */
		@Override
		public void onBackPressed() {
			finish();

		}
		
		/**
		 * Runs in three steps: onPreExecute shows pDialog on the UI thread, doInBackground runs
		 * the request on a worker thread, and onPostExecute dismisses the dialog on the UI thread.
		 * pDialog is an activity field, so starting a second run before the first ends replaces
		 * the dialog reference.
		 */
		class UserDetails extends AsyncTask<String, String, String> {

		    /**
		     * Before starting background thread Show Progress Dialog
		     * */
		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		        pDialog = new ProgressDialog(Erpadmin2.this);
		        pDialog.setMessage("Loading...");
		        pDialog.setIndeterminate(false);
		        pDialog.setCancelable(true);
		        pDialog.show();
		    }

		    /**
		     * getting image list JSON
		     * */
		    protected String doInBackground(String... args) {
		    	// The user id is read again from preferences at run time and sent as the "pid"
		    	// parameter. It is an empty string if the key is missing.
		    	session_email = sPref.getString("SESSION_UID", "");
		         usersList = new ArrayList<HashMap<String, Object>>();		        
		        // Building Parameters
		        List<NameValuePair> params = new ArrayList<NameValuePair>();
		        params.add(new BasicNameValuePair("pid", session_email));
		        // getting JSON string from URL
		        JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", params);
		        // Check your log cat for JSON reponse
		        Log.d("Friend Details", json.toString());
		        try {
		            // Checking for SUCCESS TAG
		            int success = json.getInt(TAG_SUCCESS);

		            // Entries are parsed only when success is 1. Any other value leaves usersList
		            // as the empty list created above.
		            if (success == 1) {
		                // Getting Array of users
		                users = json.getJSONArray(TAG_USER);

		                // looping through all users
		                for (int i = 0; i < users.length(); i++) {
		                    JSONObject c = users.getJSONObject(i);

		                	// An entry whose url is "a.jpg" yields IMAGE followed by "a.jpg". That
		                	// value is also kept in the shared prf field, so prf ends up holding
		                	// the last entry's URL.
		                	prf = IMAGE+c.getString("url");

		                	HashMap<String, Object> map = new HashMap<String, Object>();
		                	map.put("ID", prf);
		                	usersList.add(map);

		            	}
		            	
		            } else {
		                runOnUiThread(new Runnable() {
		                    public void run() {                        
		                    }
		                });

		            }
		        }
		            catch (JSONException e) {
		        	 e.printStackTrace();  
		             
		          }		   
		    			

			// The result is always null, so onPostExecute receives null as file_url.
			return null;

		}

		
		/**
		 * Called on the UI thread after doInBackground returns, including after a caught
		 * JSONException.
		 */
		@Override
		protected void onPostExecute(String file_url) {
		    // Dismiss the progress dialog after loading
		    pDialog.dismiss();
		}
		}
	    

	  
}
