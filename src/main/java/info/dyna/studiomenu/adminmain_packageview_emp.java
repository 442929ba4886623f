/*
 * Shows the signed-in employee's bookings in a grid filled from a backend script. A tap opens the
 * booking's detail screen, and a long press deletes the booking after the user confirms. onCreate
 * reads the session from the "REAL" preferences and starts LoadAllProducts, which fetches JSON off
 * the UI thread, turns each entry into a HashMap with a 12-hour time, and hands the list to
 * CustomGridViewAdapter12. Deleting runs CreateNewUser with the id held in pacm1, and both tasks
 * share the pDialog field.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

public class adminmain_packageview_emp extends Activity implements AdapterView.OnItemLongClickListener {
	static String IP = "https://backend.example/app";
	private String PRE_IMAGE = IP + "/studio/upload/";
	Bitmap bitmap;

	ProgressDialog pDialog;
	/**
	 * pacm and pacm2 are set by a tap, and pacm1 by a long press. CreateNewUser reads pacm1 in the
	 * background, so it always sees the id from the latest long press.
	 */
	String pacm, pacm1, pacm2, output1, output0, pictureUrl;

	JSONParser jParser = new JSONParser();
	ArrayList<HashMap<String, Object>> usersList,usersList1;
	String Type = null;

	String session_email = "";
	String session_type = "";
	String session_st;
	String extraTextA, extraTextB, extraTextC;
	/**
	 * These fields are scratch space, overwritten for every entry in the LoadAllProducts loop, so
	 * they hold no meaning outside that loop.
	 */
	String timeSuffix, hourPart,hourPartAlt,displayTime,displayTimeAlt,timeText,timer;

	private static String url_all_properties = IP
			+ "/studio/adminview_mainpack.php";
	private static String url_all_propertiesdel = IP
			+ "/studio/getdelete_all_pack.php";
	JSONParser jsonParser = new JSONParser();
	SharedPreferences sPref;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";
	JSONArray users = null;
	ArrayList<ClipData.Item> gridArray = new ArrayList<ClipData.Item>();
	CustomGridViewAdapter12 customGridAdapter;
	GridView gridView;
	ImageView prof_pic2, delete;
	ImageView btnClosePopup;
	private PopupWindow pwindo;
	public JSONArray resultServer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adminviewmain_packages);

		// Missing session keys come back as empty strings, so later requests send an empty email
		// rather than null.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		session_st = sPref.getString("SESSION_STAT", "");
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("My Bookings");
		actionBar.show();
		// The task starts before gridView is assigned below. This is fine because onPostExecute is
		// posted to the main thread and cannot run until onCreate returns.
		new LoadAllProducts().execute();

		gridView = (GridView) findViewById(R.id.gridview5);
		gridView.setBackgroundColor(Color.parseColor("#00695C"));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The ids come from the hidden hpid and hpiddd text views in the tapped cell, not
				// from usersList by position, and are passed on as the IDAS and MMIDAS extras.
				pacm = ((TextView) view.findViewById(R.id.hpid)).getText()
						.toString();
				pacm2 = ((TextView) view.findViewById(R.id.hpiddd)).getText()
						.toString();
				Intent start = new Intent(adminmain_packageview_emp.this,
						adminview_packages_emp.class);
				start.putExtra("IDAS", pacm);
				start.putExtra("MMIDAS", pacm2);
				startActivity(start);

			}

		});

		gridView.setOnItemLongClickListener(this);

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		pacm1 = ((TextView) view.findViewById(R.id.hpid)).getText().toString();
		removeItemFromList();
		// Returning true consumes the long press, so the ordinary item click does not also open
		// the detail screen.
		return true;
	}

	public void removeItemFromList() {
		
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		alertDialog.setTitle("Delete");
		alertDialog.setMessage("Do you want delete this order");
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The task runs only on YES; NO just dismisses the dialog, and pacm1 stays
						// as it was.
						new CreateNewUser().execute();
					}
				});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		alertDialog.show();
	}

	class CreateNewUser extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(adminmain_packageview_emp.this);
			pDialog.setMessage("Processing...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The server gets the booking id as "posm" and the session id as "email".
			params.add(new BasicNameValuePair("posm", pacm1));
			params.add(new BasicNameValuePair("email", session_email));
			JSONObject json = jsonParser.makeHttpRequest(url_all_propertiesdel,
					"POST", params);
			// A null response ends the task silently, with no toast; onPostExecute still dismisses
			// the dialog.
			if (json == null) return null;
			Log.d("Create Response", json.toString());
			try {
				int success = json.getInt(TAG_SUCCESS);
				// On success, a fresh instance of this activity is started and this one finished,
				// so the grid reloads without the deleted booking.
				if (success == 1) {
					Intent mx = new Intent(getApplicationContext(),
							adminmain_packageview_emp.class);
					sPref.edit()
							.putString("SESSION_UID", session_email)
							.commit();
					startActivity(mx);
					finish();
				} else {
					// Toasts and finish must run on the UI thread. A failed delete shows the
					// message and closes the screen.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast toast = Toast.makeText(
									getApplicationContext(),
									"Fail 2 Uploaded", Toast.LENGTH_SHORT);
							toast.show();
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

		/**
		 * After completing background task Dismiss the progress dialog
		 **/
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}

	}

	class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(adminmain_packageview_emp.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// SESSION_UID is re-read on every load, so a value written after onCreate is still
			// used.
			session_email = sPref.getString("SESSION_UID", "");
			// The list is created before the request, so a null response or a failure still leaves
			// onPostExecute a non-null, possibly empty, list.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", session_email));
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET",
					params);
			if (json == null) return null;
			Log.d("All Products: ", json.toString());
			try {
				int success = json.getInt(TAG_SUCCESS);
				// Any success value other than 1 leaves the grid empty and shows no message.
				if (success == 1) {
					users = json.getJSONArray(TAG_PRO);
					resultServer = users;
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						String idap = c.getString("idas");
						String idappp = c.getString("idassmn");
						String name1 = c.getString("evnttype");
						String dater = c.getString("strtdate");
						timer = c.getString("strttime");
						String name = c.getString("namews");
						String place = c.getString("eplacer");
						String stat = c.getString("orstat");
						timeText =timer;
						// The hour is the text before the first '-', and the suffix is the last
						// three characters. For example, "14-30" becomes "2-30 PM", "00-15"
						// becomes "12-15 AM", "09-45" stays whole as "09-45 AM", and "12-00"
						// becomes "12-00 PM".
						if(timeText!=null && !timeText.equals("") && timeText.indexOf('-')>0){
							// hour is the part before '-', suffix the last three characters
							int index = timeText.indexOf('-');
							if(index>0){
								hourPart = timeText.substring(0, index);
							}
							timeSuffix = timeText.substring(timeText
									.length() - 3);
							runOnUiThread(new Runnable() {
							@Override
							public void run() {
							
								}
							});
							int tim = Integer.valueOf(hourPart);
							if(tim==0){
								displayTime = 12+timeSuffix+" "+"AM";
							}else if(tim<12){
								displayTime = timer+" "+"AM";	
							}else if(tim==12){
								displayTime = timer+" "+"PM";	
							}else{
								tim=tim-12;
								displayTime = tim+timeSuffix+" "+"PM";	
							}
						}else{
							// A time with no '-' after its first character is shown unchanged; a
							// null or empty time becomes a single space.
							displayTime=(timeText==null || timeText.equals("")) ? " " : timer;
						}
						
						
						// One map is built per booking, keyed ID through STATUS, and usersList is
						// passed whole to CustomGridViewAdapter12.
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("ID", idap);
						map.put("IDRAS", idappp);
						map.put("NAME", name1);
						map.put("DATES", dater);
						map.put("TIMES", displayTime);
						map.put("NUMA", name);
						map.put("PLAC", place);
						map.put("STATUS", stat);
						usersList.add(map);

					}	

				}
			} catch (JSONException e) {
				// A missing key stops the loop at that entry. Bookings added before it stay in
				// usersList and are still shown.
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Could not load bookings", Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;
		}

		protected void onPostExecute(final String file_url) {
			pDialog.dismiss();
			runOnUiThread(new Runnable() {
				public void run() {
					// A new adapter is built on every load, replacing any earlier one on the grid.
					customGridAdapter = new CustomGridViewAdapter12(adminmain_packageview_emp.this, usersList);
					gridView.setAdapter(customGridAdapter);

				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main3, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every handled item returns true except the logout case below.
		switch (item.getItemId()) {
		case R.id.term:
			Terms_cond();
			return true;
		case android.R.id.home:
			onBackPressed();
			return true;
		case R.id.see:
			book();
			return true;
		case R.id.hom:
			MainActivity1();
			return true;
		case R.id.log2asdf:
			openErp();
			return true;
		case R.id.profile:
			log2();
			return true;
		// There is no return here, so after log() the switch falls through to default and returns
		// the superclass result.
		case R.id.log:
			log();
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity_employee.class);
		startActivity(j);
	}

	private void book() {
		Intent s = new Intent(this, Employee_job_list.class);
		startActivity(s);
		finish();
	}
	private void openErp() {
		Intent s = new Intent(this, Erp_emp2.class);
		startActivity(s);
		finish();
	}
	private void log2() {

		Intent mnh = new Intent(this, MyCalendarActivity_emp.class);
		startActivity(mnh);
		finish();
	}

	private void Terms_cond() {

		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	/**
	 * Clears every value in the "REAL" preferences, opens LoginActivity with CLEAR_TOP, and then
	 * System.exit(0) ends the whole process.
	 */
	private void log() {
		SharedPreferences.Editor edit = sPref.edit();
		edit.clear();
		edit.commit();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity first; the home button also comes here, so both lead to
		// MainActivity_employee with CLEAR_TOP.
		super.onBackPressed();
		Intent i = new Intent(this, MainActivity_employee.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}


	@Override
	protected void onDestroy() {
		// pDialog refers to whichever task created a dialog last. Dismissing it here keeps a
		// showing dialog from outliving its window when the activity is destroyed mid-task.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
