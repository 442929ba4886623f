/*
 * A screen that shows one package's details and its list of items, found by the package id it
 * receives in its launching intent. onCreate reads the session from the "REAL" preferences and
 * copies the intent extras into fields. The buttons pass those same values on to related screens.
 * It then starts two AsyncTasks that send the same id to two endpoints: LoadAllProducts fills the
 * name and price views from the first returned record. LoadAllProducts1 builds usersList from
 * every record and hands it to CustomListAdapter18 in onPostExecute.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class adminview1_packages extends ListActivity implements View.OnTouchListener  {

	Bitmap bitmap, bitmap1, bitmap2;
	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	CustomListAdapter18  customListAdapter;
	static String IP = "https://backend.example/studio_app";
	ViewFlipper imageViewFlipper;
	/**
	 * pcid is the package id sent to both endpoints as the packidam parameter. The extraN values
	 * are only carried through and attached again to outgoing intents.
	 */
	private String pcid,extra1,extra2,extra3,extra4,extra5,extra6,extra7,extra8,extra9,extra10;
	TextView label1;
	String phone, advert, packText;
	TextView label2;
	TextView label3;
	String status;
	TextView label4;
	TextView label5;
	TextView label6;
	TextView label7;
	TextView label8;
	String message;
	String e, o, p, prf;
	TextView label9;
	TextView label10;
	ViewFlipper flipper;
	Button dialerButton, func, home, back,calen;
	Button search;
	ImageView img1, img2, img3;
	TextView packNameView, priceView;
	String packName, price;
	TextView textView;
	boolean enable_search = false;
	 
	// url to get all products list
	 
	private static String url_all_properties = IP+"/studio/userview1_package.php";
	private static String url_all_properties1 = IP+"/studio/userview1_package2.php";
	// JSON Node names
  
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";
	
	private float lastX;
	private String PRE_IMAGE = IP+"/studio/upload/";
	private String PRE_IMAGE1 = IP+"/studio/upload/";
	private String PRE_IMAGE2 = IP+"/studio/upload/";
	private int index = 0;
	JSONArray users = null ;
	int mFlipping=0;
	ListView lv;
	ListView mv;
	Button mPreviousButton;
	Button mNextButton;
	Button mButton;
	SharedPreferences sPref ;
	private String tit,title12;
	String session_email = "" ;
	String session_type = "" ;
	View view ;
	Runnable runnable ;
	 
	List<String> imageURLs;
	 
	Handler handler;
	String picture,picture1,picture2;
	ArrayList<HashMap<String, Object>> usersList1;
	/**
	 * Replaced by a new list on every run of LoadAllProducts1 and read by the adapter once that
	 * task finishes.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adminview1_packages);
		
		// The permissive thread policy allows network calls on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 

		// The same preferences file is wiped in log(), so both session values fall back to empty
		// strings after logout.
		sPref  = getSharedPreferences("REAL",MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", ""); 
		
		// When the activity is started without extras, title12, tit, pcid and every extraN stay
		// null, and null is what gets forwarded and sent as packidam.
		if(getIntent().getExtras() != null){ 
			title12 = getIntent().getExtras().getString("MID");
			
			tit = getIntent().getExtras().getString("MMIDAS");
			pcid = getIntent().getExtras().getString("MIDAS");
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
		}
		
		dialerButton = (Button)findViewById(R.id.extras);
		func = (Button)findViewById(R.id.fun);
		home= (Button)findViewById(R.id.hom1); 
		back = (Button)findViewById(R.id.even);
		calen = (Button)findViewById(R.id.calendar);
	
		// Starts a new copy of this same screen with the current extras, which runs both requests
		// again for the same package.
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
	
				Intent intent = new Intent(getApplicationContext(), adminview1_packages.class);
				intent.putExtra("MID", title12);
				intent.putExtra("MMIDAS", tit);
				intent.putExtra("MIDAS", pcid);
				intent.putExtra("MIDAS1", extra1);
				intent.putExtra("MIDAS2", extra2);
				intent.putExtra("MIDAS3", extra3);
				intent.putExtra("MIDAS4", extra4);
				intent.putExtra("MIDAS5", extra5);
				intent.putExtra("MIDAS6", extra6);
				intent.putExtra("MIDAS7", extra7);		
				intent.putExtra("MIDAS8", extra8);
				intent.putExtra("MIDAS9", extra9);		
				intent.putExtra("MIDAS10", extra10);
				startActivity(intent);
			}
		});
		
		dialerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), adminview2ex_packages.class);
				intent.putExtra("MID", title12);
				intent.putExtra("MMIDAS", tit);
				intent.putExtra("MIDAS", pcid);
				intent.putExtra("MIDAS1", extra1);
				intent.putExtra("MIDAS2", extra2);
				intent.putExtra("MIDAS3", extra3);
				intent.putExtra("MIDAS4", extra4);
				intent.putExtra("MIDAS5", extra5);
				intent.putExtra("MIDAS6", extra6);
				intent.putExtra("MIDAS7", extra7);		
				intent.putExtra("MIDAS8", extra8);
				intent.putExtra("MIDAS9", extra9);		
				intent.putExtra("MIDAS10", extra10);
				startActivity(intent);
			}
		});
		
		// The previous screen receives title12 under the key IDAS, not MID, together with tit
		// only.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), adminview_packages.class);
				intent.putExtra("IDAS", title12);
				intent.putExtra("MMIDAS", tit);
				startActivity(intent);
			}
		});
		
		
		func.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent2= new Intent(getApplicationContext(), adminview_fundet_packages.class);
				intent2.putExtra("MID", title12);
				intent2.putExtra("MMIDAS", tit);
				intent2.putExtra("MIDAS", pcid);
				intent2.putExtra("MIDAS1", extra1);
				intent2.putExtra("MIDAS2", extra2);
				intent2.putExtra("MIDAS3", extra3);
				intent2.putExtra("MIDAS4", extra4);
				intent2.putExtra("MIDAS5", extra5);
				intent2.putExtra("MIDAS6", extra6);
				intent2.putExtra("MIDAS7", extra7);		
				intent2.putExtra("MIDAS8", extra8);
				intent2.putExtra("MIDAS9", extra9);		
				intent2.putExtra("MIDAS10", extra10);
				startActivity(intent2);
				
			}
			 
		});

		lv = getListView();
		 
		// Loading products in Background Thread
		new LoadAllProducts().execute();
		// The two tasks run independently and may finish in either order. Only the second shows
		// the progress dialog, so the header views may fill in before or after the dialog closes.
		new LoadAllProducts1().execute();
		 
	}
	
@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	 // Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	}
	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Every listed id returns true, so the event is consumed. R.id.home does nothing yet still
		// counts as handled. Any other id goes to the superclass.
		switch(item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			break;
		case R.id.home:
			break;
		case R.id.see:
			pack();
			break;
		 
		case R.id.profile:
			MyCalendarActivity();
			break;
		case R.id.term:
			Terms_cond();
			break;
		case R.id.log2asdf:
			Erp();
			break;
		case R.id.log:
			log();
			//do logout
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	} 
	/**
	 * Unlike the other menu targets, this does not call finish(), so this screen stays on the back
	 * stack under MainActivity.
	 */
	private void MainActivity1() {
		Intent intent = new Intent(this, MainActivity.class);  
		startActivity(intent);
	}
	
	private void pack() {
		Intent intent = new Intent(this, adminmain_packageview.class);  
		startActivity(intent);
		finish();
	}
	
	private void Erp() {
		Intent intent = new Intent(this, Erpadmin2.class);  
		startActivity(intent);
		finish();
	}
	
	private void MyCalendarActivity() {
		Intent intent = new Intent(this, MyCalendarActivity_admin.class);  
		startActivity(intent);
		finish();
	}
	
	private void Terms_cond() {
		Intent intent = new Intent(this, Terms_cond.class);  
		startActivity(intent);
		finish();
	}
	
	/**
	 * Clears every stored preference, including both session keys, and opens the login screen with
	 * FLAG_ACTIVITY_CLEAR_TOP. It then finishes this activity and ends the process with
	 * System.exit(0).
	 */
	private void log() {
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
	 * Returning false means a touch is never consumed here, so other handlers still receive it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	 
	
	/**
	 * super.onBackPressed() finishes this activity first. The package overview is then started
	 * with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is brought forward.
	 */
	@Override
	public void onBackPressed() { 
		super.onBackPressed(); 
		Intent intent = new Intent(this,adminmain_packageview.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(intent); 
		finish();
	} 

	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String , String > {
 
	    /**
	     * The view lookups and the request happen on the worker thread, but the parsing and setText
	     * are posted to the UI thread. The method therefore returns null once the request ends, and
	     * the empty onPostExecute runs after the posted runnable has shown the data.
	     */
	    protected String doInBackground(String... args) {
	    
			session_email = sPref.getString("SESSION_UID", ""); 
			 packNameView = (TextView) findViewById(R.id.pack_name);
			 priceView = (TextView) findViewById(R.id.price);
			 label1 = (TextView) findViewById(R.id.textView1);
			 label2 = (TextView) findViewById(R.id.textView2);
			 label3 = (TextView) findViewById(R.id.textView3);
			
			 // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Sends the package id taken from the intent, the same value that
            // LoadAllProducts1 sends.
            params.add(new BasicNameValuePair("packidam", pcid));
			
            // getting JSON string from URL
            final JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);

			runOnUiThread(new Runnable() { 
				public void run() {

					   if(json!=null){
						 // Check your log cat for JSON reponse
			               Log.d("All Products: ", json.toString());
			               
			        try {
			            // Checking for SUCCESS TAG
			            int success = json.getInt(TAG_SUCCESS);
			            
			       
							if (success == 1) {
								// products found
								// Getting Array of users
								JSONArray users = json.getJSONArray(TAG_PRO);
								if (users.length() == 0) return;
								
									Log.d("Friend Details inside success", json.toString());
									
									// only the first entry is shown
									JSONObject c = users.getJSONObject(0); 
									
									packNameView = (TextView) findViewById(R.id.pack_name);
									priceView = (TextView) findViewById(R.id.price);
									
									// Storing each json item in variable
									String packName = c.getString("pack");
									String price = c.getString("price1");
								
									packNameView.setText(packName);
									priceView.setText(price);
				              }
			        } catch (JSONException e) {
			            e.printStackTrace();
			            Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();
			        }
			   
				}

			 else {

				   // This code is already running on the UI thread, so runOnUiThread runs the
				   // toast immediately instead of queuing it.
				   runOnUiThread(new Runnable() {
					   public void run() {
				                 	   	 
					   Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show();

				       
				   }  });
				  
			  }
				}
			});

			return null;
		}

	    protected void onPostExecute(String file_url) {
	    } 
	  
	} 
	
	/**
	 * Does all its work on the worker thread, unlike LoadAllProducts. The rows it gathers in usersList
	 * are bound to the list only in onPostExecute, after the dialog is dismissed.
	 */
	class LoadAllProducts1 extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread
		 * Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
		                   // The dialog cannot be cancelled by the user. It is closed only in
		                   // onPostExecute, which follows every return path of doInBackground.
		                   super.onPreExecute();
			pDialog = new ProgressDialog(adminview1_packages.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
	* getting All products from url
	* */
	protected String doInBackground(String... args) {
		session_email = sPref.getString("SESSION_UID", ""); 
		  // A new list is made on every run, so a failed or empty response yields an empty list
		  // and never leftover rows from an earlier load.
		  usersList = new ArrayList<HashMap<String, Object>>();
					
		// Building Parameters
	    List<NameValuePair> params = new ArrayList<NameValuePair>();
	    params.add(new BasicNameValuePair("packidam", pcid));
		
	    // getting JSON string from URL
	    JSONObject json = jParser.makeHttpRequest(url_all_properties1, "GET", params);

	    // no response, leave the list empty
	    if (json == null) {
	        // Returning early still reaches onPostExecute, which dismisses the dialog and binds
	        // the empty list.
	        return null;
	    }
	               
	    // Check your log cat for JSON reponse
	    Log.d("All Products: ", json.toString());
		 
	    try {
            // Checking for SUCCESS TAG
            int success = json.getInt(TAG_SUCCESS);
            
          // Any success value other than 1 leaves usersList empty.
          if (success == 1) {
				// products found
				// Getting Array of users
				users = json.getJSONArray(TAG_PRO);
				
				// looping through All users
				for (int i = 0; i < users.length(); i++) {
					// Each record must contain both pack1 and pack2. A missing key throws and
					// stops the loop, but rows already added are kept. For example, with three
					// records where the second lacks pack2, the list ends up with one row.
					JSONObject c = users.getJSONObject(i);
							
	            String packer1 = c.getString("pack1");
				String pack2 = c.getString("pack2");
				
				// creating new HashMap
				HashMap<String, Object> map = new HashMap<String, Object>();
							
				// adding each child node to HashMap key => value
				map.put("PACKER", packer1);
				// Each row map stores pack1 under PACKER and pack2 under NAME.
				map.put("NAME", pack2);
				
				// adding HashList to ArrayList
				usersList.add(map);
			
				
				}
				}
            }
	        catch (JSONException e) {
	            e.printStackTrace();
	            return e.toString();
	        }

	    return null;
	}

	/**
	 * After completing background task Dismiss the
	 * progress dialog
	 * **/
	protected void onPostExecute(String file_url) {
		
               pDialog.dismiss();
               if (file_url != null) {
                   Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
               }
	            
                // onPostExecute already runs on the UI thread, so this runnable runs right away.
                runOnUiThread(new Runnable() {
	    		public void run() {
	    		
	                   // Each load builds a new adapter, which replaces any adapter set earlier on
	                   // this ListActivity.
	                   customListAdapter = new CustomListAdapter18(adminview1_packages.this ,usersList);
                       
				         setListAdapter(customListAdapter);
		       
	    		} 
	    	});
	    	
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
