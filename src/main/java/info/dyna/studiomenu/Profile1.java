/*
 * Shows one gallery image whose id comes from the "ACAM" intent extra. It has no options menu, and
 * Back simply finishes the screen. onCreate reads the session values, sets up the action bar,
 * binds the image view and starts LoadAllProducts. That task requests the image entry with the id
 * as "pid" on a background thread, then posts the parsing and the Picasso load to the UI thread.
 * The task and the activity share the progress dialog: the task opens and closes it, and onDestroy
 * dismisses it if the screen goes away first.
 */
package info.dyna.studiomenu;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Profile1 extends Activity {
	// Declare Variables
	private static final String TAG_SUCCESS1 = "success";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER1 = "users";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";
	Bitmap bitmap;
	Bitmap bitmap1;
	String title;
	String prfa, pacm, ph, pic;
	String prf;
	
	static String IP = "https://backend.example/dyna_studio";
	/**
	 * Computed once at class load from IP, so reassigning IP later does not change this endpoint.
	 */
	private static String user_det = IP + "/studio/time_imageview.php";

	ProgressDialog pDialog;
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	String Type = null;
	JSONParser jParser = new JSONParser();
	public JSONArray resultServer;
	ImageView prof_pic, prof_pic1;
	ImageView prev, next;
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";
	/**
	 * Prefix for the reply's "url" field; a url of "b.png" becomes the upload folder followed by
	 * "b.png".
	 */
	String IMAGE = IP + "/studio/upload/";


	// An Array of all of our users
	JSONArray users = null;
	// Create JSON Parser
	JSONParser jsonParser = new JSONParser();

	@SuppressWarnings("unchecked")
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Get the view from details_activity2.xml
		setContentView(R.layout.details_activity2);

		sPref = getSharedPreferences("REAL", Context.MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle("Gallery");

		bar.show();
		// Get the data passed via the Intent
		title = getIntent().getStringExtra("ACAM");

		// Bound before the task starts, because the UI-thread callback loads into this view.
		prof_pic = (ImageView) findViewById(R.id.image);
		// Execute LoadAllProducts AsyncTask
		new LoadAllProducts().execute();

	}
	/**
	 * Fetches and decodes the image at the given address into bitmap and displays it; IO failures
	 * are only printed.
	 */
	void loadImage(String image_location) {
		URL url = null;
		try {
			url = new URL(image_location);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();

			prof_pic.setImageBitmap(bitmap);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		// Closes only this screen and returns to whichever activity started it.
		finish();
	}

	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stored in a field shared with onPostExecute and onDestroy so either can dismiss it.
			pDialog = new ProgressDialog(Profile1.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Fetches the image entry for the given id and loads it into the image view
		 * */
		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("pid", title));
			// getting JSON string from URL
			// GET Method
			final JSONObject json = jsonParser.makeHttpRequest(
					user_det, "GET", params);
			// A missing reply shows nothing; onPostExecute still closes the dialog.
			if (json == null) {
				return null;
			}

			// The JSON handling and view update are posted to the main thread, where view and
			// Picasso calls must happen.
			runOnUiThread(new Runnable() {
				public void run() {

					try {
						// Check your log cat for JSON reponse

						Log.d("Friend Details", json.toString());

						// Checking for SUCCESS TAG
						int success = json.getInt(TAG_SUCCESS1);

						if (success == 1) {

							users = json.getJSONArray(TAG_USER1);

							Log.d("Friend Details inside success12345",
									json.toString());

							// Only the first entry counts; an empty array throws JSONException and
							// ends in the toast below.
							JSONObject us = users.getJSONObject(0);

							prf = IMAGE + us.getString("url");

							Picasso.with(getApplicationContext())
									.load(prf).into(prof_pic);
					
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();
					}
				}
			});

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog **
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once loading is done
			pDialog.dismiss();
		}

	}

	@Override
	protected void onDestroy() {
		// Dismissing here stops the dialog from outliving the activity when it is destroyed
		// mid-load.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
