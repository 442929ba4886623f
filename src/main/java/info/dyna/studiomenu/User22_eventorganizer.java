/*
 * Lets a signed-in user create a dated, timed event reminder, picking a title from a grid of items
 * fetched from a server or typing one. When the screen is created, LoadAllProducts fills the grid
 * in the background, and the date and time labels open picker dialogs whose listeners write both
 * the labels and the int fields. Save checks the form and starts CheckUser, which posts the event
 * and reads back the date and time the server returns. It then schedules a one-shot broadcast
 * alarm for that moment and opens the event main screen. Both background tasks share the single
 * pDialog field and the session id read from preferences.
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
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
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

/**
 * Acts as the click listener for the save label itself; the item-selected and item-click callbacks
 * it also implements have empty bodies.
 */
public class User22_eventorganizer extends Activity implements AdapterView.OnItemSelectedListener,View.OnClickListener,AdapterView.OnItemClickListener{

	SharedPreferences sPref;
	ImageView image;
	TextView cancel,text,view,tod,nameff;
	ImageButton sharingButton;
	TextView save;
	Button save1,search;
	ListView lv,lvcm;
	ImageView back,profile,edit2,edit1;
	EditText editText1,editText2as;
    JSONParser jParser = new JSONParser();
    /**
     * Base server address; both endpoints and the image prefix below are built from it when the
     * class loads.
     */
    static String IP = "https://studio-host.example/dyna_studio";
    private static String url_all_properties = IP+"/studio/user_org.php";
    ImageView imageView;
    Bitmap imageew;
    String session_email = "";
    String session_type = "";
    String get_name,user_name,user_name1,tm,dm;
    private static final String TAG_SUCCESS = "success";
    Spinner typ;
    String Type= null;
    String imageName,name,purp,bac;
    private ProgressDialog pDialog;
    private static final String TAG_USER = "users";
    private static final String TAG_PRO = "properties";
    String dayOfWeek,dayOfWeek1,prf,tm1,dm1,title1,title2,title3;
    String session_uid;
    JSONArray users = null;
    JSONParser jsonParser = new JSONParser();
    ArrayList<HashMap<String, Object>> usersList1;
    Gallery gall;
    static final int DATE_DIALOG_ID = 0;
    private static String url_check_user = IP+"/studio/noti2.php";
    public TextView btnSelectDate,btnSelectTime,btnSelectDate1,btnSelectTime1;
    Bitmap bitmap;
    public int day;
    public int month,dayy,monthh,yearr;
    public int year,mDay,mYear,mMonth,hourr,minutee,mMinute,mHour;
    public int hour;
    public int minute;
    String pacm;
    long timer,timer1;
    AlarmManager am;
    ArrayList<String> dataItems;
    /**
     * Prefix joined to each item's image name so the grid adapter gets a full image address.
     */
    private String PRE_IMAGE = IP + "/studio/upload2/";
    GridView gridView;
    CustomGridViewAdapter10 customGridAdapter;

    static final int TIME_DIALOG_ID = 1;
    public String tit,title;
    ArrayList<HashMap<String, Object>> usersList;
    
