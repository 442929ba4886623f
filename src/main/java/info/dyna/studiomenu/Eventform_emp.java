package info.dyna.studiomenu;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener for the save view; every other view gets its own
 * anonymous listener.
 */
public class Eventform_emp extends Activity implements View.OnClickListener{
	AlarmManager am;
	static String IP = "https://backend.example/studio_app";
	/**
	 * Built once when the class loads, so changing IP later does not change this endpoint.
	 */
	private static String url_check_user = IP+"/studio/noti.php";
	private static final String TAG_SUCCESS = "success";
	ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	public EditText textt2;
	public TextView date;
	public TextView time;
	public TextView date1;
	public TextView time1;
	/**
	 * dayOfWeek1 keeps up to the first three characters of the short weekday name and is sent as
	 * "daweek".
	 */
	String dayOfWeek,dayOfWeek1;
	private LinearLayout mainLayout;
	private PopupWindow pwindo;
	ImageView btnClosePopup;
	ImageView btnCreatePopup;
	ImageView imageView;
	private CheckBox chkIos, chkAndroid, chkWindows;
	TextView back,tod;
	int abc;
	private TextView text,text1;
	private TextView tvEvent;
	private Handler handler;
	private Runnable runnable;
	private TextView txtTimerDay;
	private TextView txtTimerHour;
	private TextView txtTimerMinute;
	private TextView txtTimerSecond;
	/**
	 * dm and tm hold the date and time texts captured when the upload runs; countDownStart parses
	 * dm.
	 */
	String dm,tm,dm1,tm1,rimers;
	String img;
	TextView save,cancel;
	public String tit;
	String title;
	String dar;
	public String title1,title2;
	String user_name,user_name1,user_name2;
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";
	Context viewFullImage = this;
	public EditText textt;
	public int year;
	public int month;
	public int day;
	String timersad;
	public int year1;
	public int month1;
	public int day1;
	/**
	 * Filled from the server reply. monthh is zero-based between the reply parsing and
	 * setOneTimeAlarm, and one-based after that.
	 */
	public int hourr;
	public int minutee;
	public int yearr;
	public int dayy;
	public int monthh;
	public int hour1;
	public int minute1;
	/**
	 * Holds the alarm's trigger time in epoch milliseconds.
	 */
	long timer;
	long timer1;
	/**
	 * These ids are passed to showDialog. onCreateDialog builds only DATE_DIALOG_ID and
	 * TIME_DIALOG_ID and returns null for any other id.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	static final int TIME_DIALOG_ID2=3;
	static final int DATE_DIALOG_ID1 = 2;
	private View cell;
	public int hour;
	public int minute;
	/**
	 * Seeds the picker defaults with the current date and time, so the dialogs first open on
	 * "now". mMonth is zero-based, as Calendar.MONTH is.
	 */
	public Eventform_emp() {

		Calendar c = Calendar.getInstance();
		mYear =c.get(Calendar.YEAR);
		mMonth =c.get(Calendar.MONTH);
		mDay =c.get(Calendar.DAY_OF_MONTH);
		mHour  = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);


	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_eventform_admin);
		// SESSION_UID holds the email sent with each event. Both values fall back to an empty
		// string when no session is stored.
		sPref  = getSharedPreferences("REAL", Context.MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		// Drops all thread-policy checks for this thread, so StrictMode does not flag disk or
		// network work on it.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		// btnSelectDate and date refer to the same view, as do btnSelectTime and time. Tapping a
		// field opens its picker, and the picker writes its result back into that same field.
		btnSelectDate =(TextView) findViewById(R.id.viewDate);
		btnSelectTime = (TextView) findViewById(R.id.viewtime);
		date =(TextView) findViewById(R.id.viewDate);
		time = (TextView) findViewById(R.id.viewtime);
		textt = (EditText) findViewById(R.id.editText1);
		textt2 = (EditText) findViewById(R.id.desc);
		txtTimerDay = (TextView) findViewById(R.id.txtTimerDay);
		txtTimerHour = (TextView) findViewById(R.id.txtTimerHour);
		txtTimerMinute = (TextView) findViewById(R.id.txtTimerMinute);
		txtTimerSecond = (TextView) findViewById(R.id.txtTimerSecond);
		img = "all.png";
		String text = getIntent().getStringExtra("day");
		back = (TextView) findViewById(R.id.back4);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the calendar screen without finishing this one, so this form stays on the
				// back stack.
				Intent mzc = new Intent (Eventform_emp.this, MyCalendarActivity_emp.class);
				startActivity(mzc);

			}
		});
		cancel= (TextView) findViewById(R.id.textView3);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts a fresh instance and finishes this one, which throws away all entered
				// text and picked values.
				Intent mzc = new Intent (Eventform_emp.this, Eventform_emp.class);
				startActivity(mzc);
				finish();
			}
		});
		btnSelectDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// showDialog caches the dialog per id, so later taps reuse the same picker and
				// keep its last selection.
				showDialog(DATE_DIALOG_ID);
			}
		});

		btnSelectTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);


			}


		});			

		save = (TextView) findViewById(R.id.textView2);
		save.setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main3, menu);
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
		// log() ends the process with System.exit, so control never reaches the default branch
		// below.
		case R.id.log:
			log();

		default:
			return super.onOptionsItemSelected(item);
		}
	}
	private void MainActivity1() {
		Intent j = new Intent(this,MainActivity_employee.class);
		startActivity(j);
	}
	private void book() {
		Intent s = new Intent(this, Employee_job_list.class);
		startActivity(s);
		finish();
	}
	private void Erp() {
		Intent s = new Intent(this, Erp_emp2.class);
		startActivity(s);
		finish();
	}
	private void log2() {
		Intent mnh = new Intent(this, MyCalendarActivity_emp.class);
		startActivity(mnh);
		finish();
	}
	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}
	private void log() {
		// Clearing every preference removes the session, so the login screen gets no stored user.
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(Eventform_emp.this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}
	public int mYear; // year
	public int mMonth; // month
	public int mDay;
	public TextView btnSelectDate;
	public TextView btnSelectDate1;
	public TextView btnSelectTime;
	public TextView btnSelectTime1;
	public int mHour;
	public int mMinute;


	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			// DatePickerDialog expects a zero-based month, which matches mMonth.
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		case TIME_DIALOG_ID:
			return new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, false);
		}
		return null;
	}
	public DatePickerDialog.OnDateSetListener mDateSetListener = 	new DatePickerDialog.OnDateSetListener() {


		public void onDateSet(DatePicker view, int yearSelected, int monthOfYear,int dayOfMonth) {

			year = yearSelected; month = monthOfYear; day = dayOfMonth;

			// Converts to a one-based month for display and upload. Example: monthOfYear 2 becomes
			// 3, so the text reads day-3-year.
			month=month+1;
			date.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));
			dar = date.getText().toString();
			// Parses the displayed text back into a Date to find its weekday. Lenient numeric
			// parsing accepts single-digit days and months such as "5-3-…". The weekday uses the
			// default locale.
			SimpleDateFormat parser = new SimpleDateFormat("dd-MM-yyyy");

			Date date1;
			try {
				date1 = parser.parse(dar);
				SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
				dayOfWeek=	dayFormat.format(date1);
				dayOfWeek1=dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}



	};
	private TimePickerDialog.OnTimeSetListener mTimeSetListener =  new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int min) {
			hour = hourOfDay; minute = min;  

			// Shows hourOfDay in 24-hour form with no zero padding even though the dialog is
			// 12-hour. Example: 2:05 PM gives "14-5".
			time.setText(new StringBuilder().append(hour).append("-").append(minute));
			timersad = time.getText().toString();


		}

	};		



	@Override
	public void onClick(View v) {
		if (v==save)
		{


			title1= textt.getText().toString();
			title2 = textt2.getText().toString();
			String dai = date.getText().toString();
			String daiwe = time.getText().toString();
			boolean cancel = false;
			// Each empty field shows its own toast. The title, description and date checks set
			// cancel. An empty time shows a toast and skips the upload. Otherwise the upload
			// starts only if none of the earlier checks failed.
			if(title1.equals("") || title1==(null)){
				cancel = true;
				Toast.makeText(getApplicationContext(), "Please enter a title ", Toast.LENGTH_SHORT).show();
			}
			if(title2.equals("") || title2==(null)){
				cancel = true;
				Toast.makeText(getApplicationContext(), "Please enter a Description ", Toast.LENGTH_SHORT).show();
			}
			if(dai.equals("") || dai==(null)){
				cancel = true;
				Toast.makeText(getApplicationContext(), "Please enter a date ", Toast.LENGTH_SHORT).show();
			}
			if(daiwe.equals("") || daiwe==(null)){
				Toast.makeText(getApplicationContext(), "Please enter a time ", Toast.LENGTH_SHORT).show();
			}
			else {
				if(!cancel){
					new CheckUser().execute();
				}
			} 
		}
	}

	/**
	 * Posts the form on a background thread while a progress dialog blocks the screen; a success
	 * reply leads to scheduling the alarm.
	 */
	class CheckUser extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog can be dismissed with back, but not by touching outside it.
			pDialog = new ProgressDialog(Eventform_emp.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		/**
		 * Sends the event to the server in a background thread; onPostExecute schedules its alarm
		 * */
		@Override
		protected String doInBackground(String... args) {

			// Re-reads the title so the upload uses the field's text as it stands at send time.
			title1= textt.getText().toString();

			dm = date.getText().toString();
			tm = time.getText().toString();
			// These values come from the picker listeners; month is already one-based. Any value
			// the user never picked is still the int default 0.
			String dayi = String.valueOf(day);
			String monthi = String.valueOf(month);
			String yeari = String.valueOf(year);
			String houri = String.valueOf(hour);
			String minutei = String.valueOf(minute);
			String dayi1 = String.valueOf(day1);
			String monthi1 = String.valueOf(month1);
			String yeari1 = String.valueOf(year1);
			String houri1 = String.valueOf(hour1);
			String minutei1 = String.valueOf(minute1);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The server keys do not follow the content: "timr" carries the month, "dat1" the
			// year, "timr1" the hour and "min1" the minute.
			params.add(new BasicNameValuePair("titlem", title1));
			params.add(new BasicNameValuePair("dat", dayi));
			params.add(new BasicNameValuePair("timr", monthi));
			params.add(new BasicNameValuePair("dat1", yeari));
			params.add(new BasicNameValuePair("timr1", houri));
			params.add(new BasicNameValuePair("min1", minutei));
			params.add(new BasicNameValuePair("datii", dayi1));
			params.add(new BasicNameValuePair("timrii", monthi1));
			params.add(new BasicNameValuePair("dat1ii", yeari1));
			params.add(new BasicNameValuePair("timr1ii", houri1));
			params.add(new BasicNameValuePair("min1ii", minutei1));
			params.add(new BasicNameValuePair("daweek", dayOfWeek1));
			params.add(new BasicNameValuePair("dmm", dm));
			params.add(new BasicNameValuePair("tmm", tm));
			params.add(new BasicNameValuePair("dmm1", dm1));
			params.add(new BasicNameValuePair("tmm1", tm1));

			params.add(new BasicNameValuePair("marr", img));
			params.add(new BasicNameValuePair("email", session_email));
			params.add(new BasicNameValuePair("rimevent", rimers));
			params.add(new BasicNameValuePair("unma2", title2));

			// getting JSON Object from URL
			JSONObject json = jsonParser.makeHttpRequest(url_check_user , "POST", params);
			if (json == null) return null;

			Log.d("Create Response", json.toString());


			try {
				// Only success == 1 schedules anything. The date parts arrive as strings, are
				// converted with Integer.parseInt, and replace the user's own picks for the alarm.
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					Log.d("Inside success...", json.toString());
					tit = json.getString("titleee");
					String abv = json.getString("dy");
					String abc = json.getString("mon");
					String rvd = json.getString("yr");
					String tpd = json.getString("hr");
					String ema = json.getString("min");
					String abvi = json.getString("dys1");
					String abci = json.getString("mons1");
					String rvdi = json.getString("yrs1");
					String tpdi= json.getString("hrs1");
					String emav = json.getString("mins1");
					dayy=Integer.parseInt(abv);
					monthh=Integer.parseInt(abc);
					yearr=Integer.parseInt(rvd);
					hourr=Integer.parseInt(tpd);
					minutee=Integer.parseInt(ema);

					// Converts the server's one-based month to the zero-based value Calendar.MONTH
					// expects. Example: "3" becomes 2. setOneTimeAlarm adds the 1 back for
					// display.
					monthh=monthh-1;

					// am must be set before setOneTimeAlarm, which schedules the alarm through it.
					am=(AlarmManager) getSystemService(ALARM_SERVICE);
					return "1";




				}else{
					Log.d("Inside failed...", json.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(),
								"Could not save the event, please try again",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {


			pDialog.dismiss();		
			if (file_url != null) {
				setOneTimeAlarm();
			}




		}

	}
	public void setOneTimeAlarm() {

		// Starts from the current instant, so seconds and milliseconds keep today's values and
		// only the fields set below change.
		Calendar cg = Calendar.getInstance();
		cg.set(Calendar.DAY_OF_MONTH, dayy);
		cg.set(Calendar.MONTH, monthh);
		cg.set(Calendar.YEAR, yearr);
		cg.set(Calendar.HOUR_OF_DAY, hourr);
		cg.set(Calendar.MINUTE, minutee); 
		// Restores the one-based month so the "datt" extra reads day-month-year.
		monthh=monthh+1;

		Intent intent = new Intent(this, AlarmReceiver5.class);

		intent.putExtra("name", tit);
		intent.putExtra("datt", dayy+"-"+monthh+"-"+yearr);
		intent.putExtra("tim", hourr+":"+minutee);
		// The truncated current millis serve as the request code and the "id" extra, so each alarm
		// gets its own PendingIntent and does not replace an earlier one.
		final int nid = (int)System.currentTimeMillis();

		timer=cg.getTimeInMillis();
		String nidd = String.valueOf(nid); 
		// String.valueOf of an int is never null or empty, so this block always runs.
		if( nidd != null && !nidd.equals("") && (!(nidd==null)|| !nidd.equals(""))){
			
		
		intent.putExtra("id", nidd);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, nid, intent, PendingIntent.FLAG_ONE_SHOT);
		// RTC_WAKEUP uses wall-clock time and wakes the device. FLAG_ONE_SHOT lets the
		// PendingIntent be sent only once.
		am.set(AlarmManager.RTC_WAKEUP, cg.getTimeInMillis(), pendingIntent);
	
		}

		

		displayroast();

	}



	private void displayroast() {

		// Restarts the form with the event day as an int "datt" extra and finishes the current
		// instance, which clears all fields.
		Intent intenthm = new Intent ( Eventform_emp.this, Eventform_emp.class);
		intenthm.putExtra("datt", dayy);
		startActivity(intenthm);
		finish();


	}
	/**
	 * The runnable reposts itself every millisecond before doing its work, so it keeps running
	 * even when parsing fails, and nothing in this class removes it. dm parses to midnight of the
	 * event day. Once that moment has passed, the views stop changing. Example: a diff of
	 * 90,061,000 ms shows 01 day, 01 hour, 01 minute, 01 second.
	 */
	public void countDownStart() {
		handler = new Handler();
		runnable = new Runnable() {
			@Override
			public void run() {
				handler.postDelayed(this, 1);
				try {
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MM-yyyy");
					// Event date entered in the form
					Date futureDate = dateFormat.parse(dm);


					Date currentDate = new Date();
					if (!currentDate.after(futureDate)) {
						long diff = futureDate.getTime()
								- currentDate.getTime();
						long days = diff / (24 * 60 * 60 * 1000);
						diff -= days * (24 * 60 * 60 * 1000);
						long hours = diff / (60 * 60 * 1000);
						diff -= hours * (60 * 60 * 1000);
						long minutes = diff / (60 * 1000);
						diff -= minutes * (60 * 1000);
						long seconds = diff / 1000;
						txtTimerDay.setText("" + String.format("%02d", days));
						txtTimerHour.setText("" + String.format("%02d", hours));
						txtTimerMinute.setText(""
								+ String.format("%02d", minutes));
						txtTimerSecond.setText(""
								+ String.format("%02d", seconds));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		handler.postDelayed(runnable, 1);
	}

	/**
	 * Hides each countdown value together with its label view (the txt_ ids).
	 */
	public void textViewGone() {
		findViewById(R.id.txtTimerDay).setVisibility(View.GONE);
		findViewById(R.id.txt_TimerDay).setVisibility(View.GONE);
		findViewById(R.id.txtTimerHour).setVisibility(View.GONE);
		findViewById(R.id.txt_TimerHour).setVisibility(View.GONE);
		findViewById(R.id.txtTimerMinute).setVisibility(View.GONE);
		findViewById(R.id.txt_TimerMinute).setVisibility(View.GONE);
		findViewById(R.id.txtTimerSecond).setVisibility(View.GONE);
		findViewById(R.id.txt_TimerSecond).setVisibility(View.GONE);
	}
	@Override
	public void onBackPressed() {

		// Finishes without opening another screen, so whatever activity lies below on the stack
		// comes back.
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
