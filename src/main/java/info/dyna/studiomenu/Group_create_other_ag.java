package info.dyna.studiomenu;

/** The agent's other groups (from Group_agent). */
public class Group_create_other_ag extends Group_create_base {
	public Group_create_other_ag() {
		super("other", R.menu.main, AGENT);
	}
}
