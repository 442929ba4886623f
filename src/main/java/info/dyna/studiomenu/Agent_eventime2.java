/*
 * Lets a user pick a date, a start time, an end time and a package name, then posts them to the
 * server together with an id passed in by the launching screen. Each onStart runs BackTask, which
 * GETs the package names and swaps them into listItems, the list behind the spinner's adapter. The
 * picker listeners store zero-padded strings in dayt, output and output1. A save click copies
 * these into dai, daiwe and daiwe1, checks them, and runs CheckUser, which POSTs them and on
 * success opens Agent_eventimings with the same id. Both tasks share the single pDialog field.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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

/**
 * Of the listener methods declared here, only onClick has a body; it handles the save view. The
 * item-click and item-selected methods are empty.
 */
public class Agent_eventime2 extends Activity implements
		OnItemSelectedListener, OnClickListener, OnItemClickListener {
	AlarmManager am;
	public String title, tit;
	private ProgressDialog pDialog;
	String session_uid, get_name, user_name1, user_name, name;
	String spina, prf, purp;
	/**
	 * Static, so one value is shared by every instance. onCreate sets it from the intent, and
	 * CheckUser reads it as the email parameter and as the extra it passes on.
	 */
	static String formid;
	SharedPreferences sPref;
	Spinner sp, typ;
	JSONParser jParser = new JSONParser();
	String session_email = "";
	String session_type = "";
	String Type = null;
	String daiwe1, daiwe, dai, tm, n, imageName, bac, title1, title2, title3,
			pacm;
	TextView nameff;
	long timer, timer1;
	ListView lvcm;
	/**
	 * Base address used when the class loads to build both endpoint URLs, and to build PRE_IMAGE
	 * when an instance is created.
	 */
	static String IP = "https://app-server.example/dyna_studio";
	private static String url_check_user = IP + "/studio/user_func_details1.php";
	private static String url_all_properties = IP + "/studio/spanfspin3.php";
	String tm1, dm, dm1;
	TextView view, text, save, date, date1, time, time1, next, cancel, tod;
	Button search, save1;
	ImageView edit1, edit2, back, image, profile;
	Gallery gall;
	EditText editText1, editText2as;
	ArrayAdapter<String> adapter1;;
	GridView gridView;
	String dayOfWeek, dayOfWeek1, dayt;
	public TextView btnSelectDate, btnSelectDate1,
			btnSelectTime, btnSelectTime1;
	public int yearr, monthh, hourr, minutee;
	// Variable for storing current date and time
	public int year, month, day, year1, month1, day1;
	public int hour, minute, hour1, minute1, dayy;
	String output, output1;

	ArrayList<String> dataItems = new ArrayList<String>();
	/**
	 * Backing list that adapter1 holds by reference, so BackTask's results are copied into it in
	 * place instead of replacing the field.
	 */
	ArrayList<String> listItems = new ArrayList<String>();

	ImageButton sharingButton;
	CustomGridViewAdapter10 customGridAdapter;

	private String PRE_IMAGE = IP + "/studio/upload2/";
	JSONArray users = null;
	JSONParser jsonParser = new JSONParser();

	Bitmap bitmap, imageew;
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	ListView lv;

	ImageView imageView;

	// Tags name lists
	private static final String TAG_SUCCESS = "success";

	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";

	/**
	 * Seeds the picker start values with the clock at construction. The shown code never updates
	 * mYear through mMinute, so a picker first opens at the time the activity object was built.
	 */
	public Agent_eventime2() {
		// Getting Current Date
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.date_eventform3);

		// Relaxes the main thread's StrictMode policy, so network or disk work on that thread is
		// not reported or blocked.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		getActionBar();
		getOverflowMenu(); // Get overflow menu

		// Shared preferences for getting details from local storage
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		Intent i = getIntent();

		// Receiving the Data
		formid = i.getExtras().getString("USERSS");

		image = (ImageView) findViewById(R.id.pic123);
		text = (TextView) findViewById(R.id.text123);
		nameff = (TextView) findViewById(R.id.name);
		btnSelectDate = (TextView) findViewById(R.id.viewDate);
		btnSelectTime = (TextView) findViewById(R.id.stime);
		btnSelectTime1 = (TextView) findViewById(R.id.etime);
		sp = (Spinner) findViewById(R.id.spinner);
		// The spinner starts empty and stays empty until BackTask's onPostExecute fills listItems.
		adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_layout, R.id.txt, listItems);
		
		sp.setAdapter(adapter1);

		btnSelectDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the error that a failed save check set on this view.
				btnSelectDate.setError(null);
				showDialog(DATE_DIALOG_ID);
			}
		});
		btnSelectTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btnSelectTime.setError(null);
				showDialog(TIME_DIALOG_ID);
			}
		});
		btnSelectTime1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID2);
				
			}
		});

		save = (TextView) findViewById(R.id.textView2);
		save.setOnClickListener(this);

		next = (TextView) findViewById(R.id.textView3);
		// Leaves without saving: it opens Agentmain_packageview with CLEAR_TOP and finishes this
		// screen.
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent inb;
				inb = new Intent(getApplicationContext(),
						Agentmain_packageview.class);
				inb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inb);
				finish();
			}
		});

	}

	@Override
	public void onStart() {
		super.onStart();
		// An AsyncTask instance can run only once, so each onStart makes a new one. The package
		// list therefore reloads whenever the screen becomes visible again.
		BackTask bt = new BackTask();
		bt.execute();
	}

	private void getOverflowMenu() {
		
	}

	/**
	 * Keys for showDialog. Activity builds a managed dialog on the first request for an id and
	 * reuses it afterwards, so the initial values below only matter the first time.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	static final int TIME_DIALOG_ID2 = 3;
	// date and time
	public int mYear;
	public int mMonth;
	public int mDay;
	public int mHour;
	public int mMinute;

	// +++ Display Date picker dialog +++
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		case TIME_DIALOG_ID:
			return new TimePickerDialog(this, mTimeSetListener, mHour, mMinute,
					false);
		case TIME_DIALOG_ID2:
			return new TimePickerDialog(this, mTimeSetListener1, mHour, mMinute,
					false);
		}
		// An id outside the three cases gets no dialog.
		return null;
	}

	public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int yearSelected,
				int monthOfYear, int dayOfMonth) {
			year = yearSelected;
			month = monthOfYear;
			day = dayOfMonth;
			// The picker's month is zero-based. For example, dayOfMonth 5 and monthOfYear 2
			// display as 5-3-yyyy.
			month++;
			btnSelectDate.setText(day + "-" + month + "-" + year);
			String dar = btnSelectDate.getText().toString();

			// The displayed text is parsed back and formatted as a short weekday name. dayOfWeek1
			// keeps at most its first three characters. A parse failure leaves both fields
			// unchanged.
			SimpleDateFormat simpledateformat = new SimpleDateFormat(
					"dd-MM-yyyy");
			try {
				Date ddd = simpledateformat.parse(dar);
				SimpleDateFormat simpledateformat1 = new SimpleDateFormat("EEE");
				dayOfWeek = simpledateformat1.format(ddd);
				dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));

			} catch (ParseException e) {
				e.printStackTrace();
			}
			String dar11 = btnSelectDate.getText().toString();
			// Parses and reformats the same text to pad it, so 5-3-yyyy becomes 05-03-yyyy. dayt
			// is what save sends as dmm and stays null until a date is picked.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			try {
				SimpleDateFormat simpleDateformat3 = new SimpleDateFormat(
						"dd-MM-yyyy");

				dayt = sdf.format(simpleDateformat3.parse(dar11));
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	};

	// + +Time picker dialog
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int min) {
			hour = hourOfDay;
			minute = min;
			// hourOfDay is 0 to 23 even though the dialog shows a 12-hour clock. For 9:05 the view
			// shows 9-5, and the HH-mm round trip stores 09-05 in output, which is sent as tmm.
			btnSelectTime.setText(hour + "-" + minute);
			String dar11 = btnSelectTime.getText().toString();
			SimpleDateFormat sdf = new SimpleDateFormat("HH-mm");
			try {
				SimpleDateFormat simpleDateformat33 = new SimpleDateFormat(
						"HH-mm");
				output = sdf.format(simpleDateformat33.parse(dar11));
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
		}
	};
	private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int min) {
			hour1 = hourOfDay;
			minute1 = min;
			// Same round trip for the end time into output1, which is sent as dmm1. For 14:30 the
			// view shows 14-30 and output1 becomes 14-30.
			btnSelectTime1.setText(hour1 + "-" + minute1);
			String dar11 = btnSelectTime1.getText().toString();
			SimpleDateFormat sdf = new SimpleDateFormat("HH-mm");
			try {
				SimpleDateFormat simpleDateformat33 = new SimpleDateFormat(
						"HH-mm");
				output1 = sdf.format(simpleDateformat33.parse(dar11));
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onClick(View v) {
		// The checks run in a fixed order: date, start time, end time, package. Only the first
		// missing item is reported, and nothing is sent. The copies into dai, daiwe and daiwe1 are
		// what CheckUser reads.
		if (v == save) {
			boolean flag = false;
			dai = dayt;
			daiwe = output;
			daiwe1 = output1;
			if(dai==null||dai.equals(""))
			  {
				Toast.makeText(getApplicationContext(), "Please select a date ", Toast.LENGTH_SHORT).show();
	           	 btnSelectDate.setError("Please select a date");
			  }
			else if(daiwe==null||daiwe.equals(""))
			{
				Toast.makeText(getApplicationContext(), "Please select a Start time ", Toast.LENGTH_SHORT).show();
			}
			else if(daiwe1==null||daiwe1.equals(""))
			{
				Toast.makeText(getApplicationContext(),"Please select a End time ", Toast.LENGTH_SHORT).show();
			}
			else if(sp.getSelectedItem()==null)
			{
				Toast.makeText(getApplicationContext(),"Please select a package ", Toast.LENGTH_SHORT).show();
			}
			else{
			// flag is still false here, so the task starts whenever all checks pass.
			if(flag==false)
			{
			new CheckUser().execute();
			}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> list, View v, int position, long id) {

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onBackPressed() {
		// Back finishes this screen without saving.
		finish();
	}

	// Server call for getting packages
	class BackTask extends AsyncTask<String, String, String> {
		/**
		 * Names are collected in this task-owned list off the UI thread. They reach listItems only
		 * in onPostExecute, so the adapter's list changes only on the main thread.
		 */
		ArrayList<String> list = new ArrayList<String>();

		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog
			pDialog = new ProgressDialog(Agent_eventime2.this);
			pDialog.setMessage("Loading.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {

			session_email = sPref.getString("SESSION_UID", "");

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Sends a GET with no parameters. On a null response the task ends early, and
			// onPostExecute then clears the spinner because list is empty.
			JSONObject json = jParser.makeHttpRequest(url_all_properties,
					"GET", params);
			if (json == null) return null;

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt("success");

				// Any success value other than 1 leaves list empty, with no message.
				if (success == 1) {
					// Getting Array of packages
					users = json.getJSONArray(TAG_PRO);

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
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
					}
				});
			}

			return null;

		}

		protected void onPostExecute(final String file_url) {
			// Dismisses the dialog, replaces the items, and notifies the adapter, which refreshes
			// the spinner.
			pDialog.dismiss();
			
			listItems.clear();
			listItems.addAll(list);
			adapter1.notifyDataSetChanged();

		}

	}
    
	/**
	 * Saves the validated selection. A non-null result from doInBackground means the server
	 * accepted it.
	 */
	class CheckUser extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog before passing http request
			pDialog = new ProgressDialog(Agent_eventime2.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// Back closes the dialog, but nothing here cancels the task, so the request still
			// completes and onPostExecute still runs.
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);

			pDialog.show();
		}

		/**
		 * Sends the selected package, date and times to the server
		 * */
		protected String doInBackground(String... args) {

			// Read on the background thread. onClick already checked that a selection exists
			// before starting this task.
			spina = sp.getSelectedItem().toString();

			// Check for success tag
			int success;
			
			try {

				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				// Server field mapping: title is the package, dmm the padded date, tmm the start
				// time, dmm1 the end time, and email the id from the intent.
				params.add(new BasicNameValuePair("title", spina));
				params.add(new BasicNameValuePair("dmm", dai));
				params.add(new BasicNameValuePair("tmm", daiwe));
				params.add(new BasicNameValuePair("dmm1", daiwe1));
				params.add(new BasicNameValuePair("email", formid));

				// making HTTP request
				JSONObject json = jsonParser.makeHttpRequest(url_check_user,
						"POST", params);
				// A null response, a success value other than 1, or a JSON error all return null,
				// which leads to the retry message.
				if (json == null) return null;

				// check your log for json response
				Log.d("Create Response", json.toString());

				// json success tag
				success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					// successfully inserted
					Log.d("Inside success...", json.toString());
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getApplicationContext(),
									"Inserted Successfully", Toast.LENGTH_LONG)
									.show();
						}
					});
					// The only non-null return; onPostExecute uses it to move on.
					return TAG_SUCCESS;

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
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
			// On success it opens the timings screen for the same id and finishes this one.
			if (file_url != null) {
				Intent inb;
				inb = new Intent(getApplicationContext(),
						Agent_eventimings.class);
				inb.putExtra("USERSS", formid);
				startActivity(inb);
				finish();
			} else {
				Toast.makeText(getApplicationContext(),
						"Could not save, please try again", Toast.LENGTH_LONG)
						.show();
			}

		}
	}

	


	@Override
	protected void onDestroy() {
		// Closes any progress dialog still showing when the activity is destroyed mid-task, so its
		// window is not left attached to a finished activity.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
