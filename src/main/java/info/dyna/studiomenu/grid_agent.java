/* The studio's photo grid for an agent: grid with the agent menu. */
package info.dyna.studiomenu;

public class grid_agent extends grid {
	{
		menu = R.menu.main;
		pages = new Class<?>[] { MainActivity_agent.class, Package_lis_agent.class, Erp_agent2.class,
				MyCalendarActivity_agent.class };
	}
}
