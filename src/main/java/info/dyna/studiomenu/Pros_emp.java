/* Writes a post to the signed-in employee's timeline: Pros_admin with the employee menu and home. */
package info.dyna.studiomenu;

public class Pros_emp extends Pros_admin {
	{
		menu = R.menu.main3;
		pages = new Class<?>[] { MainActivity_employee.class, Employee_job_list.class, Erp_emp2.class,
				MyCalendarActivity_emp.class };
	}
}
