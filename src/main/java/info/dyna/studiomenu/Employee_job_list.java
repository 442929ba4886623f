/*
 * Shows the signed-in employee's jobs as a list and opens a job's status screen when a row is
 * tapped. onCreate wires the views and starts LoadAllProducts. On a worker thread it sends the
 * stored SESSION_UID value as the email parameter to the job-list endpoint and turns each entry of
 * the properties array into a map keyed IC, IDAKL, INAM, NAME and LDA. It then hands the list to
 * CustomListAdapter5 on the UI thread. The options menu and private helpers move to other screens,
 * and the log-out path clears the REAL preferences before ending the process.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

public class Employee_job_list extends ListActivity implements OnTouchListener
{
	SharedPreferences sPref;
	String session_uid;
	ImageView profile;
	ImageView back;
	TextView text;
	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	String session_email = "";
	String session_type = "";
	/**
	 * A fresh list is made at the start of each load and read by the adapter set in onPostExecute.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	ListView listView;
	static String IP = "https://backend.example/app";

	// url to get all products list
	private static String url_all_properties = IP + "/studio/employee_job_list.php";
	private String PRE_IMAGE = IP + "/studio/upload/";

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";

	ImageView image;
	TextView name;
	RelativeLayout pwin;
	Bitmap bitmap;
	Button dialerButton;
	ImageButton sharingButton;
	Button home;
	Button  back1;
	Button search;
	String profileKey;
	String bac;
	String get_name;

	// products JSONArray
	JSONArray users = null;
	JSONParser jsonParser = new JSONParser();
	String pacm;
	ImageView edit1,edit2;

	Bookings parentTab;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employee_job);
		// allow network calls on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getActionBar();	
		getOverflowMenu();		
		// Keys missing from the REAL file read as empty strings, so an unset SESSION_UID is sent
		// as an empty email.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);

		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		image = (ImageView) findViewById( R.id.pic123 );
		name=(TextView)findViewById(R.id.name);
		pwin=(RelativeLayout)findViewById(R.id.flipp);

		dialerButton=(Button)findViewById(R.id.call);
		home=(Button)findViewById(R.id.hom1);
		back1=(Button)findViewById(R.id.bac);
		back1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		});

		// The adapter is attached later in onPostExecute, which runs on the UI thread after
		// onCreate has returned, so the click listener below is already set by then.
		new LoadAllProducts().execute();

		listView = getListView();

		// on selecting a single job, open its status screen
		listView.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) 
			{
				// getting values from selected ListItem
				pacm = ((TextView) v.findViewById(R.id.id)).getText().toString();

				// The text of the tapped row's R.id.id view travels as the image extra, which
				// Employee_job_status reads back as the job key it sends to the server.
				Intent intent=new Intent(Employee_job_list.this,Employee_job_status.class);
				intent.putExtra("image",pacm);
				startActivity(intent);
			}
		});
	}

	// does nothing
	private void getOverflowMenu() 
	{
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.main3, menu);	
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle item selection
		boolean return_value;
		// Every item that opens another screen, except hom, also finishes this one; home is
		// consumed with no action.
		switch (item.getItemId()) 
		{
		case R.id.hom:
			MainActivity1();
			return_value = true;
			break;

		case R.id.home:
			return_value = true;
			break;

		case R.id.see:
			book();
			return_value = true;
			break;
			
		case R.id.log2asdf:
			openErp();
			return_value = true;
			break;
			
		case R.id.profile:
			log2();
			return_value = true;
			break;

		case R.id.term:
			Terms_cond();
			return_value = true;
			break;

		// log ends the process through System.exit, and this case has no break, so control would
		// go on into default.
		case R.id.log:
			log();
		default:
			return_value = super.onOptionsItemSelected(item);
			break;
		}
		return return_value;
	}

	private void MainActivity1() 
	{
		Intent j = new Intent(this, MainActivity_employee.class);
		startActivity(j);
	}

	private void book() 
	{
		// Starts a new copy of this screen and finishes the current one, which reloads the jobs
		// from the server.
		Intent s = new Intent(this, Employee_job_list.class);
		startActivity(s);
		finish();
	}
	
	private void openErp() 
	{
		Intent s = new Intent(this, Erp_emp2.class);
		startActivity(s);
		finish();
	}

	private void log2()
	{
		Intent mnh = new Intent(this, MyCalendarActivity_emp.class);
		startActivity(mnh);
		finish();
	}

	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	private void log()
	{
		// Clears every key in REAL, including SESSION_UID and SESSION_TYPE; commit writes
		// synchronously, so the cleared state is stored before System.exit stops the process.
		Editor edit = sPref.edit();
		edit.clear();
		edit.commit();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}

	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Employee_job_list.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Re-read on the worker so the request uses the value current when the task runs.
			session_email = sPref.getString("SESSION_UID", "");
			// Made before the request, so a null response leaves this list empty and the screen
			// shows no rows and no toast.
			usersList = new ArrayList<HashMap<String, Object>>();
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", session_email));
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			if (json == null) return null;
			
			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Any other success value leaves usersList empty and falls through to return null,
				// giving an empty list with no toast.
				if (success == 1) {
					// products found
					// Getting Array of Products
					users = json.getJSONArray(TAG_PRO);

					// looping through All Products
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable
						String id = c.getString("id1");
						// getString throws JSONException when a key is missing. For example, if
						// the third entry lacks lastd, the first two maps stay in usersList and
						// the loop stops. The screen then shows those two rows together with the
						// error toast.
						String order_id = c.getString("order");
						String itname = c.getString("iname");
						String cname = c.getString("cusname");
						String ldate = c.getString("lastd");

						// creating new HashMap
						HashMap<String, Object> map = new HashMap<String, Object>();

						// adding each child node to HashMap key => value
						map.put("IC", id);
						map.put("IDAKL", order_id);
						map.put("INAM", itname);
						map.put("NAME", cname);
						map.put("LDA", ldate);
						// adding HashList to ArrayList
						usersList.add(map);
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
				return "error";
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// Only the JSONException path returns non-null; the adapter is still set afterwards
			// with whatever rows were parsed.
			if (file_url != null) {
				Toast.makeText(Employee_job_list.this, "Unable to load the job list", Toast.LENGTH_LONG).show();
			}
			runOnUiThread(new Runnable() {
				public void run() {
					// updating listview
					CustomListAdapter5 adapter = new CustomListAdapter5(Employee_job_list.this, usersList);
					setListAdapter(adapter);
				}
			});

		}
	}
	@Override
	public void onBackPressed() 
	{
		finish();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		return false;
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog window from outliving the activity when it is destroyed
		// during a load.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
