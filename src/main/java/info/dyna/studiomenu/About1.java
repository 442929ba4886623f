/*
 * Shows a user-side "About Us" screen that fetches a description and three image file names, then
 * shows the images in an auto-flipping ViewFlipper above the text. onCreate loads the session from
 * the "REAL" preferences, points the next button at grid_user and starts LoadAllProducts. That
 * task fills descp, pic, pic1 and pic2 on a worker thread for onPostExecute to read on the UI
 * thread. The menu leads to user screens, log returns to LoginActivity after wiping the session,
 * and back simply closes this screen.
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

public class About1 extends Activity implements View.OnTouchListener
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
	 * Shared position in imageURLs for getNextImage; it lives on the activity, so it is not reset
	 * by the task.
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
	 * StrictMode is told to permit everything before the rest of setup, and the download is
	 * started only after the flipper it fills has been looked up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
		// Both session values fall back to "" when the keys are absent.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
							session_email = sPref.getString("SESSION_UID", "");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("About Us");
		actionBar.show();
		next1 = (Button) findViewById(R.id.nex);
				// Opens grid_user and leaves this screen on the back stack.
				next1.setOnClickListener(new View.OnClickListener()
				{
					  public void onClick(View v)
					  {
						  		// Starting new intent
					    	 Intent intentmn = new Intent(getApplicationContext(),grid_user.class);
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
	 * Each case returns true to consume the event, and the up arrow goes back. The
	 * profile, see and log2asdf items lead to MyCalendarActivity_user, Package_lis_user and
	 * Erp_user2.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
            case R.id.profile:
           	 log2();
             return true;
            case R.id.hom:
           	 MainActivity1();
             return true;
            case R.id.see:
              	 book();
                return true;
            case android.R.id.home:
               	onBackPressed();
               	return true;
            case R.id.log2asdf:
           	 	Erp();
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
	 * Unlike the helpers below it, this does not call finish(), so back returns here from
	 * MainActivity_user.
	 */
	private void MainActivity1(){
		 Intent intent = new Intent(this, MainActivity_user.class);
		 startActivity(intent);
	    }

	private void book(){
		 Intent intent = new Intent(this, Package_lis_user.class);
		 startActivity(intent);
		 finish();
	    }
	private void Erp(){
		 Intent intent = new Intent(this, Erp_user2.class);
		 startActivity(intent);
		 finish();
	    }
	private void log2(){
		 Intent intent = new Intent(this, MyCalendarActivity_user.class);
		 startActivity(intent);
		 finish();
	    }
	private void Terms_cond(){
		 Intent intent = new Intent(this, Terms_cond.class);
		 startActivity(intent);
		 finish();
	    }
	/**
	 * Clears and synchronously commits the "REAL" preferences, then opens LoginActivity.
	 * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity in the task
	 * instead of stacking a new one. finish() and System.exit(0) then end this screen and the
	 * process.
	 */
	private void log(){
		SharedPreferences.Editor lt = sPref.edit();
		lt.clear();
		lt.commit();
		 // make the app exit here
		Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         startActivity(intent);
         finish();
	        // call the finish to destroy the app from memory
			 System.exit(0);
			 // exit code 0 means success
		 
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
			// A non-cancelable dialog keeps the user on this screen until onPostExecute dismisses
			// it.
			super.onPreExecute();
			pDialog = new ProgressDialog(About1.this);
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
			// Runs off the UI thread and issues a GET with an empty parameter list. The reply must
			// carry "success" equal to 1 and a "properties" array of objects with desc, pic1, pic2
			// and pic3.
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
						// Fields are overwritten on each pass, so the final entry wins: for
						// entries 0 to 2, only entry 2's description and images remain.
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
				// The exception is printed and reported; fields set before the failing key keep
				// their new values and the others keep their old ones, null on a first run.
				e.printStackTrace();
				return "error";
			}
			// onPostExecute works from the fields; a non-null result only marks a failure.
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
				Toast.makeText(About1.this, "Unable to load details", Toast.LENGTH_SHORT).show();
			}
            //Create Image Urls to from where the images will be loaded
            imageURLs = Arrays.asList( pic, pic1, pic2);
            // On the UI thread, the three URLs are placed in a fixed list, and each gets a new
            // ImageView loaded by Picasso and appended to the flipper. From index 0 the order is
            // pic, pic1, pic2. Auto-start, the 3000 ms interval, flipping and the description are
            // set again on every pass with unchanged values.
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
		 * Hands out URLs in round-robin order: it resets index to 0 when it reaches the list size,
		 * so with three URLs the calls return positions 0, 1, 2, 0.
		 */
		private String getNextImage(){
            //Used to return the URL from where the image is to be loaded
            if(index==imageURLs.size()){
                index=0;
            }
            return imageURLs.get(index++);
        }
 
        /**
         * FIT_XY is applied last, so it replaces CENTER_INSIDE and each image is stretched to fill
         * the view regardless of its aspect ratio.
         */
        private ImageView getNewImageView() {
            ImageView imageView = new ImageView(getApplicationContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
           imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
		}
		/**
		 * Returning false lets the touch event pass on unconsumed.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			return false;
		}

		/**
		 * Back only finishes this activity, returning to whatever is below it in the task.
		 */
		@Override
		public void onBackPressed()
   		{
   				finish();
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
