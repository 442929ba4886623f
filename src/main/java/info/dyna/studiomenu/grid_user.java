/* The studio's photo grid for a user: grid with the user menu. */
package info.dyna.studiomenu;

public class grid_user extends grid {
	{
		menu = R.menu.main;
		pages = new Class<?>[] { MainActivity_user.class, Package_lis_user.class, Erp_user2.class,
				MyCalendarActivity_user.class };
	}
}
