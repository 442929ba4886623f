/*
 * The home's "Note" tab: the calendar inside MainActivity_agent, where Back returns to the first
 * tab.
 */
package info.dyna.studiomenu;

public class MyCalendarActivity2_agent extends MyCalendarActivity_agent {
	@Override
	public void onBackPressed() {
		((MainActivity_agent) getParent()).switchTabBar(0);
	}
}
