/*
 * Hosts three tabs, each running its own activity, and repaints the tab colors whenever the
 * selection changes. onCreate reads the "REAL" preferences, builds the Services, Team and
 * Equipments tabs, registers the color listener and then adds the tabs in that order, which fixes
 * their indexes at 0, 1 and 2. The options menu opens another screen or logs out by wiping the
 * preferences and returning to LoginActivity.
 */
package info.dyna.studiomenu;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;

public class Features_agent extends TabActivity implements
		TabHost.OnTabChangeListener {
	TabHost tabHost;
	/**
	 * Opened in onCreate and used again by log(), so log() relies on onCreate having run first.
	 */
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.features_tab);

		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		tabHost = getTabHost();

		TabHost.TabSpec photospec = tabHost.newTabSpec("Services");
		photospec.setIndicator("Services");
		// Giving the tab an intent as content makes the tab host start Services1 inside the tab
		// rather than as a separate screen.
		Intent photosIntent = new Intent(this, Services1.class);
		photospec.setContent(photosIntent);

		TabHost.TabSpec songspec = tabHost.newTabSpec("Team");
		songspec.setIndicator("Team");
		Intent songsIntent = new Intent(this, Team1.class);
		songspec.setContent(songsIntent);

		TabHost.TabSpec equip = tabHost.newTabSpec("Equipments");
		equip.setIndicator("Equipments");
		Intent equipmen = new Intent(this, Equipments1.class);
		equip.setContent(equipmen);

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String arg0) {
				// All tabs are reset to a white background and black title first, so the tab that
				// was selected before loses its highlight. For example, moving from tab 0 to tab 2
				// of three repaints all three plainly, and then only index 2 gets #0B4C5F with
				// white text.
				for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
					// unselected tab color
					tabHost.getTabWidget().getChildAt(i)
							.setBackgroundColor(Color.parseColor("#ffffff"));

					TextView tv = (TextView) tabHost.getTabWidget()
							.getChildAt(i).findViewById(android.R.id.title);
					// tab text color
					tv.setTextColor(Color.parseColor("#000000"));
				}

				// selected tab color
				tabHost.getTabWidget()
						.getChildAt(tabHost.getCurrentTab())
						.setBackgroundColor(Color.parseColor("#0B4C5F"));

				TextView tv1 = (TextView) tabHost.getCurrentTabView()
						.findViewById(android.R.id.title);
				// selected tab text color
				tv1.setTextColor(Color.parseColor("#ffffff"));
			}
		});

		tabHost.addTab(photospec);
		tabHost.addTab(songspec);
		tabHost.addTab(equip);
	}

	/**
	 * Selects a tab by its position in the add order below (0 Services, 1 Team, 2 Equipments); a
	 * change of selection runs the color listener.
	 */
	public void switchTabBar(int tab) {
		tabHost.setCurrentTab(tab);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for the ids handled here, including R.id.home, which is consumed without
		// doing anything.
		boolean result = true;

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

		default:
			result = super.onOptionsItemSelected(item);
			break;

		}

		return result;
	}

	/**
	 * Unlike the other menu targets, this does not call finish(), so this screen stays beneath
	 * MainActivity_agent on the back stack.
	 */
	private void MainActivity1() {
		Intent mainIntent = new Intent(Features_agent.this,
				MainActivity_agent.class);
		startActivity(mainIntent);
	}

	@Override
	public void onTabChanged(String tabId) {
	}

	private void book() {
		Intent intent = new Intent(Features_agent.this, Package_lis_agent.class);
		startActivity(intent);
		finish();
	}

	private void Erp() {
		Intent intent = new Intent(Features_agent.this, Erp_agent2.class);
		startActivity(intent);
		finish();
	}

	private void log2() {
		Intent calendarIntent = new Intent(Features_agent.this,
				MyCalendarActivity_agent.class);
		startActivity(calendarIntent);
		finish();
	}

	private void Terms_cond() {

		Intent termsIntent = new Intent(Features_agent.this, Terms_cond.class);
		startActivity(termsIntent);
		finish();
	}

	private void log() {
		// clear() removes every key in "REAL", not only the two session entries read in onCreate;
		// commit() writes them out synchronously before the login screen starts.
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(Features_agent.this, LoginActivity.class);
		// If a LoginActivity is already in this task, the activities above it are closed and it is
		// brought forward instead of a new one being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);

	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
