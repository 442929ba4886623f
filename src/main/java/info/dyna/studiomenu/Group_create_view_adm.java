/*
 * Administrator screen listing the members of one group, which is identified by the title and
 * phone number in the launching intent. On creation, LoadAllProducts fetches the members in the
 * background and binds them through CustomListAdapter15. The search button runs CreateNewUser,
 * which looks up a user by the typed phone number and shows that user's name, phone and picture
 * with an add button. The add button runs CreateNewUse1, which posts the found user together with
 * the group's title and phone. A long press on a row asks for confirmation and then runs
 * CreateNewUserssss, which posts that row's id for deletion. A successful add or delete relaunches
 * this activity with the same extras so the list reloads; all tasks share the pDialog field and
 * the search results held in name1 and phon.
 */
package info.dyna.studiomenu;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the long-click listener of its own list in onCreate, so a long press on a
 * row goes to onItemLongClick.
 */
public class Group_create_view_adm extends ListActivity implements
		AdapterView.OnItemLongClickListener {


	// Progress Dialog
	private ProgressDialog pDialog;

	/**
	 * jParser serves the search and list requests, while jsonParser serves the add and delete
	 * requests.
	 */
	JSONParser jParser = new JSONParser();

	/**
	 * phon is filled by the latest search result and sent as "phse" when adding; phonse comes from
	 * the "PHON" extra and is sent with the list and add requests and passed back on every
	 * relaunch.
	 */
	String phon, phonse;
	
	/**
	 * Phone number read from the search field at click time, then sent as "phon" by CreateNewUser.
	 */
	String sel_cat;
	/**
	 * Name from the latest search result, sent as "name" by CreateNewUse1.
	 */
	String name1;
	String pic;

	SharedPreferences sPref;
	String session_uid;
	String session_email = "";
	String session_type = "";
	String orderid;
	String packid;
	String sordid;
	String get_name;
	String bac;
	
	/**
	 * Group title from the "TITLE" extra, sent with the list and add requests and passed back on
	 * relaunch.
	 */
	String title;
	
	String[] bag;

	

	// JSON array of users
	JSONArray users = null;

	/**
	 * Rebuilt on each LoadAllProducts run, with one map per member under the keys NAME, IDAC, PHON
	 * and PIC.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;

	/**
	 * Every endpoint URL and PRE_IMAGE is built from this base by string concatenation when the
	 * class loads.
	 */
	static String IP = "https://backend.example/app";

	private static String url_all_properties = IP + "/studio/get_view_grp_admn.php";

	private static String url_create_product = IP
			+ "/studio/get_search_to_addgroup.php";
	private static String url_create_product12 = IP
			+ "/studio/get_add_frnd_admin.php";
	private static String url_all_propertiesdel = IP
			+ "/studio/getdelete_all_indiv.php";

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";

	private static final String TAG_PRO = "properties";

	JSONParser jsonParser = new JSONParser();

	Bitmap bitmap;
	/**
	 * Prefix joined to a user's "pic1" file name; when "pic1" is empty the result equals this
	 * prefix, which the search code checks to decide whether to show the picture.
	 */
	private String PRE_IMAGE = IP + "/studio/upload/";

	JSONObject json;

	EditText fgrpnam;
	
TextView name,pho,text;
	
	ImageView image,back,edit1,edit2,profile;
	Button addfunc,select,search;
	ImageButton sharingButton;
	
	
	ListView lv;
	/**
	 * pacm holds the id of the row last long-pressed and is sent as "posm" by the delete task.
	 */
	String pacm,pacm2;
	private static final String TAG_PRO1 = "properties";
	Context context;
	
	
	ArrayList<String> ar = new ArrayList<String>();
	String prf;
	StringBuilder sb;
	String[] mySecondStringArray = new String[30];

	int prac=0;
	String orpers;
	
	Button back1,adduser;
	

/** Called when the activity is first created. */
@Override
public void onCreate (Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.groupss_view);
	
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		    .permitAll().build();
		StrictMode.setThreadPolicy(policy); 
	
	getActionBar();
	getOverflowMenu();
	
	// Session values live in the "REAL" preferences file, which log() clears entirely.
	sPref = getSharedPreferences("REAL", MODE_PRIVATE);
	session_type = sPref.getString("SESSION_TYPE", "");
	// session_email is read from the "SESSION_UID" key, not from a separate email key.
	session_email = sPref.getString("SESSION_UID", "");
	
	// Without extras, title and phonse stay null for every request and relaunch.
	if (getIntent().getExtras() != null) {
		title = getIntent().getExtras().getString("TITLE"); 
		phonse = getIntent().getExtras().getString("PHON");
	}
	
	addfunc=(Button)findViewById(R.id.addEvent);
	fgrpnam=(EditText)findViewById(R.id.search);
	image=(ImageView)findViewById(R.id.pic123df);
	
	name=(TextView)findViewById(R.id.name);
	pho=(TextView)findViewById(R.id.phon);
	

	select=(Button)findViewById(R.id.select);
	back1=(Button)findViewById(R.id.bac);
	adduser=(Button)findViewById(R.id.addsd);
	
	
	// The adapter is set in onPostExecute, which runs on the main thread only after onCreate
	// returns, so lv and the listener below are ready before any rows appear.
	new LoadAllProducts().execute();

		context=this;
		lv = getListView();

	
	addfunc.setOnClickListener(new View.OnClickListener() {
		
		
		@Override
		public void onClick(View v) {
			
			sel_cat = fgrpnam.getText().toString();
			
			boolean fld = false;
			// An empty field shows a toast, and the fld flag then keeps the search from starting.
			if(sel_cat.equals("") || sel_cat == null)
			{
				Toast.makeText(getApplicationContext(), "Please enter Phone no to search", Toast.LENGTH_SHORT).show();
				fld=true;
			}if(fld == false)
			{
			new CreateNewUser().execute();
			}
		
		}
	});
	
	
	adduser.setOnClickListener(new View.OnClickListener() {
		
		
		@Override
		public void onClick(View v) {
			
			// Sends whatever name1 and phon the last successful search left; the button is made
			// visible only by a search that returned success 1.
			new CreateNewUse1().execute();
		}
	});
	
	back1.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Returns to Group_create_friends_adm and closes this screen, the same as the system
			// back key.
			Intent	intentmn = new Intent(getApplicationContext(),Group_create_friends_adm.class);
			
			
			startActivity(intentmn);
			finish();
			
		}
	});
	                      
	              lv.setOnItemLongClickListener(this);         
}

