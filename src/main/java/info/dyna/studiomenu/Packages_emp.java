/*
 * The employee's view of one package, opened from Package_lis_emp with the extras TITLE and IDAS.
 * It is Packages with the employee menu (main3) and its targets; Back returns to Package_lis_emp.
 */
package info.dyna.studiomenu;

import android.content.Intent;
import android.view.Menu;

public class Packages_emp extends Packages {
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
	void book() {
		startActivity(new Intent(this, Employee_job_list.class));
		finish();
	}

	@Override
	void openErp() {
		startActivity(new Intent(this, Erp_emp2.class));
		finish();
	}

	@Override
	void log2() {
		startActivity(new Intent(this, MyCalendarActivity_emp.class));
		finish();
	}

	@Override
	void backToList() {
		startActivity(new Intent(this, Package_lis_emp.class));
		finish();
	}
}
