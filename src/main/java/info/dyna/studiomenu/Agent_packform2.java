/*
 * Collects an event booking for a package: the screen loads package names into a spinner, lets the
 * user pick two dates and two times, and posts them to a server script together with customer
 * details received from the launching intent. onStart runs BackTask, which fetches the package
 * list over HTTP and swaps it into the spinner's backing list on the UI thread. Four picker
 * dialogs write the chosen day, month, year, hour and minute into fields and into formatted
 * strings that the submit task reads later. Pressing submit checks the first date, first time,
 * package and city, draws a random id, and runs CreateNewUser, which sends everything and, when
 * the server returns a success flag of 1, opens the timings screen with that id. Both tasks share
 * one progress dialog field.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Agent_packform2 extends Activity implements OnClickListener {

	/**
	 * Shared by BackTask and CreateNewUser; each task replaces it in onPreExecute and dismisses it
	 * in onPostExecute, and onDestroy dismisses whatever is still showing.
	 */
	private ProgressDialog pDialog;
	
	private EditText aid;
	private EditText name;
	private Button mSubmit;
	private EditText email;
	private EditText password;
	private EditText cpassword;
	private EditText mobno;
	String user_name;
	String user_name1;
	String user_name2;
	private EditText pin;
	private EditText landno;
	private EditText house;
	private EditText city;
	private TextView mCancel;
	private EditText str1;
	private EditText str2;
    Spinner sp;
	String session_type,session_email;

	
	/**
	 * Ids passed to showDialog and matched in onCreateDialog; the first date/time pair fills the
	 * date and time views, and the second pair (ids 2 and 3) fills date1 and time1.
	 */
	static final int 	DATE_DIALOG_ID		= 0;
	static final int 	TIME_DIALOG_ID		= 1;
	static final int 	DATE_DIALOG_ID1		= 2;
	static final int 	TIME_DIALOG_ID2		= 3;
	/**
	 * The two script urls below are built from this value when the class loads, so assigning IP
	 * later does not change them.
	 */
	static String IP="https://server.example/app";
	public TextView btnSelectDate;
	public TextView btnSelectTime;
	public TextView btnSelectDate1;
	public TextView btnSelectTime1;
	public TextView date;
	public TextView date1;
	
	/**
	 * Filled by mDateSetListener; month is stored already incremented into the 1-12 range.
	 */
	public int year;
	public int month;
	public int day;
	public int yearr;
	public int monthh;
	public int dayy;
	
	/**
	 * The same values for the second date, set by mDateSetListener1, with month1 also in 1-12.
	 */
	public int year1;
	public int month1;
	public int day1;
	
	/**
	 * Starting values shown by every picker dialog, set once to the current date and time in the
	 * constructor.
	 */
	public int mYear;
	public int mMonth;
	public int mDay;
	public int hourr;	
	public int minutee;
    /**
     * Set by mTimeSetListener in 24-hour form (0-23) from the picker.
     */
    public int hour;
	public int minute;
	
public int hour1;
	
	public int minute1;
/**
 * Backing list of the spinner adapter; BackTask replaces its contents and then notifies the
 * adapter, so the spinner reads this same list object throughout.
 */
