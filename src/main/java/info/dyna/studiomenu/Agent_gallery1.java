/*
 * The gallery of the agent in the TITLE extra (opened from MainActivity2), built on grid. Its
 * menu is main4, handled as MainActivity2 handles it: About_agent1, Features_agent1 and this
 * gallery get the same TITLE.
 */
package info.dyna.studiomenu;

import android.content.Intent;

public class Agent_gallery1 extends grid {
	{
		url_all_properties = IP + "/studio/usergrid_gallery.php";
		layout = R.layout.grid_activity_main_user;
		menu = R.menu.main4;
		pages = new Class<?>[] { null, About_agent1.class, Features_agent1.class, Agent_gallery1.class };
	}

	@Override
	String owner() {
		return getIntent().getStringExtra("TITLE");
	}

	@Override
	void open(Class<?> page) {
		Intent intent = new Intent(this, page);
		intent.putExtra("TITLE", session_email1);
		startActivity(intent);
		finish();
	}
}
