/*
 * The agent's calendar (the menu's calendar item, the event forms' back labels): the agent menu,
 * and Eventform_agent for a new event.
 */
package info.dyna.studiomenu;

public class MyCalendarActivity_agent extends MyCalendarActivity {
	public MyCalendarActivity_agent() {
		super(R.menu.main, MainActivity_agent.class, Package_lis_agent.class, Erp_agent2.class,
				MyCalendarActivity_agent.class, Eventform_agent.class);
	}
}
