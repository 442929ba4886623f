/*
 * Shows the same extra-services list read-only for an employee: a background task fetches the
 * service rows from the server and the list is filled through a CustomListAdapter2. onCreate reads
 * the session from the REAL preferences, wires a dialer button and a home button, and starts
 * LoadAllProducts; rows here cannot be selected. Back is passed to the parent tab host, so this
 * activity must run inside a Bookings_emp.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Extraservices_emp extends ListActivity {
     
	JSONParser jParser = new JSONParser();
	
	// Progress Dialog
	private ProgressDialog pDialog;

    SharedPreferences sPref;
    TextView text,name;
    String get_name;
    ImageView profile,image,back;
    Button search,dialerButton,back1,home;
    
    String session_uid,bac;
    static String  IP = "https://studio-server.example/app";
    // url to get all products list
    private static String url_all_properties = IP+"/studio/eservices.php";
	ListView lv;
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";
	
	// products JSONArray
	JSONArray users = null;
    JSONParser jsonParser = new JSONParser();

	String session_email = "";
	String session_type = "";
	
	Bookings parentTab;
	
    /**
     * Image prefix for this screen points at upload2, so a pic1 of "a.jpg" becomes IP +
     * "/studio/upload2/a.jpg".
     */
    private String PRE_IMAGE = IP+"/studio/upload2/";
	ArrayList<HashMap<String, Object>> usersList,usersList1;
	
	String prf;
	ImageView edit1,edit2;
	ImageButton sharingButton;
	Bitmap bitmap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.e_services_admin);
		// Allows network and disk work on the main thread, though the list download still runs in
		// LoadAllProducts' background thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getActionBar();
		getOverflowMenu();
		
		sPref = getSharedPreferences("REAL",MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		
		image = (ImageView) findViewById(R.id.pic123);
		name = (TextView) findViewById(R.id.name);		
		dialerButton = (Button) findViewById(R.id.call);
		home = (Button) findViewById(R.id.hom1);
		
		back1 = (Button) findViewById(R.id.bac);
		 
		dialerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_DIAL with no data opens the phone dialer with an empty number; it places
                // no call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                startActivity(intent);
            }
        });
		
		
		 
		 home.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	            	// Starts the employee's home without finishing this screen or clearing the
	            	// back stack.
	            	Intent i = new Intent(getApplicationContext(),
		    				MainActivity_employee.class);
		    	         startActivity(i);
	          }
	      });
		    
	     // The list stays empty until the task's onPostExecute sets the adapter.
	     new LoadAllProducts().execute();
	
	  lv = getListView();
	
	}
	
	private void getOverflowMenu() {
	
	}
	


   /**
    * Back never finishes this activity; it asks the parent to switch to tab 0. getParent() must be
    * a Bookings_emp, otherwise the cast throws ClassCastException, or a NullPointerException
    * follows when there is no parent.
    */
   @Override
    public void onBackPressed() {
      ((Bookings_emp) getParent()).switchTabBar(0);      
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
	            // The dialog cannot be cancelled by the user, so it stays up until onPostExecute
	            // dismisses it.
	            pDialog = new ProgressDialog(Extraservices_emp.this);
	            pDialog.setMessage("Loading.. Please wait...");
	            pDialog.setIndeterminate(false);
	            pDialog.setCancelable(false);
	            pDialog.show();
	        }
	 
	        /**
	         * getting All products from url
	         * */
	        protected String doInBackground(String... args) {
	        	session_email = sPref.getString("SESSION_UID", ""); 
	        	 // A new list is built on every run, so a repeated load replaces the old rows.
	        	 usersList = new ArrayList<HashMap<String,Object>>();
	            // Building Parameters
	          	             
	           List<NameValuePair> params = new ArrayList<NameValuePair>();
	            // getting JSON string from URL
	            JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
	            if (json == null) return null;
	            
	            // Check your log cat for JSON reponse
	            Log.d("All Products: ", json.toString());
	            // Rows are read only when success equals 1; any other value leaves usersList
	            // empty. A missing key or malformed row throws JSONException, which is reported,
	            // and only the rows parsed before it are kept.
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
	                         String namer = c.getString("name1");
	                         String pic = PRE_IMAGE+c.getString("pic1");	                                          	                        
	                       // Rows carry only PIC and NAME; unlike the agent list no id is stored,
	                       // and nothing on this screen reads one.
	                       HashMap<String, Object> map = new HashMap<String, Object>();
	                       map.put("PIC",pic);
	                       map.put("NAME", namer);
	                                         
	                      usersList.add(map);
	                     
	                    }
	                     }
	            } catch (JSONException e) {
	                e.printStackTrace();
	                return e.toString();
	            }
	 
	            return null;
	        }
	 
	        /**
	         * After completing background task Dismiss the progress dialog
	         * **/
	        protected void onPostExecute(String file_url) {
	            // dismiss the dialog after getting all products
	            pDialog.dismiss();
	            if (file_url != null) {
	                Toast.makeText(Extraservices_emp.this, "Could not load all services.", Toast.LENGTH_LONG).show();
	            }
	            // updating UI from Background Thread
	            runOnUiThread(new Runnable() {
	                // onPostExecute already runs on the UI thread, so runOnUiThread executes this
	                // immediately.
	                public void run() {
	                    /**
	                     * Updating parsed JSON data into ListView
	                     * */
	                	CustomListAdapter2 adapter = new CustomListAdapter2(Extraservices_emp.this, usersList);
	    			     setListAdapter(adapter);
	    			   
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
