/*
 * Shows an "About Us" screen for an employee session. onCreate reads the session from the "REAL"
 * preferences and starts LoadAllProducts, which fetches one description and three image names from
 * the server. The task's onPostExecute turns the names into three ImageViews that Picasso loads
 * into a ViewFlipper, which rotates every three seconds, and puts the description in a TextView.
 * The fields descp, pic, pic1 and pic2 carry data from the background step to the UI step, and the
 * image cycling shares index. Options-menu items open other employee screens, and logging out
 * wipes the preferences and ends the process.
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

public class About_admin_emp extends Activity implements View.OnTouchListener {
    // Progress Dialog
  private ProgressDialog pDialog;
	/**
	 * Shared parser that doInBackground uses to send the GET request and get the reply back as a
	 * JSONObject.
	 */
	JSONParser jParser = new JSONParser();

	 Handler handler; 
	// base url of the server
    static String IP="https://backend.example/api";
    /**
     * Endpoint for the about content; this screen requests it with no parameters.
     */
    private static String url_all_properties = IP+"/studio/about.php";
	    
    
    // JSON Node names     
    private static final String TAG_USER = "users";
    private static final String TAG_PRO="properties";
    private static final String TAG_SUCCESS = "success";
    boolean enable_search=false;
    
    /**
     * Prefixes joined with the file names from the reply's pic1, pic2 and pic3 fields to form full
     * image URLs.
     */
    private String PRE_IMAGE=IP+"/studio/upload/";
    private String PRE_IMAGE1=IP+"/studio/upload/";
    private String PRE_IMAGE2=IP+"/studio/upload/";
    
	  Bitmap bitmap;
	  Bitmap bitmap1;
	  Bitmap bitmap2;
	    /**
	     * Position of the next URL that getNextImage hands out; it lives on the activity, so it
	     * keeps its value between calls and wraps to 0 after the last URL.
	     */
	    private int index=0;
  
	/**
	 * Filled by doInBackground and read by onPostExecute; they stay null if the request fails or
	 * success is not 1.
	 */
	String descp,pic,pic1,pic2;
    
    ViewFlipper flipper;
    Button mButton; 
    ViewFlipper imageViewFlipper;  
    Button mNextButton,mPreviousButton;
    ImageView img1,img2,img3;
    SharedPreferences sPref;
    String session_email="";
    String session_type="";
    
    TextView textView;
    
    // users JSONArray
    JSONArray users = null;
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	 Runnable runnable; 
	 Button next1,search;  
	 ListView lv,mv;	  
  
    private float lastX;
 
     
   
    private String htmlText;
     
    int mFlipping = 0;
    
    /**
     * Three-element list of pic, pic1 and pic2, built in onPostExecute and cycled over by
     * getNextImage.
     */
    List<String> imageURLs;

  @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_admin);
        
        
		// permitAll lifts every StrictMode thread check for the main thread, so disk or network
		// work on it is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
        // These same preferences hold the session keys that log() clears.
        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE","");
		session_email = sPref.getString("SESSION_UID","");
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("About Us");
		actionBar.show();
		
        flipper = (ViewFlipper) findViewById(R.id.flipper1);
        // Must run after flipper is looked up, because onPostExecute adds image views to it.
        new LoadAllProducts().execute();
    
    }
    
    @Override
	   public boolean onCreateOptionsMenu(Menu menu) {
	   // Inflate the menu; this adds items to the action bar if it is present.
		   getMenuInflater().inflate(R.menu.main3, menu);
		   return super.onCreateOptionsMenu(menu);
	   }
        @Override
        public boolean onOptionsItemSelected(MenuItem item){
	    	boolean ini;
	    	
	        // Each item either navigates or returns true to mark the click as handled, and unknown
	        // ids go to the framework.
	        switch(item.getItemId()){
	              // The Up arrow goes back, as the Back key does.
	              case android.R.id.home:
	            	  onBackPressed();
	            	  ini=true;
	                  break;
	            case R.id.hom:
	            	MainActivity1();
	                  ini=true;
	                  break;  	
	            case R.id.log:
	            	log();
	                  // Because log() ends in System.exit(0), control does not come back to this
	                  // assignment.
	                  ini=super.onOptionsItemSelected(item);
	                  break;
	            case R.id.see:
	            	book();
	            	ini=true;
	            	break;
	              case R.id.log2asdf:
	            	Erp() ;
	            	ini=true;
	            	break;  
	            case R.id.profile:
					log2();
					ini=true;
					break;
	            case R.id.term:
					Terms_cond();
					ini=true;
					break;
	            default:
	                ini=super.onOptionsItemSelected(item);
	                break;
	        }
	        return ini;        
	 }    
        
