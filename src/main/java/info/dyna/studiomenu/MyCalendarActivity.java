/*
 * The month calendar behind the thirteen MyCalendarActivity* screens. It shows the signed-in
 * account's events (get_events.php: those saved by Eventform_*, by the organizer screens and by
 * accepting a booking) month by month, with previous/next. A day cell (CustomGridViewAdapter7)
 * shows the day and its count of events; tapping a day lists them (CustomListAdapter3) and shows
 * the "add" action, which opens the role's event form with the day under "day". A role class only
 * names its menu, the menu targets and its event form.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyCalendarActivity extends Activity {
	static String IP = "https://calendar.example/studio";
	private static String url_events = IP + "/studio/get_events.php";
	private String PRE_IMAGE = IP + "/studio/upload/";
	private static final String TAG_SUCCESS = "success";
	private static final String[] WEEK = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

	private final int menu;
	// targets of hom, see, log2asdf and profile
	private final Class<?>[] pages;
	private final Class<?> form;
	SharedPreferences sPref;
	String session_email = "", session_type = "";
	JSONParser jsonParser = new JSONParser();
	/** The first day of the month on screen; shown is the month whose events are loaded. */
	Calendar month = Calendar.getInstance(), shown;
	ArrayList<HashMap<String, Object>> events = new ArrayList<HashMap<String, Object>>();
	/** The tapped day as "d-M-yyyy", the form the event forms write. */
	String day;
	GridView grid;
	ListView list;
	TextView currentMonth, dayText, add;

	MyCalendarActivity(int menu, Class<?> home, Class<?> see, Class<?> erp, Class<?> calendar,
			Class<?> form) {
		this.menu = menu;
		this.pages = new Class<?>[] { home, see, erp, calendar };
		this.form = form;
	}

	int layout() {
		return R.layout.date_my_calendar_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		month.set(Calendar.DAY_OF_MONTH, 1);
		currentMonth = (TextView) findViewById(R.id.currentMonth);
		dayText = (TextView) findViewById(R.id.cuMonth);
		add = (TextView) findViewById(R.id.event);
		grid = (GridView) findViewById(R.id.calendar);
		list = (ListView) findViewById(R.id.list);

		ArrayList<HashMap<String, Object>> week = new ArrayList<HashMap<String, Object>>();
		for (String w : WEEK) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("RAY", w);
			week.add(map);
		}
		((GridView) findViewById(R.id.calendar2)).setAdapter(new CustomGridViewAdapter8(this, week));

		findViewById(R.id.prevMonth).setOnClickListener(v -> {
			month.add(Calendar.MONTH, -1);
			load();
		});
		findViewById(R.id.nextMonth).setOnClickListener(v -> {
			month.add(Calendar.MONTH, 1);
			load();
		});
		grid.setOnItemClickListener((parent, v, position, id) -> showDay(
				((CustomGridViewAdapter7) grid.getAdapter()).getItem(position).get("DAY")));
		add.setOnClickListener(v -> {
			Intent i = new Intent(this, form);
			i.putExtra("day", day);
			startActivity(i);
		});
		load();
	}

	void load() {
		currentMonth.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
		new LoadEvents().execute();
	}

	/** Lists the events of day d of the shown month; 0 (a blank cell) clears the list. */
	void showDay(int d) {
		ArrayList<HashMap<String, Object>> notes = new ArrayList<HashMap<String, Object>>();
		for (HashMap<String, Object> e : events) {
			if (e.get("dy").equals(d)) {
				notes.add(e);
			}
		}
		day = d == 0 ? null : d + "-" + (shown.get(Calendar.MONTH) + 1) + "-" + shown.get(Calendar.YEAR);
		dayText.setText(day == null ? "" : day);
		add.setVisibility(d == 0 ? View.GONE : View.VISIBLE);
		list.setAdapter(new CustomListAdapter3(this, notes));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu m) {
		getMenuInflater().inflate(menu, m);
		return super.onCreateOptionsMenu(m);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return RoleMenu.select(this, item.getItemId(), pages) || super.onOptionsItemSelected(item);
	}

	/** Loads the month on screen when the task starts, and shows it unless the month changed since. */
	class LoadEvents extends AsyncTask<String, String, String> {
		final Calendar m = (Calendar) month.clone();
		final ArrayList<HashMap<String, Object>> found = new ArrayList<HashMap<String, Object>>();

		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", session_email));
			params.add(new BasicNameValuePair("mon", String.valueOf(m.get(Calendar.MONTH) + 1)));
			params.add(new BasicNameValuePair("yr", String.valueOf(m.get(Calendar.YEAR))));
			JSONObject json = jsonParser.makeHttpRequest(url_events, "GET", params);
			if (json == null) {
				return null;
			}
			try {
				if (json.getInt(TAG_SUCCESS) == 1) {
					JSONArray properties = json.getJSONArray("properties");
					for (int i = 0; i < properties.length(); i++) {
						JSONObject c = properties.getJSONObject(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("ID", c.getString("id1"));
						map.put("tiss", c.getString("titleee"));
						map.put("UID", c.getInt("hr") + ":" + String.format("%02d", c.getInt("min")));
						map.put("DAY", c.getString("desc"));
						map.put("PIC", PRE_IMAGE + c.getString("pic"));
						map.put("dy", c.getInt("dy"));
						found.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Could not load the events", Toast.LENGTH_SHORT).show();
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!m.equals(month)) {
				return;
			}
			shown = m;
			events = found;
			// Blank cells (DAY 0) fill the week up to the month's first day. UID marks a cell with
			// events by its own position, as CustomGridViewAdapter7 expects.
			ArrayList<HashMap<String, Integer>> cells = new ArrayList<HashMap<String, Integer>>();
			int days = m.getActualMaximum(Calendar.DAY_OF_MONTH);
			for (int d = 2 - m.get(Calendar.DAY_OF_WEEK); d <= days; d++) {
				int count = 0;
				for (HashMap<String, Object> e : found) {
					if (e.get("dy").equals(d)) {
						count++;
					}
				}
				HashMap<String, Integer> cell = new HashMap<String, Integer>();
				cell.put("DAY", Math.max(d, 0));
				cell.put("COUNT", count);
				cell.put("UID", count > 0 ? cells.size() : -1);
				cells.add(cell);
			}
			grid.setAdapter(new CustomGridViewAdapter7(MyCalendarActivity.this, cells) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					HashMap<String, Integer> cell = getItem(position);
					((TextView) v.findViewById(R.id.calendar_day_gridcell))
							.setText(cell.get("DAY") > 0 ? "" + cell.get("DAY") : "");
					title.setText(cell.get("COUNT") > 0 ? "" + cell.get("COUNT") : "");
					return v;
				}
			});
			showDay(0);
		}
	}
}
