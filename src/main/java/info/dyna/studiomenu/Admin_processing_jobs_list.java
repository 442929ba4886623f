/*
 * Admin screen that fetches a list of processing jobs from the backend in a background task and
 * shows them in the activity's list through CustomListAdapter7, with one map per JSON record.
 * Tapping a row reads the order id and two name fields back out of that row's text views and
 * passes them as extras to Admin_pdetail_jobs_list. An options menu opens other admin screens,
 * most of which finish this one, and a logout item wipes the "REAL" preferences and ends the
 * process. usersList is filled on the worker thread and handed to the adapter only in
 * onPostExecute, so the list is complete before it is shown.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Admin_processing_jobs_list  extends ListActivity{
	JSONParser jParser = new JSONParser();
	ListView lv;
	String session_email = "",session_type="";

	ImageView back,image,profile,edit1,edit2;
	TextView name,text;
	Bitmap bitmap;
	SharedPreferences sPref;
	String session_uid,cnam,enam,bac,pacm,get_name,prf;
	Button search,dialerButton,back1,home;
	private ProgressDialog pDialog;
	
	static String IP = "https://backend.example/studio_app";

	// url to get the processing jobs list
	private static String url_all_properties = IP+"/studio/adminasd_proces_jobs.php";

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";

	// jobs JSONArray
	JSONArray users = null;
	ImageButton sharingButton;
	ArrayList<HashMap<String, Object>> usersList,usersList1;

	Bookings parentTab;

	private String PRE_IMAGE = IP+"/studio/upload/";

	JSONParser jsonParser = new JSONParser();

	/** Called when the activity is first created. */
	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_processing_jobs);
		// Replaces this thread's StrictMode policy with one that permits every operation, so disk
		// or network work done on the main thread is not flagged.
		final StrictMode.ThreadPolicy p = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(p);
		getActionBar();
		getOverflowMenu();


		// Both session values default to an empty string when the keys are absent from the "REAL"
		// preferences file.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);


		session_type = sPref.getString("SESSION_TYPE", "");
		// session_email holds the SESSION_UID entry; the background task reads the same entry
		// again before its request.
		session_email = sPref.getString("SESSION_UID", "");



		image =(ImageView) findViewById(R.id.pic123);
		name = (TextView) findViewById(R.id.name);


		dialerButton=(Button) findViewById(R.id.call);
		home=(Button) findViewById(R.id.hom1);


		back1=(Button) findViewById(R.id.bac);
		back1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Admin_processing_jobs_list.this.finish();


			}
		});

		// Starting the task before the list view is set up works because onPostExecute runs on the
		// main thread, so rows can only arrive after onCreate has returned.
		new LoadAllProducts().execute();

		// Get listview
		lv = getListView();


		// on selecting a single job
		// launching the job detail screen
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {
				// getting values from selected ListItem

				pacm = ((TextView) v.findViewById(R.id.orderid)).getText()
						.toString();
				enam = ((TextView) v.findViewById(R.id.e_name)).getText()
						.toString();
				cnam = ((TextView) v.findViewById(R.id.c_name)).getText()
						.toString();





				// The three values come from the clicked row's views, not from usersList, so they
				// carry whatever text the adapter put into orderid, e_name and c_name.
				Intent go = new Intent(Admin_processing_jobs_list.this,
						Admin_pdetail_jobs_list.class);
				// The extras IDAS, ENA and CNA carry pacm, enam and cnam.
				go.putExtra("IDAS", pacm);
				go.putExtra("ENA", enam);
				go.putExtra("CNA", cnam);
				startActivity(go);
			}
		});
	}
	private void getOverflowMenu() {

	}



	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main_admin, menu);


		return super.onCreateOptionsMenu(menu);
	}


	/**
	 * Each handled item returns true after its helper runs; R.id.home is consumed without any
	 * action, and unknown ids go to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.home:
				break;
			case R.id.hom:

				MainActivity1();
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








	/**
	 * Unlike pack, Erp, MyCalendarActivity and Terms_cond, this helper does not call finish, so
	 * this screen stays on the back stack.
	 */
	private void MainActivity1() {



		Intent j = new Intent(Admin_processing_jobs_list.this,MainActivity.class);
		startActivity(j);

	}

	private void pack() {


		Intent s = new Intent(Admin_processing_jobs_list.this,adminmain_packageview.class);
		startActivity(s);
		finish();
	}
	private void Erp() {


		Intent s = new Intent(Admin_processing_jobs_list.this,Erpadmin2.class);
		startActivity(s);
		finish();
	}
	private void MyCalendarActivity() {


		Intent s = new Intent(Admin_processing_jobs_list.this,MyCalendarActivity_admin.class);
		startActivity(s);
		finish();
	}
	private void Terms_cond() {


		Intent mm = new Intent(Admin_processing_jobs_list.this,Terms_cond.class);
		startActivity(mm);
		finish();
	}


	/**
	 * commit writes synchronously, so the cleared preferences are on disk before LoginActivity
	 * starts; finish and System.exit(0) then end this activity and the process.
	 */
	private void log() {
		SharedPreferences.Editor ed = sPref.edit();
		ed.clear();
		ed.commit();

		Intent intent = new Intent(Admin_processing_jobs_list.this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);

	}


	/**
	 * The String type parameters for input and progress go unused; doInBackground returns null,
	 * or a message to show when the response could not be read.
	 */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so it blocks the screen until onPostExecute
			// dismisses it.
			pDialog = new ProgressDialog(Admin_processing_jobs_list.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);

			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting all processing jobs from url
		 * */
		protected String doInBackground(String... args) {

			session_email = sPref.getString("SESSION_UID", "");

			// Building Parameters
			usersList = new ArrayList<HashMap<String, Object>>();
			// usersList is replaced on every run, so a second run does not append to the first;
			// the GET request sends no parameters.
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties,"GET", params);
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			// If success is not 1 the list stays empty; a JSONException leaves the list holding the
			// records parsed before it and returns a message that is shown to the user.
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// jobs found
					// Getting Array of jobs
					users = json.getJSONArray(TAG_PRO);

					// looping through all jobs
					for (int i = 0; i < users.length(); i++) {
						// Each record must have id1, orderasc, cusname, pstatum and lastd, because
						// getString throws on a missing key and stops the loop.
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						String ename = c.getString("id1");
						String orderasid = c.getString("orderasc");
						String cname = c.getString("cusname");
						String prostat = c.getString("pstatum");
						String ldate = c.getString("lastd");

						// Building new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();
						// For example, a record whose cusname is "A" gives a map with NAME → "A";
						// these five keys are what CustomListAdapter7 receives.
						map.put("IC",ename);
						map.put("IDAKL",orderasid);
						map.put("NAME", cname);
						map.put("PROSTAT", prostat);
						map.put("LDA",ldate);

						// adding HashList to ArrayList
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return "Unable to load the complete jobs list";
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all jobs
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(Admin_processing_jobs_list.this, file_url, Toast.LENGTH_LONG).show();
			}
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// Each run builds a new adapter over the whole usersList and replaces any adapter
				// set before.
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					CustomListAdapter7 adapter = new CustomListAdapter7(Admin_processing_jobs_list.this,
							usersList);
					// updating listview
					setListAdapter(adapter);
				}
			});

		}

	}


	@Override
	public void onBackPressed() {
		// Back ends this activity directly instead of going through the superclass handler.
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
