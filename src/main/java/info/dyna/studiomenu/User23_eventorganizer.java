/*
 * Shows a form for creating an event, fills a picture grid from the server, and, after the server
 * accepts the event, schedules a one-time alarm for it. onCreate starts LoadAllProducts, which
 * fetches items with a GET and hands the list to a grid adapter on the UI thread; tapping a cell
 * copies its name into the title field. The date and time picker callbacks store the chosen values
 * in fields and show them as text. The save button checks the form, then CheckUser posts those
 * fields, reads the event's date and time back from the reply, and calls setOneTimeAlarm, which
 * sets the alarm and opens User_eventmain. Both tasks share pDialog, and onDestroy dismisses it if
 * it is still showing.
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
 * Implements three listener interfaces, but only onClick(View) is hooked up, for the save button;
 * the item and selection callbacks have empty bodies.
 */
public class User23_eventorganizer extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener, AdapterView.OnItemClickListener{
	/**
	 * Replaced by each background task's onPreExecute and dismissed in its onPostExecute, so it
	 * refers to whichever task started last.
	 */
	private ProgressDialog pDialog;
	//JSON parser class
		JSONParser jParser = new JSONParser();
		/**
		 * session_email holds the value stored under the SESSION_UID key, not an email key;
		 * CheckUser sends it as the "email" parameter.
		 */
		String session_email="",session_type="";
		
		/**
		 * Static base that the static URL fields below are built from during class initialisation.
		 */
		static String IP="https://studio-server.example/events";
		
		private static final String TAG_PRO = "properties";
		private static final String TAG_SUCCESS = "success";
		private static final String TAG_USER = "users";
		
		String Type = null;
		ArrayList<String> dataItems=new ArrayList<String>();
		
	
		/**
		 * Joined with each item's image1 value to form the PIC path; for image1 "a.png" this gives
		 * IP + "/studio/upload2/a.png".
		 */
		private String PRE_IMAGE = IP+"/studio/upload2/";
		
		
		/**
		 * Loaded with a GET and no parameters by LoadAllProducts; url_check_user is posted to by
		 * CheckUser.
		 */
		private static String url_all_properties =IP+"/studio/user2_org.php";
		private static String url_check_user =IP+"/studio/noti2.php";
		
	    
	    // properties JSONArray
	    JSONArray users = null;
	    
	    // create JSONParser object
	    JSONParser jsonParser = new JSONParser();
	    ArrayList<HashMap<String, Object>> usersList ,usersList1;
	    
		Gallery gall;
		public TextView btnSelectDate,btnSelectDate1;   
		public TextView btnSelectTime,btnSelectTime1;
	    /**
	     * year, month and day come from the date picker, and month is stored 1-based after the
	     * increment in onDateSet.
	     */
	    public int year; 
	    public int month; 
	    public int day,dayy;
	    CustomGridViewAdapter10 customGridAdapter;
	 // constant value for dialogs dispalyed
	    static final int DATE_DIALOG_ID = 0;
	   
	  //image button
	  	ImageButton sharingButton;
	  //Creating Bitmap
	  	Bitmap bitmap, imageew;
	  //TextView name
	  	TextView nameff;


TextView save,cancel,view,tod;
EditText editText1,editText2as;
/**
 * title2 is the title with all whitespace removed plus ".png"; dayOfWeek1 is the 3-letter day name
 * worked out in onDateSet.
 */
String name,title2,title1,title3,get_name,dm,dm1,tm,tm1,pacm,imageName,dayOfWeek,bac,dayOfWeek1,session_uid;
public String title;
ImageView imageView;
Button save1,search;
ImageView back,profile,image,edit1,edit2;
GridView gridView;
ListView lv,lvcm;TextView text;
String user_name,user_name1,prf;
Spinner typ;
/**
 * timer keeps the trigger time in epoch milliseconds of the last alarm set.
 */
long timer,timer1;

	
	// constant value for dialogs dispalyed
		static final int TIME_DIALOG_ID = 1;
		
	 	/**
	 	 * hour and minute come from the time picker; monthh, yearr, hourr, minutee and dayy come
	 	 * from the server reply in CheckUser.
	 	 */
	 	public int hour;
	 	public int minute;
	 	public int monthh; 
	    public int yearr,hourr,minutee; 
	    SharedPreferences sPref;
	    

