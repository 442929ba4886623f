/*
 * Checks an admin's daily statistics across three linked screens: income, expense and cash in
 * hand. They are reached from the lab screen's button or from a tab host. next and tab build the
 * following screen from its intent. text and row read views, and pick answers the date dialog. The
 * figures fill in after loading, so shows and rows wait before the assertions compare them. After
 * a date is picked, pressing search reloads the figures, and the tests check that the totals agree
 * with worked sums.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Income, expense and cash in hand of a picked date (today when none is picked). */
public class DailyStatTest extends StandInTest {

	/**
	 * Consumes the last started intent, checks its class, and builds that activity with the
	 * intent's extras.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/**
	 * Reads the intent stored in the tab spec with the given tag and builds that activity from it.
	 */
	private static <T extends Activity> T tab(Admin_stat_tab host, String tag, Class<T> cls) {
		Intent i = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits until view id of a shows want. */
	private static void shows(Activity a, int id, String want) {
		waitFor(() -> want.equals(text(a, id)));
	}

	/**
	 * Inflates the row at pos with no recycled view and reads one text view from it.
	 */
	private static String row(ListActivity a, int pos, int id) {
		ListView list = a.getListView();
		View v = list.getAdapter().getView(pos, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Waits only for the adapter to exist. Callers that expect a later count wrap this in waitFor
	 * again.
	 */
	private static int rows(ListActivity a) {
		waitFor(() -> a.getListView().getAdapter() != null);
		return a.getListView().getAdapter().getCount();
	}

	/** Taps the date and answers the picker with y-m-d (m 1-12). */
	private static void pick(Activity a, int y, int m, int d) {
		a.findViewById(R.id.viewDate).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so m - 1 turns 12 into 11 for December.
		dialog.updateDate(y, m - 1, d);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickedDateShowsIncomeExpenseAndCashInHandAcrossTheThreeScreens() {
		session("admin@studio.example", "admin", "9000000001", "1");
		Admin_erp_lab lab = Robolectric.buildActivity(Admin_erp_lab.class).setup().get();
		lab.findViewById(R.id.erp4).performClick();
		Admin_daily_stat income = next(lab, Admin_daily_stat.class);
		// Lets today's list load before a date is picked.
		rows(income);
		pick(income, 2026, 12, 3);
		// The field shows the pick as zero-padded yyyy-MM-dd, so 2026, 12, 3 reads 2026-12-03.
		assertEquals("2026-12-03", text(income, R.id.viewDate));
		income.findViewById(R.id.sea11).performClick();
		shows(income, R.id.sal1, "4000");
		assertEquals("20000", text(income, R.id.adv1));
		shows(income, R.id.op1, "15400");
		// The figures agree with indincom being sal1 + adv1 + op1 + the 800 item: 4000 + 20000 +
		// 15400 + 800 = 40200.
		shows(income, R.id.indincom, "40200");
		waitFor(() -> rows(income) == 1);
		assertEquals("Frame commission", row(income, 0, R.id.item));
		assertEquals("800", row(income, 0, R.id.rup));

		income.findViewById(R.id.exp).performClick();
		Admin_daily_stat2 expense = next(income, Admin_daily_stat2.class);
		shows(expense, R.id.texp1, "1250");
		assertEquals(2, rows(expense));
		assertEquals("Courier", row(expense, 1, R.id.item));
		assertEquals("350", row(expense, 1, R.id.rup));

		expense.findViewById(R.id.caih).performClick();
		Admin_daily_stat3 cash = next(expense, Admin_daily_stat3.class);
		// The figures agree with cash in hand being income minus expense, 40200 - 1250 = 38950.
		// tot1 agrees with 4000 + 20000 + 800 = 24800.
		shows(cash, R.id.grtot, "38950");
		assertEquals("24800", text(cash, R.id.tot1));
		assertEquals("1250", text(cash, R.id.tot2));

		cash.findViewById(R.id.inc).performClick();
		// The cash screen's income button leads back to the income screen, again showing 4000.
		shows(next(cash, Admin_daily_stat.class), R.id.sal1, "4000");
	}

	@Test
	public void tabsOpenTodayAndADateWithoutEntriesShowsZerosAndAnEmptyList() {
		session("admin@studio.example", "admin", "9000000001", "1");
		// Today in the same yyyy-MM-dd form the screens start with when no date is picked.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Admin_stat_tab host = Robolectric.buildActivity(Admin_stat_tab.class).setup().get();

		Admin_daily_stat income = tab(host, "Income", Admin_daily_stat.class);
		assertEquals(today, text(income, R.id.viewDate));
		shows(income, R.id.sal1, "0");
		shows(income, R.id.adv1, "0");
		assertEquals(0, rows(income));
		waitFor(() -> text(income, R.id.op1).length() > 0 && text(income, R.id.indincom).length() > 0);
		// With no salary, advance or list items today, total income equals op1.
		assertEquals(text(income, R.id.op1), text(income, R.id.indincom));
		// 30 November 2026 has no entries, so both figures fall to 0 after search.
		pick(income, 2026, 11, 30);
		income.findViewById(R.id.sea11).performClick();
		shows(income, R.id.op1, "0");
		shows(income, R.id.indincom, "0");

		Admin_daily_stat2 expense = tab(host, "Expense", Admin_daily_stat2.class);
		assertEquals(today, text(expense, R.id.viewDate));
		shows(expense, R.id.texp1, "0");
		assertEquals(0, rows(expense));

		expense.findViewById(R.id.caih).performClick();
		Admin_daily_stat3 cash = next(expense, Admin_daily_stat3.class);
		shows(cash, R.id.tot2, "0");
		// The cash screen has its own picker and search, which reset every total to 0 for that
		// empty date.
		pick(cash, 2026, 11, 30);
		cash.findViewById(R.id.sea11).performClick();
		shows(cash, R.id.grtot, "0");
		assertEquals("0", text(cash, R.id.tot1));
	}
}
