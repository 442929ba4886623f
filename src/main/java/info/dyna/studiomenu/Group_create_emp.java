/*
 * An Android screen that shows the members of one group and lets the user find a person by phone
 * number and add them. The group is identified by the TITLE and PHON intent extras. onCreate
 * starts LoadAllProducts, which fetches the member list and binds it to CustomListAdapter15. The
 * search button runs CreateNewUser, which shows the first match and stores its name1 and phon
 * fields. The add button then runs CreateNewUse1, which posts those fields and, on success,
 * restarts this screen so the list reloads. The three tasks share the pDialog field.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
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

public class Group_create_emp extends ListActivity {
	/**
	 * Base server address; PRE_IMAGE and the three endpoint URLs below are built from it, so
	 * changing it moves all requests.
	 */
	static String IP = "https://backend.example/app";
	JSONParser jParser = new JSONParser();
	String session_email = "";
	String name1;
	String phon;
	String pic;
	ImageView image;
	TextView name;
	SharedPreferences sPref;
	String session_type = "";
	/**
	 * Prefix joined to each "pic1" file name from the server to form the full image URL loaded by
	 * Picasso.
	 */
	private String PRE_IMAGE = this.IP+"/studio/upload/";
	String sel_cat;
	ArrayList<String> ar = new ArrayList<String>(); 
	String[] mySecondStringArray = new String[30];
	int prac = 0;
	Button addfunc,back1;
	EditText fgrpnam;
	Button search,adduser;
    ListView lv;
	TextView text,pho;
	String title,phonse,get_name;
	private static final String TAG_PRO = "properties";
	private static final String TAG_PRO1 = "properties";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	/**
	 * Holds the response of the add request; CreateNewUse1 writes it in doInBackground and reads
	 * it in onPostExecute.
	 */
	JSONObject json ;
	Button select;
	ImageView back;
	JSONArray users = null;
	JSONParser jsonParser = new JSONParser();
	/**
	 * One map per group member with the keys NAME, IDAC, PHON and PIC, as read by the list
	 * adapter.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	/**
	 * Member list endpoint, queried with the "email" and "titas" parameters.
	 */
	private static String url_all_properties = IP+"/studio/get_view_grp.php";
	/**
	 * Lookup endpoint, queried with the typed phone number under "phon".
	 */
	private static String url_create_product = IP+"/studio/get_search_to_addgroup.php";
	/**
	 * Add endpoint, posted to by CreateNewUse1.
	 */
	private static String url_create_product12 = IP+"/studio/get_add_frnd.php";
	/**
	 * Shared by all three tasks; each task's onPreExecute replaces it, and onDestroy dismisses
	 * whichever one is current.
	 */
	private ProgressDialog pDialog;
	ImageButton sharingButton;
	ImageView edit1,edit2,profile;
	String session_uid;
	String orderid;
	StringBuilder sb;
	String orpers;
	String bac;
	String[] bag;
	String packid;
	String sordid;

	String pacm,pacm2;
	Bitmap bitmap;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupss_view);
		// permitAll lifts the thread policy's checks, so network access on the main thread is not
		// flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getActionBar();	
		getOverflowMenu();
		// The "REAL" preferences hold the session values; log() clears this same store.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		// TITLE and PHON identify the group; without extras they stay null and are sent to the
		// server as null.
		if( getIntent().getExtras() != null) {
			title=getIntent().getExtras().getString("TITLE");
			phonse=getIntent().getExtras().getString("PHON");

		}
		addfunc = (Button) findViewById(R.id.addEvent);
		fgrpnam = (EditText) findViewById(R.id.search);
		image = (ImageView) findViewById(R.id.pic123df);
		name = (TextView)findViewById(R.id.name);
		pho= (TextView)findViewById(R.id.phon);
		select= (Button)findViewById(R.id.select);
		back1= (Button)findViewById(R.id.bac);
		adduser=(Button)findViewById(R.id.addsd);
		// The member load starts before the click listeners are attached; its rows are bound only
		// when the task finishes.
		LoadAllProducts ld = new LoadAllProducts();
		ld.execute();
		lv=getListView();
		addfunc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A search runs only when the field holds text; with empty text the click does
				// nothing.
				sel_cat=fgrpnam.getText().toString();
				boolean cancel=false;
				if(sel_cat.equals("") || sel_cat==null && !cancel) {
					cancel=true;
				}
				else {
					CreateNewUser cg = new CreateNewUser();
					cg.execute();
				}
			}	
		});
		adduser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sends the name1 and phon fields left by the last successful search; if no search
				// has succeeded yet, they are still null.
				CreateNewUse1 cg1 = new CreateNewUse1();
				cg1.execute();
			}	
		});
		back1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same destination as the system back key: opens Group_create_friends and closes
				// this screen.
				Intent intentmn = new Intent(getApplicationContext(),Group_create_friends.class);
				startActivity(intentmn);
				finish();
			}	
		});
	}
	private void getOverflowMenu() 
	{
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	/*
	 * Actions-Handling-Functions of Menu items.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handled items return true after the switch; unknown ids go to the superclass. R.id.home
		// is consumed without any action.
		switch (item.getItemId())
		{


		case R.id.hom:	
			MainActivity1();
			break;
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
			return super.onOptionsItemSelected(item);


		}
		return true;
	}

	@SuppressWarnings("deprecation")
	private void MainActivity1() 
	{
		Intent j=new Intent(this,MainActivity_user.class);
		startActivity(j);

	}
	@SuppressWarnings("deprecation")
	private void book() 
	{
		Intent s=new Intent(this,Package_lis_user.class);
		startActivity(s);
		finish(); 
	}
	@SuppressWarnings("deprecation")
	private void Erp() 
	{
		Intent s=new Intent(this,Erp_user2.class);
		startActivity(s);
		finish(); 
	}
	private void log2() 
	{
		Intent mnh =new Intent(this,MyCalendarActivity_user.class);
		startActivity(mnh);
		finish(); 
	}

	private void Terms_cond() {
		Intent mm =new Intent(this,Terms_cond.class);
		startActivity(mm);
		finish(); 
	}

	//log out
	private void log() {
		// Clears every stored preference, including SESSION_UID and SESSION_TYPE. commit writes
		// synchronously before LoginActivity opens with CLEAR_TOP, and System.exit(0) then ends
		// the process.
		SharedPreferences.Editor sPrefEditor = sPref.edit();
		sPrefEditor.clear();
		sPrefEditor.commit();
		Intent intent = new Intent(Group_create_emp.this,LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}
	@Override
	public void onBackPressed()        
	{
		// The superclass call finishes this screen; Group_create_friends is then started
		// explicitly.
		super.onBackPressed();
		Intent intentmn = new Intent(getApplicationContext(),Group_create_friends.class);
		startActivity(intentmn);
		finish();

	}
	/**
	 * Posts the searched user into the group and reports the outcome with a toast.
	 */
	class CreateNewUse1 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_create_emp.this);
			pDialog.setMessage("Creating...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
			// The dialog cancels itself after 3000 ms even if the request has not finished yet.
			Runnable progressRunnable = new Runnable() {

				@Override
				public void run() {
					pDialog.cancel();					
				}
			};

			Handler pdCanceller = new Handler();
			pdCanceller.postDelayed(progressRunnable, 3000);
		}	
		protected String doInBackground(String... args) {	


			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// name1 and phon come from the search result; title and phonse come from the intent
			// extras.
			params.add(new BasicNameValuePair("name", name1));
			params.add(new BasicNameValuePair("phse", phon));
			params.add(new BasicNameValuePair("tite", title));
			params.add(new BasicNameValuePair("aphon", phonse));

			// getting JSON Object
			// Note that create product url accepts POST method
			json = jsonParser.makeHttpRequest(url_create_product12,
					"POST", params);
			// With no response, the task returns early; onPostExecute then sees json as null and
			// shows the generic failure toast.
			if (json == null) {
				return null;
			}

			// check log cat for response
			Log.d("Create Response", json.toString());

			// check for success tag
			try {
				// The success code is only logged here; the decision is made in onPostExecute.
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					Log.d("Inside success...", json.toString());
				} else {
					Log.d("Inside failed...", json.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String file_url) {

			// Close dialog
			pDialog.dismiss();
			// optInt returns 0 when the key is missing, which leads to the failure toast. Code 1
			// restarts this screen with the same extras, so LoadAllProducts reloads the list with
			// the new member. Code 3 means the phone number is already present.
			if (json != null && json.optInt(TAG_SUCCESS) == 1) {
				 Toast.makeText(Group_create_emp.this, "Successfully Added", Toast.LENGTH_SHORT).show();
				 Intent i = new Intent(Group_create_emp.this.getApplicationContext(),Group_create_emp.class);
				 i.putExtra("TITLE",title);
				 i.putExtra("PHON",phonse);
				 Group_create_emp.this.startActivity(i);
				 Group_create_emp.this.finish();
			} else if (json != null && json.optInt(TAG_SUCCESS) == 3) {
				 Toast.makeText(Group_create_emp.this, "Phone no already exists", Toast.LENGTH_SHORT).show();
			} else {
				 Toast.makeText(Group_create_emp.this, "Fail to Add Try again", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Looks up a user by the phone number typed into the search field and shows the result in the
	 * image, name and phone views.
	 */
	class CreateNewUser extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_create_emp.this);
			pDialog.setMessage("Searching...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}	
		/**
		 * The request runs off the UI thread, but all view changes are posted through
		 * runOnUiThread.
		 */
		protected String doInBackground(String... params) {
			session_email = sPref.getString("SESSION_UID", "");
			image = (ImageView) findViewById(R.id.pic123df);
			name = (TextView)findViewById(R.id.name);
			pho= (TextView)findViewById(R.id.phon);
			List<NameValuePair> searchParams = new ArrayList<NameValuePair>();
			searchParams.add(new BasicNameValuePair("phon", sel_cat));
			final JSONObject json = jParser.makeHttpRequest(url_create_product, "GET", searchParams);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					try {
						if(json != null) {

							Log.d("All Products: ", json.toString());
							int success = json.getInt(TAG_SUCCESS);
							if(success == 1)
							{
								
								users = json.getJSONArray(TAG_PRO1);
								Log.d("Friend Details inside success", json.toString());

								// Only the first entry of "properties" is used. An empty array
								// makes getJSONObject(0) throw JSONException, which shows the
								// "Fail to Search" toast.
								JSONObject c = users.getJSONObject(0);
									 name1 =c.getString("name1");
									phon =c.getString("phkos");
								    String pic1 = c.getString("pic1");
								    pic =PRE_IMAGE+pic1;


									// The add button appears whenever a user is found; the
									// picture, resized to 50 by 50, is shown only if pic1 is
									// non-empty.
									if(pic1.length()>0) {
										image.setVisibility(View.VISIBLE);
										adduser.setVisibility(View.VISIBLE);
										Picasso.with(getBaseContext())
										.load(pic).resize(50, 50)
										.into(image);
									} else {
										image.setVisibility(View.INVISIBLE);
										adduser.setVisibility(View.VISIBLE);
									}
									// An empty name or phone hides its view instead of showing
									// blank text.
									if(name1.length()>0) {
										name.setVisibility(View.VISIBLE);
										name.setText(name1);
									} else {
										name.setVisibility(View.INVISIBLE);	
									} 
									if(phon.length()>0) {
										pho.setVisibility(View.VISIBLE);
										pho.setText(phon);
									} else {
										pho.setVisibility(View.INVISIBLE);	
									} 


								// Ends the runnable here, so the success-0 branch below is
								// skipped.
								return;
							} else if( success == 0){
								Log.d("Errorrr Products: ", json.toString());
								Toast.makeText(getApplicationContext(), "No User Exists", Toast.LENGTH_LONG).show();
								image.setVisibility(View.INVISIBLE);
								adduser.setVisibility(View.INVISIBLE);
								name.setVisibility(View.INVISIBLE);
								pho.setVisibility(View.INVISIBLE);
							}

						} else{
			                // With no response at all, the same "No User Exists" toast is posted
			                // to the UI queue.
			                runOnUiThread(new Runnable() {
			                    @Override
								public void run() {
			    					Toast.makeText(getApplicationContext(), "No User Exists", Toast.LENGTH_LONG).show();
			                    }
			                    
			                });
						}

					} 
					catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Fail to Search Try again", Toast.LENGTH_SHORT).show();
					}


				} });
			return null;
		}		
		/**
		 * Dismisses the "Searching..." dialog when the background part returns.
		 */
		protected void onPostExecute(String file_url) {
			// Dismiss the progress dialog once the search has finished.
			pDialog.dismiss();
		}	
	}	

	/**
	 * Fetches the group's members and binds them to the list.
	 */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_create_emp.this);
			pDialog.setMessage("Loading...");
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
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// phonse is sent under the key "email" and title under "titas".
				params.add(new BasicNameValuePair("email", phonse));
				params.add(new BasicNameValuePair("titas", title));
				// getting JSON string from URL
				JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);

				if(json != null) {
					Log.d("All Products: ", json.toString());
					int success = json.getInt(TAG_SUCCESS);
					// Any code other than 1 leaves usersList empty, so the list shows no rows.
					if (success == 1) {
						// products found
						// Getting Array of Products
						users = json.getJSONArray(TAG_PRO);

						// looping through All Products
						for (int i = 0; i < users.length(); i++) {
							JSONObject c = users.getJSONObject(i);

							// Storing each json item in variable
							String idas =c.getString("id1");
							String name =c.getString("name1");
							String phon =c.getString("phkos");
							// A missing key throws JSONException, which stops the loop. Rows added
							// before that point stay in the list, and the "Could not load the
							// list" toast is shown.
							String pic =PRE_IMAGE+c.getString("pic1");

							// creating new HashMap
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("NAME", name);
							map.put("IDAC", idas);
							map.put("PHON", phon);
							map.put("PIC", pic);
							usersList.add(map);
						}	


					} 

					return null;
				} else{
					// With no response, the posted runnable does nothing and the list stays empty.
					runOnUiThread(new Runnable() {
						@Override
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
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CustomListAdapter15 adapter = new CustomListAdapter15(Group_create_emp.this, usersList);
					setListAdapter(adapter);

				}

			});
		}
	}
	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing, so it is not left attached to a destroyed
		// window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
		}
