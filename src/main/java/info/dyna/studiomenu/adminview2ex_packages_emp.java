/*
 * Shows a list of package entries, each with a name and a picture, fetched from a server script
 * using ten values passed in by the launching screen. onCreate reads those values and the session
 * from the "REAL" shared preferences, then wires four buttons that open related screens with the
 * same values. It then starts LoadAllProducts. That task builds usersList on a worker thread, and
 * its onPostExecute hands the list to CustomListAdapter11 on the UI thread, so usersList is only
 * complete once the task ends. Options menu items open other screens or log out by clearing the
 * stored preferences.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListActivity supplies getListView and setListAdapter, which the load task uses to show its rows.
 */
public class adminview2ex_packages_emp extends ListActivity {

	String tit;
	private ProgressDialog pDialog;
	Bitmap bitmap;
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	
	SharedPreferences sPref;
	String session_email ="";
	String session_type ="";
	ImageButton sharingButton;
	
	String bac; 
	TextView text;
	Button home, back12,dialerButton,func,calen;
	/**
	 * Static fields are set before instance fields, so IP already holds its value here even though
	 * it is declared further down.
	 */
	private String PRE_IMAGE = IP+"/studio/upload/";
	ImageView edit1,edit2, back,image;
	TextView name;
	 private String pcid;
	private String title;
	private String title12;
	/**
	 * These hold the MIDAS1 to MIDAS10 extras, which are forwarded unchanged to the next screens
	 * and sent to the server as exas1 to exas10.
	 */
	private String extra1,extra2,extra3,extra4,extra5,extra6,extra7,extra8,extra9,extra10;
	ArrayList<HashMap<String, Object>> usersList1;
	String get_name;
	/**
	 * Rows built by the load task, one map per entry with the keys PIC and NAME, and a fresh list
	 * on every run.
	 */
	ArrayList<HashMap<String, Object>> usersList;

	ListView lv;
	String session_uid, prf;
	

	// propertys JSONArray
	JSONArray users = null;
	ImageView profile;
	
	/**
	 * Base for both url_all_properties and PRE_IMAGE, which append their own paths to it.
	 */
	static String IP = "https://backend.example/studio_app";
	
	JSONParser jsonParser = new JSONParser();

	// package list url
	private static String url_all_properties = IP + "/studio/userview2ex_packages.php";

	/**
	 * Read as an int from the response, and only the value 1 leads to parsing any rows.
	 */
	private static final String TAG_SUCCESS = "success";
	
