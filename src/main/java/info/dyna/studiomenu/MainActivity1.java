/*
 * Shows the signed-in user's home timeline: a header with cover and profile pictures and a display
 * name, and below it a list of posts fetched from the server. onCreate reads the session id from
 * the "REAL" preferences, wires the header taps to other screens or to a details popup, and starts
 * three background tasks. Two of them fetch the header images (the first also sets the name), and
 * the third fetches the timeline and then swaps the placeholder list adapter for a
 * CustomListAdapter. Each task queues its JSON parsing and view updates onto the UI thread with
 * runOnUiThread, and they share fields such as session_email, users, usersList, pacm and pDialog.
 * Tapping a row opens a profile screen, and a long press asks for confirmation before posting a
 * delete request.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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
 * The activity is its own click and long-click listener; both handlers copy the row's hpid text
 * into pacm, which the delete task later sends.
 */
public class MainActivity1 extends ListActivity implements OnItemClickListener, OnItemLongClickListener{

    String con,get_name,location,father,mother,ph,grandfather,grandmother,profileUrl,backUrl,poson;
    /**
     * bio through grandmother, together with location, father and mother above, are filled by
     * UserDetails5 from the first element of the details reply.
     */
    String bio,family;
    /**
     * Base server address; every endpoint and image prefix below is built from it by concatenation
     * at class initialisation, so changing it moves all of them together.
     */
    static String IP = "https://studio-server.example/dyna_studio";
    private int[] counters;
    /**
     * Joined in front of file names taken from replies, so a "prof" value of "a.jpg" becomes IP +
     * "/studio/upload/a.jpg".
     */
    private String PRE_IMAGE = IP + "/studio/upload/";
    private String PRE_IMAGE1 = IP + "/studio/upload/";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_USER = "users";
    private static final String TAG_PRO = "properties";
    /**
     * Timeline endpoint, queried by LoadAllProducts with the session id sent as "email".
     */
    private static String url_all_properties =IP+"/studio/get_onli_tmline.php";
    /**
     * Delete endpoint, posted to by CreateNewUser with "posm" and "email".
     */
    private static String url_all_propertiesdel =IP+"/studio/getdelete_all_agent.php";
    /**
     * Details endpoint, queried by UserDetails5 with the session id sent as "pid".
     */
    private static String user_det =IP+"/studio/get_bio_details.php";
    /**
     * jParser serves the header and timeline tasks; jsonParser serves the delete and details
     * tasks.
     */
    JSONParser jParser = new JSONParser();
    /**
     * One progress dialog reference shared by LoadAllProducts, CreateNewUser and UserDetails5:
     * each onPreExecute replaces it, each onPostExecute dismisses whatever it currently points to,
     * and onDestroy dismisses it if still showing.
     */
    private ProgressDialog pDialog;
    public TextView countt = null;
    JSONParser jsonParser = new JSONParser();
    public int temp=0;
    LayoutInflater inflater;
    /**
     * Holds the last parsed array: the "properties" array from the timeline or the "users" array
     * from the details reply, whichever task wrote it most recently.
     */
    JSONArray users = null;
    /**
     * session_email is loaded from the SESSION_UID preference key and is reread at the start of
     * each fetch task.
     */
    String session_email = "", session_uid, coun, session_type = "", session_email1;
    String pros,prs,pacm;
    Bitmap bitmap;
    RelativeLayout bioRow,familyRow,locationRow,fatherRow,motherRow,grandfatherRow,grandmotherRow,spareRow1,spareRow2;
    /**
     * usersList receives one map per timeline entry and is handed to the row adapter; usersList1
     * is recreated empty by both header tasks.
     */
    ArrayList<HashMap<String, Object>> usersList,usersList1;
    private PopupWindow pwindo;
    private int counter = 0;
    ImageView like, delete, profile,back,edit1,edit2;
    public ImageView likem;
    BaseAdapter adapter2;
    ArrayList<String> listItems;
    TextView namsem,postme;
    SharedPreferences sPref;
    ImageButton sharingButton;
    ImageView imageViewOne,btnClosePopup;
    /**
     * Header endpoint queried by both AddWishlist and AddWishlist1.
     */
    public static String url_all = IP + "/studio/pic.php";
    ListView lv, mv;
    EditText esearch;
    TextView share, biod, famir, locar, fatherrr, motherrr, gfatherrr, gmotherrr,gmm,gff;boolean enable_search = false;
    Button search;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        // permitAll lifts StrictMode checks on the main thread, so blocking network calls made
        // there, such as in loadImage, are not rejected with NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        getOverflowMenu();
        // Session values travel between screens through this private "REAL" preferences file
        // rather than through intent extras.
        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
        session_type = sPref.getString("SESSION_TYPE", "");
        session_email = sPref.getString("SESSION_UID", "");
        counters = new int[30];
        profile = (ImageView)findViewById(R.id.imageView2);
        back = (ImageView)findViewById(R.id.imageView1);
        edit1 = (ImageView)findViewById(R.id.imageView3);
        edit2 = (ImageView)findViewById(R.id.imageView4);
        postme=(TextView)findViewById(R.id.post);
        namsem=(TextView)findViewById(R.id.namse);
        likem = (ImageView) findViewById(R.id.like);
        // Opens Pros_admin; SESSION_UID is rewritten with commit(), which writes synchronously,
        // before the next screen starts and reads it.
        postme.setOnClickListener(new OnClickListener() {

            public void onClick(View v)
            {
                Intent h = new Intent(MainActivity1.this, Pros_admin.class);
                sPref.edit().putString("SESSION_UID", session_email).commit();
                startActivity(h);
            }

        });
        // Tapping the name shows the details popup, which starts its own fetch.
        namsem.setOnClickListener(new OnClickListener() {

            public void onClick(View v)
            {
                initiatePopupWindow();
            }

        });
        // edit1 and edit2 open the two image-editing screens, each after rewriting SESSION_UID the
        // same way.
        edit1.setOnClickListener(new OnClickListener() {

            public void onClick(View v)
            {
                Intent hmn = new Intent(MainActivity1.this, Image1_user.class);
                sPref.edit().putString("SESSION_UID", session_email).commit();
                startActivity(hmn);
            }

        });
        edit2.setOnClickListener(new OnClickListener() {

            public void onClick(View v)
            {
                Intent hh = new Intent(MainActivity1.this, Image2pro_user.class);
                sPref.edit().putString("SESSION_UID", session_email).commit();
                startActivity(hh);
            }

        });
        // On API 11 and later, execute() runs AsyncTasks one at a time on a shared serial
        // executor, so the timeline request starts only after both header requests have returned.
        new AddWishlist().execute();
        new AddWishlist1().execute();
        new LoadAllProducts().execute();

