/*
 * Screen where the user picks a package from a server-supplied list, plus a date, a start time and
 * an end time, and submits them to the server. onCreate reads the session preferences and the
 * required "USERSS" extra, then links each date and time label to its picker dialog. onStart runs
 * BackTask, which fetches the package names and refills the spinner. The picker listeners leave
 * formatted strings in dayt, output and output1; the save click copies them into dai, daiwe and
 * daiwe1, checks them, and runs CheckUser, which posts them with formid and opens User_eventimings
 * on success. Both tasks share the single pDialog field.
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

public class User_eventime1 extends Activity implements AdapterView.OnItemSelectedListener,View.OnClickListener,AdapterView.OnItemClickListener{

	/**
	 * Base address that every endpoint below is built from; the static URLs are concatenated once,
	 * when the class is initialised.
	 */
	static String IP = "https://studio-host.example/dyna_studio";
	
	/**
	 * Shared by BackTask and CheckUser. Each task's onPreExecute replaces it, and onDestroy
	 * dismisses whichever one is still showing.
	 */
	private ProgressDialog pDialog;

	private static String url_check_user = IP + "/studio/user_func_details.php";


	/**
	 * GET endpoint whose reply lists packages under the "properties" key, each object carrying a
	 * "packname".
	 */
	private static String url_all_properties = IP + "/studio/spanfspin2.php";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";
	JSONParser jParser = new JSONParser(); 
	JSONArray users = null;
	
	
SharedPreferences sPref;
	
	String session_type = "";
	String session_email ="";
	String session_uid;
	
	ImageButton sharingButton ;
	String Type = null;
	
	TextView text;
	TextView save;
	TextView tod;   Button save1;
	Button search;
	TextView nameff;
	TextView cancel;
	TextView next;
	ImageView back;
	EditText editText1;
	EditText editText2as;
	ListView lv;	
	ListView lvcm;
	ArrayAdapter<String> adapter1;
	String name;
	String n;
	String bac;
	String pacm;
	String prf;
	String purp;
	/**
	 * listItems backs adapter1 and is changed only in BackTask.onPostExecute, on the UI thread;
	 * dataItems is not touched by the code shown.
	 */
	ArrayList<String> dataItems  = new ArrayList<String>();
	ArrayList<String> listItems= new ArrayList<String>(); 
	ArrayList<HashMap<String, Object>> usersList ;
	 ArrayList<HashMap<String, Object>> usersList1;
	 /**
	  * These ids are passed to showDialog and matched in onCreateDialog to choose the picker.
	  */
	 static final int DATE_DIALOG_ID = 0;
	 static final int TIME_DIALOG_ID = 1;
	 static final int TIME_DIALOG_ID2 = 3;
	
public int dayy;
public int yearr;
public int monthh;
public int year1;
public int month1,day1;
public int year;
public int month;
public int day;
public TextView date; public TextView date1;
public String tit;
public String title;
String title1;
String title2;
String title3;
	TextView view;
	

	Spinner sp;
	
	ImageView image;
	
	
	String daiwe;
	String daiwe1;
	Bitmap bitmap,imageew;
	String imageName;
	String user_name;
 
	String user_name1;
	
	
	String dayt;
	String dai;
	String tm;
	String tm1;
	private String PRE_IMAGE = IP + "/studio/upload2/";
	JSONParser jsonParser = new JSONParser();
	String output;
	String output1;
	public int hour;
	public int minute;
	public int hour1;
	public int minute1;
	String get_name;
	ImageView profile;
	
	Gallery gall;
	ImageView edit1;
	ImageView edit2;
	/**
	 * Holds the "USERSS" extra. CheckUser sends it as the "email" parameter and forwards it to
	 * User_eventimings.
	 */
	static String formid ;
	String spina;
	
	public int hourr;
	public int minutee;
	
	long timer;
	long timer1;
	AlarmManager am;
	
	/**
	 * Initial values for the pickers, captured once in onCreate from the current time and read
	 * when onCreateDialog builds a dialog.
	 */
	public int mMinute;
	public int mHour;
	public int mYear;
	public int mMonth;
	public int mDay;
	public TextView time;
	public TextView time1;
	
	ImageView imageView;
	GridView gridView;
	public TextView btnSelectTime;
	public TextView btnSelectTime1;
	public TextView btnSelectDate;
	public TextView btnSelectDate1;
	String dayOfWeek;
	String dayOfWeek1;
	Spinner typ;
	
	CustomGridViewAdapter10 customGridAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_eventform3);
		// Replaces the thread policy with one that permits everything, so StrictMode raises no
		// violation for disk or network work on this thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy); 
		final Calendar c = Calendar.getInstance();
