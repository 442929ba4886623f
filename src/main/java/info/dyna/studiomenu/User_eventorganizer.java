/*
 * Shows a server-supplied list of items and lets the user send a titled event with a chosen date
 * and time, then schedules a local reminder from the server's reply. On creation a background task
 * fetches the list and binds it through CustomGridViewAdapter10. The date and time picker
 * listeners fill the two text fields and the year, month, day, hour and minute fields; the save
 * click checks those fields and the CheckUser task posts them. On a success reply, CheckUser
 * parses the reminder time, sets a one-time alarm that broadcasts to AlarmReceiver3 and opens the
 * calendar screen. Both tasks share the single progress dialog field.
 */
package info.dyna.studiomenu;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.PendingIntent;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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

public class User_eventorganizer extends ListActivity 
implements AdapterView.OnItemSelectedListener,View.OnClickListener,AdapterView.OnItemClickListener{
/**
 * Holds the last fetched properties array and is replaced on every load.
 */
JSONArray users = null;
/**
 * Rows for the list adapter, where each map carries "PIC" (a full image URL) and "NAME".
 */
ArrayList<HashMap<String, Object>> usersList;
ArrayList<HashMap<String, Object>> usersList1;
Bitmap bitmap;
private ProgressDialog pDialog;
private static final String TAG_SUCCESS = "success";
private static final String TAG_USER = "users";
private static final String TAG_PRO = "properties";
JSONParser jsonParser = new JSONParser();

/**
 * Base address shared by both endpoints and by the image prefix below.
 */
static String IP = "https://backend.example/studio_app";
private static String url_all_properties = IP + "/studio/user_org.php";
private static String url_check_user = IP + "/studio/noti.php";
// JSON parser class
JSONParser jParser = new JSONParser();
/**
 * Image names from the server are appended to this prefix to form each row's picture URL.
 */
private String PRE_IMAGE = IP+"/studio/upload/";

ListView lv;
ListView lvcm;
ImageView image;
String prf;
TextView text;
TextView name,title;
ImageView profile,back,edit1,edit2;
GridView gridView;
String bac;
String get_name;
ImageButton sharingButton;
TextView save;
Button search,save1;
String Type=null;
Spinner typ;
static final int DATE_DIALOG_ID = 0;
static final int TIME_DIALOG_ID = 1;
public EditText btnSelectDate,btnSelectDate1;
public EditText btnSelectTime,btnSelectTime1;

/**
 * year, month, day, hour and minute are set by the picker listeners, with month already one-based.
 * They stay 0 until a picker is used and are sent as they are.
 */
public int mYear,mMonth,mDay,mHour,mMinute;
String dm1,tm1;
public int year;
public int month;
public int day;
public int hour;
public int minute;
public String tit;
SharedPreferences sPref;
String session_email="";
String session_type="";
String session_uid;
String user_name,user_name1;
String dm;		
String tm;
long timer,timer1;
AlarmManager am;
/**
 * Reminder time parsed from the server reply. monthh is zero-based while the Calendar is built and
 * one-based again afterwards.
 */
public int dayy;
public int monthh;
public int yearr;
public int hourr;
public int minutee;
String dayOfWeek,dayOfWeek1;
String pacm;
String title1;
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.user_org);
// Relaxes the thread policy for this thread so StrictMode reports no disk or network access on it.
StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
StrictMode.setThreadPolicy(policy);
getActionBar();
sPref = getSharedPreferences("REAL",MODE_PRIVATE);
session_type=sPref.getString("SESSION_TYPE", "");
session_email=sPref.getString("SESSION_UID", "");
image=(ImageView)findViewById(R.id.pic123);
text=(TextView)findViewById(R.id.text123);
name=(TextView)findViewById(R.id.name);
btnSelectDate = (EditText) findViewById(R.id.viewDate);
btnSelectTime = (EditText) findViewById(R.id.viewtime);
save = (TextView) findViewById(R.id.textView2);
save.setOnClickListener(this);

title = (TextView) findViewById(R.id.name);


