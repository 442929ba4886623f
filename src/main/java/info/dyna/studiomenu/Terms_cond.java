/*
 * Shows the terms screen. On creation it loads the terms_serv layout, reads the session type and
 * id from the private "REAL" preferences, and makes three text views each open the same web page
 * in an outside viewer through an ACTION_VIEW intent.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;

import org.json.JSONArray;

public class Terms_cond extends Activity {

	static String IP="https://app-server.example/backend";

	// Progress Dialog
	private ProgressDialog pDialog;

	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();

	ArrayList<HashMap<String, Object>> usersList;
	ArrayList<HashMap<String, Object>> usersList1;
	SharedPreferences sPref;
	String session_email="";
	String session_type="";
	/**
	 * Built once when the class loads; IP is declared above it, so it is already set when this
	 * string is joined.
	 */
	private static String url_all_properties =IP+"/studio/about.php";

	// JSON Node names
	private static final String TAG_USER = "users";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";

	ListView lv,mv;
	JSONArray users = null;
	/**
	 * Each prefix is joined with IP when an instance is created, giving the upload folder under
	 * the same server base.
	 */
	private String PRE_IMAGE=IP+"/studio/upload/";
	private String PRE_IMAGE1=IP+"/studio/upload/";
	private String PRE_IMAGE2=IP+"/studio/upload/";
	String pic,pic1,pic2,descp;


	Button next1;
	ViewFlipper imageViewFlipper;
	ImageView img1;
	ImageView img2;
	ImageView img3;

	List<String> imageURLs;
	Bitmap bitmap;
	Bitmap bitmap1;
	Bitmap bitmap2;
	Button mPreviousButton,mNextButton;
	Button search;
	boolean enable_search=false;

	Handler handler;
	Runnable runnable;
	TextView lin;
	private float lastX;
	private int index=0;
	private String htmlText;
	TextView com;
	TextView click,click1,textView;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms_serv);

		// Same store and keys as the other screens; an absent key yields an empty string, not
		// null.
		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type=sPref.getString("SESSION_TYPE", "");
		session_email=sPref.getString("SESSION_UID", "");
		click=(TextView)findViewById(R.id.servt);
		// The tap hands the link to whichever app handles http views; if none can, startActivity
		// throws ActivityNotFoundException.
		click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent link=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company-site.example"));
				startActivity(link);
			}
		});
		click1=(TextView)findViewById(R.id.priv);
		click1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent link2=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company-site.example"));
				startActivity(link2);
			}
		});
		// Third link view, wired the same way as the two above to the same address.
		com=(TextView)findViewById(R.id.comp);

		com.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent link2=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company-site.example"));
				startActivity(link2);
			}
		});

	}
	@Override
	public void onBackPressed() {
		// Default back handling runs first, then finish() ends this screen.
		super.onBackPressed();
		finish();
	}
}
