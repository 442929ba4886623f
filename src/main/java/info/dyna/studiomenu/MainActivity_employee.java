/*
 * Employee home screen with four tabs, Album, Studio, Me and Note, each hosting an employee
 * activity through a TabHost. A listener recolors the tab bar after every selection change.
 * Options menu items from R.menu.main3 open the calendar, the job list, a second Erp screen or the
 * terms, reopen this screen, or log out. Logging out clears the "REAL" preferences and ends the
 * process.
 */
package info.dyna.studiomenu;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

public class MainActivity_employee extends TabActivity implements
		TabHost.OnTabChangeListener {
	TextView tabTitleView;
	SharedPreferences sPref;
	String session_email;
	String session_ph, skatum;
	String session_type, session_st;
	/**
	 * Both fields hold the one TabHost the activity owns.
	 */
	TabHost tabHost, tabHost1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keys absent from the preferences read as "".
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		session_st = sPref.getString("SESSION_STAT", "");
		session_ph = sPref.getString("SESSION_PH", "");

		setContentView(R.layout.main_activity);
		tabHost = getTabHost();
		tabHost1 = getTabHost();
		TabHost.TabSpec photospec = tabHost.newTabSpec("Album");
		photospec.setIndicator("Album");
		// Each tab's content is an Intent, so its activity runs inside that tab.
		Intent photosIntent = new Intent(this, MainActivity3_emp.class);
		photospec.setContent(photosIntent);

		TabHost.TabSpec songspec = tabHost.newTabSpec("Studio");
		songspec.setIndicator("Studio");
		Intent songsIntent = new Intent(this, Erp_emp.class);
		songspec.setContent(songsIntent);

		TabHost.TabSpec photospec1 = tabHost.newTabSpec("Me");
		photospec1.setIndicator("Me");
		Intent photosIntent1 = new Intent(this, MainActivity1_emp.class);
		photospec1.setContent(photosIntent1);

		TabHost.TabSpec note = tabHost.newTabSpec("Note");
		note.setIndicator("Note");
		Intent photosIntent2 = new Intent(this, MyCalendarActivity2_emp.class);
		note.setContent(photosIntent2);

		// Repaints all tabs as unselected (white background, black title) before marking the
		// current one (dark background, blue title). Without the reset, the previous tab would
		// keep its highlight.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String arg0) {
				for (int x = 0; x < tabHost.getTabWidget().getChildCount(); x++) {

					// Unselected Tabs
					tabHost.getTabWidget()
							.getChildAt(x)
							.setBackgroundColor(Color.parseColor("#ffffff")); // unselected
																				// color
					TextView tv = (TextView) tabHost.getTabWidget()
							.getChildAt(x)
							.findViewById(android.R.id.title);
					tv.setTextColor(Color.parseColor("#000000")); // unselected
																	// text
																	// color

				}

				// Selected Tab
				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
						.setBackgroundColor(Color.parseColor("#0B243B")); // selected
																			// tab
																			// color

				TextView tv1 = (TextView) tabHost.getCurrentTabView()
						.findViewById(android.R.id.title); // for Selected Tab
				tv1.setTextColor(Color.parseColor("#00BFFF")); // selected text
																// color

			}
		});
		// The indices follow this order: Album 0, Studio 1, Me 2, Note 3.
		tabHost.addTab(photospec);
		tabHost.addTab(songspec);
		tabHost.addTab(photospec1);
		tabHost.addTab(note);

	}

	/**
	 * The index follows the addTab order; for example 3 selects Note and triggers the recoloring
	 * listener.
	 */
	public void switchTabBar(int tab) {
		tabHost.setCurrentTab(tab);
	}

	/**
	 * Not registered with the TabHost; the anonymous listener in onCreate does the recoloring.
	 */
	@Override
	public void onTabChanged(String arg0) {

	}

	private android.view.View getSupportActionBar() {
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main3, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for handled items. log falls through to default, as do unknown ids, and takes
		// the result of super.
		boolean flag = true;
		switch (item.getItemId()) {
		case R.id.home:
			break;
		case R.id.profile:
			log2();
			break;
		case R.id.hom:
			MainActivity1();
			break;
		case R.id.see:
			book();
			break;
		case R.id.log2asdf:
			openErp();
			break;
		case R.id.term:
			Terms_cond();
			break;
		case R.id.log:
			log();
			// falls through
		default:
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

	private void MainActivity1() {

		// Opens a fresh instance of this same tab screen.
		Intent j = new Intent(MainActivity_employee.this,
				MainActivity_employee.class);

		startActivity(j);

	}

	private void book() {
		Intent s = new Intent(MainActivity_employee.this,
				Employee_job_list.class);
		startActivity(s);
	}

	private void openErp() {
		Intent s = new Intent(MainActivity_employee.this, Erp_emp2.class);

		startActivity(s);

	}

	private void log2() {
		Intent mnh = new Intent(MainActivity_employee.this,
				MyCalendarActivity_emp.class);
		startActivity(mnh); 
	}

	private void Terms_cond() {
		Intent mm = new Intent(MainActivity_employee.this, Terms_cond.class);
		startActivity(mm);
	}

	/**
	 * Clears every stored preference, then commits synchronously so the login screen starts with
	 * no session. System.exit then ends the process.
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(MainActivity_employee.this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}

    @Override
    public void onBackPressed() {
        // The super call finishes this activity before the home intent moves the user to the
        // launcher.
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
