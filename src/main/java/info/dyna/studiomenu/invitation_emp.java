/* The signed-in employee's invitations: invitation with the employee menu. */
package info.dyna.studiomenu;

public class invitation_emp extends invitation {
	{
		menu = R.menu.main3;
		pages = new Class<?>[] { MainActivity_employee.class, Employee_job_list.class, Erp_emp2.class,
				MyCalendarActivity_emp.class };
	}
}
