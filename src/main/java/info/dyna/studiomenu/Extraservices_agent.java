/*
 * Lists extra services fetched from the server for an agent and lets the agent tick several of
 * them before going on to a package form. onCreate reads the session from the "REAL" preferences
 * and the package id from the launching intent, then starts LoadAllProducts. That task fetches and
 * parses the list off the UI thread and installs a CustomListAdapter4 when it finishes. Row clicks
 * go through CheckBoxClick, which keeps the ids of ticked rows in ar. The select button flattens
 * ar into one string and hands it, with the package id, to Agent_packform, while menu and back
 * actions route to other screens.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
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

public class Extraservices_agent extends ListActivity {
	
	/**
	 * Parser used by LoadAllProducts for its single GET request; jsonParser below is a separate
	 * instance.
	 */
	JSONParser jParser = new JSONParser();
	
	// Progress Dialog
	private ProgressDialog pDialog;

    SharedPreferences sPref;
    TextView text,name;
    String get_name;
    ImageView profile,image,back;
    Button search,back1,select;
    
    String session_uid,orderid,packid,bac;
    /**
     * Base server address; url_all_properties is built from it when the class initialises and
     * PRE_IMAGE when each instance is created, so reassigning IP afterwards changes neither.
     */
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

    /**
     * Prefix joined onto each row's pic1 value, so a pic1 of "a.jpg" becomes IP +
     * "/studio/upload/a.jpg".
     */
    private String PRE_IMAGE = IP+"/studio/upload/";
	ArrayList<HashMap<String, Object>> usersList,usersList1;
	/**
	 * Ids (the text of each row's R.id.id view) of the rows currently ticked, in the order they
	 * were ticked; CheckBoxClick adds and removes them and the select button reads them.
	 */
	ArrayList<String> ar = new ArrayList<String>();
	String[] mySecondStringArray = new String[30];
	String pacm, pacm2,orpers,sordid;
	
	/**
	 * Index read from ar after each tick; nothing here changes it from 0, so pacm2 holds the first
	 * id in ar at that moment.
	 */
	int prac = 0;
	String sel_cat;
	String bag[],prf;
	ImageView edit1,edit2;
	StringBuilder sb;
	ImageButton sharingButton;
	Bitmap bitmap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.e_services_user);
		// Allows network and disk work on the main thread, although the list download itself still
		// runs on the background thread of LoadAllProducts.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getActionBar();
		getOverflowMenu();
		
		sPref = getSharedPreferences("REAL",MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		
		image = (ImageView) findViewById(R.id.pic123);
		name = (TextView) findViewById(R.id.name);
		select = (Button) findViewById(R.id.select);		
		back1 = (Button) findViewById(R.id.bac);
		
		// getExtras() returns null when the intent has no extras, so this screen must be started
		// with the LAFERAS extra; the id is forwarded to every screen opened from here.
		packid = getIntent().getExtras().getString("LAFERAS");
		 
	     // The adapter is only set in onPostExecute, so the list stays empty until the download
	     // completes.
	     new LoadAllProducts().execute();
	
	  lv = getListView();
	  // Multiple-choice mode lets several rows stay checked at once; the ticked ids are tracked
	  // separately in ar.
	  lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	  lv.setOnItemClickListener(new CheckBoxClick());
	  
	  select.setOnClickListener(new View.OnClickListener() {
		  public void onClick(View v) {
			  // Turns the id list into a space-separated string: ar ["3","7"] prints as "[3, 7]",
			  // stripping the brackets gives "3, 7" and stripping the commas gives "3 7"; with
			  // nothing ticked the result is the empty string.
			  sel_cat = ar.toString().replaceAll("\\[|\\]", "").replaceAll(",", "");
			  Intent i = new Intent(getApplicationContext(),
	    	        		Agent_packform.class);
			
			  i.putExtra("LAFERAS", packid);
			  i.putExtra("USERSS", sel_cat);
	    	         // finish() takes this screen off the back stack once the form is opened.
	    	         startActivity(i); finish();
		  }
		  });
	  
	  
		  back1.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 // Opens the package screen with the id under IDAS; unlike the select button this
				 // does not finish, so this screen stays on the back stack.
				 Intent intentmn = new Intent(getApplicationContext(),
		    				Packages_agent.class);
				 intentmn.putExtra("IDAS", packid);	
		    		startActivity(intentmn);
				 }
			 });
			  
	
	
	}
	
	private void getOverflowMenu() {
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu items for use in the action bar
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.main, menu);
	    return super.onCreateOptionsMenu(menu);
	}
	
	

	/**
	 * Each menu id maps to a navigation helper below; R.id.home is consumed with no action, and
	 * unknown ids fall through to the default handling.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Handle item selection
	        switch (item.getItemId()) {
	        case R.id.log:
	        	log();
	           return super.onOptionsItemSelected(item);
	        case R.id.hom:
	        	MainActivity1();
		           return true;   
	        case R.id.profile:
		       log2();
			return true;
		 case R.id.home:
				return true;
	        case R.id.log2asdf:
		        Erp();
			return true;
			
		  case R.id.see:
			  book();
			                return true;
			                case R.id.term:
			        	    	Terms_cond();
			        		  return true;		
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	 
	 
	  /**
	   * Opens the agent main screen without finishing this one, unlike the other menu helpers.
	   */
	  private void MainActivity1(){
	    	Intent j = new Intent(this, MainActivity_agent.class);
	        startActivity(j);
	    }
	    
	  private void book(){
	    	Intent s = new Intent(this, Package_lis_agent.class);
	        startActivity(s);
	        finish();
	    }
	    
	  private void Erp(){
	    	Intent s = new Intent(this, Erp_agent2.class);
	        startActivity(s);
	        finish();
	    }
	    
	   private void log2(){
	    	Intent mnh = new Intent(this, MyCalendarActivity_agent.class);
	        startActivity(mnh);
	        finish();
	    }
  
  
   private void Terms_cond(){
 	    Intent mm = new Intent(this, Terms_cond.class);
         startActivity(mm);
         finish();
     }
	    
	   /**
	    * Clears every key in the REAL preferences, SESSION_UID and SESSION_TYPE included, commits
	    * synchronously, opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and then ends the process
	    * with System.exit(0).
	    */
	   private void log(){
	       
		   SharedPreferences.Editor ed = sPref.edit();
	       ed.clear();
	       ed.commit();
	       
	       Intent intent = new Intent(this, LoginActivity.class);
	       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	       startActivity(intent);
	       finish();
	       System.exit(0);
	   }
	   
	    @Override
	    public void onBackPressed() {
	    	    // super.onBackPressed() finishes this activity, and a new Packages_agent is then
	    	    // started with the id under IDAS.
	    	    super.onBackPressed();
	    	      Intent i = new Intent(this,
	    	    		  Packages_agent.class);
	    		      i.putExtra("IDAS", packid);
	    	         startActivity(i);
	              
	    }
	   /**
	    * Toggles a row between ticked and unticked, swaps its checkbox drawable and keeps ar in
	    * step using the text of the row's R.id.id view.
	    */
	   public class CheckBoxClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
				
			// Whether the row's id is already in ar decides if this click adds or removes it; the
			// view's selected state only mirrors that.
			CheckedTextView ctv = (CheckedTextView)arg1.findViewById(R.id.checkedTextView1);
			if(ar.contains(((TextView) arg1.findViewById(R.id.id)).getText().toString()))
			{
					ctv.setSelected(false);	
					ctv.setBackgroundResource(R.drawable.unchecked);
				
					pacm = ((TextView) arg1.findViewById(R.id.id)).getText().toString();
					if(ar.size() >= 0)
					{ 
						// Removes the first matching id string; if two rows carry the same id,
						// only one copy leaves ar.
						ar.remove(pacm);	
		              
					}
			}
			else
			{
				
					ctv.setSelected(true);
					ctv.setBackgroundResource(R.drawable.checked);
					pacm = ((TextView) arg1.findViewById(R.id.id)).getText().toString();
					ar.add(pacm);
					// With prac at 0 this reads the first id in ar: after ticking ids 3 then 7,
					// pacm2 is "3".
					pacm2 = ar.get(prac);
		             
				}
			}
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
	            pDialog = new ProgressDialog(Extraservices_agent.this);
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
	        	 // A new list is built on every run, replacing any list a previous load left.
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
	                      String pic = PRE_IMAGE+c.getString("pic1");
	                      String name = c.getString("name1");
	                       String idasar = c.getString("id1");
	                          	                        
	                       // Each row map carries PIC (the full image URL), NAME and IDAC; these
	                       // are the entries CustomListAdapter4 receives.
	                       HashMap<String, Object> map = new HashMap<String, Object>();
	                       map.put("PIC",pic);
	                       map.put("NAME", name);
	                       map.put("IDAC",idasar);
	                                                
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
	                Toast.makeText(Extraservices_agent.this, "Could not load all services.", Toast.LENGTH_LONG).show();
	            }
	            // updating UI from Background Thread
	            runOnUiThread(new Runnable() {
	                // onPostExecute already runs on the UI thread, so runOnUiThread executes this
	                // immediately.
	                public void run() {
	                    /**
	                     * Updating parsed JSON data into ListView
	                     * */
	                	CustomListAdapter4 adapter = new CustomListAdapter4(Extraservices_agent.this, usersList) {
							// A recycled row shows the tick of the id it now holds, as kept in ar.
							@Override
							public View getView(int position, View convertView, ViewGroup parent) {
								View v = super.getView(position, convertView, parent);
								boolean ticked = ar.contains(getItem(position).get("IDAC"));
								v.findViewById(R.id.checkedTextView1).setSelected(ticked);
								v.findViewById(R.id.checkedTextView1).setBackgroundResource(ticked ? R.drawable.checked : R.drawable.unchecked);
								return v;
							}
						};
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
