/*
 * The signed-in agent's own gallery: User_gallery's usergrid_gallery.php grid (email=SESSION_UID)
 * with the agent menu, built on grid.
 */
package info.dyna.studiomenu;

public class Agent_gallery extends grid {
	{
		url_all_properties = IP + "/studio/usergrid_gallery.php";
		layout = R.layout.grid_activity_main_user;
		menu = R.menu.main;
		pages = new Class<?>[] { MainActivity_agent.class, Package_lis_agent.class, Erp_agent2.class,
				MyCalendarActivity_agent.class };
	}

	@Override
	String owner() {
		return session_email;
	}
}
