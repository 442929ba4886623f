/*
 * The agent's own bookings: Usermain_packageview with the agent menu targets. A tap opens
 * Agentview_packages, a long press deletes the booking, Back returns to MainActivity_agent.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click and long-click listener: a tap opens the booking's details, and a
 * long press asks before deleting.
 */
public class Agentmain_packageview extends Activity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
	GridView gridView;
	/**
	 * pacm is the hpid text of the last tapped or long-pressed booking, which the delete task
	 * sends; pacm2 is the hpiddd text, sent only on a tap.
	 */
	String pacm, pacm2;
	/**
	 * Shared by both tasks; it holds whichever dialog was created last.
	 */
	ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	/**
	 * A separate parser is used for the delete request.
	 */
	JSONParser jsonParser = new JSONParser();
	ArrayList<HashMap<String, Object>> usersList;
	String session_email = "";
	String session_type = "";
	static String IP = "https://booking-server.example/app";
	JSONArray users = null;
	SharedPreferences sPref;
	private static final String TAG_PRO = "properties";
	private static final String TAG_SUCCESS = "success";
	private static String url_all_properties = IP + "/studio/userview_mainpack.php";
	private static String url_all_propertiesdel = IP + "/studio/getdelete_usermainevnt.php";

	CustomGridViewAdapter11 customGridAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userviewmain_packages);
		sPref = this.getSharedPreferences("REAL", MODE_PRIVATE);

		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("My Bookings");
		actionBar.show();

		// The task is started before gridView is assigned; that is fine because onPostExecute is
		// posted to the main thread and cannot run until onCreate returns.
		new LoadAllProducts().execute();
		gridView = (GridView) findViewById(R.id.gridview5);
		gridView.setClickable(true);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
	}

	/**
	 * Deletes the booking in pacm for the signed-in email by POSTing both to the delete endpoint.
	 */
	class CreateNewUser extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Agentmain_packageview.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// Back can cancel the dialog, but touching outside it cannot.
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			params2.add(new BasicNameValuePair("posm", pacm));
			params2.add(new BasicNameValuePair("email", session_email));

			JSONObject json2 = jsonParser.makeHttpRequest(url_all_propertiesdel,
					"POST", params2);
			// A null response just dismisses the dialog and leaves the grid and the screen as they
			// are, with no message.
			if (json2 == null) {
				return null;
			}
			Log.d("Create Response", json2.toString());
			try {
				int success = json2.getInt(TAG_SUCCESS);
				if (success == 1) {
					// On success, a fresh copy of this screen is started to reload the grid and
					// this one is finished; SESSION_UID is written back with the value it already
					// held.
					Intent mx = new Intent(getApplicationContext(), Agentmain_packageview.class);
					sPref.edit().putString("SESSION_UID", session_email).commit();
					startActivity(mx);
					finish();
				} else {
					// A non-1 result shows a toast and closes this screen, on the UI thread
					// because doInBackground cannot touch the UI.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getApplicationContext(), "Fail 2 Uploaded", Toast.LENGTH_SHORT).show();
							finish();
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Delete failed", Toast.LENGTH_SHORT).show();
					}
				});
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}
	}

	/**
	 * These fields are shared across loop passes; displayTime is set again for every booking.
	 */
	String displayTime;
	String startTime;
	String startHour;
	String timer;
	String timeSuffix;

	class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Agentmain_packageview.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			// The uid is read again at each load, so it reflects the value stored at that moment.
			session_email = sPref.getString("SESSION_UID", "");
			usersList = new ArrayList<HashMap<String, Object>>();

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", session_email));

			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET",
					params);
			if (json == null) {
				return null;
			}
			Log.d("All Products: ", json.toString());

			try {
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					users = json.getJSONArray(TAG_PRO);
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						String idap = c.getString("idas");
						String idappp = c.getString("idassmn");
						String namema = c.getString("namesw");
						String name1 = c.getString("evnttype");
						String dater = c.getString("strtdate");
						timer = c.getString("strttime");
						startTime = timer;

						// convert the 24-hour start time to an AM/PM display text
						if (startTime != null && startTime.indexOf('-') > 0) {
							int index1 = startTime.indexOf('-');
							if (index1 > 0) {
								startHour = startTime.substring(0, index1);
							}
							timeSuffix = startTime.substring(startTime.length() - 3);
							int tim = Integer.valueOf(startHour);
							// Worked cases: "0-15" shows "12-15 AM", "9-05" shows "9-05 AM",
							// "12-00" shows "12-00 PM" and "14-30" shows "2-30 PM".
							if (tim == 0) {
								displayTime = 12 + timeSuffix + " " + "AM";
							} else if (tim < 12) {
								displayTime = timer + " " + "AM";
							} else if (tim == 12) {
								displayTime = timer + " " + "PM";
							} else {
								displayTime = (tim - 12) + timeSuffix + " " + "PM";
							}
						} else {
							// A time without a dash is shown as it stands; a null or empty time
							// becomes a single space, so the cell is never blank text.
							displayTime = (startTime == null || startTime.equals("")) ? " " : timer;
						}

						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("ID", idap);
						map.put("IDRAS", idappp);
						map.put("MAINNAME", namema);
						map.put("NAME", name1);
						map.put("DATES", dater);
						map.put("TIMES", displayTime);
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// The toast is posted to the UI thread; rows read before the bad entry stay in the
				// list.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Could not load bookings", Toast.LENGTH_SHORT).show();
					}
				});
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			// The grid adapter is set even when the list is empty, so a failed load shows an empty
			// grid.
			pDialog.dismiss();
			customGridAdapter = new CustomGridViewAdapter11(Agentmain_packageview.this, usersList);
			gridView.setAdapter(customGridAdapter);
		}
	}

	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		// Both ids are read from the tapped cell's views and passed on as IDAS and MMIDAS.
		pacm = ((TextView) v.findViewById(R.id.hpid)).getText().toString();
		pacm2 = ((TextView) v.findViewById(R.id.hpiddd)).getText().toString();

		Intent i = new Intent(this, Agentview_packages.class);
		i.putExtra("IDAS", pacm);
		i.putExtra("MMIDAS", pacm2);
		startActivity(i);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		pacm = ((TextView) arg1.findViewById(R.id.hpid)).getText().toString();
		removeItemFromList();
		return true;
	}

	public void removeItemFromList() {
		AlertDialog alertDialog = new AlertDialog.Builder(Agentmain_packageview.this).create();
		alertDialog.setTitle("Delete");
		alertDialog.setMessage("Do you want delete this item?");
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The delete runs only on YES and uses pacm as it stands at that moment.
						new CreateNewUser().execute();
					}
				});
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		alertDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow goes through onBackPressed, so it also lands on MainActivity_agent; the
		// break reaches the final return true.
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.hom:
			MainActivity1();
			return true;
		case R.id.see:
			book();
			return true;
		case R.id.log2asdf:
			Erp();
			return true;
		case R.id.profile:
			log2();
			return true;
		case R.id.term:
			Terms_cond();
			return true;
		case R.id.log:
			log();
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void MainActivity1() {
		Intent j = new Intent(Agentmain_packageview.this, MainActivity_agent.class);
		startActivity(j);
	}

	private void book() {
		Intent s = new Intent(Agentmain_packageview.this, Package_lis_agent.class);
		startActivity(s);
		finish();
	}

	private void Erp() {
		Intent s = new Intent(Agentmain_packageview.this, Erp_agent2.class);
		startActivity(s);
		finish();
	}

	private void log2() {
		Intent mnh = new Intent(Agentmain_packageview.this, MyCalendarActivity_agent.class);
		startActivity(mnh);
		finish();
	}

	private void Terms_cond() {
		Intent mm = new Intent(Agentmain_packageview.this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	/**
	 * Clears all "REAL" preferences, opens LoginActivity with CLEAR_TOP, finishes and then ends
	 * the process.
	 */
	private void log() {
		SharedPreferences.Editor edit = sPref.edit();
		edit.clear();
		edit.commit();
		Intent intent = new Intent(Agentmain_packageview.this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this screen; MainActivity_agent is then started with
		// CLEAR_TOP, which drops screens above an existing instance of it.
		super.onBackPressed();
		Intent i = new Intent(this, MainActivity_agent.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Closes any open loading or delete dialog so it does not outlive the window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
