/*
 * Hosts three tabs, each running one of Agent_eventime1, Agent_eventime2 and Agent_eventime3 as
 * its content, with the same USERSS form id passed along. A tab-change listener sets the action
 * bar title and recolours the tab strip so the current tab stands out. The options menu routes to
 * other agent screens. The logout item clears the shared REAL preferences, returns to
 * LoginActivity and ends the process.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * Event Timings.
 */

public class Agent_eventimings extends TabActivity implements TabHost.OnTabChangeListener {
    TabHost tabHost;
    TabHost tabHost1;
    TextView tabTitleView;
    SharedPreferences sPref;
    String formid;
    String session_email = "", session_type = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_tab);

        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
        session_type = sPref.getString("SESSION_TYPE", "");
        session_email = sPref.getString("SESSION_UID", "");

        // Requires the USERSS extra; it is forwarded unchanged to every tab's activity.
        formid = getIntent().getExtras().getString("USERSS");

        // getTabHost returns the activity's single TabHost, so tabHost and tabHost1 refer to the
        // same object.
        tabHost = getTabHost();
        tabHost1 = getTabHost();

        // CHILD TAB1
        TabHost.TabSpec photospec = tabHost.newTabSpec("Hindu");
        photospec.setIndicator("Hindu");
        // Each tab's content is a full activity started from an intent that carries the form id,
        // which those activities read in onCreate.
        Intent photosIntent = new Intent(this, Agent_eventime1.class);
        photosIntent.putExtra("USERSS", formid);
        photospec.setContent(photosIntent);
        // CHILD TAB2
        TabHost.TabSpec songspec = tabHost.newTabSpec("Muslim");
        // setting Title for the Tab
        songspec.setIndicator("Muslim");
        Intent songsIntent = new Intent(this, Agent_eventime2.class);
        songsIntent.putExtra("USERSS", formid);
        songspec.setContent(songsIntent);

        // CHILD TAB3
        TabHost.TabSpec photospec1 = tabHost.newTabSpec("Christian");
        photospec1.setIndicator("Christian");
        Intent photosIntent1 = new Intent(this, Agent_eventime3.class);
        photosIntent1.putExtra("USERSS", formid);
        photospec1.setContent(photosIntent1);
        //TAB HOST LISTENER
        //CHANGE TAB COLOR
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            // Registered before any tab is added, so it also runs when the first addTab makes tab
            // 0 current, and the strip is styled from the start.
            @Override
            public void onTabChanged(String tabId) {

                final ActionBar actionBar = getActionBar();
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle("Function Details");

                actionBar.show();


                // First paints every tab white with black title text, which removes the highlight
                // from the tab that was selected before.
                for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

                    tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));

                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);

                    tv.setTextColor(Color.parseColor("#000000"));

                }

                // Then marks the current tab with a dark background and light blue title text,
                // found through the current tab view's android.R.id.title.
                tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
                        .setBackgroundColor(Color.parseColor("#0B243B")); // selected

                TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);

                tv.setTextColor(Color.parseColor("#00BFFF"));

            }
        });
        // ADDING TABS TO TABHOST
        tabHost.addTab(photospec);
        tabHost.addTab(songspec);
        tabHost.addTab(photospec1);


    }

    private View getSupportActionBar() {
        return null;
    }

    // ACTION BAR
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // VIEW ITEM TO CALL ACTIVITY
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Most items open another screen and close this one; hom opens MainActivity_agent and
        // keeps this activity in the back stack.
        switch (item.getItemId()) {
            case R.id.see:
                book();
                return true;
            case R.id.log2asdf:
                Erp();
                return true;
            case R.id.profile:
                log2();
                return true;
            case R.id.term:
                Terms_cond();
                return true;
            case R.id.log:
                log();
                // log() ends in System.exit, so this return is not reached in practice.
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.hom:
                MainActivity1();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // VIEW ACTIVITY TO DIRECT CLICK
    private void MainActivity1() {
        Intent j = new Intent(this, MainActivity_agent.class);
        startActivity(j);
    }

    private void book() {
        Intent s = new Intent(this, Package_lis_agent.class);
        startActivity(s);
        finish();
    }

    private void Erp() {
        Intent s = new Intent(this, Erp_agent2.class);
        startActivity(s);
        finish();
    }

    private void log2() {
        Intent mnh = new Intent(this, MyCalendarActivity_agent.class);
        startActivity(mnh);
        finish();
    }

    private void Terms_cond() {
        Intent mm = new Intent(this, Terms_cond.class);
        startActivity(mm);
        finish();
    }

    // LOGOUT
    private void log() {
        // Clears every key in the REAL preferences, including SESSION_UID and SESSION_TYPE, which
        // the tab activities also read.
        SharedPreferences.Editor editor = sPref.edit();
        editor.clear();
        editor.commit();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP removes the activities above LoginActivity if it is already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        // Ends the whole process after the login screen is requested.
        System.exit( 0 );
    }

    /**
     * The class's own callback stays empty, because the anonymous listener set in onCreate is the
     * one registered with the TabHost.
     */
    @Override
    public void onTabChanged(String arg0) {

    }
    @Override
    public void onBackPressed() {
        // Back leads to the package list, clearing activities above it if it is already in the
        // task, not to whichever screen opened this one.
        Intent i = new Intent(this, Package_lis_agent.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();

    }
}
