/*
 * The home's "Note" tab: the calendar inside MainActivity_employee, where Back returns to the
 * first tab.
 */
package info.dyna.studiomenu;

public class MyCalendarActivity2_emp extends MyCalendarActivity_emp {
	@Override
	public void onBackPressed() {
		((MainActivity_employee) getParent()).switchTabBar(0);
	}
}
