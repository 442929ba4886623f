/*
 * The home's "Note" tab: the calendar inside MainActivity_user, where Back returns to the first
 * tab.
 */
package info.dyna.studiomenu;

public class MyCalendarActivity2_user extends MyCalendarActivity_user {
	@Override
	public void onBackPressed() {
		((MainActivity_user) getParent()).switchTabBar(0);
	}
}
