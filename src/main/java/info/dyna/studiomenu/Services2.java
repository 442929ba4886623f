/* Services tab of Features_agent1: the services of the agent in the TITLE extra (services1.php). */
package info.dyna.studiomenu;

public class Services2 extends Services {
	{
		url_all_properties = IP + "/studio/services1.php";
	}

	@Override
	String owner() {
		return getIntent().getStringExtra("TITLE");
	}

	@Override
	public void onBackPressed() {
		((Features_agent1) getParent()).switchTabBar(0);
	}
}
