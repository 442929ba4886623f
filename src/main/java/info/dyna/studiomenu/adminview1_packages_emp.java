/*
 * Shows one package's details and its list of entries. On create it reads the session from the
 * "REAL" preferences and a set of string extras from the launching intent. It then starts two
 * tasks that each send the "MIDAS" extra to the server as the "packidam" parameter.
 * LoadAllProducts fills the name and price views from the first returned entry. LoadAllProducts1
 * turns every returned entry into a PACKER/NAME map and hands the list to a CustomListAdapter18.
 * The buttons pass the received extras on to the next screen, so the same values travel unchanged
 * between the package screens.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class adminview1_packages_emp extends ListActivity implements
		View.OnTouchListener {

	// Progress Dialog
	private ProgressDialog pDialog;
	boolean enable_search = false;
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	Button mButton, mNextButton, mPreviousButton, dialerButton, home, calen,
			func, back, search;
	List<String> imageURLs;
	TextView pac, pri, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, textView;
	Runnable runnable;
	Handler handler;
	String a, ad, descp, e, m, n, o, p, ph, pic, pic1, pic2, prf, s, tit;
	Bitmap bitmap, bitmap1, bitmap2;

	/**
	 * These are filled from the launch intent in onCreate and passed on as they are by the home,
	 * extras and function buttons; if the activity starts without extras, all of them stay null.
	 */
	private String extra1, extra2, extra3, extra4, extra5, extra6, extra7, extra8, extra9,
			extra10, pcid, title12;

	ViewFlipper flipper, imageViewFlipper;

	SharedPreferences sPref;
	ListView lv, mv;
	ImageView img1, img2, img3;
	CustomListAdapter18 customListAdapter;
	private float lastX;
	View vie;
	String session_email = "", session_type = "";
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";
	/**
	 * The request URLs and image prefixes are static or field initialisers built from IP, so
	 * changing IP at runtime does not change URLs that are already built.
	 */
	static String IP = "https://backend.example/app";
	private static String url_all_properties = IP
			+ "/studio/userview1_package.php";
	private static String url_all_properties1 = IP
			+ "/studio/userview1_package2.php";

	// JSON  users
	JSONArray users = null;

	// hashmap for ListView
	ArrayList<HashMap<String, Object>> usersList, usersList1;

	private String PRE_IMAGE = IP + "/studio/upload/",
			PRE_IMAGE1 = IP + "/studio/upload/",
			PRE_IMAGE2 = IP + "/studio/upload/";
	private int index = 0;

	int mFlipping = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adminview1_packages);

		// StrictMode is set to permit everything on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Missing keys give empty strings, so both session fields are never null; log() clears
		// this whole preferences file.
		sPref = getSharedPreferences("REAL", Context.MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		Bundle bundle = getIntent().getExtras();

		// getString returns null for any key that is absent, so a partly filled bundle leaves
		// those fields null, and they are passed on as null extras.
		if (bundle != null) {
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
		
		dialerButton = (Button) findViewById(R.id.extras);

		func = (Button) findViewById(R.id.fun);
		home = (Button) findViewById(R.id.hom1);

		back = (Button) findViewById(R.id.even);
		calen = (Button) findViewById(R.id.calendar);

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens a new copy of this same activity with identical extras and no flags, which
				// reloads both requests on a fresh screen stacked on top of this one.
				Intent src = new Intent(
						adminview1_packages_emp.this
								.getApplicationContext(),
						adminview1_packages_emp.class);
				src.putExtra("MID", title12);
				src.putExtra("MMIDAS", tit);
				src.putExtra("MIDAS", pcid);
				src.putExtra("MIDAS1",extra1);
				src.putExtra("MIDAS2",extra2);
				src.putExtra("MIDAS3",extra3);
				src.putExtra("MIDAS4",extra4);
				src.putExtra("MIDAS5",extra5);
				src.putExtra("MIDAS6",extra6);
				src.putExtra("MIDAS7",extra7);
				src.putExtra("MIDAS8",extra8);
				src.putExtra("MIDAS9",extra9);
				src.putExtra("MIDAS10",extra10);
				
				startActivity(src);

			}
		});

		dialerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Passes the full extras set on, so adminview2ex_packages_emp receives the same
				// package context.
				Intent ka = new Intent(
						adminview1_packages_emp.this
								.getApplicationContext(),
						adminview2ex_packages_emp.class);
				ka.putExtra("MID", title12);
				ka.putExtra("MMIDAS", tit);
				ka.putExtra("MIDAS", pcid);
				ka.putExtra("MIDAS1",extra1);
				ka.putExtra("MIDAS2",extra2);
				ka.putExtra("MIDAS3",extra3);
				ka.putExtra("MIDAS4",extra4);
				ka.putExtra("MIDAS5",extra5);
				ka.putExtra("MIDAS6",extra6);
				ka.putExtra("MIDAS7",extra7);
				ka.putExtra("MIDAS8",extra8);
				ka.putExtra("MIDAS9",extra9);
				ka.putExtra("MIDAS10",extra10);
				startActivity(ka);

			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent src = new Intent(
						adminview1_packages_emp.this
								.getApplicationContext(),
						adminview_packages_emp.class);
				// Only two values go back; the value received as "MID" is sent under the key
				// "IDAS", and the MIDAS extras are dropped.
				src.putExtra("IDAS", title12);
				src.putExtra("MMIDAS", tit);
				startActivity(src);

			}
		});

		func.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Passes the same full extras set on as the home and extras buttons.
				Intent kk = new Intent(
						adminview1_packages_emp.this
								.getApplicationContext(),
						adminview_fundet_packages_emp.class);
				kk.putExtra("MID", title12);
				kk.putExtra("MMIDAS", tit);
				kk.putExtra("MIDAS", pcid);
				kk.putExtra("MIDAS1",extra1);
				kk.putExtra("MIDAS2",extra2);
				kk.putExtra("MIDAS3",extra3);
				kk.putExtra("MIDAS4",extra4);
				kk.putExtra("MIDAS5",extra5);
				kk.putExtra("MIDAS6",extra6);
				kk.putExtra("MIDAS7",extra7);
				kk.putExtra("MIDAS8",extra8);
				kk.putExtra("MIDAS9",extra9);
				kk.putExtra("MIDAS10",extra10);
				startActivity(kk);
			}
		});

		lv = getListView();
		// Only LoadAllProducts1 shows the progress dialog. The header views and the list are
		// filled independently, and both tasks assign the shared users field.
		new LoadAllProducts().execute();
		new LoadAllProducts1().execute();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main3, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// R.id.home is consumed with no action; every other item opens another screen or logs out.
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			return true;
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
		}

		return super.onOptionsItemSelected(item);
	}

	private void MainActivity1() {
		// Unlike the other menu handlers, this one does not call finish(), so this screen stays on
		// the back stack beneath the new one.
		Intent newIntent5 = new Intent(this, MainActivity_employee.class);
		this.startActivity(newIntent5);
	}

	private void book() {

		Intent i = new Intent(this, Employee_job_list.class);
		startActivity(i);
		finish();
	}

	private void Erp() {

		Intent i = new Intent(this, Erp_emp2.class);
		startActivity(i);
		finish();

	}

	private void log2() {

		Intent ntent5 = new Intent(this, MyCalendarActivity_emp.class);
		this.startActivity(ntent5);
		finish();

	}

	private void Terms_cond() {

		Intent ok = new Intent(this, Terms_cond.class);
		startActivity(ok);
		finish();

	}

	private void log() {
		// clear() removes every key in "REAL", including SESSION_TYPE and SESSION_UID. commit()
		// writes synchronously, so the session is gone before the login screen starts.
		SharedPreferences.Editor prefsEditor = sPref.edit();
		prefsEditor.clear();

		prefsEditor.commit();

		Intent nextIntent = new Intent(this, LoginActivity.class);
		// With CLEAR_TOP, an existing LoginActivity in the task has the activities above it
		// removed. System.exit then ends the whole process after this one finishes.
		nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(nextIntent);
		finish();
		System.exit(0);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() already finishes this activity. It then starts the package main
		// screen with CLEAR_TOP, which removes any screens stacked above an existing instance of
		// it.
		super.onBackPressed();
		Intent i = new Intent(this, adminmain_packageview_emp.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	/**
	 * The background step reads the preference, looks up views and sends the request. Parsing
	 * and text updates are posted to the UI thread, so onPostExecute has nothing left to do.
	 */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... args) {

			session_email = sPref.getString("SESSION_UID", "");

			pac = (TextView) findViewById(R.id.pack_name);
			pri = (TextView) findViewById(R.id.price);
			p1 = (TextView) findViewById(R.id.textView1);
			p2 = (TextView) findViewById(R.id.textView2);
			p3 = (TextView) findViewById(R.id.textView3);

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("packidam",
					pcid));

			// getting JSON string from URL
			final JSONObject json = jParser.makeHttpRequest(
					url_all_properties, "GET", params);

			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					if (json == null) {
						Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show();
						return;
					}
					try {
						// Check your log cat for JSON reponse
						Log.d("All Products: ", json.toString());
						// Checking for SUCCESS TAG

						if (json.getInt(TAG_SUCCESS) == 1) {

							// Only index 0 is read. An empty array leaves the two text views with
							// their layout values; an entry missing "pack" or "price1" throws
							// JSONException, which the catch below reports.
							JSONArray users = json.getJSONArray(TAG_PRO);
							if (users.length() == 0) return;

							Log.d("Friend Details inside success",
									json.toString());

							// only the first entry is shown
							JSONObject c = users.getJSONObject(0)
									;

							pac = (TextView) findViewById(R.id.pack_name);
							pri = (TextView) findViewById(R.id.price);
							String image, name;
							name = c.getString("pack");
							image = c.getString("price1");
							pac.setText(name);
							pri.setText(image);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();
					}

				}
			});

			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
		}

	}

	class LoadAllProducts1 extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled and is closed only in onPostExecute. That still runs
			// when parsing fails, because the JSONException is caught inside doInBackground.
			pDialog = new ProgressDialog(adminview1_packages_emp.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		@Override
		protected String doInBackground(String... args) {

			session_email = sPref.getString("SESSION_UID", "");

			// Hashmap for ListView
			usersList = new ArrayList<HashMap<String, Object>>();

			// Building Parameters

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("packidam", pcid));

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties1,
					"GET", params);
			if (json == null) return null;

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());
			// Checking for SUCCESS TAG
			try {
				// Any success value other than 1 leaves usersList empty, and the adapter is then
				// given an empty list.
				if (json.getInt(TAG_SUCCESS) == 1) {

					users = json.getJSONArray(TAG_PRO);

					// looping through All
					for (int i = 0; i < users.length(); i++) {

						// selecting
						// single JSONObject
						JSONObject c = users.getJSONObject(i);

						// creating new HashMap
						String packer, addon;
						// For example,
						// {"success":1,"properties":[{"pack1":"Gold","pack2":"Album"}]} produces
						// one map {PACKER=Gold, NAME=Album}. An entry missing either key ends the
						// loop through the catch below.
						packer = c.getString("pack1");
						addon = c.getString("pack2");
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("PACKER", packer);
						map.put("NAME", addon);

						// adding HashList to
						// ArrayList
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				// If an exception is thrown partway through the loop, the maps already added stay
				// in usersList, so the list can show only part of the entries.
				e.printStackTrace();
				return e.toString();
			}

			return null;

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting
			// products
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
			}

			// updating listview
			runOnUiThread(new Runnable() {
				// A new adapter is built each time and replaces any earlier one, so the ListView
				// shows only this run's entries.
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					customListAdapter = new CustomListAdapter18(
							adminview1_packages_emp.this,
							usersList);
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
