/*
 * Opens About_agent1 under Robolectric with an agent's email in the TITLE extra, then checks that
 * the about text and three picture requests arrive, and that an unknown agent leaves the text
 * empty.
 */
package info.dyna.studiomenu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import studio.standin.StandIn;

public class AboutAgentTest extends StandInTest {

	private static About_agent1 open(String agent) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), About_agent1.class).putExtra("TITLE", agent);
		// setup() runs create, start and resume, so the screen's loading has begun when the test
		// reads it.
		return Robolectric.buildActivity(About_agent1.class, i).setup().get();
	}

	@Test
	public void showsTheAgentsAboutTextAndPictures() {
		About_agent1 a = open("agent@studio.example");
		TextView text = a.findViewById(R.id.textView1);
		waitFor(() -> text.getText().length() > 0);
		assertEquals("Arun books studio packages for weddings across Thrissur.", text.getText().toString());
		waitFor(() -> StandIn.served.containsAll(Arrays.asList("/app/studio/upload/agent1.png",
				"/app/studio/upload/agent2.png", "/app/studio/upload/agent3.png")));
	}

	@Test
	public void leavesTheTextEmptyForAnUnknownAgent() {
		About_agent1 a = open("nobody@studio.example");
		ViewFlipper flipper = a.findViewById(R.id.flipper1);
		// The flipper's three children mark that loading finished, since an empty text alone
		// cannot show that.
		waitFor(() -> flipper.getChildCount() == 3);
		assertEquals("", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
	}
}
