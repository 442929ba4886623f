/*
 * Shows a list of named pictures fetched from the server for the selection handed in by the
 * previous screen. onCreate reads the session from shared preferences and the MID and MIDAS
 * extras, wires buttons that forward those same extras to other screens, then starts
 * LoadAllProducts. That task sends the ten MIDAS1 to MIDAS10 values as query parameters on a GET
 * request and turns each returned entry into a PIC/NAME map in usersList. It then binds usersList
 * to the list through CustomListAdapter2. The task and onDestroy share the pDialog field, so the
 * dialog can be closed from either.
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

public class Userview2ex_packages extends ListActivity {

	// Progress Dialog
	private ProgressDialog pDialog;

	// url to make request
	static String IP = "https://app-server.example/dyna_studio";

	/**
	 * Built once when the class loads, so a later change to IP does not alter this endpoint.
	 */
	private static String url_all_properties = IP
			+ "/studio/userview2ex_packages.php";

	/**
	 * Keys of the JSON reply: the properties array is read only when the success value equals 1.
	 */
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";

	// manages the entire logic of http requests
	JSONParser jParser = new JSONParser();

	SharedPreferences sPref;
	String session_email = "";
	String session_uid;
	String session_type = "";

	/**
	 * Holds the MID extra; it is passed on as MID to most screens and as IDAS to
	 * Userview_packages.
	 */
	private String title12;
	private String pcid;
	/**
	 * extra1 to extra10 hold MIDAS1 to MIDAS10 unchanged; each is forwarded to the next screens
	 * and sent to the server, and a missing extra is stored as null.
	 */
	private String extra1;
	private String extra2;
	private String extra3;
	private String extra4;
	private String extra5;
	private String extra6;
	private String extra7;
	private String extra8;
	private String extra9;
	private String extra10;

	/**
	 * Filled by the background task with one map per returned entry, keyed PIC and NAME, and
	 * replaced by a new list on each run.
	 */
	ArrayList<HashMap<String, Object>> usersList;

	ArrayList<HashMap<String, Object>> usersList1;

	/**
	 * Prefix joined to each pic1 value, so a pic1 of "a.jpg" becomes IP + "/studio/upload/a.jpg".
	 */
	private String PRE_IMAGE = IP + "/studio/upload/";

	// users JSONArray
	JSONArray users = null;

	// JSONParser instance
	JSONParser jsonParser = new JSONParser();

	ListView lv;

	// Buttons
	Button home, back12, calen, search, dialerButton;

	ImageView image, back, profile, edit2, edit1;

	String bac, prf;

	String get_name;

	TextView name, text;

	private String title;

	Bitmap bitmap;

	ImageButton sharingButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_services);

		// for network strict mode
		StrictMode.ThreadPolicy tp = StrictMode.ThreadPolicy.LAX;
		// The LAX policy removes StrictMode checks on this thread, so network or disk work on the
		// main thread is not flagged.
		StrictMode.setThreadPolicy(tp);

		getActionBar();

		getOverflowMenu();

		// Get the shared preferences
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		// Both values come from the "REAL" preferences and default to an empty string when the key
		// is absent; session_email is read from the SESSION_UID key.
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		
		// Get post id from previous activity
		Intent in = getIntent();
		// getExtras() returns null when the intent carries no extras, so this screen must be
		// started with extras; each absent key simply yields null.
		title12 = in.getExtras().getString("MID");
		pcid = in.getExtras().getString("MIDAS");
		extra1 = in.getExtras().getString("MIDAS1");
		extra2 = in.getExtras().getString("MIDAS2");
		extra3 = in.getExtras().getString("MIDAS3");
		extra4 = in.getExtras().getString("MIDAS4");
		extra5 = in.getExtras().getString("MIDAS5");
		extra6 = in.getExtras().getString("MIDAS6");
		extra7 = in.getExtras().getString("MIDAS7");
		extra8 = in.getExtras().getString("MIDAS8");
		extra9 = in.getExtras().getString("MIDAS9");
		extra10 = in.getExtras().getString("MIDAS10");

		image = (ImageView) findViewById(R.id.pic123);
		name = (TextView) findViewById(R.id.name);
		dialerButton = (Button) findViewById(R.id.extras);

		home = (Button) findViewById(R.id.hom1);
		back12 = (Button) findViewById(R.id.even);
		calen = (Button) findViewById(R.id.calendar);

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reopens Userview1_packages with the same MID, MIDAS and MIDAS1 to MIDAS10
				// values, and forwards MMIDAS straight from this activity's intent because no
				// field stores it.
				Intent intent21 = new Intent(getApplicationContext(),
						Userview1_packages.class);
				intent21.putExtra("MID", title12);
				intent21.putExtra("MMIDAS", getIntent().getStringExtra("MMIDAS"));

				intent21.putExtra("MIDAS", pcid);
				intent21.putExtra("MIDAS1", extra1);
				intent21.putExtra("MIDAS2", extra2);
				intent21.putExtra("MIDAS3", extra3);
				intent21.putExtra("MIDAS4", extra4);
				intent21.putExtra("MIDAS5", extra5);
				intent21.putExtra("MIDAS6", extra6);
				intent21.putExtra("MIDAS7", extra7);
				intent21.putExtra("MIDAS8", extra8);
				intent21.putExtra("MIDAS9", extra9);
				intent21.putExtra("MIDAS10", extra10);
				startActivity(intent21);
			}
		});

		dialerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts a fresh instance of this same screen with identical extras, which repeats
				// the request; the current instance is not finished and stays on the back stack.
				Intent intent21 = new Intent(getApplicationContext(),
						Userview2ex_packages.class);
				intent21.putExtra("MID", title12);
				intent21.putExtra("MMIDAS", getIntent().getStringExtra("MMIDAS"));

				intent21.putExtra("MIDAS", pcid);
				intent21.putExtra("MIDAS1", extra1);
				intent21.putExtra("MIDAS2", extra2);
				intent21.putExtra("MIDAS3", extra3);
				intent21.putExtra("MIDAS4", extra4);
				intent21.putExtra("MIDAS5", extra5);
				intent21.putExtra("MIDAS6", extra6);
				intent21.putExtra("MIDAS7", extra7);
				intent21.putExtra("MIDAS8", extra8);
				intent21.putExtra("MIDAS9", extra9);
				intent21.putExtra("MIDAS10", extra10);
				startActivity(intent21);
			}
		});

		// Listening even Button Click
		back12.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Passes title12 under IDAS rather than MID, together with MMIDAS read from the
				// incoming intent.
				Intent intent2 = new Intent(getApplicationContext(),
						Userview_packages.class);
				intent2.putExtra("IDAS", title12);
				intent2.putExtra("MMIDAS", getIntent().getStringExtra("MMIDAS"));
				startActivity(intent2);
			}

		});

		// Listening even Button Click
		calen.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The calendar screen receives MID and all MIDAS extras, but not MMIDAS.
				Intent intentmn = new Intent(getApplicationContext(),
						MyCalendarActivity3_user.class);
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

		// Loading collection in Background Thread
		new LoadAllProducts().execute();
		// Get listview
		lv = getListView();

	}

	private void getOverflowMenu() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the action bar so we can see the menu items
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for every id handled below; ids not matched defer to the superclass result.
		boolean echoResult = true;
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			break;
		// This id is consumed without any action.
		case R.id.home:
			break;
		case R.id.see:
			book();
			break;
		case R.id.term:
			Terms_cond();
			break;

		case R.id.log2asdf:
			Erp();
			break;

		case R.id.profile:
			log2();
			break;
		// There is no break here, so after log() control continues into the default branch.
		case R.id.log:
			log();

		default:
			echoResult = super.onOptionsItemSelected(item);
			break;
		}

		// Return the result so we can display the menu item as selected
		return echoResult;
	}

	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity_user.class);
		startActivity(j);
	}

	/**
	 * book, Erp, log2 and Terms_cond finish this activity after starting their target, while
	 * MainActivity1 leaves it on the back stack.
	 */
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

	private void log() {

		// Clears every key in the "REAL" preferences, including the session; commit writes
		// synchronously before the login screen is started.
		SharedPreferences.Editor edit = sPref.edit();
		// clearing all data from Shared Preferences
		edit.clear();
		edit.commit();
		// With FLAG_ACTIVITY_CLEAR_TOP, if LoginActivity is already in the task, the activities
		// above it are removed.
		Intent intent = new Intent(Userview2ex_packages.this,
				LoginActivity.class);
		// clear activities above the target
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// go to login screen
		startActivity(intent);
		finish();
		// exit app
		System.exit(0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, opens Usermain_packageview with CLEAR_TOP and finishes
		// this screen.
		Intent i = new Intent(this, Usermain_packageview.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * 
		 * **/
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is not cancelable, so the user cannot dismiss it until onPostExecute
			// closes it.
			pDialog = new ProgressDialog(Userview2ex_packages.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * 
		 * **/
		protected String doInBackground(String... args) {

			// Get the session email
			session_email = sPref.getString("SESSION_UID", "");

			// Initialize array list
			usersList = new ArrayList<HashMap<String, Object>>();

			// Building parameters

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The ten extras become query parameters exas1 through exas10, in the same order as
			// MIDAS1 through MIDAS10.
			params.add(new BasicNameValuePair("exas1", extra1));
			params.add(new BasicNameValuePair("exas2", extra2));
			params.add(new BasicNameValuePair("exas3", extra3));
			params.add(new BasicNameValuePair("exas4", extra4));
			params.add(new BasicNameValuePair("exas5", extra5));
			params.add(new BasicNameValuePair("exas6", extra6));
			params.add(new BasicNameValuePair("exas7", extra7));
			params.add(new BasicNameValuePair("exas8", extra8));
			params.add(new BasicNameValuePair("exas9", extra9));
			params.add(new BasicNameValuePair("exas10", extra10));

			// Get the json object
			JSONObject json = jParser.makeHttpRequest(url_all_properties,
					"GET", params);
			// A null reply ends the task with a null result, so no toast appears and the adapter
			// is bound to the empty usersList created above.
			if (json == null) return null;

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS tag
				int success = json.getInt(TAG_SUCCESS);

				// Any success value other than 1 leaves usersList empty and shows no message.
				if (success == 1) {
					// products found
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);

					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						// getJSONObject and getString throw JSONException when an entry or its
						// name1 or pic1 key is missing; the catch skips the remaining entries, but
						// the maps already added stay in usersList.
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable

						String namer = c.getString("name1");
						String pic = PRE_IMAGE + c.getString("pic1");

						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();

						// adding each child node to HashMap key => value
						map.put("PIC", pic);
						map.put("NAME", namer);

						// adding HashList to ArrayList
						usersList.add(map);

					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
				// This text reaches onPostExecute as file_url and is shown as a long toast.
				return "Unable to load data. Please try again.";
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog **
		 * *
		 * **/
		protected void onPostExecute(String file_url) {
			// Dismiss the progress dialog after getting all products
			pDialog.dismiss();
			// A non-null result is always the error text from the JSON catch, because every
			// success path returns null.
			if (file_url != null) {
				Toast.makeText(Userview2ex_packages.this, file_url,
						Toast.LENGTH_LONG).show();
			}
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {

					// The adapter is built even after a failure, so the list shows whatever
					// usersList holds, possibly nothing.
					CustomListAdapter2 ab1 = new CustomListAdapter2(
							Userview2ex_packages.this, usersList);
					setListAdapter(ab1);

				}

			});

		}

	}

	@Override
	protected void onDestroy() {
		// Closing a still-visible dialog here keeps it from outliving the activity when the
		// activity is destroyed during a load.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
