/*
 * The employee's calendar (the menu's calendar item, Eventform_emp's back label): the employee
 * menu, and Eventform_emp for a new event.
 */
package info.dyna.studiomenu;

public class MyCalendarActivity_emp extends MyCalendarActivity {
	public MyCalendarActivity_emp() {
		super(R.menu.main3, MainActivity_employee.class, Employee_job_list.class, Erp_emp2.class,
				MyCalendarActivity_emp.class, Eventform_emp.class);
	}
}
