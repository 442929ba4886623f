package info.dyna.studiomenu;

/** The user's other groups (from Group_user and Group_emp). */
public class Group_create_other extends Group_create_base {
	public Group_create_other() {
		super("other", R.menu.main, USER);
	}
}
