/*
 * The Album tab of the agent home: the group members' posts, posting through Pros_agent.
 */
package info.dyna.studiomenu;

public class MainActivity3_agent extends MainActivity3_role {

	@Override
	Class<?> pros() {
		return Pros_agent.class;
	}
}
