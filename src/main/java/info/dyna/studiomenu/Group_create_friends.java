package info.dyna.studiomenu;

/** The user's friends groups (from Group_user and Group_emp). */
public class Group_create_friends extends Group_create_base {
	public Group_create_friends() {
		super("friends", R.menu.main, USER);
	}
}
