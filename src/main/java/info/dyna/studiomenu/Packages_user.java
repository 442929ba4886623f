/*
 * Shows one package's name and price above a list of its item rows, loaded from a backend using
 * the package id passed in the launching intent, and lets the user step to the previous or next
 * package. onCreate reads the session and the "IDAS" extra into idws, wires the navigation
 * buttons, and starts two tasks: one fills the name and price header, the other fills the list.
 * Each prev or next arrow runs two stages: a header task for the neighbouring package, which on
 * success starts a row task that replaces the list adapter and overwrites idws. All tasks share
 * idws, userss, pDialog and the list fields, so every later request depends on the idws left
 * behind by the chain that ran before it.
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
 * Implements OnTouchListener, but onTouch always returns false, so it never consumes a touch
 * event.
 */
public class Packages_user extends ListActivity implements View.OnTouchListener{
	JSONParser jParser = new JSONParser();
	boolean enable_search = false;
	TextView detailView1,detailView2,detailView3,detailView4,detailView5,detailView6,detailView7,detailView8;
    TextView detailView9,detailView10,detailView11,detailView12,detailView13,detailView14,detailView15;
	private ProgressDialog pDialog;
	TextView pac, pri;
	ListView mainListView;
	TextView textView;
	CustomListAdapter18 customListAdapter;
	/**
	 * Each map in these lists holds two string entries under the keys "PACKER" and "NAME", and the
	 * list is handed to CustomListAdapter18. usersList comes from the first load and usersList2
	 * from the prev/next chains.
	 */
	ArrayList<HashMap<String, Object>> usersList,usersList1,usersList2;
	String name,statusText,priceText,addressText,phoneText,profileText,pictureText,pictureText1,pictureText2,nameText,messageText,optionText,errorText,descp,adText,price;
	String packageName1, packageName2, packageName3, packageName4,packageName5,packageName6, packageName7,packageName8,packageName9,packageName10,packageName11,packageName12,packageName13,packageName14,packageName15;
    String itemValue8,itemValue9,itemValue10,itemValue11,itemValue12,itemValue13,itemValue14,itemValue15;
	ViewFlipper imageViewFlipper;
	ViewFlipper flipper;
	View vie;
	ImageView img1,img2,img3;
	Button dialerButton,mButton,mPreviousButton,mNextButton,back,select;
	SharedPreferences sPref;
	List<String>imageURLs;
	ImageView prev,next;
	Handler handler; 
	Runnable runnable;
	Bitmap bitmap,bitmap1,bitmap2;
	ListView listView;
	private int index = 0; 
	String session_email = "",session_type = "";
	/**
	 * idws is the current package id sent with every request. It is set from the "IDAS" extra and
	 * later overwritten by the row tasks of the prev/next chains.
	 */
	private String title,idws;
	/**
	 * providerId takes the "ider" of a fetched header. lastItemId takes the "ider" of the last row
	 * parsed, and that value becomes the new idws.
	 */
	String providerId, lastItemId;
	Button search;
	/**
	 * Several tags share the same string, so TAG_PRO and TAG_PRO1 both select the same
	 * "properties" array in a response.
	 */
	private static final String TAG_PRO = "properties";
	private static final String TAG_PRO1 = "properties";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_SUCCESS1  = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_USER1 = "users";
	private static final String TAG_USER2 = "users";
	private static final String TAG_USER4 = "users";
    /**
     * Base prefix for every endpoint and image path below, so changing it redirects all requests
     * at once.
     */
    static String IP = "https://backend.example/studio_app";
	/**
	 * url_all_properties and url_all_properties1 serve the first header and rows. user_det1 and
	 * user_detman serve the previous header and rows, and user_det2 and user_det3 serve the next
	 * ones.
	 */
	private static String url_all_properties = IP +"/studio/package.php";
	private static String url_all_properties1 = IP +"/studio/package2.php";
	private static String user_det1 = IP +"/studio/package_prev.php";
	private static String user_detman = IP +"/studio/package_prevabc.php";
	private static String user_det2 = IP + "/studio/package_nex.php";
	private static String user_det3 = IP + "/studio/package_nexabc.php";
	private String PRE_IMAGE = IP+"/studio/upload/";
	private String PRE_IMAGE1 = IP+"/studio/upload/";
	private String PRE_IMAGE2 = IP+"/studio/upload/";
	JSONParser jsonParser = new JSONParser();
	/**
	 * Holds whichever array was parsed most recently; every task but LoadAllProducts, which runs
	 * beside LoadAllProducts1, overwrites it.
	 */
	JSONArray userss = null;
	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.packages_user);
		// the strict mode thread check is relaxed
		StrictMode.ThreadPolicy policy = 
		        new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// When nobody is logged in, both session values default to empty
		// strings.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		// Without extras, title and idws stay null, and the null idws is still added as the
		// parameter value of every request.
		if (getIntent().getExtras() != null) {
			title = getIntent().getExtras().getString("TITLE");
			idws = getIntent().getExtras().getString("IDAS");
		}
		// The button bound to R.id.hom goes to the home screen and finishes this one, so it is not
		// left on the back stack.
		dialerButton = (Button)findViewById(R.id.hom);
		select = (Button)findViewById(R.id.select);
		back = (Button)findViewById(R.id.bac);
		dialerButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intentvb= new Intent(getApplicationContext(),MainActivity_user.class);
				startActivity(intentvb);
				finish();
			}
		});
		// Passes the current idws. After a prev or next step this is the id taken from the last
		// loaded row, not the id this screen was opened with.
		select.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent j =new Intent(getApplicationContext(),Extraservices_users.class);
	 		 	j.putExtra("LAFERAS", idws);
	 		 	startActivity(j);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(Packages_user.this, Package_lis_user.class);
				startActivity(i);
				finish();
			}
		});
		prev = (ImageView)findViewById(R.id.plef);
		next = (ImageView)findViewById(R.id.prig);
		// Each tap starts a new, independent chain. Taps made before a chain finishes start
		// further chains that read and write the same idws.
		prev.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				new LoadAllProductspre().execute();
			}
		});
		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				new LoadAllProductsnex().execute();
			}
		});
		listView=getListView();
		// Both tasks send the same idws. LoadAllProducts1 shows a non-cancelable progress dialog
		// until its rows are installed.
		new LoadAllProducts().execute();
		new LoadAllProducts1().execute();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Maps each menu id to a navigation action. R.id.home consumes the event without doing
		// anything.
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1(); 
			return true;
		case R.id.home:
			return true;
		case R.id.see:
		book();
		return true;
		case R.id.log2asdf:
		openErp();
		return true;
		case R.id.profile:
			log2();
			return true;
		case R.id.term:
			Terms_cond();
			return true;
		// No return follows log(), so control continues into default. System.exit in log()
		// normally ends the process before that point.
		case R.id.log:
			log();
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity_user.class);
		startActivity(j);
	}
	private void book() {
		Intent s = new Intent(this, Package_lis_user.class);
		startActivity(s);
		finish();
	}
	private void openErp() {
		Intent s = new Intent(this, Erp_user2.class);
		startActivity(s);
		finish();
	}
	private void log2() {
		
		Intent mnh = new Intent(this, MyCalendarActivity_user.class);
		startActivity(mnh);
		finish();
	}
	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}
	/**
	 * Clears every key in "REAL", which empties the session type and uid. commit() writes
	 * synchronously, so the cleared state is stored before System.exit(0) ends the process.
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(this, LoginActivity.class);
		// CLEAR_TOP removes any activities above an existing LoginActivity instance instead of
		// stacking a new one on top of them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}
	/**
	 * super finishes this activity, and the package list is then opened explicitly, so back always
	 * lands on Package_lis_user.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(this, Package_lis_user.class);
		startActivity(i);
		finish();
	}
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	private float lastX;
    int mFlipping = 0;

	 /**
	  * Fetches the header for idws, sending it as "titles", and writes the first element's "pack"
	  * and "price1" into the pack_name and price views.
	  */
	 class LoadAllProducts extends AsyncTask<String, String, String> {
		            @SuppressWarnings("deprecation")
					protected String doInBackground(String... args) {
		            	session_email = sPref.getString("SESSION_UID", "");
		            	 // getting JSON string from URL
		            	 List<NameValuePair> params = new ArrayList<NameValuePair>();
		            	 params.add(new BasicNameValuePair("titles", idws));
		            	 final JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
								// The request runs here, and only the parsing and the view
								// updates are posted to the main thread.
								runOnUiThread(new Runnable() {
									public void run() {
		            	 try {
		                     // A null response is treated as lost connectivity and reported with a
		                     // toast.
		                     if (json != null) {
		                    
		                     Log.d("All Products: ", json.toString());
		                     // Any success value other than 1 shows nothing, and the header keeps
		                     // its layout text.
		                     if (json.getInt(TAG_SUCCESS) == 1) {
		                         JSONArray userss = json.getJSONArray(TAG_PRO);
		                         Log.d("Friend Details inside success", json.toString());
		                           // Only index 0 is read. An empty array makes getJSONObject
		                           // throw JSONException, which is caught below and reported.
		                           JSONObject c = userss.getJSONObject(0);
		                           pac = (TextView) findViewById(R.id.pack_name);
		                           pri = (TextView) findViewById(R.id.price);
		                               // Storing each json item in variable
		                           String n = c.getString("pack");
		                           String a = c.getString("price1");
		                               pac.setText(n);
		                               pri.setText(a);
		                 	}
						 }else {
								runOnUiThread(new Runnable() {
					                public void run() {
					                	Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show();
					                }
					          });
							}
					     }catch (JSONException e) {
	        	                e.printStackTrace();
	        	                Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_LONG).show();
	        	                        }
		            	    }
		            	});
			      return null;
		        }

		        /**
		         * Nothing is left to do here, because the real work was posted to the UI thread
		         * and may still be running.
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
		            // pDialog is a shared field. Any row task started later replaces it with its
		            // own dialog.
		            pDialog = new ProgressDialog(Packages_user.this);
		            pDialog.setMessage("Loading...");
		            pDialog.setIndeterminate(false);
		            pDialog.setCancelable(false);
		            pDialog.show();
		        }
		        protected String doInBackground(String... args) {
		            	session_email = sPref.getString("SESSION_UID", "");
		            	// A new list is built on every run. If the response is null, the early
		            	// return leaves it empty, and onPostExecute still installs an adapter over
		            	// that empty list.
		            	usersList = new ArrayList<HashMap<String, Object>>();
		            	List<NameValuePair> params = new ArrayList<NameValuePair>();
		            	params.add(new BasicNameValuePair("titles", idws));
		            	// This request runs on the background thread.
		            	JSONObject json = jParser.makeHttpRequest(url_all_properties1, "GET", params);
		            	if (json == null) {
		            		return null;
		            	}
		                Log.d("All Products: ", json.toString());
		        	     try {
		                     if (json.getInt(TAG_SUCCESS) == 1) {
		                         userss = json.getJSONArray(TAG_PRO1);
		                         // One map is added per array element, in server order. For
		                         // example, an array of three objects yields three rows.
		                         for (int i = 0; i < userss.length(); i++) {
		                             JSONObject c = userss.getJSONObject(i);
		            		 
		                             // These locals shadow the fields of the same name, which stay
		                             // untouched.
		                             String packageName1 = c.getString("pack1");
		                             String packageName2 =  c.getString("pack2");
		            		                 
		                             HashMap<String, Object> map = new HashMap<String, Object>();
		                             
		                             map.put("PACKER", packageName1);
		                             map.put("NAME", packageName2);
		                            
		                             usersList.add(map);
		                         
		                		 }
		        	        }
		        	
		        	    } catch (JSONException e) {
		        	        // A missing key aborts the loop, and the rows added before the failure
		        	        // remain in usersList.
		        	        e.printStackTrace();
		        	        runOnUiThread(new Runnable() {
		        	        	public void run() {
		        	        		Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
		        	        	}
		        	        });
		        	    }
			       
			      return null;
		        }

		        /**
		         * After completing background task Dismiss the progress dialog
		         * **/
		        protected void onPostExecute(String file_url) {
		            // The dialog is dismissed before the adapter is set. onPostExecute already
		            // runs on the UI thread, so the runOnUiThread call below executes immediately.
		            pDialog.dismiss();
		            runOnUiThread(new Runnable() {
		                public void run() {
		                	customListAdapter = new CustomListAdapter18(Packages_user.this, usersList);
		                    setListAdapter(customListAdapter); 
		                	}
		             });
		        	}
		    }
	
	 /**
	  * First stage of the "next" step: fetches the following package's header by sending idws as
	  * "pid".
	  */
	 class LoadAllProductsnex extends AsyncTask<String, String, String> {

         protected String doInBackground(String... params) {
        	 List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        	 pairs.add(new BasicNameValuePair("pid", idws));
        	 final JSONObject json = jsonParser.makeHttpRequest(user_det2, "GET", pairs);
        	 runOnUiThread(new Runnable() {
             public void run() {
        	 try {
                if (json != null) {
                    Log.d("Friend MFetails", json.toString());
                    if (json.getInt(TAG_SUCCESS) == 1) {
                    	userss= json.getJSONArray(TAG_PRO);
                    	// An empty array means there is no next package. The user gets a toast, no
                    	// row task starts, and idws is unchanged.
                    	if (userss.length() != 0) {
                    	Log.d("Friend TAG_USER", json.toString());
                    	JSONObject c = userss.getJSONObject(0);
                    	pac = (TextView) findViewById(R.id.pack_name);
                    	pri = (TextView) findViewById(R.id.price);
                        // providerId is recorded, but later requests still send idws.
                        providerId = c.getString("ider");
                        String n = c.getString("pack");
                        String a =  c.getString("price1");
                        pac.setText(n);
                        pri.setText(a);
                        // The row stage is started only after the header has been filled. It sends
                        // the same idws, because idws changes only inside that row stage.
                        new LoadAllProductsnexabcd().execute();
                        }else {
            		    	 runOnUiThread(new Runnable() {
   				                public void run() {
   				                	Toast.makeText(getApplicationContext(), "No More packages to View", Toast.LENGTH_LONG).show();
   				                }
   				          });
            		 }
                    }
                } else {
		    	 runOnUiThread(new Runnable() {
	                public void run() {
	                	Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show();
	                }
	          });
			}
		    } catch (JSONException e) {
		        e.printStackTrace();
		        Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_LONG).show();
		    }
	      }
		       }); 
        
		      return null;
        }

        protected void onPostExecute(String file_url) {   
        }
    }
	 /**
	  * Second stage of the "next" step: loads the rows of the neighbouring package into
	  * usersList2, then advances idws.
	  */
	 class LoadAllProductsnexabcd extends AsyncTask<String, String, String> {

	        /**
	         * Before starting background thread Show Progress Dialog
	         * */
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            if (pDialog != null) {
	            	pDialog.dismiss();
	            }
	            pDialog = new ProgressDialog(Packages_user.this);
	            pDialog.setMessage("Loading...");
	            pDialog.setIndeterminate(false);
	            pDialog.setCancelable(false);
	            pDialog.show();
	        }
	        protected String doInBackground(String... args) {
	            	session_email = sPref.getString("SESSION_UID", "");
	            	List<NameValuePair> params = new ArrayList<NameValuePair>();
	            	params.add(new BasicNameValuePair("pid", idws));
	            	final JSONObject json = jParser.makeHttpRequest(user_det3, "GET", params);
	            	runOnUiThread(new Runnable() {
		             public void run() {
	            	 try {
	            	// usersList2 is recreated on the main thread inside the posted Runnable, while
	            	// onPostExecute reads the same field for the adapter.
	            	usersList2 = new ArrayList<HashMap<String, Object>>();
	                if (json != null) {
	                    Log.d("All ProGFFGH: ", json.toString());
	        	  
	                     if (json.getInt(TAG_SUCCESS) == 1) {
	                         userss= json.getJSONArray(TAG_PRO);
	                         for (int i = 0; i < userss.length(); i++) {               		 
	                            JSONObject c = userss.getJSONObject(i);
	                            // lastItemId is overwritten on each pass, so it ends as the last
	                            // row's "ider". For rows with ider 7, 8 and 9, idws becomes "9".
	                            lastItemId = c.getString("ider");
	                            String packageName1 = c.getString("pack1eds");
		                        String packageName2 =  c.getString("pack2reds");		            		                 
                                HashMap<String, Object> map = new HashMap<String, Object>();           
                                map.put("PACKER",packageName1);
                                map.put("NAME",packageName2);
                                usersList2.add(map);
	                          }
	                         // With an empty array, idws takes the "ider" of the fetched header.
	                         idws = userss.length() != 0 ? lastItemId : providerId;
	                 	} 
	                     else {
	                    	 // A non-success response posts an empty Runnable, so nothing visible
	                    	 // happens.
	                    	 runOnUiThread(new Runnable() {
				                public void run() {
				                	
				                }
				          });
						}
				     }else {
				    	 runOnUiThread(new Runnable() {
			                public void run() {
			                	Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show();
			                }
			          });
					}
			    } catch (JSONException e) {
			        e.printStackTrace();
			        Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
			    }
		      }
			       });
				return null;
		        }

		        /**
		         * After completing background task Dismiss the progress dialog
		         * **/
		        protected void onPostExecute(String file_url) { 
		        	
		        	pDialog.dismiss();
	             runOnUiThread(new Runnable() {
	                 public void run() {
	                	 // The adapter is always rebuilt from usersList2, even when the posted
	                	 // parsing left it empty.
	                	 customListAdapter = new CustomListAdapter18(Packages_user.this, usersList2);
	                     setListAdapter(customListAdapter); 
	                 	}
	              });
		        	}
		    }
	 
	 /**
	  * First stage of the "previous" step. It mirrors LoadAllProductsnex but uses user_det1 and,
	  * on success, starts LoadAllProductspreofabc.
	  */
	 class LoadAllProductspre extends AsyncTask<String, String, String> {
		 protected String doInBackground(String... args) {
	            	session_email = sPref.getString("SESSION_UID", "");
		            	 // getting JSON string from URL
		            	 List<NameValuePair> params = new ArrayList<NameValuePair>();
		            	 params.add(new BasicNameValuePair("pid", idws));
		            	 final JSONObject json = jParser.makeHttpRequest(user_det1, "GET", params);
					runOnUiThread(new Runnable() {
		             public void run() {
					 try {
		                     if (json != null) {
		                     Log.d("All PriceProd: ", json.toString());
		                     if (json.getInt(TAG_SUCCESS) == 1) {
		                         userss= json.getJSONArray(TAG_PRO);
		                         // An empty array means there is no earlier package. Only the
		                         // toast is shown, and idws stays as it was.
		                         if (userss.length() != 0) {
		                         Log.d("Friend Details inside success", json.toString());
		                         JSONObject c = userss.getJSONObject(0);
		                         pac = (TextView) findViewById(R.id.pack_name);
		                         pri = (TextView) findViewById(R.id.price);
		                         providerId = c.getString("ider");
		                         String n = c.getString("pack");
		                         String a =  c.getString("price1");
		                         pac.setText(n);
		                         pri.setText(a);
		                         // The row stage for the previous package starts only when a
		                         // header element was found.
		                         new LoadAllProductspreofabc().execute();
		                         }else {
					            		 runOnUiThread(new Runnable() {
						                public void run() {
						                	Toast.makeText(getApplicationContext(), "No More packages to View", Toast.LENGTH_LONG).show();
						                }
						          });
					            	}
		                 	}
						 }else {
								runOnUiThread(new Runnable() {
					                public void run() {
					                	Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show();
					                }
					          });
							}
					     }catch (JSONException e) {
	        	                e.printStackTrace();
	        	                Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_LONG).show();
	        	                        }
					 }});
				return null;
		}

		        protected void onPostExecute(String file_url) { 
		        	
		        	}
		    }
	 /**
	  * Second stage of the "previous" step. It mirrors LoadAllProductsnexabcd with user_detman and
	  * the same "pack1eds" and "pack2reds" keys.
	  */
	 class LoadAllProductspreofabc extends AsyncTask<String, String, String> {

	        /**
	         * Before starting background thread Show Progress Dialog
	         * */
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            if (pDialog != null) {
	            	pDialog.dismiss();
	            }
	            pDialog = new ProgressDialog(Packages_user.this);
	            pDialog.setMessage("Loading...");
	            pDialog.setIndeterminate(false);
	            pDialog.setCancelable(false);
	            pDialog.show();
	        }
	        protected String doInBackground(String... args) {
	            	session_email = sPref.getString("SESSION_UID", "");
	            	List<NameValuePair> params = new ArrayList<NameValuePair>();
	            	params.add(new BasicNameValuePair("pid", idws));
	            	final JSONObject json = jParser.makeHttpRequest(user_detman, "GET", params);
	            	runOnUiThread(new Runnable() {
		             public void run() {
	            	 try {
	            		 // Shares usersList2 with the "next" chain, so whichever row task runs
	            		 // last decides what the list shows.
	            		 usersList2 = new ArrayList<HashMap<String, Object>>();
	                     if (json != null) {
		                    Log.d("All ProGFFGH: ", json.toString());
		                     if (json.getInt(TAG_SUCCESS) == 1) {
		                    userss= json.getJSONArray(TAG_PRO);
		                         for (int i = 0; i < userss.length(); i++) {                		 
			                            JSONObject c = userss.getJSONObject(i);
			                            lastItemId = c.getString("ider");
			                            String packageName1 = c.getString("pack1eds");
				                        String packageName2 =  c.getString("pack2reds");		            		                 
		                                HashMap<String, Object> map = new HashMap<String, Object>();           
		                                map.put("PACKER",packageName1);
		                                map.put("NAME",packageName2);
		                                usersList2.add(map);
			                          }         
		                         // Moves idws to the last row's "ider", or to the header's "ider"
		                         // when no rows came back. The next prev or next tap then starts
		                         // from that id.
		                         idws = userss.length() != 0 ? lastItemId : providerId;
		                 	} 
		                     else {
		                    	 runOnUiThread(new Runnable() {
					                public void run() {
					                	
					                }
					          });
							}
					     }else {
					    	 runOnUiThread(new Runnable() {
				                public void run() {
				                	Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show();
				                }
				          });
						}
				    } catch (JSONException e) {
				        e.printStackTrace();
				        Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
				    }
			      }
				       });
					return null;
				}

		
		        /**
		         * After completing background task Dismiss the progress dialog
		         * **/
		        protected void onPostExecute(String file_url) { 
		        	
		        	// Dismisses only the dialog currently held in pDialog. If another task
		        	// replaced the field in the meantime, that newer dialog is the one closed.
		        	pDialog.dismiss();
	             runOnUiThread(new Runnable() {
	                 public void run() {
	                	 customListAdapter = new CustomListAdapter18(Packages_user.this, usersList2);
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
