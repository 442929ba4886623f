/* Team tab of Features_user: Team_admin's studio team, with Back going to Features_user's tabs. */
package info.dyna.studiomenu;

public class Team extends Team_admin {
	@Override
	public void onBackPressed() {
		((Features_user) getParent()).switchTabBar(0);
	}
}
