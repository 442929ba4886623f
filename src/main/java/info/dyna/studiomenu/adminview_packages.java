/*
 * Displays one booking record fetched from the server and lets an admin accept or reject it.
 * onCreate reads the session from the "REAL" preferences and the booking key from the "IDAS"
 * extra, wires the buttons, and starts LoadAllProducts. That task's UI-thread runnable fills the
 * event fields; the navigation buttons forward them and the accept task reads them, so those
 * actions depend on a finished load. The three AsyncTasks share pDialog, which each task replaces
 * in onPreExecute and dismisses in onPostExecute, and onDestroy dismisses it if it is still
 * showing.
 */
package info.dyna.studiomenu;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class adminview_packages extends Activity    implements View.OnTouchListener{
	
	private ProgressDialog pDialog;
	TextView nameView,typeView,p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,phone;
	Button mButton,mNextButton,mPreviousButton,dialerButton,home,func,back,calen,search;	LinearLayout accept,reject;
Bitmap bitmap,bitmap1,bitmap2;   
JSONParser jParser = new JSONParser();
boolean enable_search = false;
private String PRE_IMAGE = IP+"/studio/upload/";
private String PRE_IMAGE1 = IP+"/studio/upload/";
private String PRE_IMAGE2 = IP+"/studio/upload/";
private int index = 0;
private float lastX;
SharedPreferences sPref;
JSONParser jsonParser = new JSONParser();
 String eventName ;
 String eventType ;
  String eventDate ;
  String eventTime ;
  String eventCity ,dayOfWeek1;
  String bookedOn ;
   String bookingStatus ,timeValue,ampmSuffix,hourText;
  String descp,tim1,tim2;
  View vie;
  TextView textView;String place,extra1,extra7,extra8,extra9,extra10,extra2,extra3,extra4,extra5,extra6;
  String mj,mn,output;
  /**
   * context holds this activity so that the anonymous click listeners can build AlertDialogs with
   * an Activity context rather than an application one.
   */
  final Context context = this; String img,pcid,pic2,sp1,pic1,pic,prf;
  /**
   * title is the booking key taken from the "IDAS" extra; it is sent as "titles" when loading and
   * as "name" when accepting or rejecting. tit is only received from "MMIDAS" and passed on
   * unchanged.
   */
  String session_email= ""; String session_type= "";private String title; String tit;ImageView img1,img2,img3;String mobileNo;
  List<String> imageURLs;
  ListView lv,mv;
  
  
  Handler handler;Runnable runnable;

  ViewFlipper imageViewFlipper;
  ViewFlipper flipper;


  // Server base URL
  static String IP="https://backend.example/studio_app";

  /**
   * These static URLs are concatenated once, when the class loads, from the IP value above, so
   * changing IP afterwards does not change them.
   */
  private static String url_all_properties = IP+"/studio/userview_packages.php";

  // ALL JSON node names
  private static final String TAG_SUCCESS = "success";
  /**
   * Key of the JSON array holding the booking rows; only its first element is ever read.
   */
  private static final String TAG_PRO = "properties";
  private static final String TAG_USER = "users";

  private static String url_create_product = IP+"/studio/admin_packaccept.php";
  private static String url_create_productrej = IP+"/studio/admin_packrej.php";

  ArrayList<HashMap<String, Object>> usersList; ArrayList<HashMap<String, Object>> usersList1;
 
  // products JSONArray
  JSONArray users = null;
  int mFlipping = 0;
@SuppressLint({ "ResourceAsColor", "NewApi" })
  @SuppressWarnings("unchecked")
@Override
public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.adminview_packages);
     // Lifts all StrictMode thread-policy checks for the main thread; the network calls themselves
     // run in the AsyncTask background methods.
     StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		 StrictMode.setThreadPolicy(policy); 
     sPref = getSharedPreferences("REAL",MODE_PRIVATE);
     session_type= sPref.getString("SESSION_TYPE", "");
		session_email= sPref.getString("SESSION_UID", "");
		
     // Without extras, title and tit stay null, and the load request then sends a null "titles"
     // value.
     if (getIntent().getExtras() != null) {
		     title = getIntent().getExtras().getString("IDAS");
		     tit = getIntent().getExtras().getString("MMIDAS");
	}

     dialerButton = (Button) findViewById(R.id.extras);
     home = (Button) findViewById(R.id.hom1);
     func = (Button) findViewById(R.id.fun);
     back = (Button) findViewById(R.id.even);
     calen = (Button) findViewById(R.id.calendar);
     
     accept = (LinearLayout) findViewById(R.id.acce);
     reject = (LinearLayout) findViewById(R.id.reje);
     ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// img is a fixed image name that CreateNewUser sends as "imgees".
		actionBar.setTitle("Event Details");actionBar.show();img="eve.png";
		// The home, dialer and func buttons each open a different screen with the same payload:
		// the booking key plus pcid and extra1 to extra10. Those fields are null until
		// LoadAllProducts has filled them, so a tap before loading finishes forwards nulls.
		home.setOnClickListener(new View.OnClickListener() {
				
			public void onClick(View view) {
				Intent s = new Intent(getApplicationContext(), adminview1_packages.class);
				s.putExtra("MID", title);
				s.putExtra("MMIDAS", tit);
				s.putExtra("MIDAS", pcid);
				s.putExtra("MIDAS1", extra1);
				s.putExtra("MIDAS2", extra2);
				s.putExtra("MIDAS3", extra3);
				s.putExtra("MIDAS4", extra4);
				s.putExtra("MIDAS5", extra5);
				s.putExtra("MIDAS6", extra6);
				s.putExtra("MIDAS7", extra7);
				s.putExtra("MIDAS8", extra8);
				s.putExtra("MIDAS9", extra9);
				s.putExtra("MIDAS10", extra10);
				 startActivity(s); }});
		dialerButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				Intent  intent3 = new Intent(getApplicationContext(),adminview2ex_packages.class);intent3.putExtra("MID", title);
				intent3.putExtra("MMIDAS", tit);
				intent3.putExtra("MIDAS", pcid);
				intent3.putExtra("MIDAS1", extra1);
				intent3.putExtra("MIDAS2", extra2);
				intent3.putExtra("MIDAS3", extra3);
				intent3.putExtra("MIDAS4", extra4);
				intent3.putExtra("MIDAS5", extra5);
				intent3.putExtra("MIDAS6", extra6);
				intent3.putExtra("MIDAS7", extra7);
				intent3.putExtra("MIDAS8", extra8);
				intent3.putExtra("MIDAS9", extra9);
				intent3.putExtra("MIDAS10", extra10);
		        startActivity(intent3);}});	
		func.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				Intent intent2 = new Intent(getApplicationContext(),adminview_fundet_packages.class);intent2.putExtra("MID", title);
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
		        startActivity(intent2);}});	
		// Accept and reject both ask for confirmation in a non-cancelable dialog; only "Yes"
		// starts the network task, and "No" just closes the dialog.
		accept.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				alertDialogBuilder.setTitle("Click yes to accept");
				alertDialogBuilder.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						 
						new CreateNewUser().execute();
					}
				}).setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();}});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();	}});
		reject.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				alertDialogBuilder.setTitle("Click yes to reject");
				alertDialogBuilder.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						 
						new CreateNewUserrej().execute();
					}
				}).setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();}});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();	}});
		// Starts a fresh instance of this same screen with the same IDAS and MMIDAS extras, which
		// fetches the booking again.
		back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				  Intent s = new Intent(getApplicationContext(), adminview_packages.class);
				  s.putExtra("IDAS", title);
				  s.putExtra("MMIDAS", tit);
			        startActivity(s); }});
		
     // Loading starts last, after every listener is set, so the buttons exist while the request
     // runs but still hold no data.
     new LoadAllProducts().execute();

	
	
}


