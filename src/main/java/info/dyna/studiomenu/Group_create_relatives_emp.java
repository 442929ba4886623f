package info.dyna.studiomenu;

/** The employee's relatives groups (from Group_admin_emp). */
public class Group_create_relatives_emp extends Group_create_base {
	public Group_create_relatives_emp() {
		super("relatives", R.menu.main3, EMP);
	}
}
