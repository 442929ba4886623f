/*
 * Shows the "hello" layout and briefly pops up a toast with the stored session user id. The id
 * comes from the "REAL" preferences and is an empty string when no session is stored.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

public class Hello extends Activity {
	SharedPreferences sPref;

	String session_email = "";
	String session_type = "";
	private String htmlText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hello);
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");
		Toast.makeText(getApplicationContext(), session_email,
				Toast.LENGTH_LONG).show();

	}

}
