/*
 * Builds a three-tab screen in which each tab hosts a separate organizer activity, and restyles
 * the tab strip so the current tab stands out. Session values are read from the "REAL" preferences
 * when the screen is created. The options menu either goes back or opens another screen, finishing
 * this one for most entries. Its logout entry clears those preferences, opens the login screen and
 * ends the process.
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

public class User_eventmain extends TabActivity implements TabHost.OnTabChangeListener {
	TextView tabTitleView;
	 SharedPreferences sPref;
	 String session_email="";
		String session_type="";
	TabHost tabHost1;
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    // Both session values default to an empty string when no session has been stored.
	    sPref = getSharedPreferences("REAL",MODE_PRIVATE);
        session_type=sPref.getString("SESSION_TYPE", "");
        session_email=sPref.getString("SESSION_UID", "");
    	
        	setContentView(R.layout.org_tab);
        	 // tabHost and tabHost1 hold the same TabHost returned by the activity.
        	 TabHost tabHost = getTabHost();
        	 tabHost1 = getTabHost();
		
		TabHost.TabSpec photospec = tabHost.newTabSpec("Hindu");
		 photospec.setIndicator("Hindu");
		// Each tab's content is a whole activity started from an Intent, not a view.
		Intent photosIntent = new Intent(this, User22_eventorganizer.class);
    	photospec.setContent(photosIntent);
		TabHost.TabSpec songspec = tabHost.newTabSpec("Muslim");
		songspec.setIndicator("Muslim");
    	Intent songsIntent = new Intent(this, User23_eventorganizer.class);
		songspec.setContent(songsIntent);

		TabHost.TabSpec photospec1 = tabHost.newTabSpec("Christian");
		photospec1.setIndicator("Christian");
		
    	
    	Intent photosIntent1 = new Intent(this,User24_eventorganizer.class);
    	photospec1.setContent(photosIntent1);
		
		// The listener is registered before any tab is added, so the colouring also runs when the
		// first added tab becomes current. The activity's own onTabChanged below is not the one
		// registered here.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
					// The action bar title and up arrow are applied again on every tab switch.
					ActionBar actionBar = getActionBar();
				    actionBar.setDisplayHomeAsUpEnabled(true);
				    actionBar.setTitle("Event Planner");
				    actionBar.show();
			   // Every tab is first reset to the unselected styling, and then only the current one
			   // is repainted, so a previously selected tab never keeps the highlight.
			   for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
			   {
			    tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff")); // unselected
			    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			    tv.setTextColor(Color.parseColor("#000000"));
			   }

			   tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#0B243B")); // selected
			   TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);
			   tv.setTextColor(Color.parseColor("#00BFFF"));
			}
		});
		 
		// Tabs appear in the order they are added, and index 0 is the first one shown.
		tabHost.addTab(photospec);
		tabHost.addTab(songspec);
		tabHost.addTab(photospec1);

        
	}
	private View getSupportActionBar() {
		return null;
	}
	
	
	   @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main, menu);
			return super.onCreateOptionsMenu(menu);
		}
	    @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Each handled item returns true to mark the event as consumed.
			switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.hom:
				// Unlike the other destinations, this one leaves the current screen on the back
				// stack.
				MainActivity1();
				return true;
			case R.id.profile:
				log2();
				return true;
				case R.id.see:
					book();
					return true;
			case R.id.log2asdf:
				Erp();
				return true;
				
			case R.id.term:
				Terms_cond();
	       return true;	
			case R.id.log:
				log();
				// falls through to the default handling
			default:
				return super.onOptionsItemSelected(item);

			}

		}
	    private void MainActivity1() {
			Intent j=new Intent(this, MainActivity_user.class);
    		startActivity(j);
		}
		private void book() {
			
			Intent s=new Intent(this, Package_lis_user.class);
    		startActivity(s);
			finish();
		}
		private void Erp() {
			Intent s=new Intent(this, Erp_user2.class);
    		startActivity(s);
			finish();
		}
		private void log2() {
			Intent mnh=new Intent(this, MyCalendarActivity_user.class);
			startActivity(mnh);
			finish();
		}
		
		
		private void Terms_cond() {
		Intent mm=new Intent(this, Terms_cond.class);
		startActivity(mm);
		finish();
		}
		
		private void log() {
			 // Clearing the whole preferences file removes both session keys read in onCreate, and
			 // commit writes synchronously before the login screen starts.
			 SharedPreferences.Editor editor = sPref.edit();
		      editor.clear();
		      editor.commit();
			Intent intent1 = new Intent(this,LoginActivity.class);
    		// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing login instance in
    		// the task, and System.exit then ends the process.
    		intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
            System.exit(0);	
		}
	@Override
	public void onTabChanged(String arg0) {
		
	}
	 @Override
	    public void onBackPressed() {
	             // Back simply finishes this activity, and the home menu entry also reaches here.
	             finish();
	}	

}
