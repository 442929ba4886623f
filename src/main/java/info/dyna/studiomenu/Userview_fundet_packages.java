/*
 * Shows a list of function details for one package, fetched from a web endpoint and formatted for
 * display. onCreate reads the session from the "REAL" preferences and the IDAS and IDAMR intent
 * extras, wires the navigation views and starts LoadAllProducts. That task sends IDAMR as exas1
 * and turns each returned row into a map with NAME, DAT, FSTAT and FENTAT. It converts the start
 * and end times to AM/PM labels along the way, and its post-step hands the maps to
 * CustomListAdapter13. The next view, the extras button and the back key all return to
 * Userview_packages, passing IDAS on and IDAMR as MMIDAS; menu items open other screens or log
 * out.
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

public class Userview_fundet_packages extends ListActivity {
	// Progress Dialog
	private ProgressDialog pDialog;
	Bitmap bitmap;
	/**
	 * Base address used when the class initializes PRE_IMAGE and url_all_properties, so changing
	 * it moves both.
	 */
	static String IP ="https://backend.example/studio_api";
	// products JSONArray
	JSONArray users = null;
	SharedPreferences sPref;
	/**
	 * Working fields for the time conversion, overwritten for every row by doInBackground; after
	 * the loop they hold the last row's values.
	 */
	String startTimeRaw,startTimeText,startHour,startSuffix,formattedStartTime,endHour,endSuffix,sp1,endTimeRaw,formattedEndTime,endTimeText;
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	JSONParser jsonParser = new JSONParser();
	ListView lv;
	ImageView image;
	ImageView edit1;
	ImageView edit2;
	String session_uid;
	String session_email = "";
	String session_type = "";
	Button search,calen;
	
	Button back12;
	
	ImageButton sharingButton;
	Button home;
	String backText;
	TextView text;
	Button func;
	String profileText;
	Button dialerButton;
	TextView name;
	private String extra8;
	private String extra1;
	private String extra2;
	private String extra3;
	private String extra4;
	private String extra5;
	String get_name;
	private String PRE_IMAGE=IP+"/studio/upload/";
	private String extra6;
	private String extra7;
	private String pcid;
	private String extra9;
	private String extra10;
	private String title,title12;
	ImageView profile,next;
	
	Button back;
	/**
	 * usersList is filled on the background thread and read in onPostExecute, which runs only
	 * after doInBackground returns.
	 */
	ArrayList<HashMap<String, Object>> usersList,usersList1;
	// url to get the function details list
	private static String url_all_properties = IP+"/studio/adminview_fundetails.php";
	private String title129;
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
    private static final String TAG_PRO = "properties";
    String output;
    String output1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userview_fundetails);
		// permitAll switches off every StrictMode check for the main thread, so disk or network
		// calls made there are not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		
		getActionBar();
     getOverflowMenu();
		
		   // The same preferences file is wiped by log(), so after a logout both session values
		   // read back as empty strings.
		   sPref = getSharedPreferences("REAL",
					MODE_PRIVATE);
			 session_type = sPref.getString("SESSION_TYPE",
						""); 
				session_email = sPref.getString("SESSION_UID",
						"");
				
				// Without extras, title12 and title129 stay null; title129 is then sent as the
				// exas1 value and forwarded as MMIDAS.
				if (getIntent().getExtras() != null){
				     title12 = getIntent().getExtras().getString("IDAS");
				     title129 = getIntent().getExtras().getString("IDAMR");
				}
		 	
		      image=(ImageView)findViewById(R.id.pic123);
		           name=(TextView)findViewById(R.id.name);
		     dialerButton = (Button) findViewById(R.id.extras);
		       func = (Button) findViewById(R.id.fun);
		 	home = (Button) findViewById(R.id.hom1);
		 	back12 = (Button) findViewById(R.id.even);
		 	calen=(Button)findViewById(R.id.calendar);
		 	next = (ImageView) findViewById(R.id.plef);
		     
		 	// Goes back to the packages screen, passing IDAS on unchanged and IDAMR under the new
		 	// key MMIDAS, then finishes this screen.
		 	next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent inb = new Intent(getApplicationContext(),
							Userview_packages.class);
					inb.putExtra("IDAS",title12);
					inb.putExtra("MMIDAS",title129);
					startActivity(inb);
					finish();
				}
			});
		 	// R.id.extras is the same view already held in dialerButton, so this listener is the
		 	// click handler for that button.
		 	back = (Button) findViewById(R.id.extras);
		 	back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent inb = new Intent(getApplicationContext(),
							Userview_packages.class);
					inb.putExtra("IDAS",title12);
					inb.putExtra("MMIDAS",title129);
					startActivity(inb);
					finish();
				}
			});
		 	
			// The task does not touch lv, so assigning it after the task starts is harmless.
			new LoadAllProducts().execute();
			  // Get listview
		    lv = getListView();
	}
		
		
	    private void getOverflowMenu() {

	    }

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	    	
	    	    getMenuInflater().inflate(R.menu.main, menu);
	    	    return super.onCreateOptionsMenu(menu);
	   	
	    	
	    }
	    

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	     
	    	    // Returning true marks the item as handled; R.id.home is consumed without doing
	    	    // anything.
	    	    switch (item.getItemId()) {
	    	        case R.id.hom:
	  			    	MainActivity1();
	    	            break;
	    	        case R.id.home:
	    	            break;
	    	        case R.id.see:
	    	        	book();
	    	            break;
	    	        case R.id.log2asdf:
	    	        	openErp();
	    	            break;    
	    	        case R.id.profile:
		    	        	log2();
		    	            break;             
	    	        case R.id.term:
	    	        	log7();
	    	          break;  
	    	        case R.id.log:
	    	        	log();
	    	        	// log() ends the process, so falling through to default is never reached
	    	        default:
	    	            return super.onOptionsItemSelected(item);
	    	    }

	    	    return true;

	    
	}

	    private void log7() {
	    	Intent mm;
				mm = new Intent(Userview_fundet_packages.this, Terms_cond.class);
			
			startActivity(mm);
			finish();
		}
	    
	    private void log2() {
	    	Intent mnh = new Intent(this, MyCalendarActivity_user.class);
			startActivity(mnh);
			finish();
	    }
	    /**
	     * Unlike the other menu targets this does not call finish(), so this screen stays on the
	     * back stack under MainActivity_user.
	     */
	    private void MainActivity1() {
	    	 Intent j = new Intent(this,MainActivity_user.class );

			    startActivity(j);
		}
	    
	    private void book() {
	    	Intent s = new Intent(this,Package_lis_user.class );

		    startActivity(s);
		    finish();
		}
	    private void openErp() {
	    	Intent s = new Intent(this,Erp_user2.class );

		    startActivity(s);
		    finish();
		}
	    /**
	     * Clears every stored preference, including the session values, before opening the login
	     * screen with CLEAR_TOP and stopping the process.
	     */
	    private void log() {
	    	SharedPreferences.Editor editor = sPref.edit();
			editor.clear();
			editor.commit();
			Intent intent = new Intent(Userview_fundet_packages.this, LoginActivity.class);
			// Closing all the Activities
			// Add flags to the Intent
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Starting Login Activity
			startActivity(intent);
			finish();
			System.exit(0);
		}
	    
	    @Override
	    public void onBackPressed() {
	    // The default back handling finishes this activity, and the packages screen is still
	    // started afterwards with the same extras as the next button.
	    super.onBackPressed();
	    Intent inb = new Intent(getApplicationContext(),
				Userview_packages.class);
		inb.putExtra("IDAS",title12);
		inb.putExtra("MMIDAS",title129);
		startActivity(inb);
		finish();
	}

	
	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it.
			pDialog = new ProgressDialog(Userview_fundet_packages.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {

			// The value is refreshed here but not added to the request parameters.
			session_email = sPref.getString("SESSION_UID",
					"");
			
			// A fresh list on every run, so rows from an earlier load are never mixed in.
			usersList = new ArrayList<HashMap<String, Object>>();
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("exas1",title129));
			// Making HTTP request
			JSONObject json = jParser.makeHttpRequest(
					url_all_properties, "GET", params);
			if (json == null) return null;
			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			// A JSONException ends the loop early; the rows already added are kept and still
			// shown, and the error is reported.
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any other success value leaves the list empty, so the adapter gets zero rows.
				if (success == 1) {
					// products found
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);

					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						

						// Storing each json item in variable
							String namer = c.getString("namef");
						String fdate = c.getString("datff");
						 
						startTimeRaw = c.getString("stim");
						endTimeRaw = c.getString("etim");
						
							// Turn the 24-hour start time into a 12-hour AM/PM label
							startTimeText = startTimeRaw;

							// A null or empty time becomes a single space, and one with no dash
							// after its first character is shown as received, rather than being
							// parsed.
							if (startTimeText == null || startTimeText.equals("")) {
								formattedStartTime = " ";
							} else if (startTimeText.indexOf(45) <= 0) {
								formattedStartTime = startTimeRaw;
							} else {

								// The hour is the text before the first character with code 45,
								// and it is taken only when that character is not at the start.
								int index1 = startTimeText.indexOf(45);
								if (index1 > 0) {
									startHour = startTimeText.substring(0, index1);
								}
								// The last three characters are kept so an afternoon hour can be
								// rebuilt as hour minus 12 plus this suffix.
								startSuffix = startTimeText.substring(startTimeText.length() - 3);
								int tim = Integer.valueOf(startHour);
								// Worked cases: hours 1 to 11 give the raw text plus " AM", and 12
								// gives the raw text plus " PM". An hour of 15 gives 15 - 12 = 3,
								// so the label is "3" plus the suffix plus " PM"; hour 0 is
								// written as 12, so "00-15" gives "12-15 AM".
								if (tim == 0) {

									formattedStartTime = 12 + startSuffix + " " + "AM";
								} else if (tim < 12) {
									formattedStartTime = startTimeRaw + " " + "AM";
								} else if (tim == 12) {
									formattedStartTime = startTimeRaw + " " + "PM";
								} else {
									formattedStartTime = (tim - 12) + startSuffix + " " + "PM";
								
								}
							}
							
								// Same conversion for the end time
								endTimeText = endTimeRaw;

								if (endTimeText == null || endTimeText.equals("")) {
									formattedEndTime = " ";
								} else if (endTimeText.indexOf(45) <= 0) {
									formattedEndTime = endTimeRaw;
								} else {

									// Same split and three-character suffix as the start time,
									// applied to etim.
									int index2 = endTimeText.indexOf(45);
									if (index2 > 0) {
										endHour = endTimeText.substring(0, index2);
									}
									endSuffix = endTimeText.substring(endTimeText.length() - 3);
									int tima = Integer.valueOf(endHour);
									if (tima == 0) {

										formattedEndTime = 12 + endSuffix + " " + "AM";
									} else if (tima < 12) {
										formattedEndTime = endTimeRaw + " " + "AM";
									} else if (tima == 12) {
										formattedEndTime = endTimeRaw + " " + "PM";
									} else {
										formattedEndTime = (tima - 12) + endSuffix + " " + "PM";
									
									}
								}

	      		    // These four keys are the only fields passed on to CustomListAdapter13 for
	      		    // each row.
	      		    HashMap<String,Object> map = new HashMap<String,Object>();
							// adding each child node to HashMap key => value
	      		    map.put("NAME",namer);
	      		 map.put("DAT",fdate);
	      		    map.put("FSTAT",formattedStartTime);
	      		    map.put("FENTAT",formattedEndTime);
					// adding HashList to ArrayList
		    usersList.add(map);
			        }
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return e.toString();
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
			}
			// updating UI from Background Thread

			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so runOnUiThread runs this block
				// straight away.
				public void run() {

					CustomListAdapter13 adapter = new CustomListAdapter13(
								Userview_fundet_packages.this, usersList);
						setListAdapter(adapter);
				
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
