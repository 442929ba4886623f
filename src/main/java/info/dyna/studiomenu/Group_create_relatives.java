package info.dyna.studiomenu;

/** The user's relatives groups (from Group_user and Group_emp). */
public class Group_create_relatives extends Group_create_base {
	public Group_create_relatives() {
		super("relatives", R.menu.main, USER);
	}
}
