/*
 * Shows an employee menu of twelve text entries, each of which opens another screen. onCreate
 * reads the user id, type and status from the "REAL" shared preferences. Each entry writes the id
 * and type back before it launches its screen, and entries 4 and 5 open only when the stored
 * status is "1". The options menu and the back key send the user to other screens, and the logout
 * item clears every preference before returning to the login screen. A nested background task can
 * fetch image paths for the stored user and collect them as full image addresses.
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
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Erp_emp2 extends Activity {	
	
	/**
	 * Base server address. The endpoint and image paths below are built by concatenating onto it,
	 * so changing it moves all of them together.
	 */
	static String IP = "https://backend.example/app";
	TextView Next, Previous;
	private PopupWindow pwindo;
	// Menu entries
	TextView erp1, erp2, erp3, erp4, erp5, erp6, erp7, erp8, erp9, erp10, erp11,erp12;
	ImageView delete, btnClosePopup;
	ImageView prof_pic;
	Button login;
	ProgressDialog pDialog;
	TextView price, dis,sqft, bed, bath,loc,ybuild;
	Bitmap bitmap;
	/**
	 * Parser instance that UserDetails uses for its request.
	 */
	JSONParser jsonParser = new JSONParser();
	TabHost tabHost;
	
	ViewFlipper viewFlipper;
	
	Spinner typ;
	
	String Type =null;
	
	List<String> imageURLs;
	/**
	 * Endpoint that UserDetails queries, sending the stored user id as "pid".
	 */
	private static String user_det = IP+"/studio/get_inv.php";
	private static String url_check_user = IP+"/studio/check_user.php";
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	JSONArray users = null;
	
		EditText email,password;
		
	/**
	 * Filled by UserDetails with one map per returned row, each holding the full image address
	 * under key "ID".
	 */
	ArrayList<HashMap<String, Object>> usersList;

	ImageView image;
	private int index = 0;
	
	
	String a, ad, e, em, m, n, nm, p, ph, s, sx, tp;
	
	String profileImageUrl;
	// Base url of uploaded images
	String IMAGE = IP+"/studio/upload/";
	// JSON Node names
	private static final String TAG_USER = "users";
	/**
	 * Reply field that UserDetails checks; only the value 1 is treated as a usable result.
	 */
	private static final String TAG_SUCCESS = "success";
	
	/**
	 * Session copies loaded in onCreate. They are the empty string when a preference is absent, so
	 * the status check in entries 4 and 5 then fails instead of throwing.
	 */
	String session_email="";
	String session_type ="";
	String session_st = "";
	
	SharedPreferences sPref;
	

	
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.erp_emp);
		
		// Preference file "REAL" in private mode. log() clears this same store, so every value
		// read here is empty after logout.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE","");
		session_email = sPref.getString("SESSION_UID","");
		session_st = sPref.getString("SESSION_STAT", "");
		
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

		
		erp1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), About_admin_emp.class);
				// Stores the id and type loaded in onCreate again before the launch. Every entry
				// repeats this pair of separate commits before starting its screen.
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				
			}
		});
		
		erp2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), Features_ademp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				
			}
		});
		
		erp3.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), grid_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				
			}
		});
		
		erp4.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Only an exact stored status of "1" grants access. "", "0" or any other value
				// shows the denial toast and starts nothing.
				if (session_st.equals("1")) {
				Intent intent = new Intent(getBaseContext(), Bookings_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				}
				else{
					Toast.makeText(getApplicationContext(), "Acess Denied", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		erp5.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Same status gate as entry 4, leading to a different screen.
				if (session_st.equals("1")) {
				Intent intent = new Intent(getBaseContext(), adminmain_packageview_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				}
				else{
					Toast.makeText(getApplicationContext(), "Acess Denied", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		erp6.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), invitation_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				
			}
		});
		
		erp7.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), Agent_directory_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				
			}
		});
		
		erp8.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), Eventform_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				
			}
		});
		
		// Listeners are wired out of numeric order (12 before 10, 11 and 9). Each view id is tied
		// only to the screen named inside its own listener.
		erp12.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), Group_admin_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				
			}
		});
		
		erp10.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), Updateprofile_emp.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				
			}
		});
		
		erp11.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), Emp_gallery.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				
			}
		});
		
		erp9.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), Employee_job_list.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();
				startActivity(intent);
				
			}
		});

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
		// Opens the main employee screen without finishing this one, so back from there returns
		// here, unlike the items below that call finish.
		case R.id.hom:
			MainActivity1();
			return true;
		// This item is consumed and does nothing.
		case R.id.home:
			
			return true;
			
		case R.id.see:
			book();
			return true;
		case R.id.log2asdf:
			Erp();
			return true;
		case R.id.profile:
			log2();
			return true;
		case R.id.term:
			Terms_cond();
			return true;
		case R.id.log:
			log();
			
		default:
			return super.onOptionsItemSelected(item);
		}
	}
		
		private void MainActivity1() {
			Intent intent = new Intent(this, MainActivity_employee.class);
			this.startActivity(intent);
		}
		/**
		 * Opens the job list and finishes this screen, so pressing back there does not come back
		 * here.
		 */
		private void book() {
			Intent intent = new Intent(this, Employee_job_list.class);
			this.startActivity(intent);	
			this.finish();
				

			}
		
		/**
		 * Starts a fresh instance of this same screen and finishes the current one, so onCreate
		 * runs again and rereads the session preferences.
		 */
		private void Erp() {
		
			Intent intent = new Intent(this, Erp_emp2.class);
			this.startActivity(intent);
			this.finish();
		

			}
		
		private void log2() {
			
			Intent intent = new Intent(this, MyCalendarActivity_emp.class);
			this.startActivity(intent);
			this.finish();
			
			}
		
		private void Terms_cond() {
			
			Intent intent = new Intent(this, Terms_cond.class);
			this.startActivity(intent);
			this.finish();
			
			}
		
		/**
		 * Clears every key in the "REAL" file, not only the session keys, and commits
		 * synchronously. It then starts the login screen with FLAG_ACTIVITY_CLEAR_TOP, finishes,
		 * and ends the process with System.exit(0).
		 */
		private void log() {
			SharedPreferences.Editor editor = sPref.edit();
			editor.clear();
			editor.commit();
			
			Intent intent = new Intent(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			this.finish();		    
		    
		    System.exit(0);
			}
		
		/**
		 * Back always goes to the main employee screen and finishes this one, instead of returning
		 * to the previous screen on the stack.
		 */
		@Override
		public void onBackPressed() {
			
			Intent intentmn = new Intent(getApplicationContext(), MainActivity_employee.class);
			 startActivity(intentmn);
			 finish();
			
		}
	
	/**
	 * Background loader. onPreExecute shows a cancelable progress dialog on the UI thread,
	 * doInBackground makes the request off that thread, and onPostExecute dismisses the dialog.
	 * The dialog, the session id and the result list are activity fields shared with this task.
	 */
	class UserDetails extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Erp_emp2.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Loads the image urls of the current user
		 * */
		@Override
		protected String doInBackground(String... args) {
			// Rereads the user id from preferences at request time instead of reusing the value
			// loaded in onCreate.
			session_email = sPref.getString("SESSION_UID","");
			// Building Parameters
			usersList=new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			// The user id is the only request parameter, sent under the name "pid".
			param.add(new BasicNameValuePair("pid", session_email));

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(user_det,
					"GET", param);

			// Check your log cat for JSON response
			Log.d("Friend Details", json.toString());

			try {

				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any success value other than 1 leaves usersList empty, and the runnable posted
				// in that branch has an empty body.
				if (success == 1) {
					users = json.getJSONArray(TAG_USER);

					for (int i = 0; i < users.length(); i++) {
						JSONObject user = users.getJSONObject(i);
						
						// For a row whose url is "a.jpg", the result is the upload base followed
						// by "a.jpg". After the loop, profileImageUrl holds only the last row's
						// address, while usersList holds every row's address.
						profileImageUrl = IMAGE+user.getString("url");
						
						


						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();
						

						map.put("ID",profileImageUrl);
						
						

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
				// A missing or non-integer field stops processing at that row, and the rows added
				// before the failure stay in usersList.
				e.printStackTrace();
			}

			// Always returns null, so results reach the activity only through its fields.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once got all details
			pDialog.dismiss();
		}
		
		
		/**
		 * Switches the activity's tab host to the given zero-based tab index.
		 */
		public void switchTabBar(int tabNumber) {
	        tabHost.setCurrentTab(tabNumber);
	    }
	}

}
