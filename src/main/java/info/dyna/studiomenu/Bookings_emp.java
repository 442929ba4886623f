/*
 * Employee version of the booking screen: three tabs hosting the employee package, extra-service
 * and organizer activities, and a menu that routes to employee screens. onCreate also reads a
 * session status, builds the tabs, sets the recoloring listener and then adds the tabs in a fixed
 * order. Menu targets mostly start and finish, logout clears the "REAL" preferences before opening
 * login, and Back returns to MainActivity_employee with the activities above it cleared.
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

public class Bookings_emp extends TabActivity implements TabHost.OnTabChangeListener{
	TabHost tabHost1;
	SharedPreferences sPref;
	String session_email="";
	String session_type="";
	String session_st;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookings_tab);
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type=sPref.getString("SESSION_TYPE", "");
		session_email=sPref.getString("SESSION_UID", "");
		// This screen also reads SESSION_STAT, which defaults to "" when not stored.
		session_st=sPref.getString("SESSION_STAT", "");
		TabHost tabHost = getTabHost();
		tabHost1 = getTabHost();
		TabHost.TabSpec photospec = tabHost.newTabSpec("Packages");
		photospec.setIndicator("Packages");
		// Each tab starts an employee-specific activity. Only the hosted classes differ from the
		// admin screen.
		Intent photosIntent = new Intent(this, Package_lis_emp.class);
		photospec.setContent(photosIntent);

		TabHost.TabSpec songspec = tabHost.newTabSpec("Other.Serv");
		songspec.setIndicator("Other.Serv");
		Intent songsIntent = new Intent(this, Extraservices_emp.class);
		songspec.setContent(songsIntent);

		TabHost.TabSpec equip = tabHost.newTabSpec("Organizer");
		equip.setIndicator("Organizer");
		Intent equipmen = new Intent(this, Eventorganizer_emp.class);
		equip.setContent(equipmen);

		
		// Set before the tabs are added, so every selection change restyles the strip.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {


				// Resets every indicator to white with black text, then highlights only the
				// current tab dark with white text. With three tabs, selecting 1 repaints 0 and 2
				// white.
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


		// Indices follow this order (0 Packages, 1 Other.Serv, 2 Organizer), and switchTabBar
		// relies on them.
		tabHost.addTab(photospec);
		tabHost.addTab(songspec);
		tabHost.addTab(equip);
	}


	@Override
	public void onTabChanged(String tabId) {

	}
	/**
	 * Selects a tab by index on the host kept in tabHost1.
	 */
	public void switchTabBar(int tab) {
		tabHost1.setCurrentTab(tab);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		// Inflates the main3 menu. The ids in the switch below must exist in it to be reachable.
		inflater.inflate(R.menu.main3, menu);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for handled items. The default case replaces it with the superclass result.
		boolean returnValue = true;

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
			returnValue = super.onOptionsItemSelected(item);
			break;
		}

		return returnValue;
	}
	private void MainActivity1() {
		// Starts the employee home without finishing, so Back returns to these tabs.
		Intent j=new Intent(this,MainActivity_employee.class);
		startActivity(j);
	}
	
	private void book() {
		Intent s=new Intent(this,Employee_job_list.class);
		startActivity(s);
		finish();
	}
	private void Erp() {
		Intent s=new Intent(this,Erp_emp2.class);
		startActivity(s);
		finish();
	}
	
	private void log2() {
		Intent mnh=new Intent(this,MyCalendarActivity_emp.class);
		startActivity(mnh);
		finish();
	}
	private void Terms_cond() {
		Intent mm=new Intent(this,Terms_cond.class);
		startActivity(mm);
		finish();
	}
	private void log() {
		// The preferences are cleared and committed before login starts, so no session values
		// survive.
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
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity_employee
		// in the task.
		Intent i = new Intent(this, MainActivity_employee.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();

	} 
}
