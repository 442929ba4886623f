/*
 * Hosts three tabs, each running an activity (User_eventime1, User_eventime2 or User_eventime3)
 * started with the USERSS value this screen received. Changing tabs sets the action bar title and
 * recolors the tab indicators. The options menu starts other screens, each time finishing this
 * one, or ends the session.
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
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

public class User_eventimings extends TabActivity implements TabHost.OnTabChangeListener{
 
    TabHost tabHost,tabHost1;
    TextView tabTitleView;
	SharedPreferences sPref;
	String formid;
	String session_email="",session_type="";
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.org_tab);
        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID","");
		// The starting intent must carry extras; formid is passed to every tab's intent under the
		// same USERSS key.
		Bundle bd = getIntent().getExtras();
		formid=bd.getString("USERSS");
        tabHost = getTabHost();
        // tabHost1 refers to the same host as tabHost, since both come from getTabHost.
        tabHost1 = getTabHost();
         
        TabHost.TabSpec photospec = tabHost.newTabSpec("Hindu");
        photospec.setIndicator("Hindu");
         Intent photosIntent = new Intent(this, User_eventime1.class);
         photosIntent.putExtra("USERSS", formid);
        photospec.setContent(photosIntent);
         
        TabHost.TabSpec songspec = tabHost.newTabSpec("Muslim");        
        songspec.setIndicator("Muslim");
        Intent songsIntent = new Intent(this, User_eventime2.class);
        songsIntent.putExtra("USERSS", formid);
        songspec.setContent(songsIntent);

        TabHost.TabSpec photospec1 = tabHost.newTabSpec("Christian");
        photospec1.setIndicator("Christian");
         Intent photosIntent1 = new Intent(this,User_eventime3.class);
         photosIntent1.putExtra("USERSS", formid);
        photospec1.setContent(photosIntent1);
       
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() 
        {        	
  
			public void onTabChanged(String arg0) 
			{
	    		final ActionBar actionBar = getActionBar();
	    		actionBar.setDisplayHomeAsUpEnabled(true);
	    		actionBar.setTitle("Function Details");
	    		actionBar.show();
				TextView tv,tv1;
				// Every indicator is first reset to a white background with black title text, then
				// the current one is recolored, so only one tab shows the selected colours.
				for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) 
				{
					tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff")); // unselected
					// text
					tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
					tv.setTextColor(Color.parseColor("#000000"));
				}
				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#0B243B")); // selected
			  	// getCurrentTabView returns the same indicator view that
			  	// getChildAt(getCurrentTab()) returned above, so its title is recolored too.
			  	tv1 = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);
			  	tv1.setTextColor(Color.parseColor("#00BFFF"));
			}
        	
        });
          
        // Adding all TabSpec to TabHost
        tabHost.addTab(photospec);
        tabHost.addTab(songspec);
        tabHost.addTab(photospec1);
        
    }
private View getSupportActionBar() {
		return null;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.main, menu);
	    return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Each handled item returns true; unknown ids go to the superclass.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
    	switch (item.getItemId()) {
    	case R.id.hom:
    		MainActivity1();
			handled = true;
    		break;
    	case android.R.id.home:
    		onBackPressed();
    		handled = true;
        	break;
    	case R.id.see:
    		book();
    		handled = true;
        	break;
    	case R.id.log2asdf:
    		Erp();
    		handled = true;
        	break;
    	case R.id.profile:
    		log2();
    		handled = true;
        	break;
    	case R.id.term:
    		Terms_cond();
    		handled = true;
        	break;
    	case R.id.log:
            // This case has no break, so after log() control falls into default; log() itself ends
            // with System.exit(0).
            log();
    	default:
			handled = super.onOptionsItemSelected(item);
			break;
    	}
    return handled;
    }

	
    /**
     * Each navigation helper starts its target and finishes this tab host, so back does not return
     * here.
     */
    private void MainActivity1() {
		Intent j = new Intent(this,MainActivity_user.class);
		startActivity(j);
		finish();
		}
    
    private void book() {
		Intent s = new Intent(this,Package_lis_user.class);
		startActivity(s);
		finish();
		}
    private void Erp() {
		Intent s = new Intent(this,Erp_user2.class);
		startActivity(s);
		finish();
		}
    
    private void log2() {
		Intent mnh = new Intent(this,MyCalendarActivity_user.class);
		startActivity(mnh);
        finish();
	}
    private void Terms_cond() {
		Intent mm = new Intent(this,Terms_cond.class);
		startActivity(mm);
        finish();
	}
    
    /**
     * Clears every key in the "REAL" preferences, including the session type and uid, and commits
     * synchronously before opening the login screen with CLEAR_TOP and exiting the process.
     */
    private void log() {
		// clear the session
		SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
		// redirect to login page
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		System.exit(0);
	}
@Override
public void onTabChanged(String tabId) {
}
@Override
public void onBackPressed()
{
	// Back finishes the tab host along with the activities hosted in its tabs.
	finish();
}

}
