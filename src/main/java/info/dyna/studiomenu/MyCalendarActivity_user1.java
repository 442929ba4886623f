/*
 * The calendar a reminder's notification opens (see the AlarmReceiver that names it), laid out as
 * user_notify_my_calendar_view. Back leads to MyCalendarActivity_user, the parent the
 * notification's back stack holds.
 */
package info.dyna.studiomenu;

public class MyCalendarActivity_user1 extends MyCalendarActivity_user {
	@Override
	int layout() {
		return R.layout.user_notify_my_calendar_view;
	}
}
