/*
 * Robolectric tests of the Bookings tab host for the admin and for an employee whose session
 * status allows it: each tab's activity is built from its spec's Intent, its list or grid is read
 * into one string, and back from a tab child must return the host to its first tab. An employee
 * with status "0" is refused before any tab host opens.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import studio.standin.StandIn;

/** The Bookings tabs (packages, other services, organizer items) for the admin and a permitted employee. */
public class BookingsTabsTest extends StandInTest {

	/** Starts the tab's activity with its Intent, inside host (its getParent()). */
	private static <T extends Activity> T tab(TabActivity host, String tag, Class<T> cls) {
		Intent i = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		T child = Robolectric.buildActivity(cls, i).setup().get();
		// setParent makes the child's getParent() return host, which its back handling uses to
		// reach the tabs.
		shadowOf(child).setParent(host);
		return child;
	}

	/** Back in a tab child switches its host to the first tab (the recolouring listener needs real tab views). */
	private static void backGoesToFirstTab(TabActivity host, Activity child) {
		// With the listener cleared, setCurrentTab changes only the tab index.
		host.getTabHost().setOnTabChangedListener(null);
		// Starting on tab 2 makes a return to tab 0 show that back moved it.
		host.getTabHost().setCurrentTab(2);
		child.onBackPressed();
		assertEquals(0, host.getTabHost().getCurrentTab());
	}

	/** The texts of view id in every row of the screen's list or grid, once loaded. */
	private static String rows(Activity a, int listId, int id) {
		AbsListView l = a.findViewById(listId);
		waitFor(() -> l.getAdapter() != null);
		String[] t = new String[l.getAdapter().getCount()];
		for (int p = 0; p < t.length; p++) {
			t[p] = ((TextView) l.getAdapter().getView(p, null, l).findViewById(id)).getText().toString();
		}
		// A screen with no rows gives an empty string.
		return String.join(", ", t);
	}

	@Test
	public void adminBookingsTabsListPackagesServicesAndOrganizerItems() {
		// The session's last value is "1", the status the employee test below needs for access.
		session("admin@studio.example", "admin", "9000000001", "1");
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home's Studio tab Intent builds Erp, whose erp4 opens Bookings.
		Intent studioTab = shadowOf(shadowOf(home.getTabHost()).getSpecByTag("Studio")).getContentAsIntent();
		Erp studio = Robolectric.buildActivity(Erp.class, studioTab).setup().get();
		studio.findViewById(R.id.erp4).performClick();
		Intent open = shadowOf(studio).getNextStartedActivity();
		assertEquals(Bookings.class.getName(), open.getComponent().getClassName());
		Bookings bookings = Robolectric.buildActivity(Bookings.class, open).setup().get();

		assertEquals("Silver, Gold, Platinum", rows(tab(bookings, "Packages", Package_lis.class), R.id.gridview3, R.id.name));
		Extraservices_admin extras = tab(bookings, "Other.Serv", Extraservices_admin.class);
		assertEquals("Photo album, Drone shoot, Candid video", rows(extras, android.R.id.list, R.id.name));
		Eventorganizer org = tab(bookings, "Organizer", Eventorganizer.class);
		assertEquals("Flower garland, Brass lamp", rows(org, android.R.id.list, R.id.name));
		// The picture paths checked come from two different prefixes, /studio_app and /app.
		waitFor(() -> StandIn.served.containsAll(Arrays.asList("/studio_app/studio/upload2/flowers.png",
				"/app/studio/upload2/drone.png")));
		backGoesToFirstTab(bookings, extras);
		backGoesToFirstTab(bookings, org);
	}

	@Test
	public void employeeBookingsNeedStatusOneAndHostTheEmployeeTabs() {
		// An employee session with status "0" is refused at erp4.
		session("emp2@studio.example", "employee", "9000000004", "0");
		Erp_emp refused = Robolectric.buildActivity(Erp_emp.class).setup().get();
		refused.findViewById(R.id.erp4).performClick();
		// A toast and no started activity both show that the refusal kept the Bookings screen from
		// opening.
		assertEquals("Acess Denied", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(refused).getNextStartedActivity());

		session("emp@studio.example", "employee", "9000000003", "1");
		Erp_emp studio = Robolectric.buildActivity(Erp_emp.class).setup().get();
		studio.findViewById(R.id.erp4).performClick();
		Intent open = shadowOf(studio).getNextStartedActivity();
		assertEquals(Bookings_emp.class.getName(), open.getComponent().getClassName());
		Bookings_emp bookings = Robolectric.buildActivity(Bookings_emp.class, open).setup().get();
		assertEquals("Silver, Gold, Platinum", rows(tab(bookings, "Packages", Package_lis_emp.class), R.id.gridview3, R.id.name));
		Extraservices_emp extras = tab(bookings, "Other.Serv", Extraservices_emp.class);
		assertEquals("Photo album, Drone shoot, Candid video", rows(extras, android.R.id.list, R.id.name));
		backGoesToFirstTab(bookings, extras);
		// The employee's organizer tab must go back to the first tab as well.
		backGoesToFirstTab(bookings, tab(bookings, "Organizer", Eventorganizer_emp.class));
	}
}
