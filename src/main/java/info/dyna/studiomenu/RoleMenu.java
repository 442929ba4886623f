/*
 * The role menus (main_admin, main, main3) as the other screens handle them: Home starts the
 * role's home over the screen; Bookings, Studio, Calendar and Terms replace the screen; Logout
 * clears the session, opens LoginActivity and ends the process.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

final class RoleMenu {
	private RoleMenu() {
	}

	/** pages are the targets of hom, see, log2asdf and profile; false for any other item. */
	static boolean select(Activity a, int item, Class<?>[] pages) {
		switch (item) {
		case R.id.hom:
			a.startActivity(new Intent(a, pages[0]));
			return true;
		case R.id.see:
			open(a, pages[1]);
			return true;
		case R.id.log2asdf:
			open(a, pages[2]);
			return true;
		case R.id.profile:
			open(a, pages[3]);
			return true;
		case R.id.term:
			open(a, Terms_cond.class);
			return true;
		case R.id.log:
			log(a);
			return true;
		default:
			return false;
		}
	}

	private static void open(Activity a, Class<?> page) {
		a.startActivity(new Intent(a, page));
		a.finish();
	}

	static void log(Activity a) {
		a.getSharedPreferences("REAL", Context.MODE_PRIVATE).edit().clear().commit();
		Intent log = new Intent(a, LoginActivity.class);
		log.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		a.startActivity(log);
		a.finish();
		System.exit(0);
	}
}
