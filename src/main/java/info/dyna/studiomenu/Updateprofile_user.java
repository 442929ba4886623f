/*
 * Shows an editable profile form for the signed-in user, loads its current values from a server,
 * and posts edits back. onCreate reads the session id from the "REAL" preferences, binds the form,
 * then starts UserDetails5. UserDetails5 fetches the details on a background thread and fills the
 * fields on the UI thread. Tapping update checks the name and password locally. If they pass, it
 * starts CreateNewUser, which reads the fields again, posts them with the session id and, on
 * success, opens MainActivity_user. Both tasks share one progress-dialog field and the session id,
 * while the buttons and options menu lead to other screens or log out.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Updateprofile_user extends Activity{
    
    /**
     * Form fields bound in onCreate. UserDetails5 fills them from the loaded profile, and their
     * text is copied into the s* and e* strings when the user submits.
     */
    EditText biod,famir,locar,fatherrr,motherrr,gfatherrr,gmotherrr,nam,passw,cpassw;
    /**
     * emai shows the session id and phon shows the phone number from the server. Neither is sent
     * back by CreateNewUser.
     */
    TextView emai,phon;
    JSONParser jParser = new JSONParser();
     /**
      * Each task's onPreExecute assigns a new dialog here, so this field holds only the dialog of
      * the most recently started task. onDestroy dismisses it if it is still showing.
      */
     private ProgressDialog pDialog;
    Button update,cancel,back;
     /**
      * Snapshots of the form taken on submit. They do not follow the field names: sname holds the
      * biod text and semail the famir text, and doInBackground maps each one to its request key.
      */
     String sname,semail,shouse,sstr1,sstr2,scity,spin;
    /**
     * Profile values parsed by UserDetails5 on the background thread and then read by the Runnable
     * it posts to the UI thread.
     */
    String name,ename1,phone,email,password,confirmPassword,epass1,ecpass1,father,mother,grandfather,grandmother,locality,bio;
    /**
     * Holds the SESSION_UID preference value. It identifies the account, sent as "pid" when
     * loading and as "email" when saving.
     */
    String session_email = "";
    String session_type="";
    SharedPreferences sPref;
    String session_uid;
    String session_email1;
    String ph;
    String get_name;
    String ha;
    boolean enable_search = false;
    Button search;
    JSONArray users = null;
    static String IP="https://backend.example/studio_api"; 
   /**
    * These endpoints are built from IP once, when the class is initialised, so assigning IP later
    * does not change them.
    */
   private static String url_create_product = IP + "/studio/updateprofile_user.php";
    
    private static String user_det = IP + "/studio/get_bio_details.php";
    public static String url_all = IP + "/studio/pic.php";
    private static final String TAG_USER = "users";
    private static final String TAG_PRO = "properties";
    private static final String TAG_SUCCESS = "success";
   
    // Creating JSON Parser object
    JSONParser jsonParser = new JSONParser();
    ArrayList<HashMap<String, Object>> usersList,usersList1;
    
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_profile);
        
        // Allows every operation on the UI thread, so network or disk calls made there are not
        // flagged by StrictMode.
        StrictMode.ThreadPolicy policy = new  
        StrictMode.ThreadPolicy.Builder().permitAll().build();  
        StrictMode.setThreadPolicy(policy);  
        
        ActionBar ac  = getActionBar(); 
		// Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home.
		ac.setDisplayHomeAsUpEnabled(true);
		ac.setTitle("Edit Profile");
		ac.show();
                biod=(EditText) findViewById(R.id.bios);
                famir=(EditText) findViewById(R.id.fams);
                locar=(EditText) findViewById(R.id.locasa);
                fatherrr=(EditText) findViewById(R.id.fath);
                motherrr=(EditText) findViewById(R.id.moth);
                gfatherrr=(EditText) findViewById(R.id.gfathe);
                gmotherrr=(EditText) findViewById(R.id.gmothe);
                nam     = (EditText) findViewById(R.id.ename);
                emai    = (TextView) findViewById(R.id.eemail);
                phon   = (TextView) findViewById(R.id.eph);
                passw=(EditText) findViewById(R.id.epass);
                cpassw=(EditText) findViewById(R.id.ecpass);
                
                // Both keys default to "" when absent, and an empty session id is then shown and
                // sent as it is.
                sPref = getSharedPreferences("REAL",MODE_PRIVATE);        
                session_type = sPref.getString("SESSION_TYPE","");
                session_email = sPref.getString("SESSION_UID",""); 
                update   = (Button) findViewById(R.id.upda);
                cancel = (Button) findViewById(R.id.cancel);
                back = (Button) findViewById(R.id.back);
                emai.setText(session_email);

                // Starts the profile load. If the user types before it finishes, the loaded values
                // overwrite what was typed.
                new UserDetails5().execute();
                
                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sname = biod.getText().toString();
                        semail = famir.getText().toString();
                        shouse = locar.getText().toString();
                        sstr1 = fatherrr.getText().toString();
                        sstr2 = motherrr.getText().toString();
                        scity = gfatherrr.getText().toString();
                        spin = gmotherrr.getText().toString();
                        ename1=nam.getText().toString();  
                      
                        epass1=passw.getText().toString(); 
                      
                        ecpass1=cpassw.getText().toString();  
                        
                         // isProceed is never changed, so the final branch runs whenever the three
                         // checks above it pass.
                         boolean isProceed = true;
                         // The checks run in order and only the first failure is reported. A blank
                         // name shows a toast without marking the field.
                         if(ename1.equals("") || ename1==null){
                            Toast.makeText(getApplicationContext(), "Enter your Name", Toast.LENGTH_SHORT).show();
                         }
                        else   if(epass1.equals("") || epass1==null || epass1.length()<=4){
                            // Reached for a password of length 4 or less: "abcd" is rejected and
                            // "abcde" passes. Only the length is tested.
                            passw.setError("Password must be > 4 alphanumeric characters");
                            Toast.makeText(getApplicationContext(), "Please enter your Password", Toast.LENGTH_SHORT).show();
                        }
                         
                  else if(ecpass1.compareTo(epass1)!=0){
                        // compareTo returns 0 only for identical strings, so the confirmation must
                        // match exactly, case included.
                        cpassw.setError("Confirmation password doesn't match");
                        Toast.makeText(getApplicationContext(), "Confirmation password doesn't match", Toast.LENGTH_SHORT).show();
                    }
                        
                  else if(isProceed){
                    
            	 // A new task object is created on each tap because an AsyncTask instance can be
            	 // executed only once.
            	 new CreateNewUser().execute();
                
                  }}
                  
                });
                
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                        // Restarts this screen and finishes the current one, so unsaved edits are
                        // dropped and the profile is loaded again from the server.
                        Intent hh = new Intent(Updateprofile_user.this,Updateprofile_user.class);
                        // Writes back the same session id that was read, so the new instance finds
                        // it in the preferences.
                        sPref.edit().putString("SESSION_UID",session_email).commit();
                        startActivity(hh);  
                        finish(); 
                        
                    }
                    
                });
                
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                        // Unlike cancel, this does not call finish, so this screen stays on the
                        // back stack.
                        Intent hhr = new Intent(Updateprofile_user.this,MainActivity_user.class);
                        sPref.edit().putString("SESSION_UID",session_email).commit();
                        startActivity(hhr);
                        
                    }
                    
                });
        
    	}
        
        @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		
		// Uses the shared main menu, whose item ids are dispatched in onOptionsItemSelected.
		this.getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
            // Each handled item sets true so the framework stops dispatching, and unknown ids go
            // to the superclass.
            boolean result = false;
		switch (item.getItemId())
		{
                    // onBackPressed here only finishes, so the up arrow behaves like back.
                    case android.R.id.home:
                        onBackPressed();
                        result = true;
                break;
                    // Opens the home screen without finishing this one, unlike the other items,
                    // which finish this screen.
                    case R.id.hom:
                        
                        MainActivity1();
                        result = true;
				break;
                        case R.id.see:
                        
                        book();
                        result = true;
				break;
                        case R.id.profile:
                       
                        log2();
                        result = true;
				break;
                        case R.id.term:
                       
                        Terms_cond();
                        result = true;
				break;
                        case R.id.log2asdf:
                       
                        openErpUser();
                        result = true;
				break;
                          // log() ends by calling System.exit, so the process terminates inside
                          // it.
                          case R.id.log:
                              log();
                          default:
                		result = super.onOptionsItemSelected(item);
            }
		return result;
    }
        
        private void MainActivity1(){
            Intent j = new Intent(this,MainActivity_user.class);
            startActivity(j);

        }
	
        
        private void book(){
            Intent s = new Intent(this,Package_lis_user.class);
            startActivity(s); 
            finish();
        }
      private void openErpUser(){
            Intent s = new Intent(this,Erp_user2.class);
            startActivity(s); 
            finish();
                
        }
       
       
      private void log2(){
            Intent mnh = new Intent(this,MyCalendarActivity_user.class);
            startActivity(mnh);
            finish();
        }
     
    private void Terms_cond(){
            Intent mm = new Intent(this,Terms_cond.class);
            startActivity(mm);
            finish();
        }
     /**
      * Clears every key in the "REAL" preferences, including the session id and type, so the login
      * screen starts with no session.
      */
     private void log(){
                SharedPreferences.Editor editor = sPref.edit();
		editor.clear();
		editor.commit();
                
                Intent i = new Intent(Updateprofile_user.this,LoginActivity.class);
                // CLEAR_TOP removes any activities above an existing LoginActivity in the task
                // before showing it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                System.exit(0);
        }
     
    
    /**
     * Replaces the default back handling with a plain finish, so back and up both close this
     * screen.
     */
    @Override
   public void onBackPressed(){
    finish();
    }
        
        /**
         * Posts the edited profile. Its result is non-null only when the server reports success 1.
         */
        class CreateNewUser extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Updateprofile_user.this);
			pDialog.setMessage("Updating...");
			pDialog.setIndeterminate(false);
			// The dialog can be closed with back but not by touching outside it. Closing it only
			// hides the dialog, and the request keeps running.
			pDialog.setCancelable(true);
                        pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		/**
		 * Sends the edited profile to the server
		 * */
		protected String doInBackground(String... args) {
			// Reads the fields again here instead of reusing the values checked in the click
			// handler.
			sname = biod.getText().toString();
                        semail = famir.getText().toString();
                        shouse = locar.getText().toString();
                        sstr1 = fatherrr.getText().toString();
                        sstr2 = motherrr.getText().toString();
                        scity = gfatherrr.getText().toString();
                        spin = gmotherrr.getText().toString();
                       ename1    = nam.getText().toString();
                        
                        epass1   = passw.getText().toString();
                        ecpass1   = cpassw.getText().toString();
                        
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
                        // The keys do not follow the field names. "name" carries the biod text,
                        // "ail" famir, "hou" locar, "stret1" and "stret2" father and mother, "cit"
                        // and "pino" grandfather and grandmother, and "name1" the name field.
                        params.add(new BasicNameValuePair("name", sname));
                        params.add(new BasicNameValuePair("ail", semail));
                        params.add(new BasicNameValuePair("hou", shouse));
                        params.add(new BasicNameValuePair("name1", ename1));
                        params.add(new BasicNameValuePair("pass1", epass1));
                        params.add(new BasicNameValuePair("cpass1", ecpass1));
                        params.add(new BasicNameValuePair("stret1", sstr1));
                        params.add(new BasicNameValuePair("stret2", sstr2));
                        params.add(new BasicNameValuePair("cit", scity));
                        params.add(new BasicNameValuePair("pino", spin));
                        // The session id from the preferences tells the server which profile to
                        // update.
                        params.add(new BasicNameValuePair("email", session_email));

			JSONObject json = jsonParser.makeHttpRequest(url_create_product,
					"POST", params);
			// A null reply returns null, which onPostExecute reports as "Update failed".
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON response
			Log.d("Create Response", json.toString());

			// Checking for JSON response success status
			try {
				// getInt throws JSONException if the key is absent or not numeric. The catch below
				// handles that, and the method returns null.
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					Log.d("Inside success...", json.toString());
                                          
                                        // The next screen is started and this activity finished
                                        // from the background thread, before onPostExecute shows
                                        // the success toast.
                                        Intent inb = new Intent(getApplicationContext(),MainActivity_user.class);
					startActivity(inb);
                                    
                                         finish();
                                         // onPostExecute treats any non-null value as success, and
                                         // the "success" tag is reused as that marker.
                                         return TAG_SUCCESS;
				}

			} catch (JSONException e) {

				e.printStackTrace();

			}

			// Reached when success is not 1 or when parsing throws.
			return null;
		}

        // Unused no-op stubs.
        private void setError(String string) {
        }

        private void runOnUiThread(Runnable runnable) {
        }

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
			// file_url is the result of doInBackground, not a URL.
			if (file_url != null) {
				Toast.makeText(getApplicationContext(),"Updated successfully" ,Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(),"Update failed" ,Toast.LENGTH_LONG).show();
			}
		}

	}
	
          
          /**
           * Loads the stored profile for the session id and fills the form. It always returns
           * null, so its onPostExecute only dismisses the dialog.
           */
          class UserDetails5 extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
                        
			pDialog = new ProgressDialog(Updateprofile_user.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
                      
		}

		/**
		 * Loads the current profile and fills the form
		 * */
		protected String doInBackground(String... params) {
			
                        // The request runs on this background thread; only the form update is posted to the UI thread.
                                
                                try {
                            // Building Parameters
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			 // The session id is sent under the key "pid" in a GET request.
			 pairs.add(new BasicNameValuePair("pid", session_email));

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(user_det,"GET", pairs);
			if (json == null) {
				// A null reply is turned into a JSONException so that it takes the same catch path
				// as a malformed one.
				throw new JSONException("no reply");
			}

			Log.d("Friend Details", "success: " + json.optInt(TAG_SUCCESS));

			// Checking for SUCCESS TAG
			int success = json.getInt(TAG_SUCCESS);

			// Any other success value leaves the form unfilled and update enabled, with no message
			// shown.
			if (success == 1) {
				users = json.getJSONArray(TAG_USER);
                                Log.d("Friend Details inside success12345", "users: " + users.length());
                               
				// Only the first record is used. An empty array makes getJSONObject throw, which
				// leads to the catch path.
				JSONObject c = users.getJSONObject(0);

				// Storing each json item in variable
				bio = c.getString("bdata");
                                name = c.getString("bname");
                                password = c.getString("bpass");
				confirmPassword = c.getString("bcpass");
                                phone = c.getString("bphone");
				email = c.getString("famml");
                                locality = c.getString("locum");
				father = c.getString("fas");
                                mother = c.getString("mas");
				grandfather = c.getString("gfass");
                                grandmother = c.getString("gmass");
			// This task declares no runOnUiThread of its own, so this is the activity's method and
			// the views are set on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
                                 
                                 biod.setText(bio);
                                 nam.setText(name);
                                 phon.setText(phone);
                                 passw.setText(password);
				 cpassw.setText(confirmPassword);
                                 famir.setText(email);
                                 locar.setText(locality);
				 fatherrr.setText(father);
                                 motherrr.setText(mother);
				 gfatherrr.setText(grandfather);
                                 gmotherrr.setText(grandmother);
				}
			});

		}
                        } 
                        
                         catch (JSONException e) {
			e.printStackTrace();
			// On any failure the user sees a toast and update is disabled, so a form that did not
			// load cannot be submitted.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(), "Could not load profile", Toast.LENGTH_LONG).show();
					update.setEnabled(false);
				}
			});
                           }
			
                        return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
		}
		}
        


    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the activity is destroyed, which avoids
        // a leaked window. Only the dialog held in pDialog is covered.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
}
