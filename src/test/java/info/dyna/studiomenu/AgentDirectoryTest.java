/*
 * Robolectric tests that walk from the user's studio screen into the agent directory and one
 * agent's pages, checking row texts, fields and the image paths StandIn.served records. The
 * helpers follow the last started Intent (next), open a tab's content Intent (tab), click a row
 * through the view its adapter builds (tap) and flatten a list into one string (rows), so most
 * checks compare a single string. Every test sets the session first, because the screens read it
 * when created.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import studio.standin.StandIn;

/** The agent directory and one agent's pages (timeline, bio, about, features, gallery). */
public class AgentDirectoryTest extends StandInTest {

	private static final String AGENT = "agent@studio.example";

	/**
	 * The shadow hands back the Intent the activity last started; building the target with that
	 * same Intent keeps its extras, such as TITLE, for the next screen.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** Clicks row pos of a list or grid as a user does, with the row view its adapter makes. */
	private static void tap(AdapterView<?> list, int pos) {
		// A null convertView makes the adapter inflate a fresh row, so the click carries the same
		// row view the user would see.
		View row = list.getAdapter().getView(pos, null, list);
		list.performItemClick(row, pos, pos);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Each row's texts of the given view ids ("a: b"), rows joined by ", ", once the adapter is set. */
	private static String rows(AbsListView list, int... ids) {
		// The adapter is set only after the screen's background load, so reading earlier would
		// find no rows.
		waitFor(() -> list.getAdapter() != null);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			for (int j = 0; j < ids.length; j++) {
				// Row 0 with id 0 gets no separator, a new row gets ", " and a later id in the
				// same row gets ": "; ids name2 and posin1 over two rows give "a1: b1, a2: b2".
				out.append(i + j == 0 ? "" : j == 0 ? ", " : ": ").append(text(row, ids[j]));
			}
		}
		return out.toString();
	}

