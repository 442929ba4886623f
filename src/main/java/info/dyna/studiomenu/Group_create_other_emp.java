package info.dyna.studiomenu;

/** The employee's other groups (from Group_admin_emp). */
public class Group_create_other_emp extends Group_create_base {
	public Group_create_other_emp() {
		super("other", R.menu.main3, EMP);
	}
}
