package info.dyna.studiomenu;

/** The admin's colleagues groups (from Group_admin). */
public class Group_create_colleag_adm extends Group_create_base {
	public Group_create_colleag_adm() {
		super("colleag", R.menu.main_admin, ADMIN);
	}
}
