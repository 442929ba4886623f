/*
 * Shows a daily cash statement for one date. On create, and on each search, it starts four
 * AsyncTasks that query PHP endpoints with the chosen date or the day before, then write the JSON
 * fields into text views or the list. The date lives in the btnSelectDate text and in the string
 * fields daees, dayers and daybf, which must be set before the tasks run because the tasks read
 * them when their background work executes. Every task's doInBackground makes its HTTP request
 * and then posts a Runnable that updates the views on the UI thread.
 */
package info.dyna.studiomenu;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")

public class Admin_daily_stat extends ListActivity implements OnClickListener{
	/**
	 * Passed to showDialog by the date view's listener and matched by case 0 in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	
	/**
	 * One parser shared by all four tasks. A null result from makeHttpRequest is treated as a lost
	 * connection and shown as a toast.
	 */
	JSONParser jsonParser = new JSONParser();
	
	static String IP ="https://api.example/studio_app";
	/**
	 * Queried by both CheckUser and CheckUser11, which differ only in the date field they send and
	 * in whether a progress dialog appears.
	 */
	private static String url_check_user = IP + "/studio/direct_inc1.php";
	private static String url_check_user1 = IP + "/studio/indirect_inc1.php";
	private static String url_check_user2 = IP + "/studio/direct_total_inc.php";
	/**
	 * Queried by CheckUser4 with the day before the selected date, giving the opening balance.
	 */
	private static String url_check_user3 = IP + "/studio/cash_open_bal.php";
	
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	/**
	 * Holds the last "properties" array read by CheckUser2.
	 */
	JSONArray users = null;
	/**
	 * Created only by CheckUser. It is cancelled by a 2000 ms timer and also dismissed in that
	 * task's onPostExecute.
	 */
	ProgressDialog pDialog;
	SharedPreferences sPref;
	
	public int year;
	public int month;
	public int day;
	public TextView date;
	
	/**
	 * Set once in the constructor and used as the picker's starting date. onDateSet writes year,
	 * month and day instead, so these never follow a selection.
	 */
	public int mYear;
	public int mMonth;
	public int mDay;
	public int mHour;
	public int dayy;
	public int monthh;
	public int yearr;
	public int hourr;
	public int minutee;
	public TextView btnSelectDate;
	public int mMinute;
	public TextView time;
	
	
	public TextView sala;
	public TextView advan;
	
	Date date2;
	
	public TextView sala1;
	public TextView advan1;
	
	public TextView tot;
	public TextView opbal;
	public TextView sno;
	public TextView save;
	
	public int year1;
	public int month1;
	public int day1;
	public TextView date1;
	
	public int hour1;
	public int minute1;
	public TextView time1;
	
	/**
	 * dayers is sent only by CheckUser11. daybf is always one calendar day before the selected
	 * date and is sent by CheckUser3 and CheckUser4.
	 */
	String dayers;
	String daybf;
	
	ArrayList<HashMap<String, Object>> usersList,usersList1;
	ListView lv,mv;

	Button expen,cashinh,search;
	TableRow row;
	TableLayout table;
	Date date3;
	long timer,timer1;
	
	String title;
	String session_email = "";
	String session_type = "";
	
	String img;
	/**
	 * daees is the selected date in yyyy-MM-dd form, sent by CheckUser, CheckUser2 and CheckUser3.
	 * dar holds the unpadded text built by the picker before it is reformatted.
	 */
	String daees;
	String dar;

	public Admin_daily_stat() {
		// initial date and time shown by the date picker
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_statement);
		
		btnSelectDate = (TextView) this.findViewById(R.id.viewDate);
		
		sala = (TextView) this.findViewById(R.id.sal1);
		advan = (TextView) this.findViewById(R.id.adv1);
		
