/*
 * Runs a screen where the user enters an event title and description, picks a date and a time in
 * dialogs, and saves the event. Tapping one of the image cells copies that cell's label into the
 * title. On save, the fields are validated and the CheckUser task POSTs the form values and the
 * session email to a PHP endpoint. On a success reply it stores the returned date and time and
 * obtains the AlarmManager, then setOneTimeAlarm schedules a broadcast to AlarmReceiver3 and
 * restarts the screen. The picker listeners write the day, month, year, hour and minute fields and
 * the date and time text views, and the task later reads them. The options menu navigates to other
 * screens or logs out.
 */
package info.dyna.studiomenu;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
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
 * Activity that also serves as the click listener for the save view, so onClick checks which view
 * was tapped.
 */
@SuppressLint("SimpleDateFormat")
public class Eventform_user extends Activity implements OnClickListener {
	 public TextView btnSelectDate,btnSelectTime,btnSelectDate1,btnSelectTime1;
	 private CheckBox chkAndroid,chkIos,chkWindows;
	 SharedPreferences sPref;
	 /**
	  * Filled in onCreate from the "REAL" preferences, or empty strings when the keys are absent;
	  * the email is sent with every saved event.
	  */
	 String session_email="",session_type="";
	 long timer,timer1;
	 public String title1,title2,tit;
	 String title,user_name,user_name1,user_name2,tm,dm,dar,dm1,tm1;
	 ImageView btnClosePopup,btnCreatePopup;
	 private TextView tvEvent;
	 private  PopupWindow pwindo;
	 
	 
	 
	/**
	 * IDs passed to showDialog; onCreateDialog builds a date picker for DATE_DIALOG_ID and a time
	 * picker for TIME_DIALOG_ID, and returns null for any other id.
	 */
	static final int DATE_DIALOG_ID = 0, TIME_DIALOG_ID = 1; 
	static final int DATE_DIALOG_ID1 = 2, TIME_DIALOG_ID2 = 3; 
	private Handler handler;
	 String dayOfWeek,dayOfWeek1;
		
		JSONParser jsonParser = new JSONParser();
		
		
		 ProgressDialog pDialog;
		
		 AlarmManager am;
		 int abc;
		 private TextView txtTimerDay,txtTimerHour, txtTimerMinute, txtTimerSecond;
		
		 private Runnable runnable;
		 public TextView date,date1;
			public TextView time,time1;
			String timersad,rimers;
			private TextView text;public int year1,month1,day1,hour1,minute1;
			private TextView text1;
			 static String IP = "https://backend.example/events";
			   /**
			    * Endpoint that receives the event form in CheckUser.
			    */
			   private static String url_check_user = IP+"/studio/noti.php";
      private static final String TAG_SUCCESS = "success";
			private View cell;
			private LinearLayout mainLayout;
			
					/**
					 * Parallel to names: the cell built for images[i] shows and copies names[i],
					 * so both arrays must keep the same order and names must be at least as long
					 * as images.
					 */
					private int[] images=new int[]{R.drawable.car,R.drawable.gold,
							R.drawable.ring,R.drawable.photography,
							R.drawable.flowersbouquet,R.drawable.mar,R.drawable.cams,R.drawable.flow,R.drawable.mus};
					private String[] names=new String[]{"Car","Gold","Engagement",
							"Photography","FlowersBouquet","Marriage","Camera","flowers","Music"};
			
