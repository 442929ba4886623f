package info.dyna.studiomenu;

/** The admin's friends groups (from Group_admin). */
public class Group_create_friends_adm extends Group_create_base {
	public Group_create_friends_adm() {
		super("friends", R.menu.main_admin, ADMIN);
	}
}