/**
 * Fetches the booking by title with a GET request on the background thread, then posts the JSON
 * parsing and view updates to the UI thread.
 */
class LoadAllProducts extends AsyncTask<String, String, String> {
  /**
   * Before starting background thread Show Progress Dialog
   * */
  @Override
  protected void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(adminview_packages.this);
      pDialog.setMessage("Loading.. Please wait...");
      pDialog.setIndeterminate(false);
      // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute dismisses
      // it.
      pDialog.setCancelable(false);
      pDialog.show();
  }
  
  
  protected String doInBackground(String... args) {
	  
	  // Reloads the session id from preferences; CreateNewUser later sends this value as "email".
	  session_email = sPref.getString("SESSION_UID", "");
	  // Building Parameters
	  List<NameValuePair> params = new ArrayList<NameValuePair>();
	  params.add(new BasicNameValuePair("titles", title));

	  // getting JSON string from URL
	  final JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
	  // A null response skips the UI runnable entirely; onPostExecute still dismisses the dialog,
	  // and every field stays null.
	  if (json == null) return null;
	  // Views may only be touched on the main thread, so parsing and setText run in this runnable;
	  // doInBackground returns right after posting it.
	  runOnUiThread(new Runnable() {
	      @Override
	      public void run() {
	    	  try {
	  			    // Check your log cat for JSON reponse
	  			    Log.d("All Products: ", json.toString());
	  	
	  			     int success = json.getInt(TAG_SUCCESS);
	  			        // Any success value other than 1 leaves the views showing their layout
	  			        // defaults without a message.
	  			        if (success == 1) {
	  			          // products found
	  			              users = json.getJSONArray(TAG_PRO);
	  			              // An empty array also returns early, leaving eventDate null, which
	  			              // is the case the accept task checks for.
	  			              if (users.length() == 0) return;
	  			              Log.d("Friend Details inside success", json.toString());
	  			              // Storing each json item in variable
	  			      
	  	
	  			              JSONObject t = users.getJSONObject(0);
	  			            
	  			              
	  			              nameView = (TextView) findViewById(R.id.name1);
							typeView = (TextView) findViewById(R.id.eventtype1);
							p1 = (TextView) findViewById(R.id.eventdat1);
							p2 = (TextView) findViewById(R.id.eventtim1);
							p3 = (TextView) findViewById(R.id.eventcit1);
							p4 = (TextView) findViewById(R.id.bookedon1);
							p6 = (TextView) findViewById(R.id.eveplace1);
							p7 = (TextView) findViewById(R.id.phone);
														
							eventName = t.getString("namess");
							eventType = t.getString("evtype");
							eventDate = t.getString("evedat");
							eventTime = t.getString("evetim");
							eventCity = t.getString("evecit");
							bookedOn = t.getString("bookon");
							bookingStatus = t.getString("bookstat");
							pcid=t.getString("packid");
							
							place=t.getString("place");
							mobileNo=t.getString("mobno");
							extra1=t.getString("ex1");
							extra2=t.getString("ex2");
							extra3=t.getString("ex3");
							extra4=t.getString("ex4");
							extra5=t.getString("ex5");
							extra6=t.getString("ex6");
							extra7=t.getString("ex7");
							extra8=t.getString("ex8");
							extra9=t.getString("ex9");
							extra10=t.getString("ex10");
							
							
			  	            
	  			        
	  	            // Times come as "hour-minute" strings. The last three characters, the dash and
	  	            // the two-digit minutes, become the suffix. Example "14-30": hourText "14",
	  	            // suffix "-30", hour 14 is above 12, so the result is "2-30 PM". "0-45" gives
	  	            // "12-45 AM", "9-15" gives "9-15 AM", and "12-00" gives "12-00 PM".
	  	            timeValue=eventTime;
	  	        	// A missing or empty time shows a single space instead of being converted.
	  	        	if(timeValue == null || timeValue.equals("")){                
	  		            	tim1=" ";
	  	                
	  	            }else{
	  	             
	  		            // Time arrives as "hour-minute"; convert to a 12-hour display
	  		            int yourChar = '-';
	  		            int hour = 0;
	  		            int index2 = timeValue.indexOf(yourChar);
	  		            
	  		            // hourText is only assigned when the dash comes after at least one
	  		            // character.
	  		            if(index2>0){             
	  		            	hourText= timeValue.substring(0,index2);
	  		            }
	  		            ampmSuffix =timeValue.substring(timeValue.length()-3);                 
	  		             hour = Integer.valueOf(hourText);
	  		            if(hour == 0){
	  		                tim1=12+ampmSuffix +" "+ "AM";
	  		            }else if(hour <12){
	  		                tim1=eventTime +" "+ "AM";
	  		            }else if(hour ==12){
	  		                tim1=eventTime +" "+ "PM";
	  		            }else{
	  		                hour = hour - 12;
	  		              tim1=hour+ampmSuffix +" "+ "PM";
	  		            }
	  	            }
	  	          nameView.setText(eventName);
				  typeView.setText(eventType);
				  p1.setText(eventDate);
				  p2.setText(tim1);
				  p3.setText(eventCity);
				  p4.setText(bookedOn);
				  p6.setText(place);
				  p7.setText(mobileNo);
				 
	  			 
	  			      
  		} }catch (JSONException e) {
  			// A malformed or missing key ends the update midway; fields assigned before the
  			// failure keep their values, and a toast reports the failure.
  			e.printStackTrace();
  			Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();
  		}
  	}});
	return null;
   
}
	
