/*
 * Shows the signed-in user's home screen: their name, profile and cover images, a timeline of
 * posts, and a popup with bio and family details, all fetched as JSON from the backend through
 * JSONParser. onCreate reads the session id from the "REAL" preferences, wires the click handlers
 * and starts three AsyncTasks. Each task makes its HTTP request in the background and updates
 * views through runOnUiThread or onPostExecute. The tasks share activity fields: session_email,
 * postId, the user lists and one pDialog, which each new task replaces. Tapping a post opens its
 * detail screen, and a long press asks to delete it through a POST request.
 */
package info.dyna.studiomenu;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ListActivity's own list shows the timeline. The activity is its own item-click and
 * long-click listener, and onCreate registers it for both.
 */
public class MainActivity1_emp extends ListActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	JSONParser jParser = new JSONParser();
	String session_email = "";
	String session_type = "";
	boolean enable_search = false;
	ListView listView;
	ArrayList<String> listItems;
	BaseAdapter adapter2;
	/**
	 * Prefix joined to the file names the server returns, so a name "a.jpg" becomes IP +
	 * "/studio/upload/a.jpg". It is used for the profile, cover and poster pictures.
	 */
	private String PRE_IMAGE = MainActivity1_emp.IP + "/studio/upload/";
	/**
	 * Holds the same prefix value but is applied only to each post's attached image in
	 * LoadAllProducts.
	 */
	private String PRE_IMAGE1 = MainActivity1_emp.IP + "/studio/upload/";
	TextView postText,nameText;
	ImageView back;
	public ImageView likem;
	String position;
	SharedPreferences sPref;
	ImageButton sharingButton;
	public TextView countt = null;
	private int counter = 0;
	private int[] counters;
	ListView secondListView;

	/**
	 * LoadAllProducts fills usersList with one map per post, keyed UIDAS, PIC, NAME, TIME, MSG,
	 * URL and IMAGE. Both profile tasks reset usersList1 to a new empty list.
	 */
	ArrayList<HashMap<String, Object>> usersList, usersList1;
	public int temp = 0;
	String  coverUrl,profileUrl;
	String session_uid,session_email1,contact ;
	/**
	 * LoadAllProducts stores the posts array here and UserDetails5 stores the user array here, so
	 * whichever runs later overwrites it.
	 */
	JSONArray users = null;
	String getName;
	String country;
	String bio,profession,presentation,family;
	String father,mother,grandFather,grandMother;
	TextView bioText;
	TextView familyText;
	TextView fatherText;
	TextView motherText;
	TextView grandFatherText;
	TextView grandMotherText;
	TextView locationText;
	TextView grandFatherDetail;
	TextView grandMotherDetail;
	RelativeLayout bioLayout;
	RelativeLayout familyLayout;
	RelativeLayout locationLayout;
	RelativeLayout fatherLayout;
	RelativeLayout motherLayout;
	RelativeLayout grandFatherLayout;
	RelativeLayout grandMotherLayout;
	String location;
	RelativeLayout spareLayout1;
	RelativeLayout spareLayout2;
	/**
	 * One dialog reference is shared by three tasks. Each task's onPreExecute assigns a new dialog
	 * here, and each onPostExecute dismisses whatever the field holds at that moment.
	 */
	private ProgressDialog pDialog;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";

	/**
	 * Base address for every endpoint below. It is static and package-visible, so other classes
	 * can build URLs from MainActivity1_emp.IP.
	 */
	static String IP = "https://media-backend.example/studio_root";
	private static String url_all_properties = IP
			+ "/studio/get_onli_tmline.php";
	private static String url_all_propertiesdel = IP
			+ "/studio/getdelete_all_agent.php";
	private static String user_det = IP + "/studio/get_bio_details.php";
	/**
	 * Both AddWishlist and AddWishlist1 query this endpoint with the session id sent as the
	 * "email" parameter.
	 */
	public static String url_all = MainActivity1_emp.IP + "/studio/pic.php";
	JSONParser jsonParser = new JSONParser();
	ImageView profile;
	String phone;
	TextView share;
	EditText esearch;
	private PopupWindow popupWindow;
	/**
	 * The click handlers set this from the row's hidden hpid text. CreateNewUser reads it on its
	 * background thread.
	 */
	String postId;
	ImageView imageViewOne;
	Bitmap bitmap;
	ImageView editProfile,editCover;
	ImageView btnClosePopup;
	Button search;
	ImageView like;
	ImageView delete;
	LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_home);
		// permitAll lifts StrictMode checks on the main thread. As a result, synchronous network
		// calls such as loadImage are not rejected there with NetworkOnMainThreadException.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		getOverflowMenu();

		// Despite its name, session_email holds the SESSION_UID value. An empty string results
		// when nothing was stored, and that empty id is then sent to every request.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		 counters = new int[30];
		profile = (ImageView) findViewById(R.id.imageView2);
		back = (ImageView) findViewById(R.id.imageView1);
		editProfile = (ImageView) findViewById(R.id.imageView3);
		editCover = (ImageView) findViewById(R.id.imageView4);
		postText = (TextView) findViewById(R.id.post);
		nameText = (TextView) findViewById(R.id.namse);
		likem = (ImageView) findViewById(R.id.like);

		postText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent imageIntent = new Intent(MainActivity1_emp.this,
						Pros_emp.class);
				// Stores the current id back under SESSION_UID before handing off to the next
				// screen. The editors for the profile and cover pictures below do the same.
				sPref.edit().putString("SESSION_UID", session_email).commit();
				startActivity(imageIntent);
			}
		});
		nameText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				initiatePopupWindow();
			}
		});
		editProfile.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent imageIntent = new Intent(MainActivity1_emp.this,
						Image1_user.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				startActivity(imageIntent);
			}
		});
		editCover.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent imageIntent = new Intent(MainActivity1_emp.this,
						Image2pro_user.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				startActivity(imageIntent);
			}
		});

		
		// With the default executor on newer Android versions, these three tasks run one after
		// another on a single background thread. LoadAllProducts shows its blocking dialog at
		// once, because onPreExecute runs synchronously inside execute.
		new AddWishlist().execute();
		new AddWishlist1().execute();
		new LoadAllProducts().execute();
		listView = getListView();
		listView.setClickable(true);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener( this);

		listItems = new ArrayList<String>();
		// Placeholder adapter used until the timeline arrives. listItems stays empty, so getCount
		// returns 0 and the null-returning getView is never asked for a row. LoadAllProducts
		// replaces it through setListAdapter.
		adapter2 = new BaseAdapter() {
			public View getView1(int position, View convertView, ViewGroup parent) {
				return getLayoutInflater().inflate(R.layout.fragment_home2, null);
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				return listItems.size();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return null;
			}
		};
		listView.setAdapter(adapter2);

	}

	private void getOverflowMenu() {
	}


	/**
	 * Reads the hidden post id and the image view from the tapped row. It opens Profile1 with the
	 * id under "ACAM" only when feedImage1 currently holds a drawable, so rows whose image has not
	 * loaded do nothing.
	 */
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		postId = ((TextView) v.findViewById(R.id.hpid)).getText().toString();
		imageViewOne = (ImageView) v.findViewById(R.id.feedImage1);

		if (imageViewOne.getDrawable() != null) {
			Intent intent = new Intent(getApplicationContext(), Profile1.class);
			intent.putExtra("ACAM", postId);
			startActivity(intent);
		} else {
			imageViewOne.getDrawable();
		}

	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		 // Records the pressed post's id before showing the confirmation. Returning true marks the
		 // long press as consumed, so onItemClick is not also fired for the same touch.
		 postId = ((TextView) view.findViewById(R.id.hpid)).getText().toString();
		removeItemFromList();
		return true;
	}

	  /**
	   * Builds a Yes/No dialog. YES starts CreateNewUser, which deletes whatever postId holds at
	   * that moment, that is, the last long-pressed row.
	   */
	  public void removeItemFromList() {
          AlertDialog alertDialog = new AlertDialog.Builder(
                  MainActivity1_emp.this).create();
          alertDialog.setTitle("Delete");
          alertDialog.setMessage("Do you want delete this item?");
          alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"YES", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                  new CreateNewUser().execute();
              }
          });
          // Negative button just closes the alert box
          alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                  "NO", new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int which) {
                          dialog.dismiss();
                      }
                  });
          // Show time alert box.
          alertDialog.show();
      }

	/**
	 * Inflates the details popup and keeps references to its text rows and their containers in
	 * fields. UserDetails5, started last, fills or hides them on the UI thread, so these lookups
	 * must finish before it runs.
	 */
	private void initiatePopupWindow() {
		try {

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.screen_pop3,
					(ViewGroup) findViewById(R.id.popup_element));
			popupWindow = new PopupWindow(layout,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			// The popup was created focusable through the constructor's last argument. Together
			// with outside touch, this lets it take input and be closed from outside.
			popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);

			btnClosePopup = (ImageView) layout
					.findViewById(R.id.close);
			btnClosePopup.setOnClickListener(cancel_button_click_listener);
			bioText = (TextView) layout.findViewById( R.id.bios);
			familyText = (TextView) layout.findViewById( R.id.fams);
			locationText = (TextView) layout
					.findViewById( R.id.locasa);
			fatherText = (TextView) layout.findViewById( R.id.fath);
			motherText = (TextView) layout.findViewById( R.id.moth);
			grandFatherText = (TextView) layout
					.findViewById( R.id.gfathe);
			grandMotherText = (TextView) layout
					.findViewById( R.id.gmothe);
			grandFatherDetail = (TextView) layout
					.findViewById( R.id.gffs);
			grandMotherDetail = (TextView) layout
					.findViewById( R.id.gmms);
			bioLayout = (RelativeLayout) layout
					.findViewById( R.id.element11);
			familyLayout = (RelativeLayout) layout
					.findViewById( R.id.element12);
			locationLayout = (RelativeLayout) layout
					.findViewById( R.id.element13);
			fatherLayout = (RelativeLayout) layout
					.findViewById( R.id.element14);
			motherLayout = (RelativeLayout) layout
					.findViewById( R.id.element15);
			grandFatherLayout = (RelativeLayout) layout
					.findViewById( R.id.element16);
			grandMotherLayout = (RelativeLayout) layout
					.findViewById( R.id.element17);
			
			new UserDetails5().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the most recently created popupWindow. Each name tap replaces that field with a new
	 * window.
	 */
	private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
		public void onClick(View v) {
			popupWindow.dismiss();
		}
	};

	
	/*
	 * LOAD NAME, PROFILE and COVER PICS FROM PRESENT JSON DETAILS
	 * 
	 */

	class AddWishlist extends AsyncTask<String, String, String> {

		/**
		 * Only the request runs in the background. Parsing and view updates are posted to the UI
		 * thread, and the background step returns right after posting. A null response exits
		 * silently, any success value other than 1 changes nothing, and only the first entry of
		 * the users array is used.
		 */
		@Override
		protected String doInBackground(String... args) {
			session_email = sPref.getString("SESSION_UID", "");
			// Building Parameters
			usersList1 = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email",
					session_email));
			// getting JSON string from URL
			final JSONObject json = jParser.makeHttpRequest(url_all,
					"GET", params);
			runOnUiThread(new Runnable() {
				public void run() {
					try {
						/*
						 * 
						 * FETCHING CURRENT USER INFORMATION
						 * 
						 */
						if (json == null) {
							return;
						}
						// Check your log cat for JSON reponse
						Log.d("All Products: ", json.toString());
						// Checking for SUCCESS TAG
						int success = json.getInt(TAG_SUCCESS);
						if (success == 1) {
							JSONArray userObj = json.getJSONArray(TAG_USER);
							Log.d("Friend Details inside success",
									json.toString());
							// On an empty users array, getJSONObject(0) throws JSONException,
							// which the catch below turns into the "Could not load profile" toast.
							JSONObject user = userObj.getJSONObject(0);
							profile = (ImageView) findViewById(R.id.imageView2);
							back = (ImageView) findViewById(R.id.imageView1);

							String name = user.getString("nameaid");
							// Both URLs are PRE_IMAGE plus the file names from the server. Picasso
							// shows the placeholder drawables until loading finishes and scales
							// the cover to 600x600.
							String coverUrl = PRE_IMAGE + user.getString("backk");
							String profileUrl = PRE_IMAGE
									+ user.getString("prof");
							nameText.setText(name);
							Picasso.with(getApplicationContext()).load(coverUrl)
							.placeholder(R.drawable.cover).resize(600, 600).into(back);
							Picasso.with(getApplicationContext()).load(profileUrl)
							.placeholder(R.drawable.profile_dummy).into(profile);

						}

					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Could not load profile", Toast.LENGTH_SHORT).show();
					}
				}
			});

			return null;
		}

		/**
		 * After completing background task
		 * **/
		@Override
		protected void onPostExecute(String file_url) {

			// the progress dialog is dismissed by the timeline task

		}

	}

	/* END FETCHING CURRENT USER INFORMATION */

	/*
	 * RELOADING PROFILE & COVER PICS
	 * 
	 * */
	class AddWishlist1 extends AsyncTask<String, String, String> {

		/**
		 * Repeats AddWishlist's request and image loading without setting the name text. A
		 * JSONException here is only logged, with no toast. Both tasks are started from onCreate.
		 */
		@Override
		protected String doInBackground(String... args) {
			session_email = sPref.getString("SESSION_UID", "");
			// Building Parameters
			usersList1 = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email",
					session_email));
			// getting JSON string from URL
			final JSONObject json = jParser.makeHttpRequest(url_all,
					"GET", params);
			runOnUiThread(new Runnable() {
				public void run() {
					try {
						/*
						 * 
						 * FETCHING CURRENT USER INFORMATION
						 * 
						 */
						if (json == null) {
							return;
						}
						// Check your log cat for JSON reponse
						Log.d("All Products: ", json.toString());
						// Checking for SUCCESS TAG
						int success = json.getInt(TAG_SUCCESS);
						if (success == 1) {
							JSONArray userObj = json.getJSONArray(TAG_USER);
							Log.d("Friend Details inside success",
									json.toString());
							JSONObject user = userObj.getJSONObject(0);
							profile = (ImageView) findViewById(R.id.imageView2);
							back = (ImageView) findViewById(R.id.imageView1);

							String coverUrl = PRE_IMAGE + user.getString("backk");
							String profileUrl = PRE_IMAGE
									+ user.getString("prof");
							Picasso.with(getApplicationContext()).load(coverUrl)
							.placeholder(R.drawable.cover).resize(600, 600).into(back);
							Picasso.with(getApplicationContext()).load(profileUrl)
							.placeholder(R.drawable.profile_dummy).into(profile);

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			return null;
		}

		/**
		 * After completing background task
		 * **/
		@Override
		protected void onPostExecute(String file_url) {

			// the progress dialog is dismissed by the timeline task

		}

	}
	/* END OF RELOADING PROFILE & COVER PICS  */
	/*
	 * Background Async Task to delete the selected post
	 * */
	class CreateNewUser extends AsyncTask<String, String, String> {

	    /**
	     * Before starting background thread Show Progress Dialog
	     * */
	    @Override
	    protected void onPreExecute() {
	        // This dialog can be dismissed with the back key but not by touching outside it.
	        super.onPreExecute();
	        pDialog = new ProgressDialog(MainActivity1_emp.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
	    }

	    /**
	     * Deleting post
	     * */
	    protected String doInBackground(String... args) {
	        // Building Parameters
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	        
	        // The post id goes as "posm" and the session id as "email". The request is sent as
	        // POST, unlike the other calls, which use GET.
	        nameValuePairs.add(new BasicNameValuePair("posm",postId));
	        nameValuePairs.add(new BasicNameValuePair("email", session_email));
	       

	        // getting JSON Object
	        // Note that the delete url accepts POST method
	        JSONObject json = jsonParser.makeHttpRequest(url_all_propertiesdel,
	                "POST", nameValuePairs);
	        // On a null response, the task returns without feedback. onPostExecute still dismisses
	        // the dialog.
	        if (json == null) {
	            return null;
	        }
	        
	        // check log cat fro response
	        Log.d("Create Response", json.toString());

	        // check for success tag
	        try {
	            int success = json.getInt(TAG_SUCCESS);

	            // On success, the session id is re-stored, MainActivity_employee is started and
	            // this screen finishes. Any other success value shows a toast and also finishes. A
	            // JSON error only shows a toast and keeps the screen open.
	            if (success == 1) {
	                // successfully deleted post
	                Intent userIntent = new Intent(getApplicationContext(), MainActivity_employee.class);
	                
					sPref.edit().putString("SESSION_UID", session_email).commit();
	                // closing this screen
	                startActivity(userIntent);
		        	
	                finish();
	            } else {
	            	 runOnUiThread(new Runnable() {
		  	    	  public void run() {
	                Toast.makeText(getApplicationContext(), "Fail 2 Uploaded", Toast.LENGTH_SHORT).show();
			            finish();
		  	    	  }
	            	 });
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	            runOnUiThread(new Runnable() {
	                public void run() {
	                    Toast.makeText(getApplicationContext(), "Fail 2 Uploaded", Toast.LENGTH_SHORT).show();
	                }
	            });
	        }

	        return null;
	    }

	    /**
	     * After completing background task Dismiss the progress dialog
	     * **/
	    protected void onPostExecute(String file_url) {
	        // dismiss the dialog once post deleted
	        pDialog.dismiss();
	       
	    }

	}
	/*
	 * END 
	 * */

	/*
	 * 
	 * FETCHING TIMELINE POSTS
	 * 
	 */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			// A non-cancelable dialog blocks the screen until the timeline has loaded.
			super.onPreExecute();
			pDialog = new ProgressDialog(MainActivity1_emp.this);
			pDialog.setMessage("Loading.. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting all posts from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			session_email = sPref.getString("SESSION_UID", "");
			// Each run starts a fresh list. A null response or a success value other than 1 leaves
			// it empty, and onPostExecute still installs an adapter, which then shows no rows.
			usersList = new ArrayList<HashMap<String, Object>>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", session_email));

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_properties,
					"GET", params);
			if (json == null) {
				return null;
			}

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// posts found
					// Getting Array of posts
					users = json.getJSONArray(TAG_PRO);

					// looping through all posts
					for (int i = 0; i < users.length(); i++) {
						// Every key is read with getString, so a missing key throws and ends the
						// loop. Posts already added stay in the list, and a toast reports the
						// failure.
						JSONObject c = users.getJSONObject(i);

						// Storing each json item in variable

						String uidm = c.getString("uid1as");
						// The poster picture and the attached image get the upload prefix; the
						// url1 value is stored as given. For example, pic1 "p.jpg" becomes
						// PRE_IMAGE + "p.jpg".
						String pic = PRE_IMAGE + c.getString("pic1");
						String name = c.getString("name1");
						String time = c.getString("time1");
						String msg = c.getString("msg1");
						String url = c.getString("url1");
						String aimage = PRE_IMAGE1 + c.getString("image1");

						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("UIDAS", uidm);
						map.put("PIC", pic);
						map.put("NAME", name);
						map.put("TIME", time);
						map.put("MSG", msg);
						map.put("URL", url);
						map.put("IMAGE", aimage);

						// adding HashList to ArrayList
						usersList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all posts
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so runOnUiThread runs this block
				// immediately.
				public void run() {

					// CustomListAdapter renders the maps in usersList and replaces the placeholder
					// adapter2 as the list's adapter.
					CustomListAdapter adapter = new CustomListAdapter(
							MainActivity1_emp.this, usersList);
					setListAdapter(adapter);

				}
			});

		}

	}

	/*
	 * 
	 * END FETCHING TIMELINE POSTS
	 * 
	 */

	/*
	 * 
	 * FETCHING CURRENT USER INFORMATION FOR THE POP UP
	 * 
	 */
	class UserDetails5 extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MainActivity1_emp.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Building Parameters
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The same session id is sent here under the name "pid".
			nameValuePairs.add(new BasicNameValuePair("pid", session_email));
			// getting JSON Object
			final JSONObject json = jsonParser.makeHttpRequest(
					user_det, "GET", nameValuePairs);
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {

					try {

						// A null response leaves the popup rows unfilled. onPostExecute still
						// closes the dialog.
						if (json == null) {
							return;
						}
						// Check your log cat for JSON reponse
						Log.d("Friend Details", "success: " + json.optInt(TAG_SUCCESS));
						// Checking for SUCCESS TAG
						int success = json.getInt(TAG_SUCCESS);

						if (success == 1) {
							users = json.getJSONArray(TAG_USER);
							Log.d("Friend Details inside success12345",
									"users: " + users.length());
							JSONObject user = users.getJSONObject(0);
							bio = user.getString("bdata");
							family = user.getString("famml");
							 location = user.getString("locum");
							father = user.getString("fas");
							mother = user.getString("mas");
							grandFather = user.getString("gfass");
							grandMother = user.getString("gmass");

							// empty fields hide their row
							if (bio.length() > 0) {
								bioText.setText(bio);
							} else {
				
								bioLayout.setVisibility(4);
								 bioLayout.getLayoutParams().height = 1; 
								 bioLayout.getLayoutParams().width = 1; 
							}
							if (family.length() > 0) {
								familyText.setText(family);
							} else {
								familyLayout.setVisibility(4);
								 familyLayout.getLayoutParams().height = 0; 
								 familyLayout.getLayoutParams().width = 0; 
							}
							if (location.length() > 0) {

								locationText.setText(location);
							} else {
								locationLayout.setVisibility(4);
								 locationLayout.getLayoutParams().height = 0; 
								 locationLayout.getLayoutParams().width = 0; 
							}
							if (father.length() > 0) {

								fatherText.setText(father);
							} else {
								fatherLayout.setVisibility(4);
								 fatherLayout.getLayoutParams().height = 0; 
								 fatherLayout.getLayoutParams().width = 0; 
							}
							if (mother.length() > 0) {

								motherText.setText(mother);
							} else {
								motherLayout.setVisibility(4);
								 motherLayout.getLayoutParams().height = 0; 
								 motherLayout.getLayoutParams().width = 0; 
							}
							if (grandFather.length() > 0) {

								grandFatherText.setText(grandFather);
							} else {
								grandFatherLayout.setVisibility(4);
								 grandFatherLayout.getLayoutParams().height = 0; 
								 grandFatherLayout.getLayoutParams().width = 0; 
							}

							if (grandMother.length() > 0) {

								grandMotherText.setText(grandMother);
							} else {
								grandMotherLayout.setVisibility(4);
								 grandMotherLayout.getLayoutParams().height =0; 
								 grandMotherLayout.getLayoutParams().width = 0; 
							}

						}
					} catch (JSONException e) {

						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();

					}
				}
			});

			return null;
		}

		/**
		 * After completing background task
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once details are loaded
			pDialog.dismiss();
		}
	}

	/*
	 * 
	 * END FETCHING CURRENT USER INFORMATION FOR THE POP UP
	 * 
	 */

	// Get image -> imageview using imageurl
	// ---------------------------------------------------------------------//
	void loadImage(String image_location) {

		// fetches image at image_location and displays in imageView

		URL imageURL = null;
		// A malformed address is only logged, and imageURL then stays null for the connection
		// step.
		try {
			imageURL = new URL(image_location);
		} catch (MalformedURLException e) {

			e.printStackTrace();
		}

		// Downloads on the calling thread, decodes the stream with BitmapFactory and puts the
		// result into the profile view. If the data cannot be decoded, decodeStream returns null,
		// which clears the image.
		try {

			// creates an http connection
			HttpURLConnection connection = (HttpURLConnection) imageURL
					.openConnection();
			connection.setDoInput(true);
			connection.connect();

			// get input stream of bitmap that was sent.
			InputStream inputStream = connection.getInputStream();

			// convert inputStream to actual bitmap
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			connection.disconnect();
			// finally set the bitmap to the ImageView
			profile.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	void loadImage1(String image_location) {

		// fetches image at image_location and displays in imageView

		URL imageURL = null;
		try {
			imageURL = new URL(image_location);
		} catch (MalformedURLException e) {

			e.printStackTrace();
		}

		// Performs the same download and decoding as loadImage, but the bitmap goes into the cover
		// view. The shared bitmap field is overwritten either way.
		try {

			// creates an http connection
			HttpURLConnection connection = (HttpURLConnection) imageURL
					.openConnection();
			connection.setDoInput(true);
			connection.connect();

			// get input stream of bitmap that was sent.
			InputStream inputStream = connection.getInputStream();

			// convert inputStream to actual bitmap
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			connection.disconnect();
			// finally set the bitmap to the ImageView
			back.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Switches the parent tab host back to tab 0 instead of finishing this activity. This needs
	 * the activity to be hosted inside MainActivity_employee, because the cast fails for any other
	 * parent.
	 */
	public void onBackPressed() {

		
		((MainActivity_employee) getParent()).switchTabBar(0);
	}

	

	@Override
	protected void onDestroy() {
		// Dismisses a dialog still showing from an unfinished task, so the dialog's window is not
		// left attached to a destroyed activity.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
