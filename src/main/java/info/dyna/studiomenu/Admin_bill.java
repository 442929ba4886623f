/*
 * Shows one bill as a header with the customer, event, order and amounts, plus a scrolling list of
 * billed services. The bill id arrives as the "IDAS" extra in title, and onCreate starts two
 * AsyncTasks that both send it to the backend. LoadAllProducts requests abill_detail.php with the
 * parameter "ide", turns each returned item into a map and hands the list to CustomListAdapter10.
 * LoadAllProducts1 requests abill.php with the parameter "packidam" and writes the first record's
 * fields into the header TextViews on the UI thread. Both tasks share pDialog: LoadAllProducts
 * creates and shows it, and both dismiss it. The options menu starts other admin screens or logs
 * the user out.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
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
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Admin_bill extends ListActivity {
	ImageButton sharingButton;
    ImageView edit1,edit2;
    ImageView image,back;
    Bitmap bitmap;
    ImageView profile;
    /**
     * Header values are assigned on LoadAllProducts1's background thread and read only inside the
     * Runnable it posts to the UI thread.
     */
    String get_name,e_name,e_name2,customerName,eventType,advanceAmount,balanceAmount,interestAmount,memo,paymentDue,orderId,orderDate;
    String orderasid;
    String evname;
    String session_uid;
    ListView lv;
    TextView text;
    Button home,back1;
    Button dialerButton,search;
    private ProgressDialog pDialog;
    JSONParser jParser = new JSONParser();
    String title,cname,serviceName,pacm,backLabel;
    ArrayList<HashMap<String, Object>> usersList;
    ArrayList<HashMap<String, Object>> usersList1;
    Bookings parentTab;
    // url to get all users list
    TextView textView,name,detailText1,detailText2,detailText3,detailText9,detailText10,custname,eventype,nameView;
    static String IP = "https://backend.example/app";
    /**
     * Source of the bill's line items, loaded by LoadAllProducts.
     */
    private static String url_all_properties = IP+"/studio/abill_detail.php";
    /**
     * Source of the bill header, loaded by LoadAllProducts1.
     */
    private static String url_all_properties1 = IP+"/studio/abill.php";