private void getOverflowMenu() {
	
}

/**
 * Returning false leaves the long press unconsumed.
 */
public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position,
							   long id) {
	
	// Takes the member id from the row's TextView with id R.id.id before asking for confirmation.
	pacm=((TextView) view.findViewById(R.id.id)).getText().toString();
	removeItemFromList();
	return false;
}

public void removeItemFromList() {
	

	

	// YES starts the delete task for pacm, and NO only closes the dialog.
	final AlertDialog alertDialog = new AlertDialog.Builder(Group_create_view_adm.this).create();
	alertDialog.setTitle("Delete");
	alertDialog.setMessage("Do you want delete this Member");
	alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
	   
			new CreateNewUserssss().execute();
	
	   
		}
	});

	alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	});
	alertDialog.show();
	
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.main_admin, menu);
	return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Handle item selection
	switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			return true;
		case R.id.home:

			return true;
        
		case R.id.see:
			pack();
			return true;
		case R.id.log2asdf:
			Erp();
			return true;
			
		case R.id.profile:
			MyCalendarActivity();
			return true;
			
		case R.id.term:
			Terms_cond();
			return true;
			
		case R.id.log:
			log();
			return true;
		default:
			return super.onOptionsItemSelected(item);
	}
}
private void MainActivity1() {
	Intent m = new Intent(this,MainActivity.class);
	startActivity(m);
}

