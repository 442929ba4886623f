/*
 * Shows a list of entries fetched from the server for the current session. onCreate reads session
 * values from the "REAL" preferences, then checks connectivity; every connected WIFI or MOBILE
 * network starts a LoadAllProducts task. That task sends session_ph as "phrn" in a GET request and
 * turns the returned array into usersList maps and listItems ids. When it finishes, it swaps the
 * list's adapter for a CustomListAdapter over usersList. Tapping a row that shows an image opens
 * Profile1, and both the back key and the connection-error dialog leave the app for the home
 * screen.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity3_user extends ListActivity implements
		AdapterView.OnItemClickListener {
	SharedPreferences sPref;
	/**
	 * Performs the list request in LoadAllProducts.
	 */
	JSONParser jParser = new JSONParser();
	boolean enable_search = false;
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	/**
	 * Key of the JSON array read from a successful response; the item fields inside it all end in
	 * "1" (uid1, pic1, and so on).
	 */
	private static final String TAG_PRO = "propertiesgfdfgd";
	private static final String TAG_USER = "users";
	BaseAdapter adapter2;

	// Progress Dialog
	private ProgressDialog pDialog;

	/**
	 * Holds the array from the most recent successful load; each load overwrites it.
	 */
	JSONArray users = null;

	JSONParser jsonParser = new JSONParser();
	/**
	 * Base prefix of every URL below, so changing it moves all endpoints and both image prefixes
	 * together.
	 */
	static String IP = "https://studio.example/app";
	// URL to get all products list
	private static String url_all_properties = IP + "/studio/get_all_agent.php";
	public static String add_wish = IP + "/studio/add_wishlist.php";
	public static String url_all = IP + "/studio/pic.php";
	/**
	 * Prefixed to the server's pic1 and image1 file names; for example "a.jpg" becomes IP +
	 * "/studio/upload/a.jpg".
	 */
	private String PRE_IMAGE = IP + "/studio/upload/";
	private String PRE_IMAGE1 = IP + "/studio/upload/";

	ListView lv;
	public TextView countt = null;

	private int counter = 0;
	public int temp = 0;
	ImageView back;
	ArrayList<String> listItems;
	TextView share;
	public ImageView likem = null;
	ImageButton sharingButton;
	URLConnection connection;
	ImageView delam, edit1;
	String poson, prf, bac, get_name;
	ImageView edit2;
	String session_email = "";
	String session_type = "";
	String session_ph;
	String session_uid;
	String session_st;
	Button search;
	ListView mv;
	String con,coun;
	EditText esearch;
	String pacm;
	ConnectivityManager cm;
	ImageView like,image,profile;

	ImageView imageViewOne;
	Bitmap bitmap;
	View view;
	
	/**
	 * Rows built by LoadAllProducts, keyed UIDAS, PIC, NAME, TIME, MSG, URL and IMAGE, and handed
	 * to CustomListAdapter.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	String pros;
	LayoutInflater inflater;
	String prs;
	TextView postme;
	private int[] counters;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_home);
		// permitAll turns off StrictMode checks on this thread, including network access on the
		// main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getOverflowMenu();
		// Missing keys read as ""; session_email holds the SESSION_UID value and session_ph is
		// what the list request sends as "phrn".
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		session_st = sPref.getString("SESSION_STAT", "");
		session_ph = sPref.getString("SESSION_PH", "");
		counters = new int[30];
		
		
		postme=(TextView) findViewById(R.id.post);
		
		// starts loading the list when a network is connected
		haveNetworkConnection();
		
		postme.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent h = new Intent(MainActivity3_user.this, Pros_user.class);
				// commit writes synchronously, so the SESSION_UID value read earlier is stored
				// again before Pros_user starts.
				sPref.edit().putString("SESSION_UID", session_email).commit();

				startActivity(h);
			}
		});
		
		
			// The list is set up after the network check, but the uids are added by runnables
			// queued on the main thread that cannot execute until onCreate returns, so listItems
			// exists by then.
			lv = getListView();
			lv.setClickable(true);
			lv.setOnItemClickListener(this);

			listItems = new ArrayList<String>();
			// LISTVIEW ADAPTER
			adapter2 = new BaseAdapter() {

				public View getView(int position, View convertView,
						ViewGroup parent) {
					return null;
				}

				public View getView1(int position, View convertView,
						ViewGroup parent) {

					// get the layout file as a view
					View viewcack = null;
					viewcack = getLayoutInflater().inflate(
							R.layout.fragment_home2, null);

					return viewcack;

				}

				@Override
				public long getItemId(int position) {
					return 0;
				}

				@Override
				public Object getItem(int position) {
					return null;
				}

				@Override
				public int getCount() {

					// Follows listItems, which LoadAllProducts fills with one uid per parsed item.
					return listItems.size();
				}
			};
			// Serves only until onPostExecute calls setListAdapter with a CustomListAdapter on
			// this same ListView.
			lv.setAdapter(adapter2);
	}

	/**
	 * Returns true when the airplane-mode setting is nonzero; an absent setting defaults to 0 and
	 * gives false.
	 */
	static boolean isAirplaneModeOn(Context context) {
		return Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}
   
	/**
	 * Walks every network the ConnectivityManager reports, and each connected WIFI or MOBILE entry
	 * starts its own LoadAllProducts. With both connected the list is requested twice and
	 * listItems gets every uid twice. Returns true if either type is connected; onCreate does not
	 * use the result.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected()) {
					haveConnectedWifi = true;
					new LoadAllProducts().execute();

				} else {
					haveConnectedWifi = false;
					if (haveConnectedWifi == false) {
						haveConnectedWifi = false;

						Toast.makeText(MainActivity3_user.this,
								" Not Connectedddd  WIFI ", Toast.LENGTH_LONG)
								.show();
					}
				}
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected()) {
					haveConnectedMobile = true;

					new LoadAllProducts().execute();
				} else {

					haveConnectedMobile = false;
					if (haveConnectedMobile == false) {
						haveConnectedMobile = false;
						Toast.makeText(MainActivity3_user.this,
								" Not Connectedddd  MOBILE ", Toast.LENGTH_LONG)
								.show();

					}
				}

		}
		if (!haveConnectedWifi && !haveConnectedMobile) {
			showConnectionError();
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	/**
	 * On YES, sends the user to the home screen, finishes and ends the process. On NO, restarts
	 * this activity so that onCreate checks the network again.
	 */
	public void showConnectionError() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Connection Error!");
		alertDialog.setMessage("Do you want to exit");
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",
				new DialogInterface.OnClickListener() {
					public void onClick(
							android.content.DialogInterface dialog, int which) {

						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						System.exit(0);

					}

				});

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
				new DialogInterface.OnClickListener() {
					public void onClick(
							android.content.DialogInterface dialog, int which) {
						dialog.dismiss();
						// Starting a fresh instance and finishing this one replaces the screen
						// rather than stacking a copy.
						Intent intentmn = new Intent(getApplicationContext(),
								MainActivity3_user.class);
						startActivity(intentmn);
						finish();

					}

				});
		alertDialog.show();

	}

	private void getOverflowMenu() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// Getting values from selected ListItem
		pacm = ((TextView) v.findViewById(R.id.hpid)).getText().toString();
		// Both views come from the tapped row. Profile1 opens only when feedImage1 holds a
		// drawable, with the row's hpid text passed as "ACAM"; rows without an image do nothing.
		imageViewOne = (ImageView) v.findViewById(R.id.feedImage1);
		if (imageViewOne.getDrawable() != null) {
			Intent intent = new Intent(getApplicationContext(), Profile1.class);
			intent.putExtra("ACAM", pacm);
			startActivity(intent);
		} else {
			imageViewOne.getDrawable();
		}

	}

	/**
	 * Background Async Task to Load all product by making HTTP Request
	 */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The user cannot cancel the dialog, and onPostExecute never closes it. Only the
			// runnable below closes it, 3000 ms after it is shown, whether or not the load has
			// finished.
			pDialog = new ProgressDialog(MainActivity3_user.this);
		
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
			final ProgressDialog shownDialog = pDialog;
			Runnable progressRunnable = new Runnable() {
				@Override
				public void run() {
					shownDialog.cancel();
				}
			};
			Handler pdCanceller = new Handler();
			pdCanceller.postDelayed(progressRunnable, 3000);
		}

		/**
		 * Fetches the list from the server; the request itself runs on the background thread
		 * */
		protected String doInBackground(String... args) {
			// Re-read from preferences on every load.
			session_email = sPref.getString("SESSION_UID", "");
			// A new list on each run, so a null, failed or unsuccessful response leaves
			// onPostExecute an empty list.
			usersList = new ArrayList<HashMap<String, Object>>();
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("phrn", session_ph));
			// Getting JSON from URL
			final JSONObject json = jParser.makeHttpRequest(
					url_all_properties, "GET", params);
    	 
			// The background thread queues this runnable once the request is done. Because it
			// is queued before the task's result, it runs before onPostExecute reads usersList.
			runOnUiThread(new Runnable() {
				public void run() {

					try {

						// Check your log cat for JSON reponse
						if (json != null) {
							Log.d("All Productgetting start: ", json.toString());

							// Checking for SUCCESS TAG
							int success = json.getInt(TAG_SUCCESS);

							// Any other success value leaves the list empty with no message. A
							// missing "success" key throws a JSONException, which is caught below.
							if (success == 1) {
								users = json.getJSONArray(TAG_PRO);

								// getString throws if an item lacks any of the seven fields; the
								// catch then ends the loop and keeps the items parsed so far.
								for (int i = 0; i < users.length(); i++) {

									JSONObject c = users.getJSONObject(i);

									// Storing each json item in variable
									String uid = c.getString("uid1");
									String pic = PRE_IMAGE
											+ c.getString("pic1");
									String name = c.getString("name1");
									String time = c.getString("time1");
									String msg = c.getString("msg1");
								
									
								    String url = c.getString("url1");
									
									String aimage = PRE_IMAGE1
											+ c.getString("image1");
									// The uid feeds adapter2's count, while the map below feeds
									// CustomListAdapter.
									listItems.add(uid);

									HashMap<String, Object> map = new HashMap<String, Object>();
									// adding each child node to HashMap key =>
									// value
									
									map.put("UIDAS", uid);
									map.put("PIC", pic);
									map.put("NAME", name);
									map.put("TIME", time);
									map.put("MSG", msg);
									map.put("URL", url);
									
									map.put("IMAGE", aimage);
									// adding HashList to ArrayList
									usersList.add(map);
								}
							}
						} else {
							// Already on the main thread, so this only queues the toast.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(),
											"Check internet connection",
											Toast.LENGTH_LONG).show();
								}
							});

						}
					} catch (JSONException e) {
						// JSON errors are reported; the list shows whatever items were parsed
						// before the error.
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
					}
				}
			});

			return null;
		}

		/**
		 * After completing background task set the list adapter
		 * **/
		protected void onPostExecute(String file_url) {
			runOnUiThread(new Runnable() {
				public void run() {
					CustomListAdapter adapter = new CustomListAdapter(
							MainActivity3_user.this, usersList);
					// Replaces adapter2 on the list with an adapter over the freshly parsed
					// usersList.
					setListAdapter(adapter);
					
					 adapter2.notifyDataSetChanged();
				}
			});
		}

	}

	@Override
	public void onBackPressed() {
		// Does not call super: goes to the home screen, finishes, then ends the whole process.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}


	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
