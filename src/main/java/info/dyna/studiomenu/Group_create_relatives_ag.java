package info.dyna.studiomenu;

/** The agent's relatives groups (from Group_agent). */
public class Group_create_relatives_ag extends Group_create_base {
	public Group_create_relatives_ag() {
		super("relatives", R.menu.main, AGENT);
	}
}
