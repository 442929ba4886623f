/* The studio's photo grid for an employee: grid with the employee menu. */
package info.dyna.studiomenu;

public class grid_emp extends grid {
	{
		menu = R.menu.main3;
		pages = new Class<?>[] { MainActivity_employee.class, Employee_job_list.class, Erp_emp2.class,
				MyCalendarActivity_emp.class };
	}
}