/**
* After completing background task Dismiss the progress dialog
* **/
  
  @Override
  protected void onPostExecute(String file_url) {
	  
      // Dismisses the dialog whatever the response was; the UI runnable posted from doInBackground
      // is independent of this call.
      pDialog.dismiss();
      
  }

}
/**
 * Posts an acceptance for the loaded booking, sending its date and time both whole and split into
 * parts, together with the weekday and session email.
 */
class CreateNewUser extends AsyncTask<String, String, String> {
	
	/**
	 * Before starting background thread Show Progress Dialog
	 * */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(adminview_packages.this);
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(false);
		// Unlike the loading dialog, this one can be dismissed with the back key but not by
		// touching outside it.
		pDialog.setCancelable(true);pDialog.setCanceledOnTouchOutside(false);
		pDialog.show();
	}
	/**
	 * Sends the acceptance of this booking
	 * */
	protected String doInBackground(String... args) {
		
		if (eventDate == null) return null; // the booking did not load
		String dar=eventDate;
		
		// The date must follow day-month-year with dashes. Formatting it with "EEE" gives the
		// short weekday name, which is then capped at three characters.
		SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");

							try {
								Date date = simpledateformat.parse(dar);
								SimpleDateFormat simpledateformat1 = new SimpleDateFormat("EEE");
								String dayOfWeek = simpledateformat1.format(date);
								dayOfWeek1=dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
				
			String stringToSplit =eventDate;
	        // Splitting the date on dashes yields day, month and year as fragments 0, 1 and 2,
	        // sent as name2, name3 and name4. The time split yields hour and minutes, sent as
	        // name5 and name6.
	        String[] fragments = stringToSplit.split("-");
	        String lat = fragments[0];
	        String lon = fragments[1];
	        String lat1 = fragments[2];
	        String stringToSplit1 =eventTime;
	        String[] fragments1 = stringToSplit1.split("-");
	        String lat2 = fragments1[0];
	        String lon3 = fragments1[1];

		 List<NameValuePair> params = new ArrayList<NameValuePair>();
			 params.add(new BasicNameValuePair("name",title ));
			 params.add(new BasicNameValuePair("name1",eventType));
			 params.add(new BasicNameValuePair("name2",lat ));
			 params.add(new BasicNameValuePair("name3",lon));
			 params.add(new BasicNameValuePair("name4",lat1 ));
			 params.add(new BasicNameValuePair("name5",lat2 ));
			 params.add(new BasicNameValuePair("name6",lon3 ));
			 params.add(new BasicNameValuePair("email",session_email ));
			 params.add(new BasicNameValuePair("dmy",eventDate ));
			 params.add(new BasicNameValuePair("timsa",eventTime ));
			 params.add(new BasicNameValuePair("dowee",dayOfWeek1 ));
			 params.add(new BasicNameValuePair("imgees",img ));

			
			
			// jsonParser is a separate instance from jParser, which the loading task uses.
			JSONObject json = jsonParser.makeHttpRequest(url_create_product, "POST", params);
			if (json == null) return null;
				Log.d("Create Response", json.toString());
		 
			try {
				int success = json.getInt(TAG_SUCCESS);
					// Only a success value of 1 returns "1"; every other outcome returns null, and
					// onPostExecute then shows nothing.
					if (success == 1) {
						 Log.d("Inside success...", json.toString());
						 return "1";
					}
				} catch (JSONException e) {
					e.printStackTrace();
					
				}
		 
			return null;
	}

	private void setError(String string) {
	}

	private void runOnUiThread(Runnable runnable) {
	}

	/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {

			pDialog.dismiss();
			// The toast appears only after a confirmed success, and it shows the booking key as
			// the order number.
			if ("1".equals(file_url)) {
				Toast.makeText(getApplicationContext(), "Accepted Order no: " + title, Toast.LENGTH_SHORT).show();
			}
		}



	}
