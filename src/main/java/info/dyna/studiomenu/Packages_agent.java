/*
 * Shows one studio package to a signed-in agent: its name and price in a header, and its detail
 * rows in a list, all fetched as JSON from a set of PHP endpoints. On start, onCreate reads the
 * package id from the launching intent into idws and runs two tasks: one fills the header and one
 * fills the list. The previous and next arrows each run a two-step chain. The first task shows the
 * neighbouring package's header, then starts a second task that loads that package's rows and
 * moves idws to the new package. Most tasks make their requests in the background and post their
 * parsing and view work to the main thread, and all of them share the fields users, pDialog and
 * idws.
 */
package info.dyna.studiomenu;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
 * A ListActivity whose list is driven by CustomListAdapter18 over maps keyed "PACKER" and "NAME";
 * the touch listener does not consume events.
 */
@SuppressWarnings("deprecation")
@SuppressLint("ClickableViewAccessibility")
public class Packages_agent extends ListActivity implements OnTouchListener {

    /**
     * Each pair of constants holds the same key, so which one a task reads does not change which
     * JSON field is parsed.
     */
    private static final String TAG_PRO1 = "properties";
    private static final String TAG_SUCCESS1 = "success";
    private static final String TAG_PRO = "properties";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_USER = "users";
    private static final String TAG_USER1 = "users";
    /**
     * Base address for every endpoint and upload path below; the static URL fields are built from
     * it once at class initialization, so reassigning IP later does not change them.
     */
    static String IP = "https://backend.example/app";

    // Instance Variables
    JSONParser jParser = new JSONParser();
    boolean enable_search = false;
    private String title;
    Button dialerButton;
    Button mPreviousButton;
    Button mNextButton;
    ImageView img1, img3;
    ImageView img2;
    /**
     * Package id sent to every endpoint; it starts as the "IDAS" extra and is replaced after each
     * successful previous or next list load.
     */
    private String idws;
    String price, packName1, packName2, packName3,packName4,packName5,packName6,packName7,packName8,packName9,packName10;
    String packName11,packName12,packName13,packName14,packName15,prevIdentifier;
    String prefix, label, adText, descp;
    String detailText8,detailText9,detailText10,detailText11,detailText12;
    String detailText13,detailText14,detailText15,extraText;
    String orderText;
    TextView priceView;
    ImageView next, prev;
    TextView textView;
    TextView packageView1,packageView2,packageView3,packageView4,packageView5;
    TextView packageView6,packageView7,packageView8,packageView9,packageView10;
    TextView packageView11,packageView12,packageView13,packageView14,packageView15;
    Bitmap bitmap;
    Bitmap bitmap1;
    Bitmap bitmap2;
    private String PRE_IMAGE = IP+"/studio/upload/";
    private String PRE_IMAGE1 = IP+"/studio/upload/";
    private String PRE_IMAGE2 = IP+"/studio/upload/";
    SharedPreferences sPref;
    private static String url_all_properties = IP + "/studio/package.php";
	private static String url_all_properties1 = IP + "/studio/package2.php";
    private int index = 0;
    JSONParser jsonParser = new JSONParser();
    /**
     * One dialog field shared by the three list-loading tasks; each onPreExecute replaces it, the
     * row tasks first dismissing the old one, and each onPostExecute dismisses whichever dialog it
     * then points to.
     */
    private ProgressDialog pDialog;
    TextView packNameView;
    String picture, picture1, picture2;
    Handler handler;
    Button mButton;
    ListView lv;
    View vie;
    String session_email = "", session_type = "";
    /**
     * Last parsed "properties" array; every task but LoadAllProducts, which runs beside
     * LoadAllProducts1, overwrites it, so it only reflects the most recent response.
     */
    JSONArray users = null;
    Runnable runnable;
    Button search,select,back;
    /**
     * phoneRef receives the "ider" of the package whose header was last shown by the previous or
     * next arrow.
     */
    String phone,phoneRef;
    ListView mv;

    ViewFlipper flipper;
    int mFlipping = 0;
    private float lastX;
    String messageText, priceText, sessionText,nameText;

	/**
	 * Navigation endpoints in pairs: package_prev and package_nex return the neighbouring header,
	 * and the "abc" variants return that neighbour's detail rows; all take "pid".
	 */
	private static String user_det1 = IP + "/studio/package_prev.php";
	private static String user_detman = IP + "/studio/package_prevabc.php";
	private static String user_det2 = IP + "/studio/package_nex.php";
	private static String user_det3 = IP + "/studio/package_nexabc.php";