ArrayList<String> listItems=new ArrayList<String>();
	ArrayAdapter<String> adapter;
	SharedPreferences sPref;
	public TextView time;
	public TextView time1;
	public EditText hall,cit,place;
	String sname,semail,shouse,sstr1,sstr2,scity,spin,slandno,smobno,text;
	/**
	 * output and output1 hold the picked times as zero-padded HH-mm; the *Text fields are written
	 * in onClick and written again in CreateNewUser before sending.
	 */
	String output,output1,timeText,dateText,cityText,pendingText,profileText,timeText1,dateText1,hallName,placeName,eventText,typeText,messageText,statusText,phoneText;
	// random id sent with the booking and passed on to the timings screen
	String pickedId;
 JSONParser jParser = new JSONParser();
	
	// url to create a new booking
	private static String url_create_product = IP+"/studio/e_serv_new.php";
	// url to get all packages list
	private static String url_all_properties = IP+"/studio/spanfspin.php";
	Context context;
	
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
// JSON parser class
		JSONParser jsonParser = new JSONParser();
		
		
		// packages JSONArray
		JSONArray users = null;
		/**
		 * packName holds only the last package name read in BackTask's loop; formid and extra come
		 * from the launching intent and are sent as "idees" and "titlem".
		 */
		String packName,extra,formid;
		/**
		 * Takes the clock reading when the activity object is created, so the pickers open at that
		 * moment's date and time even if the screen stays open for a long time.
		 */
		public Agent_packform2(){
		    final Calendar c = Calendar.getInstance();
		    mYear = c.get(Calendar.YEAR);
		    mMonth = c.get(Calendar.MONTH);
		    mDay = c.get(Calendar.DAY_OF_MONTH);
		    mHour = c.get(Calendar.HOUR_OF_DAY);
		    mMinute = c.get(Calendar.MINUTE);
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.user_packform2);
			// Permits every operation on the main thread, so StrictMode does not flag disk or
			// network access made there.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	        context = this;
	        // Reads session data stored at login; SESSION_UID is later sent as the second "email"
	        // parameter. A missing key reads as an empty string.
	        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		      session_type=sPref.getString("SESSION_TYPE", "");
		      session_email=sPref.getString("SESSION_UID", "");
		      
		      // The launching intent must carry an extras bundle; getExtras() returns null
		      // otherwise and these calls throw. A missing key only yields null.
		      formid = getIntent().getExtras().getString("LAFERAS");
		      extra = getIntent().getExtras().getString("USERSS");
		      sname = getIntent().getExtras().getString("LAFERAS1");
		      semail = getIntent().getExtras().getString("USERSS2");
		      shouse = getIntent().getExtras().getString("LAFERAS3");
		      sstr1 = getIntent().getExtras().getString("USERSS4");
		      sstr2 = getIntent().getExtras().getString("LAFERAS5");
		      scity = getIntent().getExtras().getString("USERSS6");
		      spin = getIntent().getExtras().getString("LAFERAS7");
		      slandno = getIntent().getExtras().getString("USERSS8");
		      smobno = getIntent().getExtras().getString("USERSS9");
		     
		      
		
			
			hall=(EditText)findViewById(R.id.hall);
			cit=(EditText)findViewById(R.id.city);
			place=(EditText)findViewById(R.id.place);
			
			// The same view ids are looked up twice, so btnSelectDate and date are one view:
			// tapping it opens the picker, and the picker writes its result back into it.
			btnSelectDate	=  (TextView)findViewById(R.id.viewDaters);
			btnSelectTime 	= (TextView)findViewById(R.id.viewtimers);
			btnSelectDate1	=  (TextView)findViewById(R.id.viewDaters1);
			btnSelectTime1 	= (TextView)findViewById(R.id.timers1);
			
			date = (TextView)findViewById(R.id.viewDaters);
			date1 = (TextView)findViewById(R.id.viewDaters1);
			time = (TextView)findViewById(R.id.viewtimers);
			time1 = (TextView)findViewById(R.id.timers1);
			sp=(Spinner) findViewById(R.id.spinner);
			// Rows use spinner_layout with the text placed in its txt view; the adapter reads
			// listItems directly.
			adapter=new ArrayAdapter<String>(this, R.layout.spinner_layout,R.id.txt, listItems);
			sp.setAdapter(adapter);
			// showDialog builds each dialog once through onCreateDialog and reuses it on later
			// taps.
			btnSelectDate.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					showDialog(DATE_DIALOG_ID);
				} 
			});
			 
			btnSelectTime.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					showDialog(TIME_DIALOG_ID); 
				} 
			});
		
			btnSelectDate1.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					showDialog(DATE_DIALOG_ID1);
				} 
			});
			 
			btnSelectTime1.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					showDialog(TIME_DIALOG_ID2);
				} 
			});
		
			mSubmit = (Button) findViewById(R.id.submit);
			// Only the submit button uses the activity's own onClick; the pickers have their own
			// listeners.
			mSubmit.setOnClickListener(this);	
		}
		@Override
		public void onStart() 
		{
		
			super.onStart();
			// A new task is made each time because an AsyncTask can run only once; running it in
			// onStart reloads the list whenever the screen becomes visible again.
			BackTask bt = new BackTask();
			bt.execute();
		}
		@Override
	    public boolean onCreateOptionsMenu(Menu menu)
	    {
			getMenuInflater().inflate(R.menu.main, menu);
			return super.onCreateOptionsMenu(menu);
		}
		@Override
		  public boolean onOptionsItemSelected(MenuItem item)
		  {
			
		    // Each navigation case starts another screen and finishes this one, so pressing back
		    // does not return here.
		    switch(item.getItemId())
		    {
		    case R.id.hom:
		    	MainActivity1();
		      return true;
		      
		    case R.id.home:
		   
		      // The item is consumed without any action.
		      return true;
		      
		    case R.id.see:
		    	book();
			      return true;
			      
		    case R.id.log2asdf:
		    	openErp();
			      return true;
			    
		    case R.id.profile:
		    	log2();
			      return true;
			    
		    case R.id.term:
		    	Terms_cond();
			      return true;
		    // This case has no return, so after log() runs, control falls into default.
		    case R.id.log:
		    	log();
		    
		      default:
		      return super.onOptionsItemSelected(item);
		    }
		    
		   
		  }
		  private void MainActivity1() {
				Intent j = new Intent(this,MainActivity_agent.class);
				startActivity(j);
				finish();
		    }
		  private void book() {
				Intent intent = new Intent(this,Package_lis_agent.class);
				startActivity(intent);
				finish();
		    }
		  private void openErp() {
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
			  // Clearing the whole preference file removes the session type and id, so later
			  // screens see no logged-in user; commit writes synchronously, before the exit below.
			  Editor editor=sPref.edit();
		      editor.clear();
				editor.commit();
				
				Intent intent = new Intent(Agent_packform2.this, LoginActivity.class);
				// CLEAR_TOP removes the activities above LoginActivity if it is already in the
				// task.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(intent);
			    finish();
		 		// Ends the whole process right after starting the login screen.
		 		System.exit(0);
		 		
		 	}
		
		private TimePickerDialog.OnTimeSetListener mTimeSetListener =
	            new TimePickerDialog.OnTimeSetListener() {
	        // hourOfDay arrives as 0-23 even though the dialog shows 12-hour time. Example: 9:05
	        // gives the text "9-5", and parsing with HH-mm and formatting again stores "09-05" in
	        // output.
	        public void onTimeSet(TimePicker view, int hourOfDay, int min) {
	        	hour = hourOfDay;
	            minute = min;
	            time.setText(hour+"-"+minute);
	            
	            String timer = time.getText().toString();
				SimpleDateFormat sdf = new SimpleDateFormat("HH-mm");
				Date date=null;
				try {
					date = new SimpleDateFormat("HH-mm").parse(timer);
					// If parsing fails, output keeps its previous value, which may be null.
					output = sdf.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
	        }
	    };
	    public int mHour;
	    public int mMinute;
		// the callback received when the user "sets" the date in the dialog
		 public DatePickerDialog.OnDateSetListener mDateSetListener =
		            new DatePickerDialog.OnDateSetListener() {
		                // monthOfYear is zero-based, hence the increment before display. Example:
		                // day 5 with monthOfYear 2 becomes month 3 and the text "5-3-" followed by
		                // the year.
		                public void onDateSet(DatePicker view, int yearSelected, 
		                                      int monthOfYear, int dayOfMonth) {
		                	
		                    year = yearSelected;
		                    month = monthOfYear;
		                    day = dayOfMonth;
		                    month++;
		                    date.setText(day+"-"+month+"-"+year);
		                    		String dar = date.getText().toString();
		                    		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");	               		
		                    		try {
		                    			Date datte = sdf.parse(dar);
		                    			SimpleDateFormat simpledateformat = new SimpleDateFormat("EEE");
		                    			// EEE gives the abbreviated weekday name in the default
		                    			// locale; the substring keeps at most three characters,
		                    			// and the result is sent as "daweek".
		                    			dayOfWeek = simpledateformat.format(datte);
		                    			dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));

		                    		} catch (ParseException e) {

		                    			e.printStackTrace();

		                    		}

		                    		String dar1 = date.getText().toString();
		                    		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
		                    		
		                    		try {
		                    		
		                    			// Parsing and formatting again zero-pads the text, so
		                    			// "5-3-" plus the year becomes "05-03-" plus the year in
		                    			// dayt, which is sent as "dat".
		                    			dayt = sdf1.format(new SimpleDateFormat("dd-MM-yyyy").parse(dar1));
		                    			
		                    		} catch (ParseException e) {
		                    			e.printStackTrace();
		                    		}	
		                }
		            };
		    /**
		     * Zero-padded dd-MM-yyyy forms of the two picked dates; each stays null until its
		     * picker has been used.
		     */
		    String dayt,dayt1;
		            private TimePickerDialog.OnTimeSetListener mTimeSetListener1 =
		    	            new TimePickerDialog.OnTimeSetListener() {
		    	        // Mirrors mTimeSetListener for the second time: "14-7" becomes "14-07" in
		    	        // output1, which is sent as "tims1".
		    	        public void onTimeSet(TimePicker view, int hourOfDay, int min) {
		    	        	hour1 = hourOfDay;
		    	            minute1 = min;
		    	            time1.setText(hour1+"-"+minute1);
		    	            
		    	            String timer1 = time1.getText().toString();
		    				SimpleDateFormat sdf1 = new SimpleDateFormat("HH-mm");
		    				Date date1=null;
		    				try {
		    					date1 = new SimpleDateFormat("HH-mm").parse(timer1);
		    					output1 = sdf1.format(date1);
		    				} catch (ParseException e) {
		    					e.printStackTrace();
		    				}
		    	        }
		    	    };
		    	 // the callback received when the user "sets" the second date in the dialog
		    	 private DatePickerDialog.OnDateSetListener mDateSetListener1 =
		    	            new DatePickerDialog.OnDateSetListener() {
		    	                public void onDateSet(DatePicker view, int yearSelected, 
		    	                                      int monthOfYear, int dayOfMonth) {
		    	                	
		    	                    // Unlike the first date listener, this one derives no weekday;
		    	                    // it fills only dayt1.
		    	                    year1 = yearSelected;
		    	                    month1 = monthOfYear;
		    	                    day1 = dayOfMonth;
		    	                    month1++;
		    	                    date1.setText(day1+"-"+month1+"-"+year1);
			                    		String dar2 = date1.getText().toString();
			                    		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
			                    		try {
			                    		
			                    			dayt1 = sdf1.format(new SimpleDateFormat("dd-MM-yyyy").parse(dar2));
			                    			
			                    		} catch (ParseException e) {
			                    			e.printStackTrace();
			                    		}
			                    
			                }
			            };
			            /**
			             * dayOfWeek1 is the first date's weekday, capped at three characters.
			             */
			            String dayOfWeek,dayOfWeek1;
		    	/**
		    	 * Create a new dialog for the date and time pickers
		    	 */
		    	
		    	@Override
	    		protected Dialog onCreateDialog(int id) {
	    			
	    			// Both date pickers open at the constructor's date and both time pickers at
	    			// its time, in 12-hour display; an unknown id yields null.
	    			switch (id) 
	    			{
	    			case DATE_DIALOG_ID:
	    				return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	    			case TIME_DIALOG_ID:
		    			return new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, false);
	    			
	    			case DATE_DIALOG_ID1:
	    				return new DatePickerDialog(this, mDateSetListener1, mYear, mMonth, mDay);
	    				
	    			case TIME_DIALOG_ID2:
	      			   return new TimePickerDialog(this,
	      					mTimeSetListener1, mHour, mMinute, false);
	    			}
	    			return null;
	    		}			

	@Override
	public void onClick(View v) {

		
		
		// Only the first date, first time, event and city are checked; the second date and time
		// may still be empty.
		if (v == mSubmit) {
			
			
			
		    dateText = date.getText().toString();
		    timeText = time.getText().toString();
		    cityText = cit.getText().toString();
			// getSelectedItem is null while the list is empty, and that case counts as no event
			// chosen.
			text=sp.getSelectedItem()==null?"":sp.getSelectedItem().toString();
		    boolean flag=false;
					if(dateText.equals("")||dateText==null)
					{
						flag=true;
						Toast.makeText(getApplicationContext(), "Please enter a Date ", Toast.LENGTH_SHORT).show();
					}
					if(timeText.equals("")||timeText==null)
					{
						flag=true;
						Toast.makeText(getApplicationContext(), "Please enter a time ", Toast.LENGTH_SHORT).show();
					}
if(text.equals("")||text==null)
{
	flag=true;
	Toast.makeText(getApplicationContext(), "Please Select an Event ", Toast.LENGTH_SHORT).show();
}
					
					// An empty city shows its own message and blocks submission through the else
					// branch instead of through flag.
					if(cityText.equals("")||cityText==null)
					{
						
						Toast.makeText(getApplicationContext(), "Please Enter a City ", Toast.LENGTH_SHORT).show();
					}
					else 
					{
						
					// flag gathers all the earlier failures, so each missing field gets its own
					// toast before the form is rejected.
					if(flag==false)
					{
						// random id between 1 and Integer.MAX_VALUE, as the user's form draws it
						int pickedNumber = new Random().nextInt(Integer.MAX_VALUE) + 1;
						pickedId = String.valueOf(pickedNumber);
					
						// pickedId must be set before the task starts, because doInBackground
						// sends it as "raabc" and onPostExecute passes it on.
						new CreateNewUser().execute();
		    
					}
					}
			
			}
		
			
}

		
	

	/**
	 * Background Async Task that submits the booking form
	 * */
	class CreateNewUser extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Overwrites the shared pDialog; back can cancel it but a touch outside cannot, and
			// cancelling only hides the dialog while the request keeps running.
			pDialog = new ProgressDialog(Agent_packform2.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		/**
		 * Sending the booking
		 * */
		
		protected String doInBackground(String... args) {

			
			// onClick starts this task only when a selection exists, so the item is not null here.
			text=sp.getSelectedItem().toString();
			
			// The formatted strings from the pickers replace the raw view text read in onClick, so
			// the server receives zero-padded "dat" and "tims" values.
			dateText = dayt;
		    timeText = output;
		 
		    dateText1 = dayt1;
		    timeText1 = output1;
		    
		    cityText = cit.getText().toString();
		    hallName = hall.getText().toString();
			placeName = place.getText().toString();
			// The raw numbers are also sent one by one: day as "datse", month (1-12) as "timr",
			// year as "dat1se", hour as "timr1" and minute as "min1", and the second date and time
			// go the same way under names ending in ii.
			String dayi=String.valueOf(day);
	        String monthi=String.valueOf(month);
	        String yeari=String.valueOf(year);
	    	String houri=String.valueOf(hour);
			String minutei=String.valueOf(minute);
			String dayi1=String.valueOf(day1);
	        String monthi1=String.valueOf(month1);
	        String yeari1=String.valueOf(year1);
	    	String houri1=String.valueOf(hour1);
			String minutei1=String.valueOf(minute1);
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Customer details from the intent are sent as received, in the order listed here.
			params.add(new BasicNameValuePair("titlem",extra));
			params.add(new BasicNameValuePair("idees",formid));
			params.add(new BasicNameValuePair("name",sname));
			params.add(new BasicNameValuePair("email",semail));
			params.add(new BasicNameValuePair("hou",shouse));
			params.add(new BasicNameValuePair("stret1",sstr1));
			params.add(new BasicNameValuePair("stret2",sstr2));
			params.add(new BasicNameValuePair("cit",scity));
			params.add(new BasicNameValuePair("pino",spin));
			params.add(new BasicNameValuePair("lanphn",slandno));
			params.add(new BasicNameValuePair("mobph",smobno));
			params.add(new BasicNameValuePair("title",text));
			params.add(new BasicNameValuePair("datse",dayi));
			params.add(new BasicNameValuePair("timr",monthi));
			params.add(new BasicNameValuePair("dat1se",yeari));
			params.add(new BasicNameValuePair("timr1",houri));
			params.add(new BasicNameValuePair("min1",minutei));
		    params.add(new BasicNameValuePair("datii",dayi1));
			params.add(new BasicNameValuePair("timrii",monthi1));
			params.add(new BasicNameValuePair("dat1ii",yeari1));
			params.add(new BasicNameValuePair("timr1ii",houri1));
			params.add(new BasicNameValuePair("min1ii",minutei1));
			params.add(new BasicNameValuePair("daweek",dayOfWeek1));
			// A second "email" pair carries the session id from preferences, after the customer's
			// own email.
			params.add(new BasicNameValuePair("email", session_email));
		    params.add(new BasicNameValuePair("bhall", hallName));		
		    params.add(new BasicNameValuePair("bplace", placeName));
		    params.add(new BasicNameValuePair("bcity", cityText));		
		    params.add(new BasicNameValuePair("tims", timeText));
		    params.add(new BasicNameValuePair("tims1", timeText1));
		    params.add(new BasicNameValuePair("dat", dateText));
		    params.add(new BasicNameValuePair("dat1", dateText1));
		    params.add(new BasicNameValuePair("raabc", pickedId));
			// getting JSON Object
			// the create url accepts POST method
			JSONObject json = jsonParser.makeHttpRequest(url_create_product,
					"POST", params);
			if (json == null) return null;
			
			// check log cat for response
			Log.d("Create Response", json.toString());

			// check for success tag
			try {
				// getInt throws JSONException when "success" is absent, and that path ends in the
				// null return.
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					Log.d("Inside success...", json.toString());
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getApplicationContext(), "Inserted Successfully",Toast.LENGTH_LONG).show();			
						}
					});
					// This tag is the only non-null result, and it is what onPostExecute checks.
					return TAG_SUCCESS;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
			private void setError(String message) {
			
		}

			// does nothing, so the runnable passed here is never run
			private void runOnUiThread(Runnable runnable) {
			
		}

			/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
			// Non-null only when the server answered with success 1; the timings screen receives
			// the random id under the key USERSS. This activity is not finished, so pressing back
			// returns here.
			if (file_url != null) {
				Intent inb = new Intent(getApplicationContext(), Agent_eventimings.class);
				inb.putExtra("USERSS",pickedId);
				startActivity(inb);
				Toast.makeText(getApplicationContext(), "Inserted Successfully", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "Could not insert, please try again", Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Loads package names for the spinner; the names are gathered in the task's own list, so the
	 * background thread never touches the adapter's list.
	 */
	class BackTask extends AsyncTask<String, String, String>
		
	{
		ArrayList<String> list = new ArrayList<String>();
		protected void onPreExecute()
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(Agent_packform2.this);
			pDialog.setMessage("Loading.....");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the dialog stays until onPostExecute or onDestroy dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String...args)
		{
			// Reloads session_email from preferences; the request itself carries no parameters.
			session_email=sPref.getString("SESSION_UID", "");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			// With no response the task returns early, and onPostExecute then empties the spinner.
			if (json == null) return null;

			// Check your log cat for JSON response
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any success value other than 1 leaves the list empty. A missing "packname"
				// throws and stops the loop, keeping the names already read.
				if (success == 1) {
					// packages found
					users = json.getJSONArray(TAG_PRO);

					// looping through all packages
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						
						packName=c.getString("packname");
					   list.add(packName);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Inside BackTask this is the activity's runOnUiThread, so the toast is shown.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
					}
				});

			}
			return null;
		}
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all packages
			pDialog.dismiss();
			// Replacing the contents instead of appending them stops repeated onStart runs from
			// duplicating entries.
			listItems.clear();
			listItems.addAll(list);
			adapter.notifyDataSetChanged();

		}
	}
	@Override
	public void onBackPressed() 
	 {
	  // super finishes this activity; the package list screen then starts with CLEAR_TOP, which
	  // removes anything above it.
	  super.onBackPressed();       
	  Intent i=new Intent(this,Package_lis_agent.class);
	  i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  startActivity(i);
	  finish();
		
	 }

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that a task left open, so the activity does not leak its window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