// JSON Node names
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRO = "properties";
    private static final String TAG_USER = "users";
    SharedPreferences sPref;
    /**
     * Set only when LoadAllProducts fails to parse the response; while it stays null,
     * onPostExecute shows no toast.
     */
    String errorMessage;
    String pdstat;String cusname;
    TextView eventView,advanceView,balanceView,dateView,grandTotalView,orderIdView;

	String session_email="";
	String session_type="";
   private String PRE_IMAGE = IP+"/studio/upload/";
   JSONParser jsonParser = new JSONParser();
    // products JSONArray
    JSONArray users = null;
  	@Override
  	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.admin_bill);
    	// Relaxes the StrictMode thread policy so that disk or network calls made on the main
    	// thread are not flagged.
    	android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        android.os.StrictMode.setThreadPolicy(policy);
    	getActionBar();
  	  	getOverflowMenu();
  	  	sPref =getSharedPreferences("REAL", Context.MODE_PRIVATE);
  	  	session_type = sPref.getString("SESSION_TYPE", "");
  	    session_email = sPref.getString("SESSION_UID", "");
        // Without extras, title stays null and is sent as the parameter value in both requests.
        if (getIntent().getExtras() != null) {

	    	  title= getIntent().getExtras().getString("IDAS");
           
        }

    	dialerButton=(Button)findViewById(R.id.call);
    	home=(Button)findViewById(R.id.hom1);
    	back1=(Button)findViewById(R.id.bac);
    	back1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	
    	// LoadAllProducts is started first because its onPreExecute creates pDialog, and
    	// LoadAllProducts1 dismisses that same dialog without creating one.
    	new LoadAllProducts().execute();
    	new LoadAllProducts1().execute();
	    
        // ListActivity supplies the list from the layout's list view with the android list id.
        lv = getListView();

        // keep the parent from intercepting touches while the list is being scrolled
        lv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_DOWN the parent is told not to intercept touches, so a scrolling
                // parent cannot take the gesture from the list; on ACTION_UP interception is
                // allowed again.
                int action = event.getAction();  
                switch(action)   
                {  
                case MotionEvent.ACTION_DOWN:   
                    v.getParent().requestDisallowInterceptTouchEvent(true);   
                    break;  
                case MotionEvent.ACTION_UP:   
                    v.getParent().requestDisallowInterceptTouchEvent(false);  
                } 
                // The event is passed on to the list's own handler so it still scrolls, and
                // returning true marks the event as consumed.
                v.onTouchEvent(event); 
                return true;
            }
        });

    }

	  private void getOverflowMenu() {
	    }
	  @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu;this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main_admin, menu);
	        return super.onCreateOptionsMenu(menu);
	    }

	  @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	      boolean returnValue;
	      // The hom case has no break, so after starting MainActivity it falls into the home case
	      // and returns true. The home case on its own only returns true.
	      switch(item.getItemId()) {
	    
	      case R.id.hom:
	      MainActivity1();

	      case R.id.home:
	      returnValue=true;
	      break;
	      case R.id.see:
	      pack();
	      returnValue=true;
	      break;
	      case R.id.log2asdf:
	      Erp ();
	      returnValue=true;
	      break;
	      case R.id.profile:
		  MyCalendarActivity ();
		  returnValue=true;
		  break;
	      
	      case R.id.term:
	    	  
	      Terms_cond ();
	      returnValue=true;
	      break;
	 	 
	      case R.id.log:
		   log();
		      returnValue=true;
		      break;
	    
	      default:
	      returnValue = super.onOptionsItemSelected(item);
	      break;
	  }
	  return returnValue;
	  }
	  
	  /**
	   * Unlike the other navigation helpers, this one does not call finish, so the bill screen
	   * stays on the back stack.
	   */
	  private void MainActivity1() {
		  		  Intent j = new Intent(Admin_bill.this,MainActivity.class);
		  	       startActivity(j);
		  	      
		  	}
	  private void pack() {
			Intent s = new Intent(Admin_bill.this, adminmain_packageview.class);
	  	 	startActivity(s);
	  	 	finish();

		}
	  private void Erp() {
			Intent s = new Intent(Admin_bill.this, Erpadmin2.class);
	  	 	startActivity(s);
	  	 	finish();

		}
	  private void MyCalendarActivity() {
			Intent s = new Intent(Admin_bill.this, MyCalendarActivity_admin.class);
	  	 	startActivity(s);
	  	 	finish();

		}
	  private void Terms_cond() {

			Intent mm= new Intent(Admin_bill.this, Terms_cond.class);
	 	 	startActivity(mm);
	 	 	finish();

		}
	  private void log() {

		  // Clears every key in the "REAL" preferences, including SESSION_UID and SESSION_TYPE;
		  // commit writes synchronously, before the process exits below.
		  SharedPreferences.Editor editor = sPref.edit();
		  editor.clear();
		  editor.commit();
		Intent i1 = new Intent(Admin_bill.this,LoginActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing LoginActivity
				// instance, and System.exit(0) then ends the whole process.
				i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 	 	startActivity(i1);
		 	 	finish();
		 	 	System.exit(0);

			}
	  	
	  	@Override
		public void onBackPressed() {
			// this is called when the back button of the device is pressed!
	  		this.finish();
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
	            pDialog = new ProgressDialog(Admin_bill.this);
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
	        	
	            // Building Parameters
	        	usersList = new ArrayList<HashMap<String, Object>>();
	        	
	            List<NameValuePair> params = new ArrayList<NameValuePair>();
	            
	            // The line items are selected by the bill id taken from the "IDAS" extra.
	            params.add(new BasicNameValuePair("ide", title));

	            // getting JSON string from URL
	            JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
	            // A null response skips parsing and sets no errorMessage, so onPostExecute binds
	            // an empty list and shows no toast.
	            if (json == null) {
	                return null;
	            }
	 
	            // Check your log cat for JSON reponse
	            Log.d("All Products: ", json.toString());
	 
	            try {
	                // Checking for SUCCESS TAG
	                int success = json.getInt(TAG_SUCCESS);


	                // Any other success value leaves usersList empty, which also produces an empty
	                // list.
	                if (success == 1) {
	                    // products found
	                    // Getting Array of Products
	                    users = json.getJSONArray(TAG_PRO);
	 
	                    // looping through All Products
	                    for (int i = 0; i < users.length(); i++) {
	                        // Each array element becomes one row map, keyed IDAKLA (name), QNAME
	                        // (quantity), TQPRI (price) and TOTAMN (total), which the adapter
	                        // reads.
	                        JSONObject c = users.getJSONObject(i);

	                        // Storing each json item in variable
	                        String servname = c.getString("sname");
	                        String squantity = c.getString("squn");
	                        String spric = c.getString("samoun");
	                        String toatamamn = c.getString("stotas");

	                        // creating new HashMap
	                        HashMap<String, Object> map = new HashMap<String, Object>();
	                        
	                        map.put("IDAKLA", servname);
	                        
	                        map.put("QNAME", squantity);
	                        
	                        map.put("TQPRI", spric);
	                        
	                        map.put("TOTAMN", toatamamn);

	                        // adding HashList to ArrayList
	                        usersList.add(map);
	                    }
	                }
	            } catch (JSONException e) {
	                e.printStackTrace();
	                // Rows added before the failing element are discarded, so the list shows
	                // nothing rather than a partial bill.
	                usersList.clear();
	                errorMessage = "Could not load bill details";
	            }
	 
	            return null;
	        }
	 
	        /**
	         * After completing background task Dismiss the progress dialog
	         * **/
	        protected void onPostExecute(String file_url) {
	            // dismiss the dialog after getting all products
	            pDialog.dismiss();
	            if (errorMessage != null) {
	                Toast.makeText(Admin_bill.this, errorMessage, Toast.LENGTH_LONG).show();
	            }
	            // updating UI from Background Thread
	            runOnUiThread(new Runnable() {
	                public void run() {
	                    /**
	                     * Updating parsed JSON data into ListView
	                     * */
	                	
	                	CustomListAdapter10 adapter = new CustomListAdapter10(
	                            Admin_bill.this, usersList);

	                    // updating listview
	                    setListAdapter(adapter);
	                }
	            });
	 
	        }
	 
	    }
	    
	    /**
	     * This task has no onPreExecute and relies on the pDialog that LoadAllProducts created.
	     */
	    class LoadAllProducts1 extends AsyncTask<String, String, String> {

	        protected String doInBackground(String... args) {
	        	session_email = sPref.getString("SESSION_UID", "");
	        	// The header views are looked up here and captured by the UI Runnable below.
	        	nameView=(TextView)findViewById(R.id.namesd);
	        	eventView=(TextView)findViewById(R.id.eventsd);
	        	advanceView=(TextView)findViewById(R.id.advancd);
	        	balanceView=(TextView)findViewById(R.id.balanced);
	            grandTotalView=(TextView)findViewById(R.id.gtotal);
	            orderIdView=(TextView)findViewById(R.id.orderid);
	            
	            dateView=(TextView)findViewById(R.id.datum);
	      
	        	try {
					 		 
			                 List<NameValuePair> params = new ArrayList<NameValuePair>();
		                     params.add(new BasicNameValuePair("packidam", title));
		            
		                    // getting JSON Object
		                    JSONObject json = jParser.makeHttpRequest(url_all_properties1,
		                            "GET", params);
		                    if (json == null) {
		                        return null;
		                    }
		            
		                    Log.d("All Products: ", json.toString());
		 
			                // Checking for SUCCESS TAG
			                int success = json.getInt(TAG_SUCCESS);


			                // The array must be non-empty, and only index 0 is read; if two orders
			                // are returned, only the first fills the header.
			                if (success == 1 && json.getJSONArray(TAG_PRO).length() > 0) {
			                    // products found
			                    // Getting Array of Products
			                    JSONArray users = json.getJSONArray(TAG_PRO);
			                    Log.d("Friend Details inside success", json.toString());
			 
			                        JSONObject c = users.getJSONObject(0);

			                        // Storing each json item in variable
			                        customerName = c.getString("ctname");
			                        eventType = c.getString("etypez");
			                        orderId = c.getString("ordei");
			                        orderDate = c.getString("dadte");
			                        advanceAmount = c.getString("cuadvnc");
			                        balanceAmount = c.getString("cubal");
			                        interestAmount = c.getString("cufint");
			                        
			                      // Setting text is posted to the UI thread because doInBackground
			                      // runs on a worker thread.
			                      runOnUiThread(new Runnable() {
			                          public void run() {
			                      nameView.setText(customerName);
		                	        eventView.setText(eventType);
			                      advanceView.setText(advanceAmount);
			                      balanceView.setText(balanceAmount);
			                      grandTotalView.setText(interestAmount);
			                      orderIdView.setText(orderId);
			                      dateView.setText(orderDate);
			                          }
			                      });
			                      
				                }
					} 
	                	 catch (JSONException e) {
			                e.printStackTrace();
			                // The toast is posted to the UI thread because this catch block runs
			                // in doInBackground.
			                runOnUiThread(new Runnable() {
			                    public void run() {
			                        Toast.makeText(Admin_bill.this, "Could not load the bill", Toast.LENGTH_LONG).show();
			                    }
			                });
			            }
	        	
	        return null;
	        
	        }

	        
	        protected void onPostExecute(String file_url) {
	           
	        	// Dismisses the dialog shared with LoadAllProducts, whichever task finishes first.
	        	pDialog.dismiss();
	            
	        }
	    }
	            

	@Override
	protected void onDestroy() {
		// Dismisses a still-visible progress dialog so it does not outlive the activity's window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
