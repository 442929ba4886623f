/*
 * Shows a list of rows fetched from the server for the MMIDAS extra; each row holds a name, a
 * date, and start and end times turned into AM/PM labels. onCreate reads the session from the
 * "REAL" preferences and reads the MID, MMIDAS, MIDAS and MIDAS1 to MIDAS10 extras into fields. It
 * then wires the buttons and starts LoadAllProducts. That task sends MMIDAS as the exas1
 * parameter, fills usersList on a background thread and hands it to CustomListAdapter12 on the UI
 * thread. The buttons pass the same extras on to sibling screens, and logout wipes the preferences
 * before ending the process.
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

public class adminview_fundet_packages_emp extends ListActivity {

	/**
	 * Key of the JSON array holding one object per row; it is read only when the success key
	 * equals 1.
	 */
	private static final String TAG_PRO = "properties";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";

	/**
	 * Base address for the request URL below; url_all_properties is built from it once when the
	 * class loads, so changing IP later does not change that URL.
	 */
	static String IP = "https://server.example/api";

	JSONParser jParser = new JSONParser();

	// Progress Dialog
	private ProgressDialog pDialog;

	String backLabel;
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";
	String session_uid;
	String get_name;
	String prf;

	Button search;

	private String title;
	private String tit;
	/**
	 * title12, tit, pcid and extra1 to extra10 hold the intent extras as received and are passed
	 * on unchanged by the navigation buttons; they stay null when the activity starts without
	 * extras.
	 */
	private String title12;
	private String pcid;

	Button back12;

	ImageView back;
	Button home;
	Button calen;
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

	ImageView profile;

	ImageView edit1;
	ImageView edit2;

	/**
	 * Raw start and end times of the row being parsed; as fields they keep the last row's values
	 * after loading.
	 */
	String fstime;
	String fetime;

	// JSON parser class
	JSONParser jsonParser = new JSONParser();


	/**
	 * Scratch state for the time conversion in doInBackground; startHour and endHour are only
	 * replaced when the time text has a dash after its first character.
	 */
	String startTimeText;
	String startMeridiem;
	Button dialerButton;
	String startHourAlt;
	String startHour;
	String tim1;
	String tim2;

	String endTimeText;
	String endMeridiem;
	String endHour;

	TextView name;
	Button func;
	TextView text;

	// url to get all products list
	private static String url_all_properties = IP + "/studio/adminview_fundetails.php";

	private String PRE_IMAGE = IP + "/studio/upload/";

	// JSONArray
	JSONArray users = null;
	String output;
	String output1;
	// Hashmap for ListView
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adminview_fundetails);
		// Permits every operation, including network access, on the main thread for as long as
		// that thread lives, not just while this screen is open.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getActionBar();
		getOverflowMenu();
		// SESSION_UID is stored in session_email, and both values default to an empty string when
		// absent.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = (sPref.getString("SESSION_TYPE", ""));
		session_email = (sPref.getString("SESSION_UID", ""));

		if (getIntent().getExtras() != null) {
			title12 = getIntent().getExtras().getString("MID");
			tit = getIntent().getExtras().getString("MMIDAS");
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
		image = (ImageView) findViewById(R.id.pic123);
		name = (TextView) findViewById(R.id.name);
		dialerButton = (Button) findViewById(R.id.extras);
		func = (Button) findViewById(R.id.fun);
		home = (Button) findViewById(R.id.hom1);
		back12 = (Button) findViewById(R.id.even);
		calen = (Button) findViewById(R.id.calendar);

		home.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), adminview1_packages_emp.class);
				in.putExtra("MID", title12);
				in.putExtra("MMIDAS", tit);
				in.putExtra("MIDAS", pcid);
				in.putExtra("MIDAS1", extra1);
				in.putExtra("MIDAS2", extra2);
				in.putExtra("MIDAS3", extra3);
				in.putExtra("MIDAS4", extra4);
				in.putExtra("MIDAS5", extra5);
				in.putExtra("MIDAS6", extra6);
				in.putExtra("MIDAS7", extra7);
				in.putExtra("MIDAS8", extra8);
				in.putExtra("MIDAS9", extra9);
				in.putExtra("MIDAS10", extra10);
				startActivity(in);

			}
		});

		dialerButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent in2 = new Intent(getApplicationContext(), adminview2ex_packages_emp.class);
				in2.putExtra("MID", title12);
				in2.putExtra("MMIDAS", tit);
				in2.putExtra("MIDAS", pcid);
				in2.putExtra("MIDAS1", extra1);
				in2.putExtra("MIDAS2", extra2);
				in2.putExtra("MIDAS3", extra3);
				in2.putExtra("MIDAS4", extra4);
				in2.putExtra("MIDAS5", extra5);
				in2.putExtra("MIDAS6", extra6);
				in2.putExtra("MIDAS7", extra7);
				in2.putExtra("MIDAS8", extra8);
				in2.putExtra("MIDAS9", extra9);
				in2.putExtra("MIDAS10", extra10);
				startActivity(in2);
			}
		});

		// Unlike the other buttons, this one passes only two values, and the MID value goes out
		// under the key IDAS.
		back12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i2 = new Intent(getApplicationContext(), adminview_packages_emp.class);
				i2.putExtra("IDAS", title12);
				i2.putExtra("MMIDAS", tit);
				startActivity(i2);

			}
		});
		// Starts a new instance of this same activity with the same extras, which reloads the
		// list; the current instance is not finished.
		func.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent in2 = new Intent(getApplicationContext(), adminview_fundet_packages_emp.class);
				in2.putExtra("MID", title12);
				in2.putExtra("MMIDAS", tit);
				in2.putExtra("MIDAS", pcid);
				in2.putExtra("MIDAS1", extra1);
				in2.putExtra("MIDAS2", extra2);
				in2.putExtra("MIDAS3", extra3);
				in2.putExtra("MIDAS4", extra4);
				in2.putExtra("MIDAS5", extra5);
				in2.putExtra("MIDAS6", extra6);
				in2.putExtra("MIDAS7", extra7);
				in2.putExtra("MIDAS8", extra8);
				in2.putExtra("MIDAS9", extra9);
				in2.putExtra("MIDAS10", extra10);
				startActivity(in2);
			}
		});

		// The task starts after the views exist; its rows are attached later in onPostExecute
		// through setListAdapter.
		new LoadAllProducts().execute();
		listView = getListView();

	}

	private void getOverflowMenu() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main3, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Items that call book, Erp, log2 or Terms_cond finish this screen after starting the next
		// one; hom leaves this screen on the back stack, and home only consumes the event.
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
			Erp();
			return true;
		case R.id.profile:
			log2();
			return true;
		case R.id.term:
			Terms_cond();
			return true;
		case R.id.log:
			log();

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	private void MainActivity1() {
		Intent intent1 = new Intent(this, MainActivity_employee.class);

		startActivity(intent1);

	}

	private void book() {
		Intent intent1 = new Intent(this, Employee_job_list.class);

		startActivity(intent1);
		finish();

	}

	private void Erp() {
		Intent intent1 = new Intent(this, Erp_emp2.class);

		startActivity(intent1);
		finish();

	}

	private void log2() {
		Intent intent2 = new Intent(this, MyCalendarActivity_emp.class);

		startActivity(intent2);
		finish();
	}

	private void Terms_cond() {
		Intent intent1 = new Intent(this, Terms_cond.class);

		startActivity(intent1);
		finish();

	}

	private void log() {
		// Clearing removes every key in the "REAL" file, not only the session entries; commit
		// writes synchronously, so the wipe is stored before the process exits below.
		SharedPreferences.Editor ed = sPref.edit();
		ed.clear();
		ed.commit();
		Intent intent10 = new Intent(this, LoginActivity.class);
		// CLEAR_TOP removes activities above an existing LoginActivity; System.exit then ends the
		// whole process.
		intent10.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent10);
		finish();
		System.exit(0);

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
			// The user cannot dismiss the dialog, which stays until onPostExecute, so it covers
			// the screen for the whole request.
			pDialog = new ProgressDialog(adminview_fundet_packages_emp.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {

			// The session value is read again but is not part of the request; only tit is sent.
			session_email = (sPref.getString("SESSION_UID", ""));

			// Building Parameters
			usersList = new ArrayList<HashMap<String, Object>>();
			// usersList was just replaced with a new list, so each run starts from zero rows.
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL

			params.add(new BasicNameValuePair("exas1", tit));
			// The request runs synchronously on this background thread, and the log line and
			// parsing below use its result directly.
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			if (json == null) return null;

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any success value other than 1 leaves usersList empty, so the list shows no
				// rows.
				if (success == 1) {

					users = json.getJSONArray(TAG_PRO);

					// looping through All Products
					for (int i = 0; i < users.length(); i++) {

						JSONObject c = users.getJSONObject(i);

						// Storing each json item values in variable
						String namer = c.getString("namef");
						String fdate = c.getString("datff");

						fstime = c.getString("stim");

						fetime = c.getString("etim");

						// convert the 24-hour start time into an AM/PM label
						startTimeText = fstime;

						// An empty start time yields a single space as the label, and one with no
						// dash after its first character is shown as received; otherwise the
						// text before the first dash is the hour and the last three characters are
						// kept, so "14-30" gives hour 14 and suffix "-30".
						if (startTimeText == null || startTimeText.equals("")) {
							tim1 = " ";
						} else if (startTimeText.indexOf('-') <= 0) {
							tim1 = fstime;
						} else {
							int index = startTimeText.indexOf('-');
							if (index > 0) {
								startHour = startTimeText.substring(0, index);
							}
							startMeridiem = startTimeText.substring(startTimeText.length() - 3);
							// Hours 1 to 11 append AM to the original text, 0 becomes 12 AM and 12 appends PM;
							// above 12, twelve is subtracted and the text is rebuilt, so "09-15"
							// becomes "09-15 AM" and "14-30" becomes "2-30 PM".
							int firstNum = Integer.valueOf(startHour);
							if (firstNum == 0) {
								tim1 = 12 + startMeridiem + " " + "AM";
							} else if (firstNum < 12) {
								tim1 = fstime + " " + "AM";
							} else if (firstNum == 12) {
								tim1 = fstime + " " + "PM";
							} else {
								// firstNum - 12 is computed as an integer first and only then
								// joined as text with the kept suffix.
								tim1 = firstNum - 12 + startMeridiem + " " + "PM";
							}
						}

						// convert the 24-hour end time into an AM/PM label
						endTimeText = fetime;
						// Applies the same conversion to the end time, using its own fields.
						if (endTimeText == null || endTimeText.equals("")) {
							tim2 = " ";
						} else if (endTimeText.indexOf('-') <= 0) {
							tim2 = fetime;
						} else {
							int index1 = endTimeText.indexOf('-');
							if (index1 > 0) {
								endHour = endTimeText.substring(0, index1);
							}
							endMeridiem = endTimeText.substring(endTimeText.length() - 3);
							int secondNum = Integer.valueOf(endHour);
							if (secondNum == 0) {
								tim2 = 12 + endMeridiem + " " + "AM";
							} else if (secondNum < 12) {
								tim2 = fetime + " " + "AM";
							} else if (secondNum == 12) {
								tim2 = fetime + " " + "PM";
							} else {
								tim2 = secondNum - 12 + endMeridiem + " " + "PM";
							}
						}

						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();

						// adding each child node to HashMap key => value
						map.put("NAME", namer);
						// NAME, DAT, FSTAT and FENTAT are the keys each row map carries into
						// CustomListAdapter12.
						map.put("DAT", fdate);
						map.put("FSTAT", tim1);
						map.put("FENTAT", tim2);

						// adding HashList to ArrayList
						usersList.add(map);

					}

				}
			} catch (JSONException e) {
				// A malformed response stops parsing here; rows added before the failure stay in
				// usersList and are still shown.
				e.printStackTrace();
				return e.toString();
			}

			// Results reach the UI through the usersList field; only a parse error returns a value.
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
				// onPostExecute already runs on the UI thread, so runOnUiThread executes this
				// block at once instead of queuing it.
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					CustomListAdapter12 adapter = new CustomListAdapter12(adminview_fundet_packages_emp.this, usersList);

					// Each load replaces the previous adapter, so the list shows only the latest
					// rows.
					setListAdapter(adapter);

				}
			});

		}

	}

	ListView listView;

	ImageButton sharingButton;

	Bitmap bitmap;
	ImageView image;

	/**
	 * super.onBackPressed finishes this screen by default; the next start then opens
	 * adminmain_packageview_emp, and CLEAR_TOP removes activities above an existing instance of
	 * it.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Intent i3 = new Intent(this, adminmain_packageview_emp.class);
		i3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i3);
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
