/*
 * Opens each role's Studio menu, either through the Studio tab of its home TabActivity or
 * directly, and checks that each numbered tile starts the expected screen and that the manifest
 * declares it. For the admin menus, the "REAL" session is wiped before each click and must be
 * written back by the tile. The employee menus are tried with SESSION_STAT "1" and "0"; with "0",
 * tiles 4 and 5 start nothing and toast "Acess Denied". The About screens are checked for their
 * text, a flipper with three children, and the picture paths StandIn recorded as served.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import studio.standin.StandIn;

/** The studio menus (every tile, the employee's SESSION_STAT rule) and About us. */
public class StudioMenuTest extends StandInTest {

	/**
	 * Tile n is TILES[n - 1], so tile numbers count from 1 across the twelve ids.
	 */
	private static final int[] TILES = { R.id.erp1, R.id.erp2, R.id.erp3, R.id.erp4, R.id.erp5, R.id.erp6,
			R.id.erp7, R.id.erp8, R.id.erp9, R.id.erp10, R.id.erp11, R.id.erp12 };

	/**
	 * Admin targets for tiles 1 to 11 in order; checkTiles clicks only as many tiles as there are
	 * targets, so tile 12 is not clicked.
	 */
	private static final Class<?>[] ADMIN_TILES = { About_admin.class, Features.class, grid.class, Bookings.class,
			adminmain_packageview.class, invitation.class, Agent_directory.class, Eventform_admin.class,
			Admin_erp_lab.class, Updateprofile_admin.class, Group_admin.class };

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("REAL", Context.MODE_PRIVATE);
	}

	/** Fails unless the manifest declares the started screen, as a device needs. */
	private static Intent declared(Intent i) {
		// resolveActivity gives null for a component the manifest does not declare, and the class
		// name becomes the failure message.
		assertNotNull(i.getComponent().getClassName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0));
		return i;
	}

	private static <T extends Activity> T studioTab(Class<? extends TabActivity> home, Class<T> cls) {
		// Builds the home, takes the intent held by its Studio tab, checks that it is declared and
		// is cls, and then launches it.
		TabActivity h = Robolectric.buildActivity(home).setup().get();
		Intent i = declared(shadowOf(shadowOf(h.getTabHost()).getSpecByTag("Studio")).getContentAsIntent());
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static <T extends Activity> T tile(Activity menu, int n, Class<T> cls) {
		menu.findViewById(TILES[n - 1]).performClick();
		Intent i = declared(shadowOf(menu).getNextStartedActivity());
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** Clicks tile i+1 for each target with the session wiped first: the tile writes it back. */
	private static void checkTiles(Activity menu, Class<?>... targets) {
		// Clearing the preferences before each click means the asserted UID and type must come
		// from that click itself. Only admin values pass, so this helper suits the admin menus.
		// For the lab menu, four targets mean tiles 1 to 4.
		for (int i = 0; i < targets.length; i++) {
			prefs().edit().clear().commit();
			menu.findViewById(TILES[i]).performClick();
			assertEquals("tile " + (i + 1), targets[i].getName(),
					declared(shadowOf(menu).getNextStartedActivity()).getComponent().getClassName());
			assertEquals("admin@studio.example", prefs().getString("SESSION_UID", null));
			assertEquals("admin", prefs().getString("SESSION_TYPE", null));
		}
	}

	private static void showsAbout(Activity about, String text, String path, String... pics) {
		TextView t = about.findViewById(R.id.textView1);
		waitFor(() -> t.getText().length() > 0);
		assertEquals(text, t.getText().toString());
		// The flipper must hold exactly three children, whatever the number of picture names
		// passed in.
		assertEquals(3, ((ViewFlipper) about.findViewById(R.id.flipper1)).getChildCount());
		// Each expected path is path plus a file name, such as "/app/studio/upload/studio1.png".
		// The test waits because the pictures are requested after the screen opens.
		waitFor(() -> Arrays.stream(pics).allMatch(p -> StandIn.served.contains(path + p)));
	}

	@Test
	public void adminStudioTilesOpenTheirScreensWithTheSession() {
		session("admin@studio.example", "admin", "9000000001", "1");
		Erp erp = studioTab(MainActivity.class, Erp.class);
		checkTiles(erp, ADMIN_TILES);

		// The log2asdf menu item must start Erpadmin2. The session is then written again so that
		// all four keys are set before that menu is built.
		shadowOf(erp).clickMenuItem(R.id.log2asdf);
		Intent i = shadowOf(erp).getNextStartedActivity();
		assertEquals(Erpadmin2.class.getName(), i.getComponent().getClassName());
		session("admin@studio.example", "admin", "9000000001", "1");
		checkTiles(Robolectric.buildActivity(Erpadmin2.class, i).setup().get(), ADMIN_TILES);

		session("admin@studio.example", "admin", "9000000001", "1");
		// Tile 9 of the admin menu opens Admin_erp_lab, whose own tiles use the same TILES ids.
		Admin_erp_lab lab = tile(erp, 9, Admin_erp_lab.class);
		checkTiles(lab, Admin_new_jobs_list.class, Admin_processing_jobs_list.class, Admin_comp_jobs_list.class,
				Admin_daily_stat.class);
	}

	@Test
	public void employeeBookingTilesOpenOnlyWithStatusOne() {
		// Both employee menus get the same checks.
		for (Class<? extends Activity> cls : Arrays.asList(Erp_emp.class, Erp_emp2.class)) {
			session("emp@studio.example", "employee", "9000000003", "1");
			Activity menu = Robolectric.buildActivity(cls).setup().get();
			tile(menu, 2, Features_ademp.class);
			tile(menu, 4, Bookings_emp.class);
			tile(menu, 5, adminmain_packageview_emp.class);

			// A second employee with SESSION_STAT "0" is refused on tiles 4 and 5, while tile 6
			// still opens invitation_emp.
			session("emp2@studio.example", "employee", "9000000004", "0");
			menu = Robolectric.buildActivity(cls).setup().get();
			for (int n : new int[] { 4, 5 }) {
				// Resets the toasts so the latest toast text comes from this click.
				ShadowToast.reset();
				menu.findViewById(TILES[n - 1]).performClick();
				assertNull(cls.getSimpleName() + " tile " + n, shadowOf(menu).getNextStartedActivity());
				assertEquals("Acess Denied", ShadowToast.getTextOfLatestToast());
			}
			tile(menu, 6, invitation_emp.class);
		}
	}

	@Test
	public void aboutUsShowsTheStudiosTextAndPictures() {
		session("admin@studio.example", "admin", "9000000001", "1");
		// Tile 1 of the admin Studio menu opens the studio's About screen.
		About_admin about = tile(studioTab(MainActivity.class, Erp.class), 1, About_admin.class);
		showsAbout(about, "Dyna Studio has covered weddings and family events since 1998.", "/app/studio/upload/",
				"studio1.png", "studio2.png", "studio3.png");
	}

	@Test
	public void agentsStudioMenuShowsTheStudiosAboutAndTheAgentsOwn() {
		session("agent@studio.example", "agent", "9000000002", "");
		Erp_agent erp = studioTab(MainActivity_agent.class, Erp_agent.class);
		tile(erp, 2, Features2.class);
		// Tile 10 is the agent's own About, with pictures under "/api/studio/upload/"; tile 1
		// shows the studio's, with pictures under "/app/studio/upload/".
		showsAbout(tile(erp, 10, About_agent.class), "Arun books studio packages for weddings across Thrissur.",
				"/api/studio/upload/", "agent1.png", "agent2.png", "agent3.png");
		showsAbout(tile(erp, 1, About_admin_agent.class),
				"Dyna Studio has covered weddings and family events since 1998.", "/app/studio/upload/",
				"studio1.png", "studio2.png", "studio3.png");
	}
}
