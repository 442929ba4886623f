/*
 * Agent menu screen that passes the stored login session on to whichever screen the user opens.
 * onCreate reads the session email and type from the "REAL" preferences and binds twelve text
 * views. Each click writes those two values back to the same preferences before starting a
 * different activity, so the next screen can read them. The options menu also routes to other
 * screens; the logout item clears the preferences and ends the process. Back presses go to the
 * parent activity's tab bar, and the nested task fetches the session user's image URLs into
 * usersList behind a progress dialog.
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
import android.widget.TabHost;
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

public class Erp_agent extends Activity {

	// Progress Dialog
	ProgressDialog pDialog;

	/**
	 * This is the parser UserDetails uses for its request; jParser is not read anywhere in this
	 * class.
	 */
	JSONParser jsonParser = new JSONParser();
	EditText email, password;
	Button  login;
	private PopupWindow pwindo;
	ImageView prof_pic,delete,btnClosePopup,image;
	private int index = 0;
	JSONParser jParser = new JSONParser();
	private static final String TAG_USER = "users";
	private static final String TAG_SUCCESS = "success";
	JSONArray users = null;
	Bitmap bitmap;
	String a, ad, e, em, m, n, nm, p, ph, prf, s, sx, tp, Type = null;
	ArrayList<HashMap<String, Object>> usersList;
	List<String> imageURLs;
	TextView bed, bath, sqft, price, dis, loc, ybuild;
	TextView Next, Previous;
	TabHost tabHost;
	ViewFlipper viewFlipper;
	/**
	 * The other URLs are built from this base, so changing it moves every endpoint and the image
	 * prefix together.
	 */
	static String IP = "https://studio.example/dyna_studio";
	/**
	 * Prefix joined to each "url" field from get_inv.php: an entry "a.jpg" becomes IP +
	 * "/studio/upload/a.jpg".
	 */
	String IMAGE = IP + "/studio/upload/";
	private static String user_det = IP + "/studio/get_inv.php";
	private static String url_check_user = IP + "/studio/check_user.php";
	TextView erp1,erp2,erp3,erp4,erp5,erp6,erp7,erp8,erp9,erp10,erp11,erp12;
	Spinner typ;
	SharedPreferences sPref;
	/**
	 * The empty-string defaults mean the click handlers write "" rather than null when no session
	 * was stored.
	 */
	String session_email="",session_type="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.erp_agent);
		// Every screen that shares the session must open the same "REAL"
		// file.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		getActionBar();

erp1=(TextView)findViewById(R.id.erp1);
 
erp2=(TextView)findViewById(R.id.erp2);
 
 erp3=(TextView)findViewById(R.id.erp3);
 
 erp4=(TextView)findViewById(R.id.erp4);
 
 erp5=(TextView)findViewById(R.id.erp5);
 
 erp6=(TextView)findViewById(R.id.erp6);
 
erp7=(TextView)findViewById(R.id.erp7);
 
 erp8=(TextView)findViewById(R.id.erp8);
 
 erp9=(TextView)findViewById(R.id.erp9);
 
 erp10=(TextView)findViewById(R.id.erp10);
 
 erp11=(TextView)findViewById(R.id.erp11);
 
 erp12=(TextView)findViewById(R.id.erp12);
 
 // All twelve handlers follow one pattern: re-save the session values read in onCreate, then start
 // a screen. None of them call finish(), so this menu stays on the back stack.
 erp1.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v) {
			 Intent izx = new Intent(getBaseContext(),
				About_admin_agent.class); 
			 // Two separate edit().commit() pairs each write to disk before startActivity runs, so
			 // the values are stored by the time the next screen reads them.
			 sPref.edit().putString("SESSION_UID", session_email).commit();
	           sPref.edit().putString("SESSION_TYPE", session_type).commit();
			 startActivity(izx);
		 }});
 
 erp2.setOnClickListener(new View.OnClickListener(){
	 public void onClick(View v) {
		 Intent sad = new Intent(getBaseContext(),
			Features2.class); 
		 sPref.edit().putString("SESSION_UID", session_email).commit();
         sPref.edit().putString("SESSION_TYPE", session_type).commit();
		 startActivity(sad);
	 }});
 
erp3.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v) {
			 Intent sad = new Intent(getBaseContext(),grid_agent.class); 
			 sPref.edit().putString("SESSION_UID", session_email).commit();
	           sPref.edit().putString("SESSION_TYPE", session_type).commit();
			 startActivity(sad);
		 }});
 
erp4.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v) {
			 Intent sad = new Intent(getBaseContext(),Package_lis_agent.class); 
			 sPref.edit().putString("SESSION_UID", session_email).commit();
	           sPref.edit().putString("SESSION_TYPE", session_type).commit();
			 startActivity(sad);
		 }});
 
erp5.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v) {
			 Intent sad = new Intent(getBaseContext(),
					 Agentmain_packageview.class); 
			 sPref.edit().putString("SESSION_UID", session_email).commit();
	           sPref.edit().putString("SESSION_TYPE", session_type).commit();
			 startActivity(sad);
			 
		 }});

erp6.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v) {
			 Intent sad = new Intent(getBaseContext(),invitation_agent.class); 
			 sPref.edit().putString("SESSION_UID", session_email).commit();
	           sPref.edit().putString("SESSION_TYPE", session_type).commit();
			 startActivity(sad);
		 }});

		 
