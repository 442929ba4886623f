package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 16-17: an event saved through Eventform_user shows on its day; its reminder opens the calendar. */
public class CalendarTest extends StandInTest {

	private static int cellOf(GridView grid, int day) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((CustomGridViewAdapter7) grid.getAdapter()).getItem(i).get("DAY") == day) {
				return i;
			}
		}
		throw new AssertionError("no cell for day " + day);
	}

	private static String cellText(GridView grid, int pos, int id) {
		View v = grid.getAdapter().getView(pos, null, grid);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void savedEventShowsOnItsDayAndItsReminderOpensTheCalendar() {
		session("user@studio.example", "user", "9000000005", "");
		Calendar today = Calendar.getInstance();
		int d = today.get(Calendar.DAY_OF_MONTH), m = today.get(Calendar.MONTH), y = today.get(Calendar.YEAR);

		Eventform_user form = Robolectric.buildActivity(Eventform_user.class).setup().get();
		form.textt.setText("Shoot");
		form.textt2.setText("Outdoor shoot");
		form.mDateSetListener.onDateSet(null, y, m, d);
		form.hour = 23;
		form.minute = 5;
		form.time.setText("23-5");
		form.save.performClick();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) form.getSystemService(Context.ALARM_SERVICE));
		waitFor(() -> alarms.peekNextScheduledAlarm() != null);
		Intent fired = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(AlarmReceiver3.class.getName(), fired.getComponent().getClassName());
		assertEquals("Shoot", fired.getStringExtra("name"));

		MyCalendarActivity_user cal = Robolectric.buildActivity(MyCalendarActivity_user.class).setup().get();
		GridView grid = cal.findViewById(R.id.calendar);
		waitFor(() -> grid.getAdapter() instanceof CustomGridViewAdapter7);
		int pos = cellOf(grid, d);
		assertEquals("" + d, cellText(grid, pos, R.id.calendar_day_gridcell));
		assertEquals("1", cellText(grid, pos, R.id.num_events_per_day));
		grid.performItemClick(null, pos, pos);
		ListView list = cal.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Shoot", ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("tiss"));
		assertEquals("23:05", ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("UID"));
		cal.findViewById(R.id.event).performClick();
		Intent add = shadowOf(cal).getNextStartedActivity();
		assertEquals(Eventform_user.class.getName(), add.getComponent().getClassName());
		assertEquals(d + "-" + (m + 1) + "-" + y, add.getStringExtra("day"));

		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
		new AlarmReceiver3().onReceive(RuntimeEnvironment.getApplication(), fired);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
		assertEquals(MyCalendarActivity_user1.class.getName(), stack[stack.length - 1].getComponent().getClassName());
		assertNotNull(Robolectric.buildActivity(MyCalendarActivity_user1.class).setup().get()
				.findViewById(R.id.calendar));
	}

	@Test
	public void seededMonthShowsItsEventAndTheMonthBeforeShowsNone() {
		session("user@studio.example", "user", "9000000005", "");
		MyCalendarActivity_user cal = Robolectric.buildActivity(MyCalendarActivity_user.class).setup().get();
		GridView grid = cal.findViewById(R.id.calendar);
		waitFor(() -> grid.getAdapter() instanceof CustomGridViewAdapter7);
		cal.month.set(2026, Calendar.DECEMBER, 1);
		Object first = grid.getAdapter();
		cal.load();
		waitFor(() -> grid.getAdapter() != first);
		assertEquals("December 2026", ((TextView) cal.findViewById(R.id.currentMonth)).getText().toString());
		assertEquals("1", cellText(grid, cellOf(grid, 3), R.id.num_events_per_day));
		Object december = grid.getAdapter();
		cal.findViewById(R.id.prevMonth).performClick();
		waitFor(() -> grid.getAdapter() != december);
		assertEquals(30, grid.getAdapter().getCount() - cellOf(grid, 1));
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			assertEquals("", cellText(grid, i, R.id.num_events_per_day));
		}
	}
}
