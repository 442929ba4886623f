/*
 * The Album tab of the employee home: the group members' posts, posting through Pros_emp.
 */
package info.dyna.studiomenu;

public class MainActivity3_emp extends MainActivity3_role {

	@Override
	Class<?> pros() {
		return Pros_emp.class;
	}
}