lvcm = (ListView) findViewById(android.R.id.list);
// Loading products in Background Thread
lv = getListView();
// The list is fetched once per creation, and the adapter is set only when the task finishes.
new LoadAllProducts().execute();
// Tapping a row records that row's name text in pacm, and nothing else happens on tap.
lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
public void onItemClick(AdapterView<?> parent, View view,
int position, long id) {
TextView nam = (TextView) view.findViewById(R.id.name);
 pacm = nam.getText().toString();
}
});
btnSelectDate1 = (EditText) lv.findViewById(R.id.viewDate);

}

/**
 * Returns a picker preset to the m-prefixed fields, which start at 0; any other id yields null.
 */
protected Dialog onCreateDialog(int id) {
Dialog dialog = null;
switch(id) {
case DATE_DIALOG_ID:
dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
break;
case TIME_DIALOG_ID:
dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, false);
break;
}
return dialog;
}

@Override
public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
long arg3) {

}







@Override
public void onClick(View v) {
// Only the save text view is handled, and other clicks are ignored.
if (v == save) {

title1=title.getText().toString();

boolean flag=false;
// The date is checked first; if it is missing, only the date toast is shown and the time is not
// checked.
if(btnSelectDate==null||btnSelectDate.getText().toString().trim().equals(""))
{
Toast.makeText(getApplicationContext(),
"Please select a date ", Toast.LENGTH_SHORT).show();
flag=true;
}
else
if(btnSelectTime==null||btnSelectTime.getText().toString().trim().equals(""))
{
Toast.makeText(getApplicationContext(),
"Please select a time ", Toast.LENGTH_SHORT).show();
flag=true;
}

// The post is sent only when both fields hold non-blank text.
if (!flag)
new CheckUser().execute();
}

}


class CheckUser extends AsyncTask<String, String, String> {

	/**
	 * Before starting background thread Show Progress Dialog
	 * */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is stored in the shared field, replacing any reference held from the list
		// load.
		pDialog = new ProgressDialog(User_eventorganizer.this);
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.show();
	}

	/**
	 * Sends the selected event and, on success, schedules the returned reminder
	 * */
	protected String doInBackground(String... args) {
		
		 // The text fields are read again here, so the values sent are those present when the task
		 // runs.
		 title1=title.getText().toString();
		 dm=btnSelectDate.getText().toString();			
		 tm=btnSelectTime.getText().toString();
		
		 // The numeric parts come from the picker fields, not from the text; for example, after
		 // picking a day in January, month is sent as "1".
		 String dayi=String.valueOf(day);
		 String monthi=String.valueOf(month);
		 String yeari=String.valueOf(year);
		String houri=String.valueOf(hour);
		String minutei=String.valueOf(minute);
		int success;

		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// These parameter names are the keys the server script reads, so renaming one changes what
		// the server receives.
		params.add(new BasicNameValuePair("titlem",title1));
		params.add(new BasicNameValuePair("dat",dayi));
		params.add(new BasicNameValuePair("timr",monthi));
		
		
		params.add(new BasicNameValuePair("dat1",yeari));
		params.add(new BasicNameValuePair("timr1",houri));
		params.add(new BasicNameValuePair("min1",minutei));
		 params.add(new BasicNameValuePair("daweek", dayOfWeek1));
		params.add(new BasicNameValuePair("dmm", dm));
		params.add(new BasicNameValuePair("tmm", tm));
		
		params.add(new BasicNameValuePair("dmm1", dm1));			
		params.add(new BasicNameValuePair("tmm1", tm1));
		params.add(new BasicNameValuePair("marr", user_name));
		params.add(new BasicNameValuePair("email", session_email));
		
		
		
		

		JSONObject json = jsonParser.makeHttpRequest(url_check_user,
				"POST", params);
		// With no reply the task returns null, so no error toast is shown and no alarm is set.
		if (json == null) return null;
		 // checking  response
		Log.d("Create Response", json.toString());
		try {
			// A missing success key throws JSONException, which is reported through the returned
			// message.
			success = json.getInt(TAG_SUCCESS);
			if (success == 1) {	
				Log.d("Inside success...", json.toString());
				tit= json.getString("titleee");
				String abv=json.getString("dy");
				String abc=json.getString("mon");
				String rvd=json.getString("yr");
				String tpd=json.getString("hr");
				String ema=json.getString("min");
				String dys1=json.getString("dys1");
				String mons1=json.getString("mons1");
				String yrs1=json.getString("yrs1");
				String hrs1=json.getString("hrs1");
				String mins1=json.getString("mins1");
				// Each reminder part must be a numeric string; a non-numeric one throws
				// NumberFormatException, which the JSONException catch does not handle.
				dayy=Integer.parseInt(abv);
				monthh=Integer.parseInt(abc);
				yearr=Integer.parseInt(rvd);
				hourr=Integer.parseInt(tpd);
				minutee=Integer.parseInt(ema);
				// Calendar months are zero-based
				monthh=monthh-1;
				am = (AlarmManager) getSystemService(ALARM_SERVICE);
			
				// The alarm manager has to be fetched before this call, because setOneTimeAlarm
				// uses am.
				setOneTimeAlarm();
		}

			else {
				Log.d("Inside failed...", json.toString());
			
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A non-null return marks failure, and onPostExecute turns it into a toast.
			return e.toString();
		}

		return null;
	}

	/**
	 * After completing background task Dismiss the progress dialog
	 * **/
	protected void onPostExecute(String file_url) {
		// null means success or no reply, and only a JSON error string triggers the toast.
		pDialog.dismiss();
		if (file_url != null) {
			Toast.makeText(getApplicationContext(), "Could not save the reminder", Toast.LENGTH_SHORT).show();
		}
	}
}