					 ImageView imageView;
			Context viewFullImage=this;
		/**
		 * yearr to minutee hold the server-returned alarm time, with monthh zero-based while the
		 * Calendar is built; hour, minute, month, year and day hold the picker choice, with month
		 * one-based.
		 */
		public int  yearr,monthh,dayy,hourr,minutee,hour,minute,month,year,day; 
		public EditText textt,textt2;
		 TextView back,save,cancel,tod;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_eventform);
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email= sPref.getString("SESSION_UID", "");
		// Permits every operation on the main thread, so StrictMode does not flag disk or network
		// calls made from it.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
		

	        // btnSelectDate and date refer to the same view, as do btnSelectTime and time, so the
	        // picker listeners write into the views that open them.
	        btnSelectDate = (TextView) findViewById(R.id.viewDate);
	        btnSelectTime=(TextView)findViewById(R.id.viewtime);
	        date=(TextView)findViewById(R.id.viewDate);  
	        time=(TextView)findViewById(R.id.viewtime);  
	        textt=(EditText)findViewById(R.id.editText1);
	        textt2=(EditText)findViewById(R.id.desc);
	        
	        txtTimerDay = (TextView) findViewById(R.id.txtTimerDay);
	        txtTimerHour = (TextView) findViewById(R.id.txtTimerHour);
	        txtTimerMinute =(TextView) findViewById(R.id.txtTimerMinute);
	        txtTimerSecond = (TextView) findViewById(R.id.txtTimerSecond);
	   	        
	     
	        
			getIntent().getStringExtra("day");
	        back=(TextView)findViewById(R.id.back4);
	        back.setOnClickListener(new OnClickListener() {	
	        	
	        	@Override
	        	public void onClick(View v) {	
	        	Intent i = new Intent(Eventform_user.this, MyCalendarActivity_user.class);
	    		
	    		startActivity(i);
	        	}
	               });
	        
	        // Cancel starts a new instance of this screen and finishes the current one, which
	        // leaves an empty form.
	        cancel=(TextView)findViewById(R.id.textView3);
	        cancel.setOnClickListener(new OnClickListener() {	
	        	
	        	@Override
	        	public void onClick(View v) {
	        		Intent i = new Intent(Eventform_user.this, Eventform_user.class);
	        		startActivity(i);
	        		finish();
	        	}
	               });
	        
			tod = (TextView) findViewById(R.id.todo);
			tod.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(Eventform_user.this,
							User_eventmain.class);
					startActivity(i);
				}
				
			});
	        mainLayout=(LinearLayout)findViewById(R.id._linearLayout);
			
			int width=100,height=100;
			// Inflates one cell per image; the final copies i and cellView make each click
			// listener use its own index and its own label view.
			for(int j=0;j<images.length;j++){
				final int i=j;
				cell=getLayoutInflater().inflate(R.layout.cell, null);
				ImageView imageView1=(ImageView) cell.findViewById(R.id._image);
				final View cellView = cell;
				new LinearLayout.LayoutParams(width,height);
												
				imageView1.setOnClickListener(new OnClickListener() {
							@SuppressLint("ResourceAsColor") @Override
							public void onClick(View v) {
								// For example, tapping the fourth cell shows "Photography" under
								// it and puts "Photography" in the title, which save later sends
								// as "Photography.png".
								text=(TextView) cellView.findViewById(R.id._imageName);
								text.setText(names[i]);
								user_name1=text.getText().toString();
							
							   textt.setText(user_name1);
								
									
								
								
							}
						});
				
				
				// Tags run from "Image#1" to "Image#9" because j is zero-based.
				imageView1.setTag("Image#"+(j+1));
				imageView1.setImageResource(images[j]);
				mainLayout.addView(cell);
			}

        btnSelectDate.setOnClickListener(new OnClickListener() {	
        	
        	@Override
        	public void onClick(View v) {	
        		 // showDialog goes through onCreateDialog with this id, and the Activity reuses
        		 // the managed dialog on later taps.
        		 showDialog(DATE_DIALOG_ID);
        	}
               });
        btnSelectTime.setOnClickListener(new OnClickListener() {	
        	
        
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
	        getMenuInflater().inflate(R.menu.main, menu);
	          return super.onCreateOptionsMenu(menu);
	    }

	  /** * Handling menu item select events */ 
	    @Override   
	    public boolean onOptionsItemSelected(MenuItem item) { 
	        // Each branch handles its item and returns true, except the logout branch, which
	        // clears the session before the super call.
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
	        case R.id.log: 
	            
	        	log();
	        	return super.onOptionsItemSelected(item); 
	        case R.id.term: 
		       
	        	Terms_cond();
	        	return true; 
		      
	        default: 
	      return super.onOptionsItemSelected(item); 
	        } 
	    }
	    private void MainActivity1() {
			Intent i = new Intent(this,
					MainActivity_user.class);
			startActivity(i);
		}
	    private void book() {
			Intent i = new Intent(this,
					Package_lis_user.class);
			startActivity(i);
			finish();
		}
	    private void Erp() {
			Intent i = new Intent(this,
					Erp_user2.class);
			startActivity(i);
			finish();
		}
	    private void log2() {
			Intent i = new Intent(this,
					MyCalendarActivity_user.class);
			startActivity(i);
			finish();
		}
	    private void Terms_cond() {
			Intent i = new Intent(this, Terms_cond.class);
			startActivity(i);
			finish();
		}
	    
		// Log out from session
		private void log() {
			SharedPreferences.Editor editor = sPref.edit();
		    
			editor.clear();
			editor.commit(); // commit changes
			Intent gotologin = new Intent(Eventform_user.this, LoginActivity.class);
			gotologin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(gotologin);
		    finish();
		    System.exit(0);
			    
			
				}
		

		    /**
		     * Reads the current date and time once, when the instance is created; these values are
		     * the starting selection of both pickers.
		     */
		    public Eventform_user(){
		    	 Calendar c = Calendar.getInstance(); 
				    mYear = c.get(Calendar.YEAR); 
				    mMonth = c.get(Calendar.MONTH); 
				    mDay = c.get(Calendar.DAY_OF_MONTH);
				    mHour = c.get(Calendar.HOUR_OF_DAY);
					mMinute = c.get(Calendar.MINUTE); 
		 
		  }
		    public int mYear;
			public int mMonth; 
			public int mDay; 
			public int mHour; 
			public int mMinute;
		/**
		 * Called by showDialog the first time an id is shown; the time picker is created with a
		 * 12-hour display, but it still reports hourOfDay from 0 to 23.
		 */
		@Override
		protected Dialog onCreateDialog(int id) { 
			
		        switch (id) { 
		       
		        case DATE_DIALOG_ID: 
		            return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay); 
		       
		        case TIME_DIALOG_ID: 
		            return new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, false);
		        } 
		        return null; 
		    } 
		    
		    public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() { 
		       
		        @Override
		        public void onDateSet(DatePicker view, int yearSelected, 
		                int monthOfYear, int dayOfMonth) { 
		        	  // The picker gives a zero-based month, so it is incremented for display; for
		        	  // example, day 7 with monthOfYear 0 becomes "7-1-" followed by the year.
		        	  year = yearSelected;
		        	   month= monthOfYear;
		           day= dayOfMonth;
		             month = month+1;
		            date.setText(day+"-"+month+"-"+year); 
		            
	            	 dar=date.getText().toString();
	            	 // Parses the displayed text back into a date to get the day name. The "EEE"
	            	 // pattern gives the short day name, cut to at most three characters and sent
	            	 // as "daweek". If parsing fails, dayOfWeek1 keeps its earlier value, which is
	            	 // null before any successful pick.
	            	 SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
	            	 Date date2;
	            	try {
						date2 = sdf.parse(dar);
						SimpleDateFormat simpledateformat = new SimpleDateFormat("EEE");
				    	  dayOfWeek = simpledateformat.format(date2);
				    	 dayOfWeek1=  dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));
					} catch (ParseException e) {
						e.printStackTrace();
					}
	            	  
	            	 
		        } 
		    }; 
		    private TimePickerDialog.OnTimeSetListener mTimeSetListener = 
		            new TimePickerDialog.OnTimeSetListener() { 
		       
		        @Override
		        public void onTimeSet(TimePicker view, int hourOfDay, int min) { 
		        	  // The text is not zero-padded and joined with "-", so 9:05 shows as "9-5";
		        	  // hour is the 24-hour value.
		        	  hour= hourOfDay;
		              minute= min;
		            time.setText(hour+"-"+minute); 
		            timersad = time.getText().toString();
		       
		        } 
		    }; 
		 
		
		      
		    @Override
			public void onClick(View v) {
		     // Title and description use else-if, so only the first missing one of the two is
		     // reported. Date and time are each checked. A missing time shows a toast without
		     // setting has_error, but it also skips the else branch, so the task starts only when
		     // the time is present and has_error is false.
		     if (v == save) {

			 title1 = textt.getText().toString();
			 title2=textt2.getText().toString();
			// The title plus ".png" is sent as "marr"; for example, "Music" becomes "Music.png".
			user_name=title1+".png";
			 String dai=date.getText().toString();
		    String daiwe=time.getText().toString();
           boolean has_error = false;

		      if (title1.equals("") || title1 == null) {
		  		has_error = true;
		  		Toast.makeText(getApplicationContext(), "Please enter a title ", Toast.LENGTH_SHORT).show();
		  	  }
		      else if (title2.equals("") || title2 == null) {
			  		has_error = true;
			  		Toast.makeText(getApplicationContext(), "Please enter a Description ", Toast.LENGTH_SHORT).show();
			  	  }
		     
		  	if (dai.equals("") || dai == null) {
		  		has_error = true;
		  		Toast.makeText(getApplicationContext(), "Please enter a date ", Toast.LENGTH_SHORT).show();
		  	  }
		  	if (daiwe.equals("") || daiwe == null) {
		  		Toast.makeText(getApplicationContext(), "Please enter a time ", Toast.LENGTH_SHORT).show();
		  	  }
		    else {
		    
		    	if (has_error == false){
		    		  new CheckUser().execute();
		    	}
		    }
		     }
		    
		    }
		    
		    
		    /**
		     * Needs am, dayy, monthh, yearr, hourr and minutee from a successful CheckUser, so it
		     * is called only from onPostExecute. Seconds and milliseconds keep their current
		     * values from Calendar.getInstance.
		     */
		    public void setOneTimeAlarm() {
		    	 
		        
		    		

		        Calendar cg = Calendar.getInstance();
		        
		        cg.set(Calendar.DAY_OF_MONTH,dayy);
		    	cg.set(Calendar.MONTH,monthh);
		    	cg.set(Calendar.YEAR,yearr);
		        cg.set(Calendar.HOUR_OF_DAY,hourr);
		    	cg.set(Calendar.MINUTE,minutee);
		    	// monthh is zero-based for Calendar here and is then made one-based for the "datt"
		    	// text; a server "mon" of "12" is set as 11 and shown as 12.
		    	monthh=monthh+1;
		    	
		        Intent intent = new Intent(this, AlarmReceiver3.class);
		        intent.putExtra("name",tit);
		    	intent.putExtra("datt",dayy+"-"+monthh+"-"+yearr);
		    	intent.putExtra("tim",hourr+":"+minutee);
		    	// Truncating the current millis to int gives a request code that changes between
		    	// saves, so each save makes a separate PendingIntent instead of replacing the
		    	// previous one.
		    	int id=(int)System.currentTimeMillis();
		        	
				 timer=cg.getTimeInMillis();
					
				
					
					
					
					
					
				String sid = String.valueOf(id);
				  
				 // String.valueOf of an int is never null or empty, so the second branch always
				 // runs and the "id" extra is always added.
				 if (sid == null || sid.equals(""))
			        {
			        } else if (sid != null || ! sid.equals(""))
			        {
			            
			            intent.putExtra("id",sid);
			        }
		        // FLAG_UPDATE_CURRENT replaces the extras if a matching PendingIntent with the
		        // same request code already exists.
		        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		        // RTC_WAKEUP fires at wall-clock time and wakes the device; a time already in the
		        // past makes the alarm fire at once.
		        am.set(AlarmManager.RTC_WAKEUP,cg.getTimeInMillis(), pendingIntent);
		        
		     
		      
		        
		    
		        displayroast();


		    }
		    
		    /**
		     * Restarts this screen with the alarm day as an extra and finishes the current
		     * instance, which resets the form after a save.
		     */
		    private void displayroast() {
				Intent i = new Intent(Eventform_user.this, Eventform_user.class);
				i.putExtra("datt",dayy);
				startActivity(i);
				finish();
			
				

			}
		    
		    
			/**
			 * Reposts itself every millisecond. Each pass parses dm as midnight of that day and,
			 * while now is not after it, splits the remaining time into units. Posting comes
			 * before the try block, so a parse failure or a null dm is printed and the loop keeps
			 * running.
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
							// Modify date
						
							Date futureDate = dateFormat.parse(dm);
							// Current date
							Date currentDate = new Date();
							// If Modify date is greater than current date
							// i.e. future date
							if (!currentDate.after(futureDate)) {
								long diff = futureDate.getTime()
										- currentDate.getTime();
								// For example, a diff of 90061000 ms gives 1 day, 1 hour, 1 minute
								// and 1 second after each unit is subtracted in turn.
								long days = diff / (24 * 60 * 60 * 1000);
								diff -= days * (24 * 60 * 60 * 1000);
								long hours = diff / (60 * 60 * 1000);
								diff -= hours * (60 * 60 * 1000);
								long minutes = diff / (60 * 1000);
								diff -= minutes * (60 * 1000);
								long seconds = diff / 1000;
								// set output format and display text
								txtTimerDay.setText("" + String.format("%02d", days));
								txtTimerHour.setText("" + String.format("%02d", hours));
								txtTimerMinute.setText(""+ String.format("%02d",minutes));
								txtTimerSecond.setText(""+ String.format("%02d", seconds));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				handler.postDelayed(runnable, 1);
			}

		  /**
		   * Hides each timer value together with its matching label view.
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
		 * Back only finishes this screen, without opening another one.
		 */
		@Override
	    public void onBackPressed(){

	    	finish();
	       
	    }
		  
		
		  /**
		   * Background save request: onPreExecute shows a spinner, doInBackground posts the form
		   * and parses the reply, and onPostExecute schedules the alarm only when "1" is returned.
		   */
		  class CheckUser extends AsyncTask<String, String, String> {

				/** * Before starting background thread Show Progress Dialog 
				 */ 
				
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					
					// The dialog is kept in a field so onPostExecute and onDestroy can dismiss it.
					pDialog = new ProgressDialog(Eventform_user.this);
					pDialog.setMessage("Loading...");
					pDialog.setIndeterminate(false);
					pDialog.setCancelable(true);
					pDialog.setCanceledOnTouchOutside(false);
					pDialog.show();
				}
				
		    @Override 
		    protected String doInBackground(String... args) { 
		       title1 = textt.getText().toString();

		       // dm and tm keep the raw "d-M-yyyy" and "H-m" texts and are sent as "dmm" and
		       // "tmm".
		       dm=date.getText().toString();
		      tm=time.getText().toString();
		      String dayi=String.valueOf( day);
				String monthi=String.valueOf( month);
				 String yeari=String.valueOf( year);
				 String houri=String.valueOf( hour);
				 String minutei=String.valueOf( minute);
				 
				 String dayi1=String.valueOf( day1);
				String monthi1=String.valueOf( month1);
				 String yeari1=String.valueOf( year1);
				 String houri1=String.valueOf( hour1);
				 String minutei1=String.valueOf( minute1);
		    
		        // Building Parameters 
		        List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		        
		        // Fields from the picker: "dat" is the day, "timr" the one-based month, "dat1" the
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
		        params.add(new BasicNameValuePair("marr", user_name));
		        params.add(new BasicNameValuePair("email", session_email));
		        params.add(new BasicNameValuePair("rimevent", rimers));
		        params.add(new BasicNameValuePair("unma2", title2));
		       // getting JSON Object 
		        JSONObject json = jsonParser.makeHttpRequest(url_check_user, "POST", params); 
		        // With no parsed reply the task returns null, so no alarm is set and no error
		        // toast is shown.
		        if (json == null) return null;
		       
		        Log.d("Create Response", json.toString()); 
		       
		        try { 
		           // Only a "success" of 1 leads to scheduling; any other value is logged and ends
		           // in a null result.
		           int success = json.getInt(TAG_SUCCESS); 
		       
		            if (success == 1) { 
		                Log.d("Inside success...", json.toString()); 
		                 tit=json.getString("titleee");
		                String dy=json.getString("dy");
						String mon=json.getString("mon");
						String yr=json.getString("yr");
						String hr=json.getString("hr");
						String min=json.getString("min");
						// The values are discarded, but getString still throws if any of these
						// keys is missing, and that ends in the error toast instead of an alarm.
						json.getString("dys1");
						json.getString("mons1");
						json.getString("yrs1");
						json.getString("hrs1");
						json.getString("mins1");
						
						
						 dayy=Integer.parseInt(dy);
				      monthh=Integer.parseInt(mon);
				      yearr=Integer.parseInt(yr);
				      hourr=Integer.parseInt(hr);
				       minutee=Integer.parseInt(min);
				       // Converts the server's one-based month into the zero-based form that
				       // Calendar.MONTH expects in setOneTimeAlarm.
				       monthh=monthh-1;
						  	
							// Fetched here so that setOneTimeAlarm, which runs afterwards, has an
							// AlarmManager to use.
							am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
							
							return "1";
		            }else { 
		                Log.d("Inside failed...", json.toString()); 
		            } 
		        } catch (JSONException e) { 
		            e.printStackTrace(); 
		            // Toasts must be shown on the UI thread, and doInBackground runs on a worker
		            // thread.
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
		 
			 @Override
			  protected void onPostExecute(String file_url) {
				 // Runs on the UI thread after doInBackground; a non-null result means the success
				 // branch stored the alarm fields.
				 pDialog.dismiss();
				 if (file_url != null) {
					 setOneTimeAlarm();
				 }
			  }
		}
	

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing when the activity is destroyed in the middle of
		// a request.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
