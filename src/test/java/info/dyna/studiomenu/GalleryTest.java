/*
 * Opens the gallery screens and checks what each loads: the studio grid, a user's own gallery, an
 * employee's empty one, an agent's gallery and an invitations list. Grids fill after loading, so
 * loaded waits for an adapter before counting. text reads a freshly inflated cell, and tap clicks
 * a cell and opens the details screen it starts. Image loads are checked against the request paths
 * recorded on StandIn.served.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import studio.standin.StandIn;

/** The studio's grid, one's own gallery, a picture's details; invitations. */
public class GalleryTest extends StandInTest {

	/**
	 * Consumes the last started intent, checks its class, and builds that activity from it.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static GridView loaded(Activity a, int id) {
		GridView grid = a.findViewById(id);
		waitFor(() -> grid.getAdapter() != null);
		return grid;
	}

	/**
	 * Inflates the cell at pos with no recycled view and reads one text view.
	 */
	private static String text(GridView grid, int pos, int id) {
		View cell = grid.getAdapter().getView(pos, null, grid);
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	/** Taps the cell at pos as the grid does and opens the picture's details. */
	private static DetailsActivity_user tap(Activity from, GridView grid, int pos) {
		// Passes a freshly inflated cell as the clicked view, with position and id both pos.
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
		return next(from, DetailsActivity_user.class);
	}

	@Test
	public void studioGridShowsItsPicturesAndOpensOneInDetails() {
		session("user@studio.example", "user", "9000000005", "");
		Erp_user2 erp = Robolectric.buildActivity(Erp_user2.class).setup().get();
		erp.findViewById(R.id.erp3).performClick();
		grid_user g = next(erp, grid_user.class);
		GridView grid = loaded(g, R.id.gridView);
		assertEquals(3, grid.getAdapter().getCount());
		// hpid holds the picture's id, 2 for the second cell. Tapping that cell passes 2 on as the
		// image extra.
		assertEquals("2", text(grid, 1, R.id.hpid));
		// The grid's three images are requested under the studio_app path.
		waitFor(() -> StandIn.served.containsAll(Arrays.asList("/studio_app/studio/upload/studio1.png",
				"/studio_app/studio/upload/studio2.png", "/studio_app/studio/upload/studio3.png")));

		DetailsActivity_user d = tap(g, grid, 1);
		assertEquals("2", d.getIntent().getStringExtra("image"));
		// The details screen requests the chosen picture under the dyna_studio path.
		waitFor(() -> StandIn.served.contains("/dyna_studio/studio/upload/studio2.png"));

		// About1's next button opens the same studio grid.
		About1 about = Robolectric.buildActivity(About1.class).setup().get();
		about.findViewById(R.id.nex).performClick();
		next(about, grid_user.class);
	}

	@Test
	public void ownGalleryShowsTheAccountsPicturesAndNoneWhenItHasNone() {
		session("user@studio.example", "user", "9000000005", "");
		Erp_user2 erp = Robolectric.buildActivity(Erp_user2.class).setup().get();
		erp.findViewById(R.id.erp11).performClick();
		User_gallery mine = next(erp, User_gallery.class);
		GridView grid = loaded(mine, R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		tap(mine, grid, 1);
		waitFor(() -> StandIn.served.contains("/dyna_studio/studio/upload/post2.png"));

		// Signing in again as an employee whose gallery has no pictures gives a grid with zero
		// cells.
		session("emp2@studio.example", "employee", "9000000004", "0");
		Erp_emp2 erpEmp = Robolectric.buildActivity(Erp_emp2.class).setup().get();
		erpEmp.findViewById(R.id.erp11).performClick();
		Emp_gallery empty = next(erpEmp, Emp_gallery.class);
		assertEquals(0, loaded(empty, R.id.gridView).getAdapter().getCount());
	}

	@Test
	public void agentPagesGalleryShowsTheAgentInTitleAndKeepsItInItsMenu() {
		session("user@studio.example", "user", "9000000005", "");
		// TITLE names the agent whose pages are shown. The gallery carries it on to About_agent1.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("TITLE",
				"agent@studio.example");
		MainActivity2 pages = Robolectric.buildActivity(MainActivity2.class, i).setup().get();
		shadowOf(pages).clickMenuItem(R.id.profile);
		Agent_gallery1 g = next(pages, Agent_gallery1.class);
		GridView grid = loaded(g, R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("5", text(grid, 1, R.id.hpid));
		shadowOf(g).clickMenuItem(R.id.see);
		assertEquals("agent@studio.example", next(g, About_agent1.class).getIntent().getStringExtra("TITLE"));
	}

	@Test
	public void invitationsShowTheSignedInAccountsNamesDatesAndTimes() {
		session("user@studio.example", "user", "9000000005", "");
		Erp_user2 erp = Robolectric.buildActivity(Erp_user2.class).setup().get();
		erp.findViewById(R.id.erp6).performClick();
		invitation_user inv = next(erp, invitation_user.class);
		GridView grid = loaded(inv, R.id.gridview);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("Wedding of Uma", text(grid, 0, R.id.invnam));
		assertEquals("Uma User", text(grid, 0, R.id.name124));
		assertEquals("12-12-2026", text(grid, 0, R.id.date));
		// Date and time are shown with dashes, as 12-12-2026 and 09-30.
		assertEquals("09-30", text(grid, 0, R.id.time));
	}
}
