/*
 * Covers an employee's job list and job status screen, and the admin's lab lists of new,
 * processing and completed orders with an order's bill. Unlike the waiting version in the group
 * tests, next here reads the started Intent at once, so it only follows clicks that start
 * synchronously; loaded then waits for list data. The last test switches sessions within one test,
 * so two employees complete jobs and the admin then checks how the order lists change.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An employee's jobs and their completion; the admin's lab orders and an order's bill. */
public class LabJobsTest extends StandInTest {

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		// There is no waiting: if nothing was started, i is null and the next line throws.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static ListView loaded(ListActivity a) {
		ListView list = a.getListView();
		// The adapter is set only once the list data has loaded.
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	private static String cell(ListView list, int pos, int id) {
		// Renders a fresh row for pos, so the cell shows the adapter's data for that row, whether
		// or not it is on screen.
		View row = list.getAdapter().getView(pos, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static <T extends Activity> T tap(ListActivity from, int pos, Class<T> cls) {
		ListView list = loaded(from);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		return next(from, cls);
	}

	/** A job's status screen as the list opens it (image = job id), with its fields loaded. */
	private static Employee_job_status status(String jobId) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Employee_job_status.class).putExtra("image", jobId);
		Employee_job_status st = Robolectric.buildActivity(Employee_job_status.class, i).setup().get();
		// status is filled once the job's fields have loaded.
		waitFor(() -> st.status != null);
		return st;
	}

	/** Marks the job completed on its status screen: tap, then Yes; waits for the answer. */
	private static void complete(Employee_job_status st) {
		// workstatemp asks for confirmation in an AlertDialog.
		st.findViewById(R.id.workstatemp).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Pressing Yes shows a newer dialog, and its closing marks the end of the request.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void employeeSeesTheirJobsAndMarksOneCompleted() {
		session("emp@studio.example", "employee", "9000000003", "1");
		MainActivity_employee home = Robolectric.buildActivity(MainActivity_employee.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.see);
		Employee_job_list list = next(home, Employee_job_list.class);
		ListView rows = loaded(list);
		// Three jobs for this employee; row 1 is the second.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Prints 8x10", cell(rows, 1, R.id.i_name));
		assertEquals("Priya Nair", cell(rows, 1, R.id.c_name));

		Employee_job_status st = tap(list, 1, Employee_job_status.class);
		waitFor(() -> st.status != null);
		assertEquals("2", text(st, R.id.ordr_id));
		assertEquals("Priya Nair", text(st, R.id.cstmr_nme));
		assertEquals("Prints 8x10", text(st, R.id.itm_nme));
		assertEquals("20", text(st, R.id.qty));
		assertEquals("25-11-2026", text(st, R.id.ordr_dte));
		assertEquals("26-11-2026", text(st, R.id.wrk_alotd_dte));
		// The finished date stays empty until the job is completed.
		assertEquals("", text(st, R.id.fnshd_dte));
		assertEquals("Processing", text(st, R.id.status));
		st.findViewById(R.id.workstatemp).performClick();
		// Answering No leaves the job unchanged and the button enabled.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(st.findViewById(R.id.workstatemp).isEnabled());
		complete(st);
		// After completion the button is disabled, so the job cannot be completed twice from this
		// screen.
		assertFalse(st.findViewById(R.id.workstatemp).isEnabled());

		// bac returns to the job list by starting it again, and a fresh status screen is opened
		// from that list.
		st.findViewById(R.id.bac).performClick();
		Employee_job_status again = tap(next(st, Employee_job_list.class), 1, Employee_job_status.class);
		waitFor(() -> again.status != null);
		assertEquals("Completed", text(again, R.id.status));
		// The finished date is the day of completion in dd-MM-yyyy, so the expected value is
		// formatted from the clock at run time.
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(again, R.id.fnshd_dte));
	}

	@Test
	public void aJobAlreadyCompletedIsRefused() {
		session("emp@studio.example", "employee", "9000000003", "1");
		// Job 5 is loaded already completed.
		Employee_job_status st = status("5");
		assertEquals("Completed", text(st, R.id.status));
		complete(st);
		assertEquals("Status changed already", ShadowToast.getTextOfLatestToast());
		// The refusal toast replaces the success toast, which must not have been shown for job 5.
		assertFalse(ShadowToast.showedToast("Status Changed for: 5"));
		// A freshly loaded status screen keeps the old finished date, so the refused attempt
		// changed nothing.
		assertEquals("20-11-2026", text(status("5"), R.id.fnshd_dte));
	}

