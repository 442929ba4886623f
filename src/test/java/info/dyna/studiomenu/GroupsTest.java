/*
 * Drives the group screens of the user, admin and agent roles through Robolectric: from each
 * role's Studio tab to its group list, then a group's member screen with phone search, add and
 * remove. The helpers chain screens. Each click is followed by next, which takes the Intent the
 * source activity started and builds the target activity from it, so every step must start exactly
 * one activity. Lists are read through their adapters as maps keyed by columns such as NAME, PHON
 * and MSG. Every test calls session first so the screens act as that role.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import studio.standin.StandIn;

/** Groups of the role's Studio menu: create, find by phone, add, list, remove; members feed the Album. */
public class GroupsTest extends StandInTest {

	/** Builds the activity that a started, with the Intent it put. */
	private static <T extends Activity> T next(Activity a, Class<T> cls) {
		// peekNextStartedActivity does not consume, so this can poll until a start that follows
		// background work appears. getNextStartedActivity then consumes it, so a later next on the
		// same source sees the following start.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		// Fails at once if the source started a different screen than the test expects.
		assertEquals(cls.getName(), i.getComponent().getClassName());
		// setup runs the full create/start/resume cycle with the received Intent, so extras such
		// as TITLE and PHON reach the new screen.
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/**
	 * Clicks the view with the given id and returns the screen that click starts, as checked by
	 * next.
	 */
	private static <T extends Activity> T tap(Activity a, int id, Class<T> cls) {
		a.findViewById(id).performClick();
		return next(a, cls);
	}

	/**
	 * Builds a fresh home and reads the tag's content Intent without switching tabs, so each call
	 * yields a new instance of the tab's activity that reloads its data.
	 */
	private static <T extends Activity> T tab(Class<? extends TabActivity> home, String tag, Class<T> cls) {
		TabActivity h = Robolectric.buildActivity(home).setup().get();
		Intent i = shadowOf(shadowOf(h.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** The NAME (or another key) of every row the list shows. */
	private static List<Object> rows(ListActivity a, String key) {
		List<Object> r = new ArrayList<>();
		ListAdapter ad = a.getListAdapter();
		// A null adapter yields an empty list, so callers can poll rows(...).contains(...) before
		// data has loaded; for rows named A and B with key NAME the result is [A, B].
		for (int i = 0; ad != null && i < ad.getCount(); i++) {
			// Every adapter item must be a Map; any other item type throws ClassCastException
			// here.
			r.add(((Map<?, ?>) ad.getItem(i)).get(key));
		}
		return r;
	}

	private static <T extends Activity> T open(ListActivity a, String name, Class<T> cls) {
		// Waits until the named row is loaded; indexOf takes the first match, so with duplicate
		// names the first row is opened.
		waitFor(() -> rows(a, "NAME").contains(name));
		int pos = rows(a, "NAME").indexOf(name);
		ListView lv = a.getListView();
		// The row view is rendered from the adapter only so that performItemClick gets a view;
		// position and id are both pos.
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		return next(a, cls);
	}

	private static void search(Activity view, String phone) {
		((EditText) view.findViewById(R.id.search)).setText(phone);
		// The addEvent button starts the lookup of the phone typed into the search field.
		view.findViewById(R.id.addEvent).performClick();
	}

	/** Long press on the member row, then YES in the "Delete" dialog. */
	private static void remove(ListActivity view, String name) {
		waitFor(() -> rows(view, "NAME").contains(name));
		int pos = rows(view, "NAME").indexOf(name);
		ListView lv = view.getListView();
		// Calls the long-click listener directly with a rendered row; the listener must show the
		// delete confirmation checked below.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(pos, null, lv), pos, pos);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog text is compared exactly, so a changed message fails here before YES is
		// pressed.
		assertEquals("Do you want delete this Member", shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Before the Album tab opens, the connectivity shadow reports WiFi connected and mobile
	 * disconnected, so the feed runs with a connected network.
	 */
	private static MainActivity3_user album() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		for (NetworkInfo ni : cm.getAllNetworkInfo()) { // Robolectric leaves the type names null
			// Sets the type name from the type alone: WiFi entries get WIFI and every other entry
			// gets MOBILE.
			ReflectionHelpers.setField(ni, "mTypeName", ni.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
		return tab(MainActivity_user.class, "Album", MainActivity3_user.class);
	}

	@Test
	public void userCreatesGroupAddsMemberByPhoneAndAlbumShowsTheirPosts() {
		// Session arguments are account, type, phone and stat; the phone given here comes back as
		// the PHON extra checked below.
		session("user@studio.example", "user", "9000000005", "");
		Erp_user erp = tab(MainActivity_user.class, "Studio", Erp_user.class);
		Group_user menu = tap(erp, R.id.erp12, Group_user.class);
		Group_create_friends groups = tap(menu, R.id.erp1, Group_create_friends.class);
		// Waits for the existing groups to load, so the new name is created against a loaded list.
		waitFor(() -> rows(groups, "NAME").contains("Best friends"));
		((EditText) groups.findViewById(R.id.gfnam)).setText("Trip mates");
		// textgf25 submits the name typed into gfnam; open then waits until the new group shows in
		// the list.
		groups.findViewById(R.id.textgf25).performClick();

		Group_create_emp view = open(groups, "Trip mates", Group_create_emp.class);
		assertEquals("Trip mates", view.getIntent().getStringExtra("TITLE"));
		assertEquals("9000000005", view.getIntent().getStringExtra("PHON"));
		search(view, "9000000002");
		TextView found = view.findViewById(R.id.name);
		waitFor(() -> "Arun Agent".contentEquals(found.getText()));
		// The Add button becomes visible only after the search has found a user.
		assertEquals(View.VISIBLE, view.findViewById(R.id.addsd).getVisibility());
		// Adding restarts the same screen class, so the member list is read from the new instance.
		Group_create_emp again = tap(view, R.id.addsd, Group_create_emp.class);
		waitFor(() -> rows(again, "NAME").contains("Arun Agent"));
		// Exactly one member row, carrying the searched phone.
		assertEquals("[9000000002]", rows(again, "PHON").toString());

		MainActivity3_user feed = album();
		// The feed must include two expected posts and leave out a third, which checks which posts
		// the Album shows once the member is added.
		waitFor(() -> rows(feed, "MSG").contains("New wedding album designs"));
		assertTrue(rows(feed, "MSG").contains("Trip to Munnar"));
		assertFalse(rows(feed, "MSG").contains("December offers are on!"));
	}

	@Test
	public void emptyOrTakenGroupNameAndUnknownPhoneAreRefused() {
		session("user@studio.example", "user", "9000000005", "");
		// Built directly rather than through the tabs; only the session matters to this screen.
		Group_create_friends groups = Robolectric.buildActivity(Group_create_friends.class).setup().get();
		waitFor(() -> rows(groups, "NAME").contains("Best friends"));
		groups.findViewById(R.id.textgf25).performClick();
		assertEquals("Please enter a Group name", ShadowToast.getTextOfLatestToast());
		// No create request was served, so an empty name is refused before any request is sent.
		assertFalse(StandIn.served.contains("/app/studio/create_group.php"));
		((EditText) groups.findViewById(R.id.gfnam)).setText("Best friends");
		groups.findViewById(R.id.textgf25).performClick();
		// A taken name is refused only after the server round trip, hence the wait for the toast.
		waitFor(() -> "Group name already exists".equals(ShadowToast.getTextOfLatestToast()));

		Group_create_emp view = open(groups, "Best friends", Group_create_emp.class);
		waitFor(() -> rows(view, "NAME").contains("Vik User2"));
		search(view, "9999999999");
		waitFor(() -> "No User Exists".equals(ShadowToast.getTextOfLatestToast()));
		// For an unknown phone both the found name and the Add button stay invisible.
		assertEquals(View.INVISIBLE, view.findViewById(R.id.addsd).getVisibility());
		assertEquals(View.INVISIBLE, view.findViewById(R.id.name).getVisibility());

		search(view, "9000000006");
		waitFor(() -> view.findViewById(R.id.addsd).getVisibility() == View.VISIBLE);
		view.findViewById(R.id.addsd).performClick();
		waitFor(() -> "Phone no already exists".equals(ShadowToast.getTextOfLatestToast()));
		// A member already in the group is refused without restarting the screen.
		assertTrue(shadowOf(view).peekNextStartedActivity() == null);
	}

	@Test
	public void adminIsToldOfAMemberAlreadyAddedAndRemovesAMember() {
		// The admin session has stat 1.
		session("admin@studio.example", "admin", "9000000001", "1");
		Erp erp = tab(MainActivity.class, "Studio", Erp.class);
		Group_admin menu = tap(erp, R.id.erp11, Group_admin.class);
		Group_create_colleag_adm groups = tap(menu, R.id.erp3, Group_create_colleag_adm.class);
		Group_create_view_adm view = open(groups, "Studio crew", Group_create_view_adm.class);
		waitFor(() -> rows(view, "NAME").contains("Ebin Emp"));

		search(view, "9000000003");
		waitFor(() -> view.findViewById(R.id.addsd).getVisibility() == View.VISIBLE);
		view.findViewById(R.id.addsd).performClick();
		// The admin screen reports a duplicate member in an AlertDialog rather than a toast.
		waitFor(() -> "Phone no already exists".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertTrue(shadowOf(view).peekNextStartedActivity() == null);

		remove(view, "Ebin Emp");
		// Removal restarts the member screen; the new instance must show an empty list once its
		// adapter is set.
		Group_create_view_adm after = next(view, Group_create_view_adm.class);
		waitFor(() -> after.getListAdapter() != null);
		assertEquals(0, after.getListAdapter().getCount());
	}

	@Test
	public void agentAddsAMemberToAGroupAndRemovesThem() {
		session("agent@studio.example", "agent", "9000000002", "");
		Erp_agent erp = tab(MainActivity_agent.class, "Studio", Erp_agent.class);
		Group_agent menu = tap(erp, R.id.erp7, Group_agent.class);
		Group_create_other_ag groups = tap(menu, R.id.erp4, Group_create_other_ag.class);
		((EditText) groups.findViewById(R.id.gfnam)).setText("Clients");
		groups.findViewById(R.id.textgf25).performClick();
		Group_create_view_othr_ag view = open(groups, "Clients", Group_create_view_othr_ag.class);

		search(view, "9000000005");
		waitFor(() -> view.findViewById(R.id.addsd).getVisibility() == View.VISIBLE);
		Group_create_view_othr_ag added = tap(view, R.id.addsd, Group_create_view_othr_ag.class);
		// No wait is needed here, because tap has already waited for the restart that follows the
		// add.
		assertEquals("Successfully Added", ShadowToast.getTextOfLatestToast());
		remove(added, "Uma User");
		Group_create_view_othr_ag after = next(added, Group_create_view_othr_ag.class);
		waitFor(() -> after.getListAdapter() != null);
		assertEquals(0, after.getListAdapter().getCount());
	}
}
