/*
 * Agent variant of the three-tab screen: Services, Team_adminfagent and Equipments_adfagent run as
 * child activities inside one TabHost. The same listener repaints the indicators on each switch.
 * The options menu, inflated from main, leads to agent screens, and logout clears the "REAL"
 * preferences and ends the process.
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

public class Features2 extends  TabActivity  implements TabHost.OnTabChangeListener{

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
		// Team and Equipments use agent-specific activities, while the Services tab opens the same
		// Services class as the other tab screens.
		Intent songsIntent = new Intent(this, Team_adminfagent.class);
		songspec.setContent(songsIntent);
		TabHost.TabSpec equip = tabHost.newTabSpec("Equipments");
		equip.setIndicator("Equipments");
		Intent equipmen = new Intent(this, Equipments_adfagent.class);
		equip.setContent(equipmen);
		
		// Every indicator is first reset to white with black text, then the current one gets the
		// highlight background and white text; child indexes match the addTab order below.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
		    @Override
		    public void onTabChanged(String tabId) {
		    	for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
		    	{
		    	    tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
		    	    // android.R.id.title is the title TextView of the default indicator that
		    	    // setIndicator(String) creates.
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
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// R.id.home does nothing but still returns true; every target other than R.id.hom finishes
		// this screen after starting.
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
		// Opens the agent home without finish, leaving this screen on the back stack.
		Intent intent = new Intent(Features2. this, MainActivity_agent.class);
		startActivity(intent);
	}

	private void book() {
		Intent intent = new Intent(Features2. this, Package_lis_agent.class);
		startActivity(intent);
		finish();
	}
	private void openErp() {
		Intent intent = new Intent(Features2. this, Erp_agent2.class);
		startActivity(intent);
    finish();
		
	}

	private void log2() {
		Intent intent = new Intent(Features2. this, MyCalendarActivity_agent.class);
		startActivity(intent);
    finish();
	}
	
	private void Terms_cond() {
		  Intent intent = new Intent(Features2. this, Terms_cond.class);
		  startActivity(intent);
		  finish();

		 }
	
	/**
	 * Wipes every key in "REAL", opens login with CLEAR_TOP, then ends the whole process with
	 * System.exit.
	 */
	private void log() {
		 SharedPreferences.Editor editor = sPref.edit();
			editor.clear();
			editor.commit();
		  Intent intent = new Intent(Features2. this, LoginActivity.class);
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
