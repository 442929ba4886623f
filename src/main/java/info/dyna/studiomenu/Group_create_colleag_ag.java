package info.dyna.studiomenu;

/** The agent's colleagues groups (from Group_agent). */
public class Group_create_colleag_ag extends Group_create_base {
	public Group_create_colleag_ag() {
		super("colleag", R.menu.main, AGENT);
	}
}
