/*
 * Shows three money totals for one day, fetched from the server's cash_inhan.php endpoint, and
 * lets the user pick another day with a date picker or move to two sibling statement screens. The
 * starting day arrives as the "MID" extra; onCreate shows it and starts CheckUsersss to load its
 * totals at once. Picking a date stores the padded yyyy-MM-dd text in daees, and the search button
 * runs CheckUser4 with that value. Both tasks share the pDialog field and the sala, advan and tot
 * views. Each task applies the JSON reply on the UI thread.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.DatePicker;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Admin_daily_stat3 extends Activity implements View.OnClickListener{

	ProgressDialog pDialog;

	JSONParser jsonParser = new JSONParser();

	Button incom,expen,cashinh;
	String title,daees;
	public TextView tot,sala,advan;

	SharedPreferences sPref;

	String session_email = "";
	String session_type = "";
	public TextView sno,time1,date1,sala1,advan1,save,date,time;

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";

	Button search;

	JSONArray users = null;

	static String IP="https://backend.example/app";
	private static String url_check_user2 = IP+"/studio/cash_inhan.php";

	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;

	String dadats,dayers,dar;
	TableLayout table;
	TableRow row;
	long timer,timer1;
	/**
	 * Marks the date picker in onCreateDialog; showDialog passes the same id, and any other id
	 * gets no dialog.
	 */
	String img;
	/** * This integer will uniquely define the dialog to be used for displaying date picker.*/ 
	static final int DATE_DIALOG_ID = 0;  
	public TextView btnSelectDate;
	public int year,month,day,hour,minute,mYear, mMonth, mDay, mHour, mMinute,yearr,monthh,hourr,dayy,year1,month1,day1,minutee,hour1,minute1;



	/** Callback received when the user "picks" a date in the dialog */ 
	public DatePickerDialog.OnDateSetListener mDateSetListener =  new DatePickerDialog.OnDateSetListener() {  

		public void onDateSet(DatePicker view, int yearSelected, int monthOfYear,  
				int dayOfMonth) {  
			year = yearSelected;  
			month = monthOfYear;  
			day = dayOfMonth;  
			// DatePicker months count from zero, so the month is raised by one before it is shown.
			month++;
			// Set the Selected Date in Select date Button
			btnSelectDate.setText(new StringBuilder().append(year).append("-").append(month).append("-").append(day).toString());
			dar=btnSelectDate.getText().toString();
			SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");  
			Date dats1;
			try {
				// Parsing the unpadded text and formatting it again adds leading zeros: year Y,
				// month 2 and day 5 are first written as "Y-3-5" and come back as "Y-03-05". If
				// parsing fails, the view keeps the unpadded text and daees keeps its earlier
				// value.
				dats1 = newFormat.parse(dar);
				daees=newFormat.format(dats1);
				btnSelectDate.setText(daees);
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	};  
	/**
	 * Reads the current date and time once, when the activity object is built; the picker opens on
	 * that day, not on the date shown in the view.
	 */
	public Admin_daily_stat3(){
		final Calendar c = Calendar.getInstance();  
		mYear = c.get(Calendar.YEAR);    
		mMonth = c.get(Calendar.MONTH);  
		mDay = c.get(Calendar.DAY_OF_MONTH);  	mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);	
	}
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.daily_statement3); 
		if(getIntent().getExtras() != null) {
			// Without extras, title stays null, and so do daees and dayers, which are copied from
			// it below.
			title = getIntent().getExtras().getString("MID");
		}
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		// Lifts the main thread's StrictMode checks for every operation on this thread, not only
		// for network use.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);


		btnSelectDate = (TextView) findViewById(R.id.viewDate);  	

		sala =(TextView)findViewById(R.id.tot1);
		advan =(TextView)findViewById(R.id.tot2);
		tot =(TextView)findViewById(R.id.grtot);

		incom=(Button)findViewById(R.id.inc);
		incom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both buttons pass the date text as currently shown, so a newly picked date
				// carries over to the next screen.
				dadats=btnSelectDate.getText().toString();
				Intent i = new Intent(getApplicationContext(),Admin_daily_stat.class);
				i.putExtra("MID",dadats);
				startActivity(i);}});

		expen=(Button)findViewById(R.id.exp);
		expen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dadats=btnSelectDate.getText().toString();
				Intent i = new Intent(getApplicationContext(),Admin_daily_stat2.class);
				i.putExtra("MID",dadats);
				startActivity(i); } });

		// daees must hold a value before the search button can run CheckUser4, since that task
		// sends it; dayers keeps the original date for the first load.
		daees=dayers=title;
		btnSelectDate.setText(dayers);
		new CheckUsersss().execute();


		btnSelectDate.setOnClickListener(new View.OnClickListener() { 

			@Override  
			public void onClick(View v) {  
				showDialog(DATE_DIALOG_ID);  
			}  
		});  
		search=(Button)findViewById(R.id.sea11);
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
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			break;
		case R.id.home:
			// Consumes the home item without doing anything, because the method still returns
			// true.
			break;
		case R.id.see: 
			// Every item except hom and home also finishes this screen after starting the next
			// one.
			pack();
			break;
		case R.id.log2asdf:
			Erp();
			break;
		case R.id.profile:
			MyCalendarActivity();
			break;
		case R.id.term:
			Terms_cond();
			break;
		case R.id.log:
			log();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	private void MainActivity1()
	{
		Intent j=new Intent(this,MainActivity.class);
		startActivity(j);
	}
	private void pack() {
		Intent s = new Intent(this,adminmain_packageview.class);
		startActivity(s);
		finish();
	}

	private void Erp() {
		Intent s = new Intent(this,Erpadmin2.class);
		startActivity(s);
		finish();
	}

	private void MyCalendarActivity() {
		Intent s = new Intent(this,MyCalendarActivity_admin.class);
		startActivity(s);
		finish();
	}

	private void Terms_cond() {
		Intent mm = new Intent(this,Terms_cond.class);
		startActivity(mm);
		finish();
	}
	private void log() {
		// Clears every value in the "REAL" preferences, ending the stored session, then kills the
		// process after the login screen starts.
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);	
		finish();
		System.exit(0);
	}

	@Override 
	protected Dialog onCreateDialog(int id) { 
		Dialog dialog = null;  
		switch (id) { 
		case DATE_DIALOG_ID: 
			// Open the datepicker dialog 
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);  
		}  
		return dialog; 
	} 
	public void onClick(View v) {

		// The flag is set when the date text is empty; it then shows a toast and stops the fetch.
		if (v == search) {

				String dai=btnSelectDate.getText().toString();
				boolean isOnline=false;
				if (dai.equals("")||dai==null){

					isOnline = true;
					Toast.makeText(this.getApplicationContext(), "Please enter a Date ", Toast.LENGTH_SHORT).show();

				}

				if (isOnline==false) {
					new CheckUser4().execute();
				}
		}

	}
	@Override
	public void onBackPressed()
	{
		// The super call finishes this screen, and Admin_daily_stat2 is then opened with the date
		// currently shown.
		super.onBackPressed();
		dadats=btnSelectDate.getText().toString();
		Intent i = new Intent(Admin_daily_stat3.this,Admin_daily_stat2.class);
		i.putExtra("MID",dadats);
		startActivity(i);
		finish();
	}
	/**
	 * Loads the totals for the date in daees and clears the three views when the server reports
	 * failure.
	 */
	class CheckUser4 extends AsyncTask<String, String, String> {


		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Admin_daily_stat3.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);		
			pDialog.show(); 
			Runnable progressRunnable = new Runnable() {
				@Override
				public void run() {
					// The dialog is cancelled after a fixed 3000 ms whether or not the request has
					// finished, and onPostExecute dismisses it again. Both tasks write the shared
					// pDialog field, so if one task starts while another runs, the earlier task's
					// timer and onPostExecute act on the newer dialog.
					pDialog.cancel();
				}
			};

			Handler pdCanceller = new Handler();
			pdCanceller.postDelayed(progressRunnable, 3000); 

		}


		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("titlem",daees));
			// The request runs on the background thread. The views may only be changed on the UI
			// thread, so the reply is handled in a posted runnable.
			final JSONObject json = jsonParser.makeHttpRequest(url_check_user2,"GET", params);
			Admin_daily_stat3.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {

						if (json!=null){
							Log.d("Create Response", json.toString());
							// A missing key, for example success or any of the three totals,
							// throws JSONException and ends in the "Could not load" toast.
							int success = json.getInt(TAG_SUCCESS);
							if (success == 1) {	 
								Log.d("Inside success...", json.toString());

								String abc = json.getString("titleee");
								String abc1= json.getString("texpen");
								String abc2= json.getString("tcashin");

								sala.setText(abc); 
								advan.setText(abc1); 
								tot.setText(abc2); 



							} else {
								Log.d("Inside failed...", json.toString());
								sala.setText("");
								advan.setText("");
								tot.setText("");
							}
						}
						else{

							// Already on the UI thread here, so this nested post runs at once.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show();}});

						}	
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Could not load the figures", Toast.LENGTH_LONG).show();
					}

				}});
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}
	}
	/**
	 * Same flow as CheckUser4, but it sends dayers, the date that came with the intent. It waits
	 * 5000 ms before auto-cancelling, and on failure it leaves the views unchanged.
	 */
	class CheckUsersss extends AsyncTask<String, String, String> {


		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Admin_daily_stat3.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);		
			pDialog.show(); 
			Runnable progressRunnable = new Runnable() {
				@Override
				public void run() {
					pDialog.cancel();
				}
			};

			Handler pdCanceller = new Handler();
			pdCanceller.postDelayed(progressRunnable, 5000); 

		}


		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("titlem",dayers));
			final JSONObject json = jsonParser.makeHttpRequest(url_check_user2,"GET", params);
			Admin_daily_stat3.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {

						if (json!=null){
							Log.d("Create Response", json.toString());
							int success = json.getInt(TAG_SUCCESS);
							if (success == 1) {	 
								Log.d("Inside success...", json.toString());

								String abc = json.getString("titleee");
								String abc1= json.getString("texpen");
								String abc2= json.getString("tcashin");

								sala.setText(abc); 
								advan.setText(abc1); 
								tot.setText(abc2); 



							} else {
								Log.d("Inside failed...", json.toString());
							}
						}
						else{

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getApplicationContext(), "Check your internet Connection", Toast.LENGTH_LONG).show();}});

						}	
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Could not load the figures", Toast.LENGTH_LONG).show();
					}

				}});
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still open, so its window is not left attached to a destroyed
		// activity.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
