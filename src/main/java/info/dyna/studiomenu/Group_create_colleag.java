package info.dyna.studiomenu;

/** The user's colleagues groups (from Group_user and Group_emp). */
public class Group_create_colleag extends Group_create_base {
	public Group_create_colleag() {
		super("colleag", R.menu.main, USER);
	}
}
