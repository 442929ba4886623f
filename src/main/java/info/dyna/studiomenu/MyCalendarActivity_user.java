/*
 * The user's calendar (the menu's calendar item, the Erp tile, the event forms' back labels): the
 * user menu, and Eventform_user for a new event.
 */
package info.dyna.studiomenu;

public class MyCalendarActivity_user extends MyCalendarActivity {
	public MyCalendarActivity_user() {
		super(R.menu.main, MainActivity_user.class, Package_lis_user.class, Erp_user2.class,
				MyCalendarActivity_user.class, Eventform_user.class);
	}
}
