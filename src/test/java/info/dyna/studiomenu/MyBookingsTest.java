/*
 * Drives the booking screens for a user and an agent through Robolectric, against the StandIn
 * backend that StandInTest resets before each test. It checks that the grid of the session's own
 * bookings, a booking's details, and its package, extras and functions screens show the seeded
 * values, and that a long press answered YES removes a booking. The helpers chain the screens:
 * next reads the intent the current activity started and builds the target from it, so each step's
 * extras carry forward, and list and grid idle the main looper until the background load has set
 * an adapter. After a delete the list screen finishes and starts a new copy of itself, so the test
 * takes the fresh instance from that started intent.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My bookings, their details, package, extras and functions; a long press deletes one. */
public class MyBookingsTest extends StandInTest {

	/**
	 * Robolectric's getNextStartedActivity removes the intent it returns, so a later call sees
	 * only activities started afterwards. The target is built and set up with that same intent,
	 * which keeps the booking extras the source put in it.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Asks the adapter for a new row view at pos instead of reading an on-screen child, so it
	 * works on a list that was never laid out. id must name a TextView in the row layout.
	 */
	private static String rowText(AdapterView<?> list, int pos, int id) {
		View v = list.getAdapter().getView(pos, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Waits only for an adapter to be present, so an adapter with no rows also passes; callers
	 * check the count themselves.
	 */
	private static ListView list(Activity a) {
		ListView l = a.findViewById(android.R.id.list);
		waitFor(() -> l.getAdapter() != null);
		return l;
	}

	private static GridView grid(Activity a) {
		GridView g = a.findViewById(R.id.gridview5);
		waitFor(() -> g.getAdapter() != null);
		return g;
	}

	/** Long-presses row pos and answers YES. */
	private static void delete(GridView g, int pos) {
		// Calls the long-click listener directly, with a newly built row and an id equal to pos.
		// It then clicks the positive button of the newest alert dialog, so it relies on the long
		// press having just opened that dialog.
		View row = g.getAdapter().getView(pos, null, g);
		g.getOnItemLongClickListener().onItemLongClick(g, row, pos, pos);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void userSeesOwnBookingWithPackageExtrasAndFunctions() {
		session("user@studio.example", "user", "9000000005", "");
		MainActivity_user home = Robolectric.buildActivity(MainActivity_user.class).setup().get();
		// The Studio tab's activity is built by hand from the content intent held in the tab spec,
		// and the menu is then driven like any other screen.
		Intent tab = shadowOf(shadowOf(home.getTabHost()).getSpecByTag("Studio")).getContentAsIntent();
		Erp_user studio = Robolectric.buildActivity(Erp_user.class, tab).setup().get();
		studio.findViewById(R.id.erp5).performClick();
		Usermain_packageview mine = next(studio, Usermain_packageview.class);
		GridView grid = grid(mine);
		// Exactly one booking is expected for this session's user; the row fields are read from
		// cell 0 of that grid.
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("Uma User", rowText(grid, 0, R.id.name));
		assertEquals("Wedding", rowText(grid, 0, R.id.eventname));
		assertEquals("12-12-2026", rowText(grid, 0, R.id.evdate));
		assertEquals("09-30 AM", rowText(grid, 0, R.id.evtime));

		// Position and id 0 reach the grid's item-click listener, which must start
		// Userview_packages for the tapped booking.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Userview_packages detail = next(mine, Userview_packages.class);
		// The detail fields fill in from a background load, so the test waits for the name before
		// reading the other three fields.
		waitFor(() -> text(detail, R.id.name1).equals("Uma User"));
		assertEquals("Wedding", text(detail, R.id.eventtype1));
		assertEquals("Pending", text(detail, R.id.bookedstat1));
		assertEquals("Ravipuram", text(detail, R.id.eveplace1));

		detail.findViewById(R.id.hom1).performClick();
		Userview1_packages pack = next(detail, Userview1_packages.class);
		ListView items = list(pack);
		waitFor(() -> !text(pack, R.id.pack_name).isEmpty()); // a second task fills the header
		assertEquals("Gold", text(pack, R.id.pack_name));
		// Three package items are expected, and row 2 is the last of them, whose qty view holds
		// the item text.
		assertEquals(3, items.getCount());
		assertEquals("Highlights film", rowText(items, 2, R.id.qty));

		// detail is used again after the package screen opened: next only reads the newest intent
		// detail started, so each button is checked on its own.
		detail.findViewById(R.id.extras).performClick();
		Userview2ex_packages extras = next(detail, Userview2ex_packages.class);
		ListView ex = list(extras);
		assertEquals(2, ex.getCount());
		assertEquals("Drone shoot", rowText(ex, 1, R.id.name));

		detail.findViewById(R.id.prig).performClick();
		Userview_fundet_packages fun = next(detail, Userview_fundet_packages.class);
		ListView fn = list(fun);
		assertEquals(2, fn.getCount());
		assertEquals("Muhurtham", rowText(fn, 1, R.id.fname));
		assertEquals("12-12-2026", rowText(fn, 1, R.id.fdat));
		assertEquals("09-30 AM", rowText(fn, 1, R.id.fstart));
		assertEquals("11-00 AM", rowText(fn, 1, R.id.fend));

		// The delete goes through the grid of the first list screen. That screen then finishes and
		// starts a new Usermain_packageview, whose grid must be empty.
		delete(grid, 0);
		waitFor(() -> mine.isFinishing());
		Usermain_packageview fresh = next(mine, Usermain_packageview.class);
		assertEquals(0, grid(fresh).getCount());
		shadowOf(fresh).clickMenuItem(android.R.id.home); // the action bar's up arrow leaves the list
		assertTrue(fresh.isFinishing());
	}

	@Test
	public void screensHandOnTheBookingAndDeletingAGoneBookingIsRefused() {
		session("user@studio.example", "user", "9000000005", "");
		// Opens the details directly with the IDAS and MMIDAS extras, which the following chain of
		// screens must hand on.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Userview_packages.class)
				.putExtra("IDAS", "1").putExtra("MMIDAS", "5001");
		Userview_packages detail = Robolectric.buildActivity(Userview_packages.class, open).setup().get();
		waitFor(() -> text(detail, R.id.name1).equals("Uma User"));
		// package -> its extras -> back to the details -> functions: the booking and form id travel along
		detail.findViewById(R.id.hom1).performClick();
		Userview1_packages pack = next(detail, Userview1_packages.class);
		// The extras button here is the package screen's own, so Userview1_packages must pass the
		// extras on itself.
		pack.findViewById(R.id.extras).performClick();
		Userview2ex_packages extras = next(pack, Userview2ex_packages.class);
		assertEquals("Photo album", rowText(list(extras), 0, R.id.name));
		// The even button on the extras screen leads back to Userview_packages; the name loading
		// again shows the booking came back through two hops.
		extras.findViewById(R.id.even).performClick();
		Userview_packages again = next(extras, Userview_packages.class);
		waitFor(() -> text(again, R.id.name1).equals("Uma User"));
		again.findViewById(R.id.prig).performClick();
		assertEquals("Mehendi", rowText(list(next(again, Userview_fundet_packages.class)), 0, R.id.fname));

		// two lists open; the booking is deleted from one, the other's delete is refused
		Usermain_packageview first = Robolectric.buildActivity(Usermain_packageview.class).setup().get();
		// Both list screens load the single booking before either deletes it, so stale still shows
		// a row the backend no longer has.
		Usermain_packageview stale = Robolectric.buildActivity(Usermain_packageview.class).setup().get();
		delete(grid(first), 0);
		waitFor(() -> first.isFinishing());
		// Deleting the removed booking from stale must produce the "Fail 2 Uploaded" toast, and
		// stale still finishes afterwards.
		delete(grid(stale), 0);
		waitFor(() -> "Fail 2 Uploaded".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(stale.isFinishing());
	}

	@Test
	public void agentSeesOnlyOwnBookingsAndDeletesOne() {
		session("agent@studio.example", "agent", "9000000002", "");
		MainActivity_agent home = Robolectric.buildActivity(MainActivity_agent.class).setup().get();
		Intent tab = shadowOf(shadowOf(home.getTabHost()).getSpecByTag("Studio")).getContentAsIntent();
		Erp_agent studio = Robolectric.buildActivity(Erp_agent.class, tab).setup().get();
		studio.findViewById(R.id.erp5).performClick();
		Agentmain_packageview mine = next(studio, Agentmain_packageview.class);
		GridView grid = grid(mine);
		// GridView.getCount reports the adapter's count, so this is the same check as for the
		// user, done through the view.
		assertEquals(1, grid.getCount());
		assertEquals("Priya Nair", rowText(grid, 0, R.id.name));
		assertEquals("5-00 PM", rowText(grid, 0, R.id.evtime));
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Agentview_packages detail = next(mine, Agentview_packages.class);
		waitFor(() -> text(detail, R.id.name1).equals("Priya Nair"));
		detail.findViewById(R.id.extras).performClick();
		// Each sub-screen of the agent's booking is checked only through its first row.
		assertEquals("Candid video", rowText(list(next(detail, Agentview2ex_packages.class)), 0, R.id.name));
		detail.findViewById(R.id.prig).performClick();
		assertEquals("Reception", rowText(list(next(detail, Agentview_fundet_packages.class)), 0, R.id.fname));

		delete(grid, 0);
		waitFor(() -> mine.isFinishing());
		// The restarted Agentmain_packageview must show no bookings after the only one is deleted.
		assertEquals(0, grid(next(mine, Agentmain_packageview.class)).getCount());
	}
}