mYear = c.get(Calendar.YEAR);
mMonth = c.get(Calendar.MONTH);
mDay = c.get(Calendar.DAY_OF_MONTH);

mHour = c.get(Calendar.HOUR_OF_DAY);
mMinute = c.get(Calendar.MINUTE);
        // ActionBar
		  getActionBar();
		  getOverflowMenu();
		  
		  // session_email is read from the "SESSION_UID" key, and both values default to an empty
		  // string when absent.
		  sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		  session_type = sPref.getString("SESSION_TYPE", "");
		  session_email = sPref.getString("SESSION_UID", "");

		  Intent in = getIntent();
		  // The launching intent must carry extras; without them getExtras() returns null and this
		  // line throws.
		  formid = in.getExtras().getString("USERSS");
		 
		 image = (ImageView)findViewById(R.id.pic123);
		 text = (TextView) findViewById(R.id.text123);
		nameff = (TextView) findViewById(R.id.name);
		
		
		btnSelectDate = (TextView) findViewById(R.id.viewDate);
		btnSelectTime = (TextView) findViewById(R.id.stime);
		btnSelectTime1 = (TextView) findViewById(R.id.etime);
		sp = (Spinner)findViewById(R.id.spinner);
		
		// Spinner rows use spinner_layout with the text in R.id.txt, and the list starts empty
		// until BackTask fills it.
		adapter1 =  new ArrayAdapter<String>(this,R.layout.spinner_layout,R.id.txt,listItems);
	    sp.setAdapter(adapter1);
				
		btnSelectDate.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	// Clears the "Please select a date" error that a failed save leaves on this label.
	    	btnSelectDate.setError(null);
	        // 0 is DATE_DIALOG_ID.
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
			        // The end-time label gets no error marker on a failed save, so there is
			        // nothing to clear here.
			        showDialog(TIME_DIALOG_ID2);
			    }
			});
		
		 save = (TextView) findViewById(R.id.textView2);
		 save.setOnClickListener(this);
		
		next= (TextView) findViewById(R.id.textView3);
		 next.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	// Leaves for the package view with CLEAR_TOP and finishes this screen,
	            	// discarding the current selections.
	            	Intent inb = new Intent(getApplicationContext(), Usermain_packageview.class);
		            inb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(inb);
	                finish();
	            }
	        });
	}

	@Override
	public void onStart() {
		super.onStart();

		// A new task is needed on each start because an AsyncTask instance can run only once, so
		// the list is reloaded every time the screen becomes visible.
		BackTask bt = new BackTask();
		bt.execute();
	}
	private void getOverflowMenu() {

	}
	// dialogs
		@Override
		protected Dialog onCreateDialog(int id) 
		{
			// Ids not handled below return null, so no dialog is shown.
			Dialog dialog = null;

			switch(id) 
			{	
			case DATE_DIALOG_ID: 
	           return new DatePickerDialog(this, mDateSetListener ,
	        		   mYear, mMonth, mDay);
			
			case TIME_DIALOG_ID:
	        	    return new TimePickerDialog(
	                            this,
	                            mTimeSetListener,
                            	mHour,
                            	mMinute,false);    
			// The end-time picker also opens at mHour and mMinute, not at the chosen start time.
			case TIME_DIALOG_ID2:
	        	    return new TimePickerDialog(
	                            this,
	                            mTimeSetListener1,
                            	mHour,
                            	mMinute,false);   
			}
			return dialog;
		}

		public DatePickerDialog.OnDateSetListener mDateSetListener = 
			new DatePickerDialog.OnDateSetListener() 
        {

            @Override
            public void onDateSet(DatePicker view, int yearSelected, int monthOfYear, int dayOfMonth) 
            {
                year = yearSelected;
                month = monthOfYear;
                day = dayOfMonth;
                // DatePicker months are zero-based. Picking day 5 of the third month gives
                // monthOfYear 2, and the label reads "5-3-" followed by the year, without padding.
                month=month+1;
                btnSelectDate.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));
                String dar = btnSelectDate.getText().toString();
    		  	// The label is parsed back with dd-MM-yyyy, which accepts the unpadded day and
    		  	// month. dayOfWeek gets the short day name in the default locale, and dayOfWeek1
    		  	// keeps at most its first three characters.
    		  	SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");
                Date date;
				try {
					date = simpledateformat.parse(dar);
					SimpleDateFormat simpledateformat1 = new SimpleDateFormat("EEE");
					dayOfWeek = simpledateformat1.format(date);
			      	dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));
				
				} catch (ParseException e) {
					e.printStackTrace();
				}
               
                String dar1 = btnSelectDate.getText().toString();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try 
    			{
                	// Round-trips the label to the zero-padded form, so "5-3-" plus the year
                	// becomes "05-03-" plus the year. dayt is what the save click validates and
                	// sends.
                	dayt= sdf.format(new SimpleDateFormat("dd-MM-yyyy").parse(dar1));  
    			} catch (ParseException e) 
    			{
    				e.printStackTrace();
    			}
 
            }
        };
        
        
        private TimePickerDialog.OnTimeSetListener mTimeSetListener =
                new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int min) {
						 hour = hourOfDay;
						 
						 minute = min;
						 // The label shows unpadded 24-hour values, for example 9 and 5 give
						 // "9-5", even though the dialog was opened in 12-hour mode.
						 btnSelectTime.setText(new StringBuilder().append(hour).append("-").append(minute));
						 String sdd = btnSelectTime.getText().toString();
							SimpleDateFormat sdf = new SimpleDateFormat("HH-mm");
							try 
							{
								// Reformatting with HH-mm pads the fields, so "9-5" becomes
								// "09-05"; output stays null until this picker is used.
								output  = sdf.format(new SimpleDateFormat("HH-mm").parse(sdd));
							} catch (ParseException e) 
							{
								e.printStackTrace();
							}
						 
					}
        };
        
        private TimePickerDialog.OnTimeSetListener mTimeSetListener1 =
                new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int min) {
						 hour1 = hourOfDay;
						 
						 minute1 = min;
						 btnSelectTime1.setText(new StringBuilder().append(hour1).append("-").append(minute1));
						 String ssdd = btnSelectTime1.getText().toString();
							SimpleDateFormat sdf = new SimpleDateFormat("HH-mm");
							try 
							{
								// Same padding for the end time into output1, for example 17 and
								// 30 give "17-30".
								output1  = sdf.format(new SimpleDateFormat("HH-mm").parse(ssdd));
							} catch (ParseException e) 
							{
								e.printStackTrace();
							}
						 
					}
        };
				    
				   
					/**
					 * Loads the package names for the spinner while a non-cancelable progress
					 * dialog blocks the screen.
					 */
					class BackTask extends AsyncTask<String, String, String>
					{
						/**
						 * Filled on the background thread and copied into listItems only in
						 * onPostExecute, so the adapter's list is never changed off the UI thread.
						 */
						ArrayList<String> list = new ArrayList<String>();
						
						@Override
				        protected void onPreExecute() {
				            super.onPreExecute();
				            pDialog = new ProgressDialog(User_eventime1.this);
				            pDialog.setMessage("Loading...");
				            pDialog.setIndeterminate(false);
				            pDialog.setCancelable(false);
				            pDialog.show();
				        }
					     
						protected String doInBackground(String... args) {
				        	 session_email = sPref.getString("SESSION_UID", "");

				            // Building Parameters
				            List<NameValuePair> params = new ArrayList<NameValuePair>();
				            // getting JSON string from URL
				            JSONObject json = jParser.makeHttpRequest(url_all_properties,"GET", params);
				            // A null reply returns null, so no error toast appears, but
				            // onPostExecute still replaces the spinner contents with the empty
				            // list.
				            if (json == null) return null;
				            // Check your log cat for JSON reponse
				            Log.d("All Products: ", json.toString());

				            try {
				                // Checking for SUCCESS TAG
				                int success = json.getInt(TAG_SUCCESS);
				
				                // Any other success value also leaves list empty, which clears the
				                // spinner.
				                if (success == 1) {
				                    // Getting Array of packages
				                    users = json.getJSONArray(TAG_PRO);
				                    for (int i = 0; i < users.length(); i++) {
    						    		 JSONObject c = users.getJSONObject(i);
										    		 // Each name is also stored in n, so n ends up
										    		 // holding the last package name.
										    		 list.add(n =c.getString("packname"));
				                    }
				                }
				            } catch (JSONException e) {
				                e.printStackTrace();
				                // The non-null result triggers the error toast, and names
				                // collected before the failing element are still shown.
				                return e.toString();
				            }

				            return null;
				        }
						/**
				         * After completing background task Dismiss the progress dialog
				         * **/
				        protected void onPostExecute(String file_url) {
				            // Dismissed first so the dialog closes whether or not loading worked.
				            pDialog.dismiss();
				            if (file_url != null) {
				            	Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
				            }
				            // The contents are replaced rather than the list object, because
				            // adapter1 keeps a reference to listItems; notifying then redraws the
				            // spinner.
				            listItems.clear();
				            listItems.addAll(list);
				            adapter1.notifyDataSetChanged();
				                            
				        }
					}
					

				    
				
					class CheckUser extends AsyncTask<String, String, String> { // sends the chosen package, date and times to the server
						/**
						 * Set on the background thread and read in onPostExecute to decide whether
						 * to move on or show the failure toast.
						 */
						boolean inserted = false;


		        @Override
		        protected void onPreExecute() {
		            super.onPreExecute();
		            pDialog = new ProgressDialog(User_eventime1.this);
		            pDialog.setMessage("Loading...");
		            pDialog.setIndeterminate(false);
		            // Back can close this dialog, but closing it does not stop the request.
		            pDialog.setCancelable(true);
		            pDialog.setCanceledOnTouchOutside(false);
		            pDialog.show();
		        }
		        protected String doInBackground(String... args) {
		        	// onClick has already checked that a package is selected before starting this
		        	// task.
		        	spina = sp.getSelectedItem().toString();

		            List<NameValuePair> params = new ArrayList<NameValuePair>();
		            // Server keys: "title" is the package, "dmm" the padded date, "tmm" the start
		            // time, "dmm1" the end time and "email" the formid extra.
		            params.add(new BasicNameValuePair("title", spina));
		            params.add(new BasicNameValuePair("dmm", dai));
		            params.add(new BasicNameValuePair("tmm", daiwe));
		            params.add(new BasicNameValuePair("dmm1", daiwe1));
		            params.add( new BasicNameValuePair( "email", formid     ) );
		           
		            JSONObject json = jsonParser.makeHttpRequest(url_check_user, "POST", params);
		            // A missing reply leaves inserted false, so the user sees "Could not save".
		            if (json == null) return null;

		            Log.d("Create Response", json.toString());

		            try {
		                int success = json.getInt(TAG_SUCCESS);

		                if (success == 1) {
		                    Log.d("Inside success...", json.toString());
		                    inserted = true;
		                    // doInBackground does not run on the UI thread, so the success toast
		                    // is posted to it.
		                    runOnUiThread(new Runnable() {  
	                             @Override  
	                             public void run() {  
	                                  Toast.makeText(getApplicationContext(),
	                                		  "Inserted Successfully",
	                          		    	Toast.LENGTH_LONG).show();
	                             }  
	                        });
		                    
		                } else {
		                    Log.d("Inside failed...", json.toString());
		                }

		            } catch (JSONException e) {
		                e.printStackTrace();
		            }

		            return null;
		        }

		        @Override
		        protected void onPostExecute(String file_url) {
		        	pDialog.dismiss();	
		        	// Only a success value of 1 moves on. The next screen receives the same
		        	// "USERSS" value and this one finishes.
		        	if (inserted) {
		        		Intent inb = new Intent(getApplicationContext(), User_eventimings.class);
		        		inb.putExtra("USERSS", formid);
		        		startActivity(inb);
		        		finish();
		        	} else {
		        		Toast.makeText(getApplicationContext(), "Could not save, please try again",
		        				Toast.LENGTH_LONG).show();
		        	}
		        }

		    }
					String dm;
					String dm1;
			@Override
			public void onClick(View v) {
				// Only the save label is registered with this listener.
				if(v==save)
				{
					  boolean invalid = false;
					  // Each value stays null until its picker has been used at least once.
					  dai = dayt;
					  daiwe = output;
					  daiwe1 = output1;
 // The checks are chained with else-if, so only the first missing field is reported, and only the
 // date gets an error marker.
 if (dai==null || dai.equals("")){ 
 invalid = true;
 Toast.makeText(getApplicationContext(), "Please select a date ",
				Toast.LENGTH_SHORT).show();
 btnSelectDate.setError("Please select a date");
} 

else if (daiwe==null || daiwe.equals("")){
 invalid = true;
 Toast.makeText(getApplicationContext(), "Please select a Start time ",
							Toast.LENGTH_SHORT).show();
}	

else if (daiwe1==null || daiwe1.equals("")){
 invalid = true;
 Toast.makeText(getApplicationContext(), "Please select a End time ",
							Toast.LENGTH_SHORT).show();
}	
					
							// getSelectedItem() is null when the loaded list is empty, so the
							// package check runs only after the date and both times have passed.
							if (!invalid && sp.getSelectedItem() == null) {
								invalid = true;
								Toast.makeText(getApplicationContext(), "Please select a package ",
										Toast.LENGTH_SHORT).show();
							}
							if (!invalid) {
								new CheckUser().execute();
								
							}
					
					
				}
				
				
			}

			/**
			 * Has no body; the spinner is never given this listener in the code shown.
			 */
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				
			}

		

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}

		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{

			}
			
			@Override
			public void onBackPressed() 
			{
				// Closes the screen directly, leaving behind any selections that were not saved.
				finish();
			}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing keeps its window from outliving the activity
		// when a task is still running at destroy time.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
