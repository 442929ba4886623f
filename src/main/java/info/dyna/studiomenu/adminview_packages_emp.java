/*
 * Shows one booking's details, loaded from the server, and lets the user accept or reject it.
 * onCreate reads the session from preferences and the booking title from the intent, wires the
 * buttons, then starts LoadAllProducts. That task GETs the booking by title, fills the text views
 * and the string fields, and converts the stored "hour-minute" time to a 12-hour label. Those
 * fields are then forwarded as extras to sibling screens and feed the accept request, which posts
 * the date and time split into parts plus a weekday. The reject request posts only the title, and
 * all three tasks share one progress dialog field.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The loaded booking lives in plain string fields that stay null until LoadAllProducts fills them
 * on the UI thread. Any button pressed before that forwards or sends null values.
 */
public class adminview_packages_emp extends Activity implements View.OnTouchListener {
	Bitmap bitmap, bitmap1, bitmap2;
	ListView lv,mv;
	Button mNextButton, mPreviousButton, mButton,home,func,back,calen;
	ViewFlipper flipper;
	LinearLayout accept,reject;
	ViewFlipper imageViewFlipper;
	ImageView img1, img2, img3;
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	JSONParser jParser = new JSONParser();
	boolean enable_search = false;
	Runnable runnable;
	List<String> imageURLs;
	Handler handler;
	private float lastX;
	/**
	 * Shared by all three tasks: each onPreExecute replaces it with a new dialog, and onDestroy
	 * dismisses whichever one is current.
	 */
	private ProgressDialog pDialog;
	TextView customerNameView, eventTypeView, eventDateView,
			eventTimeView, eventCityView, bookedOnView,placeView,mobileView,spareView5,spareView8,spareView9,spareView10,phone;
	/**
	 * Filled from the first record of the server response; extra1 to extra10 are forwarded to
	 * other screens as MIDAS1 to MIDAS10, and packageId as MIDAS.
	 */
	String customerName, eventType, eventDate, eventTime, eventCity,
			bookedOn,place,mobileNumber,extra1,extra2,extra3,extra4,extra5,extra6,extra7,extra8,extra9,extra10, bookingStatus,eventTimeText,displayTime,displayTimeAlt,timeSuffix,extraTextC,packageId,descp,hourPart,hourPartAlt,extraTextA,extraTextB;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";
	/**
	 * Base address; the endpoint URLs and upload prefixes below are built from it by concatenation
	 * when the class initialises.
	 */
	static String IP = "https://server.example/studio_app";

	private static String url_all_properties = IP
			+ "/studio/userview_packages.php";

	private static String url_create_product = IP
			+ "/studio/admin_packaccept.php";
	private static String url_create_productrej = IP
			+ "/studio/admin_packrej.php";

