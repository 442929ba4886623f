/* Writes a post to the signed-in agent's timeline: Pros_admin with the agent menu and home. */
package info.dyna.studiomenu;

public class Pros_agent extends Pros_admin {
	{
		menu = R.menu.main;
		pages = new Class<?>[] { MainActivity_agent.class, Package_lis_agent.class, Erp_agent2.class,
				MyCalendarActivity_agent.class };
	}
}
