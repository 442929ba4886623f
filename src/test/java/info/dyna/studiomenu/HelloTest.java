/*
 * Checks that Hello, when launched, toasts the SESSION_UID stored in the "REAL" shared
 * preferences, and an empty string when no session is stored.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelloTest {

	@Test
	public void showsTheStoredSessionId() {
		// commit writes the value before the activity is built, so Hello can read it during
		// create.
		RuntimeEnvironment.getApplication().getSharedPreferences("REAL", Context.MODE_PRIVATE)
				.edit().putString("SESSION_UID", "anna@studio.example").commit();
		Robolectric.buildActivity(Hello.class).setup();
		assertEquals("anna@studio.example", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsAnEmptyIdWithoutASession() {
		// Robolectric gives each test fresh application state, so no SESSION_UID is stored here.
		Robolectric.buildActivity(Hello.class).setup();
		assertEquals("", ShadowToast.getTextOfLatestToast());
	}
}
