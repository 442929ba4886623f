/*
 * Shows a form where the user picks a date, a start time and an end time, chooses a package name
 * from a spinner filled from a server, and posts the choice back to the server. onStart runs
 * BackTask, which fetches the package names on a worker thread and copies them into listItems, the
 * list behind the spinner's adapter. The picker listeners store normalized strings in dayt, output
 * and output1. The save click copies these into dai, daiwe and daiwe1, validates them in order,
 * and only then runs CheckUser. CheckUser posts those values with the USERSS extra and, on
 * success, opens User_eventimings with the same extra.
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

public class User_eventime3 extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener, AdapterView.OnItemClickListener {
	 ImageView edit1, edit2;
	Spinner typ;
	static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;
    static final int TIME_DIALOG_ID2 = 3;
    TextView text;
	EditText editText2as,editText1;
	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	 String dayOfWeek,dayOfWeek1,dayt,title3,dai,imageName,get_name,dm,tm,tm1,daiwe1,
	 daiwe,dm1;
	String bac,title1,title2;
	CustomGridViewAdapter10 customGridAdapter;
	String spina;
	public TextView btnSelectDate,btnSelectDate1,btnSelectTime,btnSelectTime1,date,time,
	date1,time1;
	TextView save,cancel,next,view,nameff,tod;
	public int year;
    public int month;
    public int day, hour,minute,minutee;

    public int year1;
    public int month1;
    public int day1, hour1,minute1,hourr,yearr,monthh,dayy;
	ImageView profile, imageView,back,image;
	ListView lv,lvcm;
	public String title,tit;
	Gallery gall;
	JSONArray users = null;
    Spinner sp;
    String output,output1;
    Bitmap imageew, bitmap;
    Button save1, search;
	ArrayList<HashMap<String, Object>> usersList; 
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";
    String n,prf,purp,pacm;
    GridView gridView;
    ArrayAdapter<String> adapter1;
	static String IP =  "https://studio.example/dyna_studio";
    private String PRE_IMAGE = IP + "/studio/upload2/";
    private static String url_check_user = IP+ "/studio/user_func_details2.php";
    private static String url_all_properties = IP+ "/studio/spanfspin4.php";
    JSONParser jsonParser = new JSONParser();
	ArrayList<HashMap<String, Object>> usersList1;
	ImageButton sharingButton;
	AlarmManager am;
	String session_uid,session_email="",session_type="";
	String user_name,user_name1;
	long timer,timer1;
	ArrayList<String> dataItems = new ArrayList<String>();
	SharedPreferences sPref;
	ArrayList<String> listItems=new ArrayList<String>();
	String Type = null,name;
	static String formid;
	public int mYear;
	public int mMonth;
	public int mDay;
	public int mHour;
	public int mMinute;
    /**
     * Captures the current date and time once, at construction, as the initial values for the
     * pickers; mMonth stays zero-based as Calendar returns it, which is what DatePickerDialog
     * expects.
     */
    public User_eventime3()
    {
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
		// Replaces the main-thread policy with one that allows every operation, so StrictMode
		// reports no violations for disk or network work done on the UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    	StrictMode.setThreadPolicy(policy);
	 	getActionBar();
        getOverflowMenu();
        // Both session values come from the "REAL" preferences file; session_email is read from
        // the SESSION_UID key.
        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID","");
		// The starting intent must carry extras. The USERSS value is kept in the static formid,
		// sent later as the "email" parameter and passed on to User_eventimings.
		Bundle bd = getIntent().getExtras();
		formid=bd.getString("USERSS");
	    image = (ImageView) findViewById(R.id.pic123);
	    text = (TextView) findViewById(R.id.text123);
	    nameff = (TextView) findViewById(R.id.name);
	    btnSelectDate=(TextView)findViewById(R.id.viewDate);
	    btnSelectTime=(TextView)findViewById(R.id.stime);
	    btnSelectTime1=(TextView)findViewById(R.id.etime);
	    sp= (Spinner) findViewById(R.id.spinner);
	    // The adapter is backed by listItems, so BackTask refreshes the spinner by changing that
	    // list in place and calling notifyDataSetChanged.
	    adapter1 = new ArrayAdapter<String>(this,R.layout.spinner_layout, R.id.txt, listItems);
		sp.setAdapter(adapter1);
		
		// Clears the error that a failed save left on the date field before opening the dialog;
		// showDialog creates each dialog through onCreateDialog the first time and reuses it
		// afterwards.
		btnSelectDate.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	        	   btnSelectDate.setError(null);
	               showDialog(DATE_DIALOG_ID);
	           }
	       });
		btnSelectTime.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	        	   btnSelectTime.setError(null);
	               showDialog(TIME_DIALOG_ID);
	           }
	       });
		

		btnSelectTime1.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	               showDialog(TIME_DIALOG_ID2);

	           }

	       });  
	
		save = (TextView) findViewById(R.id.textView2);
		save.setOnClickListener(this);
		next = (TextView) findViewById(R.id.textView3);
		// Opens Usermain_packageview with FLAG_ACTIVITY_CLEAR_TOP, so any activities above an
		// existing instance are removed, and finishes this form.
		next.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	    		   Intent inb = new Intent(getApplicationContext(),Usermain_packageview.class);
	    		   inb.setFlags(inb.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(inb);
	   				finish();
	           }
		});
	}
	@Override
	public void onStart() {
		super.onStart();
		// A new task is needed on every start because an AsyncTask can run only once; the package
		// list therefore reloads each time the screen returns to the foreground.
		BackTask bt = new BackTask();
		bt.execute();
	}
    public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        // monthOfYear is zero-based and is incremented for display. Picking the fifth day of the
        // third month gives monthOfYear 2 and the unpadded label "5-3-<year>".
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {

        	  User_eventime3.this.year = year;
              User_eventime3.this.month = monthOfYear;
              User_eventime3.this.day = dayOfMonth;
              User_eventime3.this.month ++;
              btnSelectDate.setText(new StringBuilder().append(day)
    		            .append("-").append(month).append("-").append(year));
              String dar = btnSelectDate.getText().toString();
      		  SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");
    		    
          	try {
	 				// dayOfWeek is the abbreviated day name in the default locale, cut to at most
	 				// three characters in dayOfWeek1; if parsing fails, both keep their previous
	 				// values.
	 				Date date = simpledateformat.parse(dar);
	 				java.text.SimpleDateFormat simpledateformat1 = 
	 				    new java.text.SimpleDateFormat("EEE");
	 				dayOfWeek = simpledateformat1.format(date);
	 				 dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));
	 			} catch (ParseException e) {
	 				e.printStackTrace();
	 			}
        	  String dar1 = btnSelectDate.getText().toString();
        		String datePattern = "dd-MM-yyyy";
        	  SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        	  SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy");
        	
        		try
        		{
        		 // Parsing and reformatting with the same pattern pads day and month to two
        		 // digits, so "5-3-<year>" becomes "05-03-<year>"; this string is what save sends
        		 // as dmm.
        		 dayt = sdf.format(inFormat.parse(dar1));
        		}catch (ParseException e) {
      				e.printStackTrace();
      			}
              }
    };
  
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
            // Both time dialogs open at the construction-time hour and minute in 12-hour mode; an
            // unknown id yields null.
            return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        case TIME_DIALOG_ID:
            return new TimePickerDialog(this, mTimeSetListener, mHour, mMinute,
                    false);

        case TIME_DIALOG_ID2:
            return new TimePickerDialog(this, mTimeSetListener1, mHour, mMinute,
                    false);

        }
        return null;
    }
    
    
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        // hourOfDay arrives as 0–23. For 9:05 PM the label reads "21-5"; the HH-mm round trip
        // stores "21-05" in output, which save sends as tmm.
        public void onTimeSet(TimePicker view, int hourOfDay, int min) {

        	User_eventime3.this.hour = hourOfDay;
            User_eventime3.this.minute = min;

              btnSelectTime.setText(new StringBuilder().append(hour)
  		            .append("-").append(minute));
              
              String timer1 = btnSelectTime.getText().toString();
				String dateTimePattern = "HH-mm";
			  SimpleDateFormat sdf = new SimpleDateFormat(dateTimePattern);
			  SimpleDateFormat inFormat = new SimpleDateFormat("HH-mm");
				try
				{
				output = sdf.format(inFormat.parse(timer1));
				}catch (ParseException e) {
       				e.printStackTrace();
       			}
          }
 };   
 private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {
     // Works the same way as the start-time listener, but fills the end-time label and output1,
     // which save sends as dmm1.
     public void onTimeSet(TimePicker view, int hourOfDay, int min) {

     	User_eventime3.this.hour1 = hourOfDay;
         User_eventime3.this.minute1 = min;
         btnSelectTime1.setText(new StringBuilder().append(hour1)
		            .append("-").append(minute1));
        	 String timer = btnSelectTime1.getText().toString();
			   String dateTimePattern = "HH-mm";
				SimpleDateFormat sdf = new SimpleDateFormat(dateTimePattern);
				SimpleDateFormat inFormat = new SimpleDateFormat("HH-mm");
				try
				{
				output1 = sdf.format(inFormat.parse(timer));
				}catch (ParseException e) {
	 				e.printStackTrace();
	 			}
     }
};
   