/**
 * Posts a rejection that carries only the booking key. Unlike acceptance, it does not depend on
 * the booking having loaded.
 */
class CreateNewUserrej extends AsyncTask<String, String, String> {
	
	/**
	 * Before starting background thread Show Progress Dialog
	 * */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(adminview_packages.this);
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);pDialog.setCanceledOnTouchOutside(false);
		pDialog.show();
	}
	/**
	 * Sends the rejection of this booking
	 * */
	protected String doInBackground(String... args) {
		
		
		 List<NameValuePair> params = new ArrayList<NameValuePair>();
			 params.add(new BasicNameValuePair("name",title ));
			
			
			JSONObject json = jsonParser.makeHttpRequest(url_create_productrej, "POST", params);
			if (json == null) return null;
				Log.d("Create Response", json.toString());
		 
			try {
				int success = json.getInt(TAG_SUCCESS);
					// Same success contract as the accept task: "1" on success, otherwise null and
					// no message.
					if (success == 1) {
						 Log.d("Inside success...", json.toString());
						 return "1";
					}
				} catch (JSONException e) {
					e.printStackTrace();
					
				}
		 
			return null;
	}

	private void setError(String string) {
	}

	private void runOnUiThread(Runnable runnable) {
	}

	/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {

			pDialog.dismiss();
			if ("1".equals(file_url)) {
				Toast.makeText(getApplicationContext(), "Rejected Order no: " + title, Toast.LENGTH_SHORT).show();
			}
		}



	}


	
