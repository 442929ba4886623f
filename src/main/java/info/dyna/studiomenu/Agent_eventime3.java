/*
 * Collects a date, a start time and an end time from picker dialogs, plus a package name chosen
 * from a spinner, then posts them to a server and moves on to the Agent_eventimings tabs. On every
 * start, BackTask fetches the package names over HTTP and puts them in listItems, which backs
 * the spinner through adapter1. Each picker listener normalises its text into a string field
 * (dayt, output, output1). onClick copies those into dai, daiwe and daiwe1, which CheckUser reads
 * when it builds its POST. The form id arrives in the USERSS extra; it is sent as the email
 * parameter and passed on to the next screen.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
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

/**
 * Only the save view is wired to this class's onClick; the item-selection and item-click callbacks
 * are empty.
 */
public class Agent_eventime3 extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * jParser serves BackTask's GET and jsonParser serves CheckUser's POST, so each task uses its
     * own parser instance.
     */
    JSONParser jParser = new JSONParser();
    JSONParser jsonParser = new JSONParser();
    // Progress Dialog
    private ProgressDialog pDialog;
    SharedPreferences sPref;
    /**
     * session_email is filled from the SESSION_UID preference key, not from an email key.
     */
    String session_uid, session_email = "", session_type = "";
    ArrayList<HashMap<String, Object>> usersList, usersList1;
    Bitmap bitmap, imageew;
    static String IP = "https://server.example/app";
    /**
     * Static, so one value is shared by every instance of this activity; onCreate overwrites it
     * from the USERSS extra each time.
     */
    static String formid;
    ImageView image, profile, back, imageView, edit1, edit2;
    // url to post the selected package, date and times
    private static String url_check_user = IP + "/studio/user_func_details2.php";
    // url to get all package names
    private static String url_all_properties = IP + "/studio/spanfspin4.php";
    private String PRE_IMAGE = IP + "/studio/upload2/";
    String n, name, Type = null;
    TextView nameff, tod;
    ArrayList<String> dataItems = new ArrayList<String>();
    /**
     * Backing list of adapter1; it is refilled through BackTask.onPostExecute.
     */
    ArrayList<String> listItems = new ArrayList<String>();
    /**
     * Turns the picked date into dayt, the value onClick requires before anything is posted.
     */
    public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int yearSelected, int monthOfYear, int dayOfMonth) {
            // updating the tag with selected date time
            year = yearSelected;
            month = monthOfYear;
            day = dayOfMonth;
            // DatePicker months are zero-based, so March arrives as 2 and is shown as 3.
            month++;
            // No zero padding here: day 5 of month index 2 is shown as 5-3-<year>.
            btnSelectDate.setText(day + "-" + month + "-" + year);
            String dar = btnSelectDate.getText().toString();
            SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");
            Date date;
            try {
                date = simpledateformat.parse(dar);

                // EEE gives the abbreviated weekday name of the parsed date; dayOfWeek1 keeps its
                // first three characters.
                SimpleDateFormat simpledateformat1 = new SimpleDateFormat("EEE");
                dayOfWeek = simpledateformat1.format(date);
                dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));
            } catch (ParseException e) {

                e.printStackTrace();
            }
            String dar1 = btnSelectDate.getText().toString();
            SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
            Date d;
            try {
                // The dd-MM-yyyy pattern parses single-digit fields, and formatting with the same
                // pattern writes two digits, so 5-3-<year> becomes 05-03-<year> in dayt. If
                // parsing fails, dayt keeps its previous value, which is null when no date has
                // been picked yet.
                d = new SimpleDateFormat("dd-MM-yyyy").parse(dar1);
                dayt = f.format(d);
            } catch (ParseException e) {

                e.printStackTrace();
            }
        }
    };
    String dayt, spina, bac, title3, title2, title1, daiwe, daiwe1, imageName;
    String get_name, pacm, prf, purp, tm, tm1, user_name, user_name1;
    ListView lvcm, lv;
    TextView save, view, next, cancel;
    TextView text;
    EditText editText1, editText2as;
    Button save1, search;
    ImageButton sharingButton;
    String dm, dm1;
    String dai, output, output1;
    long timer, timer1;

    public String title, tit;
    GridView gridView;
    CustomGridViewAdapter10 customGridAdapter;
    Gallery gall;
    ArrayAdapter<String> adapter1;
    public int year, month, day, year1, month1, day1, yearr, monthh, dayy;
    AlarmManager am;
    public TextView date, date1;
    public TextView btnSelectDate, btnSelectDate1;
    public TextView btnSelectTime, btnSelectTime1;
    public TextView time, time1;
    /**
     * Ids passed to showDialog and matched in onCreateDialog; the value 2 is not used.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;
    static final int TIME_DIALOG_ID2 = 3;
    public int hour, minute, hour1, minute1, hourr, minutee;
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRO = "properties";
    private static final String TAG_USER = "users";
    JSONArray users = null;
    public int mYear, mMonth, mDay, mHour, mMinute;
    String dayOfWeek, dayOfWeek1;

    // Spinner element
    Spinner sp, typ;

    /**
     * The Calendar is read when the activity object is constructed, so every picker opens on the
     * date and time of that moment, not on the time it is shown.
     */
    public Agent_eventime3() {
        // pickers start at the current date and time
        Calendar c = Calendar.getInstance();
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

        // Lifts the main-thread policy for this process, so network or disk calls made on the UI
        // thread are not rejected by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        getActionBar();
        getOverflowMenu();

        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
        session_type = sPref.getString("SESSION_TYPE", "");
        session_email = sPref.getString("SESSION_UID", "");

        // getExtras() must return a bundle, so this activity has to be started with the USERSS
        // extra, as Agent_eventimings does.
        formid = getIntent().getExtras().getString("USERSS");

        image = (ImageView) findViewById(R.id.pic123);
        text = (TextView) findViewById(R.id.text123);
        nameff = (TextView) findViewById(R.id.name);
        btnSelectDate = (TextView) findViewById(R.id.viewDate);
        btnSelectTime = (TextView) findViewById(R.id.stime);
        btnSelectTime1 = (TextView) findViewById(R.id.etime);

        sp = (Spinner) findViewById(R.id.spinner);
        // adapter1 wraps listItems directly, so BackTask only needs to append to that list and
        // call notifyDataSetChanged to refresh the spinner.
        adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_layout, R.id.txt, listItems);
        sp.setAdapter(adapter1);
        btnSelectDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clears the error mark that onClick sets when the form is submitted without a
                // date.
                btnSelectDate.setError(null);
                // Show the date picker dialog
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
        btnSelectTime1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Show the end time picker dialog
                showDialog(TIME_DIALOG_ID2);
            }
        });
        save = (TextView) findViewById(R.id.textView2);
        save.setOnClickListener(this);
        next = (TextView) findViewById(R.id.textView3);
        // Leaves for Agentmain_packageview without saving anything, clearing activities above it
        // if it is already in the task.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inb = new Intent(getApplicationContext(), Agentmain_packageview.class);
                inb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inb);
                finish();
            }
        });

    }

    @Override

    public void onStart() {

        super.onStart();

        // Runs on every start, including a return from the background, and each run that fetches
        // names replaces listItems with them.
        BackTask bt = new BackTask();

        bt.execute();

    }

    private void getOverflowMenu() {

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Activity calls this only the first time each id is shown and then reuses the dialog, so
        // a picker reopens on the last value chosen, not on the constructor's time.
        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            case TIME_DIALOG_ID:
                // The last argument false selects the 12-hour picker layout; the listener still
                // receives a 0-23 hour.
                return new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, false);

            case TIME_DIALOG_ID2:
                return new TimePickerDialog(this, mTimeSetListener1, mHour, mMinute, false);
        }
        return null;

    }

    /**
     * Start-time listener: hour 9 and minute 5 are shown as 9-5, then parsed and reformatted with
     * HH-mm, so output becomes 09-05.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int min) {
            hour = hourOfDay;
            minute = min;
            btnSelectTime.setText(hour + "-" + minute);

            String timer = btnSelectTime.getText().toString();
            SimpleDateFormat f = new SimpleDateFormat("HH-mm");
            Date d;
            try {
                d = new SimpleDateFormat("HH-mm").parse(timer);
                output = f.format(d);
            } catch (ParseException e) {

                e.printStackTrace();
            }

        }
    };
    /**
     * Same steps as mTimeSetListener, but for the end time, writing btnSelectTime1 and output1.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener1 = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int min) {
            hour1 = hourOfDay;
            minute1 = min;
            btnSelectTime1.setText(hour1 + "-" + minute1);

            String timer = btnSelectTime1.getText().toString();
            SimpleDateFormat f = new SimpleDateFormat("HH-mm");
            Date d;
            try {
                d = new SimpleDateFormat("HH-mm").parse(timer);
                output1 = f.format(d);
            } catch (ParseException e) {

                e.printStackTrace();
            }


        }
    };

    @Override
    public void onClick(View v) {

        // The checks run in order (date, start time, end time, then package), and only the first
        // missing value gets a toast; only the date also gets an error mark on its view.
        if (v == save) {
            dai = dayt;
            daiwe = output;
            daiwe1 = output1;

            // invalid is never set to true, so once all values exist the post always runs.
            boolean invalid = false;
            if (dai == null || dai.equals("")) {
                Toast.makeText(getApplicationContext(), "Please select a date ", Toast.LENGTH_SHORT).show();
                btnSelectDate.setError("Please select a date");
            } else if (daiwe == null || daiwe.equals("")) {
                Toast.makeText(getApplicationContext(), "Please select a Start time ", Toast.LENGTH_SHORT).show();
            } else if (daiwe1 == null || daiwe1.equals("")) {
                Toast.makeText(getApplicationContext(), "Please select a End time ", Toast.LENGTH_SHORT).show();
            } else if (sp.getSelectedItem() == null) {
                Toast.makeText(getApplicationContext(), "Please select a package ", Toast.LENGTH_SHORT).show();
            } else {

                if (!invalid) {
                    // The POST runs in the background; once the server accepts it, CheckUser
                    // opens Agent_eventimings with the same USERSS id and finishes this activity.
                    new CheckUser().execute();


                }
            }

        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    // Posts the selected package, date and times
    class CheckUser extends AsyncTask<String, String, String> {

        /**
         * Sends the chosen package, date, start time and end time to url_check_user, and shows a
         * toast when the server reports success.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is shared with BackTask, and onPostExecute dismisses whichever dialog the
            // field holds at that moment.
            pDialog = new ProgressDialog(Agent_eventime3.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The spinner's current text, one of the names BackTask loaded, is sent as the title
            // parameter.
            spina = sp.getSelectedItem().toString();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("title", spina));
            // dmm carries the dd-MM-yyyy date, tmm the HH-mm start time, dmm1 the HH-mm end time,
            // and email the form id from the intent.
            params.add(new BasicNameValuePair("dmm", dai));
            params.add(new BasicNameValuePair("tmm", daiwe));
            params.add(new BasicNameValuePair("dmm1", daiwe1));
            params.add(new BasicNameValuePair("email", formid));

            JSONObject json = jsonParser.makeHttpRequest(
                    url_check_user, "POST", params);
            if (json == null) return null;
            Log.d("Create Response", json.toString());
            try {

                // Only success equal to 1 shows the toast, through runOnUiThread because
                // doInBackground runs off the UI thread. Any other value is logged here, and a
                // missing key ends in the JSONException handler; onPostExecute tells the user.
                int success = json.getInt(TAG_SUCCESS);

                if (success == 1) {

                    Log.d("Inside success...", json.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Inserted Successfully", Toast.LENGTH_LONG).show();

                        }
                    });
                    return TAG_SUCCESS;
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
            // dismiss the dialog once done
            pDialog.dismiss();
            if (file_url != null) {
                Intent inb = new Intent(getApplicationContext(), Agent_eventimings.class);
                inb.putExtra("USERSS", formid);
                startActivity(inb);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Could not save, please try again", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Loads the package names for the spinner from url_all_properties with a GET that has no
     * parameters.
     */
    class BackTask extends AsyncTask<String, String, String> {

        /**
         * Names are collected here on the worker thread and only copied into listItems in
         * onPostExecute, so the adapter's data changes only on the UI thread.
         */
        ArrayList<String> list = new ArrayList<String>();

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            pDialog = new ProgressDialog(Agent_eventime3.this);

            pDialog.setMessage("Loading.....");

            pDialog.setIndeterminate(false);

            // Not cancelable, so the user waits for the fetch to end before using the form.
            pDialog.setCancelable(false);

            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            session_email = sPref.getString("SESSION_UID", "");
            final List<NameValuePair> params = new ArrayList<NameValuePair>();

            // getting JSOn string from url

            final JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
            if (json == null) return null;

            // Check Log cat for response

            Log.d("All Products: ", json.toString());


            try {
                // Checking for SUCCESS TAG
                final int success = json.getInt(TAG_SUCCESS);
                // The properties array is read only when success is 1; otherwise list stays empty
                // and the spinner is left as it was.
                if (success == 1) {
                    // Getting Array of packages
                    users = json.getJSONArray(TAG_PRO);
                    // looping through all packages
                    for (int i = 0; i < users.length(); i++) {
                        // Each element must have a packname string, or getString throws and the
                        // loop stops, keeping the names gathered so far.
                        JSONObject c = users.getJSONObject(i);
                        // Storing each package name in variable
                        n = c.getString("packname");

                        list.add(n);

                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
                    }
                });
            }

            return null;

        }

        @Override
        protected void onPostExecute(String file_url) {

            pDialog.dismiss();

            // Names from an earlier run are replaced only when this run fetched some.
            if (!list.isEmpty()) {
                listItems.clear();
            }
            listItems.addAll(list);

            adapter1.notifyDataSetChanged();

        }

    }

    @Override
    public void onBackPressed() {
        // Just closes this screen, unlike the next button, which opens Agentmain_packageview.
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