        lv = getListView();
        lv.setClickable(true);
        lv.setOnItemClickListener(this);
        lv.setOnItemLongClickListener(this);
        listItems = new ArrayList<String>();

        // Placeholder adapter until LoadAllProducts sets the real list adapter
        adapter2 = new BaseAdapter() {

            public View getView1(int arg0, View arg1, ViewGroup arg2) {
                LayoutInflater inflater = getLayoutInflater();
                return inflater.inflate(R.layout.fragment_home2, null);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            // listItems is created empty just above and nothing here adds to it, so the list asks
            // for no rows and the null-returning getView is not reached.
            @Override
            public int getCount() {
                return listItems.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        // setListAdapter in LoadAllProducts.onPostExecute runs later on this same UI thread, after
        // onCreate returns, so the real adapter replaces this one rather than being overwritten by
        // it.
        lv.setAdapter(adapter2);
    }




    private void getOverflowMenu() {
    }




    /**
     * Background header fetch: requests url_all with the session id, then on the UI thread reads
     * the first "users" element to set the name and the cover and profile images.
     */
    class AddWishlist extends AsyncTask<String, String, String> {

        @Override


        protected String doInBackground(String... args) {
            // Reread here so a value committed by another screen before this task runs is picked
            // up.
            session_email = sPref.getString("SESSION_UID", "");
            List params = new ArrayList();

            params.add(new BasicNameValuePair("email", session_email));

            final JSONObject json = jParser.makeHttpRequest(url_all, "GET", params);

            // View updates must happen on the UI thread, so the reply is parsed inside a queued
            // Runnable; doInBackground does not wait for it to run.
            runOnUiThread(new Runnable() {
                public void run() {

                    try {



                        usersList1 = new ArrayList<HashMap<String, Object>>();
                        // A null reply, meaning the request produced no JSON, leaves the header on
                        // its placeholders and shows no message.
                        if (json == null) {
                            return;
                        }

                        Log.d("All Products: ", json.toString());

                        // getInt throws JSONException when "success" is missing, which lands in
                        // the catch and shows the toast.
                        int success = json.getInt("success");
                        if (success == 1) {
                            JSONArray userObj = json.getJSONArray("users");

                            Log.d("Friend Details inside success", json.toString());

                            // Only index 0 is read; an empty "users" array throws JSONException
                            // and ends in the same catch.
                            JSONObject user = userObj.getJSONObject(0);
                            profile = (ImageView) findViewById(R.id.imageView2);
                            back = (ImageView)findViewById(R.id.imageView1);
                            String name = user.getString("nameaid");
                            String backUrl = PRE_IMAGE+user.getString("backk");
                            String profileUrl = PRE_IMAGE+user.getString("prof");
                            namsem.setText(name);

                            // Picasso loads asynchronously, shows the drawable placeholder until
                            // the download finishes, and scales the cover to 600 by 600 pixels
                            // before display.
                            Picasso.with(getApplicationContext()).load(backUrl)
                                    .placeholder(R.drawable.cover)
                                    .resize(600,600)
                                    .into(back);
                            Picasso.with(getApplicationContext()).load(profileUrl)
                                    .placeholder(R.drawable.profile_dummy)
                                    .into(profile);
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
         **/
        protected void onPostExecute(String file_url) {
            // the progress dialog is dismissed by the timeline task
        }

    }

    /**
     * Same request and handling as AddWishlist, except it does not set the name and shows no toast
     * when parsing fails.
     */
    class AddWishlist1 extends AsyncTask<String, String, String> {

        @Override


        protected String doInBackground(String... args) {
            session_email = sPref.getString("SESSION_UID", "");
            List params = new ArrayList();

            params.add(new BasicNameValuePair("email", session_email));

            final JSONObject json = jParser.makeHttpRequest(url_all, "GET", params);

            runOnUiThread(new Runnable() {
                public void run() {

                    try {



                        usersList1 = new ArrayList<HashMap<String, Object>>();
                        if (json == null) {
                            return;
                        }

                        Log.d("All Products: ", json.toString());

                        // A success value other than 1 leaves the header images unchanged, with no
                        // message.
                        int success = json.getInt("success");
                        if (success == 1) {
                            JSONArray userObj = json.getJSONArray("users");

                            Log.d("Friend Details inside success", json.toString());

                            JSONObject user = userObj.getJSONObject(0);
                            profile = (ImageView) findViewById(R.id.imageView2);
                            back = (ImageView)findViewById(R.id.imageView1);

                            String backUrl = PRE_IMAGE+user.getString("backk");
                            String profileUrl = PRE_IMAGE+user.getString("prof");

                            Picasso.with(getApplicationContext()).load(backUrl)
                                    .placeholder(R.drawable.cover)
                                    .resize(600,600)
                                    .into(back);
                            Picasso.with(getApplicationContext()).load(profileUrl)
                                    .placeholder(R.drawable.profile_dummy)
                                    .into(profile);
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
         **/
        protected void onPostExecute(String file_url) {
            // the progress dialog is dismissed by the timeline task
        }

    }

/**
 * Timeline task: shows a blocking dialog, builds one map per entry of the "properties" array, and
 * installs the row adapter once the background work returns.
 */
class LoadAllProducts extends AsyncTask<String, String, String> {

	/**
	 * Before starting background thread Show Progress Dialog
	 * */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(MainActivity1.this);
		pDialog.setMessage("Loading.. Please wait...");
		pDialog.setIndeterminate(false);
		// Not cancelable, so the user cannot dismiss the dialog while the timeline loads;
		// onPostExecute closes it.
		pDialog.setCancelable(false);
		pDialog.show();

	}

	/**
	 * getting all timeline entries from url
	 * */
	protected String doInBackground(String... args) {
		// Building Parameters
		session_email = sPref.getString("SESSION_UID", "");
		// A fresh list is created before the request; the queued Runnable fills it, and
		// onPostExecute passes whatever it holds to the adapter, which is an empty list when the
		// reply failed.
		usersList = new ArrayList<HashMap<String, Object>>();
		List params = new ArrayList();
		params.add(new BasicNameValuePair("email", session_email));

		// getting JSON string from URL
		final JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (json!=null)
					{
					Log.d("All Products: ", json.toString());

					int success = json.getInt("success");

					// Checking for SUCCESS TAG
					if (success == 1) {
						// Each entry yields a map keyed UIDAS, PIC, NAME, TIME, MSG, URL and
						// IMAGE; only PIC and IMAGE get the upload prefix, so "pic1" of "x.png" is
						// stored as PRE_IMAGE + "x.png".
						users = json.getJSONArray(TAG_PRO);


						// A missing key in any entry throws JSONException and stops the loop; maps
						// already added stay in usersList and are still shown.
						for (int i = 0; i < users.length(); i++) {
							JSONObject c = users.getJSONObject(i);
							String uidm = c.getString("uid1as");
							String pic = PRE_IMAGE+c.getString("pic1");
							// unwrapping json element
							String name = c.getString("name1");
							String time = c.getString("time1");
							String msg = c.getString("msg1");
							String url = c.getString("url1");

							String aimage = PRE_IMAGE1+c.getString("image1");


							HashMap<String, Object> map = new HashMap<String, Object>();

							// These keys are what the row adapter receives, so renaming one here
							// means changing it where rows are bound as well.
							map.put("UIDAS", uidm);
							map.put("PIC", pic);
							map.put("NAME", name);
							map.put("TIME", time);
							map.put("MSG", msg);
							map.put("URL", url);

							map.put("IMAGE", aimage);

							// using put to add MAP elements to Map ArrayList
							usersList.add(map);
						}
					}
					} else {
						// no response: offer to exit
						runOnUiThread(new Runnable() {
							public void run() {
								showConnectionError();
							}
						});

					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
				}
			}
		});
		return null;
	}

	/**
	 * After completing background task Dismiss the progress dialog
	 * **/
	protected void onPostExecute(String file_url) {
		// dismiss the dialog after getting all products
		pDialog.dismiss();
		// onPostExecute already runs on the UI thread, so this Runnable also executes immediately.
		runOnUiThread(new Runnable() {
			public void run() {
				// Updating parsed JSON data into ListView
				CustomListAdapter adapter = new CustomListAdapter(

						MainActivity1.this, usersList);
				// Replaces the placeholder adapter set in onCreate; rows appear only from this
				// point on.
				setListAdapter(adapter);

			}
		});

	}
    /**
     * Offers a way out after a failed timeline request: YES sends the user to the home screen,
     * finishes and ends the process, while NO starts a new instance of this activity, which reruns
     * all three fetches.
     */
    public void showConnectionError() {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(
                MainActivity1.this).create();

        // Setting Dialog Title
        alertDialog.setTitle("Connection Error!");

        // Setting Dialog Message
        alertDialog.setMessage("Do you want to exit");

        // Setting Positive "Yes" Button
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        // System.exit ends the whole process, not only this activity, right after
                        // finish() is requested.
                        System.exit(0);
                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        // A retry is done by starting a fresh instance and finishing this one,
                        // rather than by re-executing the tasks in place.
                        Intent intentmn = new Intent(getApplicationContext(), MainActivity1.class);
                        startActivity(intentmn);
                        finish();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }
}




/**
 * Background Async Task to delete the selected post
 * */
class CreateNewUser extends AsyncTask<String, String, String> {

	/**
	 * Before starting background thread Show Progress Dialog
	 * */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(MainActivity1.this);
		pDialog.setMessage("Deleting...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		// Back can cancel the dialog but a touch outside it cannot; cancelling only hides the
		// dialog and does not stop the request.
		pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
	}

	/**
	 * Sends the id of the long-pressed row, taken from pacm, with the session id; success 1 starts
	 * MainActivity, and any other value shows a toast and finishes this screen.
	 */
	protected String doInBackground(String... args) {

		// Building Parameters
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("posm", pacm));
		nameValuePairs.add(new BasicNameValuePair("email", session_email));
		JSONObject json = jsonParser.makeHttpRequest(url_all_propertiesdel, "POST", nameValuePairs);
		// A null reply returns without any message; onPostExecute still dismisses the dialog.
		if (json == null) {
			return null;
		}
		Log.d("Create Response", json.toString());
		try {
			int success = json.getInt(TAG_SUCCESS);

			if (success == 1) {
				// On success the app moves to MainActivity, with SESSION_UID rewritten before it
				// starts.
				Intent mx = new Intent(getApplicationContext(), MainActivity.class);
				sPref.edit().putString("SESSION_UID", session_email).commit();
				startActivity(mx);
			}

			else {
				// The toast and finish() are queued to the UI thread because this branch runs on
				// the background thread.
				runOnUiThread(new Runnable() {
					public void run() {

						Toast.makeText(getApplicationContext(), "Fail 2 Uploaded", Toast.LENGTH_SHORT).show();
						finish();
					}
				});

			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure shows the same toast but, unlike a non-1 success value, keeps this
			// screen open.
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
		// dismiss the dialog once done
		pDialog.dismiss();
	}

}
    /**
     * A tap opens Profile1 with the row's hpid text as the "ACAM" extra only when the row's
     * feedImage1 currently has a drawable; otherwise the tap does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // The id comes from the row's bound view text, not from usersList by position, so it
        // matches whatever the adapter put into that row.
        pacm = ((TextView) v.findViewById(R.id.hpid)).getText().toString();
        imageViewOne = (ImageView) v.findViewById(R.id.feedImage1);


        if ((imageViewOne.getDrawable() != null)) {

            Intent intent = new Intent(getApplicationContext(), Profile1.class);
            intent.putExtra("ACAM", pacm);
            startActivity(intent);

        } else {

            imageViewOne.getDrawable();
        }
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Stores the row id before asking, so the dialog's YES handler can send it; returning true
        // consumes the long press so onItemClick does not also fire.
        pacm = ((TextView) arg1.findViewById(R.id.hpid)).getText().toString();
        removeItemFromList();
        return true;
    }

    public void removeItemFromList() {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(
                this).create();

        // Setting Dialog Title
        alertDialog.setTitle("Delete");

        // Setting Dialog Message
        alertDialog.setMessage("Do you want delete this item?");

        // Setting Positive "Yes" Button
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion starts only on YES; pacm still holds the id captured by the
                        // long press that opened this dialog.
                        new CreateNewUser().execute();
                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Closes the details popup; pwindo is assigned in initiatePopupWindow before the close button
     * that uses this listener is wired.
     */
    private OnClickListener cancel_button_click_listener = new OnClickListener() {
        public void onClick(View v)
        {
            pwindo.dismiss();
        }
    };

    /**
     * Inflates the details popup, shows it centred, looks up its text views and row containers,
     * and then starts UserDetails5, which fills or collapses those rows.
     */
    private void initiatePopupWindow() {

        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_pop3,
                    (ViewGroup) findViewById(R.id.popup_element));
            // Passing true makes the popup focusable, so the back key and outside touches go to it
            // instead of the activity underneath.
            pwindo = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
            pwindo.setFocusable(true);
            pwindo.setOutsideTouchable(true);
            btnClosePopup = (ImageView) layout.findViewById(R.id.close);
            btnClosePopup.setOnClickListener(cancel_button_click_listener);
            biod = (TextView) layout.findViewById(R.id.bios);
            famir = (TextView) layout.findViewById(R.id.fams);
            locar = (TextView) layout.findViewById(R.id.locasa);
            fatherrr = (TextView) layout.findViewById(R.id.fath);
            motherrr = (TextView) layout.findViewById(R.id.moth);
            gfatherrr = (TextView) layout.findViewById(R.id.gfathe);
            gmotherrr = (TextView) layout.findViewById(R.id.gmothe);
            gff = (TextView) layout.findViewById(R.id.gffs);
            gmm = (TextView) layout.findViewById(R.id.gmms);
            bioRow = (RelativeLayout) layout.findViewById(R.id.element11);
            familyRow = (RelativeLayout) layout.findViewById(R.id.element12);
            locationRow = (RelativeLayout) layout.findViewById(R.id.element13);
            fatherRow = (RelativeLayout) layout.findViewById(R.id.element14);
            motherRow = (RelativeLayout) layout.findViewById(R.id.element15);
            grandfatherRow = (RelativeLayout) layout.findViewById(R.id.element16);
            grandmotherRow = (RelativeLayout) layout.findViewById(R.id.element17);

            // Started only after every view field above is assigned, because the task's UI
            // Runnable writes into them.
            new UserDetails5().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Blocking download: opens an HttpURLConnection, decodes the stream into the shared bitmap
     * field and sets it on profile; an IOException is printed and the view is left unchanged.
     */
    void loadImage(String image_location)
    {
        URL imageURL = null;
        try {
            imageURL = new URL(image_location);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, and passing that null to
            // setImageBitmap clears the image.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();
            profile.setImageBitmap(bitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same download and decode as loadImage, but the result goes to the cover view, back.
     */
    void loadImage1(String image_location)
    {
        URL imageURL = null;
        try {
            imageURL = new URL(image_location);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();
            back.setImageBitmap(bitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Back does not finish this screen; it asks the hosting MainActivity to switch to tab 0, so
     * this activity must be running as a child of that activity.
     */
    @Override
    public void onBackPressed() {
        ((MainActivity)getParent()).switchTabBar(0);
    }
    /**
     * Details task: fetches the profile text fields by session id and, on success, writes them
     * into the popup or collapses the rows whose value is empty.
     */
    class UserDetails5 extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity1.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            List detailParams = new ArrayList();
            // Building Parameters
            detailParams.add(new BasicNameValuePair("pid", session_email));
            final JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", detailParams);
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // A null reply leaves the popup rows as inflated and shows no message; the
                        // dialog is still dismissed in onPostExecute.
                        if (json == null) {
                            return;
                        }
                        // optInt returns 0 when "success" is absent, so this log line cannot
                        // throw, unlike the getInt call after it.
                        Log.d("Friend Details", "success: " + json.optInt(TAG_SUCCESS));
                        int success = json.getInt(TAG_SUCCESS);
                        if (success == 1) {
                            users = json.getJSONArray(TAG_USER);
                            Log.d("Friend Details inside success12345", "users: " + users.length());
                            // Only the first user is read; an empty array throws JSONException and
                            // shows the toast.
                            JSONObject user = users.getJSONObject(0);
                            bio = user.getString("bdata");
                            family = user.getString("famml");
                            location = user.getString("locum");
                            father = user.getString("fas");
                            mother = user.getString("mas");
                            grandfather = user.getString("gfass");
                            grandmother = user.getString("gmass");

                            // An empty string hides its row: INVISIBLE still reserves space, so
                            // the layout size is also shrunk, to 1 by 1 for the bio row and to 0
                            // by 0 for the others.
                            if(bio.length() > 0) {
                                biod.setText(bio);
                            }
                            else{
                                bioRow.setVisibility(View.INVISIBLE);
                                bioRow.getLayoutParams().height = 1;
                                bioRow.getLayoutParams().width = 1;
                            }

                            // Each of the remaining fields follows the same rule: a non-empty
                            // value sets its text view, and an empty value hides its row and sets
                            // its size to 0 by 0.
                            if(family.length() > 0) {
                                famir.setText(family);
                            }
                            else{
                                familyRow.setVisibility(View.INVISIBLE);
                                familyRow.getLayoutParams().height = 0;
                                familyRow.getLayoutParams().width = 0;
                            }

                            if(location.length() > 0) {
                                locar.setText(location);
                            }
                            else{
                                locationRow.setVisibility(View.INVISIBLE);
                                locationRow.getLayoutParams().height = 0;
                                locationRow.getLayoutParams().width = 0;
                            }

                            if(father.length() > 0) {
                                fatherrr.setText(father);
                            }
                            else{
                                fatherRow.setVisibility(View.INVISIBLE);
                                fatherRow.getLayoutParams().height = 0;
                                fatherRow.getLayoutParams().width = 0;
                            }

                            if(mother.length() > 0) {
                                motherrr.setText(mother);
                            }
                            else{
                                motherRow.setVisibility(View.INVISIBLE);
                                motherRow.getLayoutParams().height = 0;
                                motherRow.getLayoutParams().width = 0;
                            }

                            if(grandfather.length() > 0) {
                                gfatherrr.setText(grandfather);
                            }
                            else{
                                grandfatherRow.setVisibility(View.INVISIBLE);
                                grandfatherRow.getLayoutParams().height = 0;
                                grandfatherRow.getLayoutParams().width = 0;
                            }

                            if(grandmother.length() > 0) {
                                gmotherrr.setText(grandmother);
                            }
                            else{
                                grandmotherRow.setVisibility(View.INVISIBLE);
                                grandmotherRow.getLayoutParams().height = 0;
                                grandmotherRow.getLayoutParams().width = 0;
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
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {

            // Dismisses whichever dialog pDialog points to now, which is this task's dialog unless
            // another task has replaced it since.
            pDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes away avoids a
        // leaked-window error when the activity is destroyed mid-load.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
}
