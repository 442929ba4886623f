/* Writes a post to the signed-in user's timeline: Pros_admin with the user menu and home. */
package info.dyna.studiomenu;

public class Pros_user extends Pros_admin {
	{
		menu = R.menu.main;
		pages = new Class<?>[] { MainActivity_user.class, Package_lis_user.class, Erp_user2.class,
				MyCalendarActivity_user.class };
	}
}
