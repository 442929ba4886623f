/*
 * Lets the user pick a package, a date, a start time and an end time, then posts them to the
 * server for the account given in the USERSS extra. onStart runs BackTask, which fetches package
 * names and puts them in listItems, the list behind the spinner's adapter. The date and time
 * listeners store formatted strings in dayt, output and output1. The save handler checks these in
 * order, and when all are set it starts CheckUser to post them and moves on to Agent_eventimings
 * once the server accepts them. Both tasks share the progress dialog field pDialog.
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

public class Agent_eventime1 extends Activity implements AdapterView.OnItemSelectedListener,
        View.OnClickListener, AdapterView.OnItemClickListener {
    // Progress Dialog
    private ProgressDialog pDialog;
    AlarmManager alarmManager;
    long timer, timer1;
    String packName;
    Button save1,search;
    Bitmap bitmap,imageew;
    Spinner sp;
    Spinner typ;
    GridView  gridView;
    String user_name,user_name1;
    String name,title1,title2,title3;
    public TextView btnSelectDate,btnSelectDate1,btnSelectTime,btnSelectTime1,date,date1,time,time1;
    TextView cancel,save,next,view,tod,nameff;
    /**
     * Static, so it is shared by every instance and is overwritten in each onCreate from the
     * USERSS extra. It is posted as email and passed on to Agent_eventimings.
     */
    static String  formid;
    static String IP = "https://server.example/app";
    String dateToSave,output,output1,daiwe,daiwe1,dayOfWeek,dayOfWeek1,dm,tm,dm1,tm1,bac,pacm,get_name,dayt;
    /**
     * Ids for showDialog and onCreateDialog; the date view opens its picker with the literal 0,
     * which equals DATE_DIALOG_ID.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;
    static final int TIME_DIALOG_ID2 = 3;
    public int year,year1,yearr,day,day1,dayy;
    public int hour,hour1,hourr;
    public int minute,minute1,minutee;
    public int month,month1,monthh;
    String session_uid;
    ImageView back,profile,edit1,edit2;
    public String tit,title;
    String spina,purp;
    TextView text;
    ImageButton sharingButton;
    String prf;
    ImageView image;
    ImageView imageView;
    String imageName;
private static final String TAG_SUCCESS = "success";
private static final String TAG_USER = "users";
private static final String TAG_PRO = "properties";

EditText editText2as,editText1;
// Creating JSON Parser object
JSONParser jParser = new JSONParser();
String session_email="",session_type="";
SharedPreferences sPref;
String Type = null;
ArrayAdapter<String> adapter1;
CustomGridViewAdapter10 customGridAdapter;
ArrayList<HashMap<String, Object>> usersList;
ArrayList<HashMap<String, Object>> usersList1;
ArrayList<String> dataItems = new ArrayList<>();
ArrayList<String> listItems = new ArrayList<>();
// Creating JSON Parser object
JSONParser jsonParser=new JSONParser();
private String PRE_IMAGE = IP + "/studio/upload2/";
// url to update event
private static String url_check_user = IP + "/studio/user_func_details.php";

/**
 * BackTask reads the package names from this endpoint.
 */
private static String url_all_properties = IP + "/studio/spanfspin2.php";