private void MainActivity1() {
	// Unlike the other navigation helpers, this one does not call finish(), so the current screen
	// stays on the back stack.
	Intent j=new Intent(this,MainActivity_employee.class);
	startActivity(j);
}
private void book() {
	Intent s=new Intent(this,Employee_job_list.class);
	startActivity(s);
	finish();
}
 

private void Erp() {
	Intent s=new Intent(this,Erp_emp2.class);
	startActivity(s);
	finish();
}
private void Terms_cond() {
	Intent mm=new Intent(this,Terms_cond.class);
	startActivity(mm);
	finish();
}

private void log2() {
	Intent mnh=new Intent(this,MyCalendarActivity_emp.class);
	startActivity(mnh);
	finish();
}


private void log() {
	// clear() removes every key in "REAL", not only the session ones, and commit() writes
	// synchronously before the login screen starts.
	SharedPreferences.Editor editor = sPref.edit();
	editor.clear();
	editor.commit();
	
	Intent intent = new Intent(this, LoginActivity.class); 
	// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing LoginActivity in the task
	// instead of stacking a new one on top.
	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(intent);
	finish();
	System.exit(0);
}

@Override
public boolean onTouch(View v, MotionEvent event) {
	// Returning false leaves every touch event unconsumed, so views handle it normally.
	return false;
}


	//Background Async Task to load the about text and images by making HTTP Request
	class LoadAllProducts extends AsyncTask<String, String, String> {

		private boolean failed = false;

		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The non-cancelable dialog blocks the screen until onPostExecute dismisses it.
			pDialog = new ProgressDialog(About_admin_emp.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false); 
			pDialog.setCancelable(false);
			pDialog.show();
		}

		
		@Override
		protected String doInBackground(String... args) {
			// Re-reads the user id from preferences, though the request built below carries no
			// parameters.
			session_email = sPref.getString("SESSION_UID","");
			usersList = new ArrayList<HashMap<String, Object>>();			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			if (json == null) {
				return null;
			}

			
			Log.d("All Products: ", json.toString());

			try {
				// getInt throws JSONException when "success" is missing; the catch below prints it
				// and leaves the fields null.
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					
					users = json.getJSONArray(TAG_PRO);
					

					// Every row overwrites descp and the three URLs, so with several rows only the
					// last is shown, and an empty array leaves them null.
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						
						descp = c.getString("desc");
						
						// Example: a pic1 value of "a.jpg" becomes PRE_IMAGE followed by "a.jpg".
						pic =PRE_IMAGE+c.getString("pic1");
						pic1=PRE_IMAGE1+c.getString("pic2");
						pic2=PRE_IMAGE2+c.getString("pic3");
						
						
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
				failed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (failed) {
				Toast.makeText(getApplicationContext(), "Could not load the page", Toast.LENGTH_LONG).show();
			}
			
			// Always three entries, even when some are null.
			imageURLs = Arrays.asList(
					
					pic,pic1,pic2
			);
			
			// Runs once per URL; getNextImage returns them in order, so while index starts at 0,
			// view i gets imageURLs.get(i). The flipper settings and text are re-applied on each
			// pass with the same values.
			for(int i=0;i<imageURLs.size();i++){
				
				 ImageView imageView = getNewImageView();
		            Picasso.with(getApplicationContext()).load(getNextImage()).into(imageView);
		            flipper.addView(imageView);
					flipper.setAutoStart(true);
			        // 3000 ms, so each image shows for three seconds.
			        flipper.setFlipInterval(3000);
			        flipper.startFlipping();
			        
			        textView= (TextView) findViewById(R.id.textView1);
			        textView.setText(descp);
			}
			
			
			
	    }
	       private String getNextImage() {
	       // Example: after three calls index is 3, which equals size, so the fourth call resets
	       // it to 0 and returns pic again.
	       if(index == imageURLs.size()){
	    	  index=0;
	    	  }
	        return imageURLs.get(index++);

	        }
	        private ImageView getNewImageView() {
	        ImageView image = new ImageView(getApplicationContext());
	        // The FIT_XY call on the next line replaces CENTER_INSIDE, so images are stretched to
	        // fill the view.
	        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	        image.setScaleType(ImageView.ScaleType.FIT_XY);
	        
	        return image;
	        }
      }

@Override
protected void onDestroy()
{
    if (pDialog != null && pDialog.isShowing()) {
        pDialog.dismiss();
    }
    super.onDestroy();
}

@Override
public void onBackPressed()
{
    // Closes this screen and returns to whatever is below it on the back stack.
    finish();
}


}
