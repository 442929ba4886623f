/*
 * Shows the details of one booked package, chosen by the "IDAS" title extra, and links onward to
 * related package screens. onCreate reads the session from the "REAL" preferences, wires the
 * navigation buttons and starts LoadAllProducts. That task sends the title as a GET request to
 * userview_packages.php, fills the text views from the first record returned, and stores pcid and
 * extra1 to extra10. The home, extras and calendar buttons then pass those stored values on, so
 * they carry nulls if pressed before loading ends.
 */
package info.dyna.studiomenu;

import android.app.Activity;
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

public class Userview_packages extends Activity implements
		View.OnTouchListener {

	/**
	 * JSON keys of the response: "success" must equal 1 and "properties" holds the records;
	 * TAG_USER is not read in this file.
	 */
	private static final String TAG_PRO = "properties";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";

	// Progress Dialog
	private ProgressDialog pDialog;
	Bitmap bitmap,bitmap1,bitmap2;
	JSONParser jParser = new JSONParser();
	
	/**
	 * Values ex1 to ex10 of the loaded record, forwarded as MIDAS1 to MIDAS10 by three of the
	 * buttons; they stay null until the loader has run.
	 */
	String extra1,extra2,extra3,extra4,extra5,extra6,extra7,extra8,extra9,extra10;
	String eventTime;
	String eventTimeSuffix, hourText, hourText1;
	boolean enable_search=false;
	ViewFlipper imageViewFlipper;
	String timeText, timeText2;
	 /**
	  * Base address of the backend; the PHP endpoint below and the PRE_IMAGE prefixes are all
	  * built from it.
	  */
	 static String IP="https://backend.example/app";
	 private static String url_all_properties = IP + "/studio/userview_packages.php";
	 
	 TextView eventTypeView;
		TextView dateView;
		TextView textView;
		TextView timeView;
		TextView cityView;
		TextView bookedOnView;
		TextView bookedStatusView;
		TextView placeView,extraView8,extraView9,extraView10;
		TextView phoneView;
		TextView nameView;
	 /**
	  * Package id taken from the record's "packid" and forwarded as the "MIDAS" extra.
	  */
	 String pcid;
	 ImageView img1,img2,img3;
	    private String PRE_IMAGE = IP+ "/studio/upload/";
	    private String PRE_IMAGE1 = IP+"/studio/upload/";
	    private String PRE_IMAGE2 = IP+"/studio/upload/";
	    
    String pic;
    String pic1;
    String pic2;
	
	ListView listView;
	ListView moreListView;

	Button search;
	Button dialerButton;
	Button home,back,calen;
	
	
	
	    SharedPreferences sPref;
	  
	    View view;
	    ImageView next;
	    String output;
		 String pendingName, pendingTitle;

	 

	  /**
	   * Filled from the "REAL" preferences, with "" when no session is stored.
	   */
	  String session_type = "";
	  String session_email = "";
	 
	JSONArray users = null;

	
	
	 
	private float lastX;
	
ViewFlipper flipper;
	
	String descp;
	
	int mFlipping = 0;
	Runnable runnable;	
	Handler handler;
	/**
	 * title comes from the "IDAS" extra and is both the query key and the "MID"/"IDAS" value
	 * passed on; tit comes from "MMIDAS" and is forwarded as "MMIDAS" and "IDAMR".
	 */
	private String title,tit;
	
	
	Button mButton;
    Button mNextButton;
    Button mPreviousButton;
    


    private int index =0;
    ArrayList<HashMap<String, Object>> usersList;
    ArrayList<HashMap<String, Object>> usersList1;

    List<String> imageURLs;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userview_packages);
	    
	    // Permitting everything on the main thread; the loader runs its HTTP request on its worker
	    // thread.
	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
	    
         
  		
        // "SESSION_UID" is stored in session_email, so it is read again in doInBackground under
        // the same key.
        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE","");
		session_email = sPref.getString("SESSION_UID", "");

		// Without extras, title stays null and the request is sent with a null "titles" value.
		if (getIntent().getExtras() != null) {
        	title = getIntent().getExtras().getString("IDAS");
        	tit = getIntent().getExtras().getString("MMIDAS");
        }
		dialerButton=(Button)findViewById(R.id.extras);
		home=(Button)findViewById(R.id.hom1);
		back=(Button)findViewById(R.id.even);
		calen=(Button)findViewById(R.id.calendar);
		
		// Home, extras and calendar build the same MID/MIDAS/MIDAS1..10 set and differ only in the
		// target screen.
		home.setOnClickListener(new View.OnClickListener() {
	           @Override
	           public void onClick(View v) {
	                                        
	        	  
	        	   Intent add1 = new Intent(getApplicationContext(), Userview1_packages.class);
	        	   add1.putExtra("MID", title);
	        	   add1.putExtra("MMIDAS", tit);
	        	 add1.putExtra("MIDAS", pcid);
	        	add1.putExtra("MIDAS1", extra1);
	           	add1.putExtra("MIDAS2", extra2);
	           	add1.putExtra("MIDAS3", extra3);
	           	add1.putExtra("MIDAS4", extra4);
	           	add1.putExtra("MIDAS5", extra5);
	           	add1.putExtra("MIDAS6", extra6);
	           	add1.putExtra("MIDAS7", extra7);
	           	add1.putExtra("MIDAS8", extra8);
	           	add1.putExtra("MIDAS9", extra9);
	           	add1.putExtra("MIDAS10", extra10);
	           	
	        	   startActivity(add1);
	        	
	           }
	       });
		
		
		
		
		dialerButton.setOnClickListener(new View.OnClickListener() {
	           @Override
	           public void onClick(View v) {
	                                        
	        	   Intent add = new Intent(getApplicationContext(), Userview2ex_packages.class);
	        	   add.putExtra("MID", title);
	        	   add.putExtra("MMIDAS", tit);
	        	   add.putExtra("MIDAS", pcid);
	           	add.putExtra("MIDAS1", extra1);
	           	add.putExtra("MIDAS2", extra2);
	           	add.putExtra("MIDAS3", extra3);
	           	add.putExtra("MIDAS4", extra4);
	           	add.putExtra("MIDAS5", extra5);
	           	add.putExtra("MIDAS6", extra6);
	           	add.putExtra("MIDAS7", extra7);
	           	add.putExtra("MIDAS8", extra8);
	           	add.putExtra("MIDAS9", extra9);
	           	add.putExtra("MIDAS10", extra10);
	        	   startActivity(add);
	        	
	           }
	       });
		
		
		// Starts a fresh copy of this screen with the same title, which runs the whole load again
		// on top of the current one.
		back.setOnClickListener(new View.OnClickListener() {
	           @Override
	           public void onClick(View v) {
	                                        
	        	  
	        	   Intent add = new Intent(getApplicationContext(), Userview_packages.class);
	        	   add.putExtra("IDAS", title);
	        	   add.putExtra("MMIDAS", tit);
	        	   startActivity(add);
	        	
	           }
	       });
		
		
		calen.setOnClickListener(new View.OnClickListener() {
	           @Override
	           public void onClick(View v) { 
	        	
	        	Intent add = new Intent(getApplicationContext(), MyCalendarActivity3_user.class);
	        	add.putExtra("MID", title);
	              	add.putExtra("MIDAS", pcid);
	              	add.putExtra("MIDAS1", extra1);
	              	add.putExtra("MIDAS2", extra2);
	              	add.putExtra("MIDAS3", extra3);
	              	add.putExtra("MIDAS4", extra4);
	              	add.putExtra("MIDAS5", extra5);
	              	add.putExtra("MIDAS6", extra6);
	              	add.putExtra("MIDAS7", extra7);
	              	add.putExtra("MIDAS8", extra8);
	              	add.putExtra("MIDAS9", extra9);
	              	add.putExtra("MIDAS10", extra10);
	        	
	        	   startActivity(add);
	        	
	           }
	       });
		
		
		
		next=(ImageView)findViewById(R.id.prig);
	       // Opens the detail screen with the title and "IDAMR", then finishes this screen so back
	       // does not return here.
	       next.setOnClickListener(new View.OnClickListener() {
		           @Override
		           public void onClick(View v) {
		                                        
		        	   Intent fundetIntent=new Intent(getApplicationContext(), Userview_fundet_packages.class);
		        	   fundetIntent.putExtra("IDAS", title);
		        	   fundetIntent.putExtra("IDAMR", tit);
		        	   startActivity(fundetIntent);
		        	   finish();
		           }
		       });
	       
	       

	        // Must run after setContentView, since the loader looks up the text views by id when
	        // it fills them.
	        new LoadAllProducts().execute();
	        
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	     // Only the "hom" item leaves this screen open; every other navigating item finishes it.
	     switch (item.getItemId()) {
	     case R.id.hom:
	      MainActivity1();
	         return true;
	     case R.id.home:
	         return true;        
	     case R.id.log2asdf:
	    	 openErp();
	         return true; 		  
	     // log() exits the process, so the call to super after it is not reached in practice.
	     case R.id.log:
	    	 log();
	         return super.onOptionsItemSelected(item);
	     case R.id.see:
	      book();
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
	private void MainActivity1(){
		Intent intent = new Intent(this, MainActivity_user.class);
	    startActivity(intent );
	}
	private void book(){
		Intent intent = new Intent(this, Package_lis_user.class);
	    startActivity(intent );
	    finish();
	}
	private void openErp(){
		Intent intent = new Intent(this, Erp_user2.class);
	    startActivity(intent );
	    finish();
	}
	private void log2(){
		Intent intent = new Intent(this, MyCalendarActivity_user.class);
	    startActivity(intent );
	    finish();
	}
	
	private void Terms_cond(){
		Intent intent = new Intent(this, Terms_cond.class);
	    startActivity(intent );
	    finish();
	}
	
	/**
	 * Clears every key in "REAL", which ends the session, opens the login screen above a cleared
	 * stack and then stops the process with System.exit.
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

	@Override
	public boolean onTouch(View v, MotionEvent touchevent) {
	    // Returning false leaves every touch unconsumed, so views keep their normal touch
	    // handling.
	    return false;
	}
	
	@Override
    public void onBackPressed() {
    // super finishes this screen first; the home package list is then started with CLEAR_TOP so
    // the screens above it are dropped.
    super.onBackPressed();
         Intent intent =new Intent(this, Usermain_packageview.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    startActivity(intent);
		    finish();}
	
	/*******************************************************************************************
	 * 
	 * 
	 * Background Async Task to Load all product by making HTTP Request
	 * *
	 * 
	 * ***********************************************************************************************
	 * */

	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the user cannot dismiss it before onPostExecute.
			pDialog = new ProgressDialog(Userview_packages.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Re-read on the worker thread; the request below does not send it.
			session_email = sPref.getString("SESSION_UID", "");
			
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The server selects the package by this "titles" GET parameter.
			params.add(new BasicNameValuePair("titles", title));
			
			final JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			if (json == null) return null;

			// The request runs here; parsing and view updates run on the main thread through this
			// runnable. The runnable is queued before the task's result, so it finishes before
			// onPostExecute dismisses the dialog.
			runOnUiThread(new Runnable() {
		            @Override
		            public void run() {
            
            

			// Check your log cat for JSON response
			Log.d("All Products: ", json.toString());

			// Checking for SUCCESS TAG
			try {
				// Any value other than 1 leaves every view blank and the MIDAS values null.
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// products found
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);
					if (users.length() == 0) return;

					Log.d("Friend Details inside success", json.toString());

					// only the first entry is shown
					for (int i = 0; i < 1; i++) {
						// The loop runs once, for index 0 only; an empty "properties" array has
						// returned above and leaves every view blank.
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						String name = c.getString("namess");
						String eventType = c.getString("evtype");
						String eventDate= c.getString("evedat");
						String time = c.getString("evetim");
						String city = c.getString("evecit");
						String bookedOn = c.getString("bookon");
						String bookedStatus = c.getString("bookstat");
						String place = c.getString("place");
						String mobile=c.getString("mobno");
						// These assignments set fields, not locals, so the navigation buttons pick
						// them up after this point.
						pcid=c.getString("packid");
			
						extra1=c.getString("ex1");
						extra2=c.getString("ex2");
						extra3=c.getString("ex3");
						extra4=c.getString("ex4");
						extra5=c.getString("ex5");
						extra6=c.getString("ex6");
						extra7=c.getString("ex7");
						extra8=c.getString("ex8");
						extra9=c.getString("ex9");
						extra10=c.getString("ex10");

						// convert the 24-hour start of the time range to AM/PM
						eventTime = time;
			    		if (eventTime != null && eventTime.indexOf('-') > 0) {
			    		// The hour is the part before the dash.
			    		int i1 = eventTime.indexOf('-');
			    		hourText = eventTime.substring(0, (i1));
			    		// The last three characters keep the end of the range, such as "-16" in
			    		// "14-16".
			    		eventTimeSuffix = eventTime.substring(eventTime.length() - 3);
			    		// Integer.valueOf throws NumberFormatException on text that is not a
			    		// number; the catch below handles only JSONException.
			    		int hour = Integer.valueOf(hourText);
			    		
			    		// 1 through 11 give AM, and 12 gives PM; in these cases the time string is
			    		// kept as received, for example "09-11 AM".
			    		if (hour == 0) {
			    		timeText = 12 + eventTimeSuffix + " " + "AM";
			    		} else if (hour < 12) {
			    		timeText = time + " " + "AM";
			    		} else if (hour == 12) {
			    		timeText = time + " " + "PM";
			    		} else {
			    		// Afternoon hours move to the 12-hour clock: for "14-16", hour 14 becomes
			    		// 2 and the text becomes "2-16 PM". The end of the range is not converted.
			    		hour = hour - 12;
			    		timeText = hour + eventTimeSuffix + " " + "PM";
			    		}
			    		}
			    		else{
			    		// An empty or missing time shows as a single space, and one without a dash as received.
			    		timeText = eventTime == null || eventTime.equals("") ? " " : time;
			    		}
			    		
			    		// Views are looked up here, after the record is parsed, rather than in
			    		// onCreate.
			    		nameView = (TextView) findViewById(R.id.name1);
						eventTypeView = (TextView) findViewById(R.id.eventtype1);
								dateView = (TextView)findViewById(R.id.eventdat1);
								timeView = (TextView)findViewById(R.id.eventtim1);
										cityView = (TextView)findViewById(R.id.eventcit1);
												bookedOnView = (TextView) findViewById(R.id.bookedon1);   
								         		bookedStatusView= (TextView) findViewById(R.id.bookedstat1);
														placeView=(TextView) findViewById(R.id.eveplace1);
														phoneView= (TextView) findViewById(R.id.phone);		  

					
					nameView.setText(name);
					eventTypeView.setText(eventType);
					dateView.setText(eventDate);
					timeView.setText(timeText);
					cityView.setText(city);
					bookedOnView.setText(bookedOn);
					bookedStatusView.setText(bookedStatus);
					placeView.setText(place);
					phoneView.setText(mobile);
					
				}

				}
			} catch (JSONException e) {
				// Parse errors are reported; views not yet set keep their layout text.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();
			}
		            }
			});
			// The null result reaches onPostExecute, whose only job is to dismiss the progress
			// dialog.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog **
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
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
