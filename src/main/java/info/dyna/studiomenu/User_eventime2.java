/*
 * Lets a user pick a date, a start time, an end time and a package, then posts them to the server.
 * Each time the screen starts, BackTask fetches package names with a GET request and copies them
 * into listItems, which feeds the spinner through adapter1. The picker listeners store normalised
 * strings in dayt, output and output1. The save click checks those strings and the spinner
 * selection in a fixed order, then starts CheckUser. CheckUser posts the values with formid and,
 * on success, opens User_eventimings with the same formid. Both tasks share pDialog, which
 * onDestroy dismisses if it is still showing.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User_eventime2 extends Activity implements
		 AdapterView.OnItemSelectedListener, View.OnClickListener, AdapterView.OnItemClickListener {
	CustomGridViewAdapter10 customGridAdapter;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	public TextView date;
	public TextView date1;
	ListView lv;
	ListView lvcm;
	AlarmManager am;
	TextView cancel;
	public String title;
	String title1;
	private static final String TAG_PRO = "properties";
	JSONParser jsonParser = new JSONParser();
	TextView view;
	public String tit;
	String title2;
	String title3;
	private ProgressDialog pDialog;
	String user_name;
	String user_name1;
	Spinner sp;
	public TextView btnSelectDate;
	public TextView btnSelectDate1;
	public TextView btnSelectTime;
	public TextView btnSelectTime1;
	String dai,daiwe1,daiwe;
	String dm;
	String output;
	String dayOfWeek;
	String output1;
	String dayOfWeek1;
	String dm1;
	String tm;
	String tm1;
	EditText editText1;
	EditText editText2as;
	public TextView time;
	public TextView time1;
	String pacm;

	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	static final int TIME_DIALOG_ID2 = 3;
	JSONParser jParser = new JSONParser();
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public int year1;
	public int month1;
	public int day1;
	public int hour1;
	public int minute1;

	public int yearr;
	public int monthh;
	public int dayy;
	public int hourr;
	public int minutee;
	public int mYear;
	public int mMonth;
	public int mDay;
	public int mHour;
	public int mMinute;
	ImageView back;
	ArrayList<HashMap<String, Object>> usersList;
	
	TextView save;
	TextView next;
	
	String session_uid;
	TextView text;
	TextView nameff;
	SharedPreferences sPref;

	ImageView edit1;
	ImageView edit2;
	TextView tod;
	ImageView image;
	ImageView profile;
	String session_email = "";
	String session_type = "";
	String Type = null;
	/**
	 * Read in onCreate from the intent extra "USERSS", sent as the "email" parameter by CheckUser,
	 * and passed on under the same extra key to User_eventimings.
	 */
	static String formid;
	ArrayAdapter<String> adapter1;
	ArrayList<String> dataItems = new ArrayList<String>();
	ArrayList<HashMap<String, Object>> usersList1;
	ArrayList<String> listItems = new ArrayList<String>();
	JSONArray users = null;
	String n;
	String name;
	String prf;
	String purp;
	Spinner typ;
	String get_name;
	Gallery gall;
	String bac;
	String dayt;
	String spina;
	ImageView imageView;
	Button save1;
	Button search;
	ImageButton sharingButton;
	Bitmap bitmap;
	Bitmap imageew;
	long timer;
	long timer1;
	static String IP = "https://eventhost.example/dyna_studio";
	private String PRE_IMAGE = IP + "/studio/upload2/";
	/**
	 * Endpoint that CheckUser posts the selection to; url_all_properties below is the endpoint
	 * BackTask reads the package names from.
	 */
	private static String url_check_user = IP
			+ "/studio/user_func_details1.php";
	private static String url_all_properties = IP
			+ "/studio/spanfspin3.php";
	GridView gridView;
String imageName;

/**
 * These m-fields are set only here, and onCreateDialog reads them. The picker listeners write
 * other fields, so each picker opens at the moment the activity was built, not at the user's last
 * choice.
 */
