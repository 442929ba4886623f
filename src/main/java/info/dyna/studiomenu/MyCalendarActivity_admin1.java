/*
 * The calendar a reminder's notification opens (see the AlarmReceiver that names it), laid out as
 * notify_my_calendar_view. Back leads to MyCalendarActivity_admin, the parent the notification's
 * back stack holds.
 */
package info.dyna.studiomenu;

public class MyCalendarActivity_admin1 extends MyCalendarActivity_admin {
	@Override
	int layout() {
		return R.layout.notify_my_calendar_view;
	}
}
