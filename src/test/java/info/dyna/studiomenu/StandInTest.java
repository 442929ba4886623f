package info.dyna.studiomenu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import studio.standin.StandIn;

/** Base of the tests that talk to the backend: the stand-in (stubs/) runs in this JVM behind its proxy settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	static {
		System.setProperty("javax.net.ssl.trustStore", StandIn.TRUST_STORE);
		System.setProperty("javax.net.ssl.trustStorePassword", StandIn.TRUST_PASS);
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.clearProperty("http.nonProxyHosts");
	}

	/** Each Robolectric sandbox loads its own StandIn, so each test points the proxy at its own. */
	private static final String PORT = String.valueOf(StandIn.start(0));

	@Before
	public void resetStandIn() throws Exception {
		System.setProperty("http.proxyPort", closedPort()); // cleartext requests find no server: the app must use https
		System.setProperty("https.proxyPort", PORT);
		StandIn.reset();
		Field singleton = Picasso.class.getDeclaredField("singleton");
		singleton.setAccessible(true);
		singleton.set(null, null);
	}

	/** A port that nothing listens on, for a proxy setting that must fail. */
	protected static String closedPort() throws IOException {
		try (ServerSocket closed = new ServerSocket(0)) {
			return String.valueOf(closed.getLocalPort());
		}
	}

	/** Idles the main looper until cond holds; fails after about 10 s. */
	protected static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Logs in as LoginActivity does: the four "REAL" session keys. */
	protected static void session(String email, String type, String phone, String stat) {
		RuntimeEnvironment.getApplication().getSharedPreferences("REAL", Context.MODE_PRIVATE).edit()
				.putString("SESSION_UID", email).putString("SESSION_TYPE", type)
				.putString("SESSION_PH", phone).putString("SESSION_STAT", stat).commit();
	}
}