public User_eventime2() {
	// Pickers open on the current date and time
	Calendar c = Calendar.getInstance();
	mYear = c.get(Calendar.YEAR);
	mMonth = c.get(Calendar.MONTH);
	mDay = c.get(Calendar.DAY_OF_MONTH);
	mHour = c.get(Calendar.HOUR_OF_DAY);
	mMinute = c.get(Calendar.MINUTE);
}

public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.date_eventform3);
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
	.permitAll().build();
	StrictMode.setThreadPolicy(policy);
	
	getActionBar();
	getOverflowMenu();
	sPref = getSharedPreferences("REAL", MODE_PRIVATE);
	session_type = sPref.getString("SESSION_TYPE", "");
	session_email = sPref.getString("SESSION_UID", "");
	// The launching intent must carry extras, or getExtras() returns null and this line throws.
	formid = getIntent().getExtras().getString("USERSS");
	image = (ImageView) findViewById(R.id.pic123);
	text = (TextView) findViewById(R.id.text123);
	nameff = (TextView) findViewById(R.id.name);

	btnSelectDate = (TextView) findViewById(R.id.viewDate);
	btnSelectTime = (TextView) findViewById(R.id.stime);
	btnSelectTime1 = (TextView) findViewById(R.id.etime);
	sp = (Spinner) findViewById(R.id.spinner);
	// The adapter wraps listItems itself, so BackTask can refill that list and call
	// notifyDataSetChanged to update the spinner without making a new adapter.
	adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_layout,
			R.id.txt, listItems);
	sp.setAdapter(adapter1);

	btnSelectDate.setOnClickListener(new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		public void onClick(final View v) {
			// Clears the error that the save check puts on the date field when no date was chosen.
			btnSelectDate.setError(null);
			showDialog(DATE_DIALOG_ID);
		}

	});
	btnSelectTime.setOnClickListener(new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		public void onClick(final View v) {
			btnSelectTime.setError(null);
			showDialog(TIME_DIALOG_ID);
		}

	});

	btnSelectTime1.setOnClickListener(new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		public void onClick(final View v) {
			showDialog(TIME_DIALOG_ID2);
		}

	});

	save = (TextView) findViewById(R.id.textView2);
	save.setOnClickListener(this);
	next = (TextView) findViewById(R.id.textView3);
	// Leaves for the package view without saving. CLEAR_TOP drops any activities above that one on
	// the back stack.
	next.setOnClickListener(new View.OnClickListener() {
		public void onClick(final View v) {
			Intent inb = new Intent(getApplicationContext(),
					Usermain_packageview.class);
			inb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(inb);
			finish();
			
		}
	});

}

private void getOverflowMenu() {

}

/**
 * Maps each dialog id to its picker and returns null for any other id. Android's managed dialogs
 * call this only the first time an id is shown, then reuse that dialog. Both time pickers use
 * 12-hour display, but their listeners still receive hourOfDay from 0 to 23.
 */
protected Dialog onCreateDialog(final int id) {
	switch (id) {
	case DATE_DIALOG_ID:
		return new DatePickerDialog(this, mDateSetListener, mYear,
				mMonth, mDay);
	case TIME_DIALOG_ID:
		return new TimePickerDialog(this, mTimeSetListener, mHour,
				mMinute, false);
	case TIME_DIALOG_ID2:
		return new TimePickerDialog(this, mTimeSetListener1, mHour,
				mMinute, false);
	}
	return null;
}

