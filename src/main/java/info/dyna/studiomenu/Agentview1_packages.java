/*
 * Shows one package's details. It reads the session type and id from the "REAL" preferences and
 * takes the package id and related values from the launching intent. It wires buttons that pass
 * those values on to other screens, then starts two AsyncTasks that query the server with the
 * package id. LoadAllProducts fills the package-name and price views from the first record of one
 * response. LoadAllProducts1 turns every record of a second response into a map and binds the list
 * through CustomListAdapter18. The two tasks share jParser, each parsing into its own array, and
 * the options menu, back key and logout lead to other screens.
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Agentview1_packages  extends ListActivity implements View.OnTouchListener{
	/**
	 * Key of the integer status in both responses; only the value 1 leads to reading the
	 * "properties" array named by TAG_PRO.
	 */
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";
	String descp,a,ad,e,m,n,o,p;
	String ph,pic,pic1,pic2,prf,s;
	/**
	 * Holds the properties array from whichever response was parsed last; each task reads it right
	 * after assigning it.
	 */
	JSONArray users = null;
	ViewFlipper flipper;
	Bitmap bitmap,bitmap1,bitmap2;
	private float lastX;
	JSONParser jParser = new JSONParser();
	Button dialerButton;
	Button mNextButton,mPreviousButton,mButton;
	/**
	 * Base address for both endpoints and the image prefixes below, so changing it moves every
	 * request together.
	 */
	static String IP = "https://api.example/app";
	/**
	 * Endpoint for the package header (name and price), queried by LoadAllProducts.
	 */
	private static String url_all_properties = IP + "/studio/userview1_package.php";
	Button home,calen,back;
	
	ImageView img1,img2,img3;
	private String title12,pcid;
	boolean enable_search = false;
	private String extra1,extra2,extra3,extra4,extra5,extra6,extra7,extra8,extra9,extra10;
	private ProgressDialog pDialog;
	ListView lv;
	ListView mv;
	 
	/**
	 * All three image prefixes are built from IP and hold the same upload folder path.
	 */
	private String PRE_IMAGE = IP + "/studio/upload/";
	private String PRE_IMAGE1 = IP + "/studio/upload/";
	private String PRE_IMAGE2 = IP + "/studio/upload/";
	Runnable runnable;
	List<String> imageURLs;  
	private int index = 0;
	SharedPreferences sPref;
	String session_email="";
	String session_type="";
	Handler handler;
	Button search;
	TextView textView,p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,pac,pri;
	ViewFlipper imageViewFlipper;
	 CustomListAdapter18 customListAdapter ;
	 ArrayList<HashMap<String, Object>> usersList1;
	 /**
	  * Rebuilt by LoadAllProducts1 on each run and handed to the adapter; each map has the keys
	  * PACKER and NAME.
	  */
	 ArrayList<HashMap<String, Object>> usersList;
		View vie;
		int mFlipping = 0;
		/**
		 * Endpoint for the list rows, queried by LoadAllProducts1.
		 */
		private static String url_all_properties1 = IP+"/studio/userview1_package2.php"; 
	    @Override
	    public void onCreate(Bundle savedInstanceState) { 
	        super.onCreate(savedInstanceState);

	        setContentView(R.layout.userview1_packages);  
	        // Relaxes the thread policy so network calls made on the main thread are not rejected.
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		     StrictMode.setThreadPolicy(policy); 
		     // Missing keys fall back to the empty string, so the session
		     // fields are never null.
		     sPref = getSharedPreferences("REAL", MODE_PRIVATE);		
			 session_type = sPref.getString("SESSION_TYPE", "");
			 session_email=sPref.getString("SESSION_UID", "");
	         // MID goes to title12 and MIDAS to pcid, the package id sent as "packidam". MIDAS1 to
	         // MIDAS10 are only kept to forward to the next screen. Without extras all of them
	         // stay null.
	         if(getIntent().getExtras() != null){
	        	 title12= getIntent().getExtras().getString("MID");
	        	 pcid = getIntent().getExtras().getString("MIDAS");
	        	 extra1 = getIntent().getExtras().getString("MIDAS1");
	        	 extra2 = getIntent().getExtras().getString("MIDAS2");
	        	 extra3 = getIntent().getExtras().getString("MIDAS3");
	        	 extra4 = getIntent().getExtras().getString("MIDAS4");
	        	 extra5 = getIntent().getExtras().getString("MIDAS5");
	        	 extra6 = getIntent().getExtras().getString("MIDAS6");
	        	 extra7 = getIntent().getExtras().getString("MIDAS7");
	        	 extra8 = getIntent().getExtras().getString("MIDAS8");
	        	 extra9 = getIntent().getExtras().getString("MIDAS9");
	        	 extra10 = getIntent().getExtras().getString("MIDAS10");
	
		        }		
		        dialerButton =(Button)findViewById(R.id.extras);
		        home =(Button)findViewById(R.id.hom1);
		        back =(Button)findViewById(R.id.even);
		        calen =(Button)findViewById(R.id.calendar);
		        			
		        // Relaunches this same activity with the same twelve extras, which gives a fresh
		        // instance that repeats both requests.
		        home.setOnClickListener(new View.OnClickListener() {  
		            public void onClick(View v) {
		            	Intent intent = new Intent(getApplicationContext(), Agentview1_packages.class);
						intent.putExtra("MID",title12);
						intent.putExtra("MMIDAS", getIntent().getStringExtra("MMIDAS"));
		            	intent.putExtra("MIDAS", pcid);
		            	intent.putExtra("MIDAS1", extra1);
		            	intent.putExtra("MIDAS2", extra2);
		            	intent.putExtra("MIDAS3", extra3);
		            	intent.putExtra("MIDAS4", extra4);
		            	intent.putExtra("MIDAS5", extra5);
		            	intent.putExtra("MIDAS6", extra6);
		            	intent.putExtra("MIDAS7", extra7);
		            	intent.putExtra("MIDAS8", extra8);
		            	intent.putExtra("MIDAS9", extra9);
		            	intent.putExtra("MIDAS10", extra10);
		            
		            
		            	startActivity(intent);
		            	
		             }  
		         });  
		        // Opens Agentview2ex_packages with the same twelve extras, so that screen sees the
		        // same package.
		        dialerButton.setOnClickListener(new View.OnClickListener() {  
		            public void onClick(View v) {
		            	Intent intent = new Intent(getApplicationContext(), Agentview2ex_packages.class);
						intent.putExtra("MID",title12);
						intent.putExtra("MMIDAS", getIntent().getStringExtra("MMIDAS"));
		            	intent.putExtra("MIDAS", pcid);
		            	intent.putExtra("MIDAS1", extra1);
		            	intent.putExtra("MIDAS2", extra2);
		            	intent.putExtra("MIDAS3", extra3);
		            	intent.putExtra("MIDAS4", extra4);
		            	intent.putExtra("MIDAS5", extra5);
		            	intent.putExtra("MIDAS6", extra6);
		            	intent.putExtra("MIDAS7", extra7);
		            	intent.putExtra("MIDAS8", extra8);
		            	intent.putExtra("MIDAS9", extra9);
		            	intent.putExtra("MIDAS10", extra10);
		            
		            	startActivity(intent);
		             }  
		         });  
		        // Sends title12 under the key IDAS rather than MID, which is the key
		        // Agentview_packages receives it under.
		        back.setOnClickListener(new View.OnClickListener() {  
		            public void onClick(View v) {
		            	Intent intent = new Intent(getApplicationContext(),Agentview_packages.class);            		
		    			intent.putExtra("IDAS",title12);
		    			intent.putExtra("MMIDAS", getIntent().getStringExtra("MMIDAS"));
		    			startActivity(intent);
		    		
		             }  
		         });  
		        // Forwards the full set of extras to the agent calendar so it keeps the selected
		        // package.
		        calen.setOnClickListener(new View.OnClickListener() {  
		            public void onClick(View v) {
		            	Intent intentmn = new Intent(getApplicationContext(), MyCalendarActivity3_agent.class);
		            	intentmn.putExtra("MID", title12);
		        		intentmn.putExtra("MIDAS", pcid);
		        		intentmn.putExtra("MIDAS1", extra1);
		        		intentmn.putExtra("MIDAS2", extra2);
		        		intentmn.putExtra("MIDAS3", extra3);
		        		intentmn.putExtra("MIDAS4", extra4);
		        		intentmn.putExtra("MIDAS5", extra5);
		        		intentmn.putExtra("MIDAS6", extra6);
		        		intentmn.putExtra("MIDAS7", extra7);
		        		intentmn.putExtra("MIDAS8", extra8);
		        		intentmn.putExtra("MIDAS9", extra9);
		        		intentmn.putExtra("MIDAS10", extra10);
		        		startActivity(intentmn);		         
		            }  
		         }); 
		        lv = getListView();
		        // Both tasks start together and may finish in either order; they write to
		        // different views, so the order does not matter.
		        new LoadAllProducts().execute();  
		        new LoadAllProducts1().execute();
	    }
				    
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main, menu);
	        return super.onCreateOptionsMenu(menu);
	    }
	        
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection 
	        switch (item.getItemId()) {
	           
	            // The hom item opens the agent main screen and leaves this activity on the stack.
	            // The see, log2asdf, profile and term items finish it after starting their screen,
	            // and home only consumes the click.
	            case R.id.hom:
	                    MainActivity1();
	                    return true;
	             case R.id.home:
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
	    
	 	private void MainActivity1(){
	 		Intent j =new Intent(Agentview1_packages.this,MainActivity_agent.class);
	 		startActivity(j);  
	 	}
	 	
	 	
	 	private void book(){
			
	   			Intent s =new Intent(Agentview1_packages.this,Package_lis_agent.class);
	   			startActivity(s);
	   			finish();
	   		}
	 	private void Erp(){
			
	   			Intent s =new Intent(Agentview1_packages.this,Erp_agent2.class);
	   			startActivity(s);
	   			finish();
	   		}
	 	private void log2(){
	   		Intent mnh =new Intent(Agentview1_packages.this,MyCalendarActivity_agent.class);
	   		startActivity(mnh);
	   		finish();
	   	}	
		 	
	 	private void Terms_cond(){
	   		Intent mm =new Intent(Agentview1_packages.this,Terms_cond.class);
	   		startActivity(mm);
	   		finish();
	   	}	
		      
	    /**
	     * Clears every preference, including the session keys, with a synchronous commit. It then
	     * opens the login screen with CLEAR_TOP, finishes, and ends the process with System.exit.
	     */
	    private void log(){
	    	
	      	 SharedPreferences.Editor editor = sPref.edit();
	      	 editor.clear();
	      	 editor.commit();          	
	      	 Intent intent = new Intent(Agentview1_packages.this, LoginActivity.class);           	
	      	 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      	 startActivity(intent);
	      	 finish();
	  		 System.exit(0);
	      	
	      } 
		
	    /**
	     * Returning false leaves every touch event unconsumed, so other handlers still receive it.
	     */
	    @Override
		public boolean onTouch(View v, MotionEvent touchevent) {
			
	    	return false;
		}
	
		@Override
		public void onBackPressed() {
				// Replaces the default back step. CLEAR_TOP brings Agentmain_packageview forward
				// and removes activities above it if it is already on the stack, and then this
				// screen is finished.
				Intent i = new Intent(Agentview1_packages.this, Agentmain_packageview.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();	
				finish();	
				}
		
		 
			
	    /**
	     * doInBackground looks up the views and runs the request on the worker thread, posting
	     * only the view updates to the main thread, so onPostExecute has nothing left to do.
	     */
	    class LoadAllProducts extends AsyncTask<String, String, String> {
	 
	            
	      @Override
	        protected String doInBackground(String... args) {
	        	session_email=sPref.getString("SESSION_UID", "");
	        	pac=(TextView)findViewById(R.id.pack_name);
            	pri=(TextView)findViewById(R.id.price);
            	 p1 = (TextView) findViewById(R.id.textView1);
            	 p2= (TextView) findViewById(R.id.textView2);
            	 p3 = (TextView) findViewById(R.id.textView3);
           	 
	            try {
	                // Building Parameters
	                  List<NameValuePair> params = new ArrayList<NameValuePair>();
	                  // The server selects the package by "packidam", which is pcid from the MIDAS
	                  // extra.
	                  params.add(new BasicNameValuePair("packidam",pcid));
	                // getting JSON string from URL
	                JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
	                if (json == null) {
	                    runOnUiThread(new Runnable() {
	                        public void run() {
	                            Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show();
	                        }
	                    });
	                    return null;
	                }
	                
	                // Check your log cat for JSON reponse
	                Log.d("All Products: ", json.toString());
	 
	                // Checking for SUCCESS TAG
	                int success = json.getInt(TAG_SUCCESS);
	 
	                // Any status other than 1 leaves the name and price views unchanged.
	                if (success == 1 && json.getJSONArray(TAG_PRO).length() > 0) {
	                    // products found
	                    // Getting Array of Products
	                    JSONArray users = json.getJSONArray(TAG_PRO);
	                    Log.d("Friend Details inside success", json.toString());
	                    // Only the first record is used; an empty array leaves the views with
	                    // their layout text.
	                    JSONObject c = users.getJSONObject(0);
	    					pac=(TextView)findViewById(R.id.pack_name);
	    					pri=(TextView)findViewById(R.id.price);
	    					// The header response carries the name under "pack" and the price
	    					// under "price1"; a missing key throws JSONException before either
	    					// view is set.
	    					final String n = c.getString("pack");
	    					final String a = c.getString("price1");
	    				    
	    				    runOnUiThread(new Runnable() {
	    				        public void run() {
	    				    pac.setText(n);
	    					pri.setText(a);	
	    				        }
	    				    });
	    				
	                }
	            } catch (JSONException e) {
	                e.printStackTrace();
	                runOnUiThread(new Runnable() {
	                    public void run() {
	                        Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_LONG).show();
	                    }
	                });
	            }
	 
	            return null;
    }
	        
	    @Override
	    protected void onPostExecute(String file_url) {

            }

	    }

	  
	    /**
	     * Shows a non-cancelable progress dialog, runs the request on the worker thread, then
	     * dismisses the dialog and binds the list on the main thread.
	     */
	    class LoadAllProducts1 extends AsyncTask<String, String, String> {
	    	  @Override
	          protected void onPreExecute() {
	              super.onPreExecute();
	              pDialog = new ProgressDialog(Agentview1_packages.this);
	              pDialog.setMessage("Loading...");
	              pDialog.setIndeterminate(false);
	              pDialog.setCancelable(false);
	              pDialog.show();
	          }
		
	      @Override
	        protected String doInBackground(String... args) {
	        	session_email=sPref.getString("SESSION_UID", "");
	 	        // A new empty list on every run. If the status is not 1 or parsing fails, the
	 	        // adapter is still bound, with zero rows.
	 	        usersList = new ArrayList<HashMap<String, Object>>();
	            // Building Parameters
	            List<NameValuePair> params = new ArrayList<NameValuePair>();
	            params.add(new BasicNameValuePair("packidam",pcid));
	            // getting JSON string from URL
	            JSONObject json = jParser.makeHttpRequest(url_all_properties1, "GET", params);
	            if (json == null) {
	                return null;
	            }
	                
	            // Check your log cat for JSON reponse
	            Log.d("All Products: ", json.toString());
	            try {
	                // Checking for SUCCESS TAG
	                int success = json.getInt(TAG_SUCCESS);
	 
	                if (success == 1) {
	                    // products found
	                    // Getting Array of Products
	                    users = json.getJSONArray(TAG_PRO);
	                    // One map per record, in array order. For example, three records produce
	                    // three rows, each with "pack1" under PACKER and "pack2" under NAME.
	                    for (int i = 0; i < users.length(); i++) {                                                  
	                           
	                        // Storing each json item in variable
	                    	JSONObject c = users.getJSONObject(i);
	    					String n = c.getString("pack1");
	    					String a = c.getString("pack2");	    					
	                   
		                  // If a record lacks "pack1" or "pack2", getString throws, and the
		                  // records added before it stay in the list.
		                  HashMap<String, Object> map = new HashMap<String, Object>();
						 map.put("PACKER", n);
						 map.put("NAME",a);
	
						 usersList.add(map);
	    				}
	                    // The result string is never used; onPostExecute reads usersList instead.
	                    return null;
	                }
	            } catch (JSONException e) {
	                e.printStackTrace();
	                runOnUiThread(new Runnable() {
	                    public void run() {
	                        Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
	                    }
	                });
	            }
	 
	            return null;
    }
	        
	    @Override
	    protected void onPostExecute(String file_url) {

	            // dismiss the dialog after getting all products
	            pDialog.dismiss();
	            // onPostExecute already runs on the main thread, so this runnable executes
	            // immediately. It binds the adapter after the dialog is dismissed.
	            runOnUiThread(new Runnable() {
	                public void run() {
	                    customListAdapter=new CustomListAdapter18(Agentview1_packages.this,usersList);
	                    setListAdapter(customListAdapter);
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