public void setOneTimeAlarm() {

// Starts from the current moment, so seconds and milliseconds are kept from now and only the date,
// hour and minute are replaced.
Calendar cg = Calendar.getInstance();
cg.set(Calendar.DAY_OF_MONTH, dayy);
cg.set(Calendar.MONTH,monthh);
cg.set(Calendar.YEAR,yearr);
cg.set(Calendar.HOUR_OF_DAY,hourr);
cg.set(Calendar.MINUTE, minutee);
// monthh is restored to one-based only for the text extras, after the Calendar has taken the
// zero-based value.
monthh=monthh+1;

Intent in = new Intent(this, AlarmReceiver3.class);
in.putExtra("name", tit);
// For example, dayy 5 with monthh 7 gives a "5-7-" prefix; minutes are not padded, so hour 9 and
// minute 5 give "9:5".
in.putExtra("datt", dayy + "-" + monthh + "-" + yearr);
in.putExtra("tim", hourr + ":" + minutee);
// The truncated current time serves as both the request code and the "id" extra, so each reminder
// gets its own PendingIntent instead of replacing an earlier one.
int nid = (int) System.currentTimeMillis();
timer = cg.getTimeInMillis();
String nidd = String.valueOf(nid);
// String.valueOf of an int is never null or empty, so these checks always pass.
if (nidd != null && !nidd.equals("")){
if (nidd != null || !nidd.equals(""))
    {
in.putExtra("id",nidd);
// FLAG_ONE_SHOT lets the PendingIntent be used only once.
PendingIntent pendingIntent = PendingIntent.getBroadcast(this, nid, in, PendingIntent.FLAG_ONE_SHOT);
// RTC_WAKEUP fires at the wall-clock time and wakes the device, and a time already past fires
// right away.
am.set(AlarmManager.RTC_WAKEUP, cg.getTimeInMillis(), pendingIntent);
 } 
} 
displayroast();
 }

private void displayroast() {
// Only the day number is passed to the calendar screen, as an int extra.
Intent intenthm = new Intent(this,MyCalendarActivity_admin.class);
intenthm.putExtra("datt", dayy);
startActivity(intenthm);
}



