/*
 * Admin booking screen with three tabs (packages, other services, organizer), each hosting its own
 * activity, plus an options menu that routes to other admin screens. onCreate reads the session
 * type and user from the "REAL" preferences, builds the tab specs, attaches a recoloring listener
 * and only then adds the tabs. Most menu actions start a target screen and finish this one. Logout
 * wipes the preferences before returning to login, and Back always goes to MainActivity with the
 * activities above it cleared.
 */
package info.dyna.studiomenu;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;

public class Bookings extends TabActivity implements TabHost.OnTabChangeListener{
	/**
	 * Keeps the host so the public switchTabBar can change the selected tab after onCreate.
	 */
	TabHost tabHost1;
	SharedPreferences sPref;
	String session_email="";
	String session_type="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookings_tab);
		// Both session values fall back to "" when absent, for example
		// after logout has cleared the file.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type=sPref.getString("SESSION_TYPE", "");
		session_email=sPref.getString("SESSION_UID", "");
		TabHost tabHost = getTabHost();
		tabHost1 = getTabHost();
		TabHost.TabSpec photospec = tabHost.newTabSpec("Packages");
		photospec.setIndicator("Packages");
		Intent photosIntent = new Intent(this, Package_lis.class);
		photospec.setContent(photosIntent);

		TabHost.TabSpec songspec = tabHost.newTabSpec("Other.Serv");
		songspec.setIndicator("Other.Serv");
		Intent songsIntent = new Intent(this, Extraservices_admin.class);
		songspec.setContent(songsIntent);

		TabHost.TabSpec equip = tabHost.newTabSpec("Organizer");
		equip.setIndicator("Organizer");
		Intent equipmen = new Intent(this, Eventorganizer.class);
		equip.setContent(equipmen);

		
		// Registered before any tab is added, so it is in place for every later selection change.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {


				// All indicators are first painted white with black titles, then only the current
				// one is repainted dark with a white title, so exactly one tab looks selected.
				// Selecting index 2 leaves tabs 0 and 1 white.
				for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
					tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
					TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
					tv.setTextColor(Color.parseColor("#000000"));
				}


				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#0B3B39")); // selected
				TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title); //for Selected Tab
				tv.setTextColor(Color.parseColor("#ffffff"));

			}
		});


		// Add order fixes the indices switchTabBar uses: 0 Packages, 1 Other.Serv, 2 Organizer.
		tabHost.addTab(photospec);
		tabHost.addTab(songspec);
		tabHost.addTab(equip);
	}


	@Override
	public void onTabChanged(String tabId) {

	}
	public void switchTabBar(int tab) {
		tabHost1.setCurrentTab(tab);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true. Unknown ids return the superclass result, and R.id.home is
		// consumed with no action.
		boolean returnValue = true;

		switch (item.getItemId()) {

		case R.id.hom:
			// This is the only action that keeps this screen alive, so Back from MainActivity
			// returns here.
			MainActivity1();
			break;

		case R.id.home:
			break;

		case R.id.see:
			pack();
			break;
			
		case R.id.log2asdf:
			Erp();
			break;
		case R.id.profile:
			MyCalendarActivity();
			break;
			
		case R.id.term:
			Terms_cond();
			break;
		case R.id.log:
			log();
			break;	  

		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}

		return returnValue;
	}
	private void MainActivity1() {
		Intent j=new Intent(this,MainActivity.class);
		startActivity(j);
	}
	private void pack() {
		Intent s=new Intent(this,adminmain_packageview.class);
		startActivity(s);
		finish();
	}
	private void Erp() {
		Intent s=new Intent(this,Erpadmin2.class);
		startActivity(s);
		finish();
	}
	private void MyCalendarActivity() {
		Intent s=new Intent(this,MyCalendarActivity_admin.class);
		startActivity(s);
		finish();
	}
	private void Terms_cond() {
		Intent mm=new Intent(this,Terms_cond.class);
		startActivity(mm);
		finish();
	}

	private void log() {
		// commit writes synchronously, so the session is already empty when the login screen
		// starts.
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();

	} 
}
