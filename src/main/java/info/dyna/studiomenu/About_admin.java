/*
 * Shows the admin "About Us" screen. onCreate reads the session values from the "REAL"
 * preferences, sets up the action bar and starts LoadAllProducts. That task shows a blocking
 * progress dialog and requests about.php on a worker thread. It stores the description and three
 * image URLs in activity fields. Back on the UI thread, onPostExecute gives each URL its own
 * ImageView through Picasso, adds the views to the ViewFlipper and puts the description in
 * textView1. The menu opens other admin screens or logs out.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class About_admin extends Activity implements View.OnTouchListener {
	ViewFlipper flipper;
	JSONParser jParser = new JSONParser();
	ProgressDialog pDialog;
	LoadAllProducts loadTask;
	// A TextView to show the fetched description
	TextView textView;

	boolean enable_search = false;

	private String htmlText;

	/**
	 * Base address shared by the image prefixes and the about.php URL, so changing it moves both.
	 */
	static String IP = "https://server.example/app";
	/**
	 * Each prefix is joined directly to a file name from the response, so a pic1 value of "a.jpg"
	 * becomes IP + "/studio/upload/a.jpg"; the trailing slash is required.
	 */
	private String PRE_IMAGE = IP + "/studio/upload/";
	private String PRE_IMAGE1 = IP + "/studio/upload/";
	private String PRE_IMAGE2 = IP + "/studio/upload/";
	String session_email = "", session_type = "";
	SharedPreferences sPref;
	JSONArray users = null;
	/**
	 * Written by the background task and read in onPostExecute. They stay null if the response
	 * lacks success 1 or parsing fails.
	 */
	String pic, descp, pic1, pic2;
	// url to load the about page data
	private static String url_all_properties = IP + "/studio/about.php";

	// ArrayLists to fill in user data
	ArrayList<HashMap<String, Object>> usersList, usersList1;

	private ListView lv, mv;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";

	/**
	 * The flipper must be found before the task starts, because onPostExecute adds views to it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_admin);

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Session data of the logged in user
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("About Us");
		actionBar.show();
		flipper = (ViewFlipper) findViewById(R.id.flipper1);

		loadTask = new LoadAllProducts();
		loadTask.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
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

	/**
	 * Unlike the other menu targets, this starts the main screen without finishing, so this
	 * activity stays on the back stack.
	 */
	private void MainActivity1() {

		Intent j = new Intent(this, MainActivity.class);
		startActivity(j);
	}

	/**
	 * Finishes after starting the package view, so Back from there does not return here.
	 */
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

		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	/**
	 * Clears every stored session value with a synchronous commit before opening login, so the
	 * next screen finds no session.
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(this, LoginActivity.class);
		// clear the activities above the login screen
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			pDialog = new ProgressDialog(About_admin.this);
			pDialog.setMessage("Loading.. Please wait...");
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

			// Building Parameters
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Runs on the worker thread; the empty list means the GET carries no parameters.
			JSONObject json = jParser.makeHttpRequest(url_all_properties,
					"GET", params);
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON response
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					// products found
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);

					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						descp = c.getString("desc");

						pic = PRE_IMAGE + c.getString("pic1");
						pic1 = PRE_IMAGE1 + c.getString("pic2");
						pic2 = PRE_IMAGE2 + c.getString("pic3");

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				return "error";
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(About_admin.this, "Unable to load details",
						Toast.LENGTH_SHORT).show();
			}
			// Fixed three-element list in pic1, pic2, pic3 order; its size drives the loop below.
			imageURLs = Arrays.asList(pic, pic1, pic2);

			// Each pass creates one view and loads the next URL, so the flipper receives the
			// pictures in list order.
			for (int i = 0; i < imageURLs.size(); i++) {
				// create a new ImageView for every string
				ImageView imageView = getNewImageView();

				Picasso.with(getApplicationContext()).load(getNextImage())
						.into(imageView);

				// add this one to ViewFlipper
				flipper.addView(imageView);
				// Flips every 3000 ms, so each picture shows for three seconds.
				flipper.setAutoStart(true);
				flipper.setFlipInterval(3000);
				flipper.startFlipping();

				textView = (TextView) findViewById(R.id.textView1);
				textView.setText(descp);

			}
		}

		/**
		 * Belongs to this task, so each new LoadAllProducts starts again from the first URL.
		 */
		private int index = 0;
		List<String> imageURLs;

		// This is what gives you the next image url
		private String getNextImage() {
			if (index == imageURLs.size()) // check if our index is ready to
											// start at beginning
				index = 0;
			return imageURLs.get(index++); // return next item from our list
		}

		// This is what gives you the next image
		private ImageView getNewImageView() {
			// Built on the application context rather than the activity.
			ImageView image = new ImageView(getApplicationContext());
			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			return image;
		}
	}

	/**
	 * Returning false leaves every touch to other handlers.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Ends this screen and returns to whatever lies under it on the back stack.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
