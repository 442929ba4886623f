/*
 * The signed-in employee's own gallery: User_gallery's usergrid_gallery.php grid
 * (email=SESSION_UID) with the employee menu, built on grid.
 */
package info.dyna.studiomenu;

public class Emp_gallery extends grid {
	{
		url_all_properties = IP + "/studio/usergrid_gallery.php";
		layout = R.layout.grid_activity_main_user;
		menu = R.menu.main3;
		pages = new Class<?>[] { MainActivity_employee.class, Employee_job_list.class, Erp_emp2.class,
				MyCalendarActivity_emp.class };
	}

	@Override
	String owner() {
		return session_email;
	}
}
