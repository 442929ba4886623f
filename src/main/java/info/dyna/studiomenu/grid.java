/*
 * The studio's photo grid (grid_gallery.php) for the admin, modelled on User_gallery: the pictures
 * go through CustomGridViewAdapter, and a tap opens DetailsActivity_user with the picture's id as
 * "image". The role screens (grid_user, grid_agent, grid_emp) and the personal galleries
 * (Agent_gallery, Emp_gallery, Agent_gallery1, which read usergrid_gallery.php for the owner())
 * only change the menu, its four targets, the endpoint and the layout.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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

public class grid extends Activity {
	GridView gridView;

	/**
	 * Base address for the gallery endpoint and the picture prefix.
	 */
	static String IP = "https://gallery-host.example/studio_app";
	/**
	 * Not final, so the role screens and personal galleries can point it at usergrid_gallery.php
	 * from an instance initializer.
	 */
	String url_all_properties = IP + "/studio/grid_gallery.php";
	private String PRE_IMAGE = IP + "/studio/upload/";
	private static final String TAG_PRO = "properties";
	private static final String TAG_SUCCESS = "success";

	/**
	 * layout, menu and pages are set by subclass initializers before onCreate uses them, so each
	 * role gets its own screen and menu.
	 */
	int layout = R.layout.grid_activity_main;
	int menu = R.menu.main_admin;
	// targets of hom, see, log2asdf and profile
	Class<?>[] pages = { MainActivity.class, adminmain_packageview.class, Erpadmin2.class,
			MyCalendarActivity_admin.class };

	ArrayList<HashMap<String, Object>> usersList;
	JSONParser jParser = new JSONParser();
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";
	String session_email1;
	String pacm;
	CustomGridViewAdapter customGridAdapter;
	ProgressDialog pDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);

		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		// null here means no email parameter is sent, so the whole studio gallery is requested.
		session_email1 = owner();

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("Gallery");
		actionBar.show();

		new LoadAllProducts().execute();

		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The picture id comes from the cell's hpid view and is passed on as "image".
				pacm = ((TextView) v.findViewById(R.id.hpid)).getText().toString();
				Intent next = new Intent(grid.this, DetailsActivity_user.class);
				next.putExtra("image", pacm);
				startActivity(next);
			}
		});
	}

	/** Whose gallery is shown, sent as email; null for the studio's own pictures. */
	String owner() {
		// The base class shows the studio's pictures, so it names no owner.
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(this.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items break out of the switch to return true; only unknown ids reach the default
		// handling.
		switch (item.getItemId()) {
		case R.id.hom:
			// Home starts the role's home without finishing, so the gallery stays beneath it.
			startActivity(new Intent(this, pages[0]));
			break;
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.see:
			open(pages[1]);
			break;
		case R.id.log2asdf:
			open(pages[2]);
			break;
		case R.id.profile:
			open(pages[3]);
			break;
		case R.id.term:
			open(Terms_cond.class);
			break;
		case R.id.log:
			// RoleMenu.log clears the session, opens LoginActivity and ends the process.
			RoleMenu.log(this);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Replaces this screen: the target is started and the gallery finishes.
	 */
	void open(Class<?> page) {
		startActivity(new Intent(this, page));
		finish();
	}


	@Override
	public void onBackPressed() {
		finish();
	}

	class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(grid.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			// A new list each run, so a reload never repeats old pictures.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (session_email1 != null)
				params.add(new BasicNameValuePair("email", session_email1));

			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			// Error text is returned instead of shown here; onPostExecute displays it on the UI
			// thread.
			if (json == null) return "Check your internet Connection";
			Log.d("All Products: ", json.toString());
			try {
				if (json.getInt(TAG_SUCCESS) == 1) {
					JSONArray users = json.getJSONArray(TAG_PRO);
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						HashMap<String, Object> user = new HashMap<String, Object>();
						// PIC and ID are the keys CustomGridViewAdapter reads; ID is later found
						// in the cell's hpid view.
						user.put("PIC", PRE_IMAGE + c.getString("image1"));
						user.put("ID", c.getString("idms1"));
						usersList.add(user);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Rows parsed before the error are kept and still shown.
				return "Could not load the gallery";
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			// A non-null result is always an error message from doInBackground.
			if (file_url != null) {
				Toast.makeText(grid.this, file_url, Toast.LENGTH_LONG).show();
			}
			// The adapter is set even after an error, so the grid shows whatever rows were loaded,
			// possibly none.
			customGridAdapter = new CustomGridViewAdapter(grid.this, usersList);
			gridView.setAdapter(customGridAdapter);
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
