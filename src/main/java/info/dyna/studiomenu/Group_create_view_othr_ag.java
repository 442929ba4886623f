/*
 * Shows the members of one group, named by the TITLE and PHON extras of the launching Intent, and
 * lets the user add or remove members through HTTP calls that return JSON. LoadAllProducts fills
 * the list when the screen opens. CreateNewUser looks up a person by the typed phone number and
 * stores their name and phone in name1 and phon, which CreateNewUse1 later posts to add them. A
 * long press stores the row id in pacm, and CreateNewUserssss deletes that member. A successful
 * add or delete restarts this activity with the same extras so the list reloads, and every task
 * shares the one pDialog field.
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
 * The activity is its own long-click listener, so onCreate can register it on the list directly.
 * Whichever task starts last overwrites pDialog.
 */
public class Group_create_view_othr_ag extends ListActivity implements
		AdapterView.OnItemLongClickListener {
	// Progress Dialog
	private ProgressDialog pDialog;
	/**
	 * Static initializers run in order, so IP is already set when the endpoint URLs and PRE_IMAGE
	 * below are built from it. Changing it moves every request and image load.
	 */
	static String IP = "https://studio-host.example/app";
	// urls of the group member scripts
	private static String url_all_properties = IP + "/studio/get_view_grp_ag3.php";
	private static String url_create_product = IP
			+ "/studio/get_search_to_addgroup.php";
	private static String url_create_product12 = IP
			+ "/studio/get_add_frnd_ag3.php";
	private static String url_all_propertiesdel = IP
			+ "/studio/getdelete_all_indiv11.php";
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	/**
	 * Both the member-list response and the search response keep their records under this key.
	 */
	private static final String TAG_PRO = "properties";
	private static final String TAG_PRO1 = "properties";
	private static final String TAG_USER = "users";
	Button addfunc, adduser, back1, search, select;
	ListView lv;
	TextView text, pho, name;
	EditText fgrpnam;
	Context context;
	ImageView back, image, profile, edit1, edit2;
	ImageButton sharingButton;
	/**
	 * name1 and phon are filled by a successful search and read by the add task. pacm holds the id
	 * text of the long-pressed row and is the delete parameter. title and phonse come from the
	 * Intent and identify the group for loading, adding and restarting.
	 */
	String name1, sel_cat, phon, title, pic, phonse, get_name, bac,orderid,
			session_uid, packid, pacm, pacm2, prf, sordid,orpers;
	JSONObject json;
	SharedPreferences sPref;
	StringBuilder sb;
	String[] bag;
	String session_email = "";
	String session_type = "";
	/**
	 * The server file name is appended to this prefix. A URL longer than the prefix therefore
	 * means the record named a picture.
	 */
	private String PRE_IMAGE = IP + "/studio/upload/";
	ArrayList<String> ar = new ArrayList<String>();
	// products JSONArray
	JSONArray users = null;
	String[] mySecondStringArray = new String[30];
	int prac = 0;
	/**
	 * usersList is rebuilt on each load and holds one map per member, keyed NAME, IDAC, PHON and
	 * PIC, for CustomListAdapter15.
	 */
	ArrayList<HashMap<String, Object>> usersList,usersList1;
	// Creating JSON Parser objects
	JSONParser jParser = new JSONParser();
	JSONParser jsonParser = new JSONParser();
	Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupss_view);
		// permit all operations on the UI thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getActionBar();
		getOverflowMenu();
		// The session lives in the "REAL" preferences file; log() clears this same file.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		
		// Without extras, title and phonse stay null and are sent that way by the load, add and
		// restart code.
		if (getIntent().getExtras() != null) {
			title = getIntent().getExtras().getString("TITLE");
			phonse = getIntent().getExtras().getString("PHON");
		}
		addfunc = (Button) findViewById(R.id.addEvent);
		fgrpnam = (EditText) findViewById(R.id.search);
		image = (ImageView) findViewById(R.id.pic123df);
		name = (TextView) findViewById(R.id.name);
		pho = (TextView) findViewById(R.id.phon);
		select = (Button) findViewById(R.id.select);

		back1 = (Button) findViewById(R.id.bac);
		adduser = (Button) findViewById(R.id.addsd);
		context = this;
		// The load starts before the listeners are wired. Its result reaches the list only in
		// onPostExecute, which runs on the main thread after onCreate returns.
		new LoadAllProducts().execute();
		// Get listview
		lv = getListView();
		addfunc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v1) {

				// Empty input shows a toast and sends no request.
				sel_cat = fgrpnam.getText().toString();
				boolean invalid = false;
				if (sel_cat.equals("") || (sel_cat == null)) {
					{
						Toast.makeText(getApplicationContext(),
								"Please enter Phone no to search",
								Toast.LENGTH_SHORT).show();
						invalid = true;
					}
				}

				if (!invalid) {

					new CreateNewUser().execute();
				}

			}
		});
		adduser.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v1) {

				
				// The add posts whatever name1 and phon hold. They are only set after a search has
				// returned success 1.
				new CreateNewUse1().execute();
				

			}
		});
		// Finishing after starting the group screen keeps this screen off the back stack.
		back1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intentmn = new Intent(getApplicationContext(),
						Group_create_other_ag.class);
				startActivity(intentmn);
				finish();
			}
		});

		lv.setOnItemLongClickListener(this);
	}

	private void getOverflowMenu() {

	}

	private void showToastOnUi(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), msg,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * pacm takes the text of the row's R.id.id view, which becomes the "posm" value if the user
	 * confirms the delete.
	 */
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

		pacm = ((TextView) arg1.findViewById(R.id.id)).getText().toString();

		removeItemFromList();
		return false;

	}

	/**
	 * YES starts the delete task, which reads pacm when it runs. NO only closes the dialog.
	 */
	public void removeItemFromList() {

		AlertDialog alertDialog = new AlertDialog.Builder(Group_create_view_othr_ag.this)
				.create();
		alertDialog.setTitle("Delete");
		alertDialog.setMessage("Do you want delete this Member");

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						new CreateNewUserssss().execute();
					}
				});

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						return;

					}
				});

		alertDialog.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts true, so the ids handled above the log case, including R.id.home which does
		// nothing, report the event as consumed. Unknown ids are passed to the superclass.
		boolean result = true;
		switch (item.getItemId()) {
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
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Unlike the other navigation helpers, this one does not call finish(), so this screen stays
	 * on the back stack.
	 */
	private void MainActivity1() {
		Intent j = new Intent(Group_create_view_othr_ag.this, MainActivity_agent.class);
		startActivity(j);

	}

	private void book() {
		Intent s = new Intent(Group_create_view_othr_ag.this,
				Package_lis_agent.class);
		startActivity(s);
		finish();

	}

	private void Erp() {
		Intent s = new Intent(Group_create_view_othr_ag.this, Erp_agent2.class);
		startActivity(s);
		finish();
	}

	private void log2() {
		Intent mnh = new Intent(Group_create_view_othr_ag.this,
				MyCalendarActivity_agent.class);
		startActivity(mnh);
		finish();

	}

	private void Terms_cond() {
		Intent mm = new Intent(Group_create_view_othr_ag.this, Terms_cond.class);
		startActivity(mm);
		finish();

	}

	/**
	 * clear() empties the whole session file, so onCreate reads "" for both keys next time.
	 * commit() writes synchronously, before System.exit ends the process.
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent logout = new Intent(Group_create_view_othr_ag.this,
				LoginActivity.class);
		logout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(logout);
		finish();
		System.exit(0);
	}

	public void onBackPressed() {

		// super.onBackPressed() finishes this activity, then the group screen is started in its
		// place.
		super.onBackPressed();
		Intent intentmn = new Intent(getApplicationContext(),
				Group_create_other_ag.class);
		startActivity(intentmn);
		finish();
	}

	 /**
	  * Deletes the member whose id is in pacm, then reloads or closes the screen depending on the
	  * server's answer.
	  */
	 class CreateNewUserssss extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				// Showing progress dialog before making http request
				pDialog = new ProgressDialog(Group_create_view_othr_ag.this);
				pDialog.setMessage("Processing...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(true);
				pDialog.setCanceledOnTouchOutside(false);

				pDialog.show();
			}

			// deleting the selected member
			protected String doInBackground(String... args) {

				// Building Parameters

				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
				// "posm" carries the id read from the long-pressed row.
				nameValuePairs.add(new BasicNameValuePair("posm", pacm));
	
				JSONObject json = jsonParser.makeHttpRequest(
						url_all_propertiesdel, "POST", nameValuePairs);
				if (json == null) {
					showToastOnUi("Fail to Delete Try again");
					return null;
				}

				// check log cat fro response
				Log.d("Create Response", json.toString());

				// check for success tag
				try {
					int success = json.getInt(TAG_SUCCESS);

					// On success 1 this activity is restarted with the same TITLE and PHON, so the
					// new instance loads the updated list, and the current one finishes.
					if (success == 1) {
						Intent mx = new Intent(getApplicationContext(),
								Group_create_view_othr_ag.class);
						mx.putExtra("TITLE", title);
						mx.putExtra("PHON", phonse);
						
						startActivity(mx);
						finish();

					} else {
						
						// Any other success value shows a toast and closes the screen without
						// reloading.
						runOnUiThread(new Runnable() {
							// Runs in UI
							public void run() {
								Toast.makeText(getApplicationContext(),"Fail to Delete Try again",
										Toast.LENGTH_SHORT).show();
								finish();
								
							}
						});
				

					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToastOnUi("Fail to Delete Try again");
				}

				return null;
			}

			/**
			 * Runs after every return path of doInBackground, including the null-response and
			 * exception paths, so the dialog is always dismissed.
			 */
			protected void onPostExecute(String file_url) {
				pDialog.dismiss();

			}

		}
	 
	 
	/**
	 * Posts the user found by the last search into the group named by title and phonse.
	 */
	class CreateNewUse1 extends AsyncTask<String, String, String> {


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(Group_create_view_othr_ag.this);
		pDialog.setMessage("Creating Account...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.setCanceledOnTouchOutside(false);
	
			pDialog.show();
		// A main-thread Handler cancels the dialog after 3000 ms whether or not the request has
		// finished. onPostExecute then dismisses it again.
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
		int success;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// name and phse describe the found user; tite and aphon identify the group, as in the load
		// request.
		params.add(new BasicNameValuePair("name", name1));
		params.add(new BasicNameValuePair("phse", phon));
		params.add(new BasicNameValuePair("tite", title));
		params.add(new BasicNameValuePair("aphon", phonse));

		// adding the found user to the group by making HTTP request
		json = jsonParser.makeHttpRequest(url_create_product12, "POST",
				params);
		if (json == null) {
			showToastOnUi("Fail to Add Try again");
			return null;
		}

		// check your log for json response
		Log.d("Create Response", json.toString());

		// json success tag

		try {
			success = json.getInt(TAG_SUCCESS);
			// Success 1 toasts and restarts the screen to show the new member. Success 3 means the
			// phone is already in the group and only shows a dialog. Any other value toasts a
			// failure.
			if (success == 1) {
				Log.d("Inside success...", json.toString());
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(Group_create_view_othr_ag.this,
								"Successfully Added", Toast.LENGTH_SHORT)
								.show();

						Intent i = new Intent(getApplicationContext(),
								Group_create_view_othr_ag.class);
						i.putExtra("TITLE", title);
						i.putExtra("PHON", phonse);

						startActivity(i);
						finish();

					}
				});

			}

			else if (success == 3) {

			
					runOnUiThread(new Runnable() {
					
					public void run() {
						// The builder takes the activity held in context, since an AlertDialog
						// needs an activity window rather than the application context.
						AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
						builder1.setMessage("Phone no already exists");
						builder1.setCancelable(true);
						builder1.setPositiveButton("Exit",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
							

										dialog.cancel();
									}
								});

						AlertDialog alert11 = builder1.create();
						alert11.show();
						}
					});
				
			}
			else {
				
				// failed to add member
				Log.d("Inside failed...", json.toString());
				showToastOnUi("Fail to Add Try again");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showToastOnUi("Fail to Add Try again");
		}

		return null;
	}

	protected void onPostExecute(String result) {
		pDialog.dismiss();
		
	}

}

	/**
	 * Background Async Task to search a user by phone number
	 * */
	class CreateNewUser extends AsyncTask<String, String, String> {

		/**
		 * Unlike the add dialog, this one cannot be cancelled, so it stays up until onPostExecute.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_create_view_othr_ag.this);
			pDialog.setMessage("Searching...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);

			pDialog.show();
		}

		/**
		 * Searching user
		 * */
		protected String doInBackground(String... args) {
			session_email = sPref.getString("SESSION_UID", "");

			image = (ImageView) findViewById(R.id.pic123df);
			name = (TextView) findViewById(R.id.name);
			pho = (TextView) findViewById(R.id.phon);
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The search key sent is the text typed into the search box, taken from sel_cat.
			params.add(new BasicNameValuePair("phon", sel_cat));

			// getting JSON Object
			final JSONObject json = jParser.makeHttpRequest(
					url_create_product, "GET", params);
			// The response is parsed and the result views are updated inside a UI-thread runnable
			// because both touch views. json is final so the runnable can capture it.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					try {
						if (json != null) {

							// Checking for SUCCESS TAG
							Log.d("All Products: ", json.toString());
							int success = json.getInt(TAG_SUCCESS);

							if (success == 1) {
								// user found
								users = json.getJSONArray(TAG_PRO);
								Log.d("Friend Details inside success",
										json.toString());

								// get first user object from JSON Array
								JSONObject c = users.getJSONObject(0);

								name1 = c.getString("name1");
								phon = c.getString("phkos");
								pic = PRE_IMAGE + c.getString("pic1");

								// When pic1 is empty, pic equals PRE_IMAGE and its length is not
								// greater, so the image is hidden. A value such as "a.jpg" adds 5
								// characters and the picture loads at 50x50. The add button is
								// shown in both cases.
								if (pic.length() > PRE_IMAGE.length()) {
									image.setVisibility(View.VISIBLE);
									adduser.setVisibility(View.VISIBLE);
									Picasso.with(getBaseContext())
											.load(pic).resize(50, 50)
											.into(image);
								} else {
									image.setVisibility(View.INVISIBLE);
									adduser.setVisibility(View.VISIBLE);
								}
								if (name1.length() > 0)

								{
									name.setVisibility(View.VISIBLE);
									name.setText(name1);
								} else {
									name.setVisibility(View.INVISIBLE);

								}
								if (phon.length() > 0)

								{
									pho.setVisibility(View.VISIBLE);
									pho.setText(phon);
								} else {
									pho.setVisibility(View.INVISIBLE);

								}

							} else if (success == 0) {
								// failed to find user
								Log.d("Errorrr Products: ", json.toString());
								Toast.makeText(getApplicationContext(),
										"No User Exists", Toast.LENGTH_LONG)
										.show();
								image.setVisibility(View.INVISIBLE);
								adduser.setVisibility(View.INVISIBLE);
								name.setVisibility(View.INVISIBLE);
								pho.setVisibility(View.INVISIBLE);

							}
						} else {

							// This code is already running on the UI thread, so the inner runnable
							// runs immediately.
							runOnUiThread(new Runnable() {
								// Runs in UI
								public void run() {
									Toast.makeText(getApplicationContext(),
											"No User Exists", Toast.LENGTH_LONG)
											.show();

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
		 * After completing background task
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
		}
	}

	/**
	 * Background Async Task to Load all group members by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_create_view_othr_ag.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting all group members from url
		 * */
		protected String doInBackground(String... args) {
			session_email = sPref.getString("SESSION_UID", "");
			// Hashmap for ListView
			usersList = new ArrayList<HashMap<String, Object>>();

			// Building Parameters
			try {

				List<NameValuePair> params = new ArrayList<NameValuePair>();

				params.add(new BasicNameValuePair("email", phonse));
				params.add(new BasicNameValuePair("titas", title));

				// getting JSON string from URL
				JSONObject json = jParser.makeHttpRequest(url_all_properties,
						"GET", params);

				if (json != null) {
					// Check your log cat for JSON reponse
					Log.d("All Products: ", json.toString());

					// Checking for SUCCESS TAG
					int success = json.getInt(TAG_SUCCESS);

					if (success == 1) {
						// members found
						users = json.getJSONArray(TAG_PRO);

						// looping through all members
						for (int i = 0; i < users.length(); i++) {
							// getString throws if a record lacks any of the four keys. That ends
							// the loop with the earlier members kept and shows "Could not load the
							// list".
							JSONObject c = users.getJSONObject(i);

							// Storing each json item in variable
							String idasar = c.getString("id1");
							String name = c.getString("name1");
							String phon = c.getString("phkos");

							// PIC always carries the prefix, even when pic1 is empty.
							String pic = PRE_IMAGE + c.getString("pic1");

							// creating new HashMap
							HashMap<String, Object> map = new HashMap<String, Object>();

							// adding each child node to HashMap key => value
							map.put("NAME", name);
							map.put("IDAC", idasar);
							map.put("PHON", phon);
							map.put("PIC", pic);

							// adding HashList to ArrayList
							usersList.add(map);
						}

					}
				} else {
					runOnUiThread(new Runnable() {
						// Runs in UI
						public void run() {
						}
					});

				}
			} catch (JSONException e) {
				e.printStackTrace();
				showToastOnUi("Could not load the list");

			}

			return null;

		}

		/**
		 * onPostExecute already runs on the UI thread, so the adapter is set right away. It wraps
		 * whatever usersList holds, possibly an empty list.
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all members
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {

					CustomListAdapter15 adapter = new CustomListAdapter15(
							Group_create_view_othr_ag.this, usersList);
					setListAdapter(adapter);

				}
			});

		}

	}


	/**
	 * Closes a dialog still showing when the activity goes away. This happens, for example, when
	 * the add or delete task calls finish() before its own onPostExecute dismisses it.
	 */
	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