public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

	public void onDateSet(final DatePicker view, final int yearSelected,
			final int monthOfYear, final int dayOfMonth) {
		year = yearSelected;
		month = monthOfYear;
		day = dayOfMonth;
		// The picker's month is zero-based. For example, day 5 with monthOfYear 2 shows as "5-3-"
		// followed by the year.
		month = month + 1;
		// Set the Selected Date in Select date Button
		btnSelectDate.setText(day + "-" + month + "-" + year);
		String dar = btnSelectDate.getText().toString();
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"dd-MM-yyyy");
		Date daq;
		try {
			daq = simpledateformat.parse(dar);
			SimpleDateFormat simpledateformat1 = new SimpleDateFormat(
					"EEE");
			dayOfWeek = simpledateformat1.format(daq);
			// "EEE" gives the short weekday name in the default locale, and the substring keeps at
			// most its first three characters.
			dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String dar1 = btnSelectDate.getText().toString();
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
		String givenDateString1 = dar1;
		try {
			// Parsing and re-formatting pads single digits, so "5-3-" plus the year becomes
			// "05-03-" plus the year. If parsing fails, dayt keeps its previous value, which is
			// null before the first pick.
			dayt = sdf1
					.format(new SimpleDateFormat("dd-MM-yyyy")
							.parse(givenDateString1));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
};

private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

	public void onTimeSet(final TimePicker view, final int hourOfDay,
			final int min) {
		hour = hourOfDay;
		minute = min;

		// The text is not padded: 9:05 shows as "9-5". The parse and format below turn it into
		// "09-05" in output, the value the save check reads.
		btnSelectTime.setText(hour + "-" + minute);
		String timer1 = btnSelectTime.getText().toString();
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH-mm");
		String givenDateString1 = timer1;
		try {
			output = sdf1
					.format(new SimpleDateFormat("HH-mm")
							.parse(givenDateString1));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

};
private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {

	public void onTimeSet(final TimePicker view, final int hourOfDay,
			final int min) {
		hour1 = hourOfDay;
		minute1 = min;

		// Same normalisation as the start time, stored in output1 for the end time.
		btnSelectTime1.setText(hour1 + "-" + minute1);
		String timer = btnSelectTime1.getText().toString();
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH-mm");
		String givenDateString1 = timer;
		try {
			output1 = sdf1
					.format(new SimpleDateFormat("HH-mm")
							.parse(givenDateString1));
		} catch (ParseException e) {
			e.printStackTrace();

		}
	}

};

@Override
public void onClick(final View v) {
	// Copies the three picked values into dai, daiwe and daiwe1, which CheckUser reads later. The
	// checks run in order, so only the first missing item is reported, and only the date field
	// gets an inline error.
	if (v == save) {

		dai = dayt;
		daiwe=output;
		daiwe1=output1;
		boolean cancel = false;
		if (dai == null || dai.equals(""))
		{
			Toast.makeText(getApplicationContext(),
					"Please select a date ", Toast.LENGTH_SHORT).show();
			btnSelectDate.setError("Please select a date");	
		cancel = true;
	}
	else if (daiwe == null || daiwe.equals(""))
	{
		Toast.makeText(getApplicationContext(),
				"Please select a Start time ", Toast.LENGTH_SHORT).show();
		cancel = true;
	}
	
	else if (daiwe1 == null || daiwe1.equals(""))
	{
		Toast.makeText(getApplicationContext(),
				"Please select a End time ", Toast.LENGTH_SHORT).show();
		cancel = true;
	}
	else if (sp.getSelectedItem() == null)
	{
		Toast.makeText(getApplicationContext(),
				"Please select a package ", Toast.LENGTH_SHORT).show();
		cancel = true;
	}
	
		if(!cancel){
			new CheckUser().execute();
			}
	}
}
// Background Async Task that sends the selected package, date and times to the server
class CheckUser extends AsyncTask<String, String, String> {
	/**
	 * Set on the background thread and read in onPostExecute. It stays false on a null response, a
	 * success value other than 1, or a JSON error.
	 */
	boolean saved = false;

	/**
	 * Before starting background thread Show Progress Dialog
	 * */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(User_eventime2.this);
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		// The user can dismiss the dialog with Back, but a touch outside it does not dismiss it.
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.show();
	}

	/**
	 * Posting the event details
	 * */
	@Override
	protected String doInBackground(final String... args) {
				// Runs only after onClick has confirmed the selection is not null. The string is
				// the package name shown in the spinner.
				spina = sp.getSelectedItem().toString();
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("title", spina));
		params.add(new BasicNameValuePair("dmm", dai));
		params.add(new BasicNameValuePair("tmm", daiwe));
		params.add(new BasicNameValuePair("dmm1", daiwe1));
		 params.add(new BasicNameValuePair("email", formid));
		 
		// getting JSON Object
		// Note that this url accepts POST method
		JSONObject json = jsonParser.makeHttpRequest(url_check_user,"POST", params);
		// A null response skips the parsing, so onPostExecute shows the failure toast.
		if (json == null) return null;

		// check log cat for response
		Log.d("Create Response", json.toString());

		// check for success tag
		try {
			// getInt throws JSONException when the key is missing, and the catch below leaves
			// saved false.
			int success = json.getInt(TAG_SUCCESS);

			if (success == 1) {
				// successfully inserted
				saved = true;
				Log.d("Inside success...", json.toString());

				// doInBackground runs off the main thread, so the toast is posted to the UI
				// thread.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Inserted Successfully",
								Toast.LENGTH_LONG).show();
					}
				});
			} else {
				// insert failed
				Log.d("Inside failed...", json.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * After completing background task Dismiss the progress dialog
	 * **/
	protected void onPostExecute(final String file_url) {
		// dismiss the dialog once done
		pDialog.dismiss();
		// On success, moves to the timings screen with the same formid and closes this one so Back
		// does not return to the filled form.
		if (saved) {
			Intent inb = new Intent(getApplicationContext(),
					User_eventimings.class);
			inb.putExtra("USERSS", formid);
			startActivity(inb);
			finish();
		} else {
			Toast.makeText(getApplicationContext(), "Could not save, please try again",
					Toast.LENGTH_LONG).show();
		}
	}

}

@Override
public void onBackPressed() {
	finish();
}

class BackTask extends AsyncTask<String, String, String> {
	/**
	 * Filled on the background thread and copied into listItems only in onPostExecute, so the
	 * adapter's data changes only on the UI thread.
	 */
	ArrayList<String> list = new ArrayList<String>();
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(User_eventime2.this);
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
	}

	protected String doInBackground(String... params) {

		// Reloads the session value from preferences, but the GET below sends an empty parameter
		// list.
		session_email = sPref.getString("SESSION_UID", "");

		List<NameValuePair> params2 = new ArrayList<NameValuePair>();

		JSONObject json2 = jParser.makeHttpRequest(
				url_all_properties, "GET", params2);
		// Returning null here means no error toast, yet onPostExecute still runs and empties the
		// spinner.
		if (json2 == null) return null;
		
		// Check your log cat for JSON reponse
		Log.d("All Products: ", json2.toString());

		try {
			// Checking for SUCCESS TAG
			int success = json2.getInt(TAG_SUCCESS);

			if (success == 1) {
				// packages found
				users = json2.getJSONArray(TAG_PRO);
				// looping through all packages
				for (int i = 0; i < users.length(); i++) {
					JSONObject c = users.getJSONObject(i);

					// Storing each json item in variable
					n = c.getString("packname");
					
					list.add(n);
		
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A non-null result tells onPostExecute to show the load-failure toast. Names parsed
			// before the exception remain in list and are still shown.
			return e.toString();
		}

		return null;

	}

	protected void onPostExecute(String file_url) {
		pDialog.dismiss();
		if (file_url != null) {
			Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
		}
		// Replacing the contents, rather than appending to them, keeps repeated onStart runs from
		// duplicating the package names.
		listItems.clear();
		listItems.addAll(list);
		adapter1.notifyDataSetChanged();

	}

}

/**
 * onStart runs every time the activity becomes visible again, so the package list is fetched again
 * after returning from another screen.
 */
@Override
public void onStart() {
	super.onStart();
	BackTask bt = new BackTask();
	bt.execute();
}

@Override
public void onItemSelected(AdapterView<?> parent, View view, int position,
		long id) {
	
}

@Override
public void onNothingSelected(AdapterView<?> parent) {
	
}


@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
	
}


	@Override
	protected void onDestroy() {
		// A task may still be running when the activity ends, so its dialog is closed here to
		// avoid leaking its window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
