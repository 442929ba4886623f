/*
 * Shows one member's timeline screen. The identifier arrives in the "TITLE" intent extra and is
 * sent to every backend request. Three tasks start from onCreate: two fetch the name and cover and
 * profile pictures from url_all, and LoadAllProducts fetches timeline posts, parses them into maps
 * and hands them to CustomListAdapter. Tapping a row opens Profile, and tapping the name opens a
 * popup that UserDetails5 fills with biography and family fields, hiding sections whose text is
 * empty. The progress dialog in pDialog is shared: only LoadAllProducts and UserDetails5 create
 * and dismiss it; the AddWishlist tasks leave it to LoadAllProducts.
 */
package info.dyna.studiomenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
 * Extends ListActivity, so getListView and setListAdapter work on the list view declared in
 * fragment_home_emp. The activity also receives the list's row taps through onItemClick.
 */
public class MainActivity2 extends ListActivity implements AdapterView.OnItemClickListener {

    /**
     * Parser shared by AddWishlist, AddWishlist1 and LoadAllProducts; UserDetails5 uses the
     * separate jsonParser instead.
     */
    JSONParser jParser = new JSONParser();
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRO = "properties";
    private static final String TAG_USER = "users";
    ImageView profile;
    Bitmap bitmap;
    ListView mv;
    ImageButton sharingButton;
    LayoutInflater inflater;
    TextView postme;
    ImageView like;
    String session_uid;
    TextView namsem;
    private ProgressDialog pDialog;
    /**
     * Base for every endpoint and image prefix below. The static URLs are concatenated once, when
     * the class loads, so reassigning IP later does not change them.
     */
    static String IP = "https://backend.example/app";
    /**
     * Timeline endpoint queried by LoadAllProducts with the "email" parameter; the posts come back
     * under the "properties" key.
     */
    private static String url_all_properties = IP + "/studio/get_onli_tmline.php";
    private static String url_all_propertiesdel = IP + "/studio/getdelete_all_agent.php";
    /**
     * Detail endpoint queried by UserDetails5 with a "pid" parameter; it answers with a "users"
     * array.
     */
    private static String user_det = IP + "/studio/get_bio_details.php";
    /**
     * Endpoint queried by both AddWishlist tasks for the name and the two picture file names.
     */
    public static String url_all = IP + "/studio/pic.php";

