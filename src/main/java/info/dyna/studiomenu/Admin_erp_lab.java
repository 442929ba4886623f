/*
 * Admin menu screen. It reads the session id and type from the "REAL" preferences and wires four
 * tiles to the new, processing and completed job lists and to the daily statement screen. The
 * options menu and logout behave like those on the other admin screens. UserDetails shows its own
 * progress dialog, requests get_inv.php with the session id as pid, and collects an image URL for
 * each returned user into usersList.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Admin_erp_lab extends Activity{

	private static final String TAG_SUCCESS = "success";

	private static final String TAG_USER = "users";

	String e,s,tp,a,nm,p,prf,ph,m,n,sx,ad,em,Type=null;

	TextView bed,bath,sqft,dis,price,ybuild,loc,Next,Previous;

	private int index=0;

	static String IP="https://backend.example/app";
	private static String user_det = IP+"/studio/get_inv.php";
	private static String url_check_user = IP+"/studio/check_user.php";
	Spinner typ;
	//JSON parser class
	JSONParser jsonParser = new JSONParser();
	List<String> imageURLs;
	JSONParser jParser = new JSONParser();

	Bitmap bitmap;

	ProgressDialog pDialog;

	JSONArray users = null;

	SharedPreferences sPref;

	ImageView image,delete;

	EditText email,password;

	Button login;

	TextView erp1,erp2,erp3,erp4,erp5,erp6,erp7,erp8,erp9,erp10,erp11,erp12;


	/**
	 * Base for uploaded images; relative paths from the server are appended to it.
	 */
	String IMAGE = IP+"/studio/upload/";



	String session_email = "";
	String session_type = "";

	ArrayList<HashMap<String, Object>> usersList;
	ViewFlipper viewFlipper;

	private PopupWindow pwindo;
	ImageView btnClosePopup,prof_pic;	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_lab);
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		getActionBar();
		
		erp1 = (TextView) findViewById(R.id.erp1);
		erp2 = (TextView) findViewById(R.id.erp2);
		erp3 = (TextView) findViewById(R.id.erp3);
		erp4 = (TextView) findViewById(R.id.erp4);
		erp5 = (TextView) findViewById(R.id.erp5);
		erp6 = (TextView) findViewById(R.id.erp6);
		erp7 = (TextView) findViewById(R.id.erp7);
		erp8 = (TextView) findViewById(R.id.erp8);
		erp9 = (TextView) findViewById(R.id.erp9);
		erp10 = (TextView) findViewById(R.id.erp10);
		erp11 = (TextView) findViewById(R.id.erp11);
		erp12 = (TextView) findViewById(R.id.erp12);


		erp1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent izx = new Intent(getBaseContext(), Admin_new_jobs_list.class);
				// Each tile writes back the session values captured in onCreate before starting
				// its screen, so the next screen reads the values this one opened with.
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();		
				startActivity(izx);
			}
		});
		erp2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent sad = new Intent(getBaseContext(), Admin_processing_jobs_list.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();		
				startActivity(sad);
			}
		});
		erp3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent sad = new Intent(getBaseContext(), Admin_comp_jobs_list.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();		
				startActivity(sad);
			}
		});
		
		
		erp4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Unlike the daily statement screens, this start passes no "MID" extra.
				Intent sad = new Intent(getBaseContext(), Admin_daily_stat.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				sPref.edit().putString("SESSION_TYPE", session_type).commit();		
				startActivity(sad);
			}
		});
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
			break;
		case R.id.see: 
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
		// Wipes all stored session values, opens login with CLEAR_TOP, then ends the whole
		// process.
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
	public void onBackPressed()
	{
		// Back only closes this screen; no other screen is started.
		finish();
	}


	class UserDetails extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(Admin_erp_lab.this);
			pDialog.setMessage("Loading property details...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * getting image urls json and parsing
		 * */
		protected String doInBackground(String... params) {

			// Reads the session id again rather than using the value from onCreate, so any change
			// made to the preferences since then is picked up.
			session_email = sPref.getString("SESSION_UID", "");
			// A new list is made on each run, so results from an earlier run are dropped.
			usersList = new ArrayList<HashMap<String, Object>>();

			// getting JSON string from URL
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("pid",session_email));
			JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", param);
			Log.d("Friend Details", json.toString());


			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					users = json.getJSONArray(TAG_USER);

					// Each entry's "url" is appended to IMAGE: a url of "a.jpg" becomes IP +
					// "/studio/upload/a.jpg". It is stored under the key "ID" in a map of its own.
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						prf= IMAGE+c.getString("url");	
						HashMap<String, Object> map = new HashMap<String, Object>();

						map.put("ID", prf);

						// adding HashList to ArrayList
						usersList.add(map);
					}

				} else {
					runOnUiThread(new Runnable() {
						public void run() {				
							
						}
					});
				}
			} catch (JSONException e) {
				// If an entry fails to parse, the maps added before it stay in usersList, and the
				// rest are skipped.
				e.printStackTrace();
			}
			return null;
		}

		/**   * After completing background task Dismiss the progress dialog   **/
		protected void onPostExecute(String file_url) {
			// The dialog is cancelable, so the user may already have closed it before this point.
			pDialog.dismiss();
		}
	}






	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
