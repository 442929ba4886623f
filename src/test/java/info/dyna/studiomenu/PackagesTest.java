/*
 * Checks the package grids and the package detail screens for each role. A grid lists the seeded
 * packages, a tapped cell opens that role's package screen, and the left and right arrows step to
 * the neighbouring packages, with a toast at either end. The package screens are ListActivitys
 * whose item rows and header arrive from separate background loads, so the helpers wait for both.
 * step recognises a finished step by a new list adapter object, and an end by one more toast with
 * the same adapter. doubleStep taps twice quickly and waits until both progress dialogs have
 * closed.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The package grids list the seeded packages; a package screen steps to its neighbours and stops at the ends. */
public class PackagesTest extends StandInTest {

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits for the grid of a package list and taps its cell pos. */
	private static GridView tapCell(Activity list, int pos) {
		GridView grid = list.findViewById(R.id.gridview3);
		waitFor(() -> grid.getAdapter() != null);
		// Builds the cell view at pos and clicks it with both position and id set to pos.
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
		return grid;
	}

	/** The item rows' task has answered (the header comes from another task). */
	private static boolean loaded(ListActivity p) {
		// A non-empty adapter shows the rows have arrived. The header may still be blank at this
		// point, so callers also wait on pack_name.
		return p.getListAdapter() != null && p.getListAdapter().getCount() > 0;
	}

	private static String rows(ListActivity a) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < a.getListAdapter().getCount(); i++) {
			// Each adapter item is a HashMap whose PACKER and NAME values are joined as "PACKER:
			// NAME; ". For example, two rows give "Photos: 200 edited photos; Album: 1 album
			// 10x30; ".
			HashMap<?, ?> row = (HashMap<?, ?>) a.getListAdapter().getItem(i);
			s.append(row.get("PACKER")).append(": ").append(row.get("NAME")).append("; ");
		}
		return s.toString();
	}

	/** Taps an arrow and waits until the header shows pack, or, at an end, the toast. */
	private static void step(ListActivity p, int arrow, String pack) {
		// Records the adapter object and the toast count before the click. A completed step swaps
		// in a new adapter, while a step past the end shows one more toast and keeps the same
		// adapter.
		Object before = p.getListAdapter();
		int toasts = ShadowToast.shownToastCount();
		p.findViewById(arrow).performClick();
		if (pack == null) {
			waitFor(() -> ShadowToast.shownToastCount() > toasts);
			assertEquals("No More packages to View", ShadowToast.getTextOfLatestToast());
			assertEquals(before, p.getListAdapter());
		} else {
			// Compares by reference, so any new adapter counts, even one holding the same rows.
			waitFor(() -> p.getListAdapter() != before);
			assertEquals(pack, text(p, R.id.pack_name));
		}
	}

	/** Taps an arrow twice before the first step answers: both row loads end and no progress dialog stays up. */
	private static void doubleStep(ListActivity p, int arrow) {
		// Counts the dialogs already shown. The wait then needs exactly two new ones, one per tap,
		// with neither still showing, so each tap must open its own progress dialog and both must
		// be dismissed.
		int shown = ShadowDialog.getShownDialogs().size();
		p.findViewById(arrow).performClick();
		p.findViewById(arrow).performClick();
		waitFor(() -> ShadowDialog.getShownDialogs().size() == shown + 2
				&& ShadowDialog.getShownDialogs().stream().skip(shown).noneMatch(Dialog::isShowing));
	}

	@Test
	public void userBrowsesPackagesAndStepsToTheEndsAndBack() {
		session("user@studio.example", "user", "9000000005", "");
		MainActivity_user home = Robolectric.buildActivity(MainActivity_user.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.see);
		Package_lis_user list = next(home, Package_lis_user.class);
		GridView grid = tapCell(list, 0);
		// Three packages are expected, and cell 1 must be Gold, with P2 in its pack view.
		assertEquals(3, grid.getAdapter().getCount());
		View gold = grid.getAdapter().getView(1, null, grid);
		assertEquals("P2", ((TextView) gold.findViewById(R.id.pack)).getText().toString());
		assertEquals("Gold", ((TextView) gold.findViewById(R.id.name)).getText().toString());

		// Cell 0 opens the screen at Silver, so one left step from here must reach the end.
		Packages_user p = next(list, Packages_user.class);
		waitFor(() -> loaded(p) && !text(p, R.id.pack_name).isEmpty());
		assertEquals("Silver", text(p, R.id.pack_name));
		assertEquals("15000", text(p, R.id.price));
		assertEquals("Photos: 200 edited photos; Album: 1 album 10x30; ", rows(p));

		step(p, R.id.prig, "Gold");
		assertEquals("25000", text(p, R.id.price));
		assertEquals("Photos: 400 edited photos; Album: 2 albums 12x36; Video: Highlights film; ", rows(p));
		step(p, R.id.prig, "Platinum");
		// Platinum is the last package: a null pack expects the end toast, and the header must
		// still read Platinum.
		step(p, R.id.prig, null);
		assertEquals("Platinum", text(p, R.id.pack_name));
		step(p, R.id.plef, "Gold");
		step(p, R.id.plef, "Silver");
		assertEquals("Photos: 200 edited photos; Album: 1 album 10x30; ", rows(p));
		step(p, R.id.plef, null);

		step(p, R.id.prig, "Gold");
		// On Gold, select must start Extraservices_users with LAFERAS set to "2".
		p.findViewById(R.id.select).performClick();
		Intent book = shadowOf(p).getNextStartedActivity();
		assertEquals(Extraservices_users.class.getName(), book.getComponent().getClassName());
		assertEquals("2", book.getStringExtra("LAFERAS"));
		doubleStep(p, R.id.prig);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachRoleGridOpensItsRolePackageScreen() {
		// Each row holds the login email, the session type, the role's list class and its package
		// screen class. All three roles log in with an empty phone and SESSION_STAT "1".
		Object[][] roles = { { "admin@studio.example", "admin", Package_lis.class, Packages.class },
				{ "agent@studio.example", "agent", Package_lis_agent.class, Packages_agent.class },
				{ "emp@studio.example", "employee", Package_lis_emp.class, Packages_emp.class } };
		for (Object[] r : roles) {
			session((String) r[0], (String) r[1], "", "1");
			Activity list = Robolectric.buildActivity((Class<? extends Activity>) r[2]).setup().get();
			// For every role, cell 1 must open its package screen directly at Gold.
			tapCell(list, 1);
			ListActivity p = next(list, (Class<? extends ListActivity>) r[3]);
			waitFor(() -> loaded(p) && text(p, R.id.pack_name).equals("Gold"));
			assertEquals("25000", text(p, R.id.price));
			assertEquals("Photos: 400 edited photos; Album: 2 albums 12x36; Video: Highlights film; ", rows(p));
			// Only the admin screen is stepped, from Gold to Silver and then to the end toast,
			// because it has its own stepping code.
			if (r[3] == Packages.class) { // the admin screen's own stepping code
				step(p, R.id.plef, "Silver");
				step(p, R.id.plef, null);
			}
			// Every role's screen also gets the double tap on the right arrow.
			doubleStep(p, R.id.prig);
		}
	}
}
