/*
 * Tabbed screen with Income, Expense and Me tabs, each hosting its own activity: Admin_daily_stat,
 * Admin_daily_stat2 and MainActivity1_user. A tab-change listener repaints every tab white with
 * black titles, then colors the current tab dark with a light blue title. The options menu opens
 * user screens, and the logout item clears the "REAL" preferences and ends the process.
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

public class Admin_stat_tab extends TabActivity implements
        TabHost.OnTabChangeListener {
    TabHost tabHost;
    TabHost tabHost1;
    SharedPreferences sPref;

    TextView tabTitleView;
    String session_type,session_email,session_ph;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three session values are read here, and nothing else in this class reads them.
        sPref = getSharedPreferences("REAL", MODE_PRIVATE);

        session_type = sPref.getString("SESSION_TYPE", "");
        session_email = sPref.getString("SESSION_UID", "");
        session_ph = sPref.getString("SESSION_PH", "");





        setContentView(R.layout.main_activity);



        // Both fields hold the same TabHost returned by getTabHost.
        this.tabHost = getTabHost();
        this.tabHost1 = getTabHost();


        // Tab for income
        TabHost.TabSpec photospec = tabHost.newTabSpec("Income");
        photospec.setIndicator("Income");
        Intent photosIntent = new Intent(this,Admin_daily_stat.class);
        photospec.setContent(photosIntent);

        // Tab for expense
        TabHost.TabSpec songspec = tabHost.newTabSpec("Expense");
        songspec.setIndicator("Expense");
        Intent songsIntent = new Intent(this,Admin_daily_stat2.class);
        songspec.setContent(songsIntent);

        // Tab for the user's own screen
        TabHost.TabSpec photospec1 = tabHost.newTabSpec("Me");
        photospec1.setIndicator("Me");
        Intent photosIntent1 = new Intent(this,MainActivity1_user.class);
        photospec1.setContent(photosIntent1);



        // The reset loop must run before the current tab is recolored, or the tab that was
        // selected before would keep its highlight.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                    tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff")); // unselected

                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
                    tv.setTextColor(Color.parseColor("#000000"));
                }

                tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#0B243B")); // selected
                TextView tv1= (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title); //for Selected Tab
                tv1.setTextColor(Color.parseColor("#00BFFF"));
            }
        });



        // The order of these calls sets the tab indices: 0 is Income, 1 is Expense and 2 is Me.
        tabHost.addTab(photospec);
        tabHost.addTab(songspec);
        tabHost.addTab(photospec1);

    }



    /**
     * An index picks a tab in the order it was added, so switchTabBar(1) shows Expense.
     */
    public void switchTabBar(int tab){
        this.tabHost.setCurrentTab(tab);
    }


    /**
     * This method does nothing; the anonymous listener set in onCreate is the one registered with
     * the TabHost.
     */
    @Override
    public void onTabChanged(String tabId) { }

    private View getSupportActionBar() {
        return null;
    }




    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Inflated from R.menu.main, the menu handles the same ids as the admin list screen but sends
     * them to user screens.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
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
                return super.onOptionsItemSelected(item);
        }
        return true;
    }







    /**
     * No flags are set and this activity is not finished, so a new Admin_stat_tab is stacked on
     * top of the current one.
     */
    private void MainActivity1() {



        Intent j = new Intent(Admin_stat_tab.this,Admin_stat_tab.class);
        startActivity(j);

    }
    private void book() {


        Intent s = new Intent(Admin_stat_tab.this,Package_lis_user.class);
        startActivity(s);

    }
    private void Erp() {


        Intent s = new Intent(Admin_stat_tab.this,Erp_user2.class);
        startActivity(s);

    }
    /**
     * Like book and Erp, this leaves the tab screen on the back stack, while Terms_cond finishes
     * it.
     */
    private void log2() {


        Intent mnh = new Intent(Admin_stat_tab.this,MyCalendarActivity_user.class);
        startActivity(mnh);
    }
    private void Terms_cond() {


        Intent mm = new Intent(Admin_stat_tab.this,Terms_cond.class);
        startActivity(mm);
        finish();
    }







    /**
     * The synchronous commit clears every preference key before LoginActivity starts;
     * System.exit(0) then ends the process.
     */
    private void log() {
        SharedPreferences.Editor ed = sPref.edit();
        ed.clear();
        ed.commit();

        Intent intent = new Intent(Admin_stat_tab.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);

    }



}
