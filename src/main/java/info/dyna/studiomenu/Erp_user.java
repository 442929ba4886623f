/*
 * Shows a menu screen of twelve text entries, each of which opens another screen of the app while
 * carrying over the session values kept in the "REAL" shared preferences. onCreate reads
 * SESSION_UID and SESSION_TYPE once into fields, and every click handler writes those same values
 * back before starting its target. The options menu navigates to other screens or logs out;
 * logging out wipes the preferences and ends the process. The inner UserDetails task asks the
 * server for the session user's images and collects full image URLs into usersList, with a
 * progress dialog shown around the request.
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Erp_user extends Activity {
	
	/**
	 * JSON keys read from the server reply in UserDetails: an integer flag and the array of user
	 * records.
	 */
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	String Type = null;
	String dateText,addressText,nameText,titleText,phoneText,phoneNumberText,emailText,endText,startText,locationText,typeText,sexText;	
	JSONParser jsonParser = new JSONParser();
	private int index = 0;
	JSONParser jParser = new JSONParser();

	JSONArray users = null;
	/**
	 * Every endpoint below is built by appending a path to this base, so changing it moves all
	 * requests together.
	 */
	static String IP = "https://api-server.example/studio_app";
	/**
	 * Prefix joined to each record's "url" value, e.g. a value of "a.jpg" becomes IMAGE + "a.jpg".
	 */
	String IMAGE = IP + "/studio/upload/";
	private static String user_det = IP + "/studio/get_inv.php";
	private static String url_check_user = IP + "/studio/check_user.php";
	SharedPreferences sPref;
	
	EditText email,password;
	Button login;
	ProgressDialog pDialog;
    Bitmap bitmap;
    TextView Next,Previous,loc,bath,dis,price,bed,sqft,ybuild;
	TabHost tabHost;
	TextView erp1,erp2,erp3,erp4,erp5,erp6,erp7,erp8,erp9,erp10,erp11,erp12;
	ImageView prof_pic;
	String photoUrl;
	
	  
	/**
	 * Filled by UserDetails; each map holds a single "ID" key whose value is one full image URL.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	List<String> imageURLs;
	ImageView image;
	ImageView btnClosePopup;
	Spinner typ;
	private PopupWindow pwindo;
	ImageView delete;
	ViewFlipper viewFlipper;
	String session_email = "";
	String session_type = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.erp_user);
		
		 // Private preferences file shared with the other screens through the SESSION_UID and
		 // SESSION_TYPE keys.
		 sPref = this.getSharedPreferences("REAL", MODE_PRIVATE);
		
		 // Both fall back to an empty string when the key is absent, for example after logout has
		 // cleared the file.
		 session_type = sPref.getString("SESSION_TYPE", "");
		 session_email = sPref.getString("SESSION_UID", "");
		 
		 getActionBar();
		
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
		 erp12 = (TextView) findViewById(R.id.erp12);
		  
		 // Each handler commits both session values before startActivity, so the next screen reads
		 // them from the same preferences file. The two edits are separate, each written by its
		 // own synchronous commit().
		 erp1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),About1.class);
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
		 erp2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),Features_user.class);
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
		 erp3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),grid_user.class);
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
		
		 erp4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),Package_lis_user.class);
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
		 erp5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),Usermain_packageview.class);
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
		 erp6.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),invitation_user.class);
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
		 erp7.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),Agent_directory_user.class);
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
		 erp8.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),Eventform_user.class);
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
		 erp9.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),MyCalendarActivity_user.class);					 
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
		 erp10.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),Updateprofile_user.class);
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
		 erp11.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),User_gallery.class);
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
		 erp12.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent i = new Intent(getBaseContext(),Group_user.class);
					 sPref.edit().putString("SESSION_UID",session_email).commit();
	            	    sPref.edit().putString("SESSION_TYPE",session_type).commit();
					 startActivity(i);


					 
				}
			});
	    
	    }

	

		
	
	
    /**
     * The main menu resource supplies the item ids handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handled items return true to consume the event; only the logout item and unknown ids reach
     * the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id)
        
        {
        case R.id.hom:
        	
        	
        	MainActivity1();
        	break;
        	
        // Consumes the event without navigating.
        case R.id.home:
        	
        	
        	;
        	break;
        	case R.id.see:
            	
            	
        	book();
            	break;
            	case R.id.log2asdf:
                	
                	
            		Erp();
                	break;
        		case R.id.profile:
                	
                	
        			log2();
                	break;
        			
        		case R.id.term:
                    	
                    	
        			Terms_cond();
                    	break;
        		// After logging out, control falls into default, so the superclass result is
        		// returned instead of true.
        		case R.id.log:
                	
                	                        	
        			log();
        			// falls through to the default handling
        		default:
        			return super.onOptionsItemSelected(item);
        
        }
        return true;
    }
    /**
     * Unlike the other helpers, this one does not call finish(), so this screen stays on the back
     * stack beneath the new one.
     */
    private void MainActivity1() {
	    Intent myIntent = new Intent(this, MainActivity_user.class);
	    startActivity(myIntent);
	    
	   
	    }
	    /**
	     * The remaining helpers start their screen and then finish() this one, removing it from
	     * the back stack.
	     */
	    private void book() {
            Intent myIntent = new Intent(this, Package_lis_user.class);
            startActivity(myIntent);
            finish();
            }
        private void Erp() {
            Intent myIntent = new Intent(this, Erp_user2.class);
            startActivity(myIntent);
            finish();
            }
        private void log2() {
                  Intent myIntent = new Intent(this, MyCalendarActivity_user.class);
                  startActivity(myIntent);
                  finish();
                  }
            
            private void Terms_cond() {
                    Intent myIntent = new Intent(this, Terms_cond.class);
                    startActivity(myIntent);
                    finish();
                    }
           
         /**
          * Clears every key in the preferences file, not only the session ones, so all later reads
          * get their defaults.
          */
         private void log() {
        	SharedPreferences preferences = sPref;
            SharedPreferences.Editor editor = preferences.edit();

            editor.clear();
            editor.commit();
            
            Intent intent = new Intent(this,
                    LoginActivity.class);


         
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing LoginActivity instance
            // in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            
            startActivity(intent);
            finish();
           // Ends the whole process after finish(), so no other activity of the app keeps running.
           System.exit(0);
            
            }
	/**
	 * Works only while this activity is hosted as a child of MainActivity_user; getParent() must
	 * return that type, or the cast fails or the call hits null. Back then switches the host to
	 * its first tab instead of closing this screen.
	 */
	@Override
	public void onBackPressed() {
		((MainActivity_user) this.getParent()).switchTabBar(0);

	}
	/**
	 * Runs the image lookup on a worker thread; the progress dialog is shown in onPreExecute and
	 * dismissed in onPostExecute on the UI thread.
	 */
	class UserDetails extends AsyncTask<String, String, String> {

	
		/**
		 * Before starting background thread Show Progress Dialog
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Erp_user.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Loads the user's image URLs from the server
		 * */
		@Override
		protected String doInBackground(String... args) {
			

			// Reads the user id again from preferences, so the request uses whatever is stored
			// when the task runs, not the value read in onCreate.
			session_email = sPref.getString("SESSION_UID", "");
			
	        // A new list is made on every run, so results from an earlier run are replaced, not
	        // appended to.
	        usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The user id is sent as the "pid" query parameter of a GET request.
			params.add(new BasicNameValuePair("pid",session_email));
			JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", params);
			Log.d("Friend Details", json.toString());
			try {
				// Only a flag of exactly 1 fills the list. A missing key or a wrongly typed field
				// throws JSONException, which is caught below; the list is then emptied and the
				// failure is returned to onPostExecute.
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					users = json.getJSONArray(TAG_USER);
					// With an empty array the loop does not run and the list stays empty.
					for (int i = 0; i < users.length(); i++) {
						JSONObject user = users.getJSONObject(i);
					  	// photoUrl is overwritten on each pass, so it ends up holding the last
					  	// record's URL.
					  	photoUrl = IMAGE + user.getString("url");
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("ID", photoUrl);
										
						usersList.add(map);
					}
				} else {
					runOnUiThread(new Runnable() {
						public void run() {

						}
					});

				}
			} catch (JSONException e) {
				e.printStackTrace();
				usersList.clear();
				return e.toString();
			}

			// The result is null on normal completion; a JSON error returns its text instead.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// Dismisses the dialog on every outcome, because the background code catches its JSON
			// errors and always returns normally.
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(Erp_user.this, "Loading failed", Toast.LENGTH_SHORT).show();
			}
	}

		/**
		 * Selects tab i of tabHost, counting from zero.
		 */
		public void switchTabBar(int i) {
			tabHost.setCurrentTab(i);
		}

		

	}

}
