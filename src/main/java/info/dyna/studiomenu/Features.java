/*
 * Admin screen that hosts three child activities, Services, Team_admin and Equipments, as tabs in
 * one TabHost, each tab's content supplied as an Intent. A tab-change listener repaints every
 * indicator in the plain colors and then highlights the current one. The options menu, inflated
 * from main_admin, opens admin screens, and logout wipes the "REAL" preferences before returning
 * to the login screen.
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

public class Features extends  TabActivity  implements TabHost.OnTabChangeListener{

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

		// Each tab's content is a separate activity started from its Intent; the tag and the
		// indicator text are the same string.
		TabHost.TabSpec photospec = tabHost.newTabSpec("Services");
		photospec.setIndicator("Services");
		Intent photosIntent = new Intent(this, Services.class);
		photospec.setContent(photosIntent);

		TabHost.TabSpec songspec = tabHost.newTabSpec("Team");
		songspec.setIndicator("Team");
		Intent songsIntent = new Intent(this, Team_admin.class);
		songspec.setContent(songsIntent);
		TabHost.TabSpec equip = tabHost.newTabSpec("Equipments");
		equip.setIndicator("Equipments");
		Intent equipmen = new Intent(this, Equipments.class);
		equip.setContent(equipmen);
		
		// On every switch all tabs are reset to a white background with black title text, then the
		// current tab gets the highlight background and white text; indicator indexes follow the
		// addTab order below.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
		    @Override
		    public void onTabChanged(String tabId) {
		    	for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
		    	{
		    	    tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
		    	    // android.R.id.title is the title TextView inside the default indicator built
		    	    // by setIndicator(String).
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
	 * Selects a tab by its index in add order: 0 Services, 1 Team, 2 Equipments.
	 */
	public void switchTabBar(int i) {
		tabHost.setCurrentTab(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_admin, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// R.id.home is consumed with no action; only R.id.hom starts its target without finishing
		// this screen, so that one keeps it on the back stack.
		switch (item.getItemId()) {
		case  R.id.hom:
			MainActivity1();
			break;

		case R.id.home:

			break;
			case R.id.see:
			pack();
			break;

			case R.id.log2asdf:
				openErp();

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
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	private void MainActivity1() {
		Intent intent = new Intent(Features. this, MainActivity.class);
		startActivity(intent);
	}

	private void pack() {
		Intent intent = new Intent(Features. this, adminmain_packageview.class);
		startActivity(intent);
		finish();
	}
	private void openErp() {
		Intent intent = new Intent(Features. this, Erpadmin2.class);
		startActivity(intent);
    finish();
		
	}

	private void MyCalendarActivity() {
		Intent intent = new Intent(Features. this, MyCalendarActivity_admin.class);
		startActivity(intent);
    finish();
	}
	
	private void Terms_cond() {
		  Intent intent = new Intent(Features. this, Terms_cond.class);
		  startActivity(intent);
		  finish();

		 }
	
	/**
	 * Clears every key in "REAL", opens login with CLEAR_TOP, then ends the process with
	 * System.exit.
	 */
	private void log() {
		 SharedPreferences.Editor editor = sPref.edit();
			editor.clear();
			editor.commit();
		  Intent intent = new Intent(Features. this, LoginActivity.class);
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