    String session_email = "";
    String session_type = "";
    String prs, pros;
    TextView biod;
    boolean enable_search = false;
    Button search;
    EditText esearch;
    SharedPreferences sPref;
    private PopupWindow pwindo;
    String bioData, familyBio, location, fatherBio, motherBio, grandfatherBio, grandmotherBio;
    private int[] counters;
    ImageView btnClosePopup;
    ImageView edit2;
    ImageView delete;
    TextView share;
    String poson;
    RelativeLayout bioLayout, familyLayout, locationLayout, fatherLayout, motherLayout, grandfatherLayout, grandmotherLayout, abc7, abc8;
    /**
     * Prefix joined to the bare file names in the JSON, so a value such as "a.jpg" becomes IP +
     * "/studio/upload/a.jpg".
     */
    private String PRE_IMAGE = IP + "/studio/upload/";
    private String PRE_IMAGE1 = IP + "/studio/upload/";
    /**
     * Rebuilt by each LoadAllProducts run, with one map per post under the keys UIDAS, PIC, NAME,
     * TIME, MSG, URL and IMAGE.
     */
    ArrayList<HashMap<String, Object>> usersList;
    ArrayList<HashMap<String, Object>> usersList1;
    TextView locar, fatherrr, motherrr, gfatherrr, gmotherrr, gff, gmm, famir;
    String pacm, get_name;
    public TextView countt = null;
    private int counter = 0;
    ImageView edit1;
    public ImageView likem;
    public int temp = 0;
    /**
     * Shared holder for the last parsed array; LoadAllProducts and UserDetails5 both overwrite it.
     */
    JSONArray users = null;
    JSONParser jsonParser = new JSONParser();
    String session_email1;
    ListView lv;
    ArrayList<String> listItems;
    BaseAdapter adapter2;
    String profileImageUrl, backImageUrl;
    ImageView back;
    String coun, contact, phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_emp);

        // A permit-all thread policy turns off StrictMode's checks on the main thread, network
        // access included.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        getOverflowMenu();

        // The "REAL" preferences hold the SESSION_TYPE and SESSION_UID values; log() wipes every
        // entry in them.
        sPref = getSharedPreferences("REAL", MODE_PRIVATE);

        session_type = sPref.getString("SESSION_TYPE", "");
        session_email = sPref.getString("SESSION_UID", "");
        Intent i = getIntent();
        // This value, not the stored SESSION_UID, is the key sent to every endpoint and forwarded
        // to the sibling screens.
        session_email1 = i.getStringExtra("TITLE");


        counters = new int[30];

        profile = (ImageView) findViewById(R.id.imageView2);
        back = (ImageView) findViewById(R.id.imageView1);

        edit1 = (ImageView) findViewById(R.id.imageView3);
        edit2 = (ImageView) findViewById(R.id.imageView4);

        postme = (TextView) findViewById(R.id.post);
        namsem = (TextView) findViewById(R.id.namse);


        likem = (ImageView) findViewById(R.id.like);

        namsem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                initiatePopupWindow();
            }
        });

        // execute() runs each task's onPreExecute right away on this thread, so LoadAllProducts
        // has already created pDialog before onCreate returns. The first two tasks' onPostExecute
        // callbacks cannot run before then, so they find a dialog to dismiss.
        new AddWishlist().execute();
        new AddWishlist1().execute();
        new LoadAllProducts().execute();


        // Row taps reach onItemClick below, which reads a view id from the row layout.
        lv = getListView();
        lv.setClickable(true);
        lv.setOnItemClickListener(this);


        // listItems is never filled in the shown code, so this placeholder adapter reports zero
        // rows. The list stays empty until LoadAllProducts installs its own adapter.
        listItems = new ArrayList<String>();
        adapter2 = new BaseAdapter() {
            public View getView1(int position, View convertView, ViewGroup parent) {
                convertView = getLayoutInflater().inflate(R.layout.fragment_home2, null);

                return convertView;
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
        lv.setAdapter(adapter2);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu items from main4 are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main4, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each navigation branch starts another screen and finishes this one; the home item
        // consumes the tap and does nothing.
        switch (item.getItemId()) {
            case R.id.profile:
                log2();
                return true;
            case R.id.home:
                return true;
            case R.id.see:
                book();
                return true;
            case R.id.log2asdf:
                Erp();
                return true;
            case R.id.term:
                Terms_cond();
                return true;
            case R.id.log:
                log();

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Opens About_agent1 with the same TITLE. finish() removes this screen, so Back from there
     * will not return here.
     */
    private void book() {

        Intent s = new Intent(MainActivity2.this,
                About_agent1.class);

        s.putExtra("TITLE", session_email1);
        startActivity(s);
        finish();
    }

    /**
     * Opens Features_agent1 with the same TITLE, then finishes this screen.
     */
    private void Erp() {
        Intent s = new Intent(MainActivity2.this,
                Features_agent1.class);

        s.putExtra("TITLE", session_email1);
        startActivity(s);
        finish();
    }

    /**
     * Opens Agent_gallery1 with the same TITLE, then finishes this screen.
     */
    private void log2() {
        Intent mnh = new Intent(MainActivity2.this,
                Agent_gallery1.class);

        mnh.putExtra("TITLE", session_email1);
        startActivity(mnh);
        finish();
    }

    /**
     * Unlike the other navigation helpers, this one passes no TITLE extra.
     */
    private void Terms_cond() {
        Intent mm = new Intent(MainActivity2.this,
                Terms_cond.class);
        startActivity(mm);
        finish();

    }

    /**
     * Logs out. commit() writes the cleared preferences synchronously, so LoginActivity sees an
     * empty session. CLEAR_TOP drops any LoginActivity stack above it, and System.exit then ends
     * the whole process.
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

    private void getOverflowMenu() {

    }

    /**
     * The tapped row must contain a TextView with id hpid, supplied by CustomListAdapter's row
     * layout. Its text is forwarded to Profile as "ACAM", and this screen stays on the back stack.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        TextView pacmu = null;
        pacmu = (TextView) v.findViewById(R.id.hpid);
        pacm = pacmu.getText().toString();

        Intent intentwe = new Intent(getApplicationContext(), Profile.class);

        intentwe.putExtra("ACAM", pacm);

        // starting new activity
        startActivity(intentwe);
    }

    /**
     * Inflates screen_pop3, shows it centred and binds its views into fields before starting
     * UserDetails5, because that task writes straight into these fields. Any exception is printed
     * and the popup is simply not filled.
     */
    private void initiatePopupWindow() {
        try {
            // We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_pop3,
                    (ViewGroup) findViewById(R.id.popup_element));
            // The final true makes the popup focusable, so it takes key events such as Back.
            pwindo = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
            bioLayout = (RelativeLayout) layout.findViewById(R.id.element11);
            familyLayout = (RelativeLayout) layout.findViewById(R.id.element12);
            locationLayout = (RelativeLayout) layout.findViewById(R.id.element13);
            fatherLayout = (RelativeLayout) layout.findViewById(R.id.element14);
            motherLayout = (RelativeLayout) layout.findViewById(R.id.element15);
            grandfatherLayout = (RelativeLayout) layout.findViewById(R.id.element16);
            grandmotherLayout = (RelativeLayout) layout.findViewById(R.id.element17);
            // Must come after the findViewById calls above; the task fills or collapses these
            // views.
            new UserDetails5().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Attached only to the close view inside the popup, so pwindo has already been assigned when
     * this runs.
     */
    private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pwindo.dismiss();
        }
    };


    /**
     * Downloads and decodes the image synchronously on the calling thread, then sets it on
     * profile. The caller therefore needs network access on that thread and must be on the main
     * thread for the view update. The decoded image is stored in the bitmap field, which
     * loadImage1 also writes.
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
            InputStream in = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            connection.disconnect();

            profile.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same blocking download as loadImage, but the result goes into the back image view.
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
            InputStream in = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            connection.disconnect();

            back.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes only this activity; the process keeps running, unlike the logout path.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * doInBackground re-reads SESSION_UID and makes the HTTP call to url_all, then posts the JSON
     * parsing and the view updates to the main thread. The shared dialog is left to
     * LoadAllProducts.
     */
    class AddWishlist extends AsyncTask<String, String, String> {

        /**
         * Background Thread
         */
        @Override
        protected String doInBackground(String... args) {
            session_email = sPref.getString("SESSION_UID", "");
            // Building Parameters

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The request key "email" carries session_email1, the intent value, not
            // the session_email just read from preferences.
            params.add(new BasicNameValuePair("email", session_email1));
            // getting JSON string from URL

            final JSONObject json = jParser.makeHttpRequest(url_all, "GET", params);
            runOnUiThread(new Runnable() {

                @SuppressWarnings("null")
                public void run() {

                    try {
                        usersList1 = new ArrayList<HashMap<String, Object>>();
                        // No reply leaves the placeholders and the current name.
                        if (json == null) {
                            return;
                        }

                        // Check your log cat for JSON reponse
                        Log.d("All Products: ", json.toString());
                        // Only success == 1 changes the views; any other value leaves the
                        // placeholders and the current name, as does an empty users array (an unknown
                        // member). A missing key throws JSONException, which is reported with a toast.
                        int success = json.getInt(TAG_SUCCESS);
                        if (success == 1) {
                            JSONArray userObj = json.getJSONArray("users");
                            Log.d("Friend Details inside success", json.toString());
                            if (userObj.length() == 0) return;
                            JSONObject user = userObj.getJSONObject(0);
                            profile = (ImageView) findViewById(R.id.imageView2);
                            back = (ImageView) findViewById(R.id.imageView1);

                            String name = user.getString("nameaid");
                            // These locals shadow the backImageUrl and profileImageUrl fields, so
                            // the fields keep their initial null.
                            String backImageUrl = PRE_IMAGE + user.getString("backk");
                            String profileImageUrl = PRE_IMAGE + user.getString("prof");

                            namsem.setText(name);
                            // Picasso loads asynchronously, showing R.drawable.cover until the
                            // download finishes and resizing the cover to 600 by 600.
                            Picasso.with(getApplicationContext()).load(backImageUrl).
                                    placeholder(R.drawable.cover).resize(600, 600).into(back);
                            Picasso.with(getApplicationContext()).load(profileImageUrl).
                                    placeholder(R.drawable.profile_dummy).into(profile);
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
         * *
         */
        @Override
        protected void onPostExecute(String file_url) {
            // the progress dialog is dismissed by the timeline task


        }
    }


    /**
     * Repeats AddWishlist's request to url_all and sets the same two pictures but not the name, so
     * opening the screen fetches this data twice.
     */
    class AddWishlist1 extends AsyncTask<String, String, String> {

        /**
         * Background Thread
         */
        @Override
        protected String doInBackground(String... args) {
            session_email = sPref.getString("SESSION_UID", "");
            // Building Parameters

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("email", session_email1));
            // getting JSON string from URL

            final JSONObject json = jParser.makeHttpRequest(url_all, "GET", params);
            runOnUiThread(new Runnable() {

                @SuppressWarnings("null")
                public void run() {

                    try {
                        usersList1 = new ArrayList<HashMap<String, Object>>();
                        if (json == null) {
                            return;
                        }

                        // Check your log cat for JSON reponse
                        Log.d("All Products: ", json.toString());
                        int success = json.getInt(TAG_SUCCESS);
                        if (success == 1) {
                            JSONArray userObj = json.getJSONArray("users");
                            Log.d("Friend Details inside success", json.toString());
                            JSONObject user = userObj.getJSONObject(0);
                            profile = (ImageView) findViewById(R.id.imageView2);
                            back = (ImageView) findViewById(R.id.imageView1);

                            String backImageUrl = PRE_IMAGE + user.getString("backk");
                            String profileImageUrl = PRE_IMAGE + user.getString("prof");

                            Picasso.with(getApplicationContext()).load(backImageUrl).
                                    placeholder(R.drawable.cover).resize(600, 600).into(back);
                            Picasso.with(getApplicationContext()).load(profileImageUrl).
                                    placeholder(R.drawable.profile_dummy).into(profile);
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
         * *
         */
        @Override
        protected void onPostExecute(String file_url) {
            // the progress dialog is dismissed by the timeline task


        }
    }


    /**
     * Runs its request on the worker thread; parsing also happens there, and
     * the adapter is set in onPostExecute.
     */
    class LoadAllProducts extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            pDialog = new ProgressDialog(MainActivity2.this);
            pDialog.setMessage("Loading.. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting All products from url
         */
        @Override
        protected String doInBackground(String... args) {
            session_email = sPref.getString("SESSION_UID", "");

            // A fresh list each run keeps rows from piling up across repeated executions.
            usersList = new ArrayList<HashMap<String, Object>>();
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("email", session_email1));
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);
            // No reply leaves the list empty.
            if (json == null) {
                return null;
            }
            // Check your log cat for JSON response
            Log.d("All Products: ", json.toString());
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                // Any other success value, or a JSONException partway through the loop, leaves
                // usersList with only the rows parsed so far. With no rows parsed, the list is
                // empty.
                if (success == 1) {
                    // products found
                    // Getting Array of Products
                    users = json.getJSONArray(TAG_PRO);

                    // looping through All Products
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject c = users.getJSONObject(i);

                        // Storing each json item in variable
                        String uidm = c.getString("uid1as");
                        // Picture names are turned into full URLs here, so the adapter receives
                        // absolute addresses in PIC and IMAGE.
                        String pic = PRE_IMAGE + c.getString("pic1");
                        String name = c.getString("name1");
                        String time = c.getString("time1");
                        String msg = c.getString("msg1");
                        String url = c.getString("url1");
                        String aimage = PRE_IMAGE1 + c.getString("image1");

                        // creating new HashMap
                        HashMap<String, Object> map = new HashMap<String, Object>();

                        // adding each child node to HashMap key => value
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
         * Runs on the main thread already, so runOnUiThread executes its Runnable immediately. The
         * new adapter replaces the empty placeholder set in onCreate.
         */
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all products
            pDialog.dismiss();
            runOnUiThread(new Runnable() {
                public void run() {
                    CustomListAdapter adapter = new CustomListAdapter(MainActivity2.this,
                            usersList);
                    setListAdapter(adapter);

                }
            });

        }

    }


    /**
     * Fetches the member's biography fields from user_det and writes them into the popup views
     * bound by initiatePopupWindow. The request runs on the worker thread, and the views are filled
     * inside runOnUiThread.
     */
    class UserDetails5 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity2.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            // Unlike the timeline dialog, this one can be dismissed with Back before the data
            // arrives.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Building Parameters
            List<NameValuePair> detailParams = new ArrayList<NameValuePair>();
            detailParams.add(new BasicNameValuePair("pid", session_email1));

            // getting JSON string from URL
            final JSONObject json = jsonParser.makeHttpRequest(user_det,
                    "GET", detailParams);
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // No reply leaves the popup unfilled.
                        if (json == null) {
                            return;
                        }
                        Log.d("Friend Details", "success: " + json.optInt(TAG_SUCCESS));
                        int success = json.getInt(TAG_SUCCESS);
                        if (success == 1) {

                            // Overwrites the shared users field that LoadAllProducts also uses.
                            users = json.getJSONArray(TAG_USER);
                            Log.d("Friend Details inside success12345", "users: " + users.length());
                            if (users.length() == 0) return;
                            JSONObject user = users.getJSONObject(0);

                            bioData = user.getString("bdata");
                            familyBio = user.getString("famml");
                            location = user.getString("locum");
                            fatherBio = user.getString("fas");
                            motherBio = user.getString("mas");
                            grandfatherBio = user.getString("gfass");
                            grandmotherBio = user.getString("gmass");

                            // A field comes back as an empty string when there is nothing to show.
                            // INVISIBLE alone would keep the section's space, so its layout params
                            // are also shrunk. For example, an empty "bdata" leaves bioLayout
                            // invisible at 1 by 1, while the other sections collapse to 0 by 0.
                            if (bioData.length() > 0) {
                                biod.setText(bioData);
                            } else {
                                bioLayout.setVisibility(View.INVISIBLE);
                                bioLayout.getLayoutParams().height = 1;
                                bioLayout.getLayoutParams().width = 1;
                            }

                            if (familyBio.length() > 0) {
                                famir.setText(familyBio);
                            } else {
                                familyLayout.setVisibility(View.INVISIBLE);
                                familyLayout.getLayoutParams().height = 0;
                                familyLayout.getLayoutParams().width = 0;
                            }
                            if (location.length() > 0) {
                                locar.setText(location);
                            } else {
                                locationLayout.setVisibility(View.INVISIBLE);
                                locationLayout.getLayoutParams().height = 0;
                                locationLayout.getLayoutParams().width = 0;
                            }
                            if (fatherBio.length() > 0) {
                                fatherrr.setText(fatherBio);
                            } else {
                                fatherLayout.setVisibility(View.INVISIBLE);
                                fatherLayout.getLayoutParams().height = 0;
                                fatherLayout.getLayoutParams().width = 0;
                            }
                            if (motherBio.length() > 0) {
                                motherrr.setText(motherBio);
                            } else {
                                motherLayout.setVisibility(View.INVISIBLE);
                                motherLayout.getLayoutParams().height = 0;
                                motherLayout.getLayoutParams().width = 0;
                            }
                            if (grandfatherBio.length() > 0) {
                                gfatherrr.setText(grandfatherBio);
                            } else {
                                grandfatherLayout.setVisibility(View.INVISIBLE);
                                grandfatherLayout.getLayoutParams().height = 0;
                                grandfatherLayout.getLayoutParams().width = 0;
                            }
                            if (grandmotherBio.length() > 0) {
                                gmotherrr.setText(grandmotherBio);
                            } else {
                                grandmotherLayout.setVisibility(View.INVISIBLE);
                                grandmotherLayout.getLayoutParams().height = 0;
                                grandmotherLayout.getLayoutParams().width = 0;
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

        @Override
        protected void onPostExecute(String file_url) {
            // Dismisses this task's dialog; a cancelled dialog is already gone by this point.
            pDialog.dismiss();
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