private void pack() {
	Intent m = new Intent(this,adminmain_packageview.class);
	startActivity(m);
	finish();
}


private void Erp() {
	Intent m = new Intent(this,Erpadmin2.class);
	startActivity(m);
	finish();
}

private void MyCalendarActivity()
{
	Intent aed = new Intent(this,MyCalendarActivity_admin.class);
	startActivity(aed);
	finish();
}
private void Terms_cond() {
	Intent m = new Intent(this,Terms_cond.class);
	startActivity(m);
	finish();
}
/**
 * Wipes all stored session values with a synchronous commit, opens the login screen with
 * FLAG_ACTIVITY_CLEAR_TOP, then finishes and ends the process with System.exit.
 */
private void log() {
	final SharedPreferences.Editor edit11 = sPref.edit();
	edit11.clear();
	edit11.commit();
	Intent m = new Intent(this,LoginActivity.class);
	m.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(m);
	finish();
	System.exit(0);
}

@Override
	public void onBackPressed() {
	            // super.onBackPressed finishes this activity, and the friends screen is then
	            // started in its place.
	            super.onBackPressed();
	            Intent intentmn = new Intent(getApplicationContext(),
	                    Group_create_friends_adm.class);
	            startActivity(intentmn);
	            finish();
	}


	/**
	 * Background Async Task to add the found user to the group
	 * */
	class CreateNewUse1 extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_create_view_adm.this);
			pDialog.setMessage("Creating Account...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();    
        	// Cancels the dialog after 3000 ms even if the request is still running; onPostExecute
        	// dismisses it again when the task ends.
        	Runnable progressRunnable = new Runnable() { 
        			public void run() { 
        				// Close the dialog after a fixed delay
        			pDialog.cancel(); 
        			}   
        	};
        		  Handler pdCanceller = new Handler(); 
        		  pdCanceller.postDelayed(progressRunnable, 3000); 
			
		}

		/**
		 * Adding the user to the group
		 * */
		protected String doInBackground(String... args) {
			// The keys "name", "phse", "tite" and "aphon" are the field names the add endpoint
			// receives, so renaming any of them changes the request.
			List<NameValuePair> params12 = new ArrayList<NameValuePair>();
			params12.add(new BasicNameValuePair("name", name1));
			params12.add(new BasicNameValuePair("phse", phon));
			params12.add(new BasicNameValuePair("tite", title));
			params12.add(new BasicNameValuePair("aphon", phonse));
			
			
	
			// getting JSON Object
			json = jsonParser.makeHttpRequest(url_create_product12,
					"POST", params12);
			// With no JSON response the task ends without a message, and onPostExecute still
			// dismisses the dialog.
			if (json == null) {
				return null;
			}
        
			// check log cat for response
			Log.d("Create Response", json.toString());

			// check for success tag
			try {
				int success = json.getInt(TAG_SUCCESS);

				// Success 1 shows a toast and relaunches with the same TITLE and PHON, 3 shows a
				// "Phone no already exists" dialog and leaves the screen as it is, and any other
				// value shows a generic error toast.
				if (success == 1) {
					// successfully added
					Log.d("Inside success...",json.toString());
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(Group_create_view_adm.this, "Successfully Added", Toast.LENGTH_SHORT).show();
							Intent i=new Intent(getApplicationContext(),Group_create_view_adm.class);
							i.putExtra("TITLE",title);
							i.putExtra("PHON", phonse);
							startActivity(i);
							finish();
						}
					});

				}
				else if(success == 3)
				{
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Builds the dialog on the context field, which onCreate sets to this
							// activity, because an AlertDialog needs an activity context rather
							// than the application context.
							AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
				            builder1.setMessage("Phone no already exists");
				            builder1.setCancelable(true);       
				            builder1.setPositiveButton("Exit",
				                    new DialogInterface.OnClickListener() {
				                        public void onClick(DialogInterface dialog, int id) {
				                            dialog.cancel();
				                        }
				                    });      
				             AlertDialog alert11 = builder1.create();
				             alert11.show();
						}
					});
				}
				else {
					// failed to add
					Log.d("Inside failed...",json.toString());
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "Error everywhere", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "Error everywhere", Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
		}

	}
	
	
	
	
	
	

	/**
	 * Searches for a user by the phone number in sel_cat and fills the result views and the fields
	 * name1, phon and pic.
	 */
	class CreateNewUser extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_create_view_adm.this);
			pDialog.setMessage("Searching...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
			
		}

		/**
		 * Searching a user by phone number and showing the result
		 * */
		protected String doInBackground(final String... args) {
			
		
			session_email = sPref.getString("SESSION_UID", "");
			image=(ImageView)findViewById(R.id.pic123df);
			
			name=(TextView)findViewById(R.id.name);
			pho=(TextView)findViewById(R.id.phon);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("phon", sel_cat));
			// The request runs on the worker thread, and all handling of the result is posted to
			// the UI thread because it changes views; json is final so the Runnable can capture
			// it.
			final JSONObject json = jParser.makeHttpRequest(url_create_product, "GET", params);

			runOnUiThread(new Runnable() {
				public void run() {
					 
					try {
						
						
						if (json != null) {
							Log.d("All Products: ", json.toString());
							int success = json.getInt("success");
							
							if (success == 1) {

								users = json.getJSONArray(TAG_PRO);

								Log.d("Friend Details inside success", json.toString());

								// Only the first entry of "properties" is used, so when several
								// users match, only index 0 is shown and can be added.
								JSONObject user = users.getJSONObject(0);

								name1=user.getString("name1");
								phon=user.getString("phkos");
								pic = PRE_IMAGE + user.getString("pic1");
			    				
								// With "pic1" equal to "a.jpg", pic is longer than PRE_IMAGE and
								// Picasso loads it resized to 50 by 50; with an empty "pic1" the
								// lengths are equal, the image is hidden and the add button is
								// still shown.
								if(pic.length() > PRE_IMAGE.length())
                                {
									image.setVisibility(View.VISIBLE);
									adduser.setVisibility(View.VISIBLE);
									Picasso.with(getBaseContext()).load(pic).resize(50, 50).into(image);
                                }
								else
								{
									image.setVisibility(View.INVISIBLE);
									adduser.setVisibility(View.VISIBLE);
								}
								
								
								
								// An empty name or phone hides its TextView instead of showing
								// blank text.
								if(name1.length() > 0)
                                {
                                    name.setVisibility(View.VISIBLE);
                                    name.setText(name1);
                                }
								else
								{
                                    name.setVisibility(View.INVISIBLE);
								}
	    			            
	    			            
	    			               if(phon.length() > 0)
	                                {
	    			            	   pho.setVisibility(View.VISIBLE);
	                                    pho.setText(phon);
	                                }
	    								else
	    								{
	    						        	pho.setVisibility(View.INVISIBLE);
	    						        }
	    			            
									

							} else if (success == 0) {
								Log.d("Errorrr Products: ", json.toString());
								Toast.makeText(getApplicationContext(), "No User Exists", Toast.LENGTH_LONG).show();
								
								image.setVisibility(View.INVISIBLE);
                               name.setVisibility(View.INVISIBLE);
                               pho.setVisibility(View.INVISIBLE);
                               adduser.setVisibility(View.INVISIBLE);
							
							}
						} else {

							// A missing response shows the same "No User Exists" message as
							// success 0 but leaves the earlier result views unchanged.
							runOnUiThread(new Runnable() {
								
			                           
							
								public void run() {
									Toast.makeText(getApplicationContext(), "No User Exists", Toast.LENGTH_LONG).show();
									
								}
							});

						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Fail to Search Try again", Toast.LENGTH_SHORT).show();
					}
			
					
				}
			});

			return null;

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once got all details
			pDialog.dismiss();
		}

	}
	
	
	/**
	 * Deletes the member whose id is in pacm, after the user confirms in removeItemFromList.
	 */
	class CreateNewUserssss extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_create_view_adm.this);
			pDialog.setMessage("Processing...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();    
			
		}

		/**
		 * Deleting the selected member
		 * */
		protected String doInBackground(String... args) {
			
			
			// Building Parameters
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Sends only the row id as "posm"; the group title and phone are not part of the
			// delete request.
			nameValuePairs.add(new BasicNameValuePair("posm", pacm));
			
		
			// getting JSON Object
			JSONObject json = jsonParser.makeHttpRequest(
					url_all_propertiesdel, "POST", nameValuePairs);
			if (json == null) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "Fail to Delete Try again", Toast.LENGTH_SHORT).show();
					}
				});
				return null;
			}
		
			// check log cat for response
			Log.d("Create Response", json.toString());

			// check for success tag
			try {
				int success = json.getInt(TAG_SUCCESS);
				
				// Success 1 relaunches with the same TITLE and PHON so the list reloads without
				// the member; any other code shows a toast and closes the screen, and a JSON error
				// shows the toast only.
				if (success == 1) {
					// successfully deleted, reload this screen
					Intent i=new Intent(getApplicationContext(),Group_create_view_adm.class);
					i.putExtra("TITLE",title);
					i.putExtra("PHON", phonse);
					startActivity(i);
					finish();
					
					
				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "Fail to Delete Try again", Toast.LENGTH_SHORT).show();
							finish();
						}
					});
				
				}
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "Fail to Delete Try again", Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
            // Closes the "Processing..." dialog whatever the outcome.
            pDialog.dismiss();
           
}

}



	/**
	 * Background Async Task to load all group members by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_create_view_adm.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting all group members from url
		 * */
		protected String doInBackground(final String... args) {
			
			session_email = sPref.getString("SESSION_UID", "");
			// A fresh empty list is made each run, so a missing response, a success value other
			// than 1 or a JSON error leaves the adapter with no rows.
			usersList = new ArrayList<HashMap<String, Object>>();
			// Building Parameters
			try {
				
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The group phone is sent under the key "email" and the title under "titas", which
				// are the names the list endpoint receives.
				params.add(new BasicNameValuePair("email", phonse));
				params.add(new BasicNameValuePair("titas", title));
				
				// getting JSON string from URL
				JSONObject json = jParser.makeHttpRequest(
						url_all_properties,"GET",params);
				if (json != null) {
					Log.d("All Products: ", json.toString());

					int success = json.getInt(TAG_SUCCESS);
					
					if (success == 1) {

						users = json.getJSONArray(TAG_PRO);

						for (int i = 0; i < users.length(); i += 1) {

							JSONObject user = users.getJSONObject(i);
							String idasar = user.getString("id1");
							String name=user.getString("name1");
							String phon=user.getString("phkos");
							// Picture URLs are built the same way as in the search, so an empty
							// "pic1" yields just the prefix.
							String pic = PRE_IMAGE + user.getString("pic1");

							HashMap<String, Object> map = new HashMap<String, Object>();

							map.put("NAME", name);
							
							map.put("IDAC", idasar);
							
							map.put("PHON", phon);
							
							map.put("PIC", pic);
							
							usersList.add(map);
						}

				} 
				} else {

					runOnUiThread(new Runnable() {
						public void run() {
							
					
						}
					});

				}

			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once got all details
			pDialog.dismiss();
			
			// Binds usersList as it stands after doInBackground, so an empty list shows an empty
			// screen.
			runOnUiThread(new Runnable() {
				public void run() {
					// Updating parsed JSON data into ListView
					CustomListAdapter15 adapter = new CustomListAdapter15(Group_create_view_adm.this,usersList);
					// updating listview
					setListAdapter(adapter);
					
					
				}
			});
		}

	}
	

	@Override
	protected void onDestroy() {
		// Dismisses a dialog still showing when the activity is destroyed, for example after a
		// task calls finish(), so its window is not leaked.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
