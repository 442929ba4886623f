/*
 * An activity that shows twelve menu entries, each of which opens another screen after writing the
 * session email and type back into the "REAL" preferences file. onCreate reads both session values
 * once, binds the twelve text views and attaches one click listener to each. The options menu
 * sends the user to other screens, and its logout entry clears every preference and ends the
 * process. The inner UserDetails task fetches a JSON list for the session id and turns it into
 * image URLs. It shares pDialog, session_email, users and usersList with the activity.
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

public class Erp_agent2 extends Activity {

	/**
	 * Created in the task's onPreExecute and dismissed in its onPostExecute, so both must run on
	 * the same task instance.
	 */
	ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	/**
	 * Base address for every endpoint; user_det and url_check_user are concatenated from it once
	 * when the class initialises, so later changes to IP do not reach them.
	 */
	static String IP = "https://studio-host.example/dyna_studio";
	private static String user_det = IP +"/studio/get_inv.php";
	private static String url_check_user = IP +"/studio/check_user.php";
	/**
	 * JSON keys read in UserDetails: TAG_SUCCESS holds the integer status and TAG_USER the array
	 * of entries.
	 */
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	Bitmap bitmap;
	private int index = 0;
	
	TextView erp1,erp2,erp3, erp4, erp5, erp6, erp7, erp8,erp9,erp10,erp11,erp12,price,sqft,ybuild,dis,loc,bed,bath;
	String session_email = "";
	String session_type = "";
	SharedPreferences sPref;
	JSONParser jParser = new JSONParser();
	JSONArray users = null;
	 private PopupWindow pwindo;
	 
	 TabHost tabHost;
	 ViewFlipper viewFlipper;
	 TextView Next,Previous;
	 EditText email,password;

	    String phone;
	 	String subject;
	 	String emailAddress;
	 	String address;
	 	String addressDetail;	 	
	 	String mobile, postalCode, typeName,em;
	    String name;
	    String nickname;
	    String sex;
	    String profileImageUrl;

		/**
		 * Rebuilt on every UserDetails run; each map has the single key "ID" holding a full image
		 * URL.
		 */
		ArrayList<HashMap<String, Object>> usersList;
		/**
		 * Instance field built from IP at construction; each entry's "url" value is appended to
		 * it.
		 */
		String IMAGE = IP+ "/studio/upload/";
		ImageView image,delete,prof_pic,btnClosePopup;		
		List<String> imageURLs;
		
		 String Type=null;
		 Spinner typ;
		 Button login;
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.erp_agent);		
		// Both keys default to an empty string when absent, so a missing session gives empty
		// values rather than null.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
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
		 
		 // Every listener follows the same pattern: it re-commits the session values loaded in
		 // onCreate, then starts its target screen. commit writes synchronously, so the next
		 // activity can read the values from the same file. This screen is not finished, so Back
		 // returns here.
		 erp1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), About_admin_agent.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	
		 
		 erp2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), Features2.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	
		 
		 erp3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), grid_agent.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	
		 
		 erp4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), Package_lis_agent.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	
		 
		 erp5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), Agentmain_packageview.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	
		 
		 erp6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), invitation_agent.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	
		 
		 erp7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), Group_agent.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	
		 
		 erp8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), Eventform_agent.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	

		 erp9.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), Updateprofile_agent.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	
		 
		 erp10.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), About_agent.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	
		 
		 erp11.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), Features_agent.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	
		 
		 erp12.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					Intent i = new Intent(Erp_agent2.this.getBaseContext(), Agent_gallery.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
		    		sPref.edit().putString("SESSION_TYPE", session_type).commit();	 
					startActivity(i);
				}										
			});	
	}
	
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main, menu);
	        return super.onCreateOptionsMenu(menu);
	    }
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Each case returns true to mark the item handled; R.id.home is consumed with no
	        // action.
	        switch (item.getItemId()) {
	        case R.id.hom:
	        	MainActivity1();
	            return true;
	        case R.id.home:
	        	return true;
	        case R.id.see:
	        	book();
	        	return true;
	        case R.id.log:
	        	// log ends with System.exit(0), so the return below it is not reached in normal
	        	// operation.
	        	log();
	        	return super.onOptionsItemSelected(item);
	        // Starts a fresh instance of this same activity and finishes the current one, which
	        // reloads the menu.
	        case R.id.log2asdf:
	        	Erp();
	            return true;
	        case R.id.profile:
	        	log2();
	        	return true;
	        case R.id.term:
	        	Terms_cond();
	        	return true;
	       
	        default:
	            return super.onOptionsItemSelected(item);
	        }            
	    }
	 
	 /**
	  * Unlike the helpers below, this one does not call finish, so the current screen stays on the
	  * back stack.
	  */
	 private void MainActivity1() {
			Intent main1 = new Intent(this, MainActivity_agent.class);
			startActivity(main1);
		}
	 /**
	  * book, Erp, log2 and Terms_cond each start their target and then finish this activity, so
	  * Back from the target skips this menu.
	  */
	 private void book() {

			Intent see = new Intent(this, Package_lis_agent.class);
			startActivity(see);
			finish();
		}
	 private void Erp() {

			Intent erp = new Intent(this, Erp_agent2.class);
			startActivity(erp);
			finish();
		}
	 
	 private void log2() {

			Intent erp = new Intent(this, MyCalendarActivity_agent.class);
			startActivity(erp);
			finish();
		}

		

		 private void Terms_cond() {

				Intent erp = new Intent(this, Terms_cond.class);
				startActivity(erp);
				finish();
			}
		 
		 /**
		  * clear removes every key in "REAL", not just the two session keys, before the login
		  * screen is shown.
		  */
		 private void log() {
			  SharedPreferences.Editor edit = sPref.edit();

			  edit.clear();
			  edit.commit();
				Intent log = new Intent(this, LoginActivity.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, if a LoginActivity is already in the task, the
				// activities above it are removed instead of stacking a new copy.
				log.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				startActivity(log);
				finish();
				// Terminates the whole process after finish, so no other activity of the app stays
				// alive in memory.
				System.exit(0);
			}
	 /**
	  * Closes this screen directly without any confirmation or extra handling.
	  */
	 @Override
		public void onBackPressed() {
			finish();
		}
	 
	 
	 /**
	  * Background loader: onPreExecute and onPostExecute run on the UI thread and bracket
	  * doInBackground, which runs on a worker thread and fills usersList. The String result is
	  * always null and is not used.
	  */
	 class UserDetails extends AsyncTask<String, String, String> {


			 @Override
		        protected void onPreExecute() {
		            super.onPreExecute();
		            pDialog = new ProgressDialog(Erp_agent2.this);
		            pDialog.setMessage("Loading...");
		            pDialog.setIndeterminate(false);
		            // Cancelable, so the user can dismiss the dialog; onPostExecute still calls
		            // dismiss on it later.
		            pDialog.setCancelable(true);
		            pDialog.show();
		        }
			@Override
			protected String doInBackground(String... params) {
						
				// Re-read here rather than relying on onCreate, so the request uses the value
				// currently stored in preferences.
				session_email = sPref.getString("SESSION_UID", "");		
				
				usersList = new ArrayList<HashMap<String, Object>>();
				
				    List<NameValuePair> param = new ArrayList<NameValuePair>();
					// The session email is sent as the "pid" parameter of a GET request to
					// user_det.
					param.add(new BasicNameValuePair("pid", session_email));
					JSONObject json = jsonParser.makeHttpRequest(user_det,
								"GET", param);
				
				// Check your log cat for JSON reponse
				Log.d("Friend Details", json.toString());				
				try {					
					// json success tag
					int success = json.getInt(TAG_SUCCESS);
					// Any status other than 1 leaves usersList empty and users unchanged.
					if (success == 1) {						
						users = json.getJSONArray(TAG_USER);						
						for (int i = 0; i < users.length(); i++) {
							JSONObject c = users.getJSONObject(i);
							// Worked example: a "url" value of "a.jpg" gives IP +
							// "/studio/upload/a.jpg". The field is overwritten on each pass, so
							// after the loop it holds the last entry's URL.
							profileImageUrl = IMAGE + c.getString("url");							
							
							HashMap<String, Object> map = new HashMap<String, Object>();													
							map.put("ID", profileImageUrl);	
							
							
							// adding HashList to ArrayList
							usersList.add(map);
														
						}
						
					} else {
						runOnUiThread(new Runnable() {
							public void run() {
								
							}
						});

					}
				} catch (JSONException e) {
					// A JSONException part way through the array leaves the entries added before
					// it in usersList; the task still completes and dismisses the dialog.
					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(String file_url) {
				// Runs whether the request succeeded or not, so the dialog always closes once
				// doInBackground returns.
				pDialog.dismiss();
			}		
		
			/**
			 * Selects the tab at the given zero-based index through the activity's tabHost field.
			 */
			public void switchTabBar(int id) 
			{
				tabHost.setCurrentTab(id);
			}	
		}
	 
	
}
