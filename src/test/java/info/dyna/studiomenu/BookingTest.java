/*
 * Robolectric tests that drive the booking flows screen by screen: package, extras, the two-part
 * booking form, event timings in three tabs, organizer picks, the calendar and the booking lists
 * for user, agent and admin. Each step follows the Intent the previous screen started (next) or a
 * tab's content Intent (tab) and builds the activity with it, so extras such as USERSS pass along
 * as they would in the app. Date and time pickers are answered through the dialogs the views open,
 * and settled waits on the screen's pDialog before results are read. Other tests check that each
 * form refuses empty or invalid fields one at a time, and that spinners do not repeat their
 * entries after a screen returns.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Book a package with extras, the booking form, event timings and organizer picks. */
public class BookingTest extends StandInTest {

	/**
	 * Asserts the started Intent's target class, then builds that activity with the same Intent so
	 * its extras carry over.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/**
	 * A tab spec under Robolectric holds only its content Intent, so the child is built from it
	 * here.
	 */
	private static <T extends Activity> T tab(TabActivity host, String tag, Class<T> cls) {
		Intent i = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * A null convertView makes the adapter inflate a new view, so the text comes from the row as
	 * bound for pos.
	 */
	private static String cell(AbsListView list, int pos, int id) {
		View v = list.getAdapter().getView(pos, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Taps the view that opens a date picker and answers it (month 1-12). */
	private static void date(Activity a, int id, int y, int m, int d) {
		a.findViewById(id).performClick();
		DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are 0-based, hence m - 1; date(a, id, 2027, 3, 14) sets month
		// index 2, March.
		dlg.updateDate(y, m - 1, d);
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the positive button posted, so the view shows the
		// chosen value before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void time(Activity a, int id, int h, int min) {
		a.findViewById(id).performClick();
		TimePickerDialog dlg = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dlg.updateTime(h, min);
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Same as date: the looper is idled so the chosen time reaches the view before the test
		// moves on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the spinner's list and picks the entry named item. */
	private static void pick(Activity a, String item) {
		Spinner sp = a.findViewById(R.id.spinner);
		// The spinner's entries come from a request, so the count is zero until it has answered.
		waitFor(() -> sp.getCount() > 0);
		for (int i = 0; i < sp.getCount(); i++) {
			// Entries must equal item as strings; the first matching position is selected.
			if (item.equals(sp.getItemAtPosition(i))) {
				sp.setSelection(i);
				return;
			}
		}
		// A missing entry fails with its name instead of leaving the spinner on another item.
		throw new AssertionError("no " + item);
	}

	/** Waits until the screen's last request (the task that owns pDialog) is answered. */
	private static void settled(Activity a) {
		// pDialog must already exist, set up by a task's onPreExecute; the dialog object is
		// captured here, so the wait follows that one dialog.
		ProgressDialog d = ReflectionHelpers.getField(a, "pDialog");
		waitFor(() -> !d.isShowing());
	}

	/** Taps the button and checks the screen refused with the toast, sending and opening nothing. */
	private static void refused(Activity a, int button, String toast) {
		a.findViewById(button).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		Dialog d = ShadowDialog.getLatestDialog();
		// getLatestDialog may give null or a picker, and both pass; only a ProgressDialog still
		// showing fails.
		assertFalse(d instanceof ProgressDialog && d.isShowing()); // every save shows one
	}

	@Test
	public void userBooksAPackageWithExtrasAndTimingsAndSeesTheBooking() {
		session("user@studio.example", "user", "9000000005", "");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Packages_user.class)
				.putExtra("TITLE", "P2").putExtra("IDAS", "2");
		Packages_user pack = Robolectric.buildActivity(Packages_user.class, open).setup().get();
		pack.findViewById(R.id.select).performClick();

		Extraservices_users extras = next(pack, Extraservices_users.class);
		AbsListView list = extras.getListView();
		waitFor(() -> list.getAdapter() != null);
		// Three extra services are offered; the tap order below leaves rows 0 and 2 ticked.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Drone shoot", cell(list, 1, R.id.name));
		// The row views are built once and reused, so each tap on row 1 toggles the same view.
		View[] rows = { list.getAdapter().getView(0, null, list), list.getAdapter().getView(1, null, list),
				list.getAdapter().getView(2, null, list) };
		list.performItemClick(rows[2], 2, 2);
		list.performItemClick(rows[1], 1, 1);
		list.performItemClick(rows[0], 0, 0);
		list.performItemClick(rows[1], 1, 1); // a second tap unticks
		extras.findViewById(R.id.select).performClick();

		User_packform form = next(extras, User_packform.class);
		// The mobile field is filled in from the session's phone after load, so the test waits for
		// it before typing.
		waitFor(() -> text(form, R.id.mobno).equals("9000000005"));
		assertEquals("user@studio.example", text(form, R.id.email));
		type(form, R.id.name, "Uma Menon");
		type(form, R.id.housno, "12");
		type(form, R.id.stnam1, "MG Road");
		type(form, R.id.stnam2, "Ravipuram");
		type(form, R.id.city, "Kochi");
		type(form, R.id.pin, "682016");
		form.findViewById(R.id.next).performClick();

		User_packform2 form2 = next(form, User_packform2.class);
		pick(form2, "Birthday");
		// 2027, 3, 14 comes back later in the bookings grid as "14-03-2027".
		date(form2, R.id.viewDaters, 2027, 3, 14);
		time(form2, R.id.viewtimers, 10, 5);
		date(form2, R.id.viewDaters1, 2027, 3, 14);
		time(form2, R.id.timers1, 18, 0);
		type(form2, R.id.hall, "Lotus Hall");
		type(form2, R.id.place, "Panampilly");
		type(form2, R.id.city, "Kochi");
		form2.findViewById(R.id.submit).performClick();
		// The toast appears only once the save request answers, so settled comes before the check.
		settled(form2);
		assertEquals("Inserted Successfully", ShadowToast.getTextOfLatestToast());

		User_eventimings timings = next(form2, User_eventimings.class);
		// Each row gives a tab tag, its activity class and the event name to pick in that tab.
		Object[][] tabs = { { "Hindu", User_eventime1.class, "Haldi" }, { "Muslim", User_eventime2.class, "Walima" },
				{ "Christian", User_eventime3.class, "Reception" } };
		Activity fn = null;
		for (Object[] t : tabs) {
			@SuppressWarnings("unchecked")
			Activity f = tab(timings, (String) t[0], (Class<? extends Activity>) t[1]);
			pick(f, (String) t[2]);
			date(f, R.id.viewDate, 2027, 3, 13);
			time(f, R.id.stime, 17, 0);
			time(f, R.id.etime, 19, 30);
			// textView2 saves the timing; once saved, the tab starts User_eventimings again, as
			// the next lines assert.
			f.findViewById(R.id.textView2).performClick();
			settled(f);
			assertEquals(User_eventimings.class.getName(),
					shadowOf(f).getNextStartedActivity().getComponent().getClassName());
			fn = f;
		}
		// textView3 on the last tab leaves the timings and opens the user's bookings.
		fn.findViewById(R.id.textView3).performClick();

		Usermain_packageview mine = next(fn, Usermain_packageview.class);
		GridView grid = mine.findViewById(R.id.gridview5);
		waitFor(() -> grid.getAdapter() != null);
		// Two bookings show, the new one at position 1, carrying the picked event and date.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Birthday", cell(grid, 1, R.id.eventname));
		assertEquals("14-03-2027", cell(grid, 1, R.id.evdate));
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Userview_packages detail = next(mine, Userview_packages.class);
		waitFor(() -> text(detail, R.id.name1).equals("Uma Menon"));
		assertEquals("Pending", text(detail, R.id.bookedstat1));
		assertEquals("Panampilly", text(detail, R.id.eveplace1));
		// Extras shows the two ticked services, row 1 being Candid video, the third one offered.
		detail.findViewById(R.id.extras).performClick();
		Userview2ex_packages ex = next(detail, Userview2ex_packages.class);
		waitFor(() -> ex.getListView().getAdapter() != null);
		assertEquals(2, ex.getListView().getAdapter().getCount());
		assertEquals("Candid video", cell(ex.getListView(), 1, R.id.name));
		// prig lists the three saved timings, one per tab in tab order, so row 1 is the Muslim
		// tab's Walima.
		detail.findViewById(R.id.prig).performClick();
		Userview_fundet_packages fun = next(detail, Userview_fundet_packages.class);
		waitFor(() -> fun.getListView().getAdapter() != null);
		assertEquals(3, fun.getListView().getAdapter().getCount());
		assertEquals("Walima", cell(fun.getListView(), 1, R.id.fname));
		// The end time entered as 19:30 comes back as "7-30 PM".
		assertEquals("7-30 PM", cell(fun.getListView(), 1, R.id.fend));

		// Switching the session to admin shows every booking; the new one is the fourth, at index
		// 3.
		session("admin@studio.example", "admin", "9000000001", "");
		adminmain_packageview all = Robolectric.buildActivity(adminmain_packageview.class).setup().get();
		GridView allGrid = all.findViewById(R.id.gridview5);
		waitFor(() -> allGrid.getAdapter() != null);
		assertEquals(4, allGrid.getAdapter().getCount());
		assertEquals("Birthday", cell(allGrid, 3, R.id.eventname));
	}

	@Test
	public void userPicksOrganizerItemsInEachTabAndTheyShowInTheCalendar() {
		session("user@studio.example", "user", "9000000005", "");
		Eventform_user eventForm = Robolectric.buildActivity(Eventform_user.class).setup().get();
		eventForm.findViewById(R.id.todo).performClick();
		User_eventmain planner = next(eventForm, User_eventmain.class);
		// Each row gives a tab tag, its organizer class and the item name that row 1 of its grid
		// holds.
		Object[][] tabs = { { "Hindu", User22_eventorganizer.class, "Brass lamp" },
				{ "Muslim", User23_eventorganizer.class, "Lanterns" },
				{ "Christian", User24_eventorganizer.class, "Bouquet" } };
		Activity org = null;
		for (Object[] t : tabs) {
			@SuppressWarnings("unchecked")
			Activity o = tab(planner, (String) t[0], (Class<? extends Activity>) t[1]);
			GridView grid = o.findViewById(R.id.gridview1);
			waitFor(() -> grid.getAdapter() != null);
			assertEquals(2, grid.getAdapter().getCount());
			// Tapping row 1 copies that item's name into editText1, which the next line checks.
			grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
			assertEquals(t[2], text(o, R.id.editText1));
			type(o, R.id.editText2, "For the reception");
			date(o, R.id.viewDate, 2027, 3, 13);
			time(o, R.id.viewtime, 9, 15);
			// textView2 saves the item; once saved, the tab starts User_eventmain again.
			o.findViewById(R.id.textView2).performClick();
			settled(o);
			assertEquals(User_eventmain.class.getName(),
					shadowOf(o).getNextStartedActivity().getComponent().getClassName());
			org = o;
		}
		org.findViewById(R.id.todo).performClick();

		MyCalendarActivity_user cal = next(org, MyCalendarActivity_user.class);
		GridView days = cal.findViewById(R.id.calendar);
		waitFor(() -> days.getAdapter() != null);
		Object first = days.getAdapter();
		// month is moved to March 2027 and load() called; the wait compares against the first
		// adapter because load sets a new one.
		cal.month.set(2027, Calendar.MARCH, 1);
		cal.load();
		waitFor(() -> days.getAdapter() != first);
		int pos = 0;
		// The loop has no bound, so it needs a cell whose DAY is 13 in the loaded month.
		while (((CustomGridViewAdapter7) days.getAdapter()).getItem(pos).get("DAY") != 13) {
			pos++;
		}
		// Three items fall on the 13th, one from each organizer tab.
		assertEquals("3", cell(days, pos, R.id.num_events_per_day));
		// The click passes a null view; the calendar's listener then fills the day's list from the
		// position.
		days.performItemClick(null, pos, pos);
		ListView list = cal.findViewById(R.id.list);
		assertEquals("Brass lamp", ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("tiss"));
		// UID holds the chosen time as hour:minute, 9:15 here.
		assertEquals("9:15", ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("UID"));
	}

	@Test
	public void eachBookingStepRefusesAnEmptyOrWrongField() {
		session("user@studio.example", "user", "9000000005", "");
		// The form is opened directly with its extras, without the screens that normally lead to
		// it.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), User_packform.class)
				.putExtra("LAFERAS", "1").putExtra("USERSS", "");
		User_packform form = Robolectric.buildActivity(User_packform.class, open).setup().get();
		waitFor(() -> text(form, R.id.mobno).equals("9000000005"));
		settled(form);
		// The email field has no key listener, so it cannot be typed into.
		assertNull(((EditText) form.findViewById(R.id.email)).getKeyListener());
		// Fields are checked one at a time: the name, then the mobile number, then the locality.
		refused(form, R.id.next, "Please enter your Name");
		type(form, R.id.name, "Uma User");
		type(form, R.id.mobno, "900000");
		// A six-digit number is refused, while the ten-digit session number passes.
		refused(form, R.id.next, "Please enter valid Mobile number");
		type(form, R.id.mobno, "9000000005");
		type(form, R.id.housno, "12");
		refused(form, R.id.next, "Please enter your locality");

		// The second form is checked after a spinner pick: first the city, then the time once a
		// date is set.
		open = new Intent(RuntimeEnvironment.getApplication(), User_packform2.class).putExtra("LAFERAS", "1");
		User_packform2 form2 = Robolectric.buildActivity(User_packform2.class, open).setup().get();
		pick(form2, "Wedding");
		refused(form2, R.id.submit, "Please Enter a City ");
		type(form2, R.id.city, "Kochi");
		date(form2, R.id.viewDaters, 2027, 3, 14);
		refused(form2, R.id.submit, "Please enter a time ");

		// A timing tab is checked for the date and then, with a start time set, for the end time.
		open = new Intent(RuntimeEnvironment.getApplication(), User_eventime1.class).putExtra("USERSS", "5001");
		User_eventime1 timing = Robolectric.buildActivity(User_eventime1.class, open).setup().get();
		pick(timing, "Haldi");
		refused(timing, R.id.textView2, "Please select a date ");
		date(timing, R.id.viewDate, 2027, 3, 13);
		time(timing, R.id.stime, 17, 0);
		refused(timing, R.id.textView2, "Please select a End time ");

		// An organizer tab refuses in order: title, description, then time once a date is chosen.
		User22_eventorganizer org = Robolectric.buildActivity(User22_eventorganizer.class).setup().get();
		waitFor(() -> ((GridView) org.findViewById(R.id.gridview1)).getAdapter() != null);
		refused(org, R.id.textView2, "Please enter a title ");
		type(org, R.id.editText1, "Brass lamp");
		refused(org, R.id.textView2, "Please enter a Description ");
		type(org, R.id.editText2, "For the stage");
		date(org, R.id.viewDate, 2027, 3, 13);
		refused(org, R.id.textView2, "Please select a time ");
	}

	@Test
	public void eachBookingSpinnerListsItsNamesOnceAfterTheUserReturnsToTheScreen() {
		session("agent@studio.example", "agent", "9000000002", "");
		// Eight screens, user and agent, each with a spinner filled from a request.
		Class<?>[] screens = { User_packform2.class, Agent_packform2.class, User_eventime1.class, User_eventime2.class,
				User_eventime3.class, Agent_eventime1.class, Agent_eventime2.class, Agent_eventime3.class };
		for (Class<?> cls : screens) {
			Intent open = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("USERSS", "5001");
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls.asSubclass(Activity.class), open)
					.setup();
			Spinner sp = c.get().findViewById(R.id.spinner);
			// The first load must finish before the count is read, and it must list more than one
			// name.
			settled(c.get());
			int n = sp.getCount();
			assertTrue(n > 1);
			// pause, stop, restart and resume is a user leaving and coming back; the count must
			// not grow with the reload.
			c.pause().stop().restart().resume();
			settled(c.get());
			// The screen's simple name is the failure message, so a failure shows which screen
			// repeated its entries.
			assertEquals(cls.getSimpleName(), n, sp.getCount());
		}
	}

	@Test
	public void agentBookingGetsAFormIdAndShowsInTheAgentsBookings() {
		session("agent@studio.example", "agent", "9000000002", "");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Packages_agent.class)
				.putExtra("TITLE", "P3").putExtra("IDAS", "3");
		Packages_agent pack = Robolectric.buildActivity(Packages_agent.class, open).setup().get();
		pack.findViewById(R.id.select).performClick();
		Extraservices_agent extras = next(pack, Extraservices_agent.class);
		ListView list = extras.getListView();
		waitFor(() -> list.getAdapter() != null);
		View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0);
		// Handing row 0's ticked view to row 1 as convertView must not carry the tick over, which
		// isSelected checks.
		row = list.getAdapter().getView(1, row, list); // scrolling hands the ticked row's view to row 1
		assertFalse(row.findViewById(R.id.checkedTextView1).isSelected());
		list.performItemClick(row, 1, 1);
		extras.findViewById(R.id.select).performClick();

		Agent_packform form = next(extras, Agent_packform.class);
		// The two ticked extras arrive at the form as "1 2".
		assertEquals("1 2", form.getIntent().getStringExtra("USERSS"));
		waitFor(() -> text(form, R.id.mobno).equals("9000000002"));
		assertEquals("agent@studio.example", text(form, R.id.email));
		type(form, R.id.name, "Ravi Menon");
		type(form, R.id.housno, "9");
		type(form, R.id.stnam2, "Swaraj Round");
		form.findViewById(R.id.next).performClick();
		Agent_packform2 form2 = next(form, Agent_packform2.class);
		pick(form2, "Baptism");
		date(form2, R.id.viewDaters, 2027, 4, 4);
		time(form2, R.id.viewtimers, 11, 0);
		type(form2, R.id.city, "Thrissur");
		form2.findViewById(R.id.submit).performClick();
		settled(form2);

		Agent_eventimings timings = next(form2, Agent_eventimings.class);
		String formId = timings.getIntent().getStringExtra("USERSS");
		// The form id from the save must parse as an integer of at least 1; a non-number throws
		// and fails the test.
		assertTrue(Integer.parseInt(formId) >= 1);
		Agent_eventime1 hindu = tab(timings, "Hindu", Agent_eventime1.class);
		// The timings tab passes the same form id on.
		assertEquals(formId, hindu.getIntent().getStringExtra("USERSS"));
		hindu.findViewById(R.id.textView3).performClick();
		Agentmain_packageview mine = next(hindu, Agentmain_packageview.class);
		GridView grid = mine.findViewById(R.id.gridview5);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Ravi Menon", cell(grid, 1, R.id.name));
		assertEquals("Baptism", cell(grid, 1, R.id.eventname));

		Eventform_agent eventForm = Robolectric.buildActivity(Eventform_agent.class).setup().get();
		eventForm.findViewById(R.id.todo).performClick();
		Agent_eventmain planner = next(eventForm, Agent_eventmain.class);
		// Building the Muslim and Christian tabs only checks their classes; the Hindu tab is the
		// one used.
		tab(planner, "Muslim", Agent23_eventorganizer.class);
		tab(planner, "Christian", Agent24_eventorganizer.class);
		Agent22_eventorganizer org = tab(planner, "Hindu", Agent22_eventorganizer.class);
		GridView items = org.findViewById(R.id.gridview1);
		waitFor(() -> items.getAdapter() != null);
		items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
		type(org, R.id.editText2, "Garlands for Ravi");
		date(org, R.id.viewDate, 2027, 4, 3);
		time(org, R.id.viewtime, 8, 0);
		org.findViewById(R.id.textView2).performClick();
		settled(org);
		assertEquals(Agent_eventmain.class.getName(),
				shadowOf(org).getNextStartedActivity().getComponent().getClassName());
	}
}
