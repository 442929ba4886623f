/*
 * Shows the agent "About Us" screen. It uses the same layout as the admin screen and the agent
 * menu. onCreate reads the session values from the "REAL" preferences, sets up the action bar and
 * starts LoadAllProducts. That task shows a blocking progress dialog and fetches about.php on a
 * worker thread. It keeps the description and three image URLs in activity fields. onPostExecute
 * loads each URL into a new ImageView with Picasso, adds the views to the ViewFlipper and fills
 * textView1. The menu leads to agent screens, finishing this one, or clears the session and
 * returns to login.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class About_admin_agent extends Activity implements View.OnTouchListener {
	Button mButton;
	ViewFlipper flipper;

	JSONParser jParser = new JSONParser();
	ProgressDialog pDialog;

	Runnable runnable;

	TextView textView;

	boolean enable_search = false;

	private String htmlText;
	private float lastX;

	// url to make request
	// IP address
	static String IP = "https://server.example/app";
	/**
	 * Each prefix is joined directly to a file name from the response, so a pic2 value of "b.png"
	 * becomes IP + "/studio/upload/b.png"; the trailing slash is required.
	 */
	private String PRE_IMAGE = IP + "/studio/upload/";
	private String PRE_IMAGE1 = IP + "/studio/upload/";
	private String PRE_IMAGE2 = IP + "/studio/upload/";

	String session_email = "";
	SharedPreferences sPref;

	String session_type = "";
	Handler handler;

	ImageView img1, img2, img3;

	Bitmap bitmap, bitmap1, bitmap2;
	/**
	 * Filled in by doInBackground and read by onPostExecute; they remain null when success is not
	 * 1 or parsing fails.
	 */
	String pic, descp, pic1, pic2;
	private static String url_all_properties = IP + "/studio/about.php";

	int mFlipping = 0;
	private ListView lv, mv;
	ArrayList<HashMap<String, Object>> usersList, usersList1;
	JSONArray users = null;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";

	Button search;
	Button mNextButton, mPreviousButton, next1;
	/**
	 * Held by the activity rather than the task, so its position carries over if another
	 * LoadAllProducts runs on the same instance.
	 */
	private int index = 0;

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

		// Must be found before the task starts, because onPostExecute adds the image views to it.
		flipper = (ViewFlipper) findViewById(R.id.flipper1);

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
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			return true;
		case android.R.id.home:
			onBackPressed();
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
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void MainActivity1() {

		// Starts the agent main screen without finishing, so this activity stays on the back
		// stack, unlike the other menu targets.
		Intent j = new Intent(this, MainActivity_agent.class);
		startActivity(j);
	}

	private void book() {

		// Finishes after starting the agent package list, so Back from there skips this screen.
		Intent s = new Intent(this, Package_lis_agent.class);
		startActivity(s);
		finish();
	}

	private void Erp() {

		Intent s = new Intent(this, Erp_agent2.class);
		startActivity(s);
		finish();
	}

	private void log2() {

		Intent mnh = new Intent(this, MyCalendarActivity_agent.class);
		startActivity(mnh);
		finish();
	}

	private void Terms_cond() {

		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	/**
	 * Empties the whole preference file with a synchronous commit, then opens login with
	 * FLAG_ACTIVITY_CLEAR_TOP so activities above login are removed.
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
			// Not cancelable, so the screen is blocked until onPostExecute dismisses it.
			pDialog = new ProgressDialog(About_admin_agent.this);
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
			// Runs on the worker thread with an empty parameter list, so the GET sends no
			// parameters.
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
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			if (file_url != null) {
				Toast.makeText(About_admin_agent.this, "Unable to load details",
						Toast.LENGTH_SHORT).show();
			}
			// Always three entries, in pic1, pic2, pic3 order; their count drives the loop.
			imageURLs = Arrays.asList(pic, pic1, pic2);

			for (int i = 0; i < imageURLs.size(); i++) {
				// create a new ImageView for every string
				ImageView imageView = getNewImageView();

				Picasso.with(getApplicationContext()).load(getNextImage())
						.into(imageView);

				// add this one to ViewFlipper
				flipper.addView(imageView);
				// A 3000 ms interval shows each picture for three seconds before the next.
				flipper.setAutoStart(true);
				flipper.setFlipInterval(3000);
				flipper.startFlipping();

				textView = (TextView) findViewById(R.id.textView1);
				textView.setText(descp);

			}
		}

		List<String> imageURLs;

		// This is what gives you the next image url
		private String getNextImage() {
			// Uses the activity's index. With three URLs the calls return items 0, 1 and 2; at
			// index 3 it wraps to 0 and returns item 0.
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
	 * Returning false never consumes a touch, so other handlers still receive it.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

	/**
	 * Ends this screen and shows the activity beneath it on the back stack.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		pDialog = null;
		super.onDestroy();
	}

}