	String packName;
    /**
     * usersList backs the list from the first load, while usersList2 backs it after each previous
     * or next move and is rebuilt on every move.
     */
    ArrayList<HashMap<String, Object>> usersList,usersList1,usersList2;
    List<String> imageURLs;
    CustomListAdapter18 customListAdapter;
    ViewFlipper imageViewFlipper;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packages_user);
        // permitAll lifts the main-thread network check for this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Session values from the "REAL" preferences; the logout menu action clears this same
        // file.
        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
        session_type = sPref.getString("SESSION_TYPE", "");
        session_email = sPref.getString("SESSION_UID", "");

        // Without extras, idws stays null and null is what gets sent as "titles" or "pid".
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("TITLE");
            idws = getIntent().getExtras().getString("IDAS");

        }
        dialerButton = (Button) findViewById(R.id.hom);
        select = (Button) findViewById(R.id.select);
        back = (Button) findViewById(R.id.bac);


        dialerButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentvb = new Intent(getApplicationContext(),
                        MainActivity_agent.class);
                startActivity(intentvb);
                finish();
            }

        });

        // Forwards the current idws, which after navigation is the package reached by the arrows,
        // not necessarily the one first opened.
        select.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
            	
                    Intent intent = new Intent(getApplicationContext(),
                            Extraservices_agent.class);
                    intent.putExtra("LAFERAS", idws);
                    startActivity(intent);
                    
                
            }

        });
        back.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Packages_agent.this,
						Package_lis_agent.class);
				startActivity(i);
				finish();
			}
        });

        prev = (ImageView) findViewById(R.id.plef);
        next = (ImageView) findViewById(R.id.prig);

        // Each tap starts a fresh chain; taps while a chain is running start another one that
        // reads the same idws.
        prev.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                new LoadAllProductspre().execute();
            }
        });

        next.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                new LoadAllProductsnex().execute();
            }
        });


        lv = getListView();


        // Both loads start at once and finish in no fixed order; they write different views but
        // both assign users.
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
        // Dispatches menu items to the navigation helpers below; handled ids return true so the
        // framework does no further handling.
        int id = item.getItemId();
        if (id == R.id.hom) {
            MainActivity1();
            return true;
        }
        else if (id == R.id.home) {
            return true;
        }
        else if (id == R.id.see) {
            book();
            return true;
        }
        else if (id == R.id.log2asdf) {
            Erp();
            return true;
        }
        
        else if (id == R.id.profile) {
            log2();
            return true;
        }
        else if (id == R.id.term) {
            Terms_cond();
            return true;
        }
        else if (id == R.id.log) {
            // log() ends the process, so this branch never reaches the super call below it.
            log();
        }
        return super.onOptionsItemSelected(item);
    }

    private void MainActivity1() {
        Intent intent = new Intent(this, MainActivity_agent.class);
        startActivity(intent);
    }

    private void book() {
        Intent intent = new Intent(this, Package_lis_agent.class);
        startActivity(intent);
    }

  
    private void Erp() {
        Intent intent = new Intent(this, Erp_agent2.class);
        startActivity(intent);
    }
    private void log2() {
        Intent intent = new Intent(this, MyCalendarActivity_agent.class);
        startActivity(intent);
    }

    /**
     * Unlike the other menu targets, this one also finishes the current screen.
     */
    private void Terms_cond() {
        Intent intent = new Intent(this, Terms_cond.class);
        startActivity(intent);
        finish();
    }

    /**
     * Logs out by wiping every stored preference, including SESSION_UID and SESSION_TYPE, then
     * opening LoginActivity with CLEAR_TOP.
     */
    private void log() {
        SharedPreferences.Editor editor = sPref.edit();

        editor.clear();
        editor.commit();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

        // Kills the whole process after the login screen is started; anything not already
        // committed is lost.
        System.exit(0);
    }

    //Back navigate to List activity
    @Override
    public void onBackPressed() {
        // super finishes this screen, and the explicit intent reopens the package list, with
        // CLEAR_TOP reusing an existing instance below it.
        super.onBackPressed();
        Intent i = new Intent(Packages_agent.this,
                Package_lis_agent.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
   
   

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the touched view handle the event normally.
        return false;
    }


    /**
     * Fills the header for the package in idws through package.php, sending it as "titles" and
     * showing the first element's "pack" and "price1".
     */
    class LoadAllProducts extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {
            session_email = sPref.getString("SESSION_UID", "");


            // The request runs here on the background thread, and the view updates run in the
            // posted runnable on the main thread.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("titles", idws));

            final JSONObject json = jParser.makeHttpRequest(
                    url_all_properties, "GET", params);

            runOnUiThread(new Runnable() {
                public void run() {
                    // updating UI from Background Thread
                    if (json == null) {
                        return;
                    }

                    try {

                        // Check your log cat for JSON reponse
                        Log.d("All Products: ", json.toString());

                        // Checking for SUCCESS TAG
                        int success = json.getInt(TAG_SUCCESS1);
                        if (success == 1) {

                            // products found
                            // Getting Array of Products
                            JSONArray users = json.getJSONArray(TAG_PRO1);
                            // get first product object from JSON Array
                            Log.d("Friend Details inside success", json.toString());
                            // Only the first element is read; any further elements are ignored.
                            JSONObject c = users.getJSONObject(0);
                            // Storing JSON item in a Variable
                            packNameView = (TextView) findViewById(R.id.pack_name);
                            packNameView = (TextView) findViewById(R.id.pack_name);
                            priceView = (TextView) findViewById(R.id.price);
                            String type = c.getString("pack");
                            String detail = c.getString("price1");
                            packNameView.setText(type);
                            priceView.setText(detail);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_LONG).show();
                    }
                }
            });

            return null;


        }

        /**
         * Nothing to do here, because the header was already set inside the posted runnable.
         */
        protected void onPostExecute(String file_url) {
        }
    }
    /**
     * Loads the detail rows for idws from package2.php and shows them in the list, keeping a
     * non-cancelable dialog up while it runs.
     */
    class LoadAllProducts1 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(Packages_agent.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting All products from url
         */
        protected String doInBackground(String... args) {
            // Building Parameters
     	   session_email = sPref.getString("SESSION_UID", "");
     	   // A new list each run, so an earlier result never leaks into this one; if success is
     	   // not 1, the adapter gets an empty list.
     	   usersList = new ArrayList<HashMap<String, Object>>();
     		   
                   // As in the other tasks, this request runs on the background thread, and the
                   // adapter is built only later in onPostExecute.
                   List<NameValuePair> params = new ArrayList<NameValuePair>();
                   params.add(new BasicNameValuePair("titles", idws));

                   // getting JSON string from URL
                   JSONObject json = jParser.makeHttpRequest(url_all_properties1, "GET", params);
                   if (json == null) {
                       return null;
                   }

                   // Check your log cat for JSON reponse
                   Log.d("All Products: ", json.toString());
					try {
						int success = json.getInt(TAG_SUCCESS);
						if (success == 1) {
							users = json.getJSONArray(TAG_PRO);

							// looping through All Products
							for (int i = 0; i < users.length(); i++) {
								// Each element becomes one row: "pack1" is stored as PACKER and
								// "pack2" as NAME.
								JSONObject c = users.getJSONObject(i);

								// Storing each json item in variable
								String sam = c.getString("pack1");

								String user = c.getString("pack2");

								// Creating new HashMap
								HashMap<String, Object> map = new HashMap<String, Object>();

								// Adding each child node to HashMap key => value
								map.put("PACKER", sam);
								// These two keys are the ones the adapter reads from each row map.
								map.put("NAME", user);

								// Adding HashList to ArrayList
								usersList.add(map);

							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
							}
						});
					}
				
			
            // The return value is unused; onPostExecute works from usersList instead.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all products
            pDialog.dismiss();
            // updating UI from Background Thread
            runOnUiThread(new Runnable() {
                public void run() {
                    /**
                     * Updating parsed JSON data into ListView
                     * */
                    customListAdapter = new CustomListAdapter18(Packages_agent.this, usersList);
                    // Replacing the adapter replaces the whole list; nothing is appended.
                    setListAdapter(customListAdapter);
                }
            });


        }
    }
	/**
	 * First step of moving forward: asks package_nex.php for the package after idws and shows its
	 * header, then starts the step that loads its rows.
	 */
	class LoadAllProductsnex extends AsyncTask<String, String, String> {

		/**
		 * getting All products from url
		 */

		protected String doInBackground(String... params) {
			// The request runs here; the posted runnable shows the result on the main thread and
			// onPostExecute has no work.
			List<NameValuePair> pidParams = new ArrayList<NameValuePair>();
			// Sends the current id as "pid"; idws itself is not changed in this step.
			pidParams.add(new BasicNameValuePair("pid", idws));
			final JSONObject json = jsonParser.makeHttpRequest(user_det2,
					"GET", pidParams);
			runOnUiThread(new Runnable() {
				public void run() {
					// updating UI from Background Thread
					int success;
					try {
						// check log cat for response
						if (json != null) {
							Log.d("Friend MFetails", json.toString());

							success = json.getInt(TAG_SUCCESS);
							if (success == 1) {
								users = json.getJSONArray(TAG_PRO);
								// An empty array means there is no next package, so the header
								// stays as it was and no row load starts.
								if (users.length() != 0) {
									Log.d("Friend TAG_USER", json.toString());
									JSONObject c = users.getJSONObject(0);

									// Storing each json item in variable
									packNameView = (TextView) findViewById(R.id.pack_name);
									priceView = (TextView) findViewById(R.id.price);
									// "ider" is the next package's id, kept in phoneRef; the id
									// actually adopted later comes from the row response.
									phoneRef =c.getString("ider");
									String pack = c.getString("pack");
									String detail = c.getString("price1");
									packNameView.setText(pack);
									priceView.setText(detail);
									// Called on the main thread, as AsyncTask.execute requires;
									// the row task still sends the old idws, which is what
									// package_nexabc.php is queried with.
									new LoadAllProductsnexabcd().execute();
								}

								else {

									// Already on the main thread here, so runOnUiThread runs this
									// toast immediately.
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(
													getApplicationContext(),
													"No More packages to View",
													Toast.LENGTH_LONG).show();
										}
									});
								}
							}
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(
											getApplicationContext(),
											"Check your internet Connection",
											Toast.LENGTH_LONG).show();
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
	 * Second step of moving forward: loads the next package's rows from package_nexabc.php into
	 * usersList2, advances idws and swaps the adapter.
	 */
	class LoadAllProductsnexabcd extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pDialog != null) {
				pDialog.dismiss();
			}
			// Showing progress dialog
			pDialog = new ProgressDialog(Packages_agent.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 */
		protected String doInBackground(String... args) {
			// Building Parameters
			session_email = sPref.getString("SESSION_UID", "");
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// The "pid" is still the id from before the move, because idws is only
			// reassigned after parsing.
			params.add(new BasicNameValuePair("pid", idws));
			final JSONObject json = jParser.makeHttpRequest(
					user_det3, "GET", params);

			runOnUiThread(new Runnable() {
				public void run() {
					// updating UI from Background Thread
                               int success;
					try {

						{
							// Rebuilt before parsing, so a failed or null response leaves an
							// empty list, which onPostExecute still shows.
							usersList2 = new ArrayList<HashMap<String, Object>>();
							// check log cat for response
							if (json != null) {

								Log.d("All ProGFFGH: ", json.toString());
								success = json.getInt(TAG_SUCCESS1);

								if (success == 1) {
									users = json.getJSONArray(TAG_PRO1);

									// looping through All Products
									for (int i = 0; i < users.length(); i++) {
										JSONObject c = users.getJSONObject(i);
										// Storing each json item in variable
										prevIdentifier = c.getString("ider");
										String sam = c
												.getString("pack1eds");

										String user = c
												.getString("pack2reds");

										// Creating new HashMap
										HashMap<String, Object> map = new HashMap<String, Object>();

										// Adding each child node to HashMap
										// key // => value
										map.put("PACKER", sam);
										map.put("NAME", user);

										// Adding HashList to ArrayList
										usersList2.add(map);

									}
									// Moves the current id forward, for example rows with ider 7,
									// 7, 7 make idws "7". With an empty array, idws takes the
									// "ider" of the header just shown.
									idws = users.length() != 0 ? prevIdentifier : phoneRef;
								} else {

									runOnUiThread(new Runnable() {
										public void run() {

											
										}
									});
								}
							} else {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(
												getApplicationContext(),
												"Check your internet Connection",
												Toast.LENGTH_LONG).show();
									}
								});
							}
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
		 **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once got all details
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					customListAdapter = new CustomListAdapter18(
							Packages_agent.this, usersList2);
					// The runnable posted in doInBackground was queued on the main thread before
					// this method was, so usersList2 is already filled when the adapter is built.
					setListAdapter(customListAdapter);
				}
			});

		}

	}

    /**
     * First step of moving back: asks package_prev.php for the package before idws, shows its
     * header, then starts the matching row load.
     */
    class LoadAllProductspre extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {
            session_email = sPref.getString("SESSION_UID", "");

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Sends the unchanged current id as "pid", as the forward step does.
            params.add(new BasicNameValuePair("pid", idws));
            final JSONObject json = jParser.makeHttpRequest(
                    user_det1, "GET", params);

            runOnUiThread(new Runnable() {
                public void run() {
                    // updating UI from Background Thread
                    int success;

                    try {

                        // Check your log cat for JSON reponse
                        if (json != null) {
                            Log.d("All PriceProd: ", json.toString());
                            success = json.getInt(TAG_SUCCESS1);

                            if (success == 1) {
                                users = json.getJSONArray(TAG_PRO1);
                                if (users.length() != 0) {
                                    // get first product object from JSON Array
                                    Log.d("Friend Details inside success", json.toString());
                                    JSONObject c = users.getJSONObject(0);
                                    // Storing JSON item in a Variable
                                    packNameView = (TextView) findViewById(R.id.pack_name);
                                    priceView = (TextView) findViewById(R.id.price);
                                    phoneRef =c.getString("ider");
                                    String type = c.getString("pack");
                                    String detail = c.getString("price1");
                                    packNameView.setText(type);
                                    priceView.setText(detail);
                                    // Runs on the main thread and hands over to the row task,
                                    // which still uses the old idws as its "pid".
                                    new LoadAllProductspreofabc().execute();
                                } 
								else {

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
	 * Second step of moving back: the same parsing and list swap as the forward row task, but
	 * against package_prevabc.php.
	 */
	class LoadAllProductspreofabc extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pDialog != null) {
				pDialog.dismiss();
			}
			// Showing progress dialog
			pDialog = new ProgressDialog(Packages_agent.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 */
		protected String doInBackground(String... args) {
			// Building Parameters
			session_email = sPref.getString("SESSION_UID", "");
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// Queried with the id from before the move; idws changes only after
			// the rows are parsed.
			params.add(new BasicNameValuePair("pid", idws));
			final JSONObject json = jParser.makeHttpRequest(
					user_detman, "GET", params);

			runOnUiThread(new Runnable() {
				public void run() {
					// updating UI from Background Thread
                               int success;
					try {

						{
							// Shares usersList2 with the forward row task, so whichever of the two
							// finishes parsing last decides the rows shown.
							usersList2 = new ArrayList<HashMap<String, Object>>();
							// check log cat for response
							if (json != null) {

								Log.d("All ProGFFGH: ", json.toString());
								success = json.getInt(TAG_SUCCESS1);

								if (success == 1) {
									users = json.getJSONArray(TAG_PRO1);

									// looping through All Products
									for (int i = 0; i < users.length(); i++) {
										JSONObject c = users.getJSONObject(i);
										// Storing each json item in variable
										prevIdentifier = c.getString("ider");
										String sam = c
												.getString("pack1eds");

										String user = c
												.getString("pack2reds");

										// Creating new HashMap
										HashMap<String, Object> map = new HashMap<String, Object>();

										// Adding each child node to HashMap
										// key // => value
										map.put("PACKER", sam);
										map.put("NAME", user);

										// Adding HashList to ArrayList
										usersList2.add(map);

									}
									// As in the forward case, idws becomes the last row's "ider",
									// or the header's "ider" when the array is empty.
									idws = users.length() != 0 ? prevIdentifier : phoneRef;
								} else {

									runOnUiThread(new Runnable() {
										public void run() {

											
										}
									});
								}
							} else {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(
												getApplicationContext(),
												"Check your internet Connection",
												Toast.LENGTH_LONG).show();
									}
								});
							}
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
		 **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once got all details
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					customListAdapter = new CustomListAdapter18(
							Packages_agent.this, usersList2);
					// Built after the posted runnable has run, because both were queued on the
					// main thread in that order, so the rows just parsed are shown.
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
