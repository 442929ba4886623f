/*
 * Hosts the user's four-tab home screen and its options menu. onCreate reads the session values
 * saved under the "REAL" preferences and builds the Album, Studio, Me and Note tabs, each of which
 * launches its own activity. It also installs a listener that recolors the tab strip whenever the
 * selection changes. Menu items open other screens by starting activities, and the log item wipes
 * the stored session before returning to LoginActivity and ending the process.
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

public class MainActivity_user extends TabActivity implements TabHost.OnTabChangeListener {
	TabHost tabHost, tabHost1;
	TextView tabTitleView;
	SharedPreferences sPref;
	String session_type, session_email, session_ph;

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      
        // Missing keys come back as empty strings, so a user with no saved session gets "" for
        // type, id and phone rather than null.
        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		session_ph = sPref.getString("SESSION_PH", "");
       setContentView(R.layout.main_activity);
        
        tabHost=getTabHost(); 
       
        tabHost1 = getTabHost();
       
       // Tabs are indexed in the order they are added further down: Album 0, Studio 1, Me 2, Note
       // 3. switchTabBar relies on these indices.
       TabHost.TabSpec photospec = tabHost.newTabSpec("Album");  
       photospec.setIndicator("Album");
        
       Intent photosIntent = new Intent(this, MainActivity3_user.class);
       photospec.setContent(photosIntent);
       
      
       TabHost.TabSpec songspec = tabHost.newTabSpec("Studio");  
       songspec.setIndicator("Studio");
       Intent songsIntent = new Intent(this, Erp_user.class);
       songspec.setContent(songsIntent);
        
       
       TabHost.TabSpec photospec1 = tabHost.newTabSpec("Me");  
       photospec1.setIndicator("Me");
       Intent photosIntent1;
   	
       photosIntent1 = new Intent(this, MainActivity1_user.class);
       photospec1.setContent(photosIntent1);
       
       TabHost.TabSpec note = tabHost.newTabSpec("Note");
       note.setIndicator("Note");
       Intent photosIntent2;

      
      	
       photosIntent2 = new Intent(this, MyCalendarActivity2_user.class);
		note.setContent(photosIntent2);

       tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

	       public void onTabChanged(String tabId) {
				      // First paints every tab white with black title text, then overrides only
				      // the current one. After any change, exactly one tab shows the dark
				      // background with the light blue title.
				      for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
				      {
				      tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff")); // unselected
				     
				       // The cast expects each indicator to hold a TextView under the platform
				       // title id, which is what a text-only setIndicator produces.
				       TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
				       tv.setTextColor(Color.parseColor("#000000"));
				      }
				      tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#0B243B")); // selected
				      
				      TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title); //for Selected Tab
				      tv.setTextColor(Color.parseColor("#00BFFF"));		    		
}
	        });
       
       tabHost.addTab(photospec);
 
       tabHost.addTab(songspec);
       
       tabHost.addTab(photospec1);
       
      tabHost.addTab(note);

	
      
    }
	public void onTabChanged(String arg0) {
	}
	/**
	 * Selects a tab by its index; for example, switchTabBar(1) shows the Studio tab and fires the
	 * recoloring listener.
	 */
	public void switchTabBar(int tab) { 
		tabHost.setCurrentTab(tab);	
		}
	
	private View getSupportActionBar() {
		return null;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    getMenuInflater().inflate(R.menu.main, menu);
	    return super.onCreateOptionsMenu(menu); 
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    boolean handled = false;
	    // Each recognized item starts an activity and reports the event as handled. The home item
	    // is consumed without any action.
	    switch(item.getItemId())
	    {
	        case R.id.hom: 
	            MainActivity1();
	            handled=true;
	            break;
	        case R.id.home: 
	            handled=true;
	            break;
	    
	        case R.id.see:
	            book();
	            handled=true;
	            break;
	        case R.id.log2asdf:
	            Erp();
	            handled=true;
	            break;
	        case R.id.profile:
	            log2();
	            handled=true;
	            break;
	       case R.id.term:
	            Terms_cond();
	            handled=true;
	            break;
	            
	       case R.id.log:
	    	   log();
	        default:
	            handled=super.onOptionsItemSelected(item);
	    }
	    return handled; 
	}
	
	/**
	 * Starts a fresh copy of this tab screen on top of the current one, so its tabs and their
	 * activities are created again.
	 */
	private void MainActivity1() {
		Intent mainIntent = new Intent(this,
				MainActivity_user.class);
		startActivity(mainIntent);
	}
	
	private void book() {
		Intent packageIntent = new Intent(this,
				Package_lis_user.class);
		startActivity(packageIntent);
	}
	
	private void Erp() {
		Intent erpIntent = new Intent(this,
				Erp_user2.class);
		startActivity(erpIntent);
	}

	private void log2() {
		Intent calendarIntent = new Intent(this,
				MyCalendarActivity_user.class);
		startActivity(calendarIntent);
		}
	
	private void Terms_cond() {
		Intent termsIntent = new Intent(this,
				Terms_cond.class);
		startActivity(termsIntent);
		}
	
	/**
	 * Clears every key in the "REAL" preferences and writes them with commit, which is
	 * synchronous. The next screen that reads SESSION_UID or SESSION_TYPE therefore already sees
	 * empty strings. After that, the login screen is started, this activity finishes and the
	 * process terminates.
	 */
	private void log() {
		SharedPreferences.Editor edit;
		edit = sPref.edit();
		edit.clear();
		edit.commit();

		Intent intent = new Intent(this,LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}
	
}
