/*
 * Shows a profile form that is filled from a server when the screen opens and posts the edited
 * values back. onCreate reads the session id from the "REAL" preferences and starts UserDetails5,
 * which fetches the stored details and writes them into the EditTexts on the UI thread. The update
 * button checks the name and password, then runs CreateNewUser, which posts the fields plus the
 * session id and opens MainActivity_agent when the reply reports success. Both tasks share pDialog
 * and the string fields, and the options menu switches screens or logs out.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Updateprofile_agent extends Activity {
	EditText  nameE, emailE, mobileE, passwordE, cpasswordE, fatherE,
			motherE, grandfatherE, grandmotherE,familyE, locaE, biodE;
/**
 * Hold the texts of familyE, grandfatherE, grandmotherE and locaE respectively, read in the update
 * click handler and again in CreateNewUser.
 */
String
semail, scity, spin, shouse;
	SharedPreferences sPref;
	Button search, update,cancel,back;
	String session_email1,session_uid;
	boolean enable_search = false;
	String session_type = "", get_name;
	String ha, ph;
	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	/**
	 * session_email holds the SESSION_UID preference value; it is sent as "pid" when loading and
	 * as "email" when updating.
	 */
	String session_email = "",fatherText,motherText;

/**
 * A reply counts as successful only when this key holds the integer 1.
 */
private static final String TAG_SUCCESS = "success";
private static final String TAG_USER = "users";
private static final String TAG_PRO = "properties";
JSONArray users = null;
ArrayList<HashMap<String, Object>> usersList,usersList1;


 /**
  * The endpoint URLs below are concatenated once at class initialisation, so they all share this
  * base address.
  */
 static String IP = "https://studio-server.example/app";

	private static String url_create_product = IP
			+ "/studio/updateprofile_user.php";
	private static String user_det = IP
			+ "/studio/get_bio_details.php";
	public static String url_all = IP + "/studio/pic.php";
	
	JSONParser jsonParser = new JSONParser();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_profile);
		
		// Permits every operation on the main thread, so StrictMode does not flag disk or network
		// work done there.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
StrictMode.setThreadPolicy(policy);
biodE=(EditText) findViewById(R.id.bios);
familyE=(EditText) findViewById(R.id.fams);
locaE=(EditText) findViewById(R.id.locasa);
fatherE=(EditText) findViewById(R.id.fath);
motherE=(EditText) findViewById(R.id.moth);
grandfatherE=(EditText) findViewById(R.id.gfathe);
grandmotherE=(EditText) findViewById(R.id.gmothe);

		nameE = (EditText) findViewById(R.id.ename);
		emailE = (EditText) findViewById(R.id.eemail);
		mobileE = (EditText) findViewById(R.id.eph);
		passwordE = (EditText) findViewById(R.id.epass);
		cpasswordE = (EditText) findViewById(R.id.ecpass);
		// A missing session gives the empty string for both values rather than null.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		update = (Button) findViewById(R.id.upda);
		cancel=(Button) findViewById(R.id.cancel);
		back=(Button) findViewById(R.id.back);
		emailE.setText(session_email);
