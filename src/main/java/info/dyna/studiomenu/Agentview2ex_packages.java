/*
 * Reads twelve string extras from the launching intent: MID, MIDAS and MIDAS1 to MIDAS10. A
 * background task then sends MIDAS1 to MIDAS10 as query parameters in a GET request and shows each
 * returned name and image URL as a list row. The buttons carry the same extras on to other
 * screens, including a fresh copy of this one, so the extras act as navigation state passed from
 * screen to screen. Session values come from the "REAL" preferences, which the logout menu item
 * clears. The list adapter is set only in onPostExecute, after usersList has been filled on the
 * worker thread.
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
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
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

public class Agentview2ex_packages extends ListActivity {

	private static final String TAG_PRO = "properties";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";

	private ProgressDialog pDialog;

	/**
	 * url_all_properties is static and built from IP once, when the class loads, so a later change
	 * to IP does not reach it; PRE_IMAGE is an instance field and is built again for each new
	 * activity.
	 */
	static String IP = "https://backend.example/service";

	// url to get all products list
	private static String url_all_properties = IP + "/studio/userview2ex_packages.php";

	JSONParser jParser = new JSONParser();
	String session_uid, session_email = "", session_type = "";

	private String pcid;
	private String extra1,title,title12;
	private String extra2;
	private String extra3;
	private String extra4;
	private String extra5;
	private String extra6;
	private String extra7;
	private String extra8;
	private String extra9;
	private String extra10;
	TextView name;
	ImageView image;
	String get_name, prf;
	Button home, back12, calen;
	Button dialerButton;
	/**
	 * Prefix joined to each returned pic1 value; for example, pic1 "a.jpg" becomes IP +
	 * "/studio/upload/a.jpg".
	 */
	private String PRE_IMAGE = IP + "/studio/upload/";
	ListView lv;
	Bitmap bitmap;
	ImageButton sharingButton;
	/**
	 * Replaced with a new list on every doInBackground run; each entry is a map with keys "PIC"
	 * and "NAME", handed as a whole to CustomListAdapter2.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	// products JSONArray

	JSONArray users = null;

	JSONParser jsonParser = new JSONParser();
	ImageView profile;
	ImageView edit2;
	ImageView edit1;
	SharedPreferences sPref;
	ImageView back;
	Button search;
	TextView text;
	String bac;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_services);

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		getActionBar();
		getOverflowMenu();

		sPref = getSharedPreferences("REAL", Context.MODE_PRIVATE);

		session_type = sPref.getString("SESSION_TYPE", "");

		// The SESSION_UID value is kept in session_email, and an empty string is the default when
		// no one is logged in.
		session_email = sPref.getString("SESSION_UID", "");
		
		Intent i1=getIntent();
		// getExtras() returns null when the intent carries no extras, so this line throws if the
		// activity is started without any; a missing key alone just yields a null string.
		title12=i1.getExtras().getString("MID");

		Intent i = getIntent();
		// pcid and extra1 to extra10 are passed unchanged to every forward screen, and extra1 to
		// extra10 also become the request parameters exas1 to exas10.
		pcid = i.getExtras().getString("MIDAS");
		extra1 = i.getExtras().getString("MIDAS1");
		extra2 = i.getExtras().getString("MIDAS2");
		extra3 = i.getExtras().getString("MIDAS3");
		extra4 = i.getExtras().getString("MIDAS4");
		extra5 = i.getExtras().getString("MIDAS5");
		extra6 = i.getExtras().getString("MIDAS6");
		extra7 = i.getExtras().getString("MIDAS7");
		extra8 = i.getExtras().getString("MIDAS8");
		extra9 = i.getExtras().getString("MIDAS9");
		extra10 = i.getExtras().getString("MIDAS10");
		image = (ImageView) findViewById(R.id.pic123);

		name = (TextView) findViewById(R.id.name);
		dialerButton = (Button) findViewById(R.id.extras);
		
		home = (Button) findViewById(R.id.hom1);
		back12 = (Button) findViewById(R.id.even);
		calen = (Button) findViewById(R.id.calendar);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						Agentview1_packages.class);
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
		// Starts a new instance of this same activity with identical extras, so the list is
		// fetched again; the current instance stays on the back stack.
		dialerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						Agentview2ex_packages.class);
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
		// Unlike the other buttons, this passes title12 under the key "IDAS" rather than "MID".
		back12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						Agentview_packages.class);
				intent.putExtra("IDAS", title12);
				intent.putExtra("MMIDAS", getIntent().getStringExtra("MMIDAS"));
				startActivity(intent);

			}
		});
		calen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						MyCalendarActivity3_agent.class);
				intent.putExtra("MID", title12);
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

		// The task reads the extra fields filled above, so it has to start after they are set; lv
		// is not used by the task, so assigning it afterwards is harmless.
		new LoadAllProducts().execute();

		lv = getListView();

	}

	private void getOverflowMenu() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean response;

		switch (item.getItemId()) {

		case R.id.hom:
			MainActivity1();
			response = true;
			break;

		// Consumes the item by returning true without doing anything.
		case R.id.home:

			response = true;
			break;

		case R.id.see:
			book();
			response = true;
			break;

		case R.id.log2asdf:
			Erp();
			response = true;
			break;
		case R.id.profile:
			log2();
			response = true;
			break;
		case R.id.term:
			Terms_cond();
			response = true;
			break;
		case R.id.log:
			log();
		default:
			response = super.onOptionsItemSelected(item);
			break;
		}
		return response;

	}

	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity_agent.class);
		startActivity(j);

	}

	private void book() {
		Intent s = new Intent(this, Package_lis_agent.class);
		startActivity(s);
		finish();

	}

	private void Erp() {
		Intent s = new Intent(this, Erp_agent2.class);
		startActivity(s);
		finish();

	}

	
	private void log2() {
		Intent mnh = new Intent(this, MyCalendarActivity_agent.class);
		startActivity(mnh);
		finish();
	}

	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}
	private void log() {

		
		// Clearing the editor removes every key in "REAL", including SESSION_TYPE and SESSION_UID.
		// commit() writes synchronously, so the cleared state is on disk before System.exit ends
		// the process.
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(this, LoginActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP drops any activities above an existing LoginActivity in the
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);

	}

	/**
	 * Background Async Task to Load all user by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Agentview2ex_packages.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it, even when the request fails.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			session_email = sPref.getString("SESSION_UID", "");
			usersList = new ArrayList<HashMap<String, Object>>();
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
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
			// Any extra that was missing from the intent is sent here as a null value.
			JSONObject json = jParser.makeHttpRequest(url_all_properties,
					"GET", params);
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Rows are added only when success is 1. Any other value leaves usersList empty,
				// and an empty adapter is still set. A JSONException partway through keeps the
				// rows that were parsed before it.
				if (success == 1) {
					// products found
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);

					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						String namer = c.getString("name1");
						// Each row stores the full image URL under "PIC" and the display name
						// under "NAME".
						String pic = PRE_IMAGE + c.getString("pic1");
						HashMap<String, Object> map = new HashMap<String, Object>();

						map.put("PIC", pic);
						map.put("NAME", namer);

						usersList.add(map);

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return "Unable to load data. Please try again.";
			}

			// A null result means no reply or one read without error; onPostExecute shows any
			// other result as a notice.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog **
		 */
		protected void onPostExecute(String file_url) {

			// dismiss the dialog after getting all products
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(Agentview2ex_packages.this, file_url,
						Toast.LENGTH_LONG).show();
			}
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */

					CustomListAdapter2 adapter = new CustomListAdapter2(
							Agentview2ex_packages.this, usersList);

					setListAdapter(adapter);
				}

			});

		}

	}

	@Override
	public void onBackPressed() {
		// Back always goes to Agentmain_packageview instead of the previous screen. CLEAR_TOP
		// removes activities stacked above an existing instance of it, and finish() removes this
		// one.
		Intent i = new Intent(this,
				Agentmain_packageview.class);
	    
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