// Gallery object
Gallery gall;
ListView lv;
ListView lvcm;
JSONArray users = null;
    /**
     * Seeds mYear through mMinute from the clock when the activity object is built, and the
     * pickers open on these values. The fields are declared further down with no initialiser, so
     * these assignments stand.
     */
    public Agent_eventime1(){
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
		
		
        	// Allows disk and network work on the main thread; both requests here still run in
        	// AsyncTask background steps.
        	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
        	.permitAll().build();
        	StrictMode.setThreadPolicy(policy);

		getActionBar();
		
		getOverflowMenu();
		
		sPref = this.getSharedPreferences("REAL", MODE_PRIVATE);
		
		session_type = sPref.getString("SESSION_TYPE","");
		
		session_email = sPref.getString("SESSION_UID","");
		 // getExtras() must not be null and should carry USERSS, so a launch without extras fails
		 // here.
		 formid = getIntent().getExtras().getString("USERSS");
		image = (ImageView)findViewById(R.id.pic123);
		text = (TextView)findViewById(R.id.text123);
		nameff = (TextView)findViewById(R.id.name);
      
		btnSelectDate = (TextView) findViewById(R.id.viewDate);
		btnSelectTime = (TextView) findViewById(R.id.stime);
		btnSelectTime1 = (TextView) findViewById(R.id.etime);
		sp = (Spinner) findViewById(R.id.spinner);
		// The spinner is backed by listItems, the same list BackTask fills, so calling
		// notifyDataSetChanged is enough to show the new names.
		adapter1 = new ArrayAdapter<>(this, R.layout.spinner_layout, R.id.txt, listItems);
        sp.setAdapter(adapter1);
		btnSelectDate.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	  // Clears the error that the save check sets when no date has been chosen.
		    	  btnSelectDate.setError(null);
		        showDialog(0);
		    }
		});
		
		btnSelectTime.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	btnSelectTime.setError(null);
		        showDialog(TIME_DIALOG_ID);
		    }
		});
		
		btnSelectTime1.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		        showDialog(TIME_DIALOG_ID2);
		    }
		});
		  save=(TextView)findViewById(R.id.textView2);
		    
		  save.setOnClickListener(this);
		 
		  next=(TextView)findViewById(R.id.textView3);
		  // next leaves without saving anything. FLAG_ACTIVITY_CLEAR_TOP removes any activities
		  // above an existing Agentmain_packageview in the task.
		  next.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
			  Intent inb=new Intent(getApplicationContext(),Agentmain_packageview.class);
			
	      	  inb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inb);
					finish();   
				
				}
			});
		    }
	
private void getOverflowMenu() {
	
	}

/**
 * Runs on every start, including a return from another screen, so the package names are fetched
 * each time.
 */
@Override
public void onStart(){ 
	super.onStart();       
		BackTask bt = new BackTask();
	    bt.execute();
  	
}
	
@Override
	protected Dialog onCreateDialog(int id) {
	    // showDialog calls this only the first time for each id and reuses that dialog later. The
	    // pickers therefore first show the construction-time values and afterwards the user's last
	    // choice.
	    switch (id) {
	        case DATE_DIALOG_ID:
	            return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	            case TIME_DIALOG_ID:
		            return new TimePickerDialog(this,
		                    mTimeSetListener, mHour, mMinute, false); 
		            case TIME_DIALOG_ID2:
			            // The end-time picker uses mTimeSetListener1, which writes output1 rather
			            // than output.
			            return new TimePickerDialog(this,
			                    mTimeSetListener1, mHour, mMinute, false); 
		           }
	    
	    return null;

	}