		// A "MID" extra carries the date to show, expected as yyyy-MM-dd. Without extras the
		// screen falls back to today.
		if(getIntent().getExtras()!= null){
			title = getIntent().getExtras().getString("MID");
			btnSelectDate.setText(title);
			
			String sDate = title;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
			try {
				date2 = sdf.parse(sDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar cml = Calendar.getInstance();
			cml.setTime(date2);
			// Calendar.add rolls across month and year ends, so the first of a month yields the
			// last day of the previous month for daybf.
			cml.add(Calendar.DATE, -1);
			daybf = sdf.format(cml.getTime());
			
			dayers = title;
			daees = title;
			new CheckUser4().execute();
			// At launch, CheckUser11 runs instead of CheckUser, so no progress dialog appears
			// until a search.
			new CheckUser11().execute();
			new CheckUser2().execute();
			new CheckUser3().execute();
			
		}else{

			// Today is formatted twice with the same pattern, so dayers and daees start equal, and
			// daybf is set to yesterday.
			SimpleDateFormat convertDate1 = new SimpleDateFormat("yyyy-MM-dd");
			dayers = convertDate1.format(new Date());
			
			SimpleDateFormat convertDate = new SimpleDateFormat("yyyy-MM-dd");
			daees = convertDate.format(new Date());
		
			btnSelectDate.setText(dayers);
			
			Calendar cal=Calendar.getInstance();
			cal.add(Calendar.DATE, -1);
			SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
			
			Date yesterday=cal.getTime();
			daybf = formatter.format(yesterday);
		    
			new CheckUser4().execute();
			new CheckUser11().execute();
			new CheckUser2().execute();
			new CheckUser3().execute();
		}
		// Reads the same preference file that log() later clears.
		sPref = getSharedPreferences("REAL", Context.MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		
		// Allows all operations on the main thread. The tasks make their requests in their
		// background work.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		expen = (Button) this.findViewById(R.id.exp);
		expen.setOnClickListener(new OnClickListener() {
			 public void onClick(View view) {
				 // Sends the displayed text. After a picker selection this is the zero-padded
				 // yyyy-MM-dd form produced by onDateSet.
				 String dadats = btnSelectDate.getText().toString();
				 Intent visitr_view = new Intent(getApplicationContext(), Admin_daily_stat2.class);
				 visitr_view.putExtra("MID", dadats);
				 startActivity(visitr_view);
			 }
		});
		cashinh = (Button) this.findViewById(R.id.caih);
		cashinh.setOnClickListener(new OnClickListener() {
			 public void onClick(View view) {
				 String dadats = btnSelectDate.getText().toString();
				 Intent visitr_view = new Intent(getApplicationContext(), Admin_daily_stat3.class);
				 visitr_view.putExtra("MID", dadats);
				 startActivity(visitr_view);
			 }
		});
		sno = (TextView) this.findViewById(R.id.sino);
		sala1 = (TextView) this.findViewById(R.id.item);
		advan1 = (TextView) this.findViewById(R.id.rup);
		tot = (TextView) this.findViewById(R.id.indincom);
		opbal = (TextView) this.findViewById(R.id.op1);
		lv = getListView();
		
		// showDialog(DATE_DIALOG_ID) goes through onCreateDialog, which builds the
		// DatePickerDialog wired to mDateSetListener.
		btnSelectDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		search = (Button) this.findViewById(R.id.sea11);
		search.setOnClickListener(this);
	}
	@Override
	  public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	  }
	  
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
		  boolean ret;
		  // Only "hom" opens an activity without finishing this one. "home" is consumed and does
		  // nothing, and the other items start their screen and then finish.
		  switch (item.getItemId()){
		  	case R.id.hom:
		  		MainActivity1();
		  		ret = true;
		  		break;
		  	case R.id.home:
		  		ret = true;
		  		break;
		  	case R.id.see:
		  		pack();
		  		ret = true;
		  		break;
		  	case R.id.log2asdf:
		  		Erp();
		  		ret = true;
		  		break;		
		  	case R.id.profile:
		  		MyCalendarActivity();
		  		ret = true;
		  		break;
		  	case R.id.term:
		  		Terms_cond();
		  		ret = true;
		  		break;
		  	case R.id.log:
		  		log();
		  		ret = true;
		  		break;
		  	default:
		  		ret = super.onOptionsItemSelected(item);
		  		break;
		  	}
		  return ret;
	  }
	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity.class);
		startActivity(j);
	}

	private void pack() {
		Intent s = new Intent(this, adminmain_packageview.class);
		startActivity(s);
		finish();
	}

	private void Erp() {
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
	 * Clears every stored session value, then clears the back stack to the login screen.
	 * System.exit then ends the whole process after finish().
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(intent);
		finish();
		System.exit(0);
	}
	/**
	 * Ids other than 0 return null, so only the date picker is supported.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
				return new DatePickerDialog(this,mDateSetListener,mYear,mMonth,mDay );
		}
		return null;
	}
	
	public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int yearSelected, int monthOfYear,int dayOfMonth) {
			
		year = yearSelected;
		month = monthOfYear;
		day = dayOfMonth;
			
			// DatePicker months are zero-based, hence the +1. Day 5 of month index 2 is first
			// written as "...-3-5", then parsed and re-formatted as "...-03-05" so the server
			// receives a padded date.
			month=month+1;
			btnSelectDate.setText(new StringBuilder().append(year).append("-").append(month).append("-").append(day));
			dar = btnSelectDate.getText().toString();
			SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
		    try {
		        Date date1 = input.parse(dar);
		        // Only daees is updated here. dayers keeps its launch value, so a later search
		        // must use CheckUser, which sends daees.
		        daees = input.format(date1);
		        btnSelectDate.setText(daees);
			    
		    } 
		    catch (ParseException e) {
		    	e.printStackTrace();
		    }
		}
	};
	
	/**
	 * Only the search button is handled. An empty date text shows a toast and stops. Otherwise
	 * daybf is recomputed from daees before the four tasks start, so all requests use the same
	 * picked date.
	 */
	public void onClick(View v) {
		if(v == search){
			boolean cancel = false;
			String dai = btnSelectDate.getText().toString();
			if((dai.equals(""))||(dai==null)){
			cancel = true;
			Toast.makeText(getApplicationContext(), "Please enter a Date ",Toast.LENGTH_SHORT).show();
			}
			if (!cancel) {
				String sDate = daees;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
				try {
					date2 = sdf.parse(sDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Calendar cml = Calendar.getInstance();
				cml.setTime(date2);
				cml.add(Calendar.DATE, -1);
				daybf = sdf.format(cml.getTime());
				
				new CheckUser4().execute();
				new CheckUser().execute();
				new CheckUser2().execute();
				new CheckUser3().execute();
			}
		}
		
	}
	
	/**
	 * Fetches direct income for daees and writes the "titleee" and "dy" fields into sala and
	 * advan. It is the only task that shows a progress dialog.
	 */
	class CheckUser extends AsyncTask<String, String, String> {
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Admin_daily_stat.this);
			pDialog.setMessage("Searching...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
			// The timer cancels the dialog after two seconds whether or not the request has
			// finished.
			Runnable progressRunnable = new Runnable() {
	
		        @Override
		        public void run() {
		        	pDialog.cancel();}};
	
					        Handler pdCanceller = new Handler();
					        pdCanceller.postDelayed(progressRunnable, 2000);
		}
		/**
		 * Makes the request, then returns null right after posting. The JSON parsing and the view
		 * updates happen inside the posted Runnable.
		 */
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("titlem",daees));
			
			// getting JSON Object
			final JSONObject json = jsonParser.makeHttpRequest(url_check_user,"GET", params);
			runOnUiThread(new Runnable() {
				public void run() {
					try {
						int success;
			            		            
			            if (json != null) { 
			            	Log.d("Create Response", json.toString());
			            	// json success tag
			            	success = json.getInt(TAG_SUCCESS);
								// Any success value other than 1 is logged, and the views
								// are cleared.
								if (success == 1) {
									Log.d("Inside success...", json.toString());
									// Both fields are read before either view is set. If "dy" is
									// missing, the JSONException skips both setText calls.
									String abc = json.getString("titleee");
									String abv = json.getString("dy");
									
									sala.setText(abc);
									advan.setText(abv);
									
								} 
								else {
									Log.d("Inside failed...", json.toString());
									sala.setText("");
									advan.setText("");
								}
						}
			            else {
							runOnUiThread(new Runnable() {	
								public void run() {
									Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show(); 
								}
							});
						}
					} 
			                catch (JSONException e) {
			                    e.printStackTrace();
			                    Toast.makeText(getApplicationContext(), "Could not load the figures", Toast.LENGTH_LONG).show();
			                }
				}
			});
	    return null;
	}
	
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}
	}
	
