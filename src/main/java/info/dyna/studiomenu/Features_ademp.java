/*
 * Employee variant of the three-tab screen: Services, Team_adminfemp and Equipments_ademp run as
 * child activities inside one TabHost. A tab-change listener repaints all indicators and
 * highlights the current one. The options menu, inflated from main3, leads to employee screens
 * such as the job list and calendar, and logout clears the "REAL" preferences and ends the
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
import android.widget.TabHost;
import android.widget.TextView;

public class Features_ademp extends  TabActivity  implements TabHost.OnTabChangeListener{

	String session_email = "";
	String session_type = "";
	
	 SharedPreferences sPref;
	TabHost tabHost;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.features_tab);
		
		sPref = getSharedPreferences("REAL",MODE_PRIVATE);
		 session_type = sPref.getString("SESSION_TYPE", "");
		 session_email = sPref.getString("SESSION_UID", "");
		tabHost = getTabHost();

		TabHost.TabSpec photospec = tabHost.newTabSpec("Services");
		photospec.setIndicator("Services");
		Intent photosIntent = new Intent(this, Services.class);
		photospec.setContent(photosIntent);

		TabHost.TabSpec songspec = tabHost.newTabSpec("Team");
		songspec.setIndicator("Team");
		// Team and Equipments use employee-specific activities; Services is the same class the
		// other tab screens use.
		Intent songsIntent = new Intent(this, Team_adminfemp.class);
		songspec.setContent(songsIntent);
		TabHost.TabSpec equip = tabHost.newTabSpec("Equipments");
		equip.setIndicator("Equipments");
		Intent equipmen = new Intent(this, Equipments_ademp.class);
		equip.setContent(equipmen);
		
		// Resets every indicator to white with black text, then paints the current one with the
		// highlight background and white text; child indexes follow the addTab order below.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
		    @Override
		    public void onTabChanged(String tabId) {
		    	for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
		    	{
		    	    tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
		    	    // android.R.id.title is the title TextView in the default indicator built by
		    	    // setIndicator(String).
		    	    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
		    	  tv.setTextColor(Color.parseColor("#000000"));
		    	}
		    	tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#0B4C5F"));
		    	TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);
		    	tv.setTextColor(Color.parseColor("#ffffff"));
		    }
		});

		tabHost.addTab(photospec);
		tabHost.addTab(songspec);
		tabHost.addTab(equip);

	}

	/**
	 * Selects a tab by add order: 0 Services, 1 Team, 2 Equipments.
	 */
	public void switchTabBar(int i) {
		tabHost.setCurrentTab(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main3, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// R.id.home is consumed with no action; R.id.hom opens its target without finishing, while
		// the others finish this screen.
		switch (item.getItemId()) {
		case  R.id.hom:
			MainActivity1();
			break;

		case R.id.home:

			break;
			case R.id.see:
			book();
			break;

			case R.id.log2asdf:
				openErp();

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
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	private void MainActivity1() {
		// Opens the employee home without finish, so back returns to these tabs.
		Intent intent = new Intent(Features_ademp. this, MainActivity_employee.class);
		startActivity(intent);
	}

	private void book() {
		Intent intent = new Intent(Features_ademp. this, Employee_job_list.class);
		startActivity(intent);
		finish();
	}
	private void openErp() {
		Intent intent = new Intent(Features_ademp. this, Erp_emp2.class);
		startActivity(intent);
    finish();
		
	}

	private void log2() {
		Intent intent = new Intent(Features_ademp. this, MyCalendarActivity_emp.class);
		startActivity(intent);
    finish();
	}
	
	private void Terms_cond() {
		  Intent intent = new Intent(Features_ademp. this, Terms_cond.class);
		  startActivity(intent);
		  finish();

		 }
	
	/**
	 * Clears the whole "REAL" store, starts login with CLEAR_TOP and then ends the process with
	 * System.exit.
	 */
	private void log() {
		 SharedPreferences.Editor editor = sPref.edit();
			editor.clear();
			editor.commit();
		  Intent intent = new Intent(Features_ademp. this, LoginActivity.class);
		  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  startActivity(intent);
		  finish();
		  System.exit(0);
	}

@Override
public void onBackPressed() {
    finish();
	}

	@Override
	public void onTabChanged(String tabId) {
		
	}
  
}
