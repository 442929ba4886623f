/*
 * Shows one package chosen by the id in the launching intent. One background task fetches the
 * package's name and price into two text views, and a second fetches rows for the ListView while a
 * progress dialog is shown. onCreate reads the package id and ten extra strings from the intent
 * into fields, so the home, extras and calendar buttons can pass them on unchanged; the back
 * button passes the title and MMIDAS. The options menu opens other screens, and its logout entry wipes
 * the stored session before returning to login. Both tasks start at the end of onCreate, after
 * pcid is read, because each sends pcid as the "packidam" parameter.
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

/**
 * The activity is also its own touch listener. The list lives in ListActivity's built-in ListView,
 * which is filled once the second task finishes.
 */
public class Userview1_packages extends ListActivity implements
		View.OnTouchListener {
    
	
	ViewFlipper imageViewFlipper;
	Handler handler;
	Runnable runnable;
	// Progress Dialog
		private ProgressDialog pDialog;
		
		// Creating JSON Parser object
		JSONParser jParser = new JSONParser();
		boolean enable_search=false;
		// url to get all products list
		static  String IP="https://backend.example/app";
		/**
		 * All three image prefixes resolve to the same upload folder under IP.
		 */
		private String PRE_IMAGE=IP+"/studio/upload/";
		private String PRE_IMAGE1=IP+"/studio/upload/";
		private String PRE_IMAGE2=IP+"/studio/upload/";
		
		TextView pac,pri,detail1,detail2,detail3,detail4,detail5,detail6,detail7,detail8,detail9,detail10;
		private String extra1,extra2,extra3,extra4,extra5,extra6,extra7,extra8,extra9,extra10;
		Button home,dialerButton,back,calen,search;
		/**
		 * LoadAllProducts queries this endpoint for the package's name and price. Like the next
		 * URL, it is built from IP when the class loads, so assigning IP later does not change it.
		 */
		private static String url_all_properties = IP+"/studio/userview1_package.php";
		/**
		 * LoadAllProducts1 queries this endpoint for the rows shown in the list.
		 */
		private static String url_all_properties1 = IP+"/studio/userview1_package2.php";
		// JSON Node names
		private static final String TAG_SUCCESS = "success";
		private static final String TAG_USER = "users";
		/**
		 * Key of the JSON array under which both responses carry their records.
		 */
		private static final String TAG_PRO = "properties";
		ListView mainList;
		String phone,ownerName;
		
		int mFlipping = 0;
		
		 Bitmap bitmap, bitmap1, bitmap2;
		 ViewFlipper flipper;
		private float lastX;
		 ImageView img1,img2,img3;
		 SharedPreferences sPref;
		 /**
		  * Both start as empty strings, and onCreate overwrites them from preferences with "" as
		  * the fallback, so they are never null.
		  */
		 String session_email="",session_type="";
		 Button mNextButton, mPreviousButton,mButton;
		 TextView textView;
		 ListView packageList;
		 View vie;
		// products JSONArray
		JSONArray users = null;
		/**
		 * LoadAllProducts1 replaces this with a fresh list on every run; each map holds the keys
		 * PACKER and NAME.
		 */
		ArrayList<HashMap<String, Object>> usersList;
		ArrayList<HashMap<String, Object>> usersList1;
		List<String> imageURLs;
		private int index = 0;
		private String pcid;
		private String title12;
		String placeholderText,messageText,subtitleText,adText,errorText;
		CustomListAdapter18 customListAdapter;
		 String packName,descp,label;
		 String preference,picture,picture1,picture2;
		
		
		
		public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.userview1_packages);
	         
	        // allow network calls on the main thread
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	        
	       
	        // Session values live in the private "REAL" preferences file, the same file that log()
	        // clears.
	        sPref=getSharedPreferences("REAL",MODE_PRIVATE);
			session_type=sPref.getString("SESSION_TYPE", "");
			session_email=sPref.getString("SESSION_UID","");
			
			
			// Without extras, title12, pcid and every extraN field stay null. Those nulls are then
			// what the buttons pass on and what both tasks send as "packidam".
			if (getIntent().getExtras() != null) {
				 title12 = getIntent().getExtras().getString("MID");
				 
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
			
			
			dialerButton = (Button) findViewById(R.id.extras);
			 	home = (Button) findViewById(R.id.hom1);
		        back = (Button) findViewById(R.id.even);
		      calen = (Button) findViewById(R.id.calendar);
			
			
		        home.setOnClickListener(new View.OnClickListener() {
			    
			     @Override
			     public void onClick(View v) {
			    	
			    	 // Home starts a new instance of this same screen with identical extras, so
			    	 // both requests run again.
			    	 Intent intent = new Intent(getApplicationContext(), Userview1_packages.class);
				       
			    	 intent.putExtra("MID", title12);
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
		        
		        dialerButton.setOnClickListener(new View.OnClickListener() {
				    
				     @Override
				     public void onClick(View v) {
				    	
				    	 // The extras screen receives MID plus the same eleven MIDAS-keyed values,
				    	 // so it can work on the same package.
				    	 Intent intent = new Intent(getApplicationContext(),Userview2ex_packages.class);
					       
				    	 intent.putExtra("MID", title12);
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
		        
		         back.setOnClickListener(new View.OnClickListener() {
					    
				     @Override
				     public void onClick(View v) {
				    	
				    	 Intent intent = new Intent(getApplicationContext(),Userview_packages.class);
					       
				    	 // Back passes the title under the key "IDAS" rather than "MID", and MMIDAS.
				    	 intent.putExtra("IDAS", title12);
				    	 intent.putExtra("MMIDAS", getIntent().getStringExtra("MMIDAS"));
					       
					        startActivity(intent);
				        }
			   });
		         
		       calen.setOnClickListener(new View.OnClickListener() {
						    
						     @Override
						     public void onClick(View v) {
						    	
						    	 // The calendar screen receives the full set of values, the same
						    	 // as the home and extras buttons.
						    	 Intent intentmn = new Intent(getApplicationContext(),MyCalendarActivity3_user.class);
							       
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
		       
		       
		        // This is the same ListView that setListAdapter later fills.
		        packageList = getListView();
		        
		        // Loading products in Background Thread
			    new LoadAllProducts().execute();
			    
			    // The two loaders run independently and fill separate views; neither waits for the
			    // other's result.
			    new LoadAllProducts1().execute();
		        
	}
	    
	    @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.main, menu);
			return super.onCreateOptionsMenu(menu);
		}

	    
	 
	    	@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				// result stays true for items handled here, so the event counts as consumed; the
				// superclass is asked only on the default path.
				boolean result = true;
				switch (item.getItemId()) {
				
				case R.id.hom:
					MainActivity1();
					break;
				// Selecting this item does nothing but still reports the event as handled.
				case R.id.home:
					
					break;
					
				case R.id.see:
					book();
					break;
					
				case R.id.log2asdf:
					Erp();
					break;
					
				case R.id.profile:
					log2();
					break;
				
			    case R.id.term:
			   Terms_cond();
					break;
					
				case R.id.log:
					
				 log();
					
					
				default:
					result = super.onOptionsItemSelected(item);

				}
				return result;
	    	}
	 
	    	
	    	  /**
	    	   * Unlike the other menu targets, this one does not call finish(), so this screen
	    	   * stays on the back stack.
	    	   */
	    	  private void MainActivity1() {
	    			
	  			Intent j = new Intent(this, MainActivity_user.class);
	  			
	  			startActivity(j);

	  		}
	    	  private void book() {
	    			
		  			Intent s = new Intent(this, Package_lis_user.class);
		  			
		  			startActivity(s);
		  			finish();

		  		}
	    	  
	    	  private void Erp() {
		    			
		  			Intent s = new Intent(this, Erp_user2.class);
		  			
		  			startActivity(s);
		  			finish();

		  		}
		    	  
		    	 
		    	   private void log2() 
		    	    {
		    	      
		    	 Intent mnh = new Intent(this, MyCalendarActivity_user.class);
		    	 startActivity(mnh);
		    	 finish();
		    	      
		    	    }   
		    	   private void Terms_cond() 
		    	    {
		    	        
		    	       
		    	 Intent mm = new Intent(this, Terms_cond.class);
		    	 startActivity(mm);
		    	 finish();
		    	      
		    	    }   
		    	  
	    	   /**
	    	    * commit() writes synchronously, so the cleared session is on disk before
	    	    * System.exit(0) ends the process right after the login screen is requested.
	    	    */
	    	   private void log() 
	    	    {
	    	    	SharedPreferences.Editor editor = sPref.edit();
					editor.clear();
				    editor.commit();
					// Launching login Activity
	    	    	Intent intent = new Intent(this, LoginActivity.class);
		    		// CLEAR_TOP removes any activities above an existing LoginActivity in the
		    		// task.
		    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    		
					startActivity(intent);         	      
	    	      finish();
	    	    	   
	    	    	  System.exit(0);
	    	    	   
	    	    }  
		    	  

	    	   
	    	   
	    /**
		 * Background Async Task to Load all product by making HTTP Request
		 * */
		class LoadAllProducts extends AsyncTask<String, String, String> {

			/**
			 * getting All products from url
			 * */
			protected String doInBackground(String... args) {
				
				session_email=sPref.getString("SESSION_UID","");
				
				pac=(TextView)Userview1_packages.this.findViewById(R.id.pack_name);
				pri=(TextView)Userview1_packages.this.findViewById(R.id.price);
				detail1=(TextView)Userview1_packages.this.findViewById(R.id.textView1);
				detail2=(TextView)Userview1_packages.this.findViewById(R.id.textView2);
				detail3=(TextView)Userview1_packages.this.findViewById(R.id.textView3);
				
				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("packidam", pcid));
				
				// getting JSON Object
				final JSONObject json = jParser.makeHttpRequest(url_all_properties,
						"GET", params);
				// All view updates are posted to the UI thread as one Runnable.
				// doInBackground therefore returns null right after posting, before the views
				// have been updated.
				runOnUiThread(new Runnable() {

		            public void run() 
		            {
		        	
		    		try {
	                    // A null result from the parser is shown as a connectivity toast. A
	                    // success value other than 1 changes nothing on screen.
	                    if (json != null) {
		    			// check log cat for response
		    			Log.d("All Products: ", json.toString());

		    			// check for success tag
		    			int success = json.getInt(TAG_SUCCESS);

		    			if (success == 1) {
		    				// products found
		    				// Getting Array of Products
		    				JSONArray users = json.getJSONArray(TAG_PRO);
		    				if (users.length() == 0) return;
		    				Log.d("Friend Details inside success", json.toString());

		    					// Only the first record is read; an empty array leaves the views
		    					// as they are.
		    					JSONObject c = users.getJSONObject(0);
		    				
		    				pac=(TextView)findViewById(R.id.pack_name);
		    				pri=(TextView)findViewById(R.id.price);
		    				
		    					// Storing each json item in variable
		    					  String packName=c.getString("pack");
		    					  // The price comes from "price1" and the name from "pack".
		    					  // getString throws if either key is missing, which leaves both
		    					  // views unchanged.
		    					  String price=c.getString("price1");
		    				  
		    				  pac.setText(packName);
		    				  pri.setText(price);
			    				}
	                    }
		    			else {
		    				runOnUiThread(new Runnable() {

					            public void run() 
					            {
					        	Toast.makeText(getApplicationContext(), "Check your internet Connection",Toast.LENGTH_LONG).show();
					            }
					             });
		    			}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();
						}
		    		
		            }
		             });

				return null;
			}

			/**
			 * There is nothing to finish here, because the views are updated inside the posted
			 * Runnable.
			 */
			protected void onPostExecute(String file_url) {
			}

		}
		class LoadAllProducts1 extends AsyncTask<String, String, String> {

			/**
			 * Before starting background thread Show Progress Dialog
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it,
				// whether or not the request succeeded.
				pDialog = new ProgressDialog(Userview1_packages.this);
				pDialog.setMessage("Loading...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			}

			/**
			 * getting All products from url
			 * */
			protected String doInBackground(String... args) {
				
				session_email=sPref.getString("SESSION_UID","");
				// A new empty list is created on each run. If the request fails, the list stays
				// empty and the adapter shows no rows.
				usersList = new ArrayList<HashMap<String, Object>>();
			
				// Building Parameters
	    			List<NameValuePair> params = new ArrayList<NameValuePair>();
	    			
	    			params.add(new BasicNameValuePair("packidam", pcid));
	    			
	    			JSONObject json = jParser.makeHttpRequest(url_all_properties1,
	    					"GET", params);
	    			// Returning early still reaches onPostExecute, which dismisses the dialog and
	    			// binds the empty list.
	    			if (json == null) {
	    				return null;
	    			}
                  
	    			Log.d("All Products: ", json.toString());

	    			// check for success tag
					try {
						int success = json.getInt(TAG_SUCCESS);
			            
		    			// With success 1, every record becomes one map. For example,
		    			// {"pack1":"A","pack2":"B"} becomes PACKER=A, NAME=B, so two records give
		    			// two rows.
		    			if (success == 1) {
		    				// products found
		    				// Getting Array of Products
		    				users = json.getJSONArray(TAG_PRO);

		    				// looping through All Products
		    				for (int i = 0; i < users.length(); i++) {
		    					JSONObject c = users.getJSONObject(i);
		    				
		    					// Storing each json item in variable
		    					String packa = c.getString("pack1");
		    					String pack2 = c.getString("pack2");
		    					 
		    					   // creating new HashMap
		    					HashMap<String, Object> map = new HashMap<String, Object>();
		    					
		    					// adding each child node to HashMap key => value
		    					map.put("PACKER", packa);
		    					 map.put("NAME", pack2);
		    				
		    					// adding HashList to ArrayList
		    					usersList.add(map);
		                   
		    				}
		    			}
				
			   }catch (JSONException e) {
					// A parse error partway through keeps the rows already added. If the third
					// record fails, the list keeps the first two.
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
					Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
				}
				// updating UI from Background Thread
				runOnUiThread(new Runnable() {

		            // Each completed load builds a new CustomListAdapter18 over the current
		            // usersList and replaces the list's adapter.
		            public void run() {
		        	/**
		             * 
		             * Updating parsed JSON data into ListView
		             * 
		             * */
		    		customListAdapter = new CustomListAdapter18(Userview1_packages.this, usersList);
		    		// updating listview
		            setListAdapter(customListAdapter);
		            }
		            });

			}

		}

        
/**
 * Returning false leaves the touch unconsumed, so other handlers still receive it.
 */
public boolean onTouch(View view, MotionEvent touchevent)
{
return false;
}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, this starts Usermain_packageview with CLEAR_TOP and
		// finishes. Back therefore lands on that screen instead of whatever was underneath.
		Intent i = new Intent(Userview1_packages.this, Usermain_packageview.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
 }