// Started only after every EditText is bound, because the task's UI runnable writes into all of
// them.
new UserDetails5().execute();
		
		update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// These reads only drive the checks below; CreateNewUser reads the views again in
				// the background, and those values are what gets sent.
				sname=biodE.getText().toString();
				semail=familyE.getText().toString();
				shouse=locaE.getText().toString();
				fatherText=fatherE.getText().toString();
				motherText=motherE.getText().toString();
				scity=grandfatherE.getText().toString();
				spin=grandmotherE.getText().toString();
				ename1=nameE.getText().toString();
				
				epass1=passwordE.getText().toString();
				
				ecpass1=cpasswordE.getText().toString();

				if (ename1.equals("") || ename1 == null) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Enter your Name", Toast.LENGTH_SHORT);
					toast.show();
				} else if(epass1.equals("") || epass1 == null || epass1.length() < 5){
					Toast toast = Toast.makeText(getApplicationContext(),
							"Please enter your Password", Toast.LENGTH_SHORT);
					toast.show();

					
				}else{
					// This local flag hides the cancel button field inside this block.
					boolean cancel = false;
				
					// compareTo is 0 only for identical strings, so "abc12" against "abc13" shows
					// the mismatch toast and no request is sent.
					if (ecpass1.compareTo(epass1)!= 0) {
						Toast toast1 = Toast.makeText(getApplicationContext(),
								"Confirmation password doesn't match", Toast.LENGTH_SHORT);
						toast1.show();
						cancel = true;
						
						
						
					}	
					if (!cancel) {


								new CreateNewUser().execute();
								
					}
				}

			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Writes the session id back before relaunching this same screen, so the new
				// instance reads the same id and reloads the stored, unedited profile.
				Intent hh=new Intent(Updateprofile_agent.this, Updateprofile_agent.class);
				sPref.edit().putString("SESSION_UID",session_email).commit();
				startActivity(hh);
				finish();
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	finish();
	        }
	});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.main, menu);
	    return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle presses on the action bar items
	    boolean ret=true;
	    // Each handled item leaves ret true, including R.id.home, which does nothing.
	    switch (item.getItemId()) {  
	    case R.id.hom:
	    	
	    	MainActivity1();
	    	break;
	  case R.id.see:
		  	book();
		  	break;
	  case R.id.log2asdf:
		  	openErp();
		  	break;
	  case R.id.home:
		  
		    break;
	  case R.id.profile:
		  	log2();
		  	break;
	  case R.id.term:
		  	Terms_cond();
		  	break;
	    case R.id.log:
	    	
	    	log();
	    default:
	        ret =super.onOptionsItemSelected(item);
	    
	}
	    return ret;
	}

	/**
	 * Unlike the other navigation helpers, this one keeps the current screen on the back stack.
	 */
	private void MainActivity1() {
		Intent j = new Intent(this, MainActivity_agent.class);
		startActivity(j);
		
	}
	private void book() {
		Intent s=new Intent(this,Package_lis_agent.class);
		startActivity(s);
		finish(); 
		
	}
	private void openErp() {
		Intent s=new Intent(this,Erp_agent2.class);
		startActivity(s);
		finish(); 
		
	}
	private void log2() {
		Intent mnh=new Intent(this,MyCalendarActivity_agent.class);
		startActivity(mnh);
		finish();
		
	}
	private void Terms_cond() {
		Intent mm=new Intent(this,Terms_cond.class);
		startActivity(mm);
		finish();
		
	}
	/**
	 * Clearing the editor removes every "REAL" preference, session values included, before the
	 * login screen opens and the process exits.
	 */
	private void log() {
		
		
		SharedPreferences.Editor editor = sPref.edit();
editor.clear();
editor.commit();  
		  
		  
		  Intent intent = new Intent(this, LoginActivity.class);
		  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  startActivity(intent);
		  finish();
		  System.exit(0);
		
	}
	@Override
	public void onBackPressed() {
	    finish();
	}

/**
 * Written by the update click handler and by CreateNewUser, and read when building the POST
 * parameters.
 */
