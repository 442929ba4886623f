package info.dyna.studiomenu;

/** The admin's other groups (from Group_admin). */
public class Group_create_other_adm extends Group_create_base {
	public Group_create_other_adm() {
		super("other", R.menu.main_admin, ADMIN);
	}
}
