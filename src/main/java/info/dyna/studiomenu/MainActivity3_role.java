/*
 * The Album tab of the agent and employee homes: MainActivity3_user's feed of the group members'
 * posts, with the post view opening the role's Pros screen and the connection dialog's NO
 * restarting the role's own tab.
 */
package info.dyna.studiomenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

abstract class MainActivity3_role extends MainActivity3_user {

	/** The role's post screen. */
	abstract Class<?> pros();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		postme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent h = new Intent(MainActivity3_role.this, pros());
				sPref.edit().putString("SESSION_UID", session_email).commit();
				startActivity(h);
			}
		});
	}

	@Override
	public void showConnectionError() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Connection Error!");
		alertDialog.setMessage("Do you want to exit");
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						System.exit(0);
					}
				});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						startActivity(new Intent(getApplicationContext(), MainActivity3_role.this.getClass()));
						finish();
					}
				});
		alertDialog.show();
	}
}
