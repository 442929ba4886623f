/*
 * The admin's calendar (the menu's calendar item, Eventform_admin's back label): the admin menu,
 * and Eventform_admin for a new event.
 */
package info.dyna.studiomenu;

public class MyCalendarActivity_admin extends MyCalendarActivity {
	public MyCalendarActivity_admin() {
		super(R.menu.main_admin, MainActivity.class, adminmain_packageview.class, Erpadmin2.class,
				MyCalendarActivity_admin.class, Eventform_admin.class);
	}
}
