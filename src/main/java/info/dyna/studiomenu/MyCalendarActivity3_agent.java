/*
 * The calendar that a booking's screens (Agentview_packages, Agentview1_packages,
 * Agentview2ex_packages) open with their calendar button, carrying MID (the booking id) and MIDAS,
 * MIDAS1-MIDAS10 (the package and its extras). Back returns to the booking, Agentview_packages
 * with MID as its IDAS, and hands the whole set back.
 */
package info.dyna.studiomenu;

import android.content.Intent;

public class MyCalendarActivity3_agent extends MyCalendarActivity_agent {
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, Agentview_packages.class);
		intent.putExtras(getIntent());
		intent.putExtra("IDAS", getIntent().getStringExtra("MID"));
		startActivity(intent);
		finish();
	}
}
