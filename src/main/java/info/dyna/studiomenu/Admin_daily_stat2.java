/*
 * The Expense page of the daily statement: the expense lines of one date (the "MID" extra,
 * yyyy-MM-dd, or today) and their total, with links to Income (Admin_daily_stat) and Cash in hand
 * (Admin_daily_stat3) for the same date. Picking another date reloads the page.
 */
package info.dyna.studiomenu;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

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
 * Allows SimpleDateFormat to be built without an explicit Locale.
 */
@SuppressLint("SimpleDateFormat")
public class Admin_daily_stat2 extends ListActivity {
	/**
	 * Passed to showDialog; onCreateDialog ignores the id and always builds the date picker.
	 */
	static final int DATE_DIALOG_ID = 0;
	JSONParser jsonParser = new JSONParser();
	static String IP = "https://api.example/studio_app";
	private static String url_check_user = IP + "/studio/expense.php";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	public TextView btnSelectDate;
	public TextView tot;
	Button incom, cashinh;
	String daees;
	/**
	 * Total expense text from the server; reset to an empty string at the start of each load, so a
	 * failed load shows no total.
	 */
	String texpen;
	ArrayList<HashMap<String, Object>> usersList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_statement2);
		btnSelectDate = (TextView) findViewById(R.id.viewDate);
		tot = (TextView) findViewById(R.id.texp1);

		// The "MID" extra is the date to show (yyyy-MM-dd); the Expense tab sends none, so today.
		if (getIntent().getExtras() != null) {
			daees = getIntent().getExtras().getString("MID");
		}
		// daees stays null when the intent has no extras or no "MID" string.
		if (daees == null) {
			daees = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		}
		// This view both shows and stores the date: the Income and Cash in hand buttons read it
		// back, so it must keep the yyyy-MM-dd form.
		btnSelectDate.setText(daees);
		new CheckUser2().execute();

		btnSelectDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onCreateDialog starts the picker at today from a fresh Calendar, not at daees,
				// so a page opened for another date still opens the picker on today.
				showDialog(DATE_DIALOG_ID);
			}
		});
		incom = (Button) findViewById(R.id.inc);
		incom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Admin_daily_stat.class);
				i.putExtra("MID", btnSelectDate.getText().toString());
				startActivity(i);
			}
		});
		cashinh = (Button) findViewById(R.id.caih);
		cashinh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Admin_daily_stat3.class);
				i.putExtra("MID", btnSelectDate.getText().toString());
				startActivity(i);
			}
		});
	}

	protected Dialog onCreateDialog(int id) {
		Calendar c = Calendar.getInstance();
		return new DatePickerDialog(this, mDateSetListener, c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int yearSelected, int monthOfYear, int dayOfMonth) {
			// zero-padded yyyy-MM-dd, as the server stores it
			daees = String.format("%04d-%02d-%02d", yearSelected, monthOfYear + 1, dayOfMonth);
			btnSelectDate.setText(daees);
			// Each pick starts a new CheckUser2, which rebuilds usersList and texpen for the new
			// date.
			new CheckUser2().execute();
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Class<?>[] pages = { MainActivity.class, adminmain_packageview.class, Erpadmin2.class,
				MyCalendarActivity_admin.class };
		return RoleMenu.select(this, item.getItemId(), pages) || super.onOptionsItemSelected(item);
	}

	/**
	 * Fetches the expense lines of daees (numbered 1..n) and their total texpen.
	 */
	class CheckUser2 extends AsyncTask<String, String, String> {
		protected String doInBackground(String... args) {
			// Fresh list and total on every run, so rows from an earlier date never remain.
			usersList = new ArrayList<HashMap<String, Object>>();
			texpen = "";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The date goes to the server as titlem, in the same form as daees.
			params.add(new BasicNameValuePair("titlem", daees));
			JSONObject json = jsonParser.makeHttpRequest(url_check_user, "GET", params);
			try {
				// A null response or a success value other than 1 leaves the list and the total
				// empty and returns null, so no toast appears.
				if (json != null && json.getInt(TAG_SUCCESS) == 1) {
					Log.d("Inside success...", json.toString());
					JSONArray users = json.getJSONArray(TAG_PRO);
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// NAME is the 1-based position, not a server field: the third expense line
						// shows "3".
						map.put("NAME", String.valueOf(i + 1));
						// getString throws on a missing field; the exception skips the remaining
						// rows and the total, and the rows before it are still listed.
						map.put("UIDAS", c.getString("titleee"));
						map.put("PIC", c.getString("dy"));
						usersList.add(map);
					}
					// The total is read after the loop, so it stays empty whenever a row fails to
					// parse.
					texpen = json.getString("texpen");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return "error";
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			if (file_url != null) {
				Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
			}
			// onPostExecute runs on the UI thread, so the total and the list can be set here.
			tot.setText(texpen);
			setListAdapter(new CustomListAdapter17(Admin_daily_stat2.this, usersList));
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes this screen; Admin_erp_lab is then started, so Back
		// always lands on that page.
		super.onBackPressed();
		Intent i = new Intent(this, Admin_erp_lab.class);
		startActivity(i);
		finish();
	}
}
