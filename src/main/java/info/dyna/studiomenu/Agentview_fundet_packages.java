/*
 * Shows a list of entries fetched from a server for the identifier passed in as the "IDAMR" extra,
 * each with a name, a date, and start and end times turned into 12-hour labels. onCreate reads the
 * session and the two incoming extras, wires the navigation views, and starts LoadAllProducts.
 * That task sends a GET request on a worker thread, fills usersList with one map per JSON entry,
 * and hands the list to CustomListAdapter13 when it finishes. The "IDAS" and "IDAMR" values are
 * kept in title12 and title129 and sent back as "IDAS" and "MMIDAS" whenever the user returns to
 * Agentview_packages.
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

public class Agentview_fundet_packages extends ListActivity {

	// Progress Dialog
	private ProgressDialog pDialog;
	/**
	 * url_all_properties is built from this value once, when the class is initialised, so
	 * assigning IP later does not change the request address.
	 */
	static String IP = "https://backend.example/studio_app";
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	JSONParser jsonParser = new JSONParser();
	ListView lv;
	SharedPreferences sPref;
	String get_name;
	ImageView profile;
	TextView name;
	TextView text;
	Button search;
	Button func;
	Button dialerButton;
	Button home;
	Button back12;
	Button calen;
	String session_uid;
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";
	private String PRE_IMAGE = IP + "/studio/upload/";
	JSONArray users = null;
	private static final String TAG_SUCCESS = "success";

	private String title;
	private String title12;
	String title129;
	ImageView image;
	Bitmap bitmap;
	private String pcid;
	private String extra5;
	ImageView next;
	private String extra3;
	private String extra4;
	private String extra6;
	private String extra7;
	private String extra8;
	private String extra9;
	private String extra10;
	private String extra1;
	private String extra2;
	Button back;
	ImageView edit1;
	ImageView edit2;
	ImageButton sharingButton;
	/**
	 * Rebuilt on each background run and read by the adapter in onPostExecute; each map holds the
	 * keys NAME, DAT, FSTAT and FENTAT.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	String bac;
	String output;
	String output1;
	String prf;
	String sp1;
	String startTimeText;
	String endTimeText;
	String startTimeRaw;
	String startHour;
	String startMinutesSuffix;
	String startTimeLabel;
	String endTimeRaw;
	String endHour;
	String endMinutesSuffix;
	String endTimeLabel;
	private static String url_all_properties = IP + "/studio/adminview_fundetails.php";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userview_fundetails);
		
		// Permits every operation on the main thread, including network and disk access, so
		// StrictMode does not flag them.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);
	
		getActionBar();
			getOverflowMenu();

		// This is the same preferences file that log() clears; missing keys read as empty strings.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
			
		// Without extras, title12 and title129 stay null and are passed on as null to the request
		// and to every navigation intent.
		if (getIntent().getExtras() != null) {
			title12 = getIntent().getExtras().getString("IDAS");
		
			title129 = getIntent().getExtras().getString("IDAMR");
		
		}

		image = (ImageView) findViewById(R.id.pic123);

		name = (TextView) findViewById(R.id.name);

		dialerButton = (Button) findViewById(R.id.extras);
		func = (Button) findViewById(R.id.fun);
		home = (Button) findViewById(R.id.hom1);
		back12 = (Button) findViewById(R.id.even);
		calen = (Button) findViewById(R.id.calendar);
		
		next = (ImageView) findViewById(R.id.plef);
		
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inb = new Intent(getApplicationContext(),
						Agentview_packages.class);

				inb.putExtra("IDAS", title12);
				inb.putExtra("MMIDAS", title129);
				startActivity(inb);
				finish();
	
			}

		});
		
			// R.id.extras is the view already held as dialerButton, so this listener is attached
			// to that button and behaves exactly like the next arrow.
			back = (Button) findViewById(R.id.extras);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inb = new Intent(getApplicationContext(),
						Agentview_packages.class);

				inb.putExtra("IDAS", title12);
				inb.putExtra("MMIDAS", title129);
				startActivity(inb);
				finish();
	
			}

		});
		
		// The task runs asynchronously, so lv is assigned before any rows arrive; the list is only
		// filled in onPostExecute.
		new LoadAllProducts().execute();
		lv = getListView();

	}

	private void getOverflowMenu() {
		
	}

	String session_email="";
	String session_type="";



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
		 
		
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every recognised item returns true; only the logout item and unknown ids take their
		// result from the superclass.
		boolean handled = true;
		switch (item.getItemId()) {

		case R.id.hom:
			MainActivity1();
			break;
		// Consumed without doing anything, which keeps the superclass from handling this item.
		case R.id.home:
			
			break;
		case R.id.see:
			book();
			break;
		case R.id.log2asdf:
			openErpActivity();
			break;
		case R.id.profile:
			log2();
			break;
		case R.id.term:
			Terms_cond();
			break;
		// log() ends with System.exit, so the fall-through into the default branch is not reached
		// in practice.
		case R.id.log:
			log();
			// falls through to the default handling
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}
	
	private void MainActivity1() {
		Intent j = new Intent(this,
		MainActivity_agent.class);
		startActivity(j);
	}
	
	/**
	 * Opens the package list and closes this screen, unlike MainActivity1, which leaves this
	 * screen on the back stack.
	 */
	private void book() {
		
		Intent s = new Intent(this,
				Package_lis_agent.class);
		startActivity(s);
		finish();
	}



	private void openErpActivity()
	{		
		Intent s = new Intent(this,
				Erp_agent2.class);
		startActivity(s);
		finish();
	}


	
	private void log2() {
		Intent mnh = new Intent(this,
		MyCalendarActivity_agent.class);
		startActivity(mnh);
		finish();
	
		
	}	
	
	
	
	private void Terms_cond() {
		Intent mm = new Intent(this,
				Terms_cond.class);
				startActivity(mm);
				finish();
		
	}
	
	private void log() {
		// Clear the stored session values from the
        // shared preferences.
        SharedPreferences.Editor edit = sPref.edit();
        // Removes every key in the REAL file, including SESSION_UID and SESSION_TYPE; commit
        // writes synchronously, so the values are gone before the login screen starts.
        edit.clear();
        edit.commit();
 
        // Go to the login activity.
        Intent intent = new Intent(this, LoginActivity.class);
        // Clear the activities from the activity stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
		// FLAG_ACTIVITY_CLEAR_TOP only removes activities above an existing LoginActivity; the
		// process exit that follows ends everything else.
		startActivity(intent);
		finish();
		System.exit(0);
		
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
			pDialog = new ProgressDialog(Agentview_fundet_packages.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the user stays on the dialog until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			session_email = sPref.getString("SESSION_UID", "");
			// A fresh list on each run, so rows never accumulate across executions.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The only request parameter is the IDAMR extra; the session value read just above is
			// not sent.
			params.add(new BasicNameValuePair("exas1", title129));

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET",
					params);
			if (json == null) return null;
			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any other success value leaves usersList empty. A JSONException keeps only the
				// rows added before it was thrown.
				if (success == 1) {
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);
					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
				

						String namer = c.getString("namef");
						String fdate = c.getString("datff");
					    startTimeText = c.getString("stim");
					    endTimeText = c.getString("etim");
					    // Turn an "HH-MM" time into a 12-hour label
					    startTimeRaw = startTimeText;
						// Expects an "HH-MM" string. For "14-30", the dash is at index 2, so
						// startHour becomes "14" and the suffix is the last three characters,
						// "-30". Since 14 > 12, the label becomes "2-30 PM". Hours 1 to 11 keep
						// the original text plus " AM", hour 12 keeps it plus " PM", and hour 0
						// is written as 12, so "00-45" becomes "12-45 AM".
						if (startTimeRaw != null && startTimeRaw.indexOf('-') > 0) {
					    
					    	int iend = startTimeRaw.indexOf('-');
					    	if(iend > 0) {
					    		startHour = startTimeRaw.substring(0, iend);
					    	}
					    	startMinutesSuffix = startTimeRaw.substring(startTimeRaw.length() - 3);
					    	int tim = Integer.valueOf(startHour);
					    	if(tim == 0) {
					    		startTimeLabel = 12 + startMinutesSuffix + " " + "AM";				    		
					    	} else if (tim < 12) {
					    		startTimeLabel = startTimeText + " " + "AM";
					    	} else if (tim == 12) {
					    		startTimeLabel = startTimeText + " " + "PM";
					    	} else {
					    		startTimeLabel = (tim - 12) + startMinutesSuffix + " " + "PM";
					    	}
					    } else {
					    	// An empty or missing time gives a single-space label rather than an
					    	// empty one; a time with no dash after its first character is shown
					    	// as received.
					    	startTimeLabel = (startTimeRaw == null || startTimeRaw.equals("")) ? " " : startTimeText;
					    }
						
						// Same conversion as above for the end time; for example, "13-05" becomes
						// "1-05 PM".
						endTimeRaw = endTimeText;
					    if (endTimeRaw != null && endTimeRaw.indexOf('-') > 0) {
					    
					    	int iend = endTimeRaw.indexOf('-');
					    	if(iend > 0) {
					    		endHour = endTimeRaw.substring(0, iend);
					    	}
					    	endMinutesSuffix = endTimeRaw.substring(endTimeRaw.length() - 3);
					    	int tima = Integer.valueOf(endHour);
					    	if(tima == 0) {
					    		endTimeLabel = 12 + endMinutesSuffix + " " + "AM";				    		
					    	} else if (tima < 12) {
					    		endTimeLabel = endTimeText + " " + "AM";
					    	} else if (tima == 12) {
					    		endTimeLabel = endTimeText + " " + "PM";
					    	} else {
					    		endTimeLabel = (tima - 12) + endMinutesSuffix + " " + "PM";
					    	}
					    }  else {
					    	endTimeLabel = (endTimeRaw == null || endTimeRaw.equals("")) ? " " : endTimeText;
					    }


						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("NAME", namer);
						map.put("DAT", fdate);
						map.put("FSTAT", startTimeLabel);
						map.put("FENTAT", endTimeLabel);
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return "error";
			}

			// A null result means no reply or one read without error; onPostExecute reads
			// usersList directly.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog **
		 * */
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(Agentview_fundet_packages.this, "Could not load the list", Toast.LENGTH_SHORT).show();
			}
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the main thread, where runOnUiThread executes this
				// Runnable at once.
				@Override
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					CustomListAdapter13 adapter = new CustomListAdapter13(
							Agentview_fundet_packages.this ,usersList);
						
							
					// Replaces any previous adapter with one over the freshly built list.
					setListAdapter(adapter);
				}
			});

		}

	}
	
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity first. The explicit intent then opens
		// Agentview_packages with the same extras as the arrow and the back button.
		super.onBackPressed();
		
		Intent inb = new Intent(getApplicationContext(),
				Agentview_packages.class);

		inb.putExtra("IDAS", title12);
		inb.putExtra("MMIDAS", title129);
		startActivity(inb);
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