class LoadAllProducts extends AsyncTask<String, String, String> {

/**
* Before starting background thread Show Progress Dialog
* */
@Override
protected void onPreExecute() {
super.onPreExecute();
// The dialog is not cancelable, so the user waits until the list load ends.
pDialog = new ProgressDialog(User_eventorganizer.this);
pDialog.setMessage("Loading.. Please wait...");
pDialog.setIndeterminate(false);
pDialog.setCancelable(false);
pDialog.show();
}

/**
* getting All products from url
* */
protected String doInBackground(String... args) {
// Read again so the task uses the latest stored session value.
session_email=sPref.getString("SESSION_UID", "");

// Building Parameters
usersList =  new ArrayList<HashMap<String, Object>>();
// The GET carries no parameters.
List<NameValuePair> params = new ArrayList<NameValuePair>();

// getting JSON string from URL
JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET",
params);
if (json == null) return null;

// Check your log cat for JSON reponse
Log.d("All Products: ", json.toString());

try {
// Checking for SUCCESS TAG
int success = json.getInt(TAG_SUCCESS);

// Any success value other than 1 leaves the list empty without an error message.
if (success == 1) {
// products found
// Getting Array of Products
users = json.getJSONArray(TAG_PRO);

// looping through All Products
for (int i = 0; i < users.length(); i++) {
JSONObject c = users.getJSONObject(i);

// Storing each json item in variable
String name = c.getString("item1");
String img1=c.getString("image1");
// For example, an image1 of "a.jpg" becomes PRE_IMAGE followed by "a.jpg".
String pt = PRE_IMAGE + img1;
//creating new HashMap
HashMap<String, Object> map = new HashMap<String, Object>();

// adding each child node to HashMap key => value
map.put("PIC", pt);

map.put("NAME", name);

// adding HashList to ArrayList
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
// The adapter is still set after an error and shows whatever rows were parsed before the
// exception.
if (file_url != null) {
Toast.makeText(getApplicationContext(), "Could not load items", Toast.LENGTH_SHORT).show();
}
// updating UI from Background Tread
runOnUiThread(new Runnable() {
public void run() {
/**
* Updating parsed JSON data into ListView
* */
CustomGridViewAdapter10 customGridAdapter = new CustomGridViewAdapter10(User_eventorganizer.this, usersList);
setListAdapter(customGridAdapter);

}
});

}

}



public DatePickerDialog.OnDateSetListener mDateSetListener =
new DatePickerDialog.OnDateSetListener() {
public void onDateSet(DatePicker view, int yearSelected,
int monthOfYear, int dayOfMonth) {
year = yearSelected;
month = monthOfYear;
day = dayOfMonth;
// DatePicker months are zero-based, so adding one gives the number shown; for example, monthOfYear
// 0 becomes 1.
month=month+1;
btnSelectDate.setText(new StringBuilder()

.append(day).append("-")
.append(month).append("-")
.append(year));

 String dar=btnSelectDate.getText().toString();
 // The text is parsed back in the same day-month-year order to find the weekday.
 SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy");
 try
 {
 Date date1=sdf.parse(dar);
 // "EEE" yields the short weekday name in the default locale, which is then cut to at most three
 // characters for the server.
 SimpleDateFormat simpledateformat = new SimpleDateFormat("EEE");
	 dayOfWeek = simpledateformat.format(date1);  
dayOfWeek1=dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));
 }
 
 catch(ParseException ex)
 {
 // On a parse failure dayOfWeek1 keeps its previous value, or null if it was never set.
 ex.printStackTrace();
 }
}
};


private TimePickerDialog.OnTimeSetListener mTimeSetListener
= new TimePickerDialog.OnTimeSetListener() {

@Override
public void onTimeSet(TimePicker view, int hourOfDay, int min) {
hour = hourOfDay;
minute = min;
// The time is shown as hour-minute with no padding, so 9 and 5 give "9-5". Save only checks that
// this text is present, while the sent numbers come from hour and minute.
btnSelectTime.setText(new StringBuilder()

.append(hour).append("-")
.append(minute));


}
};


@Override
public void onNothingSelected(AdapterView<?> arg0) {
}

@Override
public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog from outliving the activity's window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
