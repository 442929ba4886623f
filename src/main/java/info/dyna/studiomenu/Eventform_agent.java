/*
 * Runs a form screen where an agent picks or types an event title, enters a description and picks
 * a date and time, then saves the event to a server and schedules a one-shot alarm for it. The
 * picker listeners write the chosen date and time into shared fields, both as numbers and as view
 * text. The save click checks the inputs and starts CheckUser, which reads those fields, posts
 * them and, if the server reports success, stores the returned date and time. It then calls
 * setOneTimeAlarm, which registers the alarm and restarts this screen. The date picker must run
 * before saving, because it alone sets day, month, year and dayOfWeek1.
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

public class Eventform_agent extends Activity implements View.OnClickListener
{
	/**
	 * Current date and time taken in the constructor; onCreateDialog uses them as the starting
	 * values of both pickers, and nothing shown updates them afterwards.
	 */
	public int mYear;
	public int mMonth;
	public int mDay;
	public int mHour;
	public int mMinute;
	/** This integer will uniquely define the dialog to be used for displaying date picker.*/
	static final int DATE_DIALOG_ID = 0;
	/** This integer will uniquely define the dialog to be used for displaying time picker.*/
	static final int TIME_DIALOG_ID = 1;
	static final int TIME_DIALOG_ID2 = 3;
	static final int DATE_DIALOG_ID1 = 2;
	
	public EditText textt,textt2;
	public int hour,hour1,yearr,hourr;
	public int minute, minute1,minutee;
	public int day,dayy,day1;
	public int month,monthh,month1;
	public int year,year1;
	int abc;
	
	String user_name,rimers,dar,tm,dm,user_name1,user_name2,tm1,dm1,dayOfWeek,dayOfWeek1,timersad;
	String title;
	public String title1,title2;
	private View cell;
	private CheckBox chkAndroid,chkIos,chkWindows;
	private PopupWindow pwindo;
	ProgressDialog pDialog;
	/**
	 * Base address shared by the request URL below.
	 */
	static String IP="https://server.example/app";
	// url that stores a new event
	private static String url_check_user = IP+"/studio/noti.php";
	
	JSONParser jsonParser = new JSONParser();
	
	long timer,timer1;
	/** Callback received when the user "picks" a date in the dialog */
	public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
	{
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
			// The enclosing class is named because the parameter hides the field; the other fields
			// need no prefix.
			Eventform_agent.this.year = year;
			month = monthOfYear;
			day = dayOfMonth;
			// DatePicker months are zero-based, so 1 is added for display: picking 5 March 2024
			// gives monthOfYear 2 and the text "5-3-2024".
			month++;
			date.setText(day+"-"+month+"-"+year);
			dar=date.getText().toString();
			SimpleDateFormat simpledateformat1 = new SimpleDateFormat("dd-MM-yyyy");
			
			
			Date date34;
			try {

				// The dd-MM-yyyy parse also accepts single-digit day and month, so "5-3-2024"
				// parses. If parsing fails, dayOfWeek1 keeps its earlier value, which is null
				// until a parse succeeds.
				date34 = simpledateformat1.parse(dar);
				// EEE gives the abbreviated weekday in the default locale; up to its first three
				// characters are kept and later sent as "daweek".
				SimpleDateFormat simpledateformat = new SimpleDateFormat("EEE");
				dayOfWeek=simpledateformat.format(date34);
				dayOfWeek1=dayOfWeek.substring(0,Math.min(3,dayOfWeek.length()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	
	};
	private TimePickerDialog.OnTimeSetListener mTimeSetListener=new TimePickerDialog.OnTimeSetListener()
	{
		@Override
		public void onTimeSet(TimePicker view, int hour,
							int min) {
			Eventform_agent.this.hour = hour;
			minute = min;
			// The text is hour and minute joined by a dash with no zero padding, so 14:05 shows
			// "14-5". The save check only tests this text for emptiness.
			time.setText(hour+"-"+minute);
			timersad=time.getText().toString();

		}
	};

	
	public TextView time,time1,date,date1;
	public TextView btnSelectTime,btnSelectDate,btnSelectDate1,btnSelectTime1;
	Context viewFullImage=this;
	TextView back,cancel,save,tod;
	SharedPreferences sPref;
	ImageView  imageView,btnClosePopup,btnCreatePopup;

	/**
     * Initializes the picker defaults with the current date and time.
     */
	public Eventform_agent() {
		super();
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
	}
	
	/**
	 * images and names are parallel arrays of nine entries; the index of a strip cell selects both
	 * its picture and the title it writes.
	 */
	private int[] images = new int[]{R.drawable.car,R.drawable.gold,R.drawable.ring,R.drawable.photography,R.drawable.flowersbouquet,R.drawable.mar,R.drawable.cams,R.drawable.flow,R.drawable.mus};
	private String[] names=new String[]{"Car","Gold","Engagement","Photography","FlowersBouquet","Marriage","Camera","flowers","Music"};
	private TextView text,text1,tvEvent;
	private TextView txtTimerDay, txtTimerHour, txtTimerMinute, txtTimerSecond;
	
	private Handler handler;
	private Runnable runnable;
	private LinearLayout mainLayout;


	
	String session_email="",session_type="";
	
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_eventform);


		 // The session values come from the private "REAL" preferences; a missing key yields "",
		 // and session_email is sent as "email" with every request.
		 sPref =getSharedPreferences("REAL", Activity.MODE_PRIVATE);
		 session_type = sPref.getString("SESSION_TYPE", "");
		 session_email = sPref.getString("SESSION_UID", "");
		 // Lifts all thread-policy restrictions, so the policy no longer flags disk or network
		 // work on the calling thread.
		 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		 StrictMode.setThreadPolicy(policy);
		// btnSelectDate and date refer to the same view, as do btnSelectTime and time, so tapping
		// the shown date or time opens its picker.
		btnSelectDate = (TextView) findViewById(R.id.viewDate);
		btnSelectTime = (TextView) findViewById(R.id.viewtime);
		date=(TextView) findViewById(R.id.viewDate);
		time=(TextView) findViewById(R.id.viewtime);

		
		textt=(EditText)findViewById(R.id.editText1);
		textt2=(EditText)findViewById(R.id.desc);
		
		// Countdown views
		txtTimerDay = (TextView) findViewById(R.id.txtTimerDay);
		txtTimerHour = (TextView) findViewById(R.id.txtTimerHour);
		txtTimerMinute = (TextView) findViewById(R.id.txtTimerMinute);
		txtTimerSecond = (TextView) findViewById(R.id.txtTimerSecond);
		getIntent().getStringExtra("day");

		back =(TextView)findViewById(R.id.back4);
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent=new Intent(Eventform_agent.this,MyCalendarActivity_agent.class);
				startActivity(intent);
			}
		});
		cancel =(TextView)findViewById(R.id.textView3);
		cancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Cancel starts a new instance of this screen and finishes the current one, which
				// resets every field.
				Intent intent=new Intent(Eventform_agent.this,Eventform_agent.class);
				startActivity(intent);
				finish();
			}
		});
		tod =(TextView)findViewById(R.id.todo);
		tod.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent=new Intent(Eventform_agent.this,Agent_eventmain.class);
				startActivity(intent);
			}
		});
		
		
		
		mainLayout=(LinearLayout) findViewById(R.id._linearLayout);

		int i=100,j=100;
		// Builds one inflated cell per image and adds it to the strip. Tapping an image copies
		// names[xx] into the title field through the captured index, for example index 2 gives
		// "Engagement".
		for(int index=0; index<images.length; index++)
		{

			cell=getLayoutInflater().inflate(R.layout.cell, null);
			
			ImageView imageView=(ImageView) cell.findViewById(R.id._image);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(i,j);
			final int xx=index;
			final View cellView=cell;
			
			imageView.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View arg0)
				{
					
					text=(TextView) cellView.findViewById(R.id._imageName);
					text.setText(names[xx]);
					user_name1 = text.getText().toString();
					textt.setText(user_name1);
				}
			});

			// Tags run from "Image#1" to "Image#9", one more than the array index.
			imageView.setTag("Image#"+(1+index));

			imageView.setImageResource(images[index]);

			mainLayout.addView(cell);
		}
	

		// Add a click listener to the button for showing the date.
		btnSelectDate.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{

				
				showDialog(DATE_DIALOG_ID);
			
			}
		});
		
		btnSelectTime.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{

				showDialog(TIME_DIALOG_ID);
			}
		});

		save =(TextView)findViewById(R.id.textView2);
		save.setOnClickListener(this);
	
		
	}	
		

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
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
		// Each case starts another screen; most of the helpers below also finish this one, while
		// MainActivity1 keeps it on the back stack.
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
		Intent intent = new Intent(this,MainActivity_agent.class);
		
		startActivity(intent);
	}
	private void book() {
		Intent intent = new Intent(this,Package_lis_agent.class);
		
		startActivity(intent);
		finish();
	}
	private void Erp() {
		Intent intent = new Intent(this,Erp_agent2.class);
		
		startActivity(intent);
		finish();
	}
	private void log2() {
		Intent intent = new Intent(this,MyCalendarActivity_agent.class);
		
		startActivity(intent);
		finish();
	}
	private void Terms_cond() {
		Intent intent = new Intent(this,Terms_cond.class);
		
		startActivity(intent);
		finish();
	}

	private void log() {
		// Logout clears every stored preference, including the session keys read in onCreate. It
		// then opens the login screen with clear-top, finishes this screen and ends the process
		// with System.exit.
		SharedPreferences.Editor	editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(this,LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}

	/** Create a new dialog for the date or time picker */
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		// Only DATE_DIALOG_ID and TIME_DIALOG_ID build a dialog; any other id returns null. The
		// time picker uses 12-hour mode because is24HourView is false.
		switch (id) 
		{
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			
		case TIME_DIALOG_ID:return new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, false);
		
		}
		return null;
	}

	
	@Override
	public void onClick(View v) {
		
		// Title and description are checked as an if/else pair, so only the first failing one
		// shows a toast. The date and time checks run independently, so an empty title and an
		// empty date show two toasts. The task starts only when the time text is non-empty and no
		// earlier check set cancel.
		if(v==save)
		{
			title1=textt.getText().toString();
			title2=textt2.getText().toString();

			user_name=title1+".png";
			String dai= date.getText().toString();
			String daiwe= time.getText().toString();
			
			boolean cancel = false;
			
			if (title1.equals("") || title1==null) 
			{
				
				cancel = true;
				Toast.makeText(getApplicationContext(), "Please enter a title ", Toast.LENGTH_SHORT).show();
								
			}
			else if (title2.equals("") || title2==null) 
			{
				
				cancel = true;
				Toast.makeText(getApplicationContext(), "Please enter a Description ", Toast.LENGTH_SHORT).show();
								
			}
						
			
			if (dai.equals("") || dai==null) 
			{
				
				cancel = true;
				Toast.makeText(getApplicationContext(), "Please enter a date ", Toast.LENGTH_SHORT).show();
								
			}
			if (daiwe.equals("") || daiwe==null) 
			{
				
				
				Toast.makeText(getApplicationContext(), "Please enter a time ", Toast.LENGTH_SHORT).show();
				
								
			}
			else if (!cancel) {
				new CheckUser().execute();	
			}
			
		}	
	}
	/**
	 * The request runs on a background thread between a progress dialog shown in onPreExecute and
	 * dismissed in onPostExecute.
	 */
	class CheckUser extends AsyncTask<String, String, String> {
		 
        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Eventform_agent.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            // The dialog can be closed with the back key but not by touching outside it.
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }
 
        /**
         * Sends the event to the server and schedules its alarm
         * */
        @Override
        protected String doInBackground(String... args) {
        	
        		title1=textt.getText().toString();
    			dm = date.getText().toString();
    			tm = time.getText().toString();
    			
    			// The numeric fields come from the picker listeners and are sent as decimal
    			// strings; month here is already one-based. The second group, day1 through
    			// minute1, has no assignment in this class, so it sends the int default 0.
    			String dat=String.valueOf(day);
    			String timr=String.valueOf(month);
    			String dat1=String.valueOf(year);
    			String timr1=String.valueOf(hour);
    			String min1=String.valueOf(minute);
    			
    			
    			String datii=String.valueOf(day1);
    			String timrii=String.valueOf(month1);
    			String dat1ii=String.valueOf(year1);
    			String timr1ii=String.valueOf(hour1);
    			String min1ii=String.valueOf(minute1);
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("titlem", title1));
                params.add(new BasicNameValuePair("dat", dat));
                params.add(new BasicNameValuePair("timr", timr));
                params.add(new BasicNameValuePair("dat1", dat1));
                params.add(new BasicNameValuePair("timr1", timr1));
                params.add(new BasicNameValuePair("min1", min1));
                params.add(new BasicNameValuePair("datii", datii));
                params.add(new BasicNameValuePair("timrii", timrii));
                params.add(new BasicNameValuePair("dat1ii", dat1ii));
                params.add(new BasicNameValuePair("timr1ii", timr1ii));
                params.add(new BasicNameValuePair("min1ii", min1ii));
                params.add(new BasicNameValuePair("daweek", dayOfWeek1));
                params.add(new BasicNameValuePair("dmm", dm));
                params.add(new BasicNameValuePair("tmm", tm));
                params.add(new BasicNameValuePair("dmm1", dm1));
                params.add(new BasicNameValuePair("tmm1", tm1));
                // user_name is the title with ".png" appended, set in onClick just before the task
                // starts.
                params.add(new BasicNameValuePair("marr", user_name));
                params.add(new BasicNameValuePair("email", session_email));
                params.add(new BasicNameValuePair("rimevent", rimers));
                params.add(new BasicNameValuePair("unma2", title2));
                
                // sending the event data through a POST request
                JSONObject json = jsonParser.makeHttpRequest(url_check_user,"POST", params);
                if (json == null) return null;
                Log.d("Create Response", json.toString());
 
                
                // check json success tag
        		try 
        		{
        			// Checking for SUCCESS TAG
        			int success = json.getInt(TAG_SUCCESS);
        			
        			// Only a success value of 1 schedules an alarm. A missing key or a non-numeric
        			// value throws JSONException, which is caught and reported, so no alarm is set.
        			if (success == 1) 
        			{
        				Log.d("Inside success...", json.toString());
        				
        				tit=json.getString("titleee");
        				
        				String titt2=json.getString("dy");
        				String titt3=json.getString("mon");
        				String titt4=json.getString("yr");
        				String titt5=json.getString("hr");
        				String titt6=json.getString("min");
        				String titt7=json.getString("dys1");
        				String titt8=json.getString("mons1");
        				String titt9=json.getString("yrs1");
        				String titt10=json.getString("hrs1");
        				String titt11=json.getString("mins1");
        				// Integer.parseInt throws NumberFormatException for non-numeric text, and
        				// this try catches only JSONException.
        				dayy=Integer.parseInt(titt2);
        				monthh=Integer.parseInt(titt3);
    					yearr=Integer.parseInt(titt4);
    					hourr=Integer.parseInt(titt5);
    					minutee=Integer.parseInt(titt6);
    					
    					// Calendar months are zero-based
    					monthh=monthh-1;
    	                am=(AlarmManager) getSystemService(ALARM_SERVICE);
    	                return "1";
        			} else {
        				// the server did not store the event
        				Log.d("Inside failed...", json.toString());
        			}
        		}
            	catch (JSONException e) 
            	{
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
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            pDialog.dismiss();
            if (file_url != null) {
                setOneTimeAlarm();
            }
        }
        
	}
	/**
	 * Key of the server's status field in the JSON reply.
	 */
	private static final String TAG_SUCCESS = "success";
	 
	/**
	 * Assigned in doInBackground before onPostExecute calls setOneTimeAlarm, which needs it set.
	 */
	AlarmManager am;
	/**
	 * Event title returned by the server, passed to the alarm as "name".
	 */
	public String tit;
	
	 
	public void setOneTimeAlarm()
	{
		// Starts from the current moment and replaces the date, hour and minute, so the current
		// second and millisecond stay in the trigger time.
		Calendar calDate=Calendar.getInstance();
		calDate.set(Calendar.DAY_OF_MONTH, dayy);
		calDate.set(Calendar.MONTH, monthh);
		calDate.set(Calendar.YEAR, yearr);
		calDate.set(Calendar.HOUR_OF_DAY, hourr);
		calDate.set(Calendar.MINUTE, minutee);
		// Restores the one-based month for the "datt" text: dayy 5, monthh 2, yearr 2024 become
		// "5-3-2024", and hour 9 with minute 5 become "9:5".
		monthh=monthh+1;
		Intent myintent=new Intent(this, AlarmReceiver4.class);
		myintent.putExtra("name", tit);
		myintent.putExtra("datt", dayy+"-"+monthh+"-"+yearr);
		myintent.putExtra("tim", hourr+":"+minutee);
		
		
		// The cast keeps the low 32 bits of the current time. This gives each alarm its own
		// request code, so a new PendingIntent does not replace one made earlier.
		int nid = (int) System.currentTimeMillis();
        timer=calDate.getTimeInMillis();
        String nidd = String.valueOf(nid);
        if(nidd!=null && !nidd.equals("") && (nidd!=null || !nidd.equals("")))
        {
        	myintent.putExtra("id", nidd);
        
        // FLAG_ONE_SHOT makes the PendingIntent usable once, and RTC_WAKEUP fires at that
        // wall-clock time even if the device is asleep.
        PendingIntent pendingintent =PendingIntent.getBroadcast(this, nid, myintent, PendingIntent.FLAG_ONE_SHOT);
        am.set(AlarmManager.RTC_WAKEUP, calDate.getTimeInMillis(), pendingintent);
		
        }
    	displayroast();
	}
	private void displayroast() {
		// Starts a new copy of this screen with "datt" set to the integer day and finishes the
		// current copy, which clears the form.
		Intent intenthm=new Intent(Eventform_agent.this,Eventform_agent.class);
		intenthm.putExtra("datt",dayy);
		startActivity(intenthm);
		finish();
		
	}

	/**
	 * Builds a runnable that schedules itself again 1 ms later before doing its work, so it keeps
	 * repeating until the handler's callbacks are removed.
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
					// dm is the date text in dd-MM-yyyy form, so the target is midnight at the
					// start of that day in the local time zone.
					Date futureDate = dateFormat.parse(dm);
					Date currentDate = new Date();
					// When that moment has passed, the countdown views keep their last values.
					if (!currentDate.after(futureDate)) {
						long diff = futureDate.getTime()
								- currentDate.getTime();
						// Splits the remaining milliseconds into whole days, hours, minutes and
						// seconds. For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1
						// second.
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
	 * Hides both the value views and their txt_ label views of the countdown.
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
