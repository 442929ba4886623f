/* The signed-in agent's invitations: invitation with the agent menu. */
package info.dyna.studiomenu;

public class invitation_agent extends invitation {
	{
		menu = R.menu.main;
		pages = new Class<?>[] { MainActivity_agent.class, Package_lis_agent.class, Erp_agent2.class,
				MyCalendarActivity_agent.class };
	}
}