	private static <T extends Activity> T tab(TabActivity host, String tag, Class<T> cls) {
		// Under Robolectric a tab spec holds only its content Intent, so the test checks its class
		// and builds the activity itself.
		Intent i = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	@Test
	public void directoryTapOpensTheAgentsTimelineBioAndPostPicture() {
		session("user@studio.example", "user", "9000000005", "");
		Erp_user studio = Robolectric.buildActivity(Erp_user.class).setup().get();
		// erp7 on the user's studio screen must start Agent_directory_user, which next asserts.
		studio.findViewById(R.id.erp7).performClick();
		Agent_directory_user dir = next(studio, Agent_directory_user.class);
		GridView grid = dir.findViewById(R.id.gridview1);
		assertEquals("Arun Agent: Weddings and events in Thrissur", rows(grid, R.id.name2, R.id.posin1));
		tap(grid, 0);

		MainActivity2 agent = next(dir, MainActivity2.class);
		// Tapping row 0 passes that agent's email on, and MainActivity2 keeps it in
		// session_email1.
		assertEquals(AGENT, agent.session_email1);
		TextView name = agent.findViewById(R.id.namse);
		ListView posts = agent.getListView();
		// Reading the name and posts waits until the posts adapter is a CustomListAdapter.
		waitFor(() -> posts.getAdapter() instanceof CustomListAdapter);
		assertEquals("Arun Agent", name.getText().toString());
		assertEquals("Arun Agent: New wedding album designs", rows(posts, R.id.name, R.id.txtStatusMsg));
		waitFor(() -> StandIn.served.containsAll(Arrays.asList("/app/studio/upload/cover.png",
				"/app/studio/upload/p_agent.png")));

		// Tapping the name loads the bio fields, so the wait holds until biod exists and has text.
		name.performClick();
		waitFor(() -> agent.biod != null && agent.biod.getText().length() > 0);
		assertEquals("Wedding and event agent", agent.biod.getText().toString());
		assertEquals("Thrissur", agent.locar.getText().toString());
		assertEquals("Mohan Pillai", agent.fatherrr.getText().toString());
		assertEquals(View.INVISIBLE, agent.motherLayout.getVisibility());

		// Tapping a post opens Profile, whose picture request uses the /dyna_studio path prefix.
		tap(posts, 0);
		next(agent, Profile.class);
		waitFor(() -> StandIn.served.contains("/dyna_studio/studio/upload/agent1.png"));
	}

	@Test
	public void agentMenuOpensAboutFeaturesAndGalleryOfThatAgent() {
		session("user@studio.example", "user", "9000000005", "");
		Intent open = new Intent().putExtra("TITLE", AGENT);
		MainActivity2 agent = Robolectric.buildActivity(MainActivity2.class, open).setup().get();

		shadowOf(agent).clickMenuItem(R.id.see);
		Intent about = shadowOf(agent).getNextStartedActivity();
		assertEquals(About_agent1.class.getName(), about.getComponent().getClassName());
		assertEquals(AGENT, about.getStringExtra("TITLE"));

		// A fresh MainActivity2 for each menu item keeps each click's started Intent apart from
		// the ones before it.
		agent = Robolectric.buildActivity(MainActivity2.class, open).setup().get();
		shadowOf(agent).clickMenuItem(R.id.log2asdf);
		Features_agent1 features = next(agent, Features_agent1.class);
		assertEquals("Event booking: Arun plans and books your event.",
				rows(tab(features, "Services", Services2.class).listView, R.id.name, R.id.text123));
		Team2 team = tab(features, "Team", Team2.class);
		assertEquals("Kiran: Assistant", rows(team.gridView, R.id.name2, R.id.posin1));
		assertEquals("Arun Agent", team.name.getText().toString());
		assertEquals("Agent", team.desi.getText().toString());
		assertEquals("Arun has been our agent in Thrissur for ten years.", team.textw.getText().toString());
		assertEquals("Sony A7 III", rows(tab(features, "Equipments", Equipments2.class).gridView, R.id.name124));

		agent = Robolectric.buildActivity(MainActivity2.class, open).setup().get();
		shadowOf(agent).clickMenuItem(R.id.profile);
		Agent_gallery1 gallery = next(agent, Agent_gallery1.class);
		// The gallery lists rows by hpid, here two of them, 4 and 5.
		assertEquals("4, 5", rows(gallery.gridView, R.id.hpid));
		waitFor(() -> StandIn.served.containsAll(Arrays.asList("/studio_app/studio/upload/agent1.png",
				"/studio_app/studio/upload/agent3.png")));
		shadowOf(gallery).clickMenuItem(R.id.log2asdf);
		// The gallery's log2asdf item carries the same agent email on in TITLE.
		assertEquals(AGENT, shadowOf(gallery).getNextStartedActivity().getStringExtra("TITLE"));
	}

	@Test
	public void anUnknownAgentsPagesShowNothing() {
		session("user@studio.example", "user", "9000000005", "");
		Intent open = new Intent().putExtra("TITLE", "nobody@studio.example");
		MainActivity2 agent = Robolectric.buildActivity(MainActivity2.class, open).setup().get();
		// The empty-agent checks still wait for the adapter, so an empty rows string means no
		// posts, not an unfinished load.
		waitFor(() -> agent.getListView().getAdapter() instanceof CustomListAdapter);
		assertEquals("", rows(agent.getListView(), R.id.name));
		assertEquals("", ((TextView) agent.findViewById(R.id.namse)).getText().toString());

		Features_agent1 features = Robolectric.buildActivity(Features_agent1.class, open).setup().get();
		assertEquals("", rows(tab(features, "Services", Services2.class).listView, R.id.name));
		assertEquals("", rows(tab(features, "Equipments", Equipments2.class).gridView, R.id.name124));
		Team2 team = tab(features, "Team", Team2.class);
		assertEquals("", rows(team.gridView, R.id.name2));
		assertEquals("", team.name.getText().toString());
		// An agent with no data must show empty screens without any toast.
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
