/*
 * Drives the calendar screens, their event forms and the reminder receivers under Robolectric.
 * Each test builds its starting screen after calling session, then chains the helpers. next moves
 * to whatever activity the previous screen started. grid, cellOf and tapDay find and tap a day
 * cell, and goTo clicks the month arrows. fill and save work the date and time dialogs and return
 * the one alarm a save leaves. fire delivers that alarm, and notifications reads what the receiver
 * posted. The fields y and m are read once and serve as the month the calendar is assumed to open
 * on.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** An event saved through Eventform_* shows on its day; its reminder's notification opens the calendar. */
public class CalendarTest extends StandInTest {

	/**
	 * Read once per test instance. y is the year and m the zero-based month, so strings for the
	 * screens add 1: with m = 4 the form shows 28-5-2026.
	 */
	private final Calendar now = Calendar.getInstance();
	private final int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH);

	/**
	 * getNextStartedActivity takes the intent off the started queue, so a second call on the same
	 * activity sees the intent started after it. Building from that very intent lets its extras
	 * reach onCreate.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/**
	 * The cast fails, and so does the test, if id names a view that is not a TextView.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the whole window through its decor view rather than one content subtree.
	 */
	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Asks the adapter for a fresh view at pos with no recycled view, so the text is what the
	 * adapter would draw whether or not the list has laid it out.
	 */
	private static String cell(AdapterView<?> list, int pos, int id) {
		return text(list.getAdapter().getView(pos, null, list), id);
	}

	/** The calendar's grid once its first month has loaded. */
	private static GridView grid(Activity cal) {
		GridView grid = cal.findViewById(R.id.calendar);
		// The adapter is set only after the month's data has arrived, so the cells cannot be
		// searched before then.
		waitFor(() -> grid.getAdapter() != null);
		return grid;
	}

	/**
	 * Finds the first position whose item has a DAY value equal to day. Leading padding cells make
	 * position and day differ: in December 2026, day 1 sits at position 2.
	 */
	private static int cellOf(GridView grid, int day) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((CustomGridViewAdapter7) grid.getAdapter()).getItem(i).get("DAY") == day) {
				return i;
			}
		}
		// Reached when no cell carries that day, for example day 31 in a 30-day month.
		throw new AssertionError("no cell for day " + day);
	}

	/** Taps a day; returns the list of its events. */
	private static ListView tapDay(Activity cal, int day) {
		GridView grid = grid(cal);
		int pos = cellOf(grid, day);
		// Passes a null view with position and id both pos. The list is looked up after the click
		// so that it holds the tapped day's events.
		grid.performItemClick(null, pos, pos);
		return cal.findViewById(R.id.list);
	}

	/** Steps with the previous/next arrows from the current month to the given one. */
	private void goTo(Activity cal, int year, int month) {
		GridView grid = grid(cal);
		Object before = grid.getAdapter();
		// Number of months from the assumed start month (y, m) to the target. From May 2026 (m =
		// 4) to December 2026 it is 0 * 12 + 11 - 4 = 7 clicks on next. A negative count clicks
		// previous instead.
		int steps = (year - y) * 12 + month - m;
		for (int i = 0; i < Math.abs(steps); i++) {
			cal.findViewById(steps > 0 ? R.id.nextMonth : R.id.prevMonth).performClick();
		}
		// With zero steps the adapter is never replaced, so there is nothing to wait for.
		// Otherwise it waits for an adapter object other than the one held before the clicks.
		if (steps != 0) {
			waitFor(() -> grid.getAdapter() != before);
		}
		Calendar c = Calendar.getInstance();
		// Day 1 keeps a current day such as 31 from rolling the date into the following month. The
		// header is then compared with the default locale's full month name and year.
		c.set(year, month, 1);
		assertEquals(new SimpleDateFormat("MMMM yyyy").format(c.getTime()), text(cal, R.id.currentMonth));
	}

	/**
	 * month is zero-based, as the date picker expects. Each dialog is confirmed with its positive
	 * button and the main looper is idled, so the set callbacks have filled the fields before the
	 * next tap.
	 */
	private static void fill(Activity form, String title, String desc, int year, int month, int day, int h, int min) {
		((EditText) form.findViewById(R.id.editText1)).setText(title);
		((EditText) form.findViewById(R.id.desc)).setText(desc);
		form.findViewById(R.id.viewDate).performClick();
		// Takes the most recently shown dialog, so nothing else may open a dialog between the
		// click and this read.
		DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dp.updateDate(year, month, day);
		dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		form.findViewById(R.id.viewtime).performClick();
		TimePickerDialog tp = (TimePickerDialog) ShadowDialog.getLatestDialog();
		tp.updateTime(h, min);
		tp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills and saves the form; once noti.php has answered, the form has set its alarm and reopened itself. */
	private static ScheduledAlarm save(Activity form, String title, String desc, int year, int month, int day) {
		// Every save uses 18:30, which the tests read back from the alarm time, the event row and
		// the notification text.
		fill(form, title, desc, year, month, day, 18, 30);
		form.findViewById(R.id.textView2).performClick();
		// Peeking leaves the form's restart intent queued, so next can still consume it later.
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		List<ScheduledAlarm> alarms = shadowOf((AlarmManager) form.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms();
		// Exactly one pending alarm is required. A save that scheduled none or several fails here.
		assertEquals(1, alarms.size());
		return alarms.get(0);
	}

	/**
	 * All notifications posted so far through the application's NotificationManager, read from its
	 * shadow.
	 */
	private static List<Notification> notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** Fires the alarm as the host does when it is due: its PendingIntent's broadcast reaches the declared receiver. */
	private static void fire(Activity form, ScheduledAlarm alarm) {
		// The shadow sends the alarm's PendingIntent. Idling the main looper lets the receiver run
		// before the caller asserts.
		shadowOf((AlarmManager) form.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Registers media info for the default notification sound's data source, so a MediaPlayer
	 * shadow given that source has info to prepare from.
	 */
	private static void registerSound() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
	}

	@Test
	public void eventAddedOnADayIsSavedWithAnAlarmAndShowsOnThatDay() {
		session("user@studio.example", "user", "9000000005", "");
		MainActivity_user home = Robolectric.buildActivity(MainActivity_user.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.profile);
		MyCalendarActivity_user cal = next(home, MyCalendarActivity_user.class);
		// Day 28 exists in every month, so the test runs whatever the current month. It starts
		// empty, so the later count of 1 is the saved event alone.
		assertEquals(0, tapDay(cal, 28).getAdapter().getCount());
		cal.findViewById(R.id.event).performClick();
		Intent add = shadowOf(cal).peekNextStartedActivity();
		// The day extra is day-month-year with an unpadded one-based month, such as 28-5-2026 when
		// m is 4.
		assertEquals("28-" + (m + 1) + "-" + y, add.getStringExtra("day"));
		Eventform_user form = next(cal, Eventform_user.class);

		ScheduledAlarm alarm = save(form, "Shoot", "Outdoor shoot", y, m, 28);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// Both sides use the zero-based Calendar.MONTH, so m is used unchanged: an alarm on 28 May
		// 2026 reads 2026-4-28 18:30.
		assertEquals(y + "-" + m + "-28 18:30", at.get(Calendar.YEAR) + "-" + at.get(Calendar.MONTH) + "-"
				+ at.get(Calendar.DAY_OF_MONTH) + " " + at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
		// The broadcast is addressed to AlarmReceiver3 by explicit component.
		assertEquals(AlarmReceiver3.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// After saving, the form starts a new copy of itself and finishes the old one. back4 on
		// that copy leads to the calendar.
		Eventform_user again = next(form, Eventform_user.class);
		assertTrue(form.isFinishing());
		again.findViewById(R.id.back4).performClick();
		MyCalendarActivity_user after = next(again, MyCalendarActivity_user.class);
		// The count cell of day 28 reads 1 for the single event saved above.
		assertEquals("1", cell(grid(after), cellOf(grid(after), 28), R.id.num_events_per_day));
		ListView list = tapDay(after, 28);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Shoot", cell(list, 0, R.id.tit));
		assertEquals("18:30", cell(list, 0, R.id.day));
		assertEquals("Outdoor shoot", cell(list, 0, R.id.days));
		// The row's PIC entry ends in the event title plus .png.
		assertTrue(((String) ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("PIC")).endsWith("/Shoot.png"));
	}

	@Test
	public void reminderPostsNotificationWhoseTapOpensTheCalendar() {
		session("user@studio.example", "user", "9000000005", "");
		Eventform_user form = Robolectric.buildActivity(Eventform_user.class).setup().get();
		ScheduledAlarm alarm = save(form, "Shoot", "Outdoor shoot", y, m, 28);

		registerSound();
		fire(form, alarm);
		// The wake lock taken while the alarm was handled has been released by the time the looper
		// is idle.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(1, notifications().size());
		Notification n = notifications().get(0);
		assertEquals("Shoot", n.extras.getString(Notification.EXTRA_TITLE));
		// The text joins the day-month-year date and the time, such as Event On:28-5-2026 18:30
		// when m is 4.
		assertEquals("Event On:28-" + (m + 1) + "-" + y + " 18:30", n.extras.getString(Notification.EXTRA_TEXT));
		// FLAG_INSISTENT makes the notification's sound repeat until it is dealt with.
		assertTrue((n.flags & Notification.FLAG_INSISTENT) != 0);
		// The content intent holds a stack of intents: the first is the back target and the last
		// is the screen the tap opens.
		Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
		assertEquals(MyCalendarActivity_user.class.getName(), stack[0].getComponent().getClassName());
		Intent tap = stack[stack.length - 1];
		assertEquals(MyCalendarActivity_user1.class.getName(), tap.getComponent().getClassName());
		// Opening that screen from the tapped intent shows the saved event on day 28.
		MyCalendarActivity_user1 cal = Robolectric.buildActivity(MyCalendarActivity_user1.class, tap).setup().get();
		assertEquals("Shoot", cell(tapDay(cal, 28), 0, R.id.tit));
	}

	@Test
	@Config(qualifiers = "ja")
	public void eventIsSavedWhereShortWeekdayNamesHaveOneCharacter() {
		session("user@studio.example", "user", "9000000005", "");
		Eventform_user form = Robolectric.buildActivity(Eventform_user.class).setup().get();
		save(form, "Shoot", "Outdoor shoot", y, m, 28);
	}

	@Test
	public void formRefusesAMissingTitleDescriptionDateOrTime() {
		session("user@studio.example", "user", "9000000005", "");
		Eventform_user form = Robolectric.buildActivity(Eventform_user.class).setup().get();
		// Fields are emptied one at a time in title, description, date, time order. Each save must
		// show the toast for that empty field, trailing space included.
		fill(form, "", "Outdoor shoot", y, m, 28, 18, 30);
		form.save.performClick();
		assertEquals("Please enter a title ", ShadowToast.getTextOfLatestToast());
		form.textt.setText("Shoot");
		form.textt2.setText("");
		form.save.performClick();
		assertEquals("Please enter a Description ", ShadowToast.getTextOfLatestToast());
		form.textt2.setText("Outdoor shoot");
		form.date.setText("");
		form.save.performClick();
		assertEquals("Please enter a date ", ShadowToast.getTextOfLatestToast());
		form.date.setText("28-" + (m + 1) + "-" + y);
		form.time.setText("");
		form.save.performClick();
		assertEquals("Please enter a time ", ShadowToast.getTextOfLatestToast());

		// No progress dialog was shown, no activity started and no alarm was set, so a refused
		// form stops before any of the save work.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse(d instanceof ProgressDialog);
		}
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals(0, shadowOf((AlarmManager) form.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()
				.size());
	}

	@Test
	public void organizerSavesTheTypedDateAndTimeAndOpensTheCalendar() {
		session("user@studio.example", "user", "9000000005", "");
		User_eventorganizer org = Robolectric.buildActivity(User_eventorganizer.class).setup().get();
		((EditText) org.findViewById(R.id.viewDate)).setText("28-12-2026");
		((EditText) org.findViewById(R.id.viewtime)).setText("18-30");
		org.findViewById(R.id.textView2).performClick();
		waitFor(() -> shadowOf(org).peekNextStartedActivity() != null);
		// This save leads to the admin calendar rather than a user one.
		assertEquals(MyCalendarActivity_admin.class.getName(),
				shadowOf(org).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void arrowsStepMonthsAndAMonthWithoutEventsShowsNone() {
		session("user@studio.example", "user", "9000000005", "");
		MainActivity_user home = Robolectric.buildActivity(MainActivity_user.class).setup().get();
		// The Note tab's spec holds the intent for MyCalendarActivity2_user, which the test builds
		// itself.
		Intent note = shadowOf(shadowOf(home.getTabHost()).getSpecByTag("Note")).getContentAsIntent();
		MyCalendarActivity2_user cal = Robolectric.buildActivity(MyCalendarActivity2_user.class, note).setup().get();
		goTo(cal, 2026, Calendar.DECEMBER);
		GridView grid = grid(cal);
		// 1 December 2026 is a Tuesday, and day 1 at position 2 means two padding cells, so the
		// grid has 2 + 31 = 33 cells.
		assertEquals(2, cellOf(grid, 1));
		assertEquals(2 + 31, grid.getAdapter().getCount());
		// Day 3 holds the month's one event, so its count cell reads 1.
		assertEquals("1", cell(grid, cellOf(grid, 3), R.id.num_events_per_day));
		assertEquals("Dress fitting", cell(tapDay(cal, 3), 0, R.id.tit));
		assertEquals("10:00", cell(tapDay(cal, 3), 0, R.id.day));

		// Keeping December's adapter lets the wait tell November's data apart from it.
		Object december = grid.getAdapter();
		cal.findViewById(R.id.prevMonth).performClick();
		waitFor(() -> grid.getAdapter() != december);
		assertEquals("November 2026", text(cal, R.id.currentMonth));
		assertEquals(0, cellOf(grid, 1));
		// 1 November 2026 is a Sunday, so there is no padding and the grid has 30 cells. Days
		// without events show an empty count, not 0.
		assertEquals(30, grid.getAdapter().getCount());
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			assertEquals("", cell(grid, i, R.id.num_events_per_day));
		}
		assertEquals(0, tapDay(cal, 3).getAdapter().getCount());

		Object november = grid.getAdapter();
		cal.findViewById(R.id.nextMonth).performClick();
		waitFor(() -> grid.getAdapter() != november);
		assertEquals("December 2026", text(cal, R.id.currentMonth));
		// Going forward again reloads December and its count on day 3.
		assertEquals("1", cell(grid, cellOf(grid, 3), R.id.num_events_per_day));
	}

	@Test
	public void bookingCalendarShowsTheAcceptedBookingAndBackReturnsToIt() {
		session("user2@studio.example", "user", "9000000006", "");
		// IDAS and MMIDAS select the booking the screen shows. Its name field fills later, so the
		// test waits for it before tapping the calendar button.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Userview_packages.class).putExtra("IDAS", "3")
				.putExtra("MMIDAS", "5002");
		Userview_packages booking = Robolectric.buildActivity(Userview_packages.class, open).setup().get();
		waitFor(() -> text(booking, R.id.name1).equals("Vik User2"));
		booking.findViewById(R.id.calendar).performClick();
		MyCalendarActivity3_user cal = next(booking, MyCalendarActivity3_user.class);
		// goTo starts from the current month, so it clicks as many arrows as there are months
		// between now and January 2027.
		goTo(cal, 2027, Calendar.JANUARY);
		ListView list = tapDay(cal, 5);
		assertEquals("Engagement", cell(list, 0, R.id.tit));
		assertEquals("11:15", cell(list, 0, R.id.day));

		// Back starts the booking screen anew, with IDAS and MIDAS both 3, rather than the MMIDAS
		// value it was opened with.
		cal.onBackPressed();
		Intent back = shadowOf(cal).getNextStartedActivity();
		assertEquals(Userview_packages.class.getName(), back.getComponent().getClassName());
		assertEquals("3", back.getStringExtra("IDAS"));
		assertEquals("3", back.getStringExtra("MIDAS"));
	}

	@Test
	public void employeeEventTakesTheStudioPictureAndAnAlarmWithoutIdPostsNothing() {
		session("emp@studio.example", "employee", "9000000003", "1");
		Eventform_emp form = Robolectric.buildActivity(Eventform_emp.class).setup().get();
		ScheduledAlarm alarm = save(form, "Shoot", "Outdoor shoot", y, m, 28);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		// The employee form's alarm goes to AlarmReceiver5.
		assertEquals(AlarmReceiver5.class.getName(), fired.getComponent().getClassName());
		MyCalendarActivity_emp cal = Robolectric.buildActivity(MyCalendarActivity_emp.class).setup().get();
		ListView list = tapDay(cal, 28);
		assertEquals("Shoot", cell(list, 0, R.id.tit));
		// An employee's event takes all.png instead of a picture named after its title.
		assertTrue(((String) ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("PIC")).endsWith("/all.png"));

		registerSound();
		// A copy of the alarm's intent without its id extra, broadcast directly, posts nothing.
		// The real alarm fired afterwards posts one insistent notification.
		Intent noId = new Intent(fired);
		noId.removeExtra("id");
		RuntimeEnvironment.getApplication().sendBroadcast(noId);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, notifications().size());
		fire(form, alarm);
		assertEquals(1, notifications().size());
		assertTrue((notifications().get(0).flags & Notification.FLAG_INSISTENT) != 0);
		Intent[] stack = shadowOf(notifications().get(0).contentIntent).getSavedIntents();
		// The last intent of the stack, the one a tap opens, is MyCalendarActivity_emp1.
		assertEquals(MyCalendarActivity_emp1.class.getName(), stack[stack.length - 1].getComponent().getClassName());
	}
}
