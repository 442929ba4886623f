/* The signed-in user's invitations: invitation with the user menu. */
package info.dyna.studiomenu;

public class invitation_user extends invitation {
	{
		menu = R.menu.main;
		pages = new Class<?>[] { MainActivity_user.class, Package_lis_user.class, Erp_user2.class,
				MyCalendarActivity_user.class };
	}
}