        // date and time
        public int mYear;
        public int mMonth;
        public int mDay;
        public int mHour;
        public int mMinute;
        public String tit;
		/**
		 * Records the date and time at construction, used only as the first values shown by the
		 * pickers in onCreateDialog.
		 */
		public User23_eventorganizer() {
	        // Get the current date

	        final Calendar c = Calendar.getInstance();
	        mYear = c.get(Calendar.YEAR);
	        mMonth = c.get(Calendar.MONTH);
	        mDay = c.get(Calendar.DAY_OF_MONTH);

	        mHour = c.get(Calendar.HOUR_OF_DAY);
	        mMinute = c.get(Calendar.MINUTE);}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.date_eventform2);
			// A policy that permits everything turns off StrictMode's detection of disk and
			// network access on the main thread.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy); 
			
			getActionBar();
			getOverflowMenu();
			
			// Reads the private "REAL" preferences; missing keys give empty strings, not null.
			sPref = getSharedPreferences("REAL", MODE_PRIVATE);
			session_type = sPref.getString("SESSION_TYPE", "");
			session_email = sPref.getString("SESSION_UID", "");
			 image=(ImageView)findViewById(R.id.pic123);
			 text=(TextView)findViewById(R.id.text123);
			 nameff=(TextView)findViewById(R.id.name);
				btnSelectDate = (TextView) findViewById(R.id.viewDate);
				btnSelectTime = (TextView) findViewById(R.id.viewtime);
				editText1=(EditText)findViewById(R.id.editText1);
				editText2as=(EditText)findViewById(R.id.editText2);
				cancel=(TextView)findViewById(R.id.textView3);
				gridView=(GridView)findViewById(R.id.gridview1);
				gridView.setHorizontalSpacing(1);
		        gridView.setVerticalSpacing(1);
				// Starts User_eventmain without finishing, so this form stays on the back stack.
				cancel.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {	            	           
		            	Intent mzc = new Intent(User23_eventorganizer.this,User_eventmain.class);
		        		startActivity(mzc);
		            }
		        });
				view=(TextView)findViewById(R.id.view);
		  		
		  		// Unlike cancel, this handler finishes the form after opening Eventform_user.
		  		view.setOnClickListener(new View.OnClickListener() {
		              @Override
		              public void onClick(View v) {	            	           
		            	  Intent mzrac = new Intent(User23_eventorganizer.this,Eventform_user.class);
		            	  startActivity(mzrac);
		            	  finish();
		              }
		          });
		  	    tod=(TextView)findViewById(R.id.todo);
		  		
		  		tod.setOnClickListener(new View.OnClickListener() {
		              @Override
		              public void onClick(View v) {	            	          
		            	  Intent mzci = new Intent(User23_eventorganizer.this,MyCalendarActivity_user.class);
		            	  startActivity(mzci);
		              }
		          });   
		  		// Copies the tapped cell's name text into the title field, so the picture name
		  		// becomes the event title; imageView keeps the tapped cell's picture view.
		  		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            public void onItemClick(AdapterView<?> parent, View v, 
		            		int position, long id) {
		            	
		            	((TextView)v.findViewById(R.id.id)).getText()
		    		    		    .toString();
		            			
		            	String pacmes=((TextView)v.findViewById(R.id.name)).getText()
			    		    		    .toString();
		            	
		            	 imageView=(ImageView) v.findViewById(R.id.pic123);		            	
		            	 editText1.setText(pacmes);
		            	 
		            }
		        });
			
		  		
					// The grid stays empty until this task ends and sets the adapter; the date,
					// time and save listeners are attached right after it starts.
					new LoadAllProducts().execute();
		
	// add a click listener to the button
			btnSelectDate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Clears the error marker that onClick sets when the date is missing.
					btnSelectDate.setError(null);
					// The dialog for this id is made by onCreateDialog the first time only; the
					// activity caches it and reuses it, so it reopens on the last value picked.
					showDialog(DATE_DIALOG_ID);
				}
			});
		
		     // add a click listener to the button
					btnSelectTime.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							btnSelectTime.setError(null);
							showDialog(TIME_DIALOG_ID);
						}
					});

					
					
					save=(TextView)findViewById(R.id.textView2);
				    // Save goes to this activity's onClick(View), which checks v == save.
				    save.setOnClickListener(this);			
	
	
	}
	    private void getOverflowMenu() {
	        // Intentionally empty
	    }

	    
				/**
				 * Maps the two dialog ids to pickers seeded from the construction-time fields; the
				 * time picker uses a 12-hour view, and any other id returns null.
				 */
				@Override
				protected Dialog onCreateDialog(int id) {
					Dialog dialog = null;
					
					switch (id) {
					case DATE_DIALOG_ID:
				//OpeningdatePickerDialog
					 dialog = new DatePickerDialog(this,mDateSetListener,mYear, mMonth, mDay);
					
					return dialog;
					
				case TIME_DIALOG_ID:
			      //Opening time PickerDialog
					dialog = new TimePickerDialog(this,mTimeSetListener, mHour, mMinute,false);
					return dialog;
				}
		
			   return null;
			   }
				/**
				 * Checks the fields in order (title, description, date, time) and stops at the
				 * first empty one with a toast; only date and time also get an error marker.
				 */
				@Override
				public void onClick(View v) {
						
						if(v == save ){			
							
							//Taking input from UI
							title1=editText1.getText().toString();
							title3=editText2as.getText().toString();
							
							// "\\s" removes every whitespace character, so "Team Meet 2" becomes
							// "TeamMeet2.png".
							title2=title1.replaceAll("\\s","");
							title2=title2+".png";// The photo name is same as title name with ".png"
							
							String dai=btnSelectDate.getText().toString();
							String daiwe=btnSelectTime.getText().toString();	
							
							
							// Set by whichever check fails; CheckUser starts only if every field
							// is filled.
							boolean invalid = false ;					
				 			/// Error checking on each fields
							// Fields can not be empty
							if(title1.equals("") || title1 == null){
								invalid = true ;
								Toast.makeText(getApplicationContext(), "Please enter a title ", Toast.LENGTH_SHORT).show();
								
							}
							else if(title3.equals("") || title3 == null){
								invalid = true ;
								Toast.makeText(getApplicationContext(), "Please enter a Description ", Toast.LENGTH_SHORT).show();
								
							}
							else if(dai.equals("") || dai == null){
								invalid = true ;
								Toast.makeText(getApplicationContext(), "Please select a date ", Toast.LENGTH_SHORT).show();
								btnSelectDate.setError("Please select a date") ;
							}
							else if(daiwe.equals("") || daiwe == null){
								invalid = true ;
								Toast.makeText(getApplicationContext(), "Please select a time ", Toast.LENGTH_SHORT).show();
								btnSelectTime.setError("Please select a time") ;
							}
							
							
							if(!invalid){
								new CheckUser().execute();
								
							}
							
								}

							}
				
				// Sends the event to the server and schedules its alarm

				class CheckUser extends AsyncTask<String, String, String> {
		       
		            
						/**
		             * Before starting background thread
		             * Show Progress Dialog
		             * */
					
		            @Override
		            protected void onPreExecute() {
		                super.onPreExecute();
		                pDialog = new ProgressDialog(User23_eventorganizer.this);
		                pDialog.setMessage("Loading...");
		                pDialog.setIndeterminate(false);
		                // Back can close the dialog, but a tap outside cannot.
		                pDialog.setCancelable(true);
		                pDialog.setCanceledOnTouchOutside(false);

		                pDialog.show();
		            }

		            /**
		             * Posting the event
		             * */
		            protected String doInBackground(String... args) {
		            	
		            	
		            	// dm and tm carry the displayed text, such as "5-3-…" for the date and
		            	// "14-7" for the time, and are sent as "dmm" and "tmm".
		            	title1 = editText1.getText().toString();
		                dm = btnSelectDate.getText().toString();
		                tm = btnSelectTime.getText().toString();
		                // Taken from the picker fields: day 5 of the third month sends "5" and
		                // "3", since month was already made 1-based.
		                String dayi =String.valueOf(day);
		        String monthi =String.valueOf(month);
		        String yeari =String.valueOf(year);
		                
		        String houri =String.valueOf(hour);
		    	String minutei =String.valueOf(minute);
		           
		            
		                // Building Parameters
		                List<NameValuePair> params = new ArrayList<NameValuePair>();
		                // Keys are the form fields the server script reads; the values pair the
		                // title, date parts, time parts, day name, photo name, session id and
		                // description.
		                params.add(new BasicNameValuePair("titlem",title1));
		                params.add(new BasicNameValuePair("dat",dayi));
		                params.add(new BasicNameValuePair("timr",monthi));
		                params.add(new BasicNameValuePair("dat1",yeari));
		                params.add(new BasicNameValuePair("timr1",houri));
		                params.add(new BasicNameValuePair("min1",minutei));
		                params.add(new BasicNameValuePair("daweek",dayOfWeek1));
		                params.add(new BasicNameValuePair("dmm",dm));
		                params.add(new BasicNameValuePair("tmm",tm));
		                params.add(new BasicNameValuePair("dmm1",dm1));
		                params.add(new BasicNameValuePair("tmm1",tm1));
		                params.add(new BasicNameValuePair("marr",title2));
		                params.add(new BasicNameValuePair("email",session_email));
		                params.add(new BasicNameValuePair("evmain",title3));
		                		              
		                
		    			//Posting user data to script
		    			JSONObject json = jsonParser.makeHttpRequest(url_check_user,
		    					"POST", params);
		    			// A null reply means the request failed; returning "error" makes
		    			// onPostExecute show the failure toast.
		    			if (json == null) return "error";

		    			// full json response
		    			Log.d("Create Response", json.toString());		    			
		    			try {
		    				// getInt throws JSONException if "success" is missing, which also ends
		    				// in "error".
		    				int success = json.getInt(TAG_SUCCESS);


		    				// The server sends back the title and the event's date and time as
		    				// strings, and these drive the alarm.
		    				if (success == 1) {
		    					// event successfully created
		    					Log.d("Inside success...", json.toString());
		    					tit=json.getString("titleee");
		    					String abv=json.getString("dy");
		    					String abc=json.getString("mon");
		    					String rvd=json.getString("yr");
		    					String tpd=json.getString("hr");
		    					String ema=json.getString("min");
		    					
		    					// The values are not kept, but getString throws JSONException when
		    					// a key is absent, so these keys must exist or the task returns
		    					// "error" before any alarm is set.
		    					json.getString("dys1");
		    					json.getString("mons1");
		    					json.getString("yrs1");
		    					json.getString("hrs1");
		    					json.getString("mins1");	
		    					 
		    					 	 // The reply strings must be integers, such as "5" for the
		    					 	 // day.
		    					 	 dayy=Integer.parseInt(abv);
		    					 monthh=Integer.parseInt(abc);
		    					 yearr=Integer.parseInt(rvd);
		    					 hourr=Integer.parseInt(tpd);
		    					 minutee=Integer.parseInt(ema);
		    					 
		    					 // The server month is 1-based and Calendar.MONTH is 0-based, so
		    					 // "4" becomes 3; setOneTimeAlarm adds the 1 back after using it.
		    					 monthh=monthh-1;
		    					 
		    					 // am must be set before setOneTimeAlarm, which calls am.set on
		    					 // it.
		    					 am = (AlarmManager) 
			            					getSystemService(Context.ALARM_SERVICE);
		    					 setOneTimeAlarm();
		    					
		    				} else {
		    					// failed to create event
		    					Log.d("Inside failed...", json.toString());
		    				}
		    			} catch (JSONException e) {
		    				e.printStackTrace();
		    				return "error";
		    			}
		    			// Null covers both an accepted event and a reply whose success is not 1,
		    			// so a refusal by the server shows no toast.
		    			return null;
		    		}

		    		/**
		    		 * After completing background task Dismiss the progress dialog
		    		 * **/
		    		protected void onPostExecute(String file_url) {
		    			// dismiss the dialog once done
		    			pDialog.dismiss();
		    			// Any non-null result is treated as a failure to create the event.
		    			if (file_url != null) {
		    				Toast.makeText(getApplicationContext(), "Could not create the event. Please try again.", Toast.LENGTH_SHORT).show();
		    			}
		    						}

				}
				
				/**
				 * Assigned only in CheckUser, right before setOneTimeAlarm runs.
				 */
				AlarmManager am;
				/**
				 * Runs on CheckUser's background thread and builds the trigger time from the reply
				 * fields, then sets the alarm and opens the main screen.
				 */
				public void setOneTimeAlarm() {
					
					
			          // Starts from now and overrides date, hour and minute; seconds and
			          // milliseconds keep their current values.
			          Calendar cg = Calendar.getInstance();
			  			cg.set(Calendar.DATE, dayy);
			  			cg.set(Calendar.MONTH, monthh);
			  			cg.set(Calendar.YEAR, yearr);
			  			cg.set(Calendar.HOUR_OF_DAY, hourr);
			  			cg.set(Calendar.MINUTE, minutee);
			  			
			  			
			  			// Back to 1-based for the extras: dayy 5, monthh 3, hourr 14, minutee 7
			  			// give "5-4-<yearr>" and "14:7", with no zero padding.
			  			monthh=monthh+1;
			  				

			  			// The broadcast goes to AlarmReceiver3 with the title, date text, time
			  			// text and an id string.
			  			Intent intent = new Intent(this, AlarmReceiver3.class);
			  			  intent.putExtra("name",tit );
			  			intent.putExtra("datt",dayy+"-"+monthh+"-"+yearr);
			  			intent.putExtra("tim",hourr+":"+minutee);
			  		  // The cast keeps the low 32 bits of the clock, so the value can be negative;
			  		  // it serves as both the id extra and the PendingIntent request code, which
			  		  // keeps each alarm's intent separate.
			  		  int nid = (int) System.currentTimeMillis();
			  		  timer = cg.getTimeInMillis();
			  		String nidd=String.valueOf(nid);
			  		 // The string form of an int is never empty, so both checks always pass and
			  		 // the alarm is always set.
			  		 if(nidd!=null && !nidd.equals("")){
			  		 if(nidd != null || !nidd.equals("")){
			  		intent.putExtra("id", nidd);
			  		
				      // FLAG_ONE_SHOT allows the PendingIntent to be sent only once.
				      PendingIntent pendingIntent = PendingIntent.getBroadcast(this, nid, intent, PendingIntent.FLAG_ONE_SHOT);
			        
			          // RTC_WAKEUP wakes the device at this wall-clock time; a time already past
			          // fires at once.
			          am.set(AlarmManager.RTC_WAKEUP, cg.getTimeInMillis() , pendingIntent);
			  	 
			          }
					}
			  			// Runs after scheduling, from the background thread.
			  			displayroast();
					}
			  		
			  	private void displayroast() {
			  		Intent intenthm = new Intent(this, User_eventmain.class);
			  		// Unlike the alarm extras, "datt" here is the int day, not the formatted date
			  		// string.
			  		intenthm.putExtra("datt", dayy);
			  		
			        startActivity(intenthm);
			  	}
				
				class LoadAllProducts extends AsyncTask<String, String, String> {

		    	            
						/**
		    	         * Before starting background thread Show Progress Dialog
		    	         * */
		    	         @Override
		    	         protected void onPreExecute() {
		    	             // Ensures a progress dialog is shown while the items load.
		    	             super.onPreExecute();
		    	             pDialog = new ProgressDialog(User23_eventorganizer.this);
		    	             pDialog.setMessage("Loading.. Please wait...");
		    	             pDialog.setIndeterminate(false);
		    	             // Not cancelable, so the user waits for the load to end.
		    	             pDialog.setCancelable(false);
		    	             pDialog.show();
		    	         }
                
		    	         /**
		    	          * getting All products from url
		    	          * */
		    	         protected String doInBackground(String... args) {
		    	        	 
	    	        	 // Re-read from preferences on each run, although the GET below sends no
	    	        	 // parameters.
	    	        	 session_email= sPref.getString("SESSION_UID", "");
	    	        	 
		    	             // Building Parameters
		    	         	 // initialize the ArrayList for storing the HashMaps
	        	           usersList = new ArrayList<HashMap<String,Object>>();
		    	             // usersList is replaced at the start of each run, so after a failed
		    	             // request the adapter gets an empty list.
		    	             List<NameValuePair> params = new ArrayList<NameValuePair>();
		    	             
		    	             
		    	             // Get JSON Object from the URL
		    	             JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
		    	             // A null reply returns null: no toast, and the grid shows the empty
		    	             // list.
		    	             if (json == null) return null;
		    	             // Check your log cat for JSON reponse
		    	             Log.d("All Products: ", json.toString());
		    	
		    	             try {
		    	                   int success = json.getInt(TAG_SUCCESS);
		    	                  
		    	                   // If success is not 1, the list stays empty without an error.
		    	                   if (success == 1) {
		    	                	   
		    	            // Retrieve the JSONArray from the JSONObject
		    	                       users = json.getJSONArray(TAG_PRO);
		    	                       
		    	                  // Iterate all the elements of the JSONArray in a for loop
		    	                       for (int i = 0; i < users.length(); i++) {
		    	                           // Each element needs idam, item1, image1 and impurpose;
		    	                           // a missing key throws JSONException and ends the loop,
		    	                           // keeping the entries added so far and showing the
		    	                           // error toast.
		    	                           JSONObject c = users.getJSONObject(i);	                           
		    	                           
		    	                           // name is a field, so after the loop it holds the last
		    	                           // item's name.
		    	                           String idss= c.getString("idam");
		    	                           name = c.getString("item1");
		    	                           String pic=c.getString("image1");
		    	                           
		    	                           c.getString("impurpose");
		 
		    	                           String pathh = PRE_IMAGE+pic;


		    	                        // One map per item under the keys ID, PIC and NAME, the
		    	                        // keys handed to the adapter.
		    	                        HashMap<String, Object> map = new HashMap<String, Object>();
		    	                
		    	                        // Mapping all the views into HashMap
		    	          
		    	                        map.put("ID", idss);
		    	                        
		    	                        map.put("PIC", pathh);
	    	                            map.put("NAME", name);
		    	                                        	                       
	    	                         // Finally putting the HashMap to the ArrayList
		    	          
	    	                            usersList.add(map);
		    	                      
		    	                       }
		    	                              
		    	                  }
		    	         } catch (JSONException e) {
		    	             e.printStackTrace();
		    	             return e.toString();
		    	         }
		    	             return null;
		    	         }

		    	         /**
		    	          * After completing background task Dismiss the progress dialog
		    	          * **/
		    	         protected void onPostExecute(String file_url) {
		    	             // dismiss the dialog after getting all products
		    	             pDialog.dismiss();
		    	             // A non-null result here is only the JSONException text.
		    	             if (file_url != null) {
		    	            	 Toast.makeText(getApplicationContext(), "Could not load items", Toast.LENGTH_SHORT).show();
		    	             }
		    	             // onPostExecute already runs on the UI thread, so runOnUiThread runs
		    	             // this at once.
		    	             runOnUiThread(new Runnable() {

		    					@Override
		    					public void run() {  					
		    						
		    						 customGridAdapter = new CustomGridViewAdapter10(User23_eventorganizer.this,usersList);
		    						 gridView.setAdapter(customGridAdapter);
		    						
		    					}
		    				});
		    	             
		    	             
		    	         }
		    	}

				
				/**
				 * onDateSet receives a 0-based month; day 5 with monthOfYear 2 stores month 3 and
				 * shows "5-3-<year>".
				 */
				public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

					
					@Override
					public void onDateSet(DatePicker view, int yearSelected,
							int monthOfYear, int dayOfMonth) {
						// getting the picked date
						year = yearSelected;
						month = monthOfYear;
						day = dayOfMonth;
						
						month++;
					     // setting picked date in Date TextView			
						btnSelectDate.setText(day+"-"+month+"-"+year);
						
						String dar=btnSelectDate.getText().toString();
						
						// Lenient parsing accepts the single-digit day and month that the text may
						// hold.
						SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");
					       Date date2;
					
					try {
						
						 
						// "EEE" gives the short day name in the default locale; on ParseException,
						// dayOfWeek1 keeps its previous value, which is null before the first
						// pick.
						date2 = simpledateformat.parse(dar);
						 SimpleDateFormat simpledateformat21 = new SimpleDateFormat("EEE");
						 dayOfWeek = simpledateformat21.format(date2);
						 // Keeps at most 3 characters, since some locales give longer short names.
						 dayOfWeek1=dayOfWeek.substring(0,Math.min(3,dayOfWeek.length()));

					
				} catch (ParseException e) {
					e.printStackTrace();
				}
						
					}
					


				};
				
				 // the callback received when the user "sets" the time in the dialog
				private TimePickerDialog.OnTimeSetListener mTimeSetListener =new TimePickerDialog.OnTimeSetListener() {
					
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int min) {
											
						// Values are 24-hour whatever the dialog shows; 14 and 7 show as "14-7".
						hour = hourOfDay;
						minute = min;
						
						btnSelectTime.setText(hour+"-"+minute);
						
					}
				};
							
				
				/**
				 * These interface methods have empty bodies; the grid uses its own anonymous
				 * item-click listener.
				 */
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					
				}
				
				/**
				 * Back just closes this form and starts nothing else.
				 */
				@Override
				public void onBackPressed() {
					finish();
				}
				

	@Override
	protected void onDestroy() {
		// Closing a still-visible dialog here keeps its window from leaking when the activity goes
		// away during a task.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
