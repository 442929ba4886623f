/*
 * Checks the Features tab host for the studio and for an agent. It covers the services list, the
 * team head with members, and the equipment grid. open and tab build the next or tabbed activity
 * from its intent, rows joins one text from each row or cell, and head joins the team head's three
 * fields. Image requests are checked through the paths StandIn.served records. The last test sets
 * each child's parent to the tab host and checks which tab back selects.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import studio.standin.StandIn;

/** The Features tabs: services, team (head and members) and equipment, the studio's or an agent's own. */
public class FeaturesTest extends StandInTest {

	/**
	 * Consumes the last started intent, checks its class, and builds that activity from it.
	 */
	private static <T extends Activity> T open(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/**
	 * Builds the activity for the tab with the given tag from the intent stored in its spec.
	 */
	private static <T extends Activity> T tab(TabActivity host, String tag, Class<T> cls) {
		Intent i = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/**
	 * Reaches Erp_user the way the home screen's Studio tab would, by building it from that tab's
	 * intent.
	 */
	private static Erp_user userStudio() {
		MainActivity_user home = Robolectric.buildActivity(MainActivity_user.class).setup().get();
		Intent i = shadowOf(shadowOf(home.getTabHost()).getSpecByTag("Studio")).getContentAsIntent();
		return Robolectric.buildActivity(Erp_user.class, i).setup().get();
	}

	/** The texts of view id in each row of a list or grid, after its adapter is set. */
	private static String rows(AbsListView list, int id) {
		waitFor(() -> list.getAdapter() != null);
		String[] out = new String[list.getAdapter().getCount()];
		for (int i = 0; i < out.length; i++) {
			out[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
		}
		// Joins with comma and space, so an empty list gives an empty string.
		return String.join(", ", out);
	}

	/**
	 * The name fills in after loading. Once it is non-empty, position and description are read as
	 * well and joined with slashes.
	 */
	private static String head(Activity team) {
		TextView name = team.findViewById(R.id.name225);
		waitFor(() -> name.getText().length() > 0);
		return name.getText() + " / " + ((TextView) team.findViewById(R.id.posin125)).getText() + " / "
				+ ((TextView) team.findViewById(R.id.text25)).getText();
	}

	@Test
	public void studioFeaturesShowServicesTeamAndEquipment() {
		session("user@studio.example", "user", "9000000005", "");
		Erp_user erp = userStudio();
		erp.findViewById(R.id.erp2).performClick();
		Features_user features = open(erp, Features_user.class);

		Services services = tab(features, "Services", Services.class);
		assertEquals("Wedding photography, Portraits", rows(services.listView, R.id.name));
		assertEquals("Full-day coverage with two photographers., Studio portraits with prints.",
				rows(services.listView, R.id.text123));

		Team team = tab(features, "Team", Team.class);
		assertEquals("Asha Admin / Studio head / Asha founded the studio and leads every shoot.", head(team));
		assertEquals("Ebin Emp, Eva Emp2", rows(team.gridView, R.id.name2));
		assertEquals("Photographer, Album designer", rows(team.gridView, R.id.posin1));

		Equipments_user equip = tab(features, "Equipments", Equipments_user.class);
		assertEquals("Canon EOS R5, Studio lights", rows(equip.gridView, R.id.name124));
		// Waits until the two equipment pictures and a studio picture have been requested by path.
		waitFor(() -> StandIn.served.containsAll(Arrays.asList("/dyna_studio/studio/upload/camera.png",
				"/dyna_studio/studio/upload/lights.png", "/dyna_studio/studio/upload/studio1.png")));
	}

	@Test
	public void agentsOwnFeaturesShowOnlyTheirServicesTeamAndEquipment() {
		session("agent@studio.example", "agent", "9000000002", "");
		Erp_agent erp = Robolectric.buildActivity(Erp_agent.class).setup().get();
		erp.findViewById(R.id.erp11).performClick();
		Features_agent features = open(erp, Features_agent.class);

		// An agent's screens list only that agent's service, member and equipment.
		assertEquals("Event booking", rows(tab(features, "Services", Services1.class).listView, R.id.name));
		Team1 team = tab(features, "Team", Team1.class);
		assertEquals("Arun Agent / Agent / Arun has been our agent in Thrissur for ten years.", head(team));
		assertEquals("Kiran", rows(team.gridView, R.id.name2));
		assertEquals("Sony A7 III", rows(tab(features, "Equipments", Equipments1.class).gridView, R.id.name124));
	}

	@Test
	public void backOnATabGoesToItsNeighbourTab() {
		session("user@studio.example", "user", "9000000005", "");
		Features_user features = Robolectric.buildActivity(Features_user.class).setup().get();
		// Robolectric's detached TabHost has no tab views for the recolouring listener to paint.
		features.getTabHost().setOnTabChangedListener(null);
		for (Class<? extends Activity> cls : Arrays.asList(Services.class, Team.class, Equipments_user.class)) {
			String tag = cls == Services.class ? "Services" : cls == Team.class ? "Team" : "Equipments";
			Activity child = tab(features, tag, cls);
			// setParent ties the child to the tab host, so the child's back handler can act on the
			// host's tabs.
			shadowOf(child).setParent(features);
			// Each round starts on tab 2, so a change shows that back moved the tab: Services and
			// Team go to 0, Equipments to 1.
			features.getTabHost().setCurrentTab(2);
			child.onBackPressed();
			assertEquals(tag, cls == Equipments_user.class ? 1 : 0, features.getTabHost().getCurrentTab());
		}
	}
}
