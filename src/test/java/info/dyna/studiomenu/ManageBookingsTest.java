/*
 * Covers the staff side of bookings: the admin's Album tab lists every booking in a grid, a
 * booking's detail screen opens its package items, extras and functions, and accept or reject
 * actions answer it. The tabs are read from one home instance, but each call builds a new tab
 * activity that reloads data, so changes show on re-reading. decemberDay steps a calendar screen
 * to December 2026 and lists one day's event titles to check whose calendar an accepted booking
 * lands in. An employee with stat 0 is refused, while one with stat 1 manages bookings like the
 * admin.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Staff see every booking and its details, accept (into the acceptor's calendar), reject and delete. */
public class ManageBookingsTest extends StandInTest {

	/**
	 * Reads the started Intent without waiting, so it only follows synchronous starts.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/**
	 * Builds the tab's activity from the given home's tab spec, as a new instance each call.
	 */
	private static <T extends Activity> T tab(TabActivity home, String tag, Class<T> cls) {
		Intent i = shadowOf(shadowOf(home.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View row(AdapterView<?> list, int pos) {
		return list.getAdapter().getView(pos, null, list);
	}

	private static String rowText(AdapterView<?> list, int pos, int id) {
		return ((TextView) row(list, pos).findViewById(id)).getText().toString();
	}

	private static GridView grid(Activity a) {
		// gridview5 is the bookings grid; its adapter is set once the bookings have loaded.
		GridView g = a.findViewById(R.id.gridview5);
		waitFor(() -> g.getAdapter() != null);
		return g;
	}

	private static ListView list(Activity a) {
		// The standard list id used by list-based screens.
		ListView l = a.findViewById(android.R.id.list);
		waitFor(() -> l.getAdapter() != null);
		return l;
	}

	/** Opens booking pos of the list and waits for its details. */
	private static <T extends Activity> T open(Activity bookings, int pos, Class<T> cls) {
		GridView g = grid(bookings);
		g.performItemClick(row(g, pos), pos, pos);
		T detail = next(bookings, cls);
		waitFor(() -> text(detail, R.id.name1).length() > 0);
		return detail;
	}

	/** Clicks an accept/reject action and answers Yes; waits for the request to be answered. */
	private static void answerYes(Activity detail, int action, String toast) {
		detail.findViewById(action).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for the confirming toast, then for the progress dialog to close, so the change is
		// stored before screens are re-read.
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
	}

	/** The titles of the events of day d in December 2026 of a calendar screen. */
	private static String decemberDay(MyCalendarActivity cal, int d) {
		// shown is set once the calendar has displayed a month.
		waitFor(() -> cal.shown != null);
		while (!text(cal, R.id.currentMonth).equals("December 2026")) {
			// Months are compared as year*12+month with a zero-based MONTH: from March 2027,
			// 2027*12+2 = 24326 is greater than 2026*12+11 = 24323, so the loop goes back.
			boolean back = cal.month.get(Calendar.YEAR) * 12 + cal.month.get(Calendar.MONTH) > 2026 * 12 + Calendar.DECEMBER;
			cal.findViewById(back ? R.id.prevMonth : R.id.nextMonth).performClick();
		}
		// The header can change before the month's data loads, so the test also waits for shown to
		// reach December 2026.
		waitFor(() -> cal.shown.get(Calendar.MONTH) == Calendar.DECEMBER && cal.shown.get(Calendar.YEAR) == 2026);
		// showDay fills cal.list with the events of that day.
		cal.showDay(d);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < cal.list.getAdapter().getCount(); i++) {
			b.append(((HashMap<?, ?>) cal.list.getAdapter().getItem(i)).get("tiss")).append(' ');
		}
		// Titles from the "tiss" key are joined by spaces; with no events the result is an empty
		// string.
		return b.toString().trim();
	}

	@Test
	public void adminSeesEveryBookingAndAcceptsOneIntoTheAdminsCalendar() {
		session("admin@studio.example", "admin", "9000000001", "1");
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		adminmain_packageview all = tab(home, "Album", adminmain_packageview.class);
		GridView g = grid(all);
		// Three bookings in all; row 2 is already accepted.
		assertEquals(3, g.getCount());
		assertEquals("Priya Nair", rowText(g, 1, R.id.name));
		assertEquals("Round North", rowText(g, 1, R.id.evplace));
		assertEquals("5-00 PM", rowText(g, 1, R.id.evtime));
		assertEquals("Accepted", rowText(g, 2, R.id.accp));
		// An accepted booking hides the sspid view of its row.
		assertEquals(View.INVISIBLE, row(g, 2).findViewById(R.id.sspid).getVisibility());

		adminview_packages detail = open(all, 0, adminview_packages.class);
		assertEquals("Uma User", text(detail, R.id.name1));
		assertEquals("09-30 AM", text(detail, R.id.eventtim1));
		// hom, extras and fun each start a screen from the detail, so one detail instance serves
		// all three.
		detail.findViewById(R.id.hom1).performClick();
		adminview1_packages pack = next(detail, adminview1_packages.class);
		assertEquals("Album", rowText(list(pack), 1, R.id.item));
		waitFor(() -> !text(pack, R.id.pack_name).isEmpty()); // a second task fills the header
		assertEquals("Gold", text(pack, R.id.pack_name));
		detail.findViewById(R.id.extras).performClick();
		assertEquals("Drone shoot", rowText(list(next(detail, adminview2ex_packages.class)), 1, R.id.name));
		detail.findViewById(R.id.fun).performClick();
		assertEquals("Mehendi", rowText(list(next(detail, adminview_fundet_packages.class)), 0, R.id.fname));

		// Accepting order 1 marks its row Accepted and puts its event on December 12 of the
		// admin's calendar.
		answerYes(detail, R.id.acce, "Accepted Order no: 1");
		GridView after = grid(tab(home, "Album", adminmain_packageview.class));
		assertEquals("Accepted", rowText(after, 0, R.id.accp));
		assertEquals(View.INVISIBLE, row(after, 0).findViewById(R.id.sspid).getVisibility());
		assertEquals("Wedding", decemberDay(tab(home, "Note", MyCalendarActivity_admin.class), 12));
	}

	@Test
	public void adminRejectsABookingAndDeletesOne() {
		session("admin@studio.example", "admin", "9000000001", "1");
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		adminmain_packageview all = tab(home, "Album", adminmain_packageview.class);
		// Rejecting order 2 marks it Rejected and adds nothing to December 20 of the admin's
		// calendar.
		answerYes(open(all, 1, adminview_packages.class), R.id.reje, "Rejected Order no: 2");
		adminmain_packageview again = tab(home, "Album", adminmain_packageview.class);
		GridView g = grid(again);
		assertEquals("Rejected", rowText(g, 1, R.id.accp));
		assertEquals("", decemberDay(tab(home, "Note", MyCalendarActivity_admin.class), 20));

		assertTrue(g.getOnItemLongClickListener().onItemLongClick(g, row(g, 1), 1, 1)); // consumed: no detail opens too
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Deleting finishes the grid screen, which then starts itself again.
		waitFor(again::isFinishing);
		GridView left = grid(next(again, adminmain_packageview.class));
		// Two bookings remain, and row 1 now holds what was the third booking.
		assertEquals(2, left.getCount());
		assertEquals("Vik User2", rowText(left, 1, R.id.name));
	}

	@Test
	public void onlyAnEmployeeWithStatusOneManagesBookingsAndAcceptsIntoOwnCalendar() {
		// An employee with stat 0 is refused at erp5, and no screen is started.
		session("emp2@studio.example", "employee", "9000000004", "0");
		Erp_emp refused = Robolectric.buildActivity(Erp_emp.class).setup().get();
		refused.findViewById(R.id.erp5).performClick();
		assertEquals("Acess Denied", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(refused).getNextStartedActivity());

		// An employee with stat 1 reaches the same booking grid through the Studio tab.
		session("emp@studio.example", "employee", "9000000003", "1");
		MainActivity_employee home = Robolectric.buildActivity(MainActivity_employee.class).setup().get();
		Erp_emp studio = tab(home, "Studio", Erp_emp.class);
		studio.findViewById(R.id.erp5).performClick();
		adminmain_packageview_emp all = next(studio, adminmain_packageview_emp.class);
		assertEquals(3, grid(all).getCount());
		adminview_packages_emp detail = open(all, 1, adminview_packages_emp.class);
		assertEquals("Priya Nair", text(detail, R.id.name1));
		answerYes(detail, R.id.acce, "Accepted Order no: 2");
		assertEquals("Accepted", rowText(grid(Robolectric.buildActivity(adminmain_packageview_emp.class).setup().get()), 1, R.id.accp));
		// The accepted booking appears on December 20 of the employee's own calendar tab.
		assertEquals("Birthday", decemberDay(tab(home, "Note", MyCalendarActivity2_emp.class), 20));
	}
}
