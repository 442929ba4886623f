/*
 * Signs each role in through LoginActivity and checks the session keys written to the "REAL"
 * preferences, the home screen, its four tabs and its menu targets. It also covers refused
 * sign-ins, the log menu item that clears the session and ends the process, and the password
 * reset, in which Forgetpass sends an SMS code and Forgetpass2 takes it. press waits for a
 * progress dialog only when the click shows a new one, so results of background tasks are visible
 * before the assertions. started consumes the next started Intent, so each call checks only one
 * start.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowToast;

/** Sign in to each role's home, its tabs and menu, sign out; reset a password; the terms. */
public class LoginTest extends StandInTest {

	/**
	 * The SMS text is this prefix followed by the code, so the code is the remainder of the text.
	 */
	private static final String SMS = "Your Verification code is ";

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String error(Activity a, int id) {
		CharSequence e = ((TextView) a.findViewById(id)).getError();
		// Null when the field has no error set.
		return e == null ? null : e.toString();
	}

	/** Presses a button and waits for the progress dialog of the task it starts, if any. */
	private static void press(Activity a, int id) {
		Dialog before = ShadowDialog.getLatestDialog();
		a.findViewById(id).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// Dialogs are compared by identity: only a dialog newer than the one seen before counts as
		// a started task; otherwise the method returns at once.
		if (d != before) {
			waitFor(() -> !d.isShowing());
		}
	}