/**
 * Gathers names in its own list on the worker thread and hands them over only in onPostExecute, so
 * listItems and the adapter change only on the UI thread.
 */
class BackTask extends AsyncTask<String, String, String> {
		
	    ArrayList<String> list;
		BackTask(){
			list = new ArrayList<String>();
		}
	
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so input is blocked until the list load ends.
			pDialog = new ProgressDialog(User_eventime3.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
	 
		protected String doInBackground(String... args) {

			session_email = sPref.getString("SESSION_UID", "");

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Sends a GET with no parameters. A null response returns null, which onPostExecute
			// treats like success: no toast, and the spinner is refilled from the empty list.
			JSONObject json = jParser.makeHttpRequest(url_all_properties,"GET", params);
			if (json == null) return null;
			Log.d("All Products: ", json.toString());
	 
			try {
				int success = json.getInt("success");
	 
				// Names are read only when success is 1. Each entry needs a "packname" string;
				// otherwise the JSONException stops the loop, and the names gathered so far are
				// still shown, along with the error toast.
				if (success == 1) {
				users = json.getJSONArray(TAG_PRO);
	 
				for (int i = 0; i < users.length(); i++) {
				JSONObject c = users.getJSONObject(i);
				String d = c.getString("packname");
				n = (d);
				list.add(n);
				}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
				return e.toString();
			}
	        return null;
		    }

	/**
	 * A non-null value here is the JSONException text. listItems is replaced with the collected
	 * names in every case.
	 */
	protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            if (file_url != null) {
            	Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
            }
            listItems.clear();
            listItems.addAll(list);
            adapter1.notifyDataSetChanged();
		}
	}
	
