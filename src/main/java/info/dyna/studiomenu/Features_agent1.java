/*
 * Receives a "TITLE" string from the intent that launched it and passes it on, under the same key,
 * to each of its Services, Team and Equipments tab activities. The tabs are built and colored as
 * in the other tab screens, and this screen has no options menu.
 */
package info.dyna.studiomenu;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

public class Features_agent1 extends TabActivity implements
		TabHost.OnTabChangeListener {
	TabHost tabHost;
	/**
	 * Holds the "TITLE" extra; getStringExtra gives null when the launcher did not set it, and
	 * that null is forwarded to all three tabs unchanged.
	 */
	String session_email1;
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.features_tab);

		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		session_email1 = getIntent().getStringExtra("TITLE");
		tabHost = getTabHost();

		TabHost.TabSpec photospec = tabHost.newTabSpec("Services");
		photospec.setIndicator("Services");
		Intent photosIntent = new Intent(this, Services2.class);
		// Each tab intent needs its own copy of the extra, because tab activities see only the
		// intent they are started from, not the one that opened this screen.
		photosIntent.putExtra("TITLE", session_email1);
		photospec.setContent(photosIntent);

		TabHost.TabSpec songspec = tabHost.newTabSpec("Team");
		songspec.setIndicator("Team");
		Intent songsIntent = new Intent(this, Team2.class);
		songsIntent.putExtra("TITLE", session_email1);
		songspec.setContent(songsIntent);

		TabHost.TabSpec equip = tabHost.newTabSpec("Equipments");
		equip.setIndicator("Equipments");
		Intent equipmen = new Intent(this, Equipments2.class);
		equipmen.putExtra("TITLE", session_email1);
		equip.setContent(equipmen);

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String arg0) {
				// Reset then highlight: every tab goes white with black text, then only the
				// current index gets #0B4C5F and a white title.
				for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
					// unselected tab color
					tabHost.getTabWidget().getChildAt(i)
							.setBackgroundColor(Color.parseColor("#ffffff"));

					TextView tv = (TextView) tabHost.getTabWidget()
							.getChildAt(i).findViewById(android.R.id.title);
					// tab text color
					tv.setTextColor(Color.parseColor("#000000"));
				}

				// selected tab color
				tabHost.getTabWidget()
						.getChildAt(tabHost.getCurrentTab())
						.setBackgroundColor(Color.parseColor("#0B4C5F"));

				TextView tv1 = (TextView) tabHost.getCurrentTabView()
						.findViewById(android.R.id.title);
				// selected tab text color
				tv1.setTextColor(Color.parseColor("#ffffff"));
			}
		});

		tabHost.addTab(photospec);
		tabHost.addTab(songspec);
		tabHost.addTab(equip);
	}

	public void switchTabBar(int tab) {
		tabHost.setCurrentTab(tab);
	}

	@Override
	public void onTabChanged(String tabId) {
	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
