/*
 * Shows a team screen with a header for one featured member and a grid of members, both fetched as
 * JSON from the backend for the email stored in shared preferences. onCreate starts two
 * AsyncTasks. LoadAllProducts13 fills the header text on the UI thread and then downloads the
 * header picture through loadImage. LoadAllProducts builds usersList, a list of NAME/POSITION/PIC
 * maps, and hands it to CustomGridViewAdapter1 in onPostExecute. Background threads write the
 * shared fields usersList, pic and bitmap, and the UI thread reads them. The progress dialog
 * opened by the header task closes only when that task ends, which is after the image download.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class Team1 extends Activity
{
	/**
	 * Both tasks use this parser, and its makeHttpRequest result may be null, so each caller
	 * checks for null before reading fields.
	 */
	JSONParser jParser = new JSONParser();
	String session_email = "";
	String session_type = "";
	SharedPreferences sPref;
	/**
	 * Base address; the endpoint URLs and the image prefix below are all built from it.
	 */
	static String IP = "https://backend.example/studio_app";
	JSONArray users = null;
	ProgressDialog pDialog;
	String Type = null;
	private static String url_all_properties = IP+"/studio/team1.php";
	private static String url_all_properties1 = IP+"/studio/team_main1.php";
	Button next1;
    TextView name, desi, textw;
    /**
     * Holds the last array the list task read; it is assigned on a background thread.
     */
    public JSONArray resultServer;
	/**
	 * The list task replaces usersList at its start and fills it on a worker thread; onPostExecute
	 * reads it on the UI thread.
	 */
	ArrayList<HashMap<String, Object>> usersList,usersList1;
	ArrayList<ClipData.Item> gridArray = new ArrayList<ClipData.Item>();
	// All JSON node names
	private static final String TAG_USER = "users";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	Bitmap bitmap;
	CustomGridViewAdapter1 customGridAdapter;
	String pic;
	ImageView imas;
	/**
	 * Joined to each record's image1 value, so image1 "a.jpg" gives IP + "/studio/upload/a.jpg".
	 */
	private String  PRE_IMAGE = IP+"/studio/upload/";
	GridView gridView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_admin);
        sPref = getSharedPreferences("REAL", Context.MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
        getActionBar();       
        imas = (ImageView) findViewById(R.id.image12354);
        name = (TextView) findViewById(R.id.name225);
        desi = (TextView) findViewById(R.id.posin125);
        textw = (TextView) findViewById(R.id.text25);
        
		// The header task's onPreExecute runs now, on the UI thread, so the dialog is showing
		// before onCreate returns.
		new LoadAllProducts13().execute();
        new LoadAllProducts().execute();
        // gridView is assigned after the tasks start; this works because onPostExecute is
        // delivered to the main thread only after onCreate has returned.
        gridView = (GridView) findViewById(R.id.gridview1);
        gridView.setBackgroundColor(Color.parseColor("#373f40"));
		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);
        
	}
 
	/**
	 * Blocking download, so it must run off the UI thread, as the header task does. It decodes the
	 * response into the bitmap field and posts it to the header image view. A URL that fails to
	 * parse only prints its stack trace, and an IOException is printed and leaves the current
	 * image in place.
	 */
	void loadImage(String image_location) 
	{
	    URL imageURL = null;
	    try {
	        imageURL = new URL(image_location);
	    } catch (MalformedURLException e1) {
	        e1.printStackTrace();
	    }
	    try {
	        HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        // decodeStream returns null for data it cannot decode, and that null then reaches
	        // setImageBitmap, which clears the image.
	        bitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        connection.disconnect();
	        // Views may be changed only on the UI thread, so the update is posted; the Runnable
	        // reads the bitmap field when it runs, not when it is posted.
	        runOnUiThread(new Runnable()
	        {
	            public void run()
	            {
	                imas.setImageBitmap(bitmap);
	            }
	        });
	        
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	
	    }
	    
	    
	
	}
	
	@Override
	public void onBackPressed()
    {
        ((Features_agent) getParent()).switchTabBar(0);
         return;
        
    }
	/**
	 * Fetches the member list for the session email and turns each record into a map for the grid
	 * adapter.
	 */
	class LoadAllProducts extends AsyncTask<String, String, String> 
    {
		protected String doInBackground(String... args) 
		{
			session_email = sPref.getString("SESSION_UID", "");
	       	// The list is created before the request, so a null response, a success value other
	       	// than 1, or an early JSON error leaves onPostExecute an empty or partial list rather
	       	// than null.
	       	usersList = new ArrayList<HashMap<String, Object>>();	
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
       	    params.add(new BasicNameValuePair("email", session_email));
            JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
            if (json == null) {
                return null;
            }
            Log.d("All Products: ", json.toString());
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);
                // Any other success value skips the loop, and the grid is then shown with no
                // items.
                if (success == 1) 
                {
                    // products found
                	
                    users = json.getJSONArray(TAG_PRO);
                    resultServer=users;
                    // looping through All Products	
                    for (int i = 0; i < users.length(); i++) 
                    {
                        // A record missing image1, name or text2 throws JSONException here and
                        // ends the loop. Records already added stay in usersList, and the grid
                        // shows them after the toast.
                        JSONObject c = users.getJSONObject(i);
                    	String pic = (PRE_IMAGE+c.getString("image1"));
                        String name = c.getString("name");                                              
                        String pos = c.getString("text2");
                        
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("NAME", name);
                            map.put("POSITION", pos); 
                            map.put("PIC", pic);
                            usersList.add(map);
                            
                        }           
                  
                } 
            } catch (JSONException e) {
                e.printStackTrace();
                // doInBackground runs on a worker thread, so the toast has to be posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(Team1.this, "Could not load the list", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;

        }
      
        protected void onPostExecute(String file_url) 
        {
            // onPostExecute already runs on the UI thread, so runOnUiThread runs this at once.
            // Each completed run installs a new adapter over the previous one.
            runOnUiThread(new Runnable() 
            {
                public void run() 
                {
                	customGridAdapter = new CustomGridViewAdapter1( Team1.this, usersList);
                		
                	gridView.setAdapter(customGridAdapter);
                	
                }

            });

        }

    }
	
	
	/**
	 * Loads the featured member for the header while a non-cancelable dialog blocks the screen.
	 */
	class LoadAllProducts13 extends AsyncTask<String, String, String> 
    {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() 
        {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            pDialog = new ProgressDialog(Team1.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        /**
         * Loads the main team member and shows it in the header views
         * */
        protected String doInBackground(String... args) 
        {
            
            session_email = sPref.getString("SESSION_UID", "");
                      
                    try {
                        
                    	// Building Parameters
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                   	    params.add(new BasicNameValuePair("email", session_email));
                        JSONObject json = jParser.makeHttpRequest(url_all_properties1, "GET", params);
                        if (json == null) {
                            return null;
                        }
                       
                        Log.d("All Products: ", json.toString());
                        // Checking for SUCCESS TAG
                        int success = json.getInt(TAG_SUCCESS);
                        if (success == 1) 
                        {
                            
                            JSONArray users = json.getJSONArray(TAG_PRO);
                            // An empty array returns without touching the header, and
                            // onPostExecute still closes the dialog.
                            if (users.length() == 0) return null;
                            Log.d("Friend Details inside success", json.toString());
                                // Only the first record is used; any others are ignored.
                                JSONObject c = users.getJSONObject(0);
                                
                                // The values are final locals so that the posted Runnable can
                                // capture values read on this worker thread.
                                final String n = c.getString("name");
                            	pic = (PRE_IMAGE+c.getString("image1"));
                                final String s = c.getString("text2");
                                final String p = c.getString("desc_text");
                                // The text is posted before the image download starts, so the name
                                // and descriptions appear before the picture.
                                runOnUiThread(new Runnable() 
                                {
                                    public void run() 
                                    {
                                        imas = (ImageView) findViewById(R.id.image12354);
                                        name = (TextView) findViewById(R.id.name225);
                                        desi = (TextView) findViewById(R.id.posin125);
                                        textw = (TextView) findViewById(R.id.text25);
                                        name.setText(n);
                                        desi.setText(s);
                                        textw.setText(p);
                                    }
                                });
                        	    // loadImage blocks this worker thread, so the dialog stays up
                        	    // until the download finishes or fails.
                        	    loadImage(pic);
                            
                        } 
                        
                    } 
                    
                    catch (JSONException e) 
                    {
                        e.printStackTrace();
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                Toast.makeText(Team1.this, "Could not load details", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

            return null;

        }
        
       
        protected void onPostExecute(String file_url) 
        {
            // This runs after doInBackground on every return path, including a null response and a
            // JSON error.
            pDialog.dismiss();
            
        }

	
	
	
	
	}
	
	
	

    @Override
    protected void onDestroy() {
        // If the activity is destroyed while the header task is still running, the dialog is
        // closed here so it does not outlive the activity's window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
}