	String session_email = "";
	String session_type = "";
	JSONArray users = null;
	View vie;
	private String PRE_IMAGE = IP
			+ "/studio/upload/";
	private String PRE_IMAGE1 = IP
			+ "/studio/upload/";
	private String PRE_IMAGE2 = IP
			+ "/studio/upload/";
	private int index = 0;
	JSONParser jsonParser = new JSONParser();
	/**
	 * dayOfWeek1 is set by the accept task and keeps its earlier value, null at first, when the
	 * date fails to parse.
	 */
	String output, imageName, dayOfWeek1, output1;
	final Context context = this;
	String pic, pic1, pic2, prf;
	int mFlipping = 0;
	SharedPreferences sPref;
	Button dialerButton,search;
	TextView textView;
	private String title;
	private String subtitle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adminview_packages);

		// Permitting everything lets this thread run network calls without StrictMode objections,
		// so a call made on it is not rejected.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Missing keys read as empty strings; session_email is later sent as "email" with an
		// accept request.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		// title (extra IDAS) identifies the booking everywhere: it is the "titles" query for
		// loading, the "name" for accept and reject, and the MID extra for other screens. Without
		// extras it stays null.
		if (getIntent().getExtras() != null) {
			title = getIntent().getExtras().getString("IDAS");
			subtitle = getIntent().getExtras().getString("MMIDAS");
		}


			dialerButton = (Button) findViewById(R.id.extras);
			home = (Button) findViewById(R.id.hom1);
			func = (Button) findViewById(R.id.fun);
			back = (Button) findViewById(R.id.even);
			calen = (Button) findViewById(R.id.calendar);
			accept = (LinearLayout) findViewById(R.id.acce);
			reject = (LinearLayout) findViewById(R.id.reje);
			
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle("Event Details");
			actionBar.show();

			imageName = "eve.png";

			// Buttons

			home.setOnClickListener(new View.OnClickListener() {

				// The three navigation handlers forward the same set of extras and finish this
				// activity, so going back from those screens does not land here.
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), adminview1_packages_emp.class);
					intent.putExtra("MID", title);
					intent.putExtra("MMIDAS", subtitle);
					intent.putExtra("MIDAS", packageId);
					intent.putExtra("MIDAS1", extra1);
					intent.putExtra("MIDAS2", extra2);
					intent.putExtra("MIDAS3", extra3);
					intent.putExtra("MIDAS4", extra4);
					intent.putExtra("MIDAS5", extra5);
					intent.putExtra("MIDAS6", extra6);
					intent.putExtra("MIDAS7", extra7);
					intent.putExtra("MIDAS8", extra8);
					intent.putExtra("MIDAS9", extra9);
					intent.putExtra("MIDAS10", extra10);
					startActivity(intent);
					finish();
				}
			});


			//Go to another activity
			dialerButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), adminview2ex_packages_emp.class);
					intent.putExtra("MID", title);
					intent.putExtra("MMIDAS", subtitle);
					intent.putExtra("MIDAS", packageId);
					intent.putExtra("MIDAS1", extra1);
					intent.putExtra("MIDAS2", extra2);
					intent.putExtra("MIDAS3", extra3);
					intent.putExtra("MIDAS4", extra4);
					intent.putExtra("MIDAS5", extra5);
					intent.putExtra("MIDAS6", extra6);
					intent.putExtra("MIDAS7", extra7);
					intent.putExtra("MIDAS8", extra8);
					intent.putExtra("MIDAS9", extra9);
					intent.putExtra("MIDAS10", extra10);
					startActivity(intent);
					finish();
				}
			});

			func.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent2 = new Intent(getApplicationContext(), adminview_fundet_packages_emp.class);
					intent2.putExtra("MID", title);
					intent2.putExtra("MMIDAS", subtitle);
					intent2.putExtra("MIDAS", packageId);
					intent2.putExtra("MIDAS1", extra1);
					intent2.putExtra("MIDAS2", extra2);
					intent2.putExtra("MIDAS3", extra3);
					intent2.putExtra("MIDAS4", extra4);
					intent2.putExtra("MIDAS5", extra5);
					intent2.putExtra("MIDAS6", extra6);
					intent2.putExtra("MIDAS7", extra7);
					intent2.putExtra("MIDAS8", extra8);
					intent2.putExtra("MIDAS9", extra9);
					intent2.putExtra("MIDAS10", extra10);
					startActivity(intent2);
					finish();	
				}
			});

			accept.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The dialog is not cancelable, so only Yes or No closes it; Yes starts the
					// accept task, and No just closes the dialog.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);

					// set title
					alertDialogBuilder.setTitle("Click yes to accept");

					// set dialog message
					alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							new CreateNewUser().execute();
						}
					})
					.setNegativeButton("No",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();

				}
			});

			reject.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Same confirmation pattern as accept, but Yes starts the reject task, which
					// sends only the title.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);

					// set title
					alertDialogBuilder.setTitle("Click yes to reject");

					// set dialog message
					alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {						
							new CreateNewUserrej().execute();
						}
					})
					.setNegativeButton("No",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();

				}
			});


			back.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v)
				{

					// Starts a fresh copy of this same screen with the same IDAS and MMIDAS, which
					// reloads the booking. This instance is not finished, so it stays on the back
					// stack.
					Intent intent = new Intent(getApplicationContext(),
							adminview_packages_emp.class);
					intent.putExtra("IDAS", title);
					intent.putExtra("MMIDAS", subtitle);
					startActivity(intent);
				}
			});				

			new LoadAllProducts().execute();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main3, menu);
		return super.onCreateOptionsMenu(menu);  
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true; ids not matched fall through to the superclass result.
		boolean result = true;
		switch (item.getItemId()) {

		case R.id.hom:
			MainActivity1();
			break;
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.see:

			book();

			break;

		case R.id.log2asdf:

			openErp();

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
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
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

	private void log() {
		// Clearing the editor removes every entry in the "REAL" preferences, session values
		// included. CLEAR_TOP plus finish and System.exit then end this screen and the process.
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
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/*>>>>>>>>>>>>>>>>>>>>> ## Button Action ## <<<<<<<<<<<<<<<<<<<<<<<*/

	class CreateNewUser extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread
		 * Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(adminview_packages_emp.this);
			pDialog
			.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		/**
		 * Sends the accept request for the order
		 * */
		protected String doInBackground(String... args) {

			// Fetching date.............
			if (eventDate == null) return null; // the booking did not load
			// The "EEE" pattern gives the locale's short weekday name, which is trimmed to at most
			// three characters and sent as "dowee".
			String dar = eventDate;
			SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy");  
			Date date1;
			try {
				date1 = simpledateformat.parse(dar);

				SimpleDateFormat simpledateformat1 = new SimpleDateFormat("EEE");
				String dayOfWeek = simpledateformat1.format(date1);
				dayOfWeek1 = dayOfWeek.substring(0, Math.min(3, dayOfWeek.length()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Fetching date.............
			String input = eventDate;
			// The date is expected as day-month-year joined by hyphens, matching the dd-MM-yyyy
			// pattern. Fewer than three parts throw ArrayIndexOutOfBoundsException, which nothing
			// here catches.
			String[] out = input.split("-");
			String day = out[0];
			String month = out[1];
			String year = out[2];

			// Fetching time.............
			String input1 = eventTime;
			// The time is "hour-minute"; for example "14-30" gives hr "14" and min "30".
			String[] out1 = input1.split("-");
			String hr = out1[0];
			String min = out1[1];

			// Building Parameters

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The server receives both the split parts (name2 to name6) and the raw date and time
			// strings (dmy, timsa), plus the fixed image name.
			params.add(new BasicNameValuePair("name", title));
			params.add(new BasicNameValuePair("name1", eventType));
			params.add(new BasicNameValuePair("name2", day));
			params.add(new BasicNameValuePair("name3", month));
			params.add(new BasicNameValuePair("name4", year));
			params.add(new BasicNameValuePair("name5", hr));
			params.add(new BasicNameValuePair("name6", min));
			params.add(new BasicNameValuePair("email", session_email));
			params.add(new BasicNameValuePair("dmy", eventDate));
			params.add(new BasicNameValuePair("timsa", eventTime));
			params.add(new BasicNameValuePair("dowee", dayOfWeek1));
			params.add(new BasicNameValuePair("imgees", imageName));

			// getting JSON Object
			JSONObject json = jsonParser.makeHttpRequest(url_create_product,
					"POST", params);
			// No parsed response means the method returns null, so onPostExecute only dismisses
			// the dialog and shows nothing.
			if (json == null) return null;

			// check log cat for response
			Log.d("Create Response", json.toString());
	

			// check for success tag
			try {
				// Only a success value of 1 returns "1"; any other value, or a missing key caught
				// below, returns null with no message to the user.
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					Log.d("Inside success...", json.toString());
					return "1";

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		private void setError(final String message) {
		}

		private void runOnUiThread(Runnable runnable) {
		}

		/**
		 * After completing background task
		 * Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
			// The toast uses the title as the order number, and it appears only on success.
			if ("1".equals(file_url)) {
				Toast.makeText(getApplicationContext(), "Accepted Order no: " + title, Toast.LENGTH_SHORT).show();
			}
		}
	}

	class CreateNewUserrej extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread
		 * Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(adminview_packages_emp.this);
			pDialog
			.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		/**
		 * Sends the reject request for the order
		 * */
		protected String doInBackground(String... args) {

			// Building Parameters

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Reject identifies the booking by title alone, under the same "name" key that accept
			// uses.
			params.add(new BasicNameValuePair("name", title));
			// getting JSON Object
			JSONObject json = jsonParser.makeHttpRequest(url_create_productrej,
					"POST", params);
			if (json == null) return null;

			// check log cat for response
			Log.d("Create Response", json.toString());
			// check for success tag
			try {
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					Log.d("Inside success...", json.toString());
					return "1";

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		private void setError(final String message) {
		}

		private void runOnUiThread(Runnable runnable) {
		}

		/**
		 * After completing background task
		 * Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
			if ("1".equals(file_url)) {
				Toast.makeText(getApplicationContext(), "Rejected Order no: " + title, Toast.LENGTH_SHORT).show();
			}
		}
	}	

	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(adminview_packages_emp.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Loads the order details from url
		 * */
		protected String doInBackground(String... args) {

			// Refreshed from preferences so a later accept request sends the currently stored
			// value; this request does not use it.
			session_email = sPref.getString("SESSION_UID", "");

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The booking is looked up by title under the "titles" key using GET.
			params.add(new BasicNameValuePair("titles", title));

			// getting JSON string from URL
			final JSONObject json = jParser.makeHttpRequest(
					url_all_properties, "GET", params);
			if (json == null) return null;

			// View updates run on the UI thread
			runOnUiThread(new Runnable() {
				public void run() {
					try {

						// Check your log cat for JSON reponse
						Log.d("All Products: ", json.toString());

						// Checking for SUCCESS TAG
						int success = json.getInt(TAG_SUCCESS);

						if (success == 1) {
							// products found
							// Getting Array of Products
							users = json.getJSONArray(TAG_PRO);
							// An empty array leaves the views as laid out and the fields unset.
							if (users.length() == 0) return;

							Log.d("Friend Details inside success",
									json.toString());
							// Storing the first json item in variables
							JSONObject c = users.getJSONObject(0);

							customerNameView = (TextView) findViewById(R.id.name1);
							eventTypeView = (TextView) findViewById(R.id.eventtype1);
							eventDateView = (TextView) findViewById(R.id.eventdat1);
							eventTimeView = (TextView) findViewById(R.id.eventtim1);
							eventCityView = (TextView) findViewById(R.id.eventcit1);
							bookedOnView = (TextView) findViewById(R.id.bookedon1);	
							placeView = (TextView) findViewById(R.id.eveplace1);	
							mobileView = (TextView) findViewById(R.id.phone);	
							
							// getString throws JSONException when a key is absent. The catch below
							// then shows a toast, and fields assigned before the missing key keep
							// their new values.
							customerName = c.getString("namess");
							eventType = c.getString("evtype");
							eventDate = c.getString("evedat");
							eventTime = c.getString("evetim");
							eventCity = c.getString("evecit");
							bookedOn = c.getString("bookon");
							bookingStatus = c.getString("bookstat");
							packageId = c.getString("packid");
							place = c.getString("place");
							mobileNumber = c.getString("mobno");
							
							extra1 = c.getString("ex1");
							extra2 = c.getString("ex2");
							extra3 = c.getString("ex3");
							extra4 = c.getString("ex4");
							extra5 = c.getString("ex5");
							extra6 = c.getString("ex6");
							extra7 = c.getString("ex7");
							extra8 = c.getString("ex8");
							extra9 = c.getString("ex9");
							extra10 = c.getString("ex10");

							// time comes as "hour-minute"; convert to a 12-hour display

							eventTimeText = eventTime;

							if (eventTimeText != null && !eventTimeText.equals(""))
							{
								// hourPart is set only when a hyphen appears after at least one
								// character. Otherwise it keeps its earlier value, and
								// Integer.valueOf below then throws NumberFormatException, which
								// this catch does not handle.
								int index1 = eventTimeText.indexOf('-');
								if (index1 > 0)
								{
									hourPart = eventTimeText.substring(0, index1);
								}



								// The suffix is the last three characters, for example "-30" from
								// "14-30", which assumes two-digit minutes.
								timeSuffix = eventTimeText.substring(eventTimeText
										.length() - 3);

								// Worked examples: "00-15" gives "12-15 AM", "09-15" stays "09-15
								// AM", "12-30" gives "12-30 PM", and "14-30" gives "2-30 PM".
								int tim = Integer.valueOf(hourPart);
								if (tim == 0)
									displayTime = 12 + timeSuffix + " " + "AM";
								else if (tim < 12)
									displayTime = eventTime + " " + "AM";
								else if (tim == 12)
									displayTime = eventTime + " " + "PM";
								else
									displayTime = (tim - 12) + timeSuffix + " "
									+ "PM";
							}

							else
								displayTime = " ";

							customerNameView.setText(customerName);
							eventTypeView.setText(eventType);
							eventDateView.setText(eventDate);
							eventTimeView.setText(displayTime);
							eventCityView.setText(eventCity);
							bookedOnView.setText(bookedOn);
							placeView.setText(place);
							mobileView.setText(mobileNumber);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Shown when any expected key is missing or the success value cannot be
						// read.
						Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();
					}

				}


			});

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();

		}
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed already finishes this screen; the booking list is then opened with
		// CLEAR_TOP so screens above it are removed.
		Intent i = new Intent(adminview_packages_emp.this, adminmain_packageview_emp.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();

	}



	@Override
	protected void onDestroy() {
		// Dismisses a dialog left open by a running task before the window goes away, so it is not
		// leaked.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
