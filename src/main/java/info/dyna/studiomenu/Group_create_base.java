/*
 * The group screens of all roles (Group_create_<category>[_adm|_emp|_ag]): lists the owner's groups
 * of one category, creates a named group and opens the members' view screen of a tapped group with
 * TITLE = group name and PHON = owner phone (SESSION_PH). A subclass gives the category, the role's
 * menu and the role's screens.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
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
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Subclasses only pass a category, a menu resource and one of the role arrays; everything else,
 * including both requests, lives here.
 */
public abstract class Group_create_base extends ListActivity {
	static String IP = "https://backend.example/app";
	/**
	 * Both requests send the owner phone under the "email" key and the category under "cat", so
	 * the server scopes groups to one owner and one category.
	 */
	private static String url_all_properties = IP + "/studio/get_groups.php";
	private static String url_create_product = IP + "/studio/create_group.php";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";

	// A role's targets: hom, see, log2asdf, profile, then the members' view screen. The employee
	// gets the user's view screen Group_create_emp (user menu, as on Group_emp), not the admin's.
	static final Class<?>[] USER = { MainActivity_user.class, Package_lis_user.class,
			Erp_user2.class, MyCalendarActivity_user.class, Group_create_emp.class };
	/**
	 * Index order matters: position 4 is read by the row tap and the whole array goes to
	 * RoleMenu.select, so a new role array must keep the same five slots.
	 */
	static final Class<?>[] ADMIN = { MainActivity.class, adminmain_packageview.class,
			Erpadmin2.class, MyCalendarActivity_admin.class, Group_create_view_adm.class };
	static final Class<?>[] EMP = { MainActivity_employee.class, Employee_job_list.class,
			Erp_emp2.class, MyCalendarActivity_emp.class, Group_create_emp.class };
	static final Class<?>[] AGENT = { MainActivity_agent.class, Package_lis_agent.class,
			Erp_agent2.class, MyCalendarActivity_agent.class, Group_create_view_othr_ag.class };

	/**
	 * Category sent with every request, such as "friends" or "colleag".
	 */
	final String cat;
	final int menuRes;
	final Class<?>[] role;

	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	JSONParser jsonParser = new JSONParser();
	ArrayList<HashMap<String, Object>> usersList;
	SharedPreferences sPref;
	String session_ph = "";
	/**
	 * The group name typed in gfnam, read when Create is tapped and sent by CreateNewUser.
	 */
	String sel_cat;
	EditText fgrpnam;
	Button create;

	/**
	 * Package-private: only subclasses in this package build it, each with a no-argument public
	 * constructor the system can call.
	 */
	Group_create_base(String cat, int menuRes, Class<?>[] role) {
		this.cat = cat;
		this.menuRes = menuRes;
		this.role = role;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupss_create_frd);
		getActionBar();
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		// Owner key for both requests; when SESSION_PH was never stored it is "", and the server
		// gets an empty owner.
		session_ph = sPref.getString("SESSION_PH", "");

		fgrpnam = (EditText) findViewById(R.id.gfnam);
		create = (Button) findViewById(R.id.textgf25);
		create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sel_cat = fgrpnam.getText().toString();
				// Only an exactly empty field is refused; a name of spaces alone is still sent.
				if (sel_cat.equals("")) {
					Toast.makeText(getApplicationContext(), "Please enter a Group name", Toast.LENGTH_SHORT).show();
				} else {
					new CreateNewUser().execute();
				}
			}
		});

		// The first load runs on opening; later loads run only after a successful create.
		new LoadAllProducts().execute();

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent i = new Intent(getApplicationContext(), role[4]);
				// The title is the text shown in the tapped row's name view, not the IDAC id
				// stored with the row.
				i.putExtra("TITLE", ((TextView) v.findViewById(R.id.name)).getText().toString());
				i.putExtra("PHON", session_ph);
				startActivity(i);
				// This screen finishes, so Back from the members' screen does not return to it.
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(menuRes, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A menu id RoleMenu.select does not handle falls through to the default handling.
		return RoleMenu.select(this, item.getItemId(), role) || super.onOptionsItemSelected(item);
	}

	/**
	 * Creates the group named in gfnam: 1 created (the list reloads), 3 already exists.
	 */
	class CreateNewUser extends AsyncTask<String, String, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_create_base.this);
			pDialog.setMessage("Creating...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Returns the server's success code, or 0 when no answer came or it could not be read.
		 */
		protected Integer doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", session_ph));
			params.add(new BasicNameValuePair("cat", cat));
			params.add(new BasicNameValuePair("name", sel_cat));
			JSONObject json = jsonParser.makeHttpRequest(url_create_product, "POST", params);
			try {
				if (json != null) {
					Log.d("Create Response", json.toString());
					return json.getInt(TAG_SUCCESS);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Could not save, please try again", Toast.LENGTH_SHORT).show();
					}
				});
			}
			// Reached on a null answer and after a JSON error, so onPostExecute sees 0 and stays
			// silent; the error case has already shown its own toast.
			return 0;
		}

		/**
		 * Only codes 1 and 3 give feedback; any other code closes the dialog and leaves the typed
		 * name in place.
		 */
		protected void onPostExecute(Integer success) {
			pDialog.dismiss();
			if (success == 1) {
				Toast.makeText(getApplicationContext(), "Group Created", Toast.LENGTH_SHORT).show();
				// Clearing the field after success means a second tap on Create hits the
				// empty-name check instead of sending the same name again.
				fgrpnam.setText("");
				// The reload starts after this dialog is dismissed, and its onPreExecute puts a
				// new dialog into the shared pDialog field.
				new LoadAllProducts().execute();
			} else if (success == 3) {
				Toast.makeText(getApplicationContext(), "Group name already exists", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Loads the owner's groups of this category into the list (NAME = group name, IDAC = id).
	 */
	class LoadAllProducts extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Group_create_base.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Replacing usersList first means a failed load shows an empty list rather than the
		 * previous rows.
		 */
		protected String doInBackground(String... args) {
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", session_ph));
			params.add(new BasicNameValuePair("cat", cat));
			JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
			try {
				// A null answer or a success other than 1 adds no rows and shows no message.
				if (json != null && json.getInt(TAG_SUCCESS) == 1) {
					JSONArray users = json.getJSONArray(TAG_PRO);
					for (int i = 0; i < users.length(); i++) {
						JSONObject c = users.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("NAME", c.getString("name1"));
						map.put("IDAC", c.getString("id1"));
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				// Rows read before the bad entry stay in the list that onPostExecute shows.
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
					}
				});
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			// A new adapter on every load, so a reload after a create shows the new group.
			setListAdapter(new CustomListAdapter14(Group_create_base.this, usersList));
		}
	}

	@Override
	protected void onDestroy() {
		// Covers a load or create still running when the activity goes away.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