    /**
     * Takes the current date and time once, when the activity object is built, and uses them as
     * the starting values of both picker dialogs.
     */
    public User22_eventorganizer()
    {
    	dataItems=new ArrayList<String>();
    	final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

    }
    
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_eventform2);
		// A policy that permits everything lifts StrictMode's thread checks for this activity's
		// main thread, including the check on network access.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
        .permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getActionBar();
		getOverflowMenu();
		
		// The session id stored under SESSION_UID goes into session_email and is later posted as
		// the email parameter; an empty string is used when nothing is stored.
		sPref = this.getSharedPreferences("REAL", Context.MODE_PRIVATE);
  	    session_type = sPref.getString("SESSION_TYPE", "");
  	    session_email = sPref.getString("SESSION_UID", "");
		image = (ImageView) findViewById(R.id.pic123);
    	text = (TextView) findViewById(R.id.text123);
    	nameff = (TextView) findViewById(R.id.name);
    	btnSelectDate = (TextView) findViewById(R.id.viewDate);
    	btnSelectTime = (TextView) findViewById(R.id.viewtime);
    	editText1 = (EditText) findViewById(R.id.editText1);
    	editText2as = (EditText) findViewById(R.id.editText2);
    	gridView = (GridView) findViewById(R.id.gridview1);
    	gridView.setHorizontalSpacing(1);
    	gridView.setVerticalSpacing(1);
    	
    	cancel = (TextView) findViewById(R.id.textView3);
    	// Goes back to the event main screen and finishes this one so it is not left on the back
    	// stack.
    	cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mzc = new Intent(User22_eventorganizer.this,User_eventmain.class);
				startActivity(mzc);
				finish();
				
			}
		});
    	
    	 view = (TextView) findViewById(R.id.view);
	        view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent mzrac = new Intent(User22_eventorganizer.this,Eventform_user.class);
					startActivity(mzrac);
					finish();
					
				}
			});
	 tod = (TextView) findViewById(R.id.todo);
     // Opens the calendar screen without finishing this one, so Back returns here.
     tod.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mzci = new Intent(User22_eventorganizer.this,MyCalendarActivity_user.class);
				startActivity(mzci);
				
			}
		});
     // Tapping a grid cell copies that cell's name text into the title field, so the user can use
     // an item name as the event title.
     gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 		 public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
 		    {
 		    	
 		     	TextView py = (TextView) v.findViewById(R.id.id);
  				 String aa = py.getText().toString();
  				String pacmes = ((TextView) v.findViewById(R.id.name)).getText().toString();	
			  	 imageView = (ImageView) v.findViewById(R.id.pic123);
				  editText1.setText(pacmes);
  				
 		    }
 	      });
     
    // Starts the grid load as soon as the layout is wired up; its progress dialog cannot be
    // cancelled, which blocks the form until the load ends.
    new LoadAllProducts().execute();
	btnSelectDate.setOnClickListener(new View.OnClickListener() {

    @Override
         public void onClick(View v) {

		// Clears the error that a failed save may have set on this label before the picker opens.
		btnSelectDate.setError(null);

   	   // The id is handed to onCreateDialog, which builds the matching picker.
   	   showDialog(DATE_DIALOG_ID);

        }
    });
	
	btnSelectTime.setOnClickListener(new View.OnClickListener() {

    @Override
         public void onClick(View v) {

		btnSelectTime.setError(null);

	    	 showDialog(TIME_DIALOG_ID);

        }
    });
	
    save = (TextView) findViewById(R.id.textView2);
    save.setOnClickListener(this);
	}
	private void getOverflowMenu() {
		
	}
	/**
	 * Stores the picked date in day, month and year with month made 1-based, shows it as
	 * day-month-year, and derives a short weekday name. For example, day 5 with monthOfYear 2 is
	 * shown as 5-3 followed by the year.
	 */
	public DatePickerDialog.OnDateSetListener mDateSetListener =new DatePickerDialog.OnDateSetListener() {

	@Override
	public void onDateSet(DatePicker view, int yearSelected, int monthOfYear,
	int dayOfMonth) {

	year = yearSelected;

	month = monthOfYear;

	day = dayOfMonth;

	month = month + 1;

	// Day and month are not zero-padded; the dd-MM-yyyy pattern used just below still parses
	// single digits.
	btnSelectDate.setText(day + "-" + month+"-"+year);
	String dar = btnSelectDate.getText().toString();
	SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");
	Date date1;
	try {
		date1 = simpledateformat.parse(dar);
		// EEE gives the abbreviated weekday in the default locale, and the substring caps it at
		// three characters for the daweek parameter.
		SimpleDateFormat simpledateformat1 = new SimpleDateFormat("EEE");
		dayOfWeek=simpledateformat1.format(date1);
		dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));

	} catch (ParseException e) {

		// When parsing fails, dayOfWeek1 keeps its previous value, which is null if no date was
		// parsed before.
		e.printStackTrace();
	}
	}};
	/**
	 * Keeps the picked hour (0-23) and minute in fields and shows them unpadded with a dash, so 9
	 * and 5 appear as 9-5.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener =new TimePickerDialog.OnTimeSetListener() {

    @Override

   public void onTimeSet(TimePicker view, int hourOfDay, int min) {

       hour = hourOfDay;

       minute = min;


       	btnSelectTime.setText(hour +"-"+minute);

          }
		
   
   	};
   
   	
   	/**
   	 * Builds the dialogs requested through showDialog. Their starting values come from the
   	 * constructor's snapshot, not from an earlier pick, and the time picker is shown in 12-hour
   	 * mode.
   	 */
   	@Override

	protected Dialog onCreateDialog(int id) {

	switch (id) {

	case DATE_DIALOG_ID:

	return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	case TIME_DIALOG_ID: {

   	 return new TimePickerDialog(this,

     mTimeSetListener, mHour, mMinute, false);

	}
	}

	// Any other id gives no dialog.
	return null;

	}
	/**
	 * Only the save label is handled. The fields are checked in order (title, description, date,
	 * time), and only the first empty one is reported.
	 */
	@Override
	public void onClick(View v) {
		if(v ==  save)
   	    {
			title1=editText1.getText().toString();
			title3=editText2as.getText().toString();
			// The title with all whitespace removed, plus .png, is stored in the title2 field and
			// posted as marr. For example, My Event becomes MyEvent.png.
			title2 = title1.replaceAll("\\s","");
			String title2 = title1.replaceAll("\\s","");
	   		this.title2 = title2+".png";
			String dai = btnSelectDate.getText().toString();
			String daiwe = btnSelectTime.getText().toString();
			 boolean invalid = false;
			
			if(title1.equals("")||title1==null)
			{
				Toast.makeText(getApplicationContext(), "Please enter a title ", Toast.LENGTH_SHORT).show();		
			}
			else if(title3.equals("")||title3==null)
			{
				Toast.makeText(getApplicationContext(), "Please enter a Description ", Toast.LENGTH_SHORT).show();
			}
			
				else if(dai.equals("")|| dai == null)
				{
					Toast.makeText(getApplicationContext(), "Please select a date ", Toast.LENGTH_SHORT).show();
					btnSelectDate.setError("Please select a date");
				}
				else if(daiwe.equals("")|| daiwe == null)
				{
					Toast.makeText(getApplicationContext(), "Please select a time ", Toast.LENGTH_SHORT).show();
					btnSelectTime.setError("Please select a time");
				}
			
			else if (invalid == false)
			{
				// The upload and alarm scheduling run in CheckUser, which reads the form fields
				// again itself.
				new CheckUser().execute();
			}
   	    }
		
	}
	 /**
	  * Builds the alarm time from the dayy, monthh, yearr, hourr and minutee fields that CheckUser
	  * parsed from the server reply. It needs am to be set first and monthh to already be 0-based.
	  * Seconds and milliseconds keep the current clock values.
	  */
	 public void setOneTimeAlarm() {
		 
			 Calendar cg=Calendar.getInstance();	
			 cg.set(Calendar.DATE, dayy);
			 cg.set(Calendar.MONTH, monthh);
			 cg.set(Calendar.YEAR, yearr);
			 cg.set(Calendar.HOUR_OF_DAY,hourr);
			 cg.set(Calendar.MINUTE,minutee);
			
			 // Turns the month back to 1-based for the date text carried by the intent. For
			 // example, Calendar month 6 is shown as 7.
			 monthh = monthh+1;
			 Intent intent = new Intent(this, AlarmReceiver3.class);
				intent.putExtra("name", tit);    
				intent.putExtra("datt", dayy+"-"+monthh+"-"+yearr);
				intent.putExtra("tim", hourr+":"+minutee);
			
			 // The current time in milliseconds, cut to an int, is the request code and id, so
			 // each scheduled reminder gets its own PendingIntent instead of replacing an earlier
			 // one.
			 int nid = (int)System.currentTimeMillis();
			 timer=cg.getTimeInMillis();
			 String nidd = String.valueOf(nid);
			 if(nidd != null && !nidd.equals(""))
			 {
				 if(nidd != null || !nidd.equals(""))
				 {
					 intent.putExtra("id", nidd);
				 // FLAG_ONE_SHOT lets the PendingIntent be sent only once. RTC_WAKEUP fires at the
				 // wall-clock time and wakes the device if it is asleep.
				 PendingIntent pendingIntent =PendingIntent.getBroadcast(this, nid, intent,PendingIntent.FLAG_ONE_SHOT);
					am.set(AlarmManager.RTC_WAKEUP, cg.getTimeInMillis(), pendingIntent);
					
		    
				}
			 } 
			// This is called from CheckUser's background thread, so the screen switch starts from
			// there.
			displayroast();      
		    }
	 /**
	  * Opens the event main screen and passes the day of month as an int extra named datt.
	  */
	 private void displayroast() {
			 Intent intenthm = new Intent(User22_eventorganizer.this,User_eventmain.class);
			
				intenthm.putExtra("datt", dayy); 
				 startActivity(intenthm);
			
		}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		
	}

    /**
     * Back closes this screen without starting any other activity.
     */
    @Override
	public void onBackPressed() {
    		finish();

    }
	/**
	 * Posts the event form and, on a success reply, schedules the local alarm from the date fields
	 * the server echoes back.
	 */
	class CheckUser extends AsyncTask<String, String, String> {
   	 
   	 
   	
        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(User22_eventorganizer.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }
   	 
        /**
         * Sends the event to the server and schedules its alarm
         * */
        protected String doInBackground(String... args) {
        	// Reads the EditText and labels again on the worker thread, so text changed after save
        	// was tapped is what gets sent.
        	title1=editText1.getText().toString();
     	   dm = btnSelectDate.getText().toString();
     	   tm = btnSelectTime.getText().toString();
     	   String dayi = String.valueOf(day);
        	String monthi = String.valueOf(month);
        	String yeari = String.valueOf(year);
        	String houri = String.valueOf(hour);
        	String minutei = String.valueOf(minute);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            
            params.add(new BasicNameValuePair("titlem", title1));
        	// The parameter names don't match their contents: timr carries the month, dat1 the
        	// year, and timr1 the hour, as the int fields set by the pickers.
        	params.add(new BasicNameValuePair("dat", dayi));
        	params.add(new BasicNameValuePair("timr", monthi)); 
        	params.add(new BasicNameValuePair("dat1", yeari));
        	params.add(new BasicNameValuePair("timr1", houri)); 
        	params.add(new BasicNameValuePair("min1", minutei));
        	params.add(new BasicNameValuePair("daweek", dayOfWeek1));
        	params.add(new BasicNameValuePair("dmm", dm));
        	params.add(new BasicNameValuePair("tmm", tm));
        	params.add(new BasicNameValuePair("dmm1", dm1));
        	params.add(new BasicNameValuePair("tmm1", tm1));
        	params.add(new BasicNameValuePair("marr", title2));
        	params.add(new BasicNameValuePair("email", session_email));
        	params.add(new BasicNameValuePair("evmain", title3));
        	JSONObject json = jsonParser.makeHttpRequest(url_check_user,
        			"POST", params);
        	// A null reply returns a non-null string, so onPostExecute shows the failure toast.
        	if (json == null) return "no reply";
        	 
        	// check log cat for response
        			Log.d("Create Response", json.toString());
        			try {
            	 // Checking for SUCCESS TAG
            	 int success = json.getInt(TAG_SUCCESS);
       
            	 // A reply whose success is not 1 only logs and returns null, so no toast is shown
            	 // for it.
            	 if (success == 1) {
            		Log.d("Inside success...", json.toString());
            		tit= json.getString("titleee");
            		String abv=json.getString("dy");
            		String abc =json.getString("mon");
            		String rvd= json.getString("yr");
            		String tpd = json.getString("hr");
            		String ema = json.getString("min");
            		String dys1 = json.getString("dys1");
            		String mons1 = json.getString("mons1");
            		String yrs1 = json.getString("yrs1");
            		String hrs1 = json.getString("hrs1");
            		String mins1 = json.getString("mins1");
            		    // The server sends each date part as a string; each is parsed to an int
            		    // before the alarm is built.
            		    dayy=Integer.parseInt(abv);
                   		monthh=Integer.parseInt(abc);
                   		yearr=Integer.parseInt(rvd);
                   		hourr=Integer.parseInt(tpd);
                   		minutee=Integer.parseInt(ema);
                        //Set the alarm
            			monthh--;
            			// am must be assigned before setOneTimeAlarm, which uses it without
            			// checking.
            			am = (AlarmManager) getSystemService(ALARM_SERVICE);
                        setOneTimeAlarm();
               
            	 }
            	 else 
            	 {

                   	 Log.d("Inside failed...", json.toString());


            	 }
        			} catch (JSONException e) 
    	 {
    		 e.printStackTrace();
    		 // The exception text becomes the result, which triggers the failure toast.
    		 return e.toString();
    	 }
   	
        	 return null;
        }
   	 
        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
       	  // dismiss the dialog once done
       	 pDialog.dismiss();
       	 // Any non-null result means there was no reply or a JSON error.
       	 if (file_url != null) {
       		 Toast.makeText(getApplicationContext(), "Could not save the reminder", Toast.LENGTH_SHORT).show();
       	 }
       	 

        }

	}
	/**
	 * Fetches the item list with a parameterless GET and turns each entry into a map with ID, PIC
	 * and NAME keys for the grid adapter.
	 */
	class LoadAllProducts extends AsyncTask<String, String, String> {
         
	
        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared pDialog reference, the same field CheckUser uses.
            pDialog = new ProgressDialog(User22_eventorganizer.this);
            pDialog.setMessage("Loading.. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
 
        /**
         * getting All products from url
         * */
        protected String doInBackground(String... args) {
       	 // Reads the session id again from preferences on the worker thread.
       	 session_email = sPref.getString("SESSION_UID", "");
       	// The list is created before the request, so with no reply or a failed reply the grid
       	// still gets an empty list rather than null.
       	usersList = new ArrayList<HashMap<String, Object>>();
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        // getting JSON string from URL
        JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
        if (json == null) return null;
 
        // Check your log cat for JSON response
        Log.d("All Products: ", json.toString());
        
        try {
            // Checking for SUCCESS TAG
            int success = json.getInt(TAG_SUCCESS);
 
            if (success == 1) {
                // get user array from Json object
                users = json.getJSONArray(TAG_PRO);
                
                // looping through All users
                for (int i = 0; i < users.length(); i++) {
                    JSONObject c = users.getJSONObject(i);
                     
                    // Storing each json item in variable
                    String idss = c.getString("idam");
                     // name and purp are fields that every pass of the loop overwrites, so after
                     // the loop they hold the last item's values.
                     name = c.getString("item1");
                     purp  = c.getString("impurpose");
                     String pic = PRE_IMAGE +c.getString("image1");
                     
                    
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    
                    
						map.put("ID", idss);
						map.put("PIC",pic);
						map.put("NAME", name);
                    
                    // adding HashList to ArrayList
                    usersList.add(map);
                    
                  
                }
                  
                     
               
            } 

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error partway through keeps the maps already added and returns the error
            // text, which triggers the toast.
            return e.toString();
        }
 
        return null;
        }
        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
        	pDialog.dismiss();
        	if (file_url != null) {
        		Toast.makeText(getApplicationContext(), "Could not load items", Toast.LENGTH_SHORT).show();
        	}
           // The adapter is set whether or not the load succeeded. Any items parsed before an
           // error still appear.
           runOnUiThread(new Runnable() {
                public void run() {
                	customGridAdapter = new CustomGridViewAdapter10(User22_eventorganizer.this, usersList);
                	gridView.setAdapter(customGridAdapter);
           }           
      });
     }
    }
	
	


    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing when the activity is destroyed, so Android does
        // not report a leaked window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
}
