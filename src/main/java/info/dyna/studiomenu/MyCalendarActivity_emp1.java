/*
 * The calendar a reminder's notification opens (see the AlarmReceiver that names it), laid out as
 * notify_my_calendar_view. Back leads to MyCalendarActivity_emp, the parent the notification's
 * back stack holds.
 */
package info.dyna.studiomenu;

public class MyCalendarActivity_emp1 extends MyCalendarActivity_emp {
	@Override
	int layout() {
		return R.layout.notify_my_calendar_view;
	}
}
