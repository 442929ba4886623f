package info.dyna.studiomenu;

/** The agent's friends groups (from Group_agent). */
public class Group_create_friends_ag extends Group_create_base {
	public Group_create_friends_ag() {
		super("friends", R.menu.main, AGENT);
	}
}
