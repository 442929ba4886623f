/*
 * Shows the signed-in user's gallery as a grid of images and opens a detail screen for the tapped
 * item. onCreate reads the session from the "REAL" preferences and starts LoadAllProducts, which
 * sends the stored email to the server on a background thread and builds usersList from the JSON
 * reply. Its onPostExecute then binds usersList to the grid through CustomGridViewAdapter. The
 * options menu switches to other screens or logs out, and the progress dialog shared by the task
 * and onDestroy is dismissed by whichever finishes first.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

public class User_gallery extends Activity {
	GridView gridView;
	Button next1;

	/**
	 * Base address shared by the gallery request URL and by PRE_IMAGE, so changing it moves both.
	 */
	static String IP = "https://photo-studio.example/studio_app";
	private static String url_all_properties = IP + "/studio/usergrid_gallery.php";

	/**
	 * Replaced with a fresh list at the start of every LoadAllProducts run; each entry maps "PIC"
	 * to a full image URL and "ID" to the server's item id.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";
	private static final String TAG_SUCCESS = "success";
	public JSONArray resultServer;

	JSONParser jParser = new JSONParser();

	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";

	String pic,pacm;
	CustomGridViewAdapter customGridAdapter;
	ArrayList<ClipData.Item> gridArray = new ArrayList<ClipData.Item>();

	JSONArray users = null;

	ProgressDialog pDialog;
	String Type=null;

	/**
	 * Prefix joined to each relative "image1" value, so "a.jpg" becomes IP +
	 * "/studio/upload/a.jpg".
	 */
	private String PRE_IMAGE = IP + "/studio/upload/";

	/** Called when the activity is first created. */
	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Portrait and landscape inflate the same layout.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			setContentView(R.layout.grid_activity_main_user);
		}
		else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			setContentView(R.layout.grid_activity_main_user);
		}



		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");


		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setTitle("Gallery");
		actionBar.show();

		next1 = (Button) findViewById(R.id.nex);

		// onPreExecute runs right away and shows the dialog, but onPostExecute is queued on the
		// main thread and runs only after onCreate returns, so gridView is assigned below before
		// the adapter is set.
		new LoadAllProducts().execute();

		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Takes the id from the tapped cell's hidden TextView rather than from usersList,
				// so it depends on the adapter writing that id into R.id.hpid.
				pacm = ((TextView) v.findViewById(R.id.hpid)).getText().toString();
				Intent next = new Intent(User_gallery.this, DetailsActivity_user.class);

				next.putExtra("image",pacm);

				startActivity(next);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {

			case R.id.hom:
				MainActivity1 ();
				break;
			case android.R.id.home:
				onBackPressed();
				break;

			case R.id.see:
				book();
				break;
			case R.id.log2asdf :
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
			default :
				returnValue =super.onOptionsItemSelected(item);
		}
		return returnValue;
	}

	/**
	 * Unlike the other menu targets, this one leaves the gallery on the back stack.
	 */
	private void MainActivity1 () {
		Intent ik = new Intent(this, MainActivity_user.class);
		startActivity(ik);
	}

	private void book() {
		Intent terms = new Intent(this, Package_lis_user.class);
		startActivity(terms);
		finish();
	}

	private void Erp() {
		Intent terms = new Intent(this, Erp_user2.class);
		startActivity(terms);
		finish();
	}

	private void log2() {
		Intent terms = new Intent(this, MyCalendarActivity_user.class);
		startActivity(terms);
		finish();
	}

	private void Terms_cond() {
		Intent terms = new Intent(this, Terms_cond.class);
		startActivity(terms);
		finish();

	}

	private void log() {
		// commit() writes synchronously, so the cleared session is saved before System.exit ends
		// the process.
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent log = new Intent(this, LoginActivity.class);
		log.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(log);
		finish();
		System.exit(0);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(User_gallery.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Reads the email again on the worker thread so the request uses the current stored value.
		 */
		protected String doInBackground(String... args) {
			// Call semula SessionID pada value String
			session_email = sPref.getString("SESSION_UID", "");

			usersList = new ArrayList<HashMap<String, Object>>();
					// Check for success tag
					int success;
					try {

						// Building Parameters
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						// The server selects the gallery by this "email" parameter.
						params.add(new BasicNameValuePair("email", session_email));


						// getting gallery items by making HTTP request
						// Note that the url will use GET request
						JSONObject json = jParser.makeHttpRequest(
								url_all_properties, "GET", params);

						// check your log for json response
						// json success tag
						if(json==null){
							// A null reply leaves usersList empty, so the grid is still bound but
							// shows nothing.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(),
											"Check your internet Connection", Toast.LENGTH_LONG).show();
								}
							});
			
						
					}
					else{
						Log.d("All Products: ", json.toString());

						success = json.getInt(TAG_SUCCESS);
						// Any success value other than 1 is treated like an empty gallery and
						// shows no message.
						if (success == 1) {
							// Getting Array of items
							users = json.getJSONArray(TAG_PRO);
							// Untar Array users pada resultServer[]
							resultServer = users;
							// looping through all items
							for (int i = 0; i < users.length(); i++) {
								// Untar Array dekat dlm array users
								JSONObject c =users.getJSONObject(i);

								String image = c.getString("image1");

								// Tetapkan value PRE_IMAGE utk masuk dalam PICTURE
								pic = PRE_IMAGE + image;

								String idasar = c.getString("idms1");

								HashMap<String, Object> user = new HashMap<String, Object>();
								// Masukkan PICTURE dalam HashMap `user`
								user.put("PIC", pic);
								user.put("ID", idasar);

								// Set HashMap `user` masuk dalam ArrayList usersList[]
								usersList.add(user);
							}
						}
					}
					} catch (JSONException e) {
						e.printStackTrace();
						// Items parsed before the failing entry stay in usersList and are still
						// shown.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(),
										"Could not load the gallery", Toast.LENGTH_LONG).show();
							}
						});
					}

			return null;
		}

		/**
		 * Runs on the main thread whether the request succeeded, failed or returned nothing, so
		 * the dialog is always dismissed and the grid is always rebound.
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all items
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {
					customGridAdapter = new CustomGridViewAdapter(User_gallery.this,
							usersList);
					gridView.setAdapter(customGridAdapter);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing if the activity is torn down before the task
		// completes.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
