/*
 * Admin home screen made of four tabs, each running its own activity inside a TabHost: the
 * booking overview (adminmain_packageview) in the Album place, Studio (Erp), Me (MainActivity1)
 * and Note (the admin calendar). Erp and MainActivity1 send Back to tab 0 through switchTabBar.
 * A listener recolors the tab bar whenever the selection changes. The main_admin menu opens other
 * admin screens, reopens this one, or logs out by clearing the "REAL" preferences and ending the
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

public class MainActivity extends TabActivity implements
		TabHost.OnTabChangeListener {
	TextView tabTitleView;
	String session_email;
	String session_ph;
	SharedPreferences sPref;
	String session_type;
	/**
	 * getTabHost returns the activity's single TabHost, so both fields refer to the same object.
	 */
	TabHost tabHost,tabHost1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		session_ph = sPref.getString("SESSION_PH", "");

		setContentView(R.layout.main_activity);
		tabHost = getTabHost();
		tabHost1 = getTabHost();
		// The content of each spec is an Intent, so the TabHost runs that activity inside the tab.
		TabHost.TabSpec photospec = tabHost.newTabSpec("Album");
		photospec.setIndicator("Bookings");
		Intent photosIntent = new Intent(this, adminmain_packageview.class);
		photospec.setContent(photosIntent);

		TabHost.TabSpec songspec = tabHost.newTabSpec("Studio");
		songspec.setIndicator("Studio");
		Intent songsIntent = new Intent(this, Erp.class);
		songspec.setContent(songsIntent);

		TabHost.TabSpec photospec1 = tabHost.newTabSpec("Me");
		photospec1.setIndicator("Me");
		Intent photosIntent1 = new Intent(this, MainActivity1.class);
		photospec1.setContent(photosIntent1);

		TabHost.TabSpec note = tabHost.newTabSpec("Note");
		note.setIndicator("Note");
		Intent photosIntent2 = new Intent(this, MyCalendarActivity_admin.class);
		note.setContent(photosIntent2);

		// Resets every tab to a white background with a black title first, so the previously
		// selected tab loses its highlight. Only then does the current tab get its dark background
		// and blue title.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String arg0) {
				for (int x = 0; x < tabHost.getTabWidget().getChildCount(); x++) {

					// Unselected Tabs
					tabHost.getTabWidget().getChildAt(x)
							.setBackgroundColor(Color.parseColor("#ffffff")); // unselected
																				// color
					TextView tv = (TextView) tabHost.getTabWidget().getChildAt(x)
							.findViewById(android.R.id.title);
					tv.setTextColor(Color.parseColor("#000000")); // unselected
																	// text color

				}

				// Selected Tab
				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
						.setBackgroundColor(Color.parseColor("#0B243B")); // selected
																			// tab
																			// color

				TextView tv1 = (TextView) tabHost.getCurrentTabView().findViewById(
						android.R.id.title); // for Selected Tab
				tv1.setTextColor(Color.parseColor("#00BFFF")); // selected text
																// color

			}
		});
		// The order of addTab fixes the indices: Album 0, Studio 1, Me 2, Note 3.
		tabHost.addTab(photospec);
		tabHost.addTab(songspec);
		tabHost.addTab(photospec1);
		tabHost.addTab(note);

	}

	/**
	 * Takes an index in addTab order, so 2 selects Me; changing the tab fires the recoloring
	 * listener.
	 */
	public void switchTabBar(int tab) {
		tabHost.setCurrentTab(tab);
	}

	/**
	 * The TabHost does not have this method registered; the anonymous listener above handles tab
	 * changes.
	 */
	@Override
	public void onTabChanged(String tabId) {
	}

	private android.view.View getSupportActionBar() {
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * flag stays true for the items handled here, and home consumes the click without acting. log
	 * falls through, and unknown ids take the result of super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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

		// Starts a new copy of this tab screen on top of the current one.
		Intent j = new Intent(MainActivity.this, MainActivity.class);

		startActivity(j);

	}

	private void book() {
		Intent s = new Intent(MainActivity.this, adminmain_packageview.class);
		startActivity(s);
	}

	private void openErp() {
		Intent s = new Intent(MainActivity.this, Erpadmin2.class);

		startActivity(s);

	}

	private void log2() {
		Intent mnh = new Intent(MainActivity.this,
				MyCalendarActivity_admin.class);
		startActivity(mnh); 
	}

	private void Terms_cond() {
		Intent mm = new Intent(MainActivity.this, Terms_cond.class);
		startActivity(mm);
	}

	/**
	 * clear removes every key in "REAL", not only the session keys. commit writes it synchronously
	 * before LoginActivity starts and the process exits.
	 */
	private void log() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(MainActivity.this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the home intent then moves the user
        // to the launcher.
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
