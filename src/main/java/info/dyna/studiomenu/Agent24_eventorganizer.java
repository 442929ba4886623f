/*
 * Runs an Android screen for creating an event. On start it fetches a list of items from the
 * server into a grid; tapping a cell copies its name into the title field. The user picks a date
 * and a time through managed dialogs whose listeners store the values in shared fields, and types
 * a description. Save validates the form and posts it through CheckUser; on success the server's
 * returned date and time fill the dayy to minutee fields, setOneTimeAlarm schedules a one-shot
 * broadcast, and the event main screen opens. The am, dayy, monthh, yearr, hourr, minutee and tit
 * fields must be set before setOneTimeAlarm runs.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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

public class Agent24_eventorganizer extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * Base address; both server URLs and the image prefix are built from it when the class or
	 * instance is initialised.
	 */
	static String IP = "https://app-server.example/app";

	//url to get all products list
	private static String url_all_properties = Agent24_eventorganizer.IP + "/studio/user3_org.php";
	/**
	 * Filled by the picker listeners; month is stored 1-based after onDateSet and is posted that
	 * way.
	 */
	public int year, month, day,minute,hour;
	/**
	 * Parsed from the save reply; monthh is 0-based when setOneTimeAlarm sets the Calendar, then
	 * is turned back to 1-based for the alarm text.
	 */
	public int yearr, monthh, dayy,minutee,hourr;
	/**
	 * Key passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Assigned in CheckUser just before setOneTimeAlarm, which calls set on it.
	 */
	AlarmManager am;
	/**
	 * Text of the time view at save time, posted as tmm.
	 */
	String tm;
	String dm,dm1;
	String tm1;
	ImageButton sharingButton;
	static final int TIME_DIALOG_ID = 1;
	/**
	 * Takes the server's titleee value and becomes the alarm's name extra; the local tit in
	 * LoadAllProducts is a separate variable.
	 */
	public String tit;
	/**
	 * Trigger time in epoch millis of the last scheduled alarm.
	 */
	long timer;
	long timer1;
	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	/**
	 * Key of the item array read by LoadAllProducts.
	 */
	private static final String TAG_PRO = "properties";

	public TextView btnSelectDate;
	public TextView btnSelectDate1;
	/**
	 * Stores the picked hour in 24-hour form, even though the dialog shows a 12-hour clock, and
	 * shows it unpadded, so 09:05 displays as "9-5".
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int min) {
			hour = hourOfDay;
			minute = min;

			// Set the Selected Time in Select time Button
			btnSelectTime.setText(hour+"-"+minute);

		}
	};

	public TextView btnSelectTime;
	public TextView btnSelectTime1;
	/**
	 * monthOfYear is 0-based, so it is raised by one for display and posting: a monthOfYear of 2
	 * gives month 3 and text such as "5-3-" followed by the year.
	 */
	public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int yearSelected, int monthOfYear, int dayOfMonth) {
			year = yearSelected;
			month = monthOfYear;
			day = dayOfMonth;
			month = month+1;

			// Set the Selected Date in Select date Button
			btnSelectDate.setText(day+"-"+month+"-"+year);

			// Reparses the text just written to find the weekday; dd-MM-yyyy parsing also accepts
			// the single-digit day and month produced above.
			String dar = btnSelectDate.getText().toString();
			SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");
			Date date;
			try {
				date = simpledateformat.parse(dar);


				// "EEE" gives the short weekday name in the default locale; the substring keeps at
				// most three characters, and a shorter name is kept whole.
				SimpleDateFormat simpledateformat1 = new SimpleDateFormat("EEE");
				dayOfWeek = simpledateformat1.format(date);
				dayOfWeek1=dayOfWeek.substring(0,Math.min(3,dayOfWeek.length()));

			} catch (ParseException e) {
				// On a parse failure dayOfWeek1 keeps its earlier value, which is null before any
				// successful pick.
				e.printStackTrace();
			}




		}
	};
	String get_name;
	ImageView profile;
	TextView text, nameff;
	ImageView edit1, edit2,back;
	Button save1,search;
	ListView lv;
	TextView save;
	String user_name;
	String user_name1;
	String imageName;
	public String title;
	String dayOfWeek,dayOfWeek1;
	Bitmap imageew,bitmap;
	String session_uid;
	Spinner typ;
	/**
	 * Built in LoadAllProducts.onPostExecute from usersList.
	 */
	CustomGridViewAdapter10 customGridAdapter;
	GridView gridView;
	ListView lvcm;
	ImageView imageView;
	String name, bac;
	String prf;
	/**
	 * usersList is recreated on every load; each map holds the keys ID, PIC and NAME.
	 */
	ArrayList<HashMap<String, Object>> usersList,usersList1;
	Gallery gall;
	// Progress Dialog
	private ProgressDialog pDialog;
	/**
	 * POST target that stores the event and echoes its date and time back.
	 */
	private static String url_check_user = Agent24_eventorganizer.IP + "/studio/noti2.php";
	ImageView image;
	/**
	 * Preferences file "REAL"; the session id under SESSION_UID is read here and again in
	 * LoadAllProducts.
	 */
	SharedPreferences sPref;
	TextView cancel,view,tod;
	// products JSONArray
	JSONArray users = null;
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	/**
	 * A second parser instance, used only for the save request.
	 */
	JSONParser jsonParser = new JSONParser();
	EditText editText1,editText2as;
	/**
	 * Holds the SESSION_UID value and is posted under the email key.
	 */
	String session_email = "";
	String session_type = "";
	String Type = null;
	ArrayList<String> dataItems = new ArrayList<String>();
	String pacm;
	/**
	 * Prefix joined with each item's image1 file name to form the picture URL.
	 */
	private String PRE_IMAGE = IP + "/studio/upload2/";

	/**
	 * Captures the current date and time when the activity object is constructed; these are the
	 * starting values of the pickers.
	 */
	public Agent24_eventorganizer() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
	}

	String title1, title3;
	String title2;


	/**
	 * mMonth is 0-based, as Calendar.MONTH returns it and as DatePickerDialog expects.
	 */
	public int mYear;
	public int mMonth;
	public int mDay;
	public int mHour;
	public int mMinute;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_eventform2);
		// Permits all operations on this thread under StrictMode, so disk or network work here
		// raises no policy penalty.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		{
			// The returned action bar is not kept.
			getActionBar();

			getOverflowMenu();
		}

		// SESSION_TYPE and SESSION_UID default to an empty string when absent.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");


		image = (ImageView) findViewById(R.id.pic123);
		text = (TextView) findViewById(R.id.text123);
		nameff= (TextView) findViewById(R.id.name);

		btnSelectDate = (TextView) findViewById(R.id.viewDate);
		btnSelectTime = (TextView) findViewById(R.id.viewtime);

		editText1 = (EditText) findViewById(R.id.editText1);

		editText2as = (EditText) findViewById(R.id.editText2);


		gridView = (GridView) findViewById(R.id.gridview1);
		gridView.setHorizontalSpacing(1);
		gridView.setVerticalSpacing(1);
		// Hides the soft keyboard for the windows holding the date and time views.
		InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(btnSelectDate.getWindowToken(), 0);
		InputMethodManager imq = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imq.hideSoftInputFromWindow(btnSelectTime.getWindowToken(), 0);

		// Opens the event main screen without finishing this one.
		cancel = (TextView) findViewById(R.id.textView3);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent mzc = new Intent(Agent24_eventorganizer.this, Agent_eventmain.class);
				startActivity(mzc);
			}
		});

		view = (TextView) findViewById(R.id.view);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent mzrac = new Intent(Agent24_eventorganizer.this, Eventform_agent.class);
				startActivity(mzrac);
			}
		});

		tod = (TextView) findViewById(R.id.todo);
		tod.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent mzci = new Intent(Agent24_eventorganizer.this, MyCalendarActivity_agent.class);
				startActivity(mzci);
			}
		});
		// Copies the tapped cell's name text into the title field; the cell's id text is read but
		// not stored.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
				TextView idfr = (TextView) v.findViewById(R.id.id);
				String idvd = idfr.getText().toString();
				TextView cc = (TextView) v.findViewById(R.id.name);
				String pacmes = cc.getText().toString();
				imageView = (ImageView) v.findViewById(R.id.pic123);
				editText1.setText(pacmes);

			}
		});

		// Loading starts from onCreate; the grid gets its adapter only when the task finishes.
		new LoadAllProducts().execute();

		// Clears any error left by a failed save before the picker reopens.
		btnSelectDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnSelectDate.setError( null );

				showDialog(DATE_DIALOG_ID);

			}
		});

		btnSelectTime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnSelectTime.setError( null );

				showDialog(TIME_DIALOG_ID);

			}
		});

		save = (TextView)findViewById(R.id.textView2);
		// Save is handled by the activity's own onClick.
		save.setOnClickListener(this);


	}

	/**
	 * Has no body; onCreate still calls it.
	 */
	private void getOverflowMenu() {

	}
	/**
	 * Activity's managed-dialog mechanism calls this only the first time each id is shown, so the
	 * dialog keeps the user's last pick instead of going back to mYear and the other start values.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:

			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

			break;
		case TIME_DIALOG_ID:

			// The false argument selects a 12-hour view; the listener still receives a 0 to 23
			// hour.
			dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute,false);


			break;
		}

		// An unknown id returns null.
		return dialog;
	}




	/** Background Async Task to Load all product by making HTTP Request */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
			pDialog = new ProgressDialog(Agent24_eventorganizer.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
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
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			// A null reply returns null, so no toast is shown and the grid is bound to the empty
			// list.
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any success value other than 1 leaves the list empty without an error toast.
				if (success == 1) {
					// products found

					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);

					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						String idss= c.getString("idam");
						// The name field is overwritten on each pass and ends up holding the last
						// item's name.
						name = c.getString("item1");
						String pic=PRE_IMAGE + c.getString("image1");
						String tit=c.getString("impurpose");

						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();

						// adding each child node to HashMap key => value

						map.put("ID", idss);
						map.put("PIC", pic);
						map.put("NAME", name);


						// adding HashList to ArrayList
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// The "error" result makes onPostExecute show a toast; items added before the
				// failure are still shown.
				return "error";
			}

			return null;
		}

		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// Only a JSON parse failure returns a non-null value.
			if (file_url != null) {
				Toast.makeText(Agent24_eventorganizer.this, "Could not load the list", Toast.LENGTH_SHORT).show();
			}

			// onPostExecute already runs on the UI thread, so runOnUiThread runs this at once.
			runOnUiThread(new Runnable() {
				public void run() {
					/**
					 * Updating parsed JSON data into GridView
					 * */
					customGridAdapter = new CustomGridViewAdapter10(Agent24_eventorganizer.this, usersList);
					gridView.setAdapter(customGridAdapter);
				}
			});

		}
	}

	@Override
	public void onClick(View v) {
		// Reacts only to the save view.
		if(v == save) {
			title1 = editText1.getText().toString();

			title3 = editText2as.getText().toString();
			// Removes all whitespace and appends ".png": "Team Meet" becomes "TeamMeet.png",
			// posted as marr.
			title2 = title1.replaceAll("\\s","");
			String title2 = this.title2;
			this.title2 = title2 + ".png";
			String dai = btnSelectDate.getText().toString();
			String daiwe = btnSelectTime.getText().toString();
			boolean invalid = false;
			// getText().toString() does not return null, so the equals check decides; fields are
			// tested in order title, description, date, time, and only the first empty one is
			// reported.
			if (title1.equals("") || title1 == null) {
				Toast.makeText(getApplicationContext(), "Please enter a title ", Toast.LENGTH_SHORT).show();
				invalid = true;
			} else if (title3.equals("") || title3 == null) {
				Toast.makeText(getApplicationContext(), "Please enter a Description ", Toast.LENGTH_SHORT).show();
				invalid = true;
			} else if (dai.equals("") || dai == null) {
				Toast.makeText(getApplicationContext(), "Please select a date ", Toast.LENGTH_SHORT).show();
				btnSelectDate.setError("Please select a date");
				invalid = true;
			} else if (daiwe.equals("") || daiwe == null) {
				Toast.makeText(getApplicationContext(), "Please select a time ", Toast.LENGTH_SHORT).show();
				btnSelectTime.setError("Please select a time");
				invalid = true;
			}

			if (!invalid) {

				// Started only when every field passed.
				new CheckUser().execute();
			}
		}

	}

	/** Background Async Task to Create new product */
	class CheckUser extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Agent24_eventorganizer.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		/**
		 * Creating product
		 * */
		protected String doInBackground(String... args) {
			// The title is read again here, after validation.
			title1 = editText1.getText().toString();

			dm = btnSelectDate.getText().toString();
			tm = btnSelectTime.getText().toString();
			String dayi=String.valueOf(day);
			String monthi=String.valueOf(month);
			String yeari=String.valueOf(year);
			String houri=String.valueOf(hour);
			String minutei=String.valueOf(minute);


			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Parameter names do not follow the values: timr carries the month, dat1 the year,
			// timr1 the hour and min1 the minute.
			params.add(new BasicNameValuePair("titlem", title1));
			params.add(new BasicNameValuePair("dat", dayi));
			params.add(new BasicNameValuePair("timr", monthi));
			params.add(new BasicNameValuePair("dat1",yeari));
			params.add(new BasicNameValuePair("timr1", houri));
			params.add(new BasicNameValuePair("min1", minutei));
			params.add(new BasicNameValuePair("daweek",dayOfWeek1));
			params.add(new BasicNameValuePair("dmm", dm));
			params.add(new BasicNameValuePair("tmm", tm));
			params.add(new BasicNameValuePair("dmm1", dm1));
			params.add(new BasicNameValuePair("tmm1", tm1));
			params.add(new BasicNameValuePair("marr", title2));
			params.add(new BasicNameValuePair("email", session_email));
			params.add(new BasicNameValuePair("evmain",title3));
			// getting JSON Object
			JSONObject json = jsonParser.makeHttpRequest(url_check_user,"POST", params);
			// A null reply counts as a failure and shows the save error toast.
			if (json == null) {
				return "error";
			}


			// check log cat for response
			Log.d("Create Response", json.toString());

			// check for success tag
			try {
				int success = json.getInt(TAG_SUCCESS);

				// Only dy, mon, yr, hr and min feed the alarm; getString throws JSONException for
				// a missing key, which returns "error".
				if (success == 1) {
					// successfully created product
					Log.d("Inside success...", json.toString());
					String titleee = json.getString("titleee");
					tit=titleee;
					String abv = json.getString("dy");
					String abc = json.getString("mon");
					String rvd = json.getString("yr");
					String tpd = json.getString("hr");
					String ema = json.getString("min");
					String abv1 = json.getString("dys1");
					String abc1 = json.getString("mons1");
					String rvd1 = json.getString("yrs1");
					String tpd1 = json.getString("hrs1");
					String ema1 = json.getString("mins1");

					dayy=Integer.parseInt(abv);
					monthh=Integer.parseInt(abc);
					yearr=Integer.parseInt(rvd);
					hourr=Integer.parseInt(tpd);
					minutee=Integer.parseInt(ema);
					// The server sends a 1-based month and Calendar needs 0-based: "3" becomes 2.
					monthh=monthh-1;
					// Must be set before setOneTimeAlarm, which uses am to schedule.
					am=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
					setOneTimeAlarm();

				} else {
					// failed to create product
					Log.d("Inside failed...", json.toString());


				}


			} catch (JSONException e) {
				e.printStackTrace();
				return "error";



			}

			// A null result skips the error toast; a reply with success other than 1 also ends
			// here.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done

			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(Agent24_eventorganizer.this, "Could not save the event", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Starts from the current instant and overrides day, month, year, hour and minute; seconds and
	 * milliseconds keep their current values.
	 */
	public void setOneTimeAlarm() {

		Calendar cg = Calendar.getInstance();

		cg.set(Calendar.DAY_OF_MONTH,dayy);
		cg.set(Calendar.MONTH,monthh);
		cg.set(Calendar.YEAR,yearr);
		cg.set(Calendar.HOUR_OF_DAY,hourr);
		cg.set(Calendar.MINUTE,minutee);

		// Turns the month back to 1-based for the extras, so "datt" reads day-month-year and "tim"
		// reads hour:minute, both unpadded.
		monthh=monthh+1;


		Intent intent = new Intent(this, AlarmReceiver4.class);
		intent.putExtra("name", tit);
		intent.putExtra("datt",dayy+"-"+monthh+"-"+yearr);
		intent.putExtra("tim",hourr+":"+minutee);


		// Cast to int keeps the low 32 bits of the current millis, which may be negative; it
		// serves as the request code and the "id" extra, so alarms set at different millis get
		// distinct PendingIntents.
		int nid = (int)System.currentTimeMillis();

		timer = cg.getTimeInMillis();
		String nidd=String.valueOf(nid);


		// String.valueOf of an int is never null or empty, so this branch always runs.
		if(nidd!=null &&  !nidd.equals("")){
			if(nidd!=null || !nidd.equals("")) {
				intent.putExtra("id", nidd);

				// RTC_WAKEUP uses wall-clock time and wakes the device; a time already past fires
				// at once.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(this, nid, intent, PendingIntent.FLAG_ONE_SHOT);
				am.set(AlarmManager.RTC_WAKEUP, cg.getTimeInMillis(), pendingIntent);



			}
		}
		// Called whether or not scheduling happened, after every successful save.
		displayroast();

	}



	/**
	 * Opens the event main screen and passes the day of month as an int extra under "datt".
	 */
	private void displayroast() {



		Intent intenthm = new Intent(this, Agent_eventmain.class);
		intenthm.putExtra("datt", dayy);

		startActivity(intenthm);

	}
	/**
	 * Empty spinner callback; no spinner is bound to this listener.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Empty; the grid uses the anonymous listener set in onCreate.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public void onBackPressed() {
		// Closes only this activity.
		finish();
	}









	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing keeps it from outliving the activity's window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
