/*
 * The admin's view of one package, opened from Package_lis with the extras TITLE and IDAS: the
 * name and price above the package's item rows, with arrows to step to the previous or next
 * package. A copy of Packages_user with the admin menu and targets; staff do not book, so the
 * layout has no book button. Packages_emp reuses it with the employee menu and targets.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class Packages extends ListActivity {
	JSONParser jParser = new JSONParser();
	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;
	TextView pac, pri;
	CustomListAdapter18 customListAdapter;
	ArrayList<HashMap<String, Object>> usersList, usersList2;
	Button dialerButton, back;
	ImageView prev, next;
	SharedPreferences sPref;
	String session_email = "", session_type = "";
	private String title, idws;
	String providerId, lastItemId;
	private static final String TAG_PRO = "properties";
	private static final String TAG_SUCCESS = "success";
	static String IP = "https://backend.example/studio_admin";
	private static String url_all_properties = IP + "/studio/package.php";
	private static String url_all_properties1 = IP + "/studio/package2.php";
	private static String user_det1 = IP + "/studio/package_prev.php";
	private static String user_detman = IP + "/studio/package_prevabc.php";
	private static String user_det2 = IP + "/studio/package_nex.php";
	private static String user_det3 = IP + "/studio/package_nexabc.php";
	JSONArray userss = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.packages);
		// Lifts StrictMode's thread checks for this thread. The HTTP calls shown here run in
		// doInBackground, off the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		// Without extras, title and idws stay null, and the first requests go out with that null
		// id.
		if (getIntent().getExtras() != null) {
			title = getIntent().getExtras().getString("TITLE");
			idws = getIntent().getExtras().getString("IDAS");
		}
		// R.id.hom is a button in the layout, not the menu item of the same id. It opens
		// MainActivity and closes this screen.
		dialerButton = (Button) findViewById(R.id.hom);
		back = (Button) findViewById(R.id.bac);
		dialerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MainActivity1();
				finish();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backToList();
			}
		});
		prev = (ImageView) findViewById(R.id.plef);
		next = (ImageView) findViewById(R.id.prig);
		prev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new LoadAllProductspre().execute();
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new LoadAllProductsnex().execute();
			}
		});
		// Both tasks share idws but fill different views: the header TextViews and the list.
		// AsyncTask.execute runs them one after the other on the default serial executor, so the
		// rows load after the header request.
		new LoadAllProducts().execute();
		new LoadAllProducts1().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled id returns true. home consumes the click without acting, and other ids fall
		// to super.
		switch (item.getItemId()) {
		case R.id.hom:
			MainActivity1();
			return true;
		case R.id.home:
			return true;
		case R.id.see:
			book();
			return true;
		case R.id.log2asdf:
			openErp();
			return true;
		case R.id.profile:
			log2();
			return true;
		case R.id.term:
			Terms_cond();
			return true;
		// RoleMenu.log runs, then control falls through to default, so the result comes from
		// super.
		case R.id.log:
			RoleMenu.log(this);
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Unlike the other menu targets, this one does not finish the screen. The layout's home button
	 * adds its own finish.
	 */
	void MainActivity1() {
		startActivity(new Intent(this, MainActivity.class));
	}

	void book() {
		startActivity(new Intent(this, adminmain_packageview.class));
		finish();
	}

	void openErp() {
		startActivity(new Intent(this, Erpadmin2.class));
		finish();
	}

	void log2() {
		startActivity(new Intent(this, MyCalendarActivity_admin.class));
		finish();
	}

	void backToList() {
		startActivity(new Intent(this, Package_lis.class));
		finish();
	}

	private void Terms_cond() {
		startActivity(new Intent(this, Terms_cond.class));
		finish();
	}

	/**
	 * super.onBackPressed already finishes this screen; backToList then opens Package_lis in its
	 * place.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		backToList();
	}

	void toast(final String text) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Dismisses any dialog still showing before making a new one, so pDialog always points at the
	 * newest dialog. A step that starts while the first list is loading replaces that dialog.
	 */
	void showProgress() {
		if (pDialog != null) {
			pDialog.dismiss();
		}
		pDialog = new ProgressDialog(Packages.this);
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
	}

	/** Fetches the header for idws and shows "pack" and "price1". */
	class LoadAllProducts extends AsyncTask<String, String, String> {
		JSONObject json;

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("titles", idws));
			json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			return null;
		}

		/**
		 * onPostExecute runs on the UI thread and reads the json field set in doInBackground. Only
		 * the first element of properties is used. An empty array with success 1 makes
		 * getJSONObject(0) throw, which ends in the "Could not load details" toast.
		 */
		protected void onPostExecute(String file_url) {
			try {
				if (json != null) {
					Log.d("All Products: ", json.toString());
					if (json.getInt(TAG_SUCCESS) == 1) {
						JSONArray userss = json.getJSONArray(TAG_PRO);
						JSONObject c = userss.getJSONObject(0);
						pac = (TextView) findViewById(R.id.pack_name);
						pri = (TextView) findViewById(R.id.price);
						pac.setText(c.getString("pack"));
						pri.setText(c.getString("price1"));
					}
				} else {
					toast("Check your internet Connection");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				toast("Could not load details");
			}
		}
	}

	/** Fetches the item rows of idws into the list. */
	class LoadAllProducts1 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		protected String doInBackground(String... args) {
			// A fresh list on each run, so a null or failed answer leaves the list empty rather
			// than keeping old rows.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("titles", idws));
			JSONObject json = jParser.makeHttpRequest(url_all_properties1, "GET", params);
			if (json == null) {
				return null;
			}
			Log.d("All Products: ", json.toString());
			try {
				if (json.getInt(TAG_SUCCESS) == 1) {
					userss = json.getJSONArray(TAG_PRO);
					for (int i = 0; i < userss.length(); i++) {
						JSONObject c = userss.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("PACKER", c.getString("pack1"));
						map.put("NAME", c.getString("pack2"));
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				toast("Could not load the list");
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			customListAdapter = new CustomListAdapter18(Packages.this, usersList);
			setListAdapter(customListAdapter);
		}
	}

	/**
	 * First stage of a step: fetches the neighbouring header (package_prev.php or
	 * package_nex.php with pid=idws), then starts the row stage; an empty answer means there is
	 * no package that way.
	 */
	class LoadAllProductsnex extends AsyncTask<String, String, String> {
		/**
		 * Defaults to the next pair, package_nex.php for the header and package_nexabc.php for the
		 * rows. Field initializers run before LoadAllProductspre's constructor body, so its
		 * previous pair replaces both.
		 */
		String url = user_det2, rowsUrl = user_det3;
		JSONObject json;

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("pid", idws));
			json = jsonParser.makeHttpRequest(url, "GET", params);
			return null;
		}

		protected void onPostExecute(String file_url) {
			try {
				if (json != null) {
					Log.d("Friend MFetails", json.toString());
					if (json.getInt(TAG_SUCCESS) == 1) {
						JSONArray userss = json.getJSONArray(TAG_PRO);
						// With success 1 but no element, nothing changes: idws, the header and the
						// list stay on the current package.
						if (userss.length() != 0) {
							JSONObject c = userss.getJSONObject(0);
							pac = (TextView) findViewById(R.id.pack_name);
							pri = (TextView) findViewById(R.id.price);
							// providerId carries the neighbour's id from this stage to the row
							// stage, which copies it into idws.
							providerId = c.getString("ider");
							pac.setText(c.getString("pack"));
							pri.setText(c.getString("price1"));
							// The row stage starts only here, after a header that succeeded and
							// was not empty. A failed header therefore never moves idws.
							new LoadAllProductsnexabcd(rowsUrl).execute();
						} else {
							toast("No More packages to View");
						}
					}
				} else {
					toast("Check your internet Connection");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				toast("Could not load details");
			}
		}
	}

	/**
	 * Overrides only the two URLs, so previous and next share one code path.
	 */
	class LoadAllProductspre extends LoadAllProductsnex {
		LoadAllProductspre() {
			url = user_det1;
			rowsUrl = user_detman;
		}
	}

	/**
	 * Second stage of a step: loads the neighbour's rows (package_nexabc.php or
	 * package_prevabc.php with the same pid) and moves idws to the neighbour's header "ider".
	 */
	class LoadAllProductsnexabcd extends AsyncTask<String, String, String> {
		final String url;

		LoadAllProductsnexabcd(String url) {
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		protected String doInBackground(String... args) {
			try {
				usersList2 = new ArrayList<HashMap<String, Object>>();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("pid", idws));
				JSONObject json = jParser.makeHttpRequest(url, "GET", params);
				// The rows request has already been sent with the old idws; only then does idws
				// move to the neighbour. It moves even when json is null, so the header and idws
				// change together. Example: idws "5" and a next header with ider "6" give a rows
				// request with pid=5, and the next arrow then sends pid=6.
				idws = providerId;
				if (json != null) {
					Log.d("All ProGFFGH: ", json.toString());
					if (json.getInt(TAG_SUCCESS) == 1) {
						userss = json.getJSONArray(TAG_PRO);
						for (int i = 0; i < userss.length(); i++) {
							JSONObject c = userss.getJSONObject(i);
							// lastItemId is overwritten for each row, so after the loop it holds
							// the last row's "ider".
							lastItemId = c.getString("ider");
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("PACKER", c.getString("pack1eds"));
							map.put("NAME", c.getString("pack2reds"));
							usersList2.add(map);
						}
					}
				} else {
					// toast posts through runOnUiThread, so it can be called from this background
					// thread.
					toast("Check your internet Connection");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				toast("Could not load the list");
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			// The step's rows replace the adapter built from usersList. usersList2 is rebuilt on
			// each step.
			customListAdapter = new CustomListAdapter18(Packages.this, usersList2);
			setListAdapter(customListAdapter);
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog still on screen, so its window does not outlive the activity when the
		// screen closes mid-load.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