erp7.setOnClickListener(new View.OnClickListener(){
			 public void onClick(View v) {
				 Intent mad = new Intent(getBaseContext(),Group_agent.class); 
				 sPref.edit().putString("SESSION_UID", session_email).commit();
		           sPref.edit().putString("SESSION_TYPE", session_type).commit();
				 startActivity(mad);
			 }});

erp8.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v) {
			 Intent lad = new Intent(getBaseContext(),
					 Eventform_agent.class); 
			 sPref.edit().putString("SESSION_UID", session_email).commit();
	           sPref.edit().putString("SESSION_TYPE", session_type).commit();
			 startActivity(lad);
		 }});

erp9.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v) {
			 Intent lad = new Intent(getBaseContext(),
					 Updateprofile_agent.class); 
			 sPref.edit().putString("SESSION_UID", session_email).commit();
	           sPref.edit().putString("SESSION_TYPE", session_type).commit();
			 startActivity(lad);
		 }});
 
erp10.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v) {
			 Intent lad = new Intent(getBaseContext(),
					 About_agent.class);
			 sPref.edit().putString("SESSION_UID", session_email).commit();
	           sPref.edit().putString("SESSION_TYPE", session_type).commit();
			 startActivity(lad);
		 }});

erp11.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v) {
			 Intent lad = new Intent(getBaseContext(),Features_agent.class);
			 sPref.edit().putString("SESSION_UID", session_email).commit();
	           sPref.edit().putString("SESSION_TYPE", session_type).commit();
			 startActivity(lad);
		 }});

erp12.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v) {
			 Intent lad = new Intent(getBaseContext(),Agent_gallery.class);
			 sPref.edit().putString("SESSION_UID", session_email).commit();
	           sPref.edit().putString("SESSION_TYPE", session_type).commit();
			 startActivity(lad);
		 }});
}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returns the superclass result so the inflated menu is shown as the platform decides.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts as true so every matched item counts as handled; only the default branch asks the
		// superclass.
		boolean ret = true;

		switch (item.getItemId()) {

		case R.id.hom:
			MainActivity1();
			break;

		// The home item is consumed with no action.
		case R.id.home:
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
			ret = super.onOptionsItemSelected(item);
			break;

		}

		return ret;

	}

	private void MainActivity1() {

		// Unlike the other menu targets, this one does not call finish(), so the menu screen stays
		// behind it.
		Intent j = new Intent(this, MainActivity_agent.class);

		startActivity(j);

	}

	private void book() {

		// finish() after starting the next screen removes this menu from the back stack.
		Intent s = new Intent(this, Package_lis_agent.class);
		startActivity(s);
		finish();
	}

	private void Erp() {

		Intent s = new Intent(this, Erp_agent2.class);
		startActivity(s);
		finish();
	}

	private void log2() {
		Intent mnh = new Intent(this, MyCalendarActivity_agent.class);
		startActivity(mnh);
		finish();
	}

	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	private void log() {
		// clear SharedPreferences
		SharedPreferences.Editor editor = sPref.edit();
		// clear() removes every key in "REAL", including both session values, so later screens see
		// the "" defaults.
		editor.clear();
		editor.commit();

		Intent intent = new Intent(this, LoginActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing LoginActivity instead of
		// stacking a new one on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		// Terminates the whole process after the login screen has been requested and this activity
		// finished.
		System.exit(0);
	}

	/**
	 * Casts the parent to MainActivity_agent. If this activity is started outside that host, the
	 * cast fails or the parent is null.
	 */
	@Override
	public void onBackPressed() {
		((MainActivity_agent) getParent()).switchTabBar(0);
	}

	/**
	 * Background Async Task to load the user's image URLs by making an HTTP Request
	 * */
	class UserDetails extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog belongs to the outer activity. Because it is cancelable, the user can
			// close it while the request keeps running.
			pDialog = new ProgressDialog(Erp_agent.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * getting the user's images from url
		 * */
		protected String doInBackground(String... args) {

			// Building Parameters
			session_email = sPref.getString("SESSION_UID", "");
			// A new list is created on every run, so results from an earlier run are dropped
			// rather than appended to.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			// The session email is sent to get_inv.php under the key "pid".
			param.add(new BasicNameValuePair("pid", session_email));

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(user_det, "GET",
					param);

			// Check your log cat for JSON reponse
			Log.d("Friend Details", json.toString());

			// If "success" or "users" is missing, the JSONException lands in the catch below and
			// usersList keeps whatever entries were added before the failure.
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any success value other than 1 leaves usersList empty.
				if (success == 1) {
					users = json.getJSONArray(TAG_USER);

					// looping through all users
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						// prf is overwritten on every pass, so after the loop it holds only the
						// last image URL.
						prf = IMAGE + c.getString("url");
						HashMap<String, Object> map = new HashMap<String, Object>();
						// Each list entry is a one-key map whose "ID" is the full image URL.
						map.put("ID", prf);
						usersList.add(map);}}
					
					else {
						runOnUiThread(new Runnable() {
							public void run() {
							}
						});
					}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The result is always null; onPostExecute ignores it and only closes the dialog.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog
			pDialog.dismiss();

		}

		public void switchTabBar(int tab) {
			tabHost.setCurrentTab(tab);
		}
	}
		
}
