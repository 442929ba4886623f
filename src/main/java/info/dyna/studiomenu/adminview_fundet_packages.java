/*
 * Shows the functions of one package as a list, fetched from a server script and drawn by
 * CustomListAdapter12. onCreate reads the package values passed in the "MID", "MMIDAS", "MIDAS"
 * and "MIDAS1" to "MIDAS10" extras and wires buttons that pass the same values on to nearby
 * screens. It then starts LoadAllProducts. That task shows a blocking progress dialog and sends
 * the "MMIDAS" value as "exas1" in a GET request. It turns each row's start and end times into
 * AM/PM labels and collects the rows in usersList, which onPostExecute hands to the list adapter.
 * The options menu opens other admin screens or logs out by wiping the stored session.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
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

public class adminview_fundet_packages extends ListActivity {
private ProgressDialog pDialog;
JSONParser jParser = new JSONParser();
SharedPreferences sPref;
/**
 * Scratch fields shared by every row of the loop in doInBackground; sp and mn are only reassigned
 * when a row's time holds a '-' after its first character.
 */
String session_uid, bac,prf,sp,k,kj,sp1,mn,mj,kke, tim1, tim2, fstime,fetime;
String session_email = "";
String session_type = "";
Bitmap bitmap;
TextView name;
ImageView back, profile, image,edit1,edit2;
Button search,func,home,back12, calen;
/**
 * Both this and url_all_properties are static, so IP must be declared first for the concatenation
 * below to see its value.
 */
static String IP = "https://booking.example/service";
private String extra1,extra2,extra3,extra4,extra5,extra6,extra7,extra8,extra9,extra10;
/**
 * Filled on the background thread and read by onPostExecute on the main thread after the task
 * finishes.
 */
ArrayList<HashMap<String, Object>> usersList,usersList1;
JSONArray users = null;
JSONParser jsonParser = new JSONParser();
ImageButton sharingButton;
Button dialerButton;
String output,output1;
private static String url_all_properties = IP+"/studio/adminview_fundetails.php";
private static final String TAG_SUCCESS = "success";
private static final String TAG_PRO = "properties";
private static final String TAG_USER = "users";
private String PRE_IMAGE = IP+"/studio/upload/";
private String title,tit,pcid,title12;
ListView lv;
String get_name;
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.adminview_fundetails);
// permitAll lifts StrictMode's thread checks, so disk or network calls made on the main thread are
// not flagged.
StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
StrictMode.setThreadPolicy(policy);
getActionBar();
getOverflowMenu();
// Both session values come from the "REAL" preferences, which log() clears, so after a logout they
// read as empty strings.
sPref = getSharedPreferences("REAL", MODE_PRIVATE); session_type = sPref.getString("SESSION_TYPE", ""); session_email = sPref.getString("SESSION_UID", "");
// Without extras, every forwarded field stays null, and the request below sends a null "exas1".
if (getIntent().getExtras() != null) {
	title12 = getIntent().getExtras().getString("MID");
	tit = getIntent().getExtras().getString("MMIDAS");
	pcid = getIntent().getExtras().getString("MIDAS");
	extra1 = getIntent().getExtras().getString("MIDAS1");
	extra2 = getIntent().getExtras().getString("MIDAS2");
	extra3 = getIntent().getExtras().getString("MIDAS3");
	extra4 = getIntent().getExtras().getString("MIDAS4");
	extra5 = getIntent().getExtras().getString("MIDAS5");
	extra6 = getIntent().getExtras().getString("MIDAS6");
	extra7 = getIntent().getExtras().getString("MIDAS7");
	extra8 = getIntent().getExtras().getString("MIDAS8");
	extra9 = getIntent().getExtras().getString("MIDAS9");
	extra10 = getIntent().getExtras().getString("MIDAS10");
	}
image = (ImageView) findViewById(R.id.pic123);
name =(TextView)findViewById(R.id.name);
dialerButton = (Button) findViewById(R.id.extras);
func=(Button)findViewById(R.id.fun);
home=(Button)findViewById(R.id.hom1);
back12=(Button)findViewById(R.id.even);
calen=(Button)findViewById(R.id.calendar);
// Each navigation button re-sends all thirteen package values so the next screen can rebuild the
// same package context.
home.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getApplicationContext(), adminview1_packages.class);
		
		intent.putExtra("MID", title12);
		intent.putExtra("MMIDAS", tit);
		intent.putExtra("MIDAS", pcid);
		intent.putExtra("MIDAS1", extra1); 
		intent.putExtra("MIDAS2", extra2);
		intent.putExtra("MIDAS3", extra3);
		intent.putExtra("MIDAS4", extra4);
		intent.putExtra("MIDAS5", extra5);
		intent.putExtra("MIDAS6", extra6);
		intent.putExtra("MIDAS7", extra7);
		intent.putExtra("MIDAS8", extra8);
		intent.putExtra("MIDAS9", extra9);
		intent.putExtra("MIDAS10", extra10);		
		startActivity(intent);	
		
				}
});

