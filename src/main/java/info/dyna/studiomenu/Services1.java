/* Services tab of Features_agent: the signed-in agent's own services (services1.php). */
package info.dyna.studiomenu;

public class Services1 extends Services {
	{
		url_all_properties = IP + "/studio/services1.php";
	}

	@Override
	String owner() {
		return session_email;
	}

	@Override
	public void onBackPressed() {
		((Features_agent) getParent()).switchTabBar(0);
	}
}