/**
 * Same request and view updates as CheckUser, but it sends dayers, has no progress dialog and
 * leaves the views as they are when success is not 1.
 */
class CheckUser11 extends AsyncTask<String, String, String> {
	
	protected String doInBackground(String... args) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("titlem",dayers));
		
		// getting JSON Object
		final JSONObject json = jsonParser.makeHttpRequest(url_check_user,"GET", params);
		runOnUiThread(new Runnable() {
			public void run() {
				try {
				int success;
	            		            
	            if (json != null) { 
	            	Log.d("Create Response", json.toString());
	            	// json success tag
	            	success = json.getInt(TAG_SUCCESS);
						if (success == 1) {
							Log.d("Inside success...", json.toString());
							String abc = json.getString("titleee");
							
							String abv = json.getString("dy");
							sala.setText(abc);
							advan.setText(abv);
						} 
						else {
							Log.d("Inside failed...", json.toString());
						}
				}
	            else {
					runOnUiThread(new Runnable() {	
						public void run() {
							Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show(); 
						}
					});
				}
			} 
	                catch (JSONException e) {
	                    e.printStackTrace();
	                    Toast.makeText(getApplicationContext(), "Could not load the figures", Toast.LENGTH_LONG).show();
	                }
				}
			});
    return null;
	}

	protected void onPostExecute(String file_url) {
	}
	}
	
/**
 * Fetches the indirect income rows for daees and shows them through CustomListAdapter16.
 */
