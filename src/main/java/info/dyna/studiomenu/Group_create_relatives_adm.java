package info.dyna.studiomenu;

/** The admin's relatives groups (from Group_admin). */
public class Group_create_relatives_adm extends Group_create_base {
	public Group_create_relatives_adm() {
		super("relatives", R.menu.main_admin, ADMIN);
	}
}
