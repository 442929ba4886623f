// Stand-in for the PHP backend: a small HTTP server for the JVM's proxy settings. It serves any host,
// routes /studio/<name>.php to Endpoints and /studio/upload/ and /studio/upload2/ to image files, and
// answers CONNECT (the https bases) with TLS on a key pair for *.example that keytool makes into target/.
package studio.standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StandIn {
	/** The request paths served since the last reset, in order. */
	public static final List<String> served = Collections.synchronizedList(new ArrayList<>());
	/** The key store (also the client's trust store) and its password. */
	public static final String TRUST_STORE = Paths.get("target", "standin-keys.p12").toAbsolutePath().toString();
	public static final String TRUST_PASS = "standin";
	static final Path STUBS = Paths.get("stubs");
	static Path writes;
	static final Pattern IMAGE = Pattern.compile(".*/studio/upload2?/([\\w-][\\w.-]*|)"), PHP = Pattern.compile(".*/studio/(\\w+)\\.php");
	static ServerSocket server;
	static SSLContext tls;

	/** Starts on port (0 = a free one) over a fresh database; returns the bound port. */
	public static synchronized int start(int port) {
		try {
			if (!Files.exists(Paths.get(TRUST_STORE))) { // made once, then never replaced (other JVMs may trust it)
				Path made = Paths.get(TRUST_STORE + "." + ProcessHandle.current().pid());
				Files.createDirectories(made.getParent());
				new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
						"-keystore", made.toString(), "-storetype", "PKCS12", "-storepass", TRUST_PASS, "-alias", "standin",
						"-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=appserver.example",
						"-ext", "SAN=dns:*.example,dns:localhost").inheritIO().start().waitFor();
				try {
					Files.move(made, Paths.get(TRUST_STORE));
				} catch (IOException e) {
					Files.delete(made);
				}
			}
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(Paths.get(TRUST_STORE))) {
				ks.load(in, TRUST_PASS.toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, TRUST_PASS.toCharArray());
			tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			writes = Files.createTempDirectory("standin-upload");
			writes.toFile().deleteOnExit();
			reset();
			server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
			daemon(StandIn::accept);
			return server.getLocalPort();
		} catch (Exception e) {
			throw new IllegalStateException("stand-in did not start", e);
		}
	}

	/** Reloads schema and seed, empties the upload folder and the served list. */
	public static synchronized void reset() {
		try {
			try (Stream<Path> files = Files.list(writes)) {
				for (Path f : (Iterable<Path>) files::iterator) {
					Files.delete(f);
				}
			}
			Endpoints.uploads = writes;
			Endpoints.load(STUBS);
			served.clear();
		} catch (Exception e) {
			throw new IllegalStateException("stand-in reset failed", e);
		}
	}

	public static synchronized void stop() {
		try {
			server.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Stand-in backend on 127.0.0.1:" + port + ". Point a JVM at it with:\n  -Dhttp.proxyHost=127.0.0.1"
				+ " -Dhttp.proxyPort=" + port + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + port
				+ " -Djavax.net.ssl.trustStore=" + TRUST_STORE + " -Djavax.net.ssl.trustStorePassword=" + TRUST_PASS
				+ "\nor try: curl -x 127.0.0.1:" + port + " -k 'https://backend.example/app/studio/pac.php'");
		new CountDownLatch(1).await();
	}

	static void daemon(Runnable r) {
		Thread t = new Thread(r, "stand-in");
		t.setDaemon(true);
		t.start();
	}

	static void accept() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				daemon(() -> serve(s));
			} catch (IOException e) {
				return;
			}
		}
	}

	/** One request per connection; a CONNECT is answered, then the request inside the TLS tunnel is served. */
	static void serve(Socket raw) {
		try (Socket s = raw) {
			Socket sock = s;
			String[] req = line(sock.getInputStream()).split(" ");
			Map<String, String> h = headers(sock.getInputStream());
			if (req[0].equals("CONNECT")) {
				sock.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
				SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, req[1].split(":")[0], s.getPort(), true);
				ssl.setUseClientMode(false);
				sock = ssl;
				req = line(sock.getInputStream()).split(" ");
				h = headers(sock.getInputStream());
			}
			if (req.length < 2) {
				return;
			}
			byte[] body = sock.getInputStream().readNBytes(Integer.parseInt(h.getOrDefault("content-length", "0").trim()));
			respond(req[1], new String(body, UTF_8), sock.getOutputStream());
			sock.close();
		} catch (Exception e) {
			System.err.println("stand-in: " + e);
		}
	}

	static void respond(String target, String body, OutputStream out) throws IOException {
		if (target.contains("://")) { // absolute form: drop scheme and host
			int slash = target.indexOf('/', target.indexOf("://") + 3);
			target = slash < 0 ? "/" : target.substring(slash);
		}
		int q = target.indexOf('?');
		String path = q < 0 ? target : target.substring(0, q);
		served.add(path);
		Matcher img = IMAGE.matcher(path);
		if (img.matches()) {
			String name = URLDecoder.decode(img.group(1), UTF_8);
			Path f = Files.exists(writes.resolve(name)) ? writes.resolve(name) : STUBS.resolve("upload").resolve(name);
			if (Files.isRegularFile(f)) {
				send(out, "200 OK", "image/png", Files.readAllBytes(f));
			} else {
				send(out, "404 Not Found", "text/plain", new byte[0]);
			}
			return;
		}
		Map<String, String> p = new HashMap<>();
		form(q < 0 ? "" : target.substring(q + 1), p);
		form(body, p);
		Matcher php = PHP.matcher(path);
		send(out, "200 OK", "application/json; charset=utf-8", Endpoints.answer(php.matches() ? php.group(1) : "", p).getBytes(UTF_8));
	}

	/** Form or query params into p; the last of duplicate keys wins, and "" or "null" become null. */
	static void form(String s, Map<String, String> p) {
		for (String kv : s.split("&")) {
			if (!kv.isEmpty()) {
				int i = kv.indexOf('=');
				String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8);
				p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), v.isEmpty() || v.equals("null") ? null : v);
			}
		}
	}

	static void send(OutputStream out, String status, String type, byte[] b) throws IOException {
		out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + b.length
				+ "\r\nCache-Control: no-store\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
		out.write(b);
		out.flush();
	}

	/** One header line, read byte by byte so nothing past it is consumed (the TLS bytes after CONNECT). */
	static String line(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c; (c = in.read()) >= 0 && c != '\n';) {
			if (c != '\r') {
				b.write(c);
			}
		}
		return b.toString(UTF_8);
	}

	static Map<String, String> headers(InputStream in) throws IOException {
		Map<String, String> h = new HashMap<>();
		for (String l; !(l = line(in)).isEmpty();) {
			int i = l.indexOf(':');
			if (i > 0) {
				h.put(l.substring(0, i).trim().toLowerCase(), l.substring(i + 1).trim());
			}
		}
		return h;
	}
}