	private static final String TAG_USER = "users";
	/**
	 * Key of the JSON array that holds the rows to list.
	 */
	private static final String TAG_PRO = "properties";
	
	
	
@Override
	    
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.admin_e_services);
	        // Relaxes StrictMode for this thread, so checks such as network or disk access on the
	        // main thread are not reported.
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	        getActionBar();
	        getOverflowMenu();
	        
	        // A missing key yields an empty string, and session_email is filled from SESSION_UID,
	        // not from an email key.
	        sPref = getSharedPreferences("REAL",MODE_PRIVATE);
			session_type = sPref.getString("SESSION_TYPE", "");
			session_email = sPref.getString("SESSION_UID", "");
			
			// getExtras() returns null when the intent has no extras, so every caller must launch
			// this screen with extras attached.
			title12=getIntent().getExtras().getString("MID");
			tit=getIntent().getExtras().getString("MMIDAS");
			
			pcid=getIntent().getExtras().getString("MIDAS");
			extra1=getIntent().getExtras().getString("MIDAS1");
			extra2=getIntent().getExtras().getString("MIDAS2");
			extra3=getIntent().getExtras().getString("MIDAS3");
			extra4=getIntent().getExtras().getString("MIDAS4");
			extra5=getIntent().getExtras().getString("MIDAS5");
			extra6=getIntent().getExtras().getString("MIDAS6");
			extra7=getIntent().getExtras().getString("MIDAS7");
			extra8=getIntent().getExtras().getString("MIDAS8");
			extra9=getIntent().getExtras().getString("MIDAS9");
			extra10=getIntent().getExtras().getString("MIDAS10");
			image=(ImageView)findViewById(R.id.pic123);
			name = (TextView) findViewById(R.id.name);
			dialerButton = (Button)findViewById(R.id.extras);
			func =(Button)findViewById(R.id.fun);
			home = (Button) findViewById(R.id.hom1);
			back12 = (Button) findViewById(R.id.even);
			calen = (Button) findViewById(R.id.calendar);
		
			
			// Opens adminview1_packages_emp with every value this screen received, so that screen
			// works on the same package.
			home.setOnClickListener(new View.OnClickListener() {
		 
		        public void onClick(View v) {
		            Intent launch = new Intent(getApplicationContext(),
		                    adminview1_packages_emp.class);
		            launch.putExtra("MID", title12);
		            launch.putExtra("MMIDAS", tit);
					launch.putExtra("MIDAS", pcid);
					launch.putExtra("MIDAS1", extra1);
					launch.putExtra("MIDAS2", extra2);
					launch.putExtra("MIDAS3", extra3);
					launch.putExtra("MIDAS4", extra4);
					launch.putExtra("MIDAS5", extra5);
					launch.putExtra("MIDAS6", extra6);
					launch.putExtra("MIDAS7", extra7);
					launch.putExtra("MIDAS8", extra8);
					launch.putExtra("MIDAS9", extra9);
					launch.putExtra("MIDAS10", extra10);
		            startActivity(launch);
		        }
		    });
			
			// Relaunches this same screen with identical extras, which runs the list load again.
			dialerButton.setOnClickListener(new View.OnClickListener() {
				 
		        public void onClick(View v) {
		            Intent launch = new Intent(getApplicationContext(),
		                    adminview2ex_packages_emp.class);
		            launch.putExtra("MID", title12);
		            launch.putExtra("MMIDAS", tit);
		            launch.putExtra("MIDAS", pcid);
					launch.putExtra("MIDAS1", extra1);
					launch.putExtra("MIDAS2", extra2);
					launch.putExtra("MIDAS3", extra3);
					launch.putExtra("MIDAS4", extra4);
					launch.putExtra("MIDAS5", extra5);
					launch.putExtra("MIDAS6", extra6);
					launch.putExtra("MIDAS7", extra7);
					launch.putExtra("MIDAS8", extra8);
					launch.putExtra("MIDAS9", extra9);
					launch.putExtra("MIDAS10", extra10);
		            startActivity(launch);
		        }
		    });
			
			// Sends title12 under the key IDAS instead of MID, plus MMIDAS, and leaves out the ten
			// extras.
			back12.setOnClickListener(new View.OnClickListener() {
				 
		        public void onClick(View v) {
		            Intent launch = new Intent(getApplicationContext(),
		                    adminview_packages_emp.class);
		            launch.putExtra("IDAS",title12);
		            launch.putExtra("MMIDAS", tit);
		            startActivity(launch);
		        }
		    });
	   
			// Opens adminview_fundet_packages_emp with the full set of extras.
			func.setOnClickListener(new View.OnClickListener() {
				 
	            public void onClick(View v) {
	                Intent i2 = new Intent(getApplicationContext(),
	                        adminview_fundet_packages_emp.class);
	                i2.putExtra("MID",title12);
	                i2.putExtra("MIDAS", pcid);
	                i2.putExtra("MMIDAS", tit);
	            	i2.putExtra("MIDAS1", extra1);
	    			i2.putExtra("MIDAS2", extra2);
	    			i2.putExtra("MIDAS3", extra3);
	    			i2.putExtra("MIDAS4", extra4);
	    			i2.putExtra("MIDAS5", extra5);
	    			i2.putExtra("MIDAS6", extra6);
	    			i2.putExtra("MIDAS7", extra7);
	    			i2.putExtra("MIDAS8", extra8);
	    			i2.putExtra("MIDAS9", extra9);
	    			i2.putExtra("MIDAS10", extra10);
	                startActivity(i2);
	            }
	        });	

			// Loading products in Background Thread
			new LoadAllProducts().execute();
			
	        // Get listview
			lv = getListView();
	}
	
	  private void getOverflowMenu() {
		  }

		  
		    

		    @Override
		    public boolean onCreateOptionsMenu(Menu menu) {

		        // Inflate the menu; this adds items to the action bar if it is present.
		        getMenuInflater().inflate(R.menu.main3, menu);
		       
		        return super.onCreateOptionsMenu(menu);
		    }

		    @Override
		    public boolean onOptionsItemSelected(MenuItem item) {
		        // Starts as true, so each handled item reports the click as consumed, and
		        // R.id.home is consumed without doing anything.
		        boolean ret= true;
		        switch(item.getItemId()){ 
		        case R.id.home :
		        	break;
		        case R.id.hom :
		        	MainActivity1();
		        	break;
		        case R.id.see :
		        	book();
		        	break;
		        case R.id.log2asdf :
		        	Erp();
		        	break;
		        case R.id.profile :
		        	log2();
		        	break;
		        case R.id.term :
		        	Terms_cond();
		        	break;
		        case R.id.log :
		        	log();
		        default:
		        	ret= super.onOptionsItemSelected(item);
		        }
		    	
		       	return ret;
		    }
		    
		    private void MainActivity1() {
		    	Intent j = new Intent(this,MainActivity_employee.class);
		    			startActivity(j);
		    		}
		    		
		    /**
		     * book, Erp, log2 and Terms_cond each finish this screen after starting their target,
		     * while MainActivity1 leaves it on the back stack.
		     */
		    private void book() {
		    	Intent s = new Intent(this,Employee_job_list.class);
		    			startActivity(s);
		    			finish();
		    		}
		    private void Erp() {
		    	Intent s = new Intent(this,Erp_emp2.class);
		    			startActivity(s);
		    			finish();
		    		}

			

		    
		    
		 private void log2() {
				Intent mnh = new Intent(this,MyCalendarActivity_emp.class);
						startActivity(mnh);
						finish();
					}
		 
			
			private void Terms_cond() {
				Intent mm = new Intent(this,Terms_cond.class);
						startActivity(mm);
						finish();
			
		    		}
		 
		 
		    
		    private void log() {
		    	
		    	    // Clearing the editor removes every stored key, session values included, and
		    	    // commit writes the change synchronously before the process exits below.
		    	    SharedPreferences.Editor editor = sPref.edit();
						editor.clear();
						editor.commit();
						Intent intent = new Intent(this, LoginActivity.class);
						// FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity to the front
						// and removes the activities above it in the task.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						 startActivity(intent);
						  finish();
						  System.exit(0);
		  		}
		    

		    @Override
		    public void onBackPressed() {
		     // super ends this screen, then adminmain_packageview_emp is opened with CLEAR_TOP so
		     // any older instance is reused.
		     super.onBackPressed();
		     Intent i= new Intent(this,adminmain_packageview_emp.class);
		     i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		      startActivity(i);
		      finish();
		    }
	/**
	 * Background Async Task to Load all propertys by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(adminview2ex_packages_emp.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the dialog stays on screen until onPostExecute or onDestroy
			// dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All propertys from url
		 * */
		protected String doInBackground(String... args) {
			// Reads the session value again, although the request below does not send it.
			session_email = sPref.getString("SESSION_UID", "");
			usersList = new ArrayList<HashMap<String, Object>>();
			// Building Parameters
	        List<NameValuePair> params = new ArrayList<NameValuePair>();
            // One parameter per extra, in order, and a missing extra is sent with a null value.
            params.add(new BasicNameValuePair("exas1",extra1));
            params.add(new BasicNameValuePair("exas2",extra2));
            params.add(new BasicNameValuePair("exas3",extra3));
            params.add(new BasicNameValuePair("exas4",extra4));
            params.add(new BasicNameValuePair("exas5",extra5));
            params.add(new BasicNameValuePair("exas6",extra6));
            params.add(new BasicNameValuePair("exas7",extra7));
            params.add(new BasicNameValuePair("exas8",extra8));
            params.add(new BasicNameValuePair("exas9",extra9));
            params.add(new BasicNameValuePair("exas10",extra10));

			 // A null response returns null at once, so onPostExecute shows no toast and sets an
			 // empty list.
			 JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			 if (json == null) return null;
			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any other success value leaves usersList empty without reporting an error.
				if (success == 1) {
					// products found
					// Getting Array of propertys
					users = json.getJSONArray(TAG_PRO);

					// looping through All propertys
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						String namer = c.getString("name1");
						// Prefixes the file name, so a pic1 of "a.jpg" becomes PRE_IMAGE followed
						// by "a.jpg".
						String pic = PRE_IMAGE + c.getString("pic1");
							
						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();

						// adding each child node to HashMap key => value
						
						map.put("PIC", pic);
						map.put("NAME", namer);
						
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				// Clears rows added before the failure and returns "error", which makes
				// onPostExecute show the toast.
				e.printStackTrace();
				usersList.clear();
				return "error";
			}

			return null;
		}

		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all propertys
			pDialog.dismiss();
			// Only the JSON error path returns a non-null value, so only that path shows this
			// message.
			if (file_url != null) {
				Toast.makeText(adminview2ex_packages_emp.this, "Could not load the list", Toast.LENGTH_LONG).show();
			}
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				
				// Builds a new adapter over usersList on every run and replaces any earlier
				// adapter.
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					CustomListAdapter11 adapter = new CustomListAdapter11(
							adminview2ex_packages_emp.this, usersList);

					// Setting the adapter on the ListView
					setListAdapter(adapter);
					
				}
			});

		}

	}
	

	@Override
	protected void onDestroy() {
		// Dismisses the dialog if the screen is destroyed mid-load, for example on rotation, so
		// its window is not left attached to a dead activity.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
