/*
 * Shows one event booking's details to an agent. onCreate reads the session from the "REAL"
 * preferences and the IDAS/MMIDAS extras, wires the navigation buttons, then starts
 * LoadAllProducts. LoadAllProducts sends the IDAS title as the "titles" GET parameter to
 * userview_packages.php. It fills the text views from the first returned record and stores the
 * package id and ex1–ex10 values in fields. The home, extras and calendar buttons forward those
 * fields as MID/MIDAS/MIDAS1–MIDAS10 extras, so they carry nulls if tapped before a load succeeds.
 * The options menu and the back key open other screens, and the logout item also wipes the stored
 * session.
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

public class Agentview_packages extends Activity implements
		View.OnTouchListener {

	/**
	 * Base address for the image prefixes and url_all_properties. url_all_properties is built once
	 * when the class loads, so a later change to IP does not move it.
	 */
	static String IP = "https://studio.example/app_studio";
	private String PRE_IMAGE = IP + "/studio/upload/";
	private String PRE_IMAGE1 = IP + "/studio/upload/";
	private String PRE_IMAGE2 = IP + "/studio/upload/";
	List<String> imageURLs;
	Bitmap bitmap, bitmap1,bitmap2;
	// Progress Dialog
	private ProgressDialog pDialog;
	private float lastX;
	private int index = 0;
	Runnable runnable;
	Button back, home, calen;
	String spareStartHour;
	/**
	 * Filled from SESSION_UID in onCreate and read again in doInBackground. It is not among the
	 * request parameters.
	 */
	String session_email = "";
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	// url to get all products list
	private static String url_all_properties = IP+"/studio/userview_packages.php";
	String session_type = "";
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";

	// products JSONArray
	JSONArray users = null;
	/**
	 * Bound to layout views only inside the load runnable, so they stay null until a successful
	 * response arrives. p8 to p10 are never bound.
	 */
	TextView pac, pri, p1, p2, p3, p4, p5, p6,p7, p8, p9, p10;
	ViewFlipper flipper;
	SharedPreferences sPref;
	private String title;
	/**
	 * Package id from the response's "packid" key. The home, extras and calendar buttons pass it
	 * on as MIDAS.
	 */
	String pcid;
	String secondaryTitle;
	String startTimeRaw;
	Handler handler;
	/**
	 * Holds the last time that was reformatted. Because it is a field, a failed parse keeps the
	 * previous value, which is null on the first load.
	 */
	String output;
	String output1;
	String startHour;
	String endHour;
	String startTimeLabel, endTimeLabel;
	String startPeriodSuffix, endPeriodSuffix;
	String endTimeRaw;
	String descp;
	/**
	 * Values of ex1..ex10 from the first record, forwarded unchanged as MIDAS1..MIDAS10.
	 */
	String extra1,extra2,extra3,extra4,extra5,extra6,extra7,extra8,extra9,extra10;
	String picture,picture1,picture2;
	ImageView img1,img2,img3;
	Button dialerButton, mButton, mNextButton, mPreviousButton;
	ListView lv, mv;
	View view;
	int mFlipping = 0;
	ViewFlipper imageViewFlipper;
    ImageView next;
    Button search;
    boolean enable_search = false;
    TextView textView;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.userview_packages);
		// permitAll lifts the main-thread network check. LoadAllProducts runs the HTTP request on
		// its worker thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// The same preferences file is cleared by log().
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		// Without extras, title stays null and is passed as the "titles" parameter value.
		if (getIntent().getExtras() != null) {

			title = getIntent().getExtras().getString("IDAS");
			secondaryTitle = getIntent().getExtras().getString("MMIDAS");

		}
		dialerButton = (Button) findViewById(R.id.extras);
		home = (Button) findViewById(R.id.hom1);
		back = (Button) findViewById(R.id.even);
		calen = (Button) findViewById(R.id.calendar);
		
		// Forwards whatever the last load set. Before a load succeeds, pcid and every extra are
		// null.
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
                        Agentview1_packages.class);
				intent.putExtra("MID", title);
				intent.putExtra("MMIDAS", secondaryTitle);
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
		

		// Sends the same extras as the home button but opens Agentview2ex_packages.
		dialerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
                        Agentview2ex_packages.class);
				intent.putExtra("MID", title);
				intent.putExtra("MMIDAS", secondaryTitle);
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
		// Opens a new instance of this screen with IDAS and MMIDAS.
		// This instance stays on the back stack.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
                        Agentview_packages.class);
				intent.putExtra("IDAS", title);
				intent.putExtra("MMIDAS", secondaryTitle);
				startActivity(intent);
			
			}
			
		});

		// Opens the agent calendar with the same forwarded package values.
		calen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intentmn = new Intent(getApplicationContext(),
						MyCalendarActivity3_agent.class);
				intentmn.putExtra("MID", title);
				 intentmn.putExtra("MIDAS", pcid);
				intentmn.putExtra("MIDAS1", extra1);
				intentmn.putExtra("MIDAS2", extra2);
				intentmn.putExtra("MIDAS3", extra3);
				intentmn.putExtra("MIDAS4", extra4);
				intentmn.putExtra("MIDAS5", extra5);
				intentmn.putExtra("MIDAS6", extra6);
				intentmn.putExtra("MIDAS7", extra7);
				intentmn.putExtra("MIDAS8", extra8);
				intentmn.putExtra("MIDAS9", extra9);
				intentmn.putExtra("MIDAS10", extra10);
				startActivity(intentmn);
			
			}
			
		});
		
		
		next = (ImageView) findViewById(R.id.prig);
		// Passes both titles to Agentview_fundet_packages, then finishes this screen so it leaves
		// the back stack.
		next.setOnClickListener(new View.OnClickListener() {
			


			public void onClick(View v) {
			
				
				
				Intent inb = new Intent(getApplicationContext(),
                        Agentview_fundet_packages.class);
          		inb.putExtra("IDAS", title);
				inb.putExtra("IDAMR",secondaryTitle);
				startActivity(inb);
				finish();
				
			
				
				
			}
		});

		// Loading products in Background Thread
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

		// R.id.home is consumed with no action. log() ends in System.exit, so control does not
		// come back to reach the default branch.
		switch (item.getItemId()) {

		case R.id.home:
			return true;
		case R.id.hom:
			MainActivity1();
			return true;
		case R.id.see:
			book();
			return true;

		case R.id.log2asdf:
			openErp();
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

	/**
	 * Starts MainActivity_agent without finishing, unlike the other menu targets, so this screen
	 * stays underneath.
	 */
	private void MainActivity1() {

		Intent Main = new Intent(this, MainActivity_agent.class);
		startActivity(Main);
		
	}

	private void book() {

		Intent Main = new Intent(this, Package_lis_agent.class);
		startActivity(Main);
		finish();
	}

	private void openErp() {
		Intent Main = new Intent(this, Erp_agent2.class);
		startActivity(Main);
		finish();

	}

	private void log2() {
		Intent Main = new Intent(this, MyCalendarActivity_agent.class);
		startActivity(Main);
		finish();
	}

	private void Terms_cond() {

		Intent Main = new Intent(this, Terms_cond.class);
		startActivity(Main);
		finish();

	}

	/**
	 * Clears every key in the "REAL" preferences, SESSION_TYPE and SESSION_UID included. It then
	 * opens LoginActivity with CLEAR_TOP and ends the process.
	 */
	private void log() {
		// Clean login session
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		// commit() writes synchronously, so the cleared preferences are saved before System.exit
		// stops the process.
		editor.commit();
		// Go to login page
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();

		System.exit(0);

		return;
	}

	/**
	 * Background Async Task to Load all products by making HTTP Request
	 * */

	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			// Not cancelable, so the user cannot dismiss it. onPostExecute is the only place it is
			// closed.
			super.onPreExecute();
			pDialog = new ProgressDialog(Agentview_packages.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {

			// Re-read on the worker thread. The request runs here and the response is posted back
			// to the main thread below, and doInBackground returns null right after posting.
			session_email = sPref.getString("SESSION_UID", "");

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The IDAS title is the only parameter sent.
			params.add(new BasicNameValuePair("titles", title));

			final JSONObject json = jParser.makeHttpRequest(
					url_all_properties, "GET", params);
			if (json == null) return null;

			runOnUiThread(new Runnable() {
				public void run() {
					try {
						// Check your log cat for JSON reponse
						Log.d("All Products: ", json.toString());

						// Checking for SUCCESS TAG
						int success = json.getInt(TAG_SUCCESS);

						// Any other success value leaves the views and the forwarded fields as
						// they were.
						if (success == 1) {
							// products found
							// Getting Array of Products

							users = json.getJSONArray(TAG_PRO);

							// An empty properties array (no such booking) leaves the views as
							// they were.
							if (users.length() == 0) return;
							Log.d("Friend Details inside success",
									json.toString());
							// only the first entry is shown
							JSONObject c1 = users.getJSONObject(0);

							pac = (TextView) findViewById(R.id.name1);

							pri = (TextView) findViewById(R.id.eventtype1);

							p1 = (TextView) findViewById(R.id.eventdat1);

							p2 = (TextView) findViewById(R.id.eventtim1);
							
							p3 = (TextView) findViewById(R.id.eventcit1);	

							p4 = (TextView) findViewById(R.id.bookedon1);	

							p5 = (TextView) findViewById(R.id.bookedstat1);	

							p6 = (TextView) findViewById(R.id.eveplace1);

							p7 = (TextView) findViewById(R.id.phone);
					
					
							// getString throws JSONException on any missing key. Because the
							// setText calls come later, a record missing one field updates no view
							// at all.
							String name = c1.getString("namess");
							String eventtype = c1.getString("evtype");
							String eventdate = c1.getString("evedat");
						
							String eventtime = c1.getString("evetim");
							String eventcity = c1.getString("evecit");
							String bookon = c1.getString("bookon");
							String bookstat = c1.getString("bookstat");
							String place = c1.getString("place");
							String mobileno = c1.getString("mobno");
							pcid = c1.getString("packid");
							extra1 = c1.getString("ex1");
							extra2 = c1.getString("ex2");
							extra3 = c1.getString("ex3");
							extra4 = c1.getString("ex4");
							extra5 = c1.getString("ex5");
						    extra6 = c1.getString("ex6");
							extra7 = c1.getString("ex7");
							extra8= c1.getString("ex8");
							extra9 = c1.getString("ex9");
							extra10 = c1.getString("ex10");
							
							// Parsing and re-formatting with the same "HH-mm" pattern normalizes
							// the text to two-digit hours and minutes, for example "9-5" becomes
							// "09-05".
							SimpleDateFormat sdf = new SimpleDateFormat("HH-mm");

							try {
								Date dt = new SimpleDateFormat("HH-mm")
										.parse(eventtime);
								output = sdf.format(dt);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							
							// After a failed parse output is unchanged, so this can be null on the
							// first load or an earlier event's time.
							startTimeRaw = output;

							if (startTimeRaw != null && !startTimeRaw.equals("")) { // expecting
																	// HH-MM
								int indexOfDash = startTimeRaw.indexOf('-');
								// After HH-mm formatting the dash is always at index 2, so
								// startHour is the two hour digits.
								if (indexOfDash > 0) // 24 hour format
									startHour = startTimeRaw.substring(0,
											indexOfDash);
								// The last three characters are the dash plus the minutes, for
								// example "-30" from "14-30".
								startPeriodSuffix = startTimeRaw.substring(startTimeRaw
										.length() - 3);

								// Worked example: "14-30" gives 14, which is above 12, so the
								// label becomes "2-30 PM". "09-05" gives "09-05 AM" and "12-00" gives
								// "12-00 PM", because those branches keep output as it is; "00-15"
								// gives "12-15 AM".
								int startHourNo = Integer.valueOf(startHour);
								if (startHourNo == 0)
									startTimeLabel = 12 + startPeriodSuffix + " " + "AM";
								else if (startHourNo < 12)
									startTimeLabel = output + " " + "AM";
								else if (startHourNo == 12)
									startTimeLabel = output + " " + "PM";
								else
									startTimeLabel = (startHourNo - 12) + ""
											+ startPeriodSuffix + " " + "PM";

							} else {
								// A blank label is shown when no time could be produced.
								startTimeLabel = " ";
							}
							pac.setText(name);
							pri.setText(eventtype);
							p1.setText(eventdate);
							p2.setText(startTimeLabel);
							p3.setText(eventcity);
							p4.setText(bookon);
							p5.setText(bookstat);
						    p6.setText(place);
						    p7.setText(mobileno);
														
						}
					} catch (JSONException e) {
						// Missing keys end here, and the views keep whatever they showed
						// before.
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();
					}

				}

			});

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();

		}

	}


	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Returns false, so touches are not consumed. The class never registers itself as a touch
		// listener.
		return false;
	}

	
	
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this screen first. Agentmain_packageview then starts with
		// CLEAR_TOP, which removes screens above an existing instance of it.
		super.onBackPressed();
       Intent intent = new Intent(this,Agentmain_packageview.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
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
