/*
 * Loads one "About Us" record from the backend in a background task and shows it as a text
 * description and an auto-flipping slideshow of three images. onCreate reads the TITLE extra and
 * starts LoadAllProducts. The task's doInBackground sends that extra as the "email" parameter and
 * keeps the description and three image URLs in activity fields. onPostExecute then builds one
 * ImageView per URL, loads each with Picasso through getNextImage, and starts the ViewFlipper. The
 * progress dialog is created in onPreExecute, dismissed when the task finishes, and also dismissed
 * in onDestroy if it is still showing.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class About_agent1 extends Activity implements View.OnTouchListener{

	    ImageView img1;
	    ImageView img2;
	    ImageView img3;
	    Bitmap bitmap;
	    Bitmap bitmap1;
	    Bitmap bitmap2;
	    ListView lv;
	    ListView mv;
	    ViewFlipper imageViewFlipper;
	    Button mPreviousButton;
	    Button next1;
	    Button mNextButton;
	    Button mButton;
	    Button search;
	    TextView textView;
	    Handler handler;
	    Runnable runnable;
	    /**
	     * Holds the last record's values, written by doInBackground and read by onPostExecute
	     * after the task completes.
	     */
	    String pic,pic1,pic2,descp;
	    private ProgressDialog pDialog;
	    JSONParser jParser = new JSONParser();
	    ViewFlipper flipper;
	    ArrayList<HashMap<String, Object>> usersList;
	    ArrayList<HashMap<String, Object>> usersList1;
	    // url to get all users list
	    static String IP = "https://backend.example/app";
	    private static String url_all_properties = IP+"/studio/about1.php";
	    boolean enable_search = false;
	    List<String> imageURLs ;
	    /**
	     * Each prefix is joined to the bare file name from the JSON, so a "pic1" value of "a.jpg"
	     * becomes IP + "/studio/upload/a.jpg".
	     */
	    private String PRE_IMAGE = IP+"/studio/upload/";
	    private String PRE_IMAGE1 = IP+"/studio/upload/";
	    private String PRE_IMAGE2 = IP+"/studio/upload/";
	    /**
	     * Position in imageURLs for getNextImage; it starts at 0 and is never reset between loads.
	     */
	    private int index = 0;
	  // JSON Node names
	    private static final String TAG_SUCCESS = "success";
	    private static final String TAG_PRO = "properties";
	    private static final String TAG_USER = "users";
	  
	    private float lastX;
	    SharedPreferences sPref;
	    private String htmlText ;
	    String session_email1;
	    String session_email="";
	    String session_type="";

	    // products JSONArray
	    JSONArray users = null;
	    int mFlipping = 0;


	  	@Override
	  	public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	setContentView(R.layout.about_admin);
	    	// Relaxes the StrictMode thread policy so that disk or network calls made on the main
	    	// thread are not flagged.
	    	android.os.StrictMode.ThreadPolicy policyz = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
	        android.os.StrictMode.setThreadPolicy(policyz);
	    	sPref =getSharedPreferences("REAL",Context.MODE_PRIVATE);
	  	  	session_type = sPref.getString("SESSION_TYPE", "");
	  	  	session_email = sPref.getString("SESSION_UID", "");
	  	  	// This extra, not the stored session id, is what the background request sends as its
	  	  	// "email" parameter.
	  	  	session_email1=getIntent().getStringExtra("TITLE");
	  	  	
	  	  ActionBar actionBar = getActionBar();
	      actionBar.setDisplayHomeAsUpEnabled(true);
	      actionBar.setTitle("About Us");
	      actionBar.show();
	      flipper=(ViewFlipper)findViewById(R.id.flipper1);
	      // The UI is filled only when this task reaches onPostExecute, so the flipper stays empty
	      // until the response arrives.
	      new LoadAllProducts().execute();
	
	    } 
	    @Override
	    public boolean onTouch(View arg0, MotionEvent arg1) {
	    	
	    	// Returning false leaves the event unconsumed, so other handlers still receive it.
	    	return false;
	    }
	 
	@Override
	public void onBackPressed() {
		// this is called when the back button of the device is pressed!
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// Dismisses a still-visible progress dialog so it does not outlive the activity's window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
	 
	    class LoadAllProducts extends AsyncTask<String, String, String> {
	 
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            pDialog = new ProgressDialog(About_agent1.this);
	            pDialog.setMessage("Loading.. Please wait...");
	            pDialog.setIndeterminate(false);
	            pDialog.setCancelable(false);
	            pDialog.show();
	        }
	 
	        /**
	         * A non-null return value signals failure to onPostExecute; only a JSONException
	         * returns "error". A null response also returns null, which onPostExecute handles the
	         * same way as a successful load.
	         */
	        protected String doInBackground(String... args) {
	        	session_email = sPref.getString("SESSION_UID", "");
	        	
	        	usersList = new ArrayList<HashMap<String, Object>>();
	            
	            List<NameValuePair> params = new ArrayList<NameValuePair>();
	            params.add(new BasicNameValuePair("email",session_email1));
	            
	            JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
	            if (json == null) {
	                return null;
	            }
	            
	            Log.d("All Products: ", json.toString());
	 
	            try {
	                
	                int success = json.getInt(TAG_SUCCESS);


	                if (success == 1) {
	                    
	                    users = json.getJSONArray(TAG_PRO);
	 
	                    // Each pass overwrites the same fields, so with a two-element array only
	                    // the second record's description and images remain.
	                    for (int i = 0; i < users.length(); i++) {
	                        JSONObject c = users.getJSONObject(i);
	                        descp = c.getString("desc");
	                        pic = PRE_IMAGE+(c.getString("pic1"));
	                        pic1 = PRE_IMAGE1+(c.getString("pic2"));
	                        pic2 = PRE_IMAGE2+(c.getString("pic3"));
	                    }
	                }
	            } catch (JSONException e) {
	                e.printStackTrace();
	                return "error";
	            }
	 
	            return null;
	        }
	 
	        protected void onPostExecute(String file_url) {
	            
	            pDialog.dismiss();
	            // Any non-null result means the JSON could not be parsed, so a toast is shown and
	            // no views are added.
	            if (file_url != null) {
	                Toast.makeText(About_agent1.this, "Unable to load details. Please try again.", Toast.LENGTH_LONG).show();
	                return;
	            }
	            imageURLs= Arrays.asList(
	                    pic, pic1, pic2);
	              
	            // With three URLs this runs three times, and each call to getNextImage returns
	            // indices 0, 1 and 2 in turn, so each view gets its own image. The flipper
	            // settings and description text are reapplied on every pass, and the views are
	            // rotated every 3000 ms.
	            for (int i = 0; i < imageURLs.size(); i++) {
	                ImageView imageView = getNewImageView();
	                Picasso.with(getApplicationContext())
	                    .load(getNextImage())
	                    .into(imageView);
	                flipper.addView(imageView);
	                flipper.setAutoStart(true);
	                flipper.setFlipInterval(3000);
	                flipper.startFlipping();
	                textView= (TextView) findViewById(R.id.textView1);
	                
	                textView.setText(descp);
	            }
	            }

	        private ImageView getNewImageView() {

	          ImageView image = new ImageView(
	              getApplicationContext());

	          image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	          // This second call replaces CENTER_INSIDE, so images are stretched to fill the view
	          // (FIT_XY).
	          image.setScaleType(ImageView.ScaleType.FIT_XY);

	          return image;
	        }
	            private String getNextImage() {
	                // wrap around to the first image once the end is reached
	                if (index == imageURLs.size()) {
	                    index = 0;
	                }
	                // Returns the current URL and then advances the index, so calls cycle 0, 1, 2,
	                // 0, and so on.
	                return imageURLs.get(index++);
	            }
	    
	}



}
