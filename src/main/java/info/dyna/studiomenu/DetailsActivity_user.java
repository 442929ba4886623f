/*
 * One gallery picture: reads the gallery id from the "image" extra, GETs gallery_imageview.php
 * with pid=image and shows users[0].url in details_activity. Modelled on Profile1.
 */
package info.dyna.studiomenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsActivity_user extends Activity {
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_USER = "users";
	String imageId;
	/**
	 * Stays null unless the server returns at least one entry; while null, no image load starts.
	 */
	String imageUrl;

	static String IP = "https://picture-host.example/dyna_studio";
	private static String user_det = IP + "/studio/gallery_imageview.php";
	/**
	 * Prefix joined with the stored file name to form the picture address.
	 */
	String IMAGE = IP + "/studio/upload/";

	ProgressDialog pDialog;
	ImageView picture;
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";
	JSONParser jsonParser = new JSONParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_activity);

		sPref = getSharedPreferences("REAL", Context.MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setTitle("Gallery");
		bar.show();

		// The gallery id from the "image" extra, sent as pid; it is null when the extra is absent.
		imageId = getIntent().getStringExtra("image");
		picture = (ImageView) findViewById(R.id.image);
		new LoadAllProducts().execute();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	class LoadAllProducts extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(DetailsActivity_user.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// The dialog can be cancelled, but the request keeps running and the picture still
			// loads afterwards.
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("pid", imageId));
			JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", params);
			// A null response ends the task with no toast and no picture.
			if (json == null) return null;
			Log.d("Gallery image", json.toString());
			try {
				if (json.getInt(TAG_SUCCESS) == 1) {
					JSONArray users = json.getJSONArray(TAG_USER);
					// Only the first entry is used; an empty array leaves the image view as it
					// was.
					if (users.length() > 0)
						imageUrl = IMAGE + users.getJSONObject(0).getString("url");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Any parse failure ends in the "Could not load the picture" toast.
				return "error";
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (file_url != null)
				Toast.makeText(DetailsActivity_user.this, "Could not load the picture", Toast.LENGTH_SHORT).show();
			// Picasso fetches the picture off the main thread and sets it into the view once it
			// arrives.
			if (imageUrl != null)
				Picasso.with(getApplicationContext()).load(imageUrl).into(picture);
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog if the screen closes while the request is running.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
}
