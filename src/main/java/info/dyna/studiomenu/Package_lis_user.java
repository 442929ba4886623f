/*
 * Shows a grid of packages fetched from a server and opens a detail screen for the one tapped.
 * onCreate reads the session from shared preferences, starts LoadAllProducts and sets up the grid
 * click. The task's request fills usersList, and onPostExecute then hands that list to a
 * CustomGridViewAdapter3. The options menu and the back key move to other screens, and the logout
 * entry clears the stored session before returning to the login screen.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Package_lis_user extends Activity implements AdapterView.OnItemClickListener {
	JSONParser jParser = new JSONParser();
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	String session_email = "";
	String session_type = "";
	// Declared before the URLs built from it so it is set when they are initialised
	static String IP = "https://studio.example/studio_app";
	/**
	 * Endpoint for the package list, built once when the class is initialised from IP, so changing
	 * IP later does not change it.
	 */
	private static String url_all_properties = IP + "/studio/pac.php";
	private ProgressDialog pDialog;
	private String PRE_IMAGE = IP + "/studio/upload/";
	ImageView image, profile, back, edit1, edit2;
	ImageButton sharingButton;
	TextView name;
	TextView textView;
	GridView gridView2;
	String get_name;
	TextView pac;

	/**
	 * Id text of the last tapped cell, also sent to Packages_user as the IDAS extra.
	 */
	String pacm2;

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";

	JSONArray users = null;
	JSONParser jsonParser = new JSONParser();
	String prf;
	Button search;
	SharedPreferences sPref;
	String bac;
	CustomGridViewAdapter3 customGridAdapter;
	Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.package_lis_usr);

		// Permits every operation on the main thread; the package request itself runs on the
		// background thread of LoadAllProducts.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		getActionBar();

		getOverflowMenu();

		sPref = getSharedPreferences("REAL", Context.MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		pac = (TextView) findViewById(R.id.pack);
		name = (TextView) findViewById(R.id.name);

		// Started before gridView2 is looked up, which works because the grid is only touched in
		// onPostExecute, and that runs on the main thread after onCreate returns.
		new LoadAllProducts().execute(new String[0]);

		gridView2 = (GridView) findViewById(R.id.gridview3);
		gridView2.setVerticalSpacing(1);
		gridView2.setHorizontalSpacing(1);

		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// Title and id are read back from the tapped cell's own text views rather than
				// from usersList, so this depends on the adapter's cell layout having pack and id
				// views.
				String pacm = ((TextView) v.findViewById(R.id.pack)).getText().toString();
				 pacm2 = ((TextView) v.findViewById(R.id.id)).getText().toString();

				Intent intent = new Intent(Package_lis_user.this,
						Packages_user.class);
				intent.putExtra("TITLE", pacm);
				intent.putExtra("IDAS", pacm2);

				startActivity(intent);}
		});

	}

	private void getOverflowMenu() {

	}

	public boolean onCreateOptionsMenu(Menu menu) {

		// add items to the action bar if it is present
		getMenuInflater().inflate(R.menu.main, menu);

		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for every listed entry; only the logout entry and unknown items take the
		// superclass result.
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			break;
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
			// falls through to the default handling
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	private void MainActivity1() {

		Intent j = new Intent(this, MainActivity_user.class);

		startActivity(j);

	}

	private void book() {

		// Starts a new instance of this same screen and finishes the current one, which reloads
		// the package list.
		Intent s = new Intent(this, Package_lis_user.class);
		startActivity(s);
		finish();
	}

	private void Erp() {

		Intent s = new Intent(this, Erp_user2.class);
		startActivity(s);
		finish();
	}

	private void log2() {

		Intent mnh = new Intent(this, MyCalendarActivity_user.class);
		startActivity(mnh);
		finish();

	}

	private void Terms_cond() {
		Intent mm = new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
	}

	private void log() {
		// Clearing the whole preference file drops SESSION_TYPE and SESSION_UID, so the login
		// screen starts with no session.
		SharedPreferences.Editor sharedPreferences = sPref.edit();
		sharedPreferences.clear();
		sharedPreferences.commit();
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
			pDialog = new ProgressDialog(Package_lis_user.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {

			session_email = sPref.getString("SESSION_UID", "");

			// the request itself runs here on the background thread
					try {

						// A fresh list on each run, so a null response or a success value other
						// than 1 leaves an empty list rather than stale entries.
						usersList = new ArrayList<HashMap<String, Object>>();
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						JSONObject json = jParser.makeHttpRequest(
								url_all_properties, "GET", params);
						if (json != null) {
							Log.d("All Products: ", json.toString());
							// Only success 1 fills the list; any other value leaves it empty with
							// no message, while a null response shows the connection toast.
							if (json.getInt(TAG_SUCCESS) == 1) {
								users = json.getJSONArray(TAG_PRO);
								// looping through All Products
								for (int i = 0; i < users.length(); i++) {
									JSONObject c = users.getJSONObject(i);

									// Storing each json item in variable
									String n = c.getString("packsno");
									String a = c.getString("packname");
									String p = c.getString("pacid");

									HashMap<String, Object> map = new HashMap<String, Object>();
									// Keys IDAMS, PACKER and NAME carry pacid, packsno and
									// packname to the grid adapter; a missing field makes
									// getString throw, which ends the loop and keeps the entries
									// added so far.
									map.put("IDAMS", p);

									map.put("PACKER", n);

									map.put("NAME", a);

									usersList.add(map);
								}
							}
						} else {

							// Posted to the main thread, since a toast cannot be shown from the
							// background thread.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(
											getApplicationContext(),
											"Check your internet Connection",
											Toast.LENGTH_LONG).show();
								}
							});

						}

					} catch (JSONException e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show();
							}
						});
					}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();

			// onPostExecute already runs on the main thread, so this post only defers building the
			// adapter from usersList, which is empty if nothing was loaded.
			runOnUiThread(new Runnable() {
				public void run() {
					customGridAdapter = new CustomGridViewAdapter3(
							Package_lis_user.this, usersList);
					gridView2.setAdapter(customGridAdapter);


				}
			});

		}

	}

	/**
	 * Required by the implemented interface; the grid is given the anonymous listener from
	 * onCreate instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	/**
	 * Back opens MainActivity_user and finishes this screen instead of returning to whatever
	 * screen was below it.
	 */
	public void onBackPressed() {
		Intent i = new Intent(this, MainActivity_user.class);
		startActivity(i);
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
