/*
 * Replaces the signed-in account's cover picture, for every role: picks an image on the device,
 * shows it, and sends it Base64-encoded to upload_pic.php (email=SESSION_UID, kind, image), then
 * goes back to the Me tab. Image2pro_user does the same for the profile picture.
 */
package info.dyna.studiomenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only kind and title differ between the picture screens; a subclass sets them in an instance
 * initializer, which runs after these field initializers and before onCreate, so onCreate and the
 * upload see the subclass's values.
 */
public class Image1_user extends Activity {
	static String IP = "https://picture-host.example/dyna_studio";
	private static String url_upload = IP + "/studio/upload_pic.php";
	private static final String TAG_SUCCESS = "success";
	/**
	 * Request code matched in onActivityResult; any other request is ignored.
	 */
	private static final int PICK_IMAGE = 1;

	String kind = "cover";
	String title = "Cover picture";

	JSONParser jsonParser = new JSONParser();
	SharedPreferences sPref;
	String session_email = "";
	String session_type = "";
	ImageView image;
	Button gallery, upload, cancel;
	/**
	 * Raw bytes of the chosen file; null until a pick succeeds, and the upload button refuses to
	 * send while it is null.
	 */
	byte[] picture;
	ProgressDialog pDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image1);

		sPref = getSharedPreferences("REAL", MODE_PRIVATE);
		session_type = sPref.getString("SESSION_TYPE", "");
		session_email = sPref.getString("SESSION_UID", "");

		// The title comes from the field, so the profile screen shows its own title here.
		getActionBar().setTitle(title);
		image = (ImageView) findViewById(R.id.ImageView);
		gallery = (Button) findViewById(R.id.gallery);
		upload = (Button) findViewById(R.id.imguploadbtn);
		cancel = (Button) findViewById(R.id.imgcancelbtn);

		gallery.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				// Any image type the picker offers; the bytes are sent exactly as read, not
				// re-encoded.
				pick.setType("image/*");
				startActivityForResult(pick, PICK_IMAGE);
			}
		});
		upload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (picture == null) {
					Toast.makeText(getApplicationContext(), "Choose a picture", Toast.LENGTH_SHORT).show();
				} else {
					new UploadPicture().execute();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Leaves without sending anything.
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one with no data, keeps any picture chosen earlier.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			try {
				InputStream is = getContentResolver().openInputStream(data.getData());
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				// Reads in 4096-byte chunks until read reports the end, so the whole file ends up
				// in memory.
				for (int n; (n = is.read(b)) > 0;) {
					buf.write(b, 0, n);
				}
				is.close();
				picture = buf.toByteArray();
				// The preview decodes the same bytes that will be uploaded.
				image.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
			} catch (IOException e) {
				// A file that cannot be read leaves picture as it was, so upload still sends the
				// previous choice or refuses if there was none.
				e.printStackTrace();
			}
		}
	}

	class UploadPicture extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Image1_user.this);
			pDialog.setMessage("Uploading...");
			pDialog.setIndeterminate(false);
			// Back can cancel the dialog, but a touch outside it cannot.
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", session_email));
			params.add(new BasicNameValuePair("kind", kind));
			// NO_WRAP keeps line breaks out of the form value; Base64 adds about a third, so a
			// 300,000-byte picture travels as 400,000 characters before URL encoding.
			params.add(new BasicNameValuePair("image", Base64.encodeToString(picture, Base64.NO_WRAP)));

			JSONObject json = jsonParser.makeHttpRequest(url_upload, "POST", params);
			Log.d("Upload Response", String.valueOf(json));
			try {
				if (json != null && json.getInt(TAG_SUCCESS) == 1) {
					// Success closes the screen from here, and onDestroy dismisses the dialog if
					// it is still showing.
					finish();
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getApplicationContext(), "Fail 2 Uploaded", Toast.LENGTH_SHORT).show();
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

		protected void onPostExecute(String file_url) {
			// The dialog is dismissed on both outcomes, but the picture is kept, so Upload can be
			// tapped again.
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