	private static LoginActivity signIn(String email, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.input_email, email);
		type(login, R.id.input_password, password);
		press(login, R.id.btn_login);
		return login;
	}

	private static String started(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		// Consumes the Intent; null when nothing more was started.
		return next == null ? null : next.getComponent().getClassName();
	}

	private static SharedPreferences real() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("REAL", Context.MODE_PRIVATE);
	}

	/** LoginActivity's link to Forgetpass, filled in and sent. */
	private static Forgetpass forgetpass(String phone, String pass, String cpass) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.for_pass).performClick();
		// Forgetpass is built from the Intent that the for_pass click started.
		Forgetpass f = Robolectric.buildActivity(Forgetpass.class, shadowOf(login).getNextStartedActivity()).setup().get();
		type(f, R.id.phong, phone);
		type(f, R.id.pass1, pass);
		type(f, R.id.cpass1, cpass);
		press(f, R.id.btn_login);
		return f;
	}

	private static Forgetpass2 codeScreen(Forgetpass f) {
		return Robolectric.buildActivity(Forgetpass2.class, shadowOf(f).getNextStartedActivity()).setup().get();
	}

	@Test
	public void eachRoleSignsInToItsHomeWithItsTabsAndMenu() {
		// account, type, phone, stat, home; tabs Album, Studio, Me, Note; menu hom, see, log2asdf, profile (term: Terms_cond)
		Object[][] roles = {
			{ "admin@studio.example", "admin", "9000000001", "1", MainActivity.class,
				adminmain_packageview.class, Erp.class, MainActivity1.class, MyCalendarActivity_admin.class,
				MainActivity.class, adminmain_packageview.class, Erpadmin2.class, MyCalendarActivity_admin.class },
			{ "agent@studio.example", "agent", "9000000002", "", MainActivity_agent.class,
				MainActivity3_agent.class, Erp_agent.class, MainActivity1_agent.class, MyCalendarActivity2_agent.class,
				MainActivity_agent.class, Package_lis_agent.class, Erp_agent2.class, MyCalendarActivity_agent.class },
			{ "emp@studio.example", "employee", "9000000003", "1", MainActivity_employee.class,
				MainActivity3_emp.class, Erp_emp.class, MainActivity1_emp.class, MyCalendarActivity2_emp.class,
				MainActivity_employee.class, Employee_job_list.class, Erp_emp2.class, MyCalendarActivity_emp.class },
			{ "user@studio.example", "user", "9000000005", "", MainActivity_user.class,
				MainActivity3_user.class, Erp_user.class, MainActivity1_user.class, MyCalendarActivity2_user.class,
				MainActivity_user.class, Package_lis_user.class, Erp_user2.class, MyCalendarActivity_user.class },
		};
		// Columns 0 to 3 of each role row double as the expected values of these four keys, in the
		// same order.
		String[] keys = { "SESSION_UID", "SESSION_TYPE", "SESSION_PH", "SESSION_STAT" };
		String[] tabs = { "Album", "Studio", "Me", "Note" };
		// Items 0 to 3 map to columns 9 to 12 of a role row; item 4, term, opens Terms_cond for
		// every role.
		int[] items = { R.id.hom, R.id.see, R.id.log2asdf, R.id.profile, R.id.term };
		for (Object[] r : roles) {
			// Every role signs in with the same password.
			LoginActivity login = signIn((String) r[0], "secret");
			Intent next = shadowOf(login).getNextStartedActivity();
			assertEquals(((Class<?>) r[4]).getName(), next.getComponent().getClassName());
			// Login finishes itself after a successful sign-in.
			assertTrue(login.isFinishing());
			for (int k = 0; k < keys.length; k++) {
				assertEquals(r[k], real().getString(keys[k], null));
			}
			@SuppressWarnings("unchecked")
			TabActivity home = Robolectric.buildActivity((Class<? extends TabActivity>) r[4], next).setup().get();
			for (int t = 0; t < tabs.length; t++) {
				Intent tab = shadowOf(shadowOf(home.getTabHost()).getSpecByTag(tabs[t])).getContentAsIntent();
				assertEquals(((Class<?>) r[5 + t]).getName(), tab.getComponent().getClassName());
			}
			for (int i = 0; i < items.length; i++) {
				assertTrue(shadowOf(home).clickMenuItem(items[i]));
				// Worked case: for the agent and i = 1 (see), the expected class is r[10],
				// Package_lis_agent.
				assertEquals((i < 4 ? (Class<?>) r[9 + i] : Terms_cond.class).getName(), started(home));
			}
		}
	}

	@Test
	public void emptyFieldOrWrongPasswordStaysOnLogin() {
		LoginActivity login = signIn("", "secret");
		assertEquals("Enter your email", error(login, R.id.input_email));
		assertNull(started(login));
		login = signIn("user@studio.example", "");
		assertEquals("Enter your password", error(login, R.id.input_password));
		assertNull(started(login));
		login = signIn("user@studio.example", "wrong");
		assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
		assertNull(started(login));
		assertFalse(login.isFinishing());
		// Failed attempts write nothing to the session preferences.
		assertTrue(real().getAll().isEmpty());
	}

	@Test
	public void logMenuItemClearsTheSessionAndOpensLogin() {
		session("user@studio.example", "user", "9000000005", "");
		MainActivity_user home = Robolectric.buildActivity(MainActivity_user.class).setup().get();
		SecurityManager old = System.getSecurityManager();
		// log() calls System.exit; this manager allows everything but turns exit into a
		// SecurityException, which keeps the test JVM alive and carries the exit status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			shadowOf(home).clickMenuItem(R.id.log);
			fail("log() must end the process");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restored in finally so later tests run under the previous manager.
			System.setSecurityManager(old);
		}
		// These checks show that the session was cleared and LoginActivity started before the
		// exit.
		assertTrue(real().getAll().isEmpty());
		assertEquals(LoginActivity.class.getName(), started(home));
		assertTrue(home.isFinishing());
	}

	@Test
	public void codeSentBySmsSetsTheNewPassword() {
		Forgetpass2 f2 = codeScreen(forgetpass("9000000005", "newpass1", "newpass1"));
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("9000000005", sms.getDestinationAddress());
		assertTrue(sms.getText().startsWith(SMS));
		assertEquals("9000000005", ((TextView) f2.findViewById(R.id.ph)).getText().toString());
		// The code is the SMS text with the prefix removed.
		type(f2, R.id.verf, sms.getText().substring(SMS.length()));
		press(f2, R.id.btn_sub);
		assertEquals(LoginActivity.class.getName(), started(f2));
		// The new password signs in and the old one is refused.
		assertEquals(MainActivity_user.class.getName(), started(signIn("user@studio.example", "newpass1")));
		assertNull(started(signIn("user@studio.example", "secret")));
	}

	@Test
	public void refusedResetKeepsTheOldPassword() {
		Forgetpass f = forgetpass("9000000005", "newpass1", "newpass2");
		// A mismatched confirmation is refused before any SMS is sent.
		assertEquals("Confirmation password doesn't match", error(f, R.id.cpass1));
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertNull(started(f));
		f = forgetpass("9999999999", "newpass1", "newpass1");
		assertEquals("Pls enter the registered phone no", error(f, R.id.phong));
		assertNull(started(f));

		Forgetpass2 f2 = codeScreen(forgetpass("9000000005", "newpass1", "newpass1"));
		// An empty code gives both a toast and a field error.
		press(f2, R.id.btn_sub);
		assertEquals("Enter the verification code", ShadowToast.getTextOfLatestToast());
		assertEquals("Enter the verification code", error(f2, R.id.verf));
		type(f2, R.id.verf, "0"); // codes run from 1 to 40000
		press(f2, R.id.btn_sub);
		assertNull(started(f2));
		assertNotEquals("Your new password is set", ShadowToast.getTextOfLatestToast());
		// A wrong code keeps the screen and puts its error on the phone field.
		assertEquals("Pls enter the registered phone no", error(f2, R.id.ph));
		// The old password still works after every refused attempt.
		assertEquals(MainActivity_user.class.getName(), started(signIn("user@studio.example", "secret")));
	}

	@Test
	public void termsOpenFromTheMenuAndLinkToTheSite() {
		session("user@studio.example", "user", "9000000005", "");
		MainActivity_user home = Robolectric.buildActivity(MainActivity_user.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.term);
		Terms_cond terms = Robolectric.buildActivity(Terms_cond.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Each of the three links opens an ACTION_VIEW Intent to the same site address.
		for (int id : new int[] { R.id.servt, R.id.priv, R.id.comp }) {
			terms.findViewById(id).performClick();
			Intent link = shadowOf(terms).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals("http://www.company-site.example", link.getDataString());
		}
	}
}
