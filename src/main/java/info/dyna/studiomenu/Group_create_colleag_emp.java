package info.dyna.studiomenu;

/** The employee's colleagues groups (from Group_admin_emp). */
public class Group_create_colleag_emp extends Group_create_base {
	public Group_create_colleag_emp() {
		super("colleag", R.menu.main3, EMP);
	}
}
