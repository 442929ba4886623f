/*
 * Builds an event from a form: a background task loads a grid of items from the server, tapping a
 * cell copies its name into the title field, and date and time come from picker dialogs. On save,
 * the fields are checked and then posted by CheckUser. If the server answers with success, the
 * date and time it returns schedule a one-shot alarm, and the event main screen opens. The picker
 * listeners fill day, month, year, hour and minute, which CheckUser sends. CheckUser then fills
 * dayy, monthh, yearr, hourr, minutee and am, which setOneTimeAlarm reads.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class Agent22_eventorganizer extends Activity implements OnItemSelectedListener,
        OnClickListener, OnItemClickListener {
    private static final String TAG_USER = "users";
    /**
     * Key of the integer status in both server responses; only the value 1 counts as success, and
     * anything else takes the failure path.
     */
    private static final String TAG_SUCCESS = "success";
    /**
     * Key of the JSON array that holds the grid items in the list response.
     */
    private static final String TAG_PRO = "properties";
    /**
     * Dialog IDs passed to showDialog and told apart in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 0;
    public TextView btnSelectDate;
    public TextView btnSelectTime;
    /**
     * Set by the date listener; month is stored 1-based after the listener adds one, and CheckUser
     * sends all three as they are.
     */
    public int day;
    public int year;
    public int month;
    public TextView btnSelectDate1;
    public TextView btnSelectTime1;
    TextView tod;
    /**
     * Parsed from the save response; monthh is held 0-based for Calendar until setOneTimeAlarm
     * adds one for the display text.
     */
    public int dayy;
    public int yearr;
    public int monthh;
    /**
     * Fetched in CheckUser just before setOneTimeAlarm runs, so it stays null until a save first
     * succeeds.
     */
    AlarmManager am;
    long timer;
    long timer1;
    /**
     * Start values for the picker dialogs, filled once by the constructor.
     */
    public int mYear;
    public int mMonth;
    public int mDay;
    public int mHour;
    public int mMinute;
    public int hour;
    public int minute;
    public int hourr;
    public int minutee;
    /**
     * Event title echoed by the server, forwarded to the alarm receiver as the "name" extra.
     */
    public String tit;
    static final int TIME_DIALOG_ID = 1;
    private ProgressDialog pDialog;
    JSONParser jParser = new JSONParser();

    static String IP = "https://api-host.example/app_base";

    /**
     * The list endpoint is fetched with GET by LoadAllProducts, and the save endpoint with POST by
     * CheckUser.
     */
    private static String url_all_properties = IP + "/studio/user_org.php";
    private static String url_check_user = IP + "/studio/noti2.php";

    ImageView image, profile, back;
    EditText editText1, editText2as;
    Button save1;
    Button search;
    Spinner typ;
    ArrayList<String> dataItems = new ArrayList<String>();
    SharedPreferences sPref;
    String session_email = "", session_type = "";
    String Type = null;
    String pacm;
    /**
     * Prefix joined to each item's image file name to build the URL stored under "PIC".
     */
    private String PRE_IMAGE = IP + "/studio/upload2/";
    ImageView imageView;
    Gallery gall;
    GridView gridView;
    TextView cancel;
    ListView lvcm;
    /**
     * usersList is rebuilt on each load; each map holds the keys ID, PIC and NAME that the grid
     * adapter gets.
     */
    ArrayList<HashMap<String, Object>> usersList, usersList1;
    CustomGridViewAdapter10 customGridAdapter;
    JSONArray users = null;
    JSONParser jsonParser = new JSONParser();
    ListView lv;
    String bac, prf, purp, user_name, imageName, user_name1, get_name, name;
    ImageButton sharingButton;
    Bitmap bitmap, imageew;
    ImageView edit1, edit2;
    TextView text, view;
    TextView save, nameff;
    String title1, title2, title3;
    public String title;
    String dm, tm, dm1, tm1, dayOfWeek, dayOfWeek1;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_eventform2);
        // Permits every StrictMode thread check, so disk or network work done on the UI thread is
        // not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);

        getActionBar();
        getOverflowMenu();
        // The session values come from the "REAL" preferences; the SESSION_UID value is later
        // posted as the "email" parameter.
        sPref = getSharedPreferences("REAL", Context.MODE_PRIVATE);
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
        // Goes back to the event main screen and finishes this form, so it is not left on the back
        // stack.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mzc = new Intent(Agent22_eventorganizer.this, Agent_eventmain.class);
                startActivity(mzc);
                finish();
            }
        });

        view = (TextView) findViewById(R.id.view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mzrac = new Intent(Agent22_eventorganizer.this, Eventform_agent.class);
                startActivity(mzrac);
            }
        });

        tod = (TextView) findViewById(R.id.todo);
        tod.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mzci = new Intent(Agent22_eventorganizer.this, MyCalendarActivity_agent.class);
                startActivity(mzci);
            }
        });

        // Only the tapped cell's name text is used: it becomes the title, which save also turns
        // into the image file name.
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                ((TextView) v.findViewById(R.id.id)).getText().toString();
                String pacmes = ((TextView) v.findViewById(R.id.name)).getText().toString();

                imageView = (ImageView) v.findViewById(R.id.pic123);


                editText1.setText(pacmes);
            }
        });

        // Starts the grid load; its progress dialog cannot be cancelled and stays up until
        // onPostExecute.
        new LoadAllProducts().execute();
        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On button click show datepicker dialog
                btnSelectDate.setError(null);
                // Clears any error mark left by a failed save check before the picker opens.
                showDialog(DATE_DIALOG_ID);
            }
        });
        btnSelectTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSelectTime.setError(null);
                showDialog(TIME_DIALOG_ID);
            }
        }); 
        // Save clicks go to the activity's own onClick, which checks the view against save.
        save = (TextView) findViewById(R.id.textView2);
        save.setOnClickListener(this);
    }

    private void getOverflowMenu() {

    }

    /**
     * Captures the current date and time when the activity object is built. onCreateDialog caches
     * each dialog after it is first made, so a form left open past midnight still opens the picker
     * on the earlier day.
     */
    public Agent22_eventorganizer() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
    }

    // Date picker

    public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // DatePicker gives a 0-based month, so one is added before display. For example,
        // monthOfYear 2 with day 5 shows "5-3-" followed by the year. The text is then parsed back
        // with dd-MM-yyyy, which accepts single digits, and formatted with EEE to get the weekday
        // abbreviation.
        public void onDateSet(DatePicker view, int yearSelected, int monthOfYear,
                              int dayOfMonth) {
            year = yearSelected;
            month = monthOfYear;
            day = dayOfMonth;
            month = month + 1;
            // set selected date into textview
            btnSelectDate.setText(new StringBuilder().append(day)
                    .append("-").append(month)
                    .append("-").append(year));
            String dar = btnSelectDate.getText().toString();
            SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");

            try {
                Date date = simpledateformat.parse(dar);
                SimpleDateFormat simpledateformatvh = new SimpleDateFormat("EEE");


                dayOfWeek = simpledateformatvh.format(date);
                // EEE output depends on the default locale; taking at most three characters caps
                // the length and avoids an index error on shorter names. dayOfWeek1 stays null
                // until a date is picked.
                dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    // Shows the time picked in the TimePickerDialog
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int min) {
        	// hourOfDay is always 0–23 even though the dialog is built in 12-hour mode. The text
        	// uses a hyphen and no zero padding, so 9:05 shows as "9-5".
        	hour = hourOfDay;
            minute = min;
            btnSelectTime.setText(new StringBuilder().append(hour)
                    .append("-").append(minute));

        }
    };

    // launching the Dialog box i.e date and time

    @Override
    protected Dialog onCreateDialog(int id) {

        // Called by showDialog only the first time for each ID, because the Activity keeps the
        // dialog it returns.
        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                return new DatePickerDialog(this, mDateSetListener, mYear,
                        mMonth, mDay);


            case TIME_DIALOG_ID:

                return new TimePickerDialog(this, mTimeSetListener, mHour, mMinute,
                        false);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Checks title, description, date text and time text in that order; the first empty one
        // shows a toast and stops the save. The date and time cases also mark their view with an
        // error.
        if (v == save) {

            title1 = editText1.getText().toString();

           
            title3 = editText2as.getText().toString();
           
            // Removes all whitespace and adds ".png"; for example, "Team Meet" becomes
            // "TeamMeet.png", which is posted as "marr".
            title2 = title1.replaceAll("\\s", ""); 
            title2 = title2 + ".png";
            
            String dai = btnSelectDate.getText().toString();
            String daiwe = btnSelectTime.getText().toString();

            // invalid is never set to true, so the final branch runs whenever all four fields are
            // non-empty.
            boolean invalid = false;

            if (title1.equals("") || title1 == null) {
                Toast.makeText(getApplicationContext(),
                        "Please enter a title ", Toast.LENGTH_SHORT).show();
            } else if (title3.equals("") || title3 == null) {
                Toast.makeText(getApplicationContext(),
                        "Please enter a Description ", Toast.LENGTH_SHORT).show();
            } else if (dai.equals("") || dai == null) {
                Toast.makeText(getApplicationContext(),
                        "Please select a date ", Toast.LENGTH_SHORT).show();
                btnSelectDate.setError("Please select a date");
            }
            //select a time
             else if (daiwe.equals("") || daiwe == null) {
                Toast.makeText(getApplicationContext(),
                        "Please select a time ", Toast.LENGTH_SHORT).show();
                btnSelectTime.setError("Please select a time");
            }
            else if (!invalid) {
                new CheckUser().execute();
            }

        }
    }

    /**
     * Sets the calendar from the server values, with monthh still 0-based. Seconds and
     * milliseconds keep their current values from getInstance. monthh is then raised by one for
     * the display extra, so a stored 2 shows as 3. This runs on CheckUser's worker thread.
     */
    public void setOneTimeAlarm() {

        Calendar cg = Calendar.getInstance();

        cg.set(Calendar.DAY_OF_MONTH, dayy);
        cg.set(Calendar.MONTH, monthh);
        cg.set(Calendar.YEAR, yearr);
        cg.set(Calendar.HOUR_OF_DAY, hourr);
        cg.set(Calendar.MINUTE, minutee);

        monthh = monthh + 1;

        Intent intent = new Intent(this, AlarmReceiver4.class);
        intent.putExtra("name", tit);
        intent.putExtra("datt", new StringBuilder().append(dayy)
                .append("-").append(monthh).append("-")
                .append(yearr).toString());
        intent.putExtra("tim", new StringBuilder().append(hourr)
                .append(":").append(minutee).toString());
        
        // Truncating the clock to an int gives a request code that differs per save, so a new
        // PendingIntent does not replace an earlier alarm. The same value goes into the "id"
        // extra.
        int nid = (int) System.currentTimeMillis();
        timer = cg.getTimeInMillis();

        String nidd = String.valueOf(nid);

        // String.valueOf of an int is never null or empty, so the alarm branch always runs.
        if ((nidd == null || nidd.equals("")) || (nidd == null || nidd.equals(""))) {

        } else {
            intent.putExtra("id", nidd);

            // FLAG_ONE_SHOT lets the broadcast be sent once. RTC_WAKEUP wakes the device at that
            // wall-clock time; a time already past fires at once.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, nid, intent, PendingIntent.FLAG_ONE_SHOT);
            am.set(AlarmManager.RTC_WAKEUP, cg.getTimeInMillis(), pendingIntent);
        }
        displayroast();
    }

    /**
     * Opens the event main screen, passing the day of month as an int under "datt"; this activity
     * is not finished here.
     */
    private void displayroast() {
        Intent intenthm = new Intent(Agent22_eventorganizer.this, Agent_eventmain.class);
        intenthm.putExtra("datt", dayy);
        startActivity(intenthm);
    }

    class CheckUser extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog can be cancelled with back but not by touching outside it. The pDialog
            // field is shared with LoadAllProducts.
            pDialog = new ProgressDialog(Agent22_eventorganizer.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        /**
         * Reads view text from the worker thread and posts the picker integers, weekday, display
         * strings, file name, session email and description. Note the parameter names: "timr"
         * carries the month, "dat1" the year, "timr1" the hour and "min1" the minute.
         */
        protected String doInBackground(String... args) {
            title1 = editText1.getText().toString();
            dm = btnSelectDate.getText().toString();
            tm = btnSelectTime.getText().toString();
          
            String dayi = String.valueOf(day);
            String monthi = String.valueOf(month);
            String yeari = String.valueOf(year);
            String houri = String.valueOf(hour);
            String minutei = String.valueOf(minute);

           
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("titlem", title1));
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
         
            JSONObject json = jsonParser.makeHttpRequest(url_check_user, "POST", params);
            // A null response returns "failed", which makes onPostExecute show the retry toast.
            if (json == null) {
                return "failed";
            }

            Log.d("Create Response", json.toString());

            try {
                int success = json.getInt(TAG_SUCCESS);


                // The server echoes the date and time as strings, and Integer.parseInt turns them
                // into ints. Non-numeric text raises NumberFormatException, which the
                // JSONException handler does not catch.
                if (success == 1) {
                    Log.d("Inside success...", json.toString());
                    tit = json.getString("titleee");
                    String abv = json.getString("dy");
                    String abc = json.getString("mon");
                    String rvd = json.getString("yr");

                    String tpd = json.getString("hr");
                    String ema = json.getString("min");

                    // The values are not kept, but getString throws JSONException when a key is
                    // missing, so all five keys must be present for the alarm to be set.
                    json.getString("dys1");
                    json.getString("mons1");
                    json.getString("yrs1");

                    json.getString("hrs1");
                    json.getString("mins1");

                    dayy = Integer.parseInt(abv);
                    monthh = Integer.parseInt(abc);
                    yearr = Integer.parseInt(rvd);
                    hourr = Integer.parseInt(tpd);
                    minutee = Integer.parseInt(ema);
                    // The server month is 1-based and Calendar is 0-based; for example, "3"
                    // becomes 2.
                    monthh = monthh - 1;
                    am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    setOneTimeAlarm();
                }

                else {
                    Log.d("Inside failed...", json.toString());
                    return "failed";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return "failed";
            }

            // Null means success, and onPostExecute shows the error toast for any non-null result.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **
         */
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            if (file_url != null) {
                Toast.makeText(getApplicationContext(),
                        "Could not save the event, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    // Background Async Task to Load all product by making HTTP Request
    class LoadAllProducts extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Agent22_eventorganizer.this);
            pDialog.setMessage("Loading.. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * usersList is replaced before the request, so the adapter always gets a list. A null
         * response returns null, which leaves the grid empty without a toast. A success value
         * other than 1 also leaves it empty.
         */
        protected String doInBackground(String... args) {

            session_email = sPref.getString("SESSION_UID", "");

            usersList = new ArrayList<HashMap<String, Object>>();

            // Building Parameters

            List<NameValuePair> params = new ArrayList<NameValuePair>();
           
            // getting JSON string from URL

            JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
            if (json == null) {
                return null;
            }

            // Check your log cat for JSON reponse
            Log.d("All Products: ", json.toString());

            try {
                // Checking for SUCCESS TAG

                int success = json.getInt(TAG_SUCCESS);
                if (success == 1) {
                    // products found
                    // Getting Array of Users
                    users = json.getJSONArray(TAG_PRO);

                    // looping through All Users
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject c = users.getJSONObject(i);

                        // Storing each json item in variable

                        String idss = c.getString("idam");
                        // name and purp are instance fields overwritten on each pass, so after the
                        // loop they hold the last item's values.
                        name = c.getString("item1");

                      
                        purp = c.getString("impurpose");

                        String pic1 = c.getString("image1");
                        // For example, image1 "a.png" gives PRE_IMAGE followed by "a.png".
                        String pic = PRE_IMAGE + pic1;
                        
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        
                        map.put("ID", idss);
                        map.put("PIC", pic);
                        map.put("NAME", name);
                        
                        usersList.add(map);
                    }
                } else {
                    // no products found

                }
            } catch (JSONException e) {
                // Returning "error" triggers the toast, and any rows parsed before the failing one
                // stay in usersList and are still shown.
                e.printStackTrace();
                return "error";
            }

                 return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **
         */
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all products
            pDialog.dismiss();
            if (file_url != null) {
                Toast.makeText(Agent22_eventorganizer.this, "Could not load the list", Toast.LENGTH_SHORT).show();
            }

            // onPostExecute already runs on the UI thread, so posting through runOnUiThread only
            // sets the adapter on that same thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    customGridAdapter = new CustomGridViewAdapter10(Agent22_eventorganizer.this, usersList);

                    gridView.setAdapter(customGridAdapter);

                }
            });


        }

    }

    /**
     * Closes the form without opening the event main screen, unlike the cancel text.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Dismisses a still-showing progress dialog so it does not outlive the window when the
     * activity ends during a task.
     */
    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
}
