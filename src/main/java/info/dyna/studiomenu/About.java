/*
 * Shows an "About Us" screen that downloads one description and three image file names, then shows
 * the images in an auto-flipping ViewFlipper above the description text. onCreate reads the
 * session from the "REAL" preferences, wires the next button and starts LoadAllProducts. That task
 * fills descp, pic, pic1 and pic2 on a worker thread, and its onPostExecute reads them on the UI
 * thread, so those fields carry the data between the two. The menu helpers open other screens, and
 * log wipes the stored session and ends the process.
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

public class About extends Activity implements View.OnTouchListener
{
	// Progress Dialog
	private ProgressDialog pDialog;
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	boolean enable_search = false;
	// base url of the server
	static String IP = "https://backend.example/app";
	private static String url_all_properties = IP + "/studio/about.php";
	private String htmlText;
	private String PRE_IMAGE = IP + "/studio/upload/";
	private String PRE_IMAGE1 = IP + "/studio/upload/";
	private String PRE_IMAGE2 = IP + "/studio/upload/";
	/**
	 * Position in imageURLs used by getNextImage; it belongs to the activity, not the task, so it
	 * keeps its value between calls.
	 */
	private int index=0;	
	String session_email = "";
	String session_type = "";
	Button search, mButton, mPreviousButton, mNextButton;
	Button next1;
	String pic1;
	String pic;
	String pic2;
	String descp;
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";
	//Image Urls
	List<String> imageURLs;
	//ViewFlipper object
	ViewFlipper flipper;
	ViewFlipper imageViewFlipper;
	//ImageView objects
	ImageView img1, img2, img3;
	TextView textView;
	Bitmap bitmap, bitmap1, bitmap2;
	Handler handler;
	Runnable runnable;
	private float lastX;
	int mFlipping = 0;
	// products JSONArray
	JSONArray users = null;
	// Hashmap for ListView
	ArrayList<HashMap<String, Object>> usersList, usersList1;
	ListView lv, mv;
	SharedPreferences sPref;
	/**
	 * StrictMode is told to permit everything before any other work. Then the session values and
	 * action bar are set up, and the download starts last, once the flipper it fills has been
	 * found.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
		// Missing keys yield empty strings, so with no stored session both values are "".
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
							session_email = sPref.getString("SESSION_UID", "");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("About Us");
		actionBar.show();
		next1 = (Button) findViewById(R.id.nex);
				// Opens grid without finishing, so back returns to this screen.
				next1.setOnClickListener(new View.OnClickListener()
				{
					  public void onClick(View v)
					  {
						  		// Starting new intent
					    	 Intent intentmn = new Intent(getApplicationContext(),grid.class);
					    	 startActivity(intentmn);	
					  }
					
				}); 
		flipper = (ViewFlipper) findViewById(R.id.flipper1);
		 
		new LoadAllProducts().execute();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		 getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Handled items return true to mark the event consumed; the up arrow goes back, and
	 * unknown ids go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
            case R.id.profile:
           	 MyCalendarActivity();
             return true;
            case R.id.hom:
           	 MainActivity1();
             return true;
            case R.id.see:
              	 grid();
                return true;
            case android.R.id.home:
               	onBackPressed();
               	return true;
            case R.id.log2asdf:
           	 	logasdf();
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
	 * Keeps this screen on the back stack, as logasdf does; the helpers that call finish() remove
	 * it instead.
	 */
	private void MainActivity1(){
		 Intent intent = new Intent(this, MainActivity1.class);
		 startActivity(intent);
	    }

	private void MyCalendarActivity(){
		 Intent intent = new Intent(this, MyCalendarActivity_admin.class);
		 startActivity(intent);
		 finish();
	    }
	private void grid(){
		 Intent intent = new Intent(this, grid.class);
		 startActivity(intent);
		 finish();
	    }
	private void Terms_cond(){
		 Intent intent = new Intent(this, Terms_cond.class);
		 startActivity(intent);
		 finish();
	    }
	/**
	 * Clears every key in "REAL", and commit writes synchronously, so the empty session is stored
	 * before System.exit(0) ends the process.
	 */
	private void log(){
		SharedPreferences.Editor lt = sPref.edit();
		lt.clear();
		lt.commit();
		 // make the app exit here
	        finish();
	        // call the finish to destroy the app from memory
			 System.exit(0);
			 // exit code 0 means success
	    }
	private void logasdf(){
		 Intent intent = new Intent(this, User_packform2.class);
		 startActivity(intent);
	    }	
	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String>
	{
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute()
		{
			// The dialog cannot be dismissed with back, so the screen stays blocked until
			// onPostExecute dismisses it.
			super.onPreExecute();
			pDialog = new ProgressDialog(About.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args)
		{
			// Runs on a worker thread and sends a GET with no parameters. It expects "success"
			// equal to 1 and a "properties" array whose entries hold desc, pic1, pic2 and pic3.
			session_email = sPref.getString("SESSION_UID","");
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			if (json == null)
			{
				return null;
			}
			// Log cat that all products are loading
			Log.d("All Products: ", json.toString());
			// Checking for SUCCESS TAG
			try
			{
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1)
				{
					// users found
					// Getting Array of User
					users = json.getJSONArray(TAG_PRO);
					// looping through All users
					for (int i = 0; i < users.length(); i++)
					{
						// Every pass overwrites the same fields, so only the last entry is kept:
						// with three entries, entry 2's text and pictures are shown.
						JSONObject c = users.getJSONObject(i);
						
						// Storing each json item in variable
						descp = c.getString("desc");

						pic = PRE_IMAGE + c.getString("pic1");
						
						pic1 = PRE_IMAGE1 + c.getString("pic2");
						
						pic2 = PRE_IMAGE2 + c.getString("pic3");
					}
				}
			}
			catch (JSONException e)
			{
				// A missing key or wrong type is printed and reported; fields assigned before the
				// failure keep their new values, the rest stay as before, null on a first run.
				e.printStackTrace();
				return "error";
			}
			// onPostExecute reads the fields; a non-null result only marks a failure.
			return null;
		}
		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url)
		{
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(About.this, "Unable to load details", Toast.LENGTH_SHORT).show();
			}
            //Create Image Urls to from where the images will be loaded
            imageURLs = Arrays.asList( pic, pic1, pic2);
            // On the UI thread, one ImageView is added per URL, and Picasso fills each view with
            // the next URL in turn. With index at 0 the three views get pic, pic1 and pic2 in
            // order. The flipper settings and the text are reapplied on each pass with the same
            // values, and the shown view changes every 3000 ms.
            for(int i=0;i<imageURLs.size();i++){
                //Create a new ImageView
                ImageView imageView = getNewImageView();
 
                //Load the image using Picasso

                Picasso.with(getApplicationContext())
                .load(getNextImage())
                .into(imageView);
               
                flipper.addView(imageView);
                flipper.setAutoStart(true);
                flipper.setFlipInterval(3000);
                flipper.startFlipping();
                textView = (TextView) findViewById(R.id.textView1);
                textView.setText(descp);

            }
		}
		/**
		 * Returns the URL at index and advances it, wrapping when index equals the size: with
		 * three URLs, index 3 resets to 0 and the fourth call returns pic again.
		 */
		private String getNextImage(){
            //Used to return the URL from where the image is to be loaded
            if(index==imageURLs.size()){
                index=0;
            }
            return imageURLs.get(index++);
        }
 
        /**
         * CENTER_INSIDE shrinks an image to fit while keeping its aspect ratio and never enlarges
         * it.
         */
        private ImageView getNewImageView() {
            ImageView imageView = new ImageView(getApplicationContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return imageView;
        }
		}
		/**
		 * Returning false leaves the touch event unconsumed.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			return false;
		}

		@Override
		protected void onDestroy()
		{
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			super.onDestroy();
		}
	}
