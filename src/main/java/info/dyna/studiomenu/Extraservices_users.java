/*
 * Lists extra services fetched from the server as a multi-select list and forwards the picked ids,
 * with the current package id, to User_packform. onCreate reads the session from the "REAL"
 * preferences and the "LAFERAS" extra, then starts LoadAllProducts. That task blocks the screen
 * with a progress dialog, GETs the JSON, turns each entry into a PIC/NAME/IDAC map in usersList
 * and hands the list to CustomListAdapter4. Row taps go through CheckBoxClick, which keeps
 * selectedItems in step with each row's checked look, and the Select button joins that list into
 * one string. Both the back button and system back return to Packages_user with the package id.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Extraservices_users extends ListActivity {

	static String IP = "https://server.example/app";
	/**
	 * Built once when the class loads by joining IP with the path, so a later change to IP does
	 * not change this endpoint.
	 */
	private static String url_all_properties = IP+"/studio/eservices.php";
	/**
	 * Replaced with a fresh list on each LoadAllProducts run and passed as is to the adapter; each
	 * map holds PIC (full image URL), NAME and IDAC.
	 */
	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersListAlt;
	TextView name;

	private static final String TAG_USER = "users";
	private static final String TAG_PRO =  "properties";
	private static final String TAG_PRO1 =  "properties";
	private static final String TAG_SUCCESS1 = "success";
	private static final String TAG_SUCCESS = "success";

	Button search;
	Bitmap bitmap;
	ImageView editImage1, editImage2;
	ImageView profile;
	StringBuilder sb;

	TextView text;

	ImageButton sharingButton;
	JSONParser jParser = new JSONParser();
	 JSONParser jParser1 = new JSONParser();
	 String session_uid, packid;
	 String [] bagItems;
	 String session_email = "";
	 String session_type = "";
	 SharedPreferences sPref;
	 ImageView image, backImage;
	 Button select, backButton;
	 String orderid, sel_cat;
	 /**
	  * Prefix for the server's image names: a "pic1" value of "a.jpg" becomes PRE_IMAGE + "a.jpg"
	  * in the PIC entry.
	  */
	 private String PRE_IMAGE = IP+"/studio/upload/";
	 String selectedId;
	 String secondSelectedId;
	 /**
	  * Ids of the checked rows in the order they were checked; CheckBoxClick adds an id on check
	  * and removes it on uncheck.
	  */
	 ArrayList<String> selectedItems = new ArrayList<String>();
	 String [] mySecondStringArray = new String[30];
	 int selectedIndex = 0;

	 JSONArray properties = null;
	 JSONArray propertiesAlt = null;
	 JSONParser jsonParser = new JSONParser();
	 String get_name, orpers, sordid;
	 
	 String nameText, addressText, priceText, phoneText, backLabel, optionText,  statusText, profileText,errorText,adText, messageText;
		
	    private ProgressDialog pDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_services_user);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getActionBar();
	getOverflowMenu();
	
	sPref = getSharedPreferences("REAL",MODE_PRIVATE);
	 session_type = sPref.getString("SESSION_TYPE", "");
	 session_email = sPref.getString("SESSION_UID", "");
	
	 image = (ImageView) findViewById(R.id.pic123);
	
	 name = (TextView) findViewById(R.id.name);
	 
	 select = (Button) findViewById(R.id.select);
	 backButton = (Button) findViewById(R.id.bac);

	 // The activity needs a "LAFERAS" extra; its value goes on to User_packform under the same key
	 // and to Packages_user under "IDAS".
	 packid = getIntent().getExtras().getString("LAFERAS");

	 // The adapter is set only in onPostExecute, which runs on the main thread after onCreate
	 // returns, so the list view setup below is in place before any rows appear.
	 new LoadAllProducts().execute();
	 
	  listView = getListView();
	 listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	 listView.setOnItemClickListener(new CheckBoxClick());
	 
	 select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// "[a, b]" becomes "a b"
				sel_cat = selectedItems.toString().replaceAll("\\[|\\]", "").replaceAll(",", "");
				// Sends the package id and the space-separated ids, e.g. "4 7", then finishes so
				// back from the form does not return here.
				Intent i = new Intent(getApplicationContext(), User_packform.class);
				i.putExtra("LAFERAS", packid);
				i.putExtra("USERSS", sel_cat);
				startActivity(i);
                finish();
			}
		});
	 
	 backButton.setOnClickListener(new View.OnClickListener() {
		 
		 @Override
		 public void onClick(View v) {
		 Intent intentmn = new Intent(getApplicationContext(), Packages_user.class);
				intentmn.putExtra("IDAS", packid);
				startActivity(intentmn);
				finish();
		 }
		  });
	}

		 private void getOverflowMenu() {

		 }

		 @Override
		 public boolean onCreateOptionsMenu(Menu menu) {
		  getMenuInflater().inflate(R.menu.main, menu);
		  return super.onCreateOptionsMenu(menu);
		 }

		 @Override
		 public boolean onOptionsItemSelected(MenuItem item) {
		  // Items that lead elsewhere start their target and return true; R.id.home is consumed
		  // with no action, and unknown ids go to the superclass.
		  switch (item.getItemId()) {
		  case  R.id.hom:
		   MainActivity1();
		   break;
		   
		  case R.id.home:
		   
		   break;
		   case R.id.see:
		   book();
		   break;
		   
		   case R.id.log2asdf:
		    openErp();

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
		   return super.onOptionsItemSelected(item);
		  }

		  return true;
		 }

		 /**
		  * Starts the home screen without finish, so this screen stays on the back stack, unlike
		  * the other menu targets.
		  */
		 private void MainActivity1() {
			  Intent intent = new Intent(Extraservices_users.this, MainActivity_user.class);
			  startActivity(intent);
		}
		 
		 private void book() {
		  Intent intent = new Intent(Extraservices_users.this, Package_lis_user.class);
		  startActivity(intent);
		  finish();

		 }
		 private void openErp() {
		  Intent intent = new Intent(Extraservices_users.this, Erp_user2.class);
		  startActivity(intent);
		  finish();

		 }

		 private void log2() {
		  Intent intent = new Intent(Extraservices_users.this, MyCalendarActivity_user.class);
		  startActivity(intent);
		  finish();

		 }
		 
		 private void Terms_cond() {
			  Intent intent = new Intent(Extraservices_users.this, Terms_cond.class);
			  startActivity(intent);
			  finish();

			 }
		 /**
		  * Clears every key in the "REAL" preferences, not only the session ones, opens the login
		  * screen with CLEAR_TOP, then ends the whole process with System.exit.
		  */
		 private void log() {
			  SharedPreferences.Editor editor = sPref.edit();
				editor.clear();
				editor.commit();
			  Intent intent = new Intent(Extraservices_users.this, LoginActivity.class);
			  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  startActivity(intent);
			  finish();
			  System.exit(0);

			 }
	@Override
	public void onBackPressed() {
	    // super.onBackPressed already finishes this activity; the lines after it still run and
	    // open Packages_user with the package id under "IDAS".
	    super.onBackPressed();
		Intent i = new Intent(Extraservices_users.this, Packages_user.class);
		i.putExtra("IDAS", packid);
		startActivity(i);
    finish();
    
	}

		 ListView listView;

		 /**
		  * Toggles a row on each tap, using whether its id is in selectedItems as the state and
		  * swapping its drawable to match. Example: tapping rows with ids 4 then 7 gives [4, 7];
		  * tapping 4 again removes it, leaving [7].
		  */
		 public class CheckBoxClick implements AdapterView.OnItemClickListener {
		  @Override
		  public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		   CheckedTextView ctv = (CheckedTextView) view.findViewById(R.id.checkedTextView1);
		   if (selectedItems.contains(((TextView) view.findViewById(R.id.id)).getText().toString())) {
		    ctv.setSelected(false);
		    ctv.setBackgroundResource(R.drawable.unchecked);
		    selectedId = ((TextView) view.findViewById(R.id.id)).getText().toString();
		    if(selectedItems.size()>=0){
		     selectedItems.remove(selectedId);
		    }
		   }

		   else {
		    ctv.setSelected(true);
		    ctv.setBackgroundResource(R.drawable.checked);
		    selectedId = ((TextView) view.findViewById(R.id.id)).getText().toString();
		    selectedItems.add(selectedId);
		    // selectedIndex is never changed in this class, so this always holds the first id in
		    // selectedItems, e.g. 4 for [4, 7].
		    secondSelectedId = selectedItems.get(selectedIndex);
		   }
		  }
		 }

	       class LoadAllProducts extends AsyncTask<String, String, String> {

	           @Override
	           protected void onPreExecute() {
	               super.onPreExecute();
	               // The dialog cannot be cancelled, so the screen stays blocked until
	               // onPostExecute dismisses it.
	               pDialog = new ProgressDialog(Extraservices_users.this);
	               pDialog.setMessage("Loading.. Please wait...");
	               pDialog.setIndeterminate(false);
	               pDialog.setCancelable(false);
	               pDialog.show();
	           }

	           @Override
	           protected String doInBackground(String... args) {

	        	   session_email =sPref.getString("SESSION_UID", "");
	        	   // A new list on each run, so a repeated load does not append to old rows.
	        	   usersList = new ArrayList<HashMap<String, Object>>();

	                   List<NameValuePair> params = new ArrayList<NameValuePair>();
	            
	               // Plain GET with no parameters; the same list is fetched whatever the package
	               // or session.
	               JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
	               if (json == null) return null;
	               
	               Log.d("All Products: ", json.toString());

	               try {

	                	   // Rows are added only when "success" is 1; any other value leaves
	                	   // usersList empty, and a JSONException partway through keeps the rows
	                	   // parsed before it, e.g. a bad third entry leaves two rows.
	                	   if ((json.getInt(TAG_SUCCESS)) == 1) {
	                           properties = json.getJSONArray(TAG_PRO);
	                           for (int i = 0; i < properties.length(); i++) {
	                               JSONObject c = properties.getJSONObject(i);
	                               
	                               String pic = PRE_IMAGE +c.getString("pic1");
	                               String name =c.getString("name1");
	                               String idasar = c.getString("id1");
	               
	                               HashMap<String, Object> map = new HashMap<String, Object>();
	                               map.put("PIC",pic);
	                               map.put("NAME", name);
	                               map.put("IDAC", idasar);
	               
	                               usersList.add(map);
	                           }

	                	   }
	            
	               } catch (JSONException e) {
	                   e.printStackTrace();
	                   return e.toString();
	               }

	               return null;
	           }

	           @Override
	           protected void onPostExecute(String file_url) {
	               pDialog.dismiss();
	               if (file_url != null) {
	                   Toast.makeText(Extraservices_users.this, "Could not load all services.", Toast.LENGTH_LONG).show();
	               }
	               // onPostExecute already runs on the main thread, so runOnUiThread runs this at
	               // once.
	               runOnUiThread(new Runnable() {
	                   @Override
	                   public void run() {
	                       CustomListAdapter4 adapter = new CustomListAdapter4(Extraservices_users.this,usersList) {
							// A recycled row shows the tick of the id it now holds, as kept in selectedItems.
							@Override
							public View getView(int position, View convertView, ViewGroup parent) {
								View v = super.getView(position, convertView, parent);
								boolean ticked = selectedItems.contains(getItem(position).get("IDAC"));
								v.findViewById(R.id.checkedTextView1).setSelected(ticked);
								v.findViewById(R.id.checkedTextView1).setBackgroundResource(ticked ? R.drawable.checked : R.drawable.unchecked);
								return v;
							}
						};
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
