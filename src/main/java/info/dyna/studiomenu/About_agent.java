/*
 * Shows the "About Us" screen for an agent session. onCreate reads the session from the "REAL"
 * preferences and starts LoadAllProducts, which sends the stored user id to the server and gets
 * back one description and three image names. onPostExecute builds three ImageViews, loads them
 * with Picasso into a ViewFlipper that rotates every three seconds, and sets the description text.
 * The fields descp, pic, pic1 and pic2 pass data from the background thread to the UI thread, and
 * index drives the image cycling. Menu items open agent screens, and logout clears the preferences
 * and exits the process.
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
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class About_agent extends Activity implements View.OnTouchListener {
    // Progress Dialog
  private ProgressDialog pDialog;
	/**
	 * Parser that doInBackground uses to send the GET request and turn the reply into a
	 * JSONObject.
	 */
	JSONParser jParser = new JSONParser();

	 Handler handler; 
	// base url of the server
    static String IP="https://backend.example/api";
    /**
     * Agent endpoint; doInBackground sends the session user id to it as the "email" parameter.
     */
    private static String url_all_properties = IP+"/studio/about1.php";
	    
    
    // JSON Node names     
    private static final String TAG_USER = "users";
    private static final String TAG_PRO="properties";
    private static final String TAG_SUCCESS = "success";
    boolean enable_search=false;
    
    /**
     * Joined with the pic1, pic2 and pic3 file names from the reply to form full image URLs.
     */
    private String PRE_IMAGE=IP+"/studio/upload/";
    private String PRE_IMAGE1=IP+"/studio/upload/";
    private String PRE_IMAGE2=IP+"/studio/upload/";
    
	  Bitmap bitmap;
	  Bitmap bitmap1;
	  Bitmap bitmap2;
	    /**
	     * Next position for getNextImage; it is an activity field, so it persists across calls and
	     * wraps to 0 once it reaches the list size.
	     */
	    private int index=0;
	
	/**
	 * Written in doInBackground and read in onPostExecute; they remain null when the request fails
	 * or success is not 1.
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
     * Fixed list of pic, pic1 and pic2 created in onPostExecute.
     */
    List<String> imageURLs;

  @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_admin);
        
        
		// permitAll turns off all StrictMode thread checks on the main thread, so disk or network
		// access there is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
        // log() later clears these preferences.
        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE","");
		session_email = sPref.getString("SESSION_UID","");
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("About Us");
		actionBar.show();
		
        flipper = (ViewFlipper) findViewById(R.id.flipper1);
        // Started only after flipper is assigned, because onPostExecute adds views to it.
        new LoadAllProducts().execute();
    
    }
    
    @Override
	   public boolean onCreateOptionsMenu(Menu menu) {
	   // Inflate the menu; this adds items to the action bar if it is present.
		   getMenuInflater().inflate(R.menu.main, menu);
		   return super.onCreateOptionsMenu(menu);
	   }
        @Override
        public boolean onOptionsItemSelected(MenuItem item){
	    	boolean ini;
	    	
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
	                  // log() finishes with System.exit(0), so execution does not return to this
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
        
/**
 * Leaves this screen on the back stack, since it does not call finish() as the other helpers do.
 */
private void MainActivity1() {
	Intent j=new Intent(this,MainActivity_agent.class);
	startActivity(j);
}
private void book() {
	Intent s=new Intent(this,Package_lis_agent.class);
	startActivity(s);
	finish();
}
 

private void Erp() {
	Intent s=new Intent(this,Erp_agent2.class);
	startActivity(s);
	finish();
}

private void log2() {
	Intent mnh=new Intent(this,MyCalendarActivity_agent.class);
	startActivity(mnh);
	finish();
}
private void Terms_cond() {
	Intent mm=new Intent(this,Terms_cond.class);
	startActivity(mm);
	finish();
}

private void log() {
	// Wipes every key in "REAL", session keys included; commit() completes the write before the
	// login screen opens.
	SharedPreferences.Editor editor = sPref.edit();
	editor.clear();
	editor.commit();
	
	Intent intent = new Intent(this, LoginActivity.class); 
	// If a LoginActivity is already in the task, the activities above it are removed instead of a
	// new one being stacked.
	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(intent);
	finish();
	System.exit(0);
}

@Override
public boolean onTouch(View v, MotionEvent event) {
	// Returns false so touch events pass through unconsumed.
	return false;
}


	//Background Async Task to load the about text and images by making HTTP Request
	class LoadAllProducts extends AsyncTask<String, String, String> {

		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
			pDialog = new ProgressDialog(About_agent.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false); 
			pDialog.setCancelable(false);
			pDialog.show();
		}

		
		@Override
		protected String doInBackground(String... args) {
			// Read again here so the request uses the value stored at run time; an empty string is
			// sent when no id is saved.
			session_email = sPref.getString("SESSION_UID","");
			usersList = new ArrayList<HashMap<String, Object>>();			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The only query parameter of the GET.
			params.add(new BasicNameValuePair("email", session_email));		
			
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			if (json == null) {
				return null;
			}

			
			Log.d("All Products: ", json.toString());

			try {
				// A missing "success" key makes getInt throw; the catch prints it and leaves the
				// fields null.
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					
					users = json.getJSONArray(TAG_PRO);
					

					// Each row overwrites the previous values, so only the last row is displayed,
					// and an empty array leaves everything null.
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						
						descp = c.getString("desc");
						
						// Example: "b.png" in pic1 becomes PRE_IMAGE followed by "b.png".
						pic =PRE_IMAGE+c.getString("pic1");
						pic1=PRE_IMAGE1+c.getString("pic2");
						pic2=PRE_IMAGE2+c.getString("pic3");
						
						
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return "error";
			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(getApplicationContext(), "Could not load the page", Toast.LENGTH_LONG).show();
			}
			
			// Always three elements, even if some are null.
			imageURLs = Arrays.asList(
					
					pic,pic1,pic2
			);
			
			// One iteration per URL; the flipper settings and description are set again on every
			// pass with identical values.
			for(int i=0;i<imageURLs.size();i++){
				
				 ImageView imageView = getNewImageView();
		            Picasso.with(getApplicationContext()).load(getNextImage()).into(imageView);
		            flipper.addView(imageView);
					flipper.setAutoStart(true);
			        // 3000 ms gives each image three seconds before the flipper moves on.
			        flipper.setFlipInterval(3000);
			        flipper.startFlipping();
			        
			        textView= (TextView) findViewById(R.id.textView1);
			        textView.setText(descp);
			}
			
			
			
	    }
	       private String getNextImage() {
	       // Example: index goes 0, 1, 2 over three calls; on a fourth call it is 3, equal to
	       // size, so it resets and pic is returned again.
	       if(index == imageURLs.size()){
	    	  index=0;
	    	  }
	        return imageURLs.get(index++);

	        }
	        private ImageView getNewImageView() {
	        ImageView image = new ImageView(getApplicationContext());
	        // The next line's FIT_XY overrides this, so images stretch to fill the view.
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
    // Finishes this activity, returning to the previous one on the back stack.
    finish();
}


}
