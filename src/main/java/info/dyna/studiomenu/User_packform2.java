/*
 * Collects an event booking: two dates and two times picked from dialogs, a hall, place and city
 * typed in, and an event chosen from a spinner that is filled from the server. The form is posted
 * together with contact details that the launching Intent supplies. onCreate reads the Intent
 * extras and session preferences and wires up the pickers, then onStart runs BackTask, which
 * fetches the "packname" entries and puts them into listItems behind the spinner's adapter. Each
 * picker listener stores its raw numbers in fields and also a reformatted string; onClick
 * validates these, and CreateNewUser posts them all. When the server reports success,
 * User_eventimings opens with the generated random id.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import java.security.SecureRandom;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User_packform2 extends Activity implements View.OnClickListener {
	
	
	    /**
	     * These ids are what showDialog hands to onCreateDialog. The click listeners in onCreate
	     * pass the literals 0 to 3 rather than these names, so the literals and the constants must
	     * stay in step.
	     */
	    static final int DATE_DIALOG_ID = 0;
	    static final int TIME_DIALOG_ID = 1;
	    static final int DATE_DIALOG_ID1 = 2;
	    static final int TIME_DIALOG_ID2 = 3;
	     private ProgressDialog pDialog;
	     public TextView btnSelectDate;
	     public TextView btnSelectTime;
	     public TextView btnSelectDate1;
	     public TextView btnSelectTime1;
	     public TextView date;
	     public TextView date1;
	     public TextView time;
	     public TextView time1;
	     /**
	      * Raw values from the first date and time pickers. month is one-based because onDateSet
	      * increments it, and hour is 0 to 23 as the TimePicker reports it. All stay 0 until a
	      * picker fires, and CreateNewUser sends whatever they hold.
	      */
	     public int year, month,day,hour,minute;
	     /**
	      * Raw values from the second date and time pickers, following the same rules as the first
	      * pair.
	      */
	     public int year1, month1,day1,hour1,minute1;
	     public EditText hall;
		 public EditText place;
		 public EditText cit;
	     Spinner spinner;
	     /**
	      * Strings shared by the listeners, onClick and CreateNewUser. dayText and dayText1 hold
	      * zero-padded "dd-MM-yyyy" dates, and output and output1 hold zero-padded "HH-mm" times;
	      * each stays null until its picker has been used.
	      */
	     String text,dateText,timeText,dateText1,timeText1,hallText,placeText,cityText,extra,formid,
	     		sname,semail,shouse,sstr1,sstr2,scity,spin,slandno,smobno,session_type,session_email,dayText,dayText1,
	     		output,output1;
	     private EditText name;
	     private EditText house;
	     private EditText str1;
	     private EditText str2;
	     private EditText city;
	     private EditText pin;
	     private EditText landno;
	     private EditText mobno;
	     private EditText email;
	     private EditText password;
	     private EditText cpassword;
	     private EditText aid;
	     private TextView mCancel;
	     private Button mSubmit;
	     String dayOfWeek,dayOfWeek1;
		 SharedPreferences sPref;
		 Context context;
		 String randomId;
		 String packName,email1,
			user_name,user_name1,user_name2;
		 /**
		  * Both URLs below are built from this base when the class loads, so assigning IP later
		  * does not change where requests go.
		  */
		 static String  IP = "https://booking.example/app";
		 
		  private static final String TAG_SUCCESS = "success";
		    private static final String TAG_PRO = "properties";
		    // url the booking form is posted to
		    private static String url_create_product = IP+"/studio/e_serv_new.php";
		 // url to get all properties
		   private static String url_all_properties =IP+"/studio/spanfspin.php";
		   
		   /**
		    * The adapter is bound to the listItems instance. BackTask replaces that list's
		    * contents in place and notifies, so the same list object must stay bound.
		    */
		   ArrayAdapter<String> adapter;
	        ArrayList<String> listItems = new ArrayList<String>();
		 /**
		  * jParser serves only the spinner fetch in BackTask, and jsonParser serves only the
		  * submission in CreateNewUser.
		  */
		 JSONParser jParser = new JSONParser();
		    // database query response
			JSONArray users = null;
			JSONParser jsonParser = new JSONParser();
			
		

			/**
			 * Handles the first date dialog. It shows the picked date, then derives the short
			 * weekday name and a zero-padded date string from that text.
			 */
			public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int yearSelected, int monthOfYear, int dayOfMonth) {

					year = yearSelected;
					month = monthOfYear;
					day = dayOfMonth;
					// DatePicker months are zero-based, so January arrives as 0 and is shown and
					// sent as 1. For example, the 5th of March displays as "5-3-" followed by the
					// year.
					month++;
					// Show selected date
					date.setText(new StringBuilder().append(day).append("-")
									.append(month).append("-").append(year));
					
					// The weekday is computed from the displayed text rather than the raw ints, so
					// the text format and the parse pattern below must agree.
					String dar = date.getText().toString();
					
					
					 // The numeric "dd" and "MM" fields also accept one-digit input, so "5-3-..."
					 // parses. "EEE" gives the short day name in the default locale, and the
					 // substring keeps at most three characters of it for the "daweek" field.
					 SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");
					 try {
						Date date = simpledateformat.parse(dar);
		 						 SimpleDateFormat simpledateformat1 = new SimpleDateFormat("EEE");
		 						dayOfWeek= simpledateformat1.format(date);
		 						dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));  
					 } catch (ParseException e) {
						e.printStackTrace();
					}

					
					
					
					// The displayed text is parsed again and formatted with the same pattern to
					// zero-pad it, turning "5-3-..." into "05-03-...". That padded form is sent as
					// "dat".
					String dar1 = date.getText().toString();
				 	
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				
				
						
						try {
							// If parsing fails, dayText keeps its previous value, which may be
							// null.
							dayText = sdf.format(new SimpleDateFormat("dd-MM-yyyy").parse(dar1));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						

				}
			};
			/**
			 * Handles the first time dialog. Unpadded numbers are shown; for example, 9 and 5
			 * display as "9-5".
			 */
			private TimePickerDialog.OnTimeSetListener mTimeSetListener =
					new TimePickerDialog.OnTimeSetListener() {
						
						
						
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int min) {
							hour = hourOfDay;
							minute = min;

							
							
							time.setText(new StringBuilder().append(hour).append("-")
									.append(minute));
							
							String timer = time.getText().toString();
							
								
							SimpleDateFormat sdf = new SimpleDateFormat("HH-mm");
						
						
								
								try {
									
									 // Parsing and reformatting with "HH-mm" turns "9-5" into
									 // "09-05". onClick requires this output before it will
									 // submit, and it is sent as "tims".
									 output = sdf.format(new SimpleDateFormat("HH-mm").parse(timer));
									
								} catch (ParseException e) {
									e.printStackTrace();
								}
								
														
							
							

							
						}
					};
			/**
			 * Handles the second date dialog. It mirrors the first date listener but computes no
			 * weekday and fills day1, month1, year1 and dayText1.
			 */
			private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int yearSelected, int monthOfYear, int dayOfMonth) {

					year1 = yearSelected;
					month1 = monthOfYear;
					day1 = dayOfMonth;
					// The same zero-based to one-based month shift as in the first date listener.
					month1++;
					// Show selected second date
					date1.setText(new StringBuilder().append(day1).append("-")
									.append(month1).append("-").append(year1));
					
					String dar2 = date1.getText().toString();
				 	
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
						
						try {
							dayText1 = sdf.format(new SimpleDateFormat("dd-MM-yyyy").parse(dar2));
						} catch (ParseException e) {
							e.printStackTrace();
						}

				}
			};
			/**
			 * Handles the second time dialog, filling hour1, minute1 and the padded output1 that
			 * is sent as "tims1".
			 */
			private TimePickerDialog.OnTimeSetListener mTimeSetListener1 =
					new TimePickerDialog.OnTimeSetListener() {
						
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int min) {
							hour1 = hourOfDay;
							minute1 = min;

							time1.setText(new StringBuilder().append(hour1).append("-")
									.append(minute1));
							
							String timer1 = time1.getText().toString();
								
							SimpleDateFormat sdf = new SimpleDateFormat("HH-mm");
								
								try {
									
									 output1 = sdf.format(new SimpleDateFormat("HH-mm").parse(timer1));
									
								} catch (ParseException e) {
									e.printStackTrace();
								}
							
						}
					};
			
					/**
					 * Initial values for all four picker dialogs, taken from the current date and
					 * time in onCreate. Picks do not update them.
					 */
					public int mYear; 
					public int mMonth; 
					public int mDay; 
					 public int mHour; 
					 public int mMinute; 

			    /**
			     * Requires the launching Intent to carry extras. The strings read from it are
			     * forwarded unchanged into the POST fields.
			     */
			    protected void onCreate(
			            Bundle savedInstanceState) {
			        super.onCreate(savedInstanceState);
			        setContentView(R.layout.user_packform2);
			        

					

					 final Calendar c = Calendar.getInstance(); 

					 mYear = c.get(Calendar.YEAR); 

					mMonth = c.get(Calendar.MONTH); 

					 mDay = c.get(Calendar.DAY_OF_MONTH); 

					 mHour = c.get(Calendar.HOUR_OF_DAY); 

					 mMinute = c.get(Calendar.MINUTE);
					 
					
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						    .permitAll().build();
						StrictMode.setThreadPolicy(policy);

			        context = User_packform2.this;

			        // Session data lives in the "REAL" preferences. The "SESSION_UID" value is
			        // read again in BackTask, and log() clears the whole file.
			        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
					session_type = sPref.getString("SESSION_TYPE", "");
					session_email = sPref.getString("SESSION_UID", "");
					
			        // getExtras() is null when the Intent has no extras, so every caller must
			        // supply a bundle with these keys.
			        formid = getIntent().getExtras().getString("LAFERAS");
			        extra= getIntent().getExtras().getString("USERSS");
			        
			        sname = getIntent().getExtras().getString("LAFERAS1");
			        semail = getIntent().getExtras().getString("USERSS2");
			        shouse = getIntent().getExtras().getString("LAFERAS3");
					sstr1 = getIntent().getExtras().getString("USERSS4");
					sstr2 = getIntent().getExtras().getString("LAFERAS5");
					scity=getIntent().getExtras().getString("USERSS6");
			        spin=getIntent().getExtras().getString("LAFERAS7");
			        slandno=getIntent().getExtras().getString("USERSS8");
					smobno=getIntent().getExtras().getString("USERSS9");
					
					
			      
					hall = (EditText) findViewById(R.id.hall);
					cit = (EditText) findViewById(R.id.city);
					place = (EditText) findViewById(R.id.place);


					// Each tappable label is the same view as the one that later shows its picked
					// value, for example viewDaters serves as both btnSelectDate and date.
					btnSelectDate = (TextView) findViewById(R.id.viewDaters);
					btnSelectTime = (TextView) findViewById(R.id.viewtimers);
					btnSelectDate1 = (TextView) findViewById(R.id.viewDaters1);
					btnSelectTime1 = (TextView) findViewById(R.id.timers1);

			    	date = (TextView) findViewById(R.id.viewDaters);
			    	date1 = (TextView) findViewById(R.id.viewDaters1);
			    	
			    	time = (TextView) findViewById(R.id.viewtimers);
			    	time1 = (TextView) findViewById(R.id.timers1);
			    	
			    	 // The adapter starts empty; entries appear only after BackTask finishes.
			    	 spinner = (Spinner) findViewById(R.id.spinner);
			        	adapter = new ArrayAdapter<String>(this,R.layout.spinner_layout,R.id.txt,listItems);
						spinner.setAdapter(adapter); 
				        
					
						// add a click listener to the button
						btnSelectDate.setOnClickListener(new View.OnClickListener() {

							// Activity-managed dialogs are created once through onCreateDialog and
							// then reused, so a reopened picker keeps its last selection.
							public void onClick(View v) {
								showDialog(0);
							}
						});
						btnSelectTime.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								showDialog(1);
							}
						});
						btnSelectDate1.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								showDialog(2);
							}
						});
						btnSelectTime1.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								showDialog(3);
							}
						});
						// The submit button is routed to this activity's onClick(View), which
						// tells it apart by comparing the view with mSubmit.
						mSubmit = (Button) findViewById(R.id.submit);
						mSubmit.setOnClickListener(this);
			    }
			    
				/**
				 * onStart runs each time the screen becomes visible, so the event list is fetched
				 * again after returning from another screen.
				 */
				@Override
				public void onStart() {
					super.onStart();
					BackTask bt = new BackTask();
			        bt.execute();
				}
				 /**
				  * Fetches the event names off the UI thread. The task returns error text only on
				  * a JSONException; otherwise it returns null.
				  */
				 class BackTask extends AsyncTask<String,String,String>
					{
						 ArrayList<String> list;
						protected void onPreExecute() {
							super.onPreExecute();
							// A fresh list is made on every run, so onPostExecute replaces the
							// spinner entries rather than appending to them.
							list = new ArrayList<String>();
							pDialog = new ProgressDialog(User_packform2.this);
				            pDialog.setMessage("Loading...");
				            pDialog.setIndeterminate(false);
				            // The dialog cannot be cancelled, which keeps the form blocked until
				            // the list has loaded.
				            pDialog.setCancelable(false);
				            pDialog.show();
						};
						protected String doInBackground(String... params) {
							session_email = sPref.getString("SESSION_UID", "");
							
							
						    
						    // Building Parameters
						    List<NameValuePair> params1 = new ArrayList<NameValuePair>();
						  
						    // getting JSON string from URL
						    JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params1);
						    // When there is no response, null is returned, and onPostExecute then
						    // clears the spinner without showing a toast.
						    if (json == null) return null;

						    // Check your log cat for JSON response
						    Log.d("All Products: ", json.toString());

						    try {
						        // Checking for SUCCESS TAG
						        int success = json.getInt(TAG_SUCCESS);
						         // Any success value other than 1 leaves the list empty.
						         if (success == 1) {
						            // Getting Array of properties
						            users = json.getJSONArray(TAG_PRO);

						            // looping through all entries
						            for (int i = 0; i < users.length(); i++) {
						                JSONObject c = users.getJSONObject(i);


						                // Storing each json item in variable
						                packName = c.getString("packname");
						                // Names are added in server order. If a later item lacks
						                // "packname", the names already added are kept and the
						                // error text is returned.
						                list.add(packName);

						            
						                
					               
						            }
						        }
						    } catch (JSONException e) {
						        e.printStackTrace();
						        return e.toString();
						    }
						
						return null;
						
					}

					/**
					 * Runs on the UI thread, where listItems can be modified safely. Any non-null
					 * result means the JSON could not be read, and the partial list is still
					 * shown.
					 */
					protected void onPostExecute(String file_url) {
						pDialog.dismiss();
						if (file_url != null) {
							Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
						}
						// Clearing before addAll, then notifying, makes the adapter show exactly
						// this run's names.
						listItems.clear();
						listItems.addAll(list);
						adapter.notifyDataSetChanged();


			}
					}
				
				public boolean onCreateOptionsMenu(Menu menu) {
					// Inflate the menu; this adds items to the action bar if it is present.
					getMenuInflater().inflate(R.menu.main, menu);
					return super.onCreateOptionsMenu(menu);
				}
				/**
				 * Known ids report the item as handled. R.id.home does nothing and still returns
				 * true.
				 */
				public boolean onOptionsItemSelected(MenuItem item) {
					boolean handled = true;
					switch (item.getItemId()) {
					case R.id.home:
						break;
				
					case R.id.hom:
						MainActivity1();
						break;
				 	case R.id.see:
						book();
						break;
				 	case R.id.log2asdf:
						Erp();
						break;
				 	case R.id.profile:
						log2();
						break;
				 	case R.id.term:
						Terms_cond();
						break;
					case R.id.log:
						log();
					default:
						handled = super.onOptionsItemSelected(item);
						break;
					}

					return handled;
				}
				/**
				 * This is the only menu target that leaves the form on the back stack; the other
				 * targets call finish().
				 */
				private void MainActivity1() {
					Intent  i = new Intent(this, MainActivity_user.class);
					startActivity(i);
				}
				private void book() {
					Intent i = new Intent(this, Package_lis_user.class);
					startActivity(i);
					finish();
				}
				private void Erp() {
					Intent i = new Intent(this, Erp_user2.class);
					startActivity(i);
					finish();
				}
				
				private void log2() {
					Intent i = new Intent(this, MyCalendarActivity_user.class);
					startActivity(i);
					finish();
				}
				private void Terms_cond() {
					Intent i = new Intent(this, Terms_cond.class);
					startActivity(i);
					finish();
				}
				/**
				 * Clearing and committing the preferences synchronously removes the session type
				 * and uid before the login screen opens with CLEAR_TOP. The process then ends.
				 */
				private void log() {
					SharedPreferences.Editor ed = sPref.edit();
					ed.clear();
					ed.commit();
					Intent i = new Intent(this, LoginActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
					System.exit(0);
				}
				/**
				 * Both date dialogs open on today's date and both time dialogs on the current
				 * time. The false flag selects a 12-hour display, but the listeners still receive
				 * hours from 0 to 23. Unknown ids return null.
				 */
				@Override
				protected Dialog onCreateDialog(int id) {
					switch (id) {
					case DATE_DIALOG_ID:

						return new DatePickerDialog(this, mDateSetListener, mYear,
								mMonth, mDay);
					case TIME_DIALOG_ID:
						return new TimePickerDialog(this, mTimeSetListener, mHour,
								mMinute, false);
					case DATE_DIALOG_ID1:

						return new DatePickerDialog(this, mDateSetListener1, mYear,
								mMonth, mDay);
					case TIME_DIALOG_ID2:
						return new TimePickerDialog(this, mTimeSetListener1, mHour,
								mMinute, false);
					
						
					}
					return null;
				}
		        
						
						
					
					/**
					 * Validates the form and submits it
					 * */
					@Override
					public void onClick(View mButton) {
						// Only the first date and time are checked. dateText is the displayed
						// text, while timeText is output, so the first time picker must have been
						// used.
						if (mButton == mSubmit) {
							dateText=date.getText().toString();
							timeText=output;
							cityText=cit.getText().toString();
							// When the spinner is empty, getSelectedItem() is null and this maps
							// it to "".
							text= spinner.getSelectedItem() == null ? "" : spinner.getSelectedItem().toString();
							boolean isError = false;
							
							if(dateText.equals("") || dateText == null){
								isError = true;
								Toast.makeText(getApplicationContext(), "Please enter a Date ", Toast.LENGTH_SHORT).show();
							}
							
							if(timeText == null || timeText.equals("")){
								isError = true;
								Toast.makeText(getApplicationContext(), "Please enter a time ", Toast.LENGTH_SHORT).show();
				   	        }
							if(text.equals("") || text == null){
								isError = true;
								Toast.makeText(getApplicationContext(), "Please Select an Event ", Toast.LENGTH_SHORT).show();
				   	        }
							// An empty city shows its message and skips the submit branch even
							// though isError stays false. For example, a missing date with a
							// filled city sets isError, shows the date message, and does not
							// submit.
							if(cityText.equals("") || cityText == null){
								Toast.makeText(getApplicationContext(), "Please Enter a City ", Toast.LENGTH_SHORT).show();
							}else{
								// Submitting the request
								if(!isError){
									// nextInt(n) returns 0 to n-1, so adding 1 yields 1 to
									// Integer.MAX_VALUE without overflow. The id is sent as
									// "raabc" and passed on to the next screen.
									int n = Integer.MAX_VALUE;
			        	 			 SecureRandom rn = new SecureRandom();
			        	 		 	 int answer = rn.nextInt(n) + 1;
			        	 			 randomId = String.valueOf(answer);
			        	 			

			        	     
			        	     new CreateNewUser().execute();
									
								}
				
									}
						}
					}
					
					/**
					 * Background Async Task that posts the form
					 * */
					class CreateNewUser extends AsyncTask<String, String, String> {

					    /**
					     * Before starting background thread Show Progress Dialog
					     * */
						@Override
					    protected void onPreExecute() {
					        super.onPreExecute();
					        pDialog = new ProgressDialog(User_packform2.this);
					        pDialog.setMessage("Loading...");
					        pDialog.setIndeterminate(false);
					        pDialog.setCancelable(true);
					        pDialog.setCanceledOnTouchOutside(false);
					        pDialog.show();
					    }
					    
					    private void setError(final String error) {
					    }
					    
					    private void runOnUiThread(Runnable runnable) {
						}

					    /**
					     * Sending the form
					     * */
					    protected String doInBackground(String... args) {
					    	
					    	// Values are read again at send time. dateText and timeText are
					    	// replaced by the padded dayText and output, so "dat" carries
					    	// "05-03-..." while the displayed "5-3-..." text was what passed
					    	// validation.
					    	text= spinner.getSelectedItem().toString();
							dateText=dayText;
							timeText=output;
							// dayText1 and output1 are still null if the second pickers were never
							// used.
							dateText1=dayText1;
							timeText1=output1;
							cityText=cit.getText().toString();
							hallText= hall.getText().toString();
							placeText=place.getText().toString();
					    	
					    	// The raw picker numbers are sent as decimal strings without padding,
					    	// so month 3 becomes "3" and minute 5 becomes "5".
					    	String di = String.valueOf(day);
							String mi = String.valueOf(month);
							String yi=String.valueOf(year);
							String hi=String.valueOf(hour);
							String ti=String.valueOf(minute);
							String dii = String.valueOf(day1);
							String mii = String.valueOf(month1);
							String yii=String.valueOf(year1);
							String hii=String.valueOf(hour1);
							String tii=String.valueOf(minute1);
					        // Building Parameters
					        List<NameValuePair> params = new ArrayList<NameValuePair>();
					        // Field names are the keys the server script reads. The Intent extras
					        // fill the first group, followed by the event, the raw date and time
					        // numbers, the weekday, and the formatted strings.
					        params.add(new BasicNameValuePair("titlem", extra));
					        params.add(new BasicNameValuePair("idees", formid));
					        params.add(new BasicNameValuePair("name", sname));
					        params.add(new BasicNameValuePair("email", semail));
					        params.add(new BasicNameValuePair("hou", shouse));
					        params.add(new BasicNameValuePair("stret1", sstr1));
					        params.add(new BasicNameValuePair("stret2", sstr2));
					        params.add(new BasicNameValuePair("cit", scity));
					        params.add(new BasicNameValuePair("pino", spin));
					        params.add(new BasicNameValuePair("lanphn", slandno));
					        params.add(new BasicNameValuePair("mobph", smobno));
					        params.add(new BasicNameValuePair("title", text));
					        params.add(new BasicNameValuePair("datse", di));
					        params.add(new BasicNameValuePair("timr", mi));
					        params.add(new BasicNameValuePair("dat1se", yi));
					        params.add(new BasicNameValuePair("timr1", hi));
					        params.add(new BasicNameValuePair("min1", ti));
					        params.add(new BasicNameValuePair("datii", dii));
					        params.add(new BasicNameValuePair("timrii", mii));
					        params.add(new BasicNameValuePair("dat1ii", yii));
					        params.add(new BasicNameValuePair("timr1ii", hii));
					        params.add(new BasicNameValuePair("min1ii", tii));
					        params.add(new BasicNameValuePair("daweek",dayOfWeek1));
					        params.add(new BasicNameValuePair("email", session_email));
					        params.add(new BasicNameValuePair("bhall", hallText));
					        params.add(new BasicNameValuePair("bplace", placeText));
					        params.add(new BasicNameValuePair("bcity", cityText));
					        params.add(new BasicNameValuePair("tims", timeText));
					        params.add(new BasicNameValuePair("tims1", timeText1));
					        params.add(new BasicNameValuePair("dat", dateText));
					        params.add(new BasicNameValuePair("dat1", dateText1));
					        params.add(new BasicNameValuePair("raabc", randomId));

					        // getting JSON Object
					        // Note that create product url accepts POST method
					        JSONObject json = jsonParser.makeHttpRequest(url_create_product,
					                "POST", params);
					        // A missing response returns null, which onPostExecute reports as a
					        // failed booking.
					        if (json == null) return null;

					        // check log cat for response
					        Log.d("Create Response", json.toString());

					        // check for success tag
					        try {
					            int success = json.getInt(TAG_SUCCESS);

					            // Only a success value of exactly 1 produces "1". Any other value,
					            // or a missing key that throws JSONException, falls through to
					            // null.
					            if (success == 1) {
					                Log.d("Inside success...", json.toString());
					                return "1";
					            }
					        } catch (JSONException e) {
					            e.printStackTrace();
					        }

					        return null;
					    }

					    /**
					     * After completing background task Dismiss the progress dialog
					     * **/
					    protected void onPostExecute(String file_url) {
					        // dismiss the dialog once done
					        pDialog.dismiss();
					        // The comparison starts from the literal "1", so a null result simply
					        // goes to the failure branch. The next screen receives randomId under
					        // "USERSS", and this form stays on the back stack.
					        if ("1".equals(file_url)) {
					            Intent i = new Intent(getApplicationContext(),
					                    User_eventimings.class).putExtra("USERSS", randomId);
					            startActivity(i);
					            Toast.makeText(getApplicationContext(),  "Inserted Successfully", Toast.LENGTH_LONG).show();
					        } else {
					            Toast.makeText(getApplicationContext(),  "Booking failed, please try again", Toast.LENGTH_LONG).show();
					        }
					    }
					}
					
					@Override
				    public void onBackPressed() {
				        // super.onBackPressed() finishes this screen, and then the package list is
				        // brought forward with CLEAR_TOP.
				        super.onBackPressed();
				        Intent i = new Intent(this, Package_lis_user.class);
				        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        startActivity(i);
				        finish();
				    }
			 
			

		
			    

	@Override
	protected void onDestroy() {
		// pDialog refers to whichever task last created it. Dismissing it here keeps a
		// still-showing progress window from outliving the activity.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
			}