dialerButton.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getApplicationContext(), adminview2ex_packages.class);
		intent.putExtra("MID", title12);
		intent.putExtra("MMIDAS", tit);
		intent.putExtra("MIDAS", pcid);
		intent.putExtra("MIDAS1", extra1); 
		intent.putExtra("MIDAS2", extra2);
		intent.putExtra("MIDAS3", extra3);
		intent.putExtra("MIDAS4", extra4);
		intent.putExtra("MIDAS5", extra5);
		intent.putExtra("MIDAS6", extra6);
		intent.putExtra("MIDAS7", extra7);
		intent.putExtra("MIDAS8", extra8);
		intent.putExtra("MIDAS9", extra9);
		intent.putExtra("MIDAS10", extra10);		
		startActivity(intent);	
		
	}
});
// Only the package screen's two keys are sent here, and title12 goes out under "IDAS" rather than
// "MID".
back12.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getApplicationContext(), adminview_packages.class);
		 intent.putExtra("IDAS", title12);
		intent.putExtra("MMIDAS", tit);
		startActivity(intent);		
	}
});

// Starts a fresh copy of this screen with the same extras, which reloads the list from the server.
func.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent(getApplicationContext(), adminview_fundet_packages.class);
		intent2.putExtra("MID", title12);
		intent2.putExtra("MMIDAS", tit);
		intent2.putExtra("MIDAS", pcid);
		intent2.putExtra("MIDAS1", extra1); 
		intent2.putExtra("MIDAS2", extra2);
		intent2.putExtra("MIDAS3", extra3);
		intent2.putExtra("MIDAS4", extra4);
		intent2.putExtra("MIDAS5", extra5);
		intent2.putExtra("MIDAS6", extra6);
		intent2.putExtra("MIDAS7", extra7);
		intent2.putExtra("MIDAS8", extra8);
		intent2.putExtra("MIDAS9", extra9);
		intent2.putExtra("MIDAS10", extra10);		
		startActivity(intent2);	
		
	}
});

	// load function details in background thread
    new LoadAllProducts().execute();

//Get ListView object from xml
lv = getListView();

}
private void getOverflowMenu() {

}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.

	getMenuInflater().inflate(R.menu.main_admin, menu);
	return super.onCreateOptionsMenu(menu);
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Handle action bar item clicks here.
	boolean result = true;
	// Each handled item returns true to consume the click; only unknown ids reach the superclass.
	switch (item.getItemId()) {
	case R.id.hom:
		MainActivity1();
		
		return true;
		
	// The id is consumed here, so nothing happens.
	case R.id.home:
		
		return true;
	case R.id.see:
		pack();
		
		return true;	
	case R.id.log2asdf:
		Erp();
		
		return true;
	case R.id.profile:
		MyCalendarActivity();
		
		return true;	
	case R.id.term:
		Terms_cond();
		
		return true;	
	case R.id.log:
		log();
		
		return true;	
	default:
		result = super.onOptionsItemSelected(item);
	}
	return result;
}
/**
 * Unlike the other menu targets, this one keeps the current screen on the back stack.
 */
private void MainActivity1() {
	Intent j = new Intent(this, MainActivity.class);
	startActivity(j);
	
}
private void pack() {
	Intent s = new Intent(this, adminmain_packageview.class); 
	startActivity(s);
	finish();
	
}
private void Erp()
{Intent s = new Intent(this, Erpadmin2.class); 
startActivity(s);
finish();}
private void MyCalendarActivity() {
	Intent s = new Intent(this, MyCalendarActivity_admin.class); 
	startActivity(s);
	finish();
}

private void Terms_cond() {
	Intent mm = new Intent(this, Terms_cond.class); 
	startActivity(mm);
	finish();
	
}
/**
 * Clearing the preferences drops SESSION_TYPE and SESSION_UID before the login screen opens, then
 * System.exit ends the process.
 */
