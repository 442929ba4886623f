/*
 * Covers the user home's Me and Album tabs against StandIn. The Me tab is checked for its post
 * list, name and bio popup, opening and deleting a post, posting from Pros_user, and replacing
 * pictures through Image1_user and Image2pro_user; the Album feed is checked under different
 * network states. Tab activities are built by hand from the intent each tab spec holds. loaded
 * waits until the list adapter is a CustomListAdapter, and served searches the request paths
 * StandIn recorded. Screens that change data start MainActivity_user again, so the tests rebuild
 * the tab to see the result. Unlike the helpers in the other tests, next here waits for the start
 * and returns only the Intent.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import studio.standin.StandIn;

/** The Me tab (pictures, name, bio popup, a post's picture, delete), posting and new pictures, the Album feed. */
public class TimelineTest extends StandInTest {

	/** The activity of the home's tab, opened with the Intent its spec holds. */
	@SuppressWarnings("unchecked")
	private static Activity tab(Class<? extends TabActivity> home, String tag) throws Exception {
		TabActivity h = Robolectric.buildActivity(home).setup().get();
		Intent i = shadowOf(shadowOf(h.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		// Loads the class named in the tab's intent, so callers need only the tab tag and not the
		// activity class.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}

	private static ListView loaded(Activity a) {
		ListView lv = a.findViewById(android.R.id.list);
		// Waits specifically for a CustomListAdapter, the type that msg and the posting test cast
		// the adapter to.
		waitFor(() -> lv.getAdapter() instanceof CustomListAdapter);
		return lv;
	}

	private static String msg(ListView lv, int pos) {
		// Each CustomListAdapter item is a map, and its MSG entry holds the post text.
		return (String) ((CustomListAdapter) lv.getAdapter()).getItem(pos).get("MSG");
	}

	/** Whether a request path served since the reset ends with a match of tail (a regex). */
	private static boolean served(String tail) {
		synchronized (StandIn.served) {
			// tail is used as a regex behind ".*" and must match up to the end of the path, so any
			// prefix is accepted. A "." in tail matches any character, and "\\d+" in callers
			// matches a generated number.
			return StandIn.served.stream().anyMatch(p -> p.matches(".*" + tail));
		}
	}

	private static Intent next(Activity a, Class<?> expected) {
		Intent[] got = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled. Each poll removes what
		// it reads, so the first non-null intent is the one kept.
		waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), got[0].getComponent().getClassName());
		return got[0];
	}

	/** A row as the list's adapter builds it; Picasso fills its picture later. */
	private static View row(ListView lv, int pos) {
		// Each call builds a new view, so a picture loaded into one returned row does not show in
		// a row built by a later call.
		return lv.getAdapter().getView(pos, null, lv);
	}

	@Test
	public void meTabShowsPicturesNameBioAndPostsAndDeletesAPost() throws Exception {
		session("user@studio.example", "user", "9000000005", "");
		Activity me = tab(MainActivity_user.class, "Me");
		ListView lv = loaded(me);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("Our engagement photos are here", msg(lv, 0));
		assertEquals("Uma User", ((TextView) me.findViewById(R.id.namse)).getText().toString());
		// Both the profile picture and the cover picture must have been requested from the upload
		// folder.
		waitFor(() -> served("/studio/upload/p_user.png") && served("/studio/upload/cover.png"));

		// bio popup: filled sections shown, the empty grandfather section hidden
		me.findViewById(R.id.namse).performClick();
		// Clicking the name opens a popup window, and its content view is taken from the
		// application's latest popup.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		TextView bio = pop.findViewById(R.id.bios);
		waitFor(() -> bio.getText().length() > 0);
		assertEquals("Loves photos", bio.getText().toString());
		assertEquals("Kamala Nair", ((TextView) pop.findViewById(R.id.gmothe)).getText().toString());
		assertEquals(View.VISIBLE, pop.findViewById(R.id.element17).getVisibility());
		// The empty grandfather section is made INVISIBLE rather than GONE, so it still takes up
		// its space.
		assertEquals(View.INVISIBLE, pop.findViewById(R.id.element16).getVisibility());

		// a tap on a post with a picture opens it in Profile1
		View r = row(lv, 0);
		ImageView pic = r.findViewById(R.id.feedImage1);
		// Waits for the row's post picture to load before tapping the row.
		waitFor(() -> pic.getDrawable() != null);
		lv.performItemClick(r, 0, 0);
		Intent open = next(me, Profile1.class);
		// The tapped post is passed to Profile1 as ACAM "4".
		assertEquals("4", open.getStringExtra("ACAM"));
		Profile1 p = Robolectric.buildActivity(Profile1.class, open).setup().get();
		ImageView full = p.findViewById(R.id.image);
		waitFor(() -> full.getDrawable() != null);
		assertTrue(served("/dyna_studio/studio/upload/post2.png"));

		// a long press, then YES, deletes the post; the home opens again without it
		lv.getOnItemLongClickListener().onItemLongClick(lv, r, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(me, MainActivity_user.class);
		assertEquals(0, loaded(tab(MainActivity_user.class, "Me")).getAdapter().getCount());
	}

	/** Whether the screen has shown its "Connection Error!" dialog (exit or try again). */
	private static boolean connectionError() {
		// Looks for any AlertDialog shown during the test whose title reads "Connection Error!".
		return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
				&& "Connection Error!".equals(String.valueOf(shadowOf(d).getTitle())));
	}

	@Test
	public void meTabWithTheServerUnreachableOffersToExit() throws Exception {
		session("user@studio.example", "user", "9000000005", "");
		// Pointing the https proxy at a port with no listener makes every https request fail,
		// which must bring up the dialog.
		System.setProperty("https.proxyPort", closedPort());
		tab(MainActivity_user.class, "Me");
		waitFor(TimelineTest::connectionError);
	}

	@Test
	public void postWrittenInProsShowsFirstOnTheMeTabAndAnEmptyOneIsRefused() throws Exception {
		session("user@studio.example", "user", "9000000005", "");
		Activity me = tab(MainActivity_user.class, "Me");
		loaded(me);
		me.findViewById(R.id.post).performClick();
		Pros_user pros = Robolectric.buildActivity(Pros_user.class, next(me, Pros_user.class)).setup().get();

		// share and messg are fields of Pros_user reached directly from the same package. With the
		// message empty, share must only toast.
		pros.share.performClick();
		assertEquals("Write something to post", ShadowToast.getTextOfLatestToast());
		// A refused post starts no activity.
		assertNull(shadowOf(pros).getNextStartedActivity());

		pros.messg.setText("Album is ready");
		pros.share.performClick();
		next(pros, MainActivity_user.class);
		ListView lv = loaded(tab(MainActivity_user.class, "Me"));
		// The new post comes first, ahead of the existing one, and carries the user's name.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("Album is ready", msg(lv, 0));
		assertEquals("Uma User", ((CustomListAdapter) lv.getAdapter()).getItem(0).get("NAME"));
	}

	private static Uri picked(int w, int h) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A new BufferedImage starts zero-filled, so this writes a plain w by h PNG. The uri ends
		// in w, so the 7-wide and 9-wide picks get different uris.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", png);
		Uri uri = Uri.parse("content://media/external/images/media/" + w);
		// Registers the PNG bytes for that uri, so the app's content resolver reads them when it
		// opens the picked picture.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri,
				new ByteArrayInputStream(png.toByteArray()));
		return uri;
	}

	/** Opens the picture screen from the Me tab's edit icon, picks the image and uploads it. */
	private static void upload(Activity me, int edit, Class<? extends Image1_user> cls, Uri image) {
		me.findViewById(edit).performClick();
		Image1_user img = Robolectric.buildActivity(cls, next(me, cls)).setup().get();
		img.gallery.performClick();
		// The gallery button must start an ACTION_GET_CONTENT request for a result. Returning
		// RESULT_OK with the uri as data stands for the user picking the picture.
		Intent pick = shadowOf(img).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(img).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		img.upload.performClick();
		// Upload ends by finishing the picture screen, so waiting for that covers the whole
		// upload.
		waitFor(img::isFinishing);
	}

	@Test
	public void picturesPickedInImage2proAndImage1BecomeTheMeTabsPictures() throws Exception {
		session("user@studio.example", "user", "9000000005", "");
		Activity me = tab(MainActivity_user.class, "Me");
		loaded(me);
		// imageView4 leads to Image2pro_user with a 7x5 picture, and imageView3 leads to
		// Image1_user with a 9x4 one.
		upload(me, R.id.imageView4, Image2pro_user.class, picked(7, 5));
		upload(me, R.id.imageView3, Image1_user.class, picked(9, 4));

		// Clearing the recorded paths means the checks below see only the rebuilt tab's requests.
		StandIn.served.clear();
		Activity again = tab(MainActivity_user.class, "Me");
		ImageView prof = again.findViewById(R.id.imageView2);
		// The new files follow the "profile_<digits>.png" and "cover_<digits>.png" patterns. A
		// 7-pixel-wide bitmap in imageView2 shows that the Image2pro_user pick became the profile
		// picture.
		waitFor(() -> served("/studio/upload/profile_\\d+.png") && served("/studio/upload/cover_\\d+.png")
				&& prof.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) prof.getDrawable()).getBitmap().getWidth() == 7);
		// The previous profile picture must no longer be requested.
		assertFalse(served("/studio/upload/p_user.png"));
	}

	@Test
	public void uploadWithoutAPickedPictureIsRefused() throws Exception {
		session("user@studio.example", "user", "9000000005", "");
		Image2pro_user img = Robolectric.buildActivity(Image2pro_user.class).setup().get();
		img.gallery.performClick();
		// A cancelled pick with null data leaves no picture chosen, so the upload must be refused.
		shadowOf(img).receiveResult(shadowOf(img).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		img.upload.performClick();
		assertEquals("Choose a picture", ShadowToast.getTextOfLatestToast());
		// A refused upload keeps the screen open.
		assertFalse(img.isFinishing());
	}

	/** The network MainActivity3_* reads by type name: Robolectric's own ones have none. */
	private static void network(int type, String name, boolean connected) {
		// Arguments are the state, type, subtype 0, available true and the connected flag.
		// mTypeName is then set by reflection, because the screen matches networks by type name.
		NetworkInfo ni = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
		ReflectionHelpers.setField(ni, "mTypeName", name);
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(type, ni);
	}

	@Test
	public void albumTabListsTheGroupMembersPostsNewestFirstAndOpensAPicture() throws Exception {
		session("user@studio.example", "user", "9000000005", "");
		// Wi-Fi is connected and mobile data is off, so the feed should load over Wi-Fi.
		network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false);

		Activity album = tab(MainActivity_user.class, "Album");
		ListView lv = loaded(album);
		// Three posts are expected, newest first.
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("Good morning from Kottayam", msg(lv, 0));
		assertEquals("Our engagement photos are here", msg(lv, 1));
		assertEquals("Trip to Munnar", msg(lv, 2));

		// a post without a picture opens nothing; one with a picture opens Profile1
		View plain = row(lv, 0);
		View r = row(lv, 2);
		ImageView pic = r.findViewById(R.id.feedImage1);
		waitFor(() -> pic.getDrawable() != null && served("/app/studio/upload/"));
		// An extra 500 ms of idling lets the plain row's loading settle, so its null picture means
		// it has no picture at all, not one still pending.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertNull(((ImageView) plain.findViewById(R.id.feedImage1)).getDrawable());
		lv.performItemClick(plain, 0, 0);
		// Tapping a post without a picture must start nothing.
		assertNull(shadowOf(album).getNextStartedActivity());
		lv.performItemClick(r, 2, 2);
		// The third post is passed to Profile1 as ACAM "3".
		assertEquals("3", next(album, Profile1.class).getStringExtra("ACAM"));
	}

	@Test
	public void albumTabLoadsOnMobileDataAndWithNoNetworkOffersToExit() throws Exception {
		session("user@studio.example", "user", "9000000005", "");
		network(ConnectivityManager.TYPE_WIFI, "WIFI", false);
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
		// With only mobile data connected, the feed still loads all three posts and shows no error
		// dialog.
		assertEquals(3, loaded(tab(MainActivity_user.class, "Album")).getAdapter().getCount());
		assertFalse(connectionError());

		// With both networks disconnected, the dialog is asserted straight after setup, without
		// idling, so the screen must show it while it is created.
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false);
		tab(MainActivity_user.class, "Album");
		assertTrue(connectionError());
	}
}
