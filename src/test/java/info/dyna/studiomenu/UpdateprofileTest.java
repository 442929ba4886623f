package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Updateprofile_* fills its form from get_bio_details.php, saves through updateprofile_user.php, refuses bad input. */
public class UpdateprofileTest extends StandInTest {

	/** The user home's tab, opened with the Intent its spec holds. */
	@SuppressWarnings("unchecked")
	private static Activity tab(String tag) throws Exception {
		TabActivity h = Robolectric.buildActivity(MainActivity_user.class).setup().get();
		Intent i = shadowOf(shadowOf(h.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}

	private static Intent next(Activity a, Class<?> expected) {
		Intent[] got = new Intent[1];
		waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), got[0].getComponent().getClassName());
		return got[0];
	}

	/** The form as the Studio tab's "Update profile" entry opens it, once it is filled. */
	private static Updateprofile_user openForm() throws Exception {
		Activity studio = tab("Studio");
		studio.findViewById(R.id.erp10).performClick();
		Updateprofile_user form = Robolectric.buildActivity(Updateprofile_user.class,
				next(studio, Updateprofile_user.class)).setup().get();
		waitFor(() -> form.nam.getText().length() > 0);
		return form;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void savedProfileShowsInTheMeTabsNameAndBioPopup() throws Exception {
		session("user@studio.example", "user", "9000000005", "");
		Updateprofile_user form = openForm();
		assertEquals("Uma User", form.nam.getText().toString());
		assertEquals("user@studio.example", form.emai.getText().toString());
		assertEquals("9000000005", form.phon.getText().toString());
		assertEquals("Loves photos", form.biod.getText().toString());
		assertEquals("Sita Nair", form.motherrr.getText().toString());

		form.nam.setText("Uma Nair");
		form.biod.setText("Loves travel");
		form.famir.setText("");
		form.gfatherrr.setText("Raman Nair");
		form.update.performClick();
		next(form, MainActivity_user.class);

		Activity me = tab("Me");
		TextView name = me.findViewById(R.id.namse);
		waitFor(() -> name.getText().length() > 0);
		assertEquals("Uma Nair", name.getText().toString());
		name.performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		waitFor(() -> text(pop, R.id.bios).length() > 0);
		assertEquals("Loves travel", text(pop, R.id.bios));
		assertEquals("Raman Nair", text(pop, R.id.gfathe));
		assertEquals(View.VISIBLE, pop.findViewById(R.id.element16).getVisibility());
		assertEquals(View.INVISIBLE, pop.findViewById(R.id.element12).getVisibility());
		assertEquals("Sita Nair", text(pop, R.id.moth));
	}

	@Test
	public void formRefusesAnEmptyNameAShortPasswordAndADifferentConfirmation() throws Exception {
		session("user@studio.example", "user", "9000000005", "");
		Updateprofile_user form = openForm();
		form.biod.setText("Changed");

		form.nam.setText("");
		form.update.performClick();
		assertEquals("Enter your Name", ShadowToast.getTextOfLatestToast());

		form.nam.setText("Uma User");
		form.passw.setText("abcd");
		form.cpassw.setText("abcd");
		form.update.performClick();
		assertEquals("Please enter your Password", ShadowToast.getTextOfLatestToast());

		form.passw.setText("secret2");
		form.cpassw.setText("secret3");
		form.update.performClick();
		assertEquals("Confirmation password doesn't match", ShadowToast.getTextOfLatestToast());
		assertEquals("Confirmation password doesn't match", form.cpassw.getError().toString());

		assertNull(shadowOf(form).getNextStartedActivity());
		assertFalse(form.isFinishing());
		assertEquals("Loves photos", openForm().biod.getText().toString());
	}
}
