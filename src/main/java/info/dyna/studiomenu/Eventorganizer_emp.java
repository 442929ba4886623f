/*
 * The employee's "Organizer" tab of Bookings_emp: Eventorganizer with the employee menu (main3)
 * and its targets; Back asks the parent Bookings_emp to switch to tab 0.
 */
package info.dyna.studiomenu;

import android.content.Intent;
import android.view.Menu;

public class Eventorganizer_emp extends Eventorganizer {
	@Override
	public void onBackPressed() {
		((Bookings_emp) getParent()).switchTabBar(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main3, menu);
		return true;
	}

	@Override
	void MainActivity1() {
		startActivity(new Intent(this, MainActivity_employee.class));
	}

	@Override
	void pack() {
		startActivity(new Intent(this, Employee_job_list.class));
		finish();
	}

	@Override
	void Erp() {
		startActivity(new Intent(this, Erp_emp2.class));
		finish();
	}

	@Override
	void MyCalendarActivity() {
		startActivity(new Intent(this, MyCalendarActivity_emp.class));
		finish();
	}
}
