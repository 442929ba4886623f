package info.dyna.studiomenu;

/** The employee's friends groups (from Group_admin_emp). */
public class Group_create_friends_emp extends Group_create_base {
	public Group_create_friends_emp() {
		super("friends", R.menu.main3, EMP);
	}
}
