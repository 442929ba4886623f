/*
 * Lists the admin's completed orders and opens a bill screen for the tapped row. onCreate wires
 * the Back button, starts LoadAllProducts and sets the row click handler. LoadAllProducts blocks
 * the screen with a progress dialog and GETs the order list with no parameters. It turns each
 * entry of the "properties" array into a four-field map in usersList, then hands the list to
 * CustomListAdapter9 on the UI thread. The activity and the task share usersList and pDialog, and
 * onDestroy closes the dialog if a load is still running.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

/*
 * The admin's completed lab orders (Admin_erp_lab tile erp3). A row tap opens the order's bill
 * (Admin_bill) with IDAS = the order id.
 */
public class Admin_comp_jobs_list extends ListActivity {

	/**
	 * TAG_PRO names the response array that holds the orders; rows are read only when the value
	 * under TAG_SUCCESS is 1.
	 */
	private static final String TAG_PRO = "properties";
	private static final String TAG_SUCCESS = "success";

	// Progress Dialog
	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	/**
	 * Rebuilt by every load in doInBackground and read by onPostExecute; each map carries the keys
	 * IDAKL, NAME, INAM and LDA, all strings.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	ListView lv;
	/**
	 * Order id of the most recently tapped row, sent on to the bill screen.
	 */
	String pacm;
	static String IP = "https://backend.example/dyna_studio";
	// url to get the completed orders
	private static String url_all_properties = IP + "/studio/adminasd_comp_jobs.php";
	// products JSONArray
	JSONArray users = null;
	Button back1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_comp_jobs);
		// permitAll lifts every StrictMode thread check for this activity's thread; the list
		// request itself still runs on the task's background thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getActionBar();

		// The Back button starts Admin_erp_lab without finishing this screen, so this list stays
		// on the back stack under it.
		back1 = (Button) findViewById(R.id.bac);
		back1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intentmn = new Intent(getApplicationContext(), Admin_erp_lab.class);
				startActivity(intentmn);
			}
		});

		// Loading products in Background Thread
		new LoadAllProducts().execute();

		// Get listview
		lv = getListView();
		// Setting the listener after the task starts is fine, because rows appear only once
		// onPostExecute sets the adapter.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The id comes from the row's orderid view rather than from usersList by position,
				// so the adapter must fill that view.
				pacm = ((TextView) v.findViewById(R.id.orderid)).getText().toString();
				Intent go = new Intent(Admin_comp_jobs_list.this, Admin_bill.class);
				go.putExtra("IDAS", pacm);
				startActivity(go);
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
		// Home opens MainActivity and keeps this screen; the other page items below also finish
		// this one.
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
			RoleMenu.log(this);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Every handled item reports the event as consumed; unknown ids go to the superclass.
		return true;
	}

	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity.class);
		startActivity(j);
	}

	private void pack() {
		Intent s = new Intent(this, adminmain_packageview.class);
		startActivity(s);
		finish();
	}

	private void Erp() {
		Intent s = new Intent(this, Erpadmin2.class);
		startActivity(s);
		finish();
	}

	private void MyCalendarActivity() {
		Intent s = new Intent(this, MyCalendarActivity_admin.class);
		startActivity(s);
		finish();
	}

	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	/**
	 * Back only closes this screen, returning to whatever screen lies beneath it, without starting
	 * another.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Background Async Task to Load all completed orders by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so the list cannot be used until onPostExecute
			// dismisses it.
			pDialog = new ProgressDialog(Admin_comp_jobs_list.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			// A fresh list on each run keeps a reload from appending to the previous rows.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);

			try {
				// A null response (failed request) leaves the list empty and returns null, so no
				// toast appears and an empty adapter is still set.
				if (json != null) {
					Log.d("All Products: ", json.toString());
					// getInt throws JSONException when the key is missing or not a number, which
					// ends in the error message below.
					int success = json.getInt(TAG_SUCCESS);
					if (success == 1) {
						users = json.getJSONArray(TAG_PRO);
						for (int i = 0; i < users.length(); i++) {
							JSONObject c = users.getJSONObject(i);
							HashMap<String, Object> map = new HashMap<String, Object>();
							// optString gives an empty string for a missing field instead of
							// throwing, so one incomplete order does not stop the list.
							map.put("IDAKL", c.optString("orderasc"));
							map.put("NAME", c.optString("cusname"));
							map.put("INAM", c.optString("etype"));
							map.put("LDA", c.optString("lastd"));
							usersList.add(map);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// The returned text becomes the toast message in onPostExecute; rows added before
				// the exception stay in usersList.
				return "Unable to load the complete jobs list";
			}

			return null;
		}

		/**
		 * The parameter is the error text from doInBackground, or null on success or on a failed
		 * request.
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all orders
			pDialog.dismiss();
			if (file_url != null) {
				Toast.makeText(Admin_comp_jobs_list.this, file_url, Toast.LENGTH_LONG).show();
			}
			// The adapter is set even after an error, so a partial list is still shown; for
			// example, if the third order is malformed, the first two appear.
			CustomListAdapter9 adapter = new CustomListAdapter9(Admin_comp_jobs_list.this, usersList);
			setListAdapter(adapter);
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog from outliving its window when the screen is closed
		// mid-load.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