	@Test
	public void adminSeesNewProcessingAndCompletedOrdersAndABill() {
		session("admin@studio.example", "admin", "9000000001", "1");
		Erpadmin2 erp = Robolectric.buildActivity(Erpadmin2.class).setup().get();
		// erp9 opens the lab menu, whose erp1, erp2 and erp3 buttons open the new, processing and
		// completed lists.
		erp.findViewById(R.id.erp9).performClick();
		Admin_erp_lab lab = next(erp, Admin_erp_lab.class);

		lab.findViewById(R.id.erp1).performClick();
		ListView fresh = loaded(next(lab, Admin_new_jobs_list.class));
		assertEquals(1, fresh.getAdapter().getCount());
		assertEquals("3", cell(fresh, 0, R.id.orderid));
		assertEquals("Vik User2", cell(fresh, 0, R.id.c_name));

		lab.findViewById(R.id.erp2).performClick();
		Admin_processing_jobs_list proc = next(lab, Admin_processing_jobs_list.class);
		ListView p = loaded(proc);
		assertEquals(1, p.getAdapter().getCount());
		assertEquals("Processing", cell(p, 0, R.id.statm));
		// The order detail has header fields plus a list of the order's jobs with their employees
		// and statuses.
		Admin_pdetail_jobs_list detail = tap(proc, 0, Admin_pdetail_jobs_list.class);
		assertEquals("Priya Nair", text(detail, R.id.namec));
		assertEquals("Birthday", text(detail, R.id.eventypse));
		ListView work = loaded(detail);
		assertEquals(2, work.getAdapter().getCount());
		assertEquals("Video edit", cell(work, 1, R.id.i_name));
		assertEquals("Eva Emp2", cell(work, 1, R.id.e_name));
		assertEquals("Processing", cell(work, 1, R.id.pdestat));

		lab.findViewById(R.id.erp3).performClick();
		Admin_comp_jobs_list comp = next(lab, Admin_comp_jobs_list.class);
		ListView c = loaded(comp);
		assertEquals(1, c.getAdapter().getCount());
		assertEquals("Uma User", cell(c, 0, R.id.c_name));
		Admin_bill bill = tap(comp, 0, Admin_bill.class);
		ListView lines = loaded(bill);
		// The bill header loads separately from its lines, so the test also waits for the customer
		// name.
		waitFor(() -> text(bill, R.id.namesd).length() > 0);
		assertEquals("Uma User", text(bill, R.id.namesd));
		assertEquals("Wedding", text(bill, R.id.eventsd));
		assertEquals("1", text(bill, R.id.orderid));
		// Worked figures: advance 10000 plus balance 23000 gives the grand total 33000.
		assertEquals("10000", text(bill, R.id.advancd));
		assertEquals("23000", text(bill, R.id.balanced));
		assertEquals("33000", text(bill, R.id.gtotal));
		assertEquals(3, lines.getAdapter().getCount());
		assertEquals("Photo album", cell(lines, 1, R.id.itname));
		assertEquals("2", cell(lines, 1, R.id.qty));
		// The second bill line has quantity 2 and total 3000.
		assertEquals("3000", cell(lines, 1, R.id.totamnt));
	}

	@Test
	public void anOrderMovesToCompletedWhenEveryJobOfItIsCompleted() {
		session("emp@studio.example", "employee", "9000000003", "1");
		// The first employee completes job 3.
		complete(status("3"));
		session("admin@studio.example", "admin", "9000000001", "1");
		Admin_processing_jobs_list proc = Robolectric.buildActivity(Admin_processing_jobs_list.class).setup().get();
		// The order is still listed as processing, and its first job now shows Completed.
		assertEquals(1, loaded(proc).getAdapter().getCount());
		ListView work = loaded(tap(proc, 0, Admin_pdetail_jobs_list.class));
		assertEquals("Completed", cell(work, 0, R.id.pdestat));
		// The completed list still has only its original order.
		assertEquals(1, loaded(Robolectric.buildActivity(Admin_comp_jobs_list.class).setup().get()).getAdapter().getCount());

		// The second employee, with stat 0, completes job 4.
		session("emp2@studio.example", "employee", "9000000004", "0");
		complete(status("4"));
		session("admin@studio.example", "admin", "9000000001", "1");
		// Now no order is processing, and the completed list gains order 2 as its second row.
		assertEquals(0, loaded(Robolectric.buildActivity(Admin_processing_jobs_list.class).setup().get()).getAdapter()
				.getCount());
		Admin_comp_jobs_list comp = Robolectric.buildActivity(Admin_comp_jobs_list.class).setup().get();
		ListView c = loaded(comp);
		assertEquals(2, c.getAdapter().getCount());
		assertEquals("2", cell(c, 1, R.id.orderid));
		// The new order's bill shows its customer and a single line.
		Admin_bill bill = tap(comp, 1, Admin_bill.class);
		ListView lines = loaded(bill);
		waitFor(() -> text(bill, R.id.namesd).length() > 0);
		assertEquals("Priya Nair", text(bill, R.id.namesd));
		assertEquals(1, lines.getAdapter().getCount());
	}
}
