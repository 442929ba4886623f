/*
 * Sends one request to the PHP backend and parses its answer as a JSON object. GET puts the
 * parameters in the query string, POST sends them as a form-encoded body. Any I/O or parse failure
 * gives null, which callers treat as a lost connection. It keeps no state between calls.
 */
package info.dyna.studiomenu;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import android.util.Log;

public class JSONParser {

	public JSONParser() {
	}

	public JSONObject makeHttpRequest(String url, String method,
			List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			String query = encode(params);
			if ("GET".equals(method)) {
				url += "?" + query;
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if ("POST".equals(method)) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				OutputStream os = conn.getOutputStream();
				os.write(query.getBytes("UTF-8"));
				os.close();
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = is.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			is.close();
			return new JSONObject(buf.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("JSON Parser", "Error with " + url + ": " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String encode(List<NameValuePair> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair p : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=');
				if (p.getValue() != null) {
					sb.append(URLEncoder.encode(p.getValue(), "UTF-8"));
				}
			}
		}
		return sb.toString();
	}
}
