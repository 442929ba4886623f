/*
 * Shows one job's details and lets the employee confirm a status change for it. The job key
 * arrives as the image extra and is stored in title. LoadAllProducts sends it as titles to the
 * status endpoint and fills eight detail TextViews on the UI thread from the first entry of
 * properties. Tapping the workstatemp layout asks for confirmation, then CreateNewUser posts the
 * same key as name to the change endpoint and reports the outcome in a toast. Both tasks share the
 * pDialog field, and the menu, back and home paths move to other screens.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Employee_job_status extends Activity implements OnTouchListener
{
	SharedPreferences sPref;
	boolean enable_search = false;
	// Progress Dialog
	private ProgressDialog pDialog;
	Button  back;
	JSONParser jParser = new JSONParser();
	JSONParser jsonParser = new JSONParser();
	// products JSONArray
	JSONArray users = null;
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	ListView listView;
	ListView mv;
	String session_email = "";
	String session_type = "";
	static String IP = "https://backend.example/app";
	private static String url_all_properties = IP + "/studio/employee_job_status.php";
	private static String url_create_product = IP + "/studio/employee_stat_change.php";
    Bitmap bitmap,bitmap2,bitmap1;

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";
	String descp,picture,picture1,picture2;
	TextView itemName,quantity,orderId,customerName,orderDate,workAllotDate,finishDate,status,historyList,
	textView,imageDescription1,imageDescription2,imageDescription3,p11,p12,p13,p14,p15;

	ImageView img1,img2,img3;
	Button dialerButton;
	Button home;
	Button search;
	LinearLayout accept;
	private String title;
	/**
	 * Activity reference for building the confirmation dialog inside an anonymous listener, where
	 * this would mean the listener.
	 */
	final Context context = this;
	Handler handler;
	Runnable runnable;
	//Others
	List<String> imageURLs;
	private String PRE_IMAGE = IP + "/studio/upload/";
	private String PRE_IMAGE1 = IP + "/studio/upload/";
	private String PRE_IMAGE2 = IP + "/studio/upload/";
	private int index = 0;
	ViewFlipper imageViewFlipper;
	private float lastX;
	ViewFlipper flipper;
	int mFlipping = 0;
	Button mPreviousButton;
	Button mNextButton;
	Button mButton;
	View rootView;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employee_jb_status);

		// allow network calls on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
        /******Shared Preferences********/
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
	
		// This screen expects an extras bundle holding image, which Employee_job_list fills from
		// the tapped row; the value is the key both tasks send.
		title=getIntent().getExtras().getString("image");

		dialerButton=(Button)findViewById(R.id.call);
		home=(Button)findViewById(R.id.hom1);
		back=(Button)findViewById(R.id.bac);
		accept =(LinearLayout)findViewById(R.id.workstatemp);
		dialerButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0) {
				// ACTION_DIAL with no number opens the dialer with an empty field.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				startActivity(intent);
			}

		});
		
		home.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				Intent intentmn = new Intent(getApplicationContext(),MainActivity_employee.class);
				startActivity(intentmn);
				finish();
			}
		});

		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				// Opens a new list screen rather than returning to an earlier one, so the job list
				// is fetched again.
				Intent intentmn = new Intent(getApplicationContext(),Employee_job_list.class);
				startActivity(intentmn);
				finish();
			}
		});

		accept.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);
				// set title
				alertDialogBuilder.setTitle("Click yes to confirm");
				// set dialog message
				alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// send the status change
						new CreateNewUser().execute();
						// Disabled right after the request starts, so a second tap cannot send
						// another change. It stays disabled whatever the outcome, until the screen
						// is opened again.
						accept.setClickable(false);
						accept.setEnabled(false);
					}
				})
				.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) 
					{
						dialog.cancel();	
					}
				});
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
				// show it
				alertDialog.show();
			}
		});


		new LoadAllProducts().execute();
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
		// Clears every key in REAL and commits synchronously before the login screen starts and
		// the process exits.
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
	 * Result string is success when the server reports 1, error on a JSON parse failure and null
	 * otherwise; onPostExecute turns these into toasts.
	 */
	class CreateNewUser extends AsyncTask<String, String, String> 
	{
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Employee_job_status.this);
			pDialog.setMessage("Changing status...");
			pDialog.setIndeterminate(false);
			// The back key can dismiss this dialog, but that does not stop the task, which still
			// reaches onPostExecute.
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		/**
		 * Sends the status change for this job
		 * */
		protected String doInBackground(String... args) 
		{
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("name", title));

			// getting JSON Object
			JSONObject json = jsonParser.makeHttpRequest(url_create_product,
					"POST", params);
			// A null response returns null, which onPostExecute leaves without a toast.
			if (json == null) return null;

			// check log cat for response
			Log.d("Create Response", json.toString());

			// check for success tag
			try 
			{
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					Log.d("Inside success...",json.toString());
					// Returns the TAG_SUCCESS constant itself, which onPostExecute compares
					// against.
					return TAG_SUCCESS;
				} else {
					// toasts must be shown on the UI thread
					Employee_job_status.this.runOnUiThread(new Runnable() {
						public void run() 
						{
							Toast.makeText(getBaseContext(), "Status changed already", Toast.LENGTH_LONG).show();
						} 	
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return "error";
			}

			return null;
		}

		// does nothing
		private void setError(String string) 
		{
		}
		
		// does nothing
		private void runOnUiThread(Runnable runnable) 
		{
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) 
		{
			// dismiss the dialog once done
			pDialog.dismiss();
			// A server value other than 1 returns null, so only the background toast shows. For
			// example, success 0 gives Status changed already and nothing more here.
			if (TAG_SUCCESS.equals(file_url))
				Toast.makeText(getApplicationContext(),"Status Changed for: "+title, Toast.LENGTH_SHORT).show();
			else if ("error".equals(file_url))
				Toast.makeText(getApplicationContext(),"Status could not be changed", Toast.LENGTH_LONG).show();
		}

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
			pDialog = new ProgressDialog(Employee_job_status.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Refreshed here, but only title goes into the request.
			session_email = sPref.getString("SESSION_UID", "");
			//Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("titles", title));
			
			// Final because the runnable below reads it after doInBackground has moved on.
			final JSONObject json = jParser.makeHttpRequest(url_all_properties,"GET", params);
			if (json == null) return null;

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());
				// Parsing and setText are posted to the UI thread because views may only be
				// changed there. doInBackground returns null right after posting, so its result
				// carries no outcome.
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						try
						{

						// Checking for SUCCESS TAG
						int success = json.getInt(TAG_SUCCESS);

						// Any other success value leaves the detail fields as laid out, with no
						// message.
						if (success == 1)
						{
							users = json.getJSONArray(TAG_PRO);
						
							Log.d("Friend Details inside success", json.toString());
								// Only the first entry is shown; an empty properties array makes
								// getJSONObject(0) throw, which lands in the catch and shows the
								// error toast.
								JSONObject c = users.getJSONObject(0);

								orderId=(TextView)findViewById(R.id.ordr_id);
								customerName=(TextView)findViewById(R.id.cstmr_nme);
								itemName=(TextView)findViewById(R.id.itm_nme);
								quantity=(TextView)findViewById(R.id.qty);
								orderDate=(TextView)findViewById(R.id.ordr_dte);
								workAllotDate=(TextView)findViewById(R.id.wrk_alotd_dte);
								finishDate=(TextView)findViewById(R.id.fnshd_dte);
								status=(TextView)findViewById(R.id.status);

								// Storing each json item in variable
								String orderId1 = c.getString("ordid");
								String customerName1 = c.getString("cname");
								String itemName1 = c.getString("itmname");
								String quantity1 = c.getString("quantity");
								String orderDate1 = c.getString("ordddate");
								String workAllotDate1 = c.getString("workdate");
								String finishDate1 = c.getString("finishdat");
								String status1 = c.getString("stat");

								orderId.setText(orderId1);
								customerName.setText(customerName1);
								itemName.setText(itemName1);
								quantity.setText(quantity1);
								orderDate.setText(orderDate1);
								workAllotDate.setText(workAllotDate1);
								finishDate.setText(finishDate1);
								status.setText(status1);
							}
					} catch (JSONException e)
					       {
							e.printStackTrace();
							// Safe to toast directly because this catch runs inside the posted
							// runnable on the UI thread.
							Toast.makeText(getApplicationContext(), "Could not load job details", Toast.LENGTH_LONG).show();
					       }
					    }
				   });
			return null;
		}
		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url)
		{
			// dismiss the dialog after getting all products
			pDialog.dismiss();
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		return false;
	}
	/**If back button is pressed**/
	@Override
    public void onBackPressed() 
    {
        // Starts a new list screen and finishes this one, so going back reloads the jobs rather
        // than resuming an earlier list.
        Intent i = new Intent(Employee_job_status.this, Employee_job_list.class);
        startActivity(i);
        finish();
    }

	@Override
	protected void onDestroy() {
		// Dismisses whichever task's dialog the shared field holds at this moment.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