private void log() {
	
	SharedPreferences.Editor editor = sPref.edit();
    editor.clear();
    editor.commit();
	Intent intent = new Intent(this,
			LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		System.exit(0);
}
@Override
public void onBackPressed() {     
    // The superclass call already finishes this screen; the intent after it still opens the
    // package overview, with CLEAR_TOP dropping screens above an existing copy.
    super.onBackPressed();
  
          	Intent intent = new Intent(this, adminmain_packageview.class);
          	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          	startActivity(intent);
          	finish();
          	
          	
}

/**
* Background Async Task to load the function details by making HTTP Request
* */
class LoadAllProducts extends AsyncTask<String, String, String> {
 
	/**
	* Before starting background thread Show Progress Dialog
	* */
	@Override
	protected void onPreExecute() {
	super.onPreExecute();
	pDialog = new ProgressDialog(adminview_fundet_packages.this);
	pDialog.setMessage("Loading.. Please wait...");
	pDialog.setIndeterminate(false);
	// A non-cancelable dialog blocks the screen until onPostExecute dismisses it.
	pDialog.setCancelable(false);
	pDialog.show();	
	}
	/**
	* getting the function details from url
	* */
	protected String doInBackground(String... args) {
	 session_email = sPref.getString("SESSION_UID", "");
	// A new list is built on every run, so a reload never appends to earlier rows.
	usersList= new ArrayList<HashMap<String, Object>>();
	// Building Parameters
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	// The server filters by the "MMIDAS" value alone; the other extras are only forwarded by the
	// buttons.
	params.add(new BasicNameValuePair("exas1", tit));
	 
	 // getting JSON string from URL
	 JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
	 if (json == null) return null;
	 	 
	 // Check your log cat for JSON reponse
	 Log.d("All Products: ", json.toString());
	 
	try {
		// Checking for SUCCESS TAG
		int success = json.getInt(TAG_SUCCESS);
		// Any other success value leaves usersList empty, so the screen shows an empty list.
		if (success == 1) {
		users = json.getJSONArray(TAG_PRO);
			
		for (int i = 0; i < users.length(); i++) {
			JSONObject c = users.getJSONObject(i);
		String namer = c.getString("namef");
		String fdate = c.getString("datff");	
		fstime = c.getString("stim");
		fetime = c.getString("etim");
		// convert the start time to AM/PM form
		k=fstime;
		// Missing or empty times become a single space so the row still has an FSTAT value.
		if(k==null || k.equals("")){
		tim1=" ";	
		}else if(k.indexOf('-')<=0){
		tim1=fstime;
		}else
		{			
		// The hour is the text before the '-'; for "14-30", sp is "14".
		int xk=k.indexOf('-');
		if(xk>0){
		sp=k.substring(0,xk);
		}
		// The last three characters, such as "-30", are reused as the minute suffix when the hour
		// is rewritten.
		kj=k.substring(k.length()-3);
		int xyt=Integer.valueOf(sp);
		// Hours 1 to 11 keep the raw text: "09-15" becomes "09-15 AM", and hour 0 is written as 12:
		// "0-15" becomes "12-15 AM".
		if(xyt==0){
			tim1=12+kj+" "+"AM";
		}else if(xyt<12){
			tim1=fstime+" "+"AM";
		}else if(xyt==12)
		{
			tim1=fstime+" "+"PM";
		}else
		{   
			// Afternoon hours lose 12: "14-30" gives 2 plus "-30", so the label is "2-30 PM".
			int xyt1=xyt-12;
			tim1=xyt1+kj+" "+"PM";
		}	
		}
		// convert the end time to AM/PM form
		kke=fetime;
		// Same conversion as the start time, using mn and mj for the end time.
		if(kke==null || kke.equals("")){
			tim2=" ";	
			}else if(kke.indexOf('-')<=0){
			tim2=fetime;
			}else
			{			
			int xk=kke.indexOf('-');
			if(xk>0){
			mn=kke.substring(0,xk);
			}
			mj=kke.substring(kke.length()-3);
			int xyt=Integer.valueOf(mn);
			if(xyt==0){
				tim2=12+mj+" "+"AM";
			}else if(xyt<12){
				tim2=fetime+" "+"AM";
			}else if(xyt==12)
			{
				tim2=fetime+" "+"PM";
			}else
			{   
				int xyt1=xyt-12;
				tim2=xyt1+mj+" "+"PM";
			}	
			}		
		// These keys are the ones the list adapter reads for each row.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("NAME", namer);
		map.put("DAT", fdate);
		map.put("FSTAT", tim1);
		map.put("FENTAT", tim2);
		usersList.add(map);
		}
		}
		
		
	} catch (JSONException e) {
	// A parse error stops the loop, but rows already added stay in usersList and are still shown.
	e.printStackTrace();
	return e.toString();
	}
	
	return null;
	}
	 
	/**
	* After completing background task Dismiss the progress dialog
	* **/
	protected void onPostExecute(String file_url) {
	// The dialog is dismissed whether or not any rows were parsed.
	pDialog.dismiss();
	if (file_url != null) {
	Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
	}
	// updating UI from Background Thread
	runOnUiThread(new Runnable() {
	// onPostExecute already runs on the main thread, so runOnUiThread runs this Runnable straight
	// away.
	public void run() {
	/**
	* Updating parsed JSON data into ListView
	* */
	
	CustomListAdapter12 adapter = new CustomListAdapter12(adminview_fundet_packages.this, usersList);
	 // A new adapter replaces any earlier one, so the list shows only this run's rows.
	 setListAdapter(adapter);
					        
	}
	});
	
	}
	}

	@Override
	protected void onDestroy() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