String sname, ename1, epass1, ecpass1;
	/**
	 * Filled by UserDetails5 on the background thread, then read by its UI runnable to set the
	 * form.
	 */
	String motherName,bioData,userName,password,confirmPassword,phoneNumber,familyEmail,location,fatherName,grandmotherName,grandfatherName;

	/**
	 * Sends the edited profile and, on success, moves to MainActivity_agent; the string result is
	 * non-null only on success.
	 */
	class CreateNewUser extends AsyncTask<String, String, String> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Replaces any earlier dialog in the shared field, so onDestroy can dismiss only the
			// latest one.
			pDialog = new ProgressDialog(Updateprofile_agent.this);
			pDialog.setMessage("Updating...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			// The dialog can be dismissed with back but not by touching outside it.
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			sname=biodE.getText().toString();
			semail=familyE.getText().toString();
			shouse=locaE.getText().toString();
			fatherText=fatherE.getText().toString();
			motherText=motherE.getText().toString();
			scity=grandfatherE.getText().toString();
			spin=grandmotherE.getText().toString();
			ename1=nameE.getText().toString();
			
			epass1=passwordE.getText().toString();
			
			ecpass1=cpasswordE.getText().toString();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			// Parameter names map to views as follows: "name" from biodE, "ail" from familyE,
			// "hou" from locaE, "name1" from nameE, "stret1"/"stret2" from the father and mother
			// fields, "cit"/"pino" from the grandparent fields.
			params.add(new BasicNameValuePair("name", sname));
			params.add(new BasicNameValuePair("ail", semail));
			params.add(new BasicNameValuePair("hou", shouse));
			params.add(new BasicNameValuePair("name1", ename1));
			params.add(new BasicNameValuePair("pass1", epass1));
			params.add(new BasicNameValuePair("cpass1", ecpass1));
			params.add(new BasicNameValuePair("stret1", fatherText));
			params.add(new BasicNameValuePair("stret2", motherText));
			params.add(new BasicNameValuePair("cit", scity));
			params.add(new BasicNameValuePair("pino", spin));

			// The session id tells the server which profile record to update.
			params.add(new BasicNameValuePair("email",session_email));

			JSONObject json = jsonParser.makeHttpRequest(url_create_product,
					"POST", params);
			// No reply returns null, which onPostExecute reports as "Update failed".
			if (json == null) {
				return null;
			}

			Log.d("Create Response", json.toString());

			try {
				// Any other success value, or a missing key raising JSONException, falls through
				// to return null.
				if (json.getInt(TAG_SUCCESS) == 1) {
					Log.d("Inside success...", json.toString());
					// The next screen is opened and this one finished before the result reaches
					// onPostExecute.
					Intent inb = new Intent(getApplicationContext(),
							MainActivity_agent.class);
					startActivity(inb);

					finish();
					return TAG_SUCCESS;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 **/
		protected void onPostExecute(String file_url) {
			// The message depends only on whether doInBackground returned a non-null string.
			pDialog.dismiss();
			Toast.makeText(getApplicationContext(),
					file_url != null ? "Updated successfully" : "Update failed",
					Toast.LENGTH_LONG).show();

		}

		private void setError(String string) {
		}

		private void runOnUiThread(Runnable runnable) {
		}

	}
	/**
	 * Fetches the profile for the session id and copies its fields into the form, disabling update
	 * if loading fails.
	 */
	class UserDetails5 extends AsyncTask<String, String, String> {


		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Updateprofile_agent.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Loads the profile details and fills the form on the UI thread
		 * */
		protected String doInBackground(String... ql) {

					try {
						
					
						// Building Parameters
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						// The session id is sent under "pid" to select the profile.
						params.add(new BasicNameValuePair("pid",session_email));

						JSONObject json = jsonParser.makeHttpRequest(
								user_det, "GET", params);
						if (json == null) {
							// Turns a missing reply into the same JSONException path as a
							// malformed one, so both end in the failure toast.
							throw new JSONException("no reply");
						}

						// Check your log cat for JSON reponse
						Log.d("Friend Details", "Profile reply received");

					
							int success = json.getInt(TAG_SUCCESS);
							// A reply with a success value other than 1 leaves the form as it was,
							// with no message and update still enabled.
							if (success == 1) {
							
								users = json.getJSONArray(TAG_USER);
								Log.d("Friend Details inside success12345", "Profile loaded");
								
									// Only the first record is used; an empty array throws
									// JSONException and reaches the catch below.
									JSONObject c = users.getJSONObject(0);
 
									// Storing each json item in variable
									bioData = c.getString("bdata");
									userName = c.getString("bname");
									password = c.getString("bpass");
									confirmPassword = c.getString("bcpass");
									phoneNumber = c.getString("bphone");
									familyEmail = c.getString("famml");
								
									location = c.getString("locum");
									fatherName = c.getString("fas");
									motherName = c.getString("mas");
									grandfatherName = c.getString("gfass");
									grandmotherName = c.getString("gmass");

									// UserDetails5 declares no runOnUiThread of its own, so this
									// is the Activity method; the runnable reads the outer fields
									// when it runs.
									runOnUiThread(new Runnable() {
										public void run() {
									biodE.setText(bioData);
									nameE.setText(userName);
									mobileE.setText(phoneNumber);
									passwordE.setText(password);
									cpasswordE.setText(confirmPassword);
									familyE.setText(familyEmail);
									locaE.setText(location);
									fatherE.setText(fatherName);
									motherE.setText(motherName);
									grandfatherE.setText(grandfatherName);
									grandmotherE.setText(grandmotherName);
										}
									});
								
								
									
								} 
							}catch (JSONException e) {
						e.printStackTrace();
						// Disabling update keeps a form that failed to load from being submitted.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(),
										"Could not load profile", Toast.LENGTH_LONG).show();
								update.setEnabled(false);
							}
						});
					}

			// The result is not used; onPostExecute only dismisses the dialog.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog **
		 * */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog
			pDialog.dismiss();

		}

	}


	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still visible so it does not outlive the activity's window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
