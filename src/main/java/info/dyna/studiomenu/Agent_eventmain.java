/*
 * The agent's event planner: a TabActivity whose tabs Hindu, Muslim and Christian host
 * Agent22/23/24_eventorganizer. A copy of User_eventmain with the agent tabs and menu targets.
 * The "datt" extra that the organizer screens pass is not read, as in User_eventmain.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;

public class Agent_eventmain extends TabActivity implements TabHost.OnTabChangeListener {
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";
	TabHost tabHost1;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The session type and uid come from the "REAL" preferences file, which log() later
		// clears.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		setContentView(R.layout.org_tab);
		final TabHost tabHost = getTabHost();
		// tabHost1 refers to the same TabHost as the local tabHost.
		tabHost1 = getTabHost();

		TabHost.TabSpec photospec = tabHost.newTabSpec("Hindu");
		photospec.setIndicator("Hindu");
		// Each tab's content is its own activity, launched by the Intent when the tab is first
		// shown.
		photospec.setContent(new Intent(this, Agent22_eventorganizer.class));
		TabHost.TabSpec songspec = tabHost.newTabSpec("Muslim");
		songspec.setIndicator("Muslim");
		songspec.setContent(new Intent(this, Agent23_eventorganizer.class));
		TabHost.TabSpec photospec1 = tabHost.newTabSpec("Christian");
		photospec1.setIndicator("Christian");
		photospec1.setContent(new Intent(this, Agent24_eventorganizer.class));

		// The listener is registered before addTab: the first addTab selects tab 0 and fires this
		// listener, so the first tab gets its colours right away.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// The action bar title and up arrow are set again on every tab change.
				ActionBar actionBar = getActionBar();
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setTitle("Event Planner");
				actionBar.show();
				// Every tab is reset to the unselected colours first, then only the current tab is
				// highlighted, so only one tab ever looks selected.
				for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
					tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff")); // unselected
					// Relies on each indicator holding an android.R.id.title TextView, as the
					// plain string indicators set above do.
					TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
					tv.setTextColor(Color.parseColor("#000000"));
				}
				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#0B243B")); // selected
				TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);
				tv.setTextColor(Color.parseColor("#00BFFF"));
			}
		});

		tabHost.addTab(photospec);
		tabHost.addTab(songspec);
		tabHost.addTab(photospec1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow behaves like Back, which only finishes this screen.
		case android.R.id.home:
			onBackPressed();
			return true;
		case R.id.hom:
			MainActivity1();
			return true;
		case R.id.profile:
			log2();
			return true;
		case R.id.see:
			book();
			return true;
		case R.id.log2asdf:
			Erp();
			return true;
		case R.id.term:
			Terms_cond();
			return true;
		case R.id.log:
			log();
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Home keeps this screen open; the other menu targets finish it.
	 */
	private void MainActivity1() {
		startActivity(new Intent(this, MainActivity_agent.class));
	}

	private void book() {
		startActivity(new Intent(this, Package_lis_agent.class));
		finish();
	}

	private void Erp() {
		startActivity(new Intent(this, Erp_agent2.class));
		finish();
	}

	private void log2() {
		startActivity(new Intent(this, MyCalendarActivity_agent.class));
		finish();
	}

	private void Terms_cond() {
		startActivity(new Intent(this, Terms_cond.class));
		finish();
	}

	/**
	 * Clears every key in "REAL", including the session type and uid, opens LoginActivity with
	 * CLEAR_TOP, finishes and then ends the process.
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent1 = new Intent(this, LoginActivity.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent1);
		finish();
		System.exit(0);
	}

	@Override
	public void onTabChanged(String arg0) {
	}

	@Override
	public void onBackPressed() {
		// Back closes the planner without starting another screen.
		finish();
	}
}