class CheckUser2 extends AsyncTask<String, String, String> {
	protected String doInBackground(String... args) {
		// A fresh list is assigned before the request is made. If the request fails or returns
		// no success, the adapter is built from this empty list and the list is cleared.
		usersList = new ArrayList<HashMap<String, Object>>();
		
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("titlem",daees));
		// getting JSON Object
		final JSONObject json = jsonParser.makeHttpRequest(url_check_user1,"GET", params);
		runOnUiThread(new Runnable() {
			public void run() {
				try {
				int success;
	            		            
	            if (json != null) { 
	            	Log.d("Create Response", json.toString());
	            	// json success tag
	            	success = json.getInt(TAG_SUCCESS);
						if (success == 1) {
							users = json.getJSONArray(TAG_PRO);
							Log.d("Inside success...", json.toString());
							// Each row is stored under "UIDAS" (titleee), "NAME" (serial) and
							// "PIC" (dy). The adapter reads rows by these keys.
							for (int i = 0; i < users.length(); i++) {
								JSONObject c = users.getJSONObject(i);
								// Serial numbers are 1-based, so the first row shows "1".
								String snum = String.valueOf(i+1);
								String abc = c.getString("titleee");
								String abv = c.getString("dy");
								
								HashMap<String, Object> map = new HashMap<String, Object>();
								
								map.put("UIDAS", abc);
								map.put("NAME",snum);
								map.put("PIC",abv);
								
								usersList.add(map);
							}
						} 
						
						else {
							Log.d("Inside failed...", json.toString());
						}
				}
	            else {
					runOnUiThread(new Runnable() {	
						public void run() {
							Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show(); 
						}
					});
				}
			} 
	                catch (JSONException e) {
	                    e.printStackTrace();
	                    Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
	                }
				}
			});
    return null;
	}
	/**
	 * Replaces the list adapter on every run, using whatever usersList holds at that moment.
	 */
	protected void onPostExecute(String file_url) {
		runOnUiThread(new Runnable() {
            public void run() {
            	CustomListAdapter16 adapter = new CustomListAdapter16(Admin_daily_stat.this, usersList);
            	setListAdapter(adapter); 
            }
        });
	}
}

/**
 * Sends both the selected date and the day before, and writes the returned "titleee" into tot.
 */
class CheckUser3 extends AsyncTask<String, String, String> {
	protected String doInBackground(String... args) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("titlem",daees));
		params.add(new BasicNameValuePair("titlemmms",daybf));
		
		final JSONObject json = jsonParser.makeHttpRequest(url_check_user2,"GET", params);
		runOnUiThread(new Runnable() {
			public void run() {
				try {
				int success;
				if (json != null) { 
	            	Log.d("Create Response", json.toString());
	            	// json success tag
	            	success = json.getInt(TAG_SUCCESS);
						if (success == 1) {
							Log.d("Inside success...", json.toString());
							String abc = json.getString("titleee");
							tot.setText(abc);
						} 
						else {
							Log.d("Inside failed...", json.toString());
							tot.setText("");
						}
				}
	            else {
					runOnUiThread(new Runnable() {	
						public void run() {
							Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show(); 
						}
					});
				}
			} 
	                catch (JSONException e) {
	                    e.printStackTrace();
	                    Toast.makeText(getApplicationContext(), "Could not load the figures", Toast.LENGTH_LONG).show();
	                }
				}
			});
    return null;
	}
	protected void onPostExecute(String file_url) {
	}
	}

/**
 * Sends only daybf and writes the returned "tcashin" into opbal as the opening balance.
 */
class CheckUser4 extends AsyncTask<String, String, String> {
	protected String doInBackground(String... args) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("titlem",daybf));
		final JSONObject json = jsonParser.makeHttpRequest(url_check_user3,"GET", params);
		runOnUiThread(new Runnable() {
			public void run() {
				try {
				int success;
				if (json != null) { 
	            	Log.d("Create Response", json.toString());
	            	success = json.getInt(TAG_SUCCESS);
						if (success == 1) {
							Log.d("Inside success...", json.toString());
							String abc2 = json.getString("tcashin");
							opbal.setText(abc2);
						} 
						else {
							Log.d("Inside failed...", json.toString());
							opbal.setText("");
						}
				}
	            else {
					runOnUiThread(new Runnable() {	
						public void run() {
							Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show(); 
						}
					});
				}
			} 
	                catch (JSONException e) {
	                    e.printStackTrace();
	                    Toast.makeText(getApplicationContext(), "Could not load the figures", Toast.LENGTH_LONG).show();
	                }
				}
			});
    return null;
	}
	protected void onPostExecute(String file_url) {
	}
	}
	
	/**
	 * Back navigation always opens Admin_erp_lab and finishes this screen, instead of returning to
	 * whatever screen opened it.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(this, Admin_erp_lab.class);
		startActivity(i);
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
