/*
 * Shows an admin list of package entries fetched from the server. onCreate reads three identifiers
 * and ten package extras from the launching intent, wires navigation buttons that forward those
 * values, and starts LoadAllProducts. The task sends the ten extras as request parameters and
 * turns each returned item into a PIC/NAME map in usersList. When loading ends, that list goes to
 * CustomListAdapter11. The options menu and the back key lead to other admin screens, and logging
 * out wipes the shared preferences before returning to the login screen.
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

public class adminview2ex_packages extends ListActivity {
	JSONParser jParser = new JSONParser();

	ListView lv;
	
	SharedPreferences sPref;
	private ProgressDialog pDialog;
	String session_uid;
	String session_type = "";
	String bac ;
	ImageView image;
	ImageView back;

	TextView text;
	TextView name;
	String get_name ;

	Button home;
	Button back12;
	
	Button dialerButton;
	Button func;
	
	ImageButton sharingButton;
	Button calen;
	Button search;

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO="properties";
	private String title12;
	private String pcid;
	private String tit;
	private String title;
	private String extra1;
	private String extra2;
	private String extra3;
	private String extra4;
	private String extra5;
	private String extra6;
	private String extra7;
	private String extra8;
	private String extra9;
	private String extra10;
	
	/**
	 * Filled by doInBackground with one map per returned item, under the keys PIC (a full image
	 * URL) and NAME. The adapter reads it only after the task has finished.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	static String IP="https://studio.example/dyna_studio";
	private static String url_all_properties = IP +"/studio/userview2ex_packages.php";
	
	/**
	 * Prefix joined to each item's pic1 value, so a pic1 of a.jpg becomes IP followed by
	 * /studio/upload/a.jpg.
	 */
	private String PRE_IMAGE =  IP+"/studio/upload/";

	
	JSONArray users = null;
	
	JSONParser jsonParser = new JSONParser();

	ImageView profile ;
	ImageView edit1;
	ImageView edit2;
	
	String session_email="";
	String prf;
	
	Bitmap bitmap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_e_services);

		// Lifts every StrictMode check on the main thread, so network or disk work there does not
		// raise a policy violation.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);


		getActionBar();
		getOverflowMenu();
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		// Both session values come from the REAL preferences file, which log() later clears
		// entirely.
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email=sPref.getString("SESSION_UID", "");
		
		
		// Every value below comes from the launching intent's bundle. getExtras() returns null
		// when an intent carries no extras, so this screen must always be started with them. A
		// missing key just yields a null string, which is passed along unchanged.
		title12 = getIntent().getExtras().getString("MID");
		tit=getIntent().getExtras().getString("MMIDAS");
		pcid=getIntent().getExtras().getString("MIDAS");
		
		extra1 = getIntent().getExtras().getString("MIDAS1");
		extra2= getIntent().getExtras().getString("MIDAS2");
		extra3= getIntent().getExtras().getString("MIDAS3");
		extra4= getIntent().getExtras().getString("MIDAS4");
		extra5= getIntent().getExtras().getString("MIDAS5");
		extra6= getIntent().getExtras().getString("MIDAS6");
		extra7= getIntent().getExtras().getString("MIDAS7");
		extra8= getIntent().getExtras().getString("MIDAS8");
		extra9= getIntent().getExtras().getString("MIDAS9");
		extra10= getIntent().getExtras().getString("MIDAS10");

		
		image = (ImageView)findViewById(R.id.pic123);
		name = (TextView)findViewById(R.id.name);
		
		dialerButton =(Button)findViewById(R.id.extras);
		func =(Button)findViewById(R.id.fun);
		home =(Button)findViewById(R.id.hom1);
		back12 =(Button)findViewById(R.id.even);
		calen =(Button)findViewById(R.id.calendar);
		
		
		
		// Opens adminview1_packages with all thirteen values, so the next screen receives the same
		// package selection.
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i =new Intent(getApplicationContext(),adminview1_packages.class);
				i.putExtra("MID", title12);
				i.putExtra("MMIDAS", tit);
				i.putExtra("MIDAS", pcid);
				i.putExtra("MIDAS1", extra1);
				i.putExtra("MIDAS2", extra2);
				i.putExtra("MIDAS3", extra3);
				i.putExtra("MIDAS4", extra4);
				i.putExtra("MIDAS5", extra5);
				i.putExtra("MIDAS6", extra6);
				i.putExtra("MIDAS7", extra7);
				i.putExtra("MIDAS8", extra8);
				i.putExtra("MIDAS9", extra9);
				i.putExtra("MIDAS10", extra10);
				startActivity(i);
			}
		});
		
		// Starts a new instance of this same screen with identical extras. That instance repeats
		// the fetch and rebuilds the list, while the current one stays on the back stack.
		dialerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i =new Intent(getApplicationContext(),adminview2ex_packages.class);
				i.putExtra("MID", title12);
				i.putExtra("MMIDAS", tit);
				i.putExtra("MIDAS", pcid);
				i.putExtra("MIDAS1", extra1);
				i.putExtra("MIDAS2", extra2);
				i.putExtra("MIDAS3", extra3);
				i.putExtra("MIDAS4", extra4);
				i.putExtra("MIDAS5", extra5);
				i.putExtra("MIDAS6", extra6);
				i.putExtra("MIDAS7", extra7);
				i.putExtra("MIDAS8", extra8);
				i.putExtra("MIDAS9", extra9);
				i.putExtra("MIDAS10", extra10);
				startActivity(i);
			}
		});
		
		
		// Forwards only title12 (under the key IDAS instead of MID) and tit. The ten package
		// extras are not passed on.
		back12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i =new Intent(getApplicationContext(), adminview_packages.class);
				i.putExtra("IDAS", title12);
				i.putExtra("MMIDAS", tit);
				
				startActivity(i);
			}
		});
		
		
		// Opens adminview_fundet_packages with the same full set of values that the home button
		// passes.
		func.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i =new Intent(getApplicationContext(), adminview_fundet_packages.class);
				
				i.putExtra("MID", title12);
				i.putExtra("MMIDAS", tit);
				i.putExtra("MIDAS", pcid);
				
				i.putExtra("MIDAS1", extra1);
				i.putExtra("MIDAS2", extra2);
				i.putExtra("MIDAS3", extra3);
				i.putExtra("MIDAS4", extra4);
				i.putExtra("MIDAS5", extra5);
				i.putExtra("MIDAS6", extra6);
				i.putExtra("MIDAS7", extra7);
				i.putExtra("MIDAS8", extra8);
				i.putExtra("MIDAS9", extra9);
				i.putExtra("MIDAS10", extra10);

				startActivity(i);
			}
		});
		
		// Loading products in Background Thread
		new LoadAllProducts().execute();

		// The fetch starts before the list view is looked up. The adapter is attached only in
		// onPostExecute, which runs after onCreate has returned.
		lv = getListView();

	}


	private void getOverflowMenu() {
	}


	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case R.id.hom:
	    	MainActivity1();
	        return true;
	    case R.id.log2asdf:
		    	Erp();
		        return true;
		    // The home item is consumed without any action.
		    case R.id.home:
		        return true;
	    case R.id.see:
		    	pack();
		        return true;
	    
	    case R.id.profile:
		    	MyCalendarActivity();
		        return true;
	    
	    case R.id.log:
		    	log();
		        return true;
	        
	   case R.id.term:
		    	Terms_cond();
		        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	
	}
	
	/**
	 * Unlike the other menu targets, this one leaves the current screen on the back stack.
	 */
	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity.class);
	    startActivity(j);
	}

	private void pack() {
		Intent s = new Intent(this, adminmain_packageview.class);
	    startActivity(s);
	    finish();
	}
	
	
	private void Erp() {
		Intent s = new Intent(this, Erpadmin2.class);
	    startActivity(s);
	    finish();
	}
	
	private void MyCalendarActivity() {
		Intent s = new Intent(this, MyCalendarActivity_admin.class);
	    startActivity(s);
	    finish();
	}
	
	
	private void Terms_cond() {
		Intent mm = new Intent(this,Terms_cond.class);
		startActivity(mm);
		finish();
		}
	private void log() {
			// Clears every key in the REAL preferences, not only the session ones. commit() writes
			// synchronously, so the data is gone before the login screen starts. System.exit then
			// ends the whole process after finish() has been requested.
			SharedPreferences.Editor e = sPref.edit();
			e.clear();
			e.commit();
			Intent intent = new Intent(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			System.exit(0);
		}
	
	public void onBackPressed() {
		// The default handler finishes this activity first. The package overview then starts with
		// CLEAR_TOP, which removes any activities above an existing instance of it.
		super.onBackPressed();

		Intent i =new Intent(this, adminmain_packageview.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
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
			// Because the dialog cannot be cancelled, it covers the screen until onPostExecute
			// dismisses it.
			pDialog = new ProgressDialog(adminview2ex_packages.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			
			session_email=sPref.getString("SESSION_UID", "");
			// A fresh list is created on each run, so items from an earlier fetch are never mixed
			// in.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params1 = new ArrayList<NameValuePair>();
			
			
			// The parameters exas1 to exas10 carry the intent extras MIDAS1 to MIDAS10, in that
			// order.
			params1.add(new BasicNameValuePair("exas1",extra1));
			params1.add(new BasicNameValuePair("exas2",extra2));
			params1.add(new BasicNameValuePair("exas3",extra3));
			params1.add(new BasicNameValuePair("exas4",extra4));
			params1.add(new BasicNameValuePair("exas5",extra5));
			params1.add(new BasicNameValuePair("exas6",extra6));
			
			params1.add(new BasicNameValuePair("exas7",extra7));
			params1.add(new BasicNameValuePair("exas8",extra8));
			params1.add(new BasicNameValuePair("exas9",extra9));
			params1.add(new BasicNameValuePair("exas10",extra10));
			
			
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params1);
			if (json == null) return null;

			// Check your log cat for JSON response
			Log.d("All Products: ", json.toString());

			// A JSONException anywhere in this block, such as a missing name1 or pic1, stops the
			// loop early. Maps already added stay in usersList, so the screen shows a partial
			// list.
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any success value other than 1 leaves usersList empty, so the adapter receives
				// an empty list.
				if (success == 1) {
					// products found
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);

					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						final String namer=c.getString("name1");
						// Only the relative file name comes from the server, and the upload prefix
						// is added here.
						String pic=PRE_IMAGE+c.getString("pic1");
						
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("PIC", pic);
						map.put("NAME",namer);

						usersList.add(map);

					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
				return "error";
			}

			// Only a parse error returns a value, and onPostExecute shows a notice for it.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(adminview2ex_packages.this, "Could not load the list", Toast.LENGTH_SHORT).show();
			}
			// onPostExecute already runs on the UI thread, so runOnUiThread runs this Runnable at
			// once instead of queueing it.
			runOnUiThread(new Runnable() {
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
				
					CustomListAdapter11 adapter = new  CustomListAdapter11(adminview2ex_packages.this, usersList);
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
