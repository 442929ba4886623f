// The app's host for trying it here (part of the stand-in, not of the app): starts the backend's
// stand-in, opens the launcher activity that the manifest names under Robolectric, signs in with
// -Demail and -Dpassword, and prints the screen reached. Run it with the README's start command.
package studio.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import info.dyna.studiomenu.R;
import info.dyna.studiomenu.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class StartApp extends StandInTest {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo.name;
		Activity login = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main)
				.setup().get();
		((EditText) login.findViewById(R.id.input_email)).setText(System.getProperty("email", ""));
		((EditText) login.findViewById(R.id.input_password)).setText(System.getProperty("password", ""));
		login.findViewById(R.id.btn_login).performClick();
		long end = System.currentTimeMillis() + 10000;
		Intent next;
		while ((next = shadowOf(login).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			idle();
		}
		Activity screen = login;
		if (next != null) {
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			long settle = System.currentTimeMillis() + 1500;
			while (System.currentTimeMillis() < settle) {
				idle();
			}
		}
		System.out.println("Screen: " + screen.getClass().getName() + " \"" + screen.getTitle() + "\"");
		print(screen.getWindow().getDecorView());
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		if (screen instanceof TabActivity) {
			List<TabHost.TabSpec> tabs = ReflectionHelpers.getField(
					shadowOf(((TabActivity) screen).getTabHost()), "tabSpecs");
			for (TabHost.TabSpec tab : tabs) {
				System.out.println("  tab " + shadowOf(tab).getIndicatorLabel() + ": "
						+ shadowOf(tab).getContentAsIntent().getComponent().getShortClassName());
			}
		}
	}

	private static void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		Thread.sleep(50);
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