@Override
public void onClick(View v) {
	if (v == save) {
		boolean invalid=false;
		// Copies the picker results into dateToSave, daiwe and daiwe1, the values CheckUser posts.
		dateToSave=dayt;
		
		daiwe=output;
		daiwe1=output1;
		
		// Checks the date, then the start time, then the end time, then the package, and reports
		// only the first one missing on each tap. Only the date view gets an inline error.
		if(dateToSave ==null || dateToSave.equals("")){
			invalid=true;
			Toast.makeText(getApplicationContext(), "Please select a date ", Toast.LENGTH_SHORT).show();
			btnSelectDate.setError("Please select a date");
				}
		else if(daiwe==null || daiwe.equals("")){
			invalid=true;
			Toast.makeText(getApplicationContext(), "Please select a Start time ", Toast.LENGTH_SHORT).show();
				}
		else if(daiwe1==null || daiwe1.equals("")){
			invalid=true;
			Toast.makeText(getApplicationContext(), "Please select a End time ", Toast.LENGTH_SHORT).show();
				}
		else if(sp.getSelectedItem()==null){
			invalid=true;
			Toast.makeText(getApplicationContext(), "Please select a package ", Toast.LENGTH_SHORT).show();
				}
		
		if (!invalid) {
			       
			        // CheckUser runs asynchronously; when the server accepts the timing it opens
			        // Agent_eventimings and finishes this screen.
			        new CheckUser().execute();
		} 
}

}



	/**
	 * Background Async Task to Load all packages by making HTTP Request
	 * */
	class BackTask extends AsyncTask<String, String, String> {
		/**
		 * Names are gathered here on the worker thread and merged into listItems only in
		 * onPostExecute, because the adapter's backing list must change on the main thread.
		 */
		int success;
		ArrayList<String> list = new ArrayList<>();
		

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the user waits until the package names arrive.
			pDialog = new ProgressDialog(Agent_eventime1.this);
			pDialog.setMessage("Loading.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All packages from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			
			session_email = sPref.getString("SESSION_UID", "");
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties ,"GET", params);
			if (json == null) return null;
			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());
			
			try {
				// Checking for SUCCESS TAG
				success = json.getInt(TAG_SUCCESS);

				// Only success 1 fills the list. After a JSON error the spinner gets the names
				// read before that point.
				if (success == 1) {
					// packages found
					// Getting Array of packages
					users = json.getJSONArray(TAG_PRO);

					// looping through all packages
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						
					
						// The packName field is overwritten on each row and holds the last name
						// after the loop.
						packName = c.getString("packname");
						
						list.add(packName);
						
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

		/**
		 * After completing background task Dismiss the progress dialog **
		 * 
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all packages
			pDialog.dismiss();
			// updating the spinner
		
				listItems.clear();
				listItems.addAll(list);
				// Replaces the contents of listItems with the fetched names and then redraws the
				// spinner.
				adapter1.notifyDataSetChanged();
				}
	}


	/**
	 * Starting values for the date and time pickers, set in the constructor.
	 */
	public int mYear;
    public int mMonth;
    public int mDay;
    public int mHour;
    public int mMinute;
	/**
	 * Background Async Task to send the selected package timing by making HTTP Request
	 * */
	class CheckUser extends AsyncTask<String, String, String> {
		int success;
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		
			// Replaces the shared pDialog. Back can cancel it, but a touch outside cannot.
			pDialog = new ProgressDialog(Agent_eventime1.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
		  pDialog.show();
		}
		
		@Override
		protected String doInBackground(String... args) {
			
			// The spinner selection is read here, on the worker thread; the date and times were
			// fixed in onClick before the task started.
			spina=sp.getSelectedItem().toString();

				List<NameValuePair> params1 = new ArrayList<NameValuePair>();
				
				// title is the package name, dmm the dd-MM-yyyy date, tmm the HH-mm start time,
				// dmm1 the HH-mm end time, and email the formid value.
				params1.add(new BasicNameValuePair("title", spina));
				params1.add(new BasicNameValuePair("dmm", dateToSave));
				params1.add(new BasicNameValuePair("tmm", daiwe));
				params1.add(new BasicNameValuePair("dmm1", daiwe1));
				params1.add(new BasicNameValuePair("email", formid));
			
				JSONObject json = jsonParser.makeHttpRequest(
				url_check_user , "POST", params1);
				if (json == null) return null;

				// check your log for json response
				Log.d("Create Response", json.toString());

				// json success tag

				try {

	               
					success = json.getInt(TAG_SUCCESS);
					if (success == 1) {
					     Log.d("Inside success...", json.toString());
							// successfully inserted
					   
					    runOnUiThread(new Runnable() {
				            public void run() {
				        		Toast.makeText(getApplicationContext(), "Inserted Successfully", Toast.LENGTH_LONG).show();}
					    });
					
						}
					        
					    else{
					    	  // A failure is logged here; onPostExecute tells the user.
					    	  Log.d("Inside failed...", json.toString());
					    
							}
			
				} catch (JSONException e) {
					e.printStackTrace();
				}

			
           
			return null;
		}
		
			/**

		 * After completing background task Dismiss the progress dialog **
		 * 
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after sending the timing
			pDialog.dismiss();
			if (success == 1) {
				Intent inb=new Intent(getApplicationContext(),Agent_eventimings.class);
				inb.putExtra("USERSS", formid);
				startActivity(inb);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "Could not save, please try again", Toast.LENGTH_LONG).show();
			}
			
		}

	}
	
	
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		}
	
	public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		 
	    // --------------------------------------------------
	    // this is triggered once a date is selected
	    // it is given the selected Year, Month and Day
	   
	 
	    public void onDateSet(DatePicker view, int yearSelected,
	            int monthOfYear, int dayOfMonth) {
	        year = yearSelected;
	        month = monthOfYear;
	        day = dayOfMonth;
	        // common practice for people to start their months from 1
	        month++;
	        btnSelectDate.setText(day + "-" + month + "-" + year);
	        String dar=btnSelectDate.getText().toString();
	        // Parses the shown text back into a date to get its short weekday name in the default
	        // locale, and keeps its first three characters.
	        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");
	        try
	        {
	            Date date = simpledateformat.parse(dar);
	             SimpleDateFormat g=new SimpleDateFormat("EEE");



                dayOfWeek=g.format(date);
	        dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));

	        }
	        catch(ParseException e)
	        {
	            e.printStackTrace();
	        }
		  // Parsing and formatting with the same pattern pads the fields, so 5-3- plus the year
		  // becomes 05-03- plus the year in dayt, which the save check reads.
		  String input_date=btnSelectDate.getText().toString();
	            SimpleDateFormat def=new SimpleDateFormat("dd-MM-yyyy");
	        SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy");
	        try {
		    	 
	      	  Date date=def.parse(input_date);
	      	 dayt=sdf.format(date);
	      	 }
	      	   catch (ParseException e) {
	      	  e.printStackTrace();
	      	 }
	    }
	};
	
	private TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {

                // hourOfDay is 0 to 23 even though the dialog uses 12-hour mode. For example, hour
                // 9 and minute 5 give the text 9-5, which HH-mm turns into 09-05 in output.
                public void onTimeSet(TimePicker view, int hourOfDay, int min) {
                    hour = hourOfDay;
                    minute = min;
                    btnSelectTime.setText(hour + "-" + minute);
                    String timer=btnSelectTime.getText().toString();
             SimpleDateFormat def=new SimpleDateFormat("HH-mm");
             SimpleDateFormat sdf=new SimpleDateFormat("HH-mm");
             try {
    				Date date=def.parse(timer);
             
            output=sdf.format(date);
    				} 
             catch (ParseException e) {
    				e.printStackTrace();
    				
    				}
          
                }
            };
            private TimePickerDialog.OnTimeSetListener mTimeSetListener1 =
                    new TimePickerDialog.OnTimeSetListener() {

                        // Same steps as the start-time listener, for the end time, written to
                        // output1; for example, hour 17 and minute 0 give 17-0 and then 17-00.
                        public void onTimeSet(TimePicker view, int hourOfDay, int min) {
                            hour1 = hourOfDay;
                            minute1 = min;
                            btnSelectTime1.setText(hour1 + "-" + minute1);
                            String timer=btnSelectTime1.getText().toString();
                     SimpleDateFormat def=new SimpleDateFormat("HH-mm");
                     SimpleDateFormat sdf=new SimpleDateFormat("HH-mm");
                     try {
            				Date date=def.parse(timer);
                     
                    output1=sdf.format(date);
            				} 
                     catch (ParseException e) {
            				e.printStackTrace();
            				
            				}
                  
                        }
                    };
    
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	
	/**
	 * Back simply closes the screen without posting anything.
	 */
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