	public void onClick(View v) {
	 // Only the save view reaches this handler; the date, time and next views have their own
	 // listeners.
	 if (v == save) {
		 dai = dayt;
		 daiwe = output;
		 daiwe1 = output1;
		    
			// The else-if chain checks the date, then the start time, the end time and the
			// package, so only the first missing value is reported; only the date field also gets
			// an inline error.
			boolean check = false;
			//Check for a valid date.
			if ((dai == null) || dai.equals("")) {
				Toast.makeText(getApplicationContext(), "Please select a date ", Toast.LENGTH_SHORT).show();
				btnSelectDate.setError( "Please select a date" );
	            check = true;
	        }
			else if ((daiwe == null) || daiwe.equals("")) {
				Toast.makeText(getApplicationContext(), "Please select a Start time ", Toast.LENGTH_SHORT).show();
	            check = true;
	        }

			else if ((daiwe1 == null) || daiwe1.equals("")) {
				Toast.makeText(getApplicationContext(), "Please select a End time ", Toast.LENGTH_SHORT).show();
	            check = true;
	        }
			else if (sp.getSelectedItem() == null) {
				Toast.makeText(getApplicationContext(), "Please select a package ", Toast.LENGTH_SHORT).show();
	            check = true;
	        }
			
			//Proceed, if no error occurred.
			if (!check) {
				// CheckUser reads the dai, daiwe and daiwe1 fields set above, so these must be
				// assigned before the task starts.
				new CheckUser().execute();
			}
	 }
	 
	}
	    class CheckUser extends AsyncTask<String, String, String> {

			 
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = new ProgressDialog(User_eventime3.this);
				pDialog.setMessage("Loading...");
				pDialog.setIndeterminate(false);
				// Back can cancel the dialog, but a touch outside it cannot; cancelling only hides
				// the dialog, and the request continues.
				pDialog.setCancelable(true);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.show();
			}
	 	        
			@Override
			protected String doInBackground(String... args) {
				// The selected package name is sent as "title", together with the normalized date
				// and the start and end times.
				spina = sp.getSelectedItem().toString();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
	            params.add(new BasicNameValuePair("title", spina));
				params.add(new BasicNameValuePair("dmm", dai));
				params.add(new BasicNameValuePair("tmm", daiwe));
				params.add(new BasicNameValuePair("dmm1", daiwe1));
			    params.add(new BasicNameValuePair("email", formid));

	             JSONObject json = jsonParser.makeHttpRequest(url_check_user, "POST",
                        params);
	             // A null response leaves the result null, which makes onPostExecute show the
	             // failure toast.
	             if (json == null) return null;
	 
	             Log.d("Create Response", json.toString());
	             String result = null;
	             try {
					int success = json.getInt("success");
					// Only success 1 sets a non-null result. The toast is posted to the UI thread
					// because doInBackground runs on a worker thread.
					if (success == 1) {
					  Log.d("Inside success...",json.toString());
					  result = TAG_SUCCESS;
					     runOnUiThread(new Runnable() {
							@Override
                        	public void run() {
			                Toast.makeText(getApplicationContext(),"Inserted Successfully", Toast.LENGTH_LONG).show();
                        	}
                      })	;  
					  	}else{
					  	  Log.d("Inside failed...",json.toString());
					  	}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	 
				return result;
			}
	 
	
			/**
			 * A non-null result means the server reported success: the app opens User_eventimings
			 * with formid and finishes. Otherwise it stays on the form so the user can retry.
			 */
			protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (file_url != null) {
				Intent inb = new Intent(getApplicationContext(),User_eventimings.class);
	    		inb.putExtra("USERSS", formid);
				startActivity(inb);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "Could not save, please try again", Toast.LENGTH_LONG).show();
			}
			}
	 	}   

	    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		}
	    
	    public void onNothingSelected(AdapterView<?> arg0) {
		}
	    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		}
		@Override
		public void onBackPressed()
		{
			// Back only finishes this form, without starting another screen.
			finish();
		}
		private void getOverflowMenu() {
			}
		

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing, so its window does not outlive the activity
		// when the activity is destroyed during a task.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
