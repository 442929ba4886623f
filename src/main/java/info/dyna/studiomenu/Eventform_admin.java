/*
 * Admin form that collects an event title, description, date and time, posts them to a server
 * script and, when the reply reports success, schedules a one-time wake-up alarm for the event.
 * The date and time pickers store their choices in fields and also show them in the labels that
 * were tapped. The save handler checks those labels and starts CheckUser, which reads the fields
 * plus the session values loaded in onCreate. The reply's date and time go into dayy through
 * minutee, which setOneTimeAlarm turns into an alarm for AlarmReceiver2 before reopening this
 * form. The menu and the back and cancel labels only navigate or log out.
 */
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
import android.view.MenuInflater;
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

public class Eventform_admin extends Activity implements
		View.OnClickListener {
	TextView save;
	TextView cancel,back;
	public TextView date,date1;
	public TextView time,time1;
	public TextView btnSelectDate;
	public TextView btnSelectTime;
	public TextView btnSelectDate1;
	public TextView btnSelectTime1;
	ProgressDialog pDialog;
	SharedPreferences sPref;
	public String tit;
	/**
	 * Event date and time taken from the server reply; monthh is zero-based from its parse until
	 * setOneTimeAlarm adds one back for display.
	 */
	public int dayy;
	public int monthh;
	public int yearr;
	public int hourr;
	public int minutee;
	public EditText textt;
	public EditText textt2;
	TextView tod;
	String dateText,timeText;
	private TextView tvEvent;
	String timeText1;
	/**
	 * Starting values for the pickers, with mMonth zero-based as Calendar and DatePickerDialog
	 * both use it.
	 */
	public int mYear;
	public String title2;
	public int mMonth;
	String title;
	public int mDay;
	public String title1;
	public int mHour;
	public int mMinute;
	private View cell;
	private CheckBox chkIos, chkAndroid, chkWindows;
	/**
	 * Values last chosen in the pickers; month has already been raised to one-based by
	 * mDateSetListener.
	 */
	public int day;
	public int hour;
	public int minute;
	public int month;
	public int year;
	public int day1;
	public int hour1;
	public int minute1;
	public int month1;
	public int year1;
	private Runnable runnable;
	private Handler handler;
	private TextView text,text1;
	private TextView txtTimerDay, txtTimerHour, txtTimerMinute, txtTimerSecond;
	String rimers;
	private PopupWindow pwindo;
	ImageView btnClosePopup;
	ImageView imageView;
	ImageView btnCreatePopup;
	private LinearLayout mainLayout;
	String img,timersad;
	AlarmManager alarmManager;
	JSONParser jsonParser = new JSONParser();
	/**
	 * Base address the request path below is built from.
	 */
	static String IP ="https://backend.example/dyna_studio";
	private static String url_check_user = IP + "/studio/noti.php";
	private static final String TAG_SUCCESS = "success";
	String futureDateText,user_name;
	String futureDateText1,user_name1,user_name2;
	String session_email = "";
	String session_type = "";
	Context viewFullImage=this;
	String dayOfWeek,dayOfWeek1;
	long timer,timer1;
	int abc;
	
	public Eventform_admin() {
		// the pickers open on the current date and time
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.date_eventform_admin);		
		// The session values come from the "REAL" preferences and are empty strings when nothing
		// is stored; session_email is posted as "email", and log() clears this whole file.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);

		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		
		// Replaces this thread's StrictMode policy with one that permits every operation.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		btnSelectDate = (TextView) findViewById(R.id.viewDate);
		 
		btnSelectTime = (TextView) findViewById(R.id.viewtime);
		// date and btnSelectDate refer to the same view, so the label tapped to open the picker
		// also shows the chosen date, and onClick and CheckUser read it back from there; time and
		// btnSelectTime share a view in the same way.
		date = (TextView)findViewById(R.id.viewDate);
		time = (TextView)findViewById(R.id.viewtime);
		textt=(EditText)findViewById(R.id.editText1);
		textt2=(EditText)findViewById(R.id.desc);
		
		txtTimerDay = (TextView)findViewById(R.id.txtTimerDay);        
	       txtTimerHour = (TextView)findViewById(R.id.txtTimerHour);
	       txtTimerMinute = (TextView)findViewById(R.id.txtTimerMinute);
	       txtTimerSecond = (TextView)findViewById(R.id.txtTimerSecond);
		   // Sent unchanged as the "marr" request parameter.
		   img="all.png";
		   getIntent().getStringExtra("day");
		   
		   back=(TextView)findViewById(R.id.back4);
		   back.setOnClickListener(new View.OnClickListener(){
			   

				public void onClick(View v) {
					Intent mzc=new Intent(Eventform_admin.this, MyCalendarActivity_admin.class);
					startActivity(mzc);
				}
			});
		   
		   // Starts a fresh copy of this form and finishes the current one, which drops all
		   // entered text and picker choices.
		   cancel = (TextView) findViewById(R.id.textView3);
			cancel.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent mzc = new Intent(Eventform_admin.this,
							Eventform_admin.class);
					startActivity(mzc);
					finish();
				}
			});
		
		
		// Managed dialogs are created once per id through onCreateDialog and then reused, so later
		// taps reopen the picker with its last values.
		btnSelectDate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);

			}
		});

		btnSelectTime.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);

			}
		});

		save = (TextView) findViewById(R.id.textView2);
		save.setOnClickListener(this);

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
		

	}

	/**
	 * Every handled id returns true, including R.id.home, which does nothing; any other id goes to
	 * the superclass.
	 */
	@SuppressWarnings("deprecation")
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			break;
		case R.id.log2asdf:
			openErpAdmin();
			break;
		case R.id.home:
			break;
		case R.id.see:
			pack();
			break;
		case R.id.profile:
			MyCalendarActivity();
			break;
		case R.id.term:
			Terms_cond();
			break;
			
		case R.id.log:
			log();
			break;
			
		
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	/**
	 * Unlike the other menu targets, this one does not finish the form, so it stays on the back
	 * stack.
	 */
	private void MainActivity1() {
		Intent j = new Intent(this,MainActivity.class);
		startActivity(j);

	}
	
	private void pack() {
		Intent s = new Intent(this, adminmain_packageview.class);
		startActivity(s);
		finish();

	}
	
	
	private void openErpAdmin() {
		Intent s = new Intent(this, Erpadmin2.class);
		startActivity(s);
		finish();

	}
	
	private void MyCalendarActivity() {
		Intent s = new Intent(this, MyCalendarActivity_admin.class);
		startActivity(s);
		finish();
	}
	
	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}
	
	/**
	 * Clears every stored preference, including the session, opens the login screen with
	 * CLEAR_TOP, finishes and then ends the whole process with System.exit.
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
				
		Intent intent = new Intent(Eventform_admin.this,
				LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
		finish();
				System.exit(0);
	}

	
	/**
	 * Only ids 0 and 1 are handled in onCreateDialog; any other id gets null back.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	static final int DATE_DIALOG_ID1=2;
	static final int TIME_DIALOG_ID2=3;


	/**
	 * The time picker is built with is24HourView false, so it shows a 12-hour clock, but its
	 * listener still receives hourOfDay in the range 0 to 23.
	 */
	protected Dialog onCreateDialog(int id) {

		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);

		case TIME_DIALOG_ID:
			return new TimePickerDialog(this, mTimeSetListener, mHour, mMinute,
					false);

		}
		return null;
	}
	@Override
	public void onClick(View v) {

		// Each empty field shows its own toast. Empty title, description or date sets invalid. The
		// else belongs only to the time check, so the request starts only when the time text is
		// non-empty and invalid is still false. For example, an empty title with a time set shows
		// one toast and sends nothing.
		if (v == save) {
			
			 title1 = textt.getText().toString();
			 title2=textt2.getText().toString();
			 String dai = date.getText().toString();
		 	 String daiwe = time.getText().toString();
		 	 boolean invalid=false;
			 if (title1.equals("") || title1 == null)
		 		{
		 			invalid=true;
		 			Toast.makeText(getApplicationContext(),
		 					"Please enter a title ", Toast.LENGTH_SHORT).show();
		 		}
					
					if (title2.equals("") || title2 == null)
					{
						invalid=true;
						Toast.makeText(getApplicationContext(),
								"Please enter a Description ", Toast.LENGTH_SHORT).show();
					}
					if (dai.equals("") || dai == null)
					{
						invalid=true;
						Toast.makeText(getApplicationContext(),
								"Please enter a date ", Toast.LENGTH_SHORT).show();
					}
					if (daiwe.equals("") || daiwe == null)
					{
						Toast.makeText(getApplicationContext(),
								"Please enter a time ", Toast.LENGTH_SHORT).show();
					}
			 else
		 	 { if (!invalid) {
		 		new CheckUser().execute();
			    	}
			
		 		
		 	 }
		}
	}
	
	
	/**
	 * Called from CheckUser's onPostExecute after alarmManager is set. Fields not set here,
	 * such as seconds, keep the values Calendar.getInstance returned at the moment of the call.
	 */
	public void setOneTimeAlarm() {
	    
	    Calendar cg = Calendar.getInstance();
		cg.set(Calendar.DAY_OF_MONTH, dayy);
		cg.set(Calendar.MONTH, monthh);
		cg.set(Calendar.YEAR, yearr);
		cg.set(Calendar.HOUR_OF_DAY, hourr);
		cg.set(Calendar.MINUTE, minutee);
	    // This must come after cg.set. It turns the zero-based month back into one-based for the
	    // "datt" text: a reply "mon" of 7 becomes monthh 6 for the Calendar and 7 again here.
	    monthh++;
		
	    //creating a new intent specifying the broadcast receiver
	    Intent intent = new Intent(this, AlarmReceiver2.class);
		intent.putExtra("name", tit);
		intent.putExtra("datt", dayy +"-"+ monthh +"-"+ yearr);
		intent.putExtra("tim", hourr +":"+ minutee);
		// The current time in milliseconds, cut to an int, serves as both the request code and the
		// "id" extra, so alarms created at different moments get separate PendingIntents instead
		// of replacing each other.
		int nid = (int) System.currentTimeMillis();
		timer = cg.getTimeInMillis();
		String nidd= String.valueOf(nid);
		if (nidd != null && !nidd.equals("") )
	    {        
			if(nidd != null || !nidd.equals("") )
	         {
	        intent.putExtra("id", nidd);
	        
	    //creating a pending intent using the intent
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, nid, intent, PendingIntent.FLAG_ONE_SHOT);
	    
	    //setting a one-time alarm at the event time
	    alarmManager.set(AlarmManager.RTC_WAKEUP, cg.getTimeInMillis(), pendingIntent);
	    
		}}
	displayroast();
	    
	}
	
	
	/**
	 * Opens a fresh form carrying the event day as the int extra "datt" and finishes the current
	 * one, leaving the fields empty for the next event.
	 */
	private void displayroast() {
		
		Intent intenthm = new Intent(this, Eventform_admin.class);
		intenthm.putExtra("datt", dayy);
		startActivity(intenthm); 
		finish();
	}

	/**
	 * monthOfYear is zero-based. Picking day 5 of the third month gives monthOfYear 2, month 3 and
	 * the label "5-3-" followed by the year. The unpadded text still parses with "dd-MM-yyyy",
	 * because numeric fields accept fewer digits.
	 */
	public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int yearSelected, int monthOfYear,
				int dayOfMonth) {
			year = yearSelected;
			month = monthOfYear;
			day = dayOfMonth;
			
			 month++;

			  date.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));

			  dateText = date.getText().toString();
			 SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");
			 try {
					  Date date = simpledateformat.parse(dateText);
					  // "EEE" gives the short weekday name in the default locale, and up to its
					  // first three characters are posted as "daweek". If parsing fails, dayOfWeek1
					  // keeps its earlier value.
					  SimpleDateFormat simpledateformat1 = new SimpleDateFormat("EEE");
					  dayOfWeek = simpledateformat1.format(date);
					  dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));
					 
					 } catch (ParseException e)
					 {
					 e.printStackTrace();
					 }
			
		}
	};

	/**
	 * The label is written as hour, a dash and minute with no zero padding, so 9:05 shows as
	 * "9-5". CheckUser posts that text as "tmm".
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int min) {

			hour = hourOfDay;
			minute = min;
			

			time.setText(new StringBuilder().append(hour).append("-")
					.append(minute));
			
			timersad=  time.getText().toString();

		}
	};

	
	/**
	 * The runnable posts itself again at the start of each run, so it keeps running every
	 * millisecond even when parsing throws. It counts down to midnight at the start of
	 * futureDateText, which CheckUser sets, in the default time zone. A gap of 90,061,000 ms
	 * splits into 1 day, 1 hour, 1 minute and 1 second. Once that moment has passed, the views
	 * keep their last values.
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
					
					Date futureDate = dateFormat.parse(futureDateText);
					Date currentDate = new Date();
					if (!currentDate.after(futureDate)) {
						long diffff = futureDate.getTime()
								- currentDate.getTime();
						
						long days = diffff / (24 * 60 * 60 * 1000);
						diffff -= days * (24 * 60 * 60 * 1000);
						long hours = diffff / (60 * 60 * 1000);
						diffff -= hours * (60 * 60 * 1000);
						long minutes = diffff / (60 * 1000);
						diffff -= minutes * (60 * 1000);
						long seconds = diffff / 1000;
						
						txtTimerDay.setText(""+String.format("%02d", days));
						txtTimerHour.setText("" + String.format("%02d", hours));
						txtTimerMinute.setText(""+ String.format("%02d", minutes));
					   txtTimerSecond.setText(""	+ String.format("%02d", seconds));
						
					}
						
					} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		handler.postDelayed(runnable, 1);
	}
	/**
	 * Hides both the number views and their matching label views of the countdown.
	 */
	public void textViewGone(){
		findViewById(R.id.txtTimerDay).setVisibility(View.GONE);
		findViewById(R.id.txt_TimerDay).setVisibility(View.GONE);
		findViewById(R.id.txtTimerHour).setVisibility(View.GONE);
		findViewById(R.id.txt_TimerHour).setVisibility(View.GONE);
		findViewById(R.id.txtTimerMinute).setVisibility(View.GONE);
		findViewById(R.id.txt_TimerMinute).setVisibility(View.GONE);
		findViewById(R.id.txtTimerSecond).setVisibility(View.GONE);
		findViewById(R.id.txt_TimerSecond).setVisibility(View.GONE);
		
	}
	/**
	 * Only finishes the form; it does not open the calendar screen the back label leads to.
	 */
	public void onBackPressed() {
	       finish();
	      
	   }
	
	
	
	/**
	 * Sends the event to the server off the UI thread, showing a progress dialog before the
	 * request and dismissing it afterwards. Back can cancel the dialog but a touch outside cannot,
	 * and closing the dialog does not stop the request.
	 */
	class CheckUser extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Eventform_admin.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			
			title1 = textt.getText().toString();
			 futureDateText=date.getText().toString();
			 timeText=time.getText().toString();
			 // The picker fields go as strings and are "0" for any picker never used; month is
			 // already one-based here.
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
			 // Parameter names are the server's own, and they do not match their contents: "timr"
			 // carries the month, "dat1" the year and "timr1" the hour.
			 params.add(new BasicNameValuePair("titlem", title1));
			 
			 params.add(new BasicNameValuePair("dat",dayi));
			 params.add(new BasicNameValuePair("timr", monthi));
			 params.add(new BasicNameValuePair("dat1",yeari));
			 params.add(new BasicNameValuePair("timr1", houri));
			 params.add(new BasicNameValuePair("min1", minutei));
			 params.add(new BasicNameValuePair("datii",dayi1));
			 params.add(new BasicNameValuePair("timrii", monthi1));
			 params.add(new BasicNameValuePair("dat1ii",yeari1));
			 params.add(new BasicNameValuePair("timr1ii", houri1));
			 params.add(new BasicNameValuePair("min1ii", minutei1));

			 params.add(new BasicNameValuePair("daweek", dayOfWeek1));
			 params.add(new BasicNameValuePair("dmm", futureDateText));
			 params.add(new BasicNameValuePair("tmm", timeText));
			 params.add(new BasicNameValuePair("dmm1", futureDateText1));
			 params.add(new BasicNameValuePair("tmm1", timeText1));
			 params.add(new BasicNameValuePair("marr", img ));  
			 params.add(new BasicNameValuePair("email", session_email));  
			 params.add(new BasicNameValuePair("rimevent", rimers));
			 params.add(new BasicNameValuePair("unma2", title2));
			 
			 

				JSONObject json = jsonParser.makeHttpRequest(
						url_check_user, "POST", params);
				if (json == null) return null;

				Log.d("Create Response", json.toString());

				try {
					int success = json.getInt(TAG_SUCCESS);

					// getString throws JSONException when a key is missing, so all ten date keys
					// must be present or the catch below skips the alarm. Only the first five are
					// used to schedule it.
					if (success == 1) {
						Log.d("Inside success...", json.toString());
						
						
						tit=json.getString("titleee");
						
						String abv=json.getString("dy");
						String abc=json.getString("mon");
						String rvd=json.getString("yr");
						String tpd=json.getString("hr");
						String ema=json.getString("min");
						String brv=json.getString("dys1");
						String bbc=json.getString("mons1");
						String bvd=json.getString("yrs1");
						String bpd=json.getString("hrs1");
						String bma=json.getString("mins1");
						//to int conversion
						dayy = Integer.parseInt(abv);
						monthh = Integer.parseInt(abc);
						yearr = Integer.parseInt(rvd);
						hourr = Integer.parseInt(tpd);
						minutee = Integer.parseInt(ema);
						// The server month is one-based, while Calendar.MONTH, which
						// setOneTimeAlarm fills from monthh, is zero-based.
						monthh=monthh-1;
						
						 // setOneTimeAlarm relies on alarmManager, so it has to be assigned first.
						 alarmManager=(AlarmManager)getSystemService(Activity.ALARM_SERVICE);
						 return "1";
						
					  }
					else {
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
				

			// A null result tells onPostExecute that no alarm is to be set.
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			
			pDialog.dismiss();
			if (file_url != null) {
				setOneTimeAlarm();
			}

		}
	}	


	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