@SuppressWarnings("deprecation")
@Override
 public boolean onCreateOptionsMenu(Menu menu) {
	 	MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.main_admin, menu);
	    return super.onCreateOptionsMenu(menu);
	
}
/**
 * Each menu id maps to one navigation helper. android.R.id.home is the up arrow enabled in
 * onCreate, and it goes through onBackPressed.
 */
public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case R.id.hom:
		     MainActivity1();
		     return true;
		    case android.R.id.home:
		     onBackPressed();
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
private void MainActivity1() {
	Intent j = new Intent(this, MainActivity.class);
	startActivity(j);}
/**
 * pack, Erp, MyCalendarActivity and Terms_cond finish this screen after starting their target;
 * MainActivity1 leaves it on the back stack.
 */
private void pack() {
	Intent s = new Intent(this, adminmain_packageview.class);
	startActivity(s);finish();
	}
private void Erp() {
Intent s = new Intent(this, Erpadmin2.class);
startActivity(s);finish();
	}
private void MyCalendarActivity() {
	Intent s = new Intent(this, MyCalendarActivity_admin.class);
	startActivity(s);finish();
	}	
private void Terms_cond() {
	Intent mm = new Intent(this, Terms_cond.class);
	startActivity(mm);finish();
	}
/**
 * Clears every key in the "REAL" preferences, including the session type and id, and opens the
 * login screen with CLEAR_TOP. It then calls System.exit(0), which ends the whole process after
 * finish.
 */
private void log() {
	SharedPreferences.Editor e = sPref.edit();  
	  e.clear();
	  e.commit();
	Intent intent = new Intent(this, LoginActivity.class);
	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(intent);finish();
	 System.exit(0);
	}

@Override
public boolean onTouch(View v, MotionEvent event) {
	// Returning false leaves touch events unconsumed, so views keep their normal handling.
	return false;
}
/**
 * super finishes this activity, and the package list is then started with CLEAR_TOP, which brings
 * an existing instance to the top instead of returning to the previous screen.
 */
public void onBackPressed() {
    super.onBackPressed();
    Intent i = new Intent(this, adminmain_packageview.class); 
    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(i);finish();
}

 

	@Override
	protected void onDestroy() {
		// Dismisses a dialog left open by a task still running when the activity is destroyed, so
		// its window is not left attached to a dead activity.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
