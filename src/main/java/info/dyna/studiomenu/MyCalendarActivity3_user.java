/*
 * The calendar that a booking's screens (Userview_packages, Userview1_packages,
 * Userview2ex_packages) open with their calendar button, carrying MID (the booking id) and MIDAS,
 * MIDAS1-MIDAS10 (the package and its extras). Back returns to the booking, Userview_packages with
 * MID as its IDAS, and hands the whole set back.
 */
package info.dyna.studiomenu;

import android.content.Intent;

public class MyCalendarActivity3_user extends MyCalendarActivity_user {
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, Userview_packages.class);
		intent.putExtras(getIntent());
		intent.putExtra("IDAS", getIntent().getStringExtra("MID"));
		startActivity(intent);
		finish();
	}
}
