/*
 * Shows one user's profile screen: a header with a name, a cover image and a profile image, a
 * timeline list, and a popup of bio details, all read from server endpoints through JSONParser
 * inside AsyncTasks. onCreate starts two header tasks and the timeline task. The timeline task
 * turns each JSON entry into a HashMap and hands the list to CustomListAdapter. The session value
 * under the SESSION_UID preference key is shared state: it is sent with every request and written
 * back before each new screen starts. pacm carries the tapped row's id from the click handlers to
 * the delete task. The pDialog field is reused by every task that shows a progress dialog.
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
 * The activity is its own item click and long click listener for the ListActivity's list, so
 * onItemClick and onItemLongClick receive every row tap from lv.
 */
public class MainActivity1_agent extends ListActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    // Progress Dialog
    private ProgressDialog pDialog;
    /**
     * jParser serves the GET requests of AddWishlist, AddWishlist1 and LoadAllProducts. jsonParser
     * serves CreateNewUser and UserDetails5.
     */
    JSONParser jParser = new JSONParser();
    /**
     * Rebuilt by LoadAllProducts.doInBackground on every run. Each map has the keys UIDAS, PIC,
     * NAME, TIME, MSG, URL and IMAGE, and the list is passed to CustomListAdapter as it stands.
     */
    ArrayList<HashMap<String, Object>> usersList;
    /**
     * Replaced with a new empty list each time a profile response is handled on the UI thread.
     */
    ArrayList<HashMap<String, Object>> usersList1;
    /**
     * session_email holds whatever was saved under the SESSION_UID key, not under an email key. It
     * is sent as the "email" parameter and also as "pid" in UserDetails5.
     */
    String session_email = "", session_type = "";
    LayoutInflater inflater;
    ListView lv;
    ListView mv;
    ImageView profile;
    ImageView back;
    public ImageView likem;
    ImageView like;
    ImageView edit1;
    ImageView edit2;
    TextView postme;
    TextView share;
    TextView namsem;
    ImageButton sharingButton;
    String session_uid;
    /**
     * Base address for every endpoint and image prefix below, so changing it moves all of them
     * together.
     */
    static String IP = "https://app-server.example/app";
    String session_email1;
    // server endpoints
    private static String url_all_properties = IP + "/studio/get_onli_tmline.php";
    /**
     * Delete endpoint, called with POST by CreateNewUser.
     */
    private static String url_all_propertiesdel = IP + "/studio/getdelete_all_agent.php";
    /**
     * Bio details endpoint, queried by UserDetails5 with the "pid" parameter.
     */
    private static String user_det = IP + "/studio/get_bio_details.php";
    /**
     * Profile header endpoint, queried by both AddWishlist tasks; it returns a "users" array whose
     * first element is used.
     */
    public static String url_all = IP + "/studio/pic.php";
    String backUrl;
    String profileUrl;
    public TextView countt = null;
    private int counter = 0;
    public int temp = 0;
    private PopupWindow pwindo;
    SharedPreferences sPref;
    String coun;
    String phone;
    String poson;
    String pros;
    String pacm;
    TextView biod;
    TextView famir;
    TextView locar;
    TextView fatherrr;
    TextView motherrr;
    TextView gfatherrr;
    TextView gmotherrr;
    TextView gff;
    TextView gmm;
    String bioText;
    String familyText;
    String location;
    String fatherText;
    String motherText;
    String grandfatherText;
    String grandmotherText;
    RelativeLayout bioLayout;
    RelativeLayout familyLayout;
    RelativeLayout locationLayout;
    RelativeLayout fatherLayout;
    RelativeLayout motherLayout;
    RelativeLayout grandfatherLayout;
    RelativeLayout grandmotherLayout;
    RelativeLayout extraLayout7;
    RelativeLayout extraLayout8;
    /**
     * Allocated with 30 slots in onCreate.
     */
    private int[] counters;
    ImageView btnClosePopup;
    Bitmap bitmap;
    BaseAdapter adapter2;
    EditText esearch;
    Button search;
    boolean enable_search = false;
    ArrayList<String> listItems;
    /**
     * Prepended to file names from JSON to build image URLs. For example, "a.jpg" becomes IP +
     * "/studio/upload/a.jpg".
     */
    private String PRE_IMAGE = IP + "/studio/upload/";
    /**
     * Holds the same prefix as PRE_IMAGE and is used only for the timeline "image1" field.
     */
    private String PRE_IMAGE1 = IP + "/studio/upload/";
    String get_name;
    String personStatus;
    ImageView delete;
    String contactInfo;

    // JSON parser class
    JSONParser jsonParser = new JSONParser();
    // products JSONArray
    JSONArray users = null;
    ImageView imageViewOne;

    // Users JSONArray
    private static final String TAG_USER = "users";
    private static final String TAG_PRO = "properties";
    // Single User JSON tags
    private static final String TAG_SUCCESS = "success";

    /**
     * Closes the popup built by initiatePopupWindow. The listener is attached only after pwindo is
     * assigned there, so pwindo is set whenever this runs.
     */
    private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
        public void onClick(View v) {
            pwindo.dismiss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        // permitAll turns off StrictMode checks for the UI thread, so disk or network work done
        // directly on it, such as loadImage, is not reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);
        getOverflowMenu();
        // load saved preference to retrieve the session details
        sPref = getSharedPreferences("REAL", MODE_PRIVATE);
        session_type = sPref.getString("SESSION_TYPE", "");
        // Falls back to "" when nothing is saved, and that empty value is then sent to the server
        // as is.
        session_email = sPref.getString("SESSION_UID", "");
        counters = new int[30];
        profile = (ImageView) findViewById(R.id.imageView2);
        back = (ImageView) findViewById(R.id.imageView1);
        edit1 = (ImageView) findViewById(R.id.imageView3);
        edit2 = (ImageView) findViewById(R.id.imageView4);
        postme = (TextView) findViewById(R.id.post);
        namsem = (TextView) findViewById(R.id.namse);
        likem = (ImageView) findViewById(R.id.like);

        // Each navigation listener writes session_email back under SESSION_UID before starting the
        // next screen, so that screen reads the same session value.
        postme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent h = new Intent(MainActivity1_agent.this, Pros_agent.class);
                sPref.edit().putString("SESSION_UID", session_email).commit();
                startActivity(h);
            }
        });
        // Tapping the name opens the bio popup, which fetches its own data on every tap.
        namsem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                initiatePopupWindow();
            }
        });

        edit1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent hmn = new Intent(MainActivity1_agent.this, Image1_user.class);
                sPref.edit().putString("SESSION_UID", session_email).commit();
                startActivity(hmn);
            }
        });

        edit2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent hh = new Intent(MainActivity1_agent.this, Image2pro_user.class);
                sPref.edit().putString("SESSION_UID", session_email).commit();
                startActivity(hh);
            }
        });

        // Starts the header request twice and the timeline request once. Only LoadAllProducts
        // shows a progress dialog at start.
        new AddWishlist().execute();
        new AddWishlist1().execute();
        new LoadAllProducts().execute();
        // lv is the ListActivity's own list; clicks and long clicks are routed to this activity's
        // handlers.
        lv = getListView();
        lv.setClickable(true);
        lv.setOnItemClickListener(this);
        lv.setOnItemLongClickListener(this);
        // listItems starts empty, so adapter2 reports zero rows until LoadAllProducts replaces it
        // with CustomListAdapter through setListAdapter.
        listItems = new ArrayList<String>();
        adapter2 = new BaseAdapter() {

            public View getView1(int position, View convertView, ViewGroup parent) {
                return getLayoutInflater().inflate(R.layout.fragment_home2, null);

            }

            public long getItemId(int position) {
                return 0;
            }

            public Object getItem(int position) {
                return null;
            }

            public int getCount() {
                return listItems.size();
            }

            // With a count of zero, the list has no rows to build through this method.
            public View getView(int position, View convertView, ViewGroup parent)
            {
                return null;
            }
        };

        // Temporary adapter; LoadAllProducts.onPostExecute swaps in the real one.
        lv.setAdapter(adapter2);
    }

    private void getOverflowMenu() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Reads the row's id from the R.id.hpid text view into pacm. The same field is read later
        // by CreateNewUser.
        pacm = ((TextView) v.findViewById(R.id.hpid)).getText().toString();
        imageViewOne = (ImageView) v.findViewById(R.id.feedImage1);
        // Profile1 is opened with the id as the "ACAM" extra only when the row's feedImage1 view
        // holds a drawable. Other taps change nothing but pacm.
        if (imageViewOne.getDrawable() != null) {
            Intent intent = new Intent(getApplicationContext(), Profile1.class);
            intent.putExtra("ACAM", pacm);
            startActivity(intent);
        } else {
            imageViewOne.getDrawable();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the row id before the dialog opens, because the YES action sends pacm and the
        // handler passes no row to the task.
        pacm = ((TextView) view.findViewById(R.id.hpid)).getText().toString();
        removeItemFromList();
        // Returning true consumes the long press, so onItemClick is not also called for the same
        // gesture.
        return true;
    }

    /**
     * Asks for confirmation. YES runs CreateNewUser, which posts the current pacm; NO only closes
     * the dialog.
     */
    public void removeItemFromList() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Delete");
        alertDialog.setMessage("Do you want delete this item?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new CreateNewUser().execute();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Builds the bio popup and then starts UserDetails5. The views must be found here first,
     * because the task's UI runnable writes straight into these fields. Any exception is only
     * printed, so the screen stays as it was.
     */
    private void initiatePopupWindow() {
        try {
            // We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_pop3,
                    (ViewGroup) findViewById(R.id.popup_element));

            // The final true makes the popup focusable, so it takes key and touch focus while
            // shown.
            pwindo = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
            pwindo.setFocusable(true);
            pwindo.setOutsideTouchable(true);
            btnClosePopup = (ImageView) layout.findViewById(R.id.close);
            btnClosePopup.setOnClickListener(cancel_button_click_listener);
            // The gff and gmm text views are looked up, but UserDetails5 writes only to the seven
            // views paired with the layouts below.
            biod = (TextView) layout.findViewById(R.id.bios);
            famir = (TextView) layout.findViewById(R.id.fams);
            locar = (TextView) layout.findViewById(R.id.locasa);
            fatherrr = (TextView) layout.findViewById(R.id.fath);
            motherrr = (TextView) layout.findViewById(R.id.moth);
            gfatherrr = (TextView) layout.findViewById(R.id.gfathe);
            gmotherrr = (TextView) layout.findViewById(R.id.gmothe);
            gff = (TextView) layout.findViewById(R.id.gffs);
            gmm = (TextView) layout.findViewById(R.id.gmms);
            // Each RelativeLayout wraps one detail row. UserDetails5 hides a row when its text
            // comes back empty.
            bioLayout = (RelativeLayout) layout.findViewById(R.id.element11);
            familyLayout = (RelativeLayout) layout.findViewById(R.id.element12);
            locationLayout = (RelativeLayout) layout.findViewById(R.id.element13);
            fatherLayout = (RelativeLayout) layout.findViewById(R.id.element14);
            motherLayout = (RelativeLayout) layout.findViewById(R.id.element15);
            grandfatherLayout = (RelativeLayout) layout.findViewById(R.id.element16);
            grandmotherLayout = (RelativeLayout) layout.findViewById(R.id.element17);
            new UserDetails5().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads the image on the calling thread with HttpURLConnection, decodes it with
     * BitmapFactory, and shows it in profile. It also stores the result in the shared bitmap
     * field. A malformed URL is only logged, and imageURL is then still null when the second block
     * runs.
     */
    void loadImage(String image_location) {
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
            // BitmapFactory.decodeStream returns null for data it cannot decode, and
            // setImageBitmap(null) then clears the view.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();
            profile.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as loadImage, but the result goes into the back image view.
     */
    void loadImage1(String image_location) {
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

    @Override
    public void onBackPressed() {
        // switch the parent's tab bar to tab 0
        ((MainActivity_agent) getParent()).switchTabBar(0);
    }

    /**
     * Loads the profile header. It sends a GET with the session value, then on the UI thread sets
     * the name text and loads the cover and profile images with Picasso. Only the first object of
     * the "users" array is used.
     */
    class AddWishlist extends AsyncTask<String, String, String> {

        protected String doInBackground(String... args) {
            // Re-reads the preference on each run, so a value committed by another screen since
            // onCreate is picked up.
            session_email = sPref.getString("SESSION_UID", "");
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("email", session_email));
            // getting JSON string from URL
            final JSONObject json = jParser.makeHttpRequest(url_all, "GET", params);

            // Parsing and view updates are posted to the UI thread, because views may only be
            // touched there. doInBackground returns as soon as the runnable is posted.
            runOnUiThread(new Runnable() {

                public void run() {
                    try {
                        usersList1 = new ArrayList<HashMap<String, Object>>();
                        // A null response from the parser ends handling quietly, leaving the
                        // header unchanged with no message.
                        if (json == null) {
                            return;
                        }
                        // Check your log cat for JSON reponse
                        Log.d("All Products: ", json.toString());
                        // Checking for SUCCESS TAG
                        int success = json.getInt("success");

                        // Any success value other than 1 leaves the header as it is.
                        if (success == 1) {

                            // Getting Array of Users
                            JSONArray userObj = json.getJSONArray("users");
                            // get first user object from JSON Array
                            Log.d("Friend Details inside success", json.toString());
                            // An empty "users" array makes getJSONObject(0) throw a JSONException,
                            // which the catch below turns into the "Could not load profile" toast.
                            JSONObject user = userObj.getJSONObject(0);
                            profile = (ImageView) findViewById(R.id.imageView2);
                            back = (ImageView) findViewById(R.id.imageView1);

                            String name = user.getString("nameaid");
                            // These locals hide the backUrl and profileUrl fields, which stay
                            // unset.
                            String backUrl = PRE_IMAGE + user.getString("backk");
                            String profileUrl = PRE_IMAGE + user.getString("prof");
                            namsem.setText(name);
                            // The cover is resized to 600 by 600 pixels and shows R.drawable.cover
                            // while loading; the profile image keeps its size and shows
                            // profile_dummy.
                            Picasso.with(getApplicationContext())
                                    .load(backUrl)
                                    .placeholder(R.drawable.cover)
                                    .resize(600, 600)
                                    .into(back);
                            Picasso.with(getApplicationContext())
                                    .load(profileUrl)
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
         * **/
        protected void onPostExecute(String file_url) {
            // the progress dialog is dismissed by the timeline task

        }
    }

    /**
     * Sends the same request as AddWishlist and sets the same two images, but leaves the name
     * unchanged and shows no toast when parsing fails.
     */
    class AddWishlist1 extends AsyncTask<String, String, String> {

        protected String doInBackground(String... args) {
            session_email = sPref.getString("SESSION_UID", "");
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("email", session_email));
            // getting JSON string from URL
            final JSONObject json = jParser.makeHttpRequest(url_all, "GET", params);

            runOnUiThread(new Runnable() {

                public void run() {
                    try {
                        usersList1 = new ArrayList<HashMap<String, Object>>();
                        // A null response returns before anything is logged or changed.
                        if (json == null) {
                            return;
                        }
                        // Check your log cat for JSON reponse
                        Log.d("All Products: ", json.toString());
                        // Checking for SUCCESS TAG
                        int success = json.getInt("success");

                        if (success == 1) {

                            // Getting Array of Users
                            JSONArray userObj = json.getJSONArray("users");
                            // get first user object from JSON Array
                            Log.d("Friend Details inside success", json.toString());
                            // An empty array throws here; the exception is only printed.
                            JSONObject user = userObj.getJSONObject(0);
                            profile = (ImageView) findViewById(R.id.imageView2);
                            back = (ImageView) findViewById(R.id.imageView1);

                            String backUrl = PRE_IMAGE + user.getString("backk");
                            String profileUrl = PRE_IMAGE + user.getString("prof");
                            Picasso.with(getApplicationContext())
                                    .load(backUrl)
                                    .placeholder(R.drawable.cover)
                                    .resize(600, 600)
                                    .into(back);
                            Picasso.with(getApplicationContext())
                                    .load(profileUrl)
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
         * **/
        protected void onPostExecute(String file_url) {
            // the progress dialog is dismissed by the timeline task

        }
    }

    /**
     * Background Async Task to Load all product by making HTTP Request
     */
    class LoadAllProducts extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            // Shows a dialog that cannot be cancelled, so the screen is blocked until
            // onPostExecute dismisses it.
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity1_agent.this);
            pDialog.setMessage("Loading.. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting All products from url
         * */
        protected String doInBackground(String... args) {
            // Refreshes session_email from preferences before the request, the same way the header
            // tasks do.
            session_email = sPref.getString("SESSION_UID", "");
            // Building Parameters
            usersList = new ArrayList<HashMap<String, Object>>();

            // The list is replaced before the request, so a failed request leaves an empty list
            // rather than old rows.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("email", session_email));
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
            // A null response skips parsing. onPostExecute still runs and shows the empty list.
            if (json == null) {
                return null;
            }
            // Check your log cat for JSON reponse
            Log.d("All Products: ", json.toString());

            try {
                // Checking for SUCCESS TAG
                int success = json.getInt("success");

                // Rows are added only when "success" equals 1; any other value gives an empty
                // list.
                if (success == 1) {
                    // products found
                    // Getting Array of Products
                    users = json.getJSONArray(TAG_PRO);

                    // looping through All Products
                    for (int i = 0; i < users.length(); i++) {
                        // Each element must hold every key read below. getString throws on a
                        // missing key, which ends the loop for the remaining elements.
                        JSONObject c = users.getJSONObject(i);

                        // Storing each json item in variable
                        String uidm = c.getString("uid1as");
                        // For a "pic1" value of "p.png", PIC becomes the upload prefix followed by
                        // "p.png". IMAGE is built the same way from "image1".
                        String pic = PRE_IMAGE + c.getString("pic1");
                        String name = c.getString("name1");
                        String time = c.getString("time1");
                        String msg = c.getString("msg1");
                        // "url1" is stored without the prefix, unlike the two image fields.
                        String url = c.getString("url1");
                        String aimage = PRE_IMAGE1 + c.getString("image1");

                        // creating variable to store data
                        HashMap<String, Object> map = new HashMap<String, Object>();

                        // adding each child node to HashMap key => value
                        map.put("UIDAS", uidm);
                        map.put("PIC", pic);
                        map.put("NAME", name);
                        map.put("TIME", time);
                        map.put("MSG", msg);
                        map.put("URL", url);
                        map.put("IMAGE", aimage);
                        // attaching to product list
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
            // dismiss the dialog after getting all products
            pDialog.dismiss();
            // onPostExecute already runs on the UI thread, and runOnUiThread runs the action at
            // once there.
            runOnUiThread(new Runnable() {
                public void run() {
                    // Installing this adapter replaces adapter2 on the list view.
                    CustomListAdapter adapter = new CustomListAdapter(MainActivity1_agent.this, usersList);
                    setListAdapter(adapter);
                }
            });
        }

    }

    /**
     * Deletes one timeline entry by sending pacm as "posm" together with the session value. On
     * success it restarts MainActivity_agent and closes this screen.
     */
    class CreateNewUser extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity1_agent.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            // Back can cancel the dialog, but a touch outside it cannot.
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // pacm is whatever the last long press stored. If no row was long pressed, it is still
            // null.
            nameValuePairs.add(new BasicNameValuePair("posm", pacm));
            nameValuePairs.add(new BasicNameValuePair("email", session_email));
            JSONObject json = jsonParser.makeHttpRequest(url_all_propertiesdel, "POST",
                    nameValuePairs);
            // On a null response, the only visible effect is that onPostExecute dismisses the
            // dialog.
            if (json == null) {
                return null;
            }

            // Check for success tag
            Log.d("Create Response", json.toString());

            try {
                int success = json.getInt(TAG_SUCCESS);

                // The session value is committed again before MainActivity_agent starts, so the
                // new screen sees the same SESSION_UID.
                if (success == 1) {

                    Intent mx = new Intent(getApplicationContext(), MainActivity_agent.class);
                    sPref.edit().putString("SESSION_UID", session_email).commit();
                    startActivity(mx);
                    finish();

                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Fail 2 Uploaded",
                                    Toast.LENGTH_SHORT).show();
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
         * Runs after doInBackground even when finish() was already called from there.
         */
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all files
            pDialog.dismiss();
        }

    }

    /**
     * Fills the bio popup. It sends the session value as "pid", then on the UI thread writes each
     * non-empty field into its text view and collapses the row of each empty field.
     */
    class UserDetails5 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity1_agent.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        protected String doInBackground(String... params) {
            // Building Parameters
            List<NameValuePair> detailParams = new ArrayList<NameValuePair>();
            // The key is "pid" here, while the other requests use "email" for the same value.
            detailParams.add(new BasicNameValuePair("pid", session_email));
            final JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", detailParams);
            runOnUiThread(new Runnable() {
                public void run() {
                    int success;

                    try {
                        // A null response leaves the popup showing its layout defaults.
                        if (json == null) {
                            return;
                        }
                        // check your log for json response
                        Log.d("Friend Details", "success: " + json.optInt(TAG_SUCCESS));
                        // json success tag
                        success = json.getInt(TAG_SUCCESS);
                        if (success == 1) {
                            // user found
                            // Getting Array of Users
                            users = json.getJSONArray(TAG_USER);
                            Log.d("Friend Details inside success12345", "users: " + users.length());
                            // get first user object from JSON Array
                            JSONObject user = users.getJSONObject(0);
                            bioText = user.getString("bdata");
                            familyText = user.getString("famml");
                            location = user.getString("locum");
                            fatherText = user.getString("fas");
                            motherText = user.getString("mas");
                            grandfatherText = user.getString("gfass");
                            grandmotherText = user.getString("gmass");
                            // Each field follows the same rule: text with at least one character
                            // is shown, and an empty string hides its row and shrinks it. For
                            // example, if "bdata" is "", bioLayout becomes invisible and is sized
                            // 1 by 1. The other six rows are sized 0 by 0.
                            if (bioText.length() > 0) {
                                biod.setText(bioText);
                            } else {
                                bioLayout.setVisibility(View.INVISIBLE);
                                bioLayout.getLayoutParams().height = 1;
                                bioLayout.getLayoutParams().width = 1;
                            }
                            // Same rule for "famml", using famir and familyLayout.
                            if (familyText.length() > 0) {
                                famir.setText(familyText);
                            } else {
                                familyLayout.setVisibility(View.INVISIBLE);
                                familyLayout.getLayoutParams().height = 0;
                                familyLayout.getLayoutParams().width = 0;
                            }
                            // Same rule for "locum", using locar and locationLayout.
                            if (location.length() > 0) {
                                locar.setText(location);
                            } else {
                                locationLayout.setVisibility(View.INVISIBLE);
                                locationLayout.getLayoutParams().height = 0;
                                locationLayout.getLayoutParams().width = 0;
                            }
                            // Same rule for "fas", using fatherrr and fatherLayout.
                            if (fatherText.length() > 0) {
                                fatherrr.setText(fatherText);
                            } else {
                                fatherLayout.setVisibility(View.INVISIBLE);
                                fatherLayout.getLayoutParams().height = 0;
                                fatherLayout.getLayoutParams().width = 0;
                            }
                            // Same rule for "mas", using motherrr and motherLayout.
                            if (motherText.length() > 0) {
                                motherrr.setText(motherText);
                            } else {
                                motherLayout.setVisibility(View.INVISIBLE);
                                motherLayout.getLayoutParams().height = 0;
                                motherLayout.getLayoutParams().width = 0;
                            }
                            // Same rule for "gfass", using gfatherrr and grandfatherLayout.
                            if (grandfatherText.length() > 0) {
                                gfatherrr.setText(grandfatherText);
                            } else {
                                grandfatherLayout.setVisibility(View.INVISIBLE);
                                grandfatherLayout.getLayoutParams().height = 0;
                                grandfatherLayout.getLayoutParams().width = 0;
                            }
                            // Same rule for "gmass", using gmotherrr and grandmotherLayout.
                            if (grandmotherText.length() > 0) {
                                gmotherrr.setText(grandmotherText);
                            } else {
                                grandmotherLayout.setVisibility(View.INVISIBLE);
                                grandmotherLayout.getLayoutParams().height = 0;
                                grandmotherLayout.getLayoutParams().width = 0;
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // This catch runs inside the UI runnable, so the toast can be shown
                        // directly.
                        Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            return null;
        }

        /**
         * Dismisses the dialog created in onPreExecute, provided no other task has replaced
         * pDialog in the meantime.
         */
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all files
            pDialog.dismiss();

        }
    }


    @Override
    protected void onDestroy() {
        // Dismisses any dialog still on screen before the activity goes, because Android reports a
        // leaked window when an activity is destroyed while its dialog is showing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
}
