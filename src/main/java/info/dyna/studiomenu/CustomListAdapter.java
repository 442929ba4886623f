/*
 * Shows rows built from maps with "UIDAS", "NAME", "TIME", "MSG", "URL", "PIC" and "IMAGE"
 * entries, and offers a confirm dialog that posts a delete request to the server. getView inflates
 * a fresh row on every call instead of reusing convertView. removeItemFromList shows the dialog,
 * and choosing YES starts CreateNewUser. That task shows a progress dialog, sends the "posm"
 * parameter by POST on a background thread, and opens MainActivity_user when the success code is
 * 1. onPostExecute then refreshes the list, shows any error text and dismisses the progress
 * dialog.
 */
package info.dyna.studiomenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomListAdapter extends BaseAdapter  {

	Context context;
	List<HashMap<String, Object>> models ;
	LayoutInflater inflater;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRO = "properties";
	private static final String TAG_USER = "users";
	int pos;
	ImageView image;
	ImageView pic,delam;
	SharedPreferences sPref;
	String session_email;
	JSONParser jsonParser = new JSONParser();
	JSONArray users = null;
	static String IP= "https://backend.example/studio";
	public static String add_wish = IP + "/studio/add_wishlist.php";
	private static String url_all_propertiesdel = IP+"/studio/getdelete_all_agent.php";
	ProgressDialog pDialog;
	TextView name,timestamp,msg,url, share,idas,idas2;
	String pros,pacm;
	String con;
	ArrayList<String> listItems;
	private String stringVal;
	
	Transformation transformation;
	int width, height;
	public int count1=0;
	
	
	private int mCounter1 = 1;
	private int counter = 0;
	public int temp=0;
	

	private int[] counters;

/**
 * Keeps the caller's list by reference and fetches the inflater once.
 */
public CustomListAdapter(final Context context,
			List<HashMap<String, Object>> models) {
		this.context = context;
		this.models = models;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		counters = new int[30];
		}
/**
 * Empties the shared list in place and skips a null list; rows change only after
 * notifyDataSetChanged.
 */
public void clear() {
    if (models != null) {
            models.clear();
    }

}

public int getCount() {
    return models.size();
}

public HashMap<String, Object> getItem(int position) {
    return models.get(position);
}

public long getItemId(int position) {
	return position;
  }

public int getItemViewType(int position) {
    return 0;
}

public int getViewTypeCount() {
    return 1;

}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	pos = getItemViewType(position);
	// The layout is inflated on every call, so rows are never reused and the fields below always
	// point into the new row.
	View view = inflater.inflate(R.layout.fragment_home2, parent, false);
	
	// listItems is replaced on each call, so after any getView it holds only that row's id.
	listItems = new ArrayList<String>();
	
	 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	 StrictMode.setThreadPolicy(policy);
	 
	 ViewHolder viewHolder = new ViewHolder();
	 
	 final HashMap<String, Object> model = getItem(position);
	 
	 pic = (ImageView) view.findViewById(R.id.profilePic);
	 name = (TextView) view.findViewById(R.id.name);
	 idas=(TextView) view.findViewById(R.id.hpid);
	 idas2=(TextView) view.findViewById(R.id.hpid2);
	 
	 timestamp = (TextView) view.findViewById(R.id.timestamp);
	 
	 msg = (TextView) view.findViewById(R.id.txtStatusMsg);
	 url = (TextView) view.findViewById(R.id.txtUrl);
	 
	 image = (ImageView) view.findViewById(R.id.feedImage1);
		
	
	 		idas.setText((CharSequence) model.get("UIDAS"));
	 		listItems.add(idas.getText().toString());
	 		name.setText((CharSequence) model.get("NAME"));			
	 		timestamp.setText((CharSequence) model.get("TIME"));
	 		msg.setText((CharSequence) model.get("MSG"));
	 		url.setText((CharSequence) model.get("URL"));
	
	 		// The profile picture shows the placeholder drawable until the "PIC" address loads and
	 		// is resized to 50 by 50; the "IMAGE" picture loads at its own size.
	 		Picasso.with(context).load((String) model.get("PIC"))
	 		.placeholder(R.drawable.profile_dummy)
	 		.resize(50, 50)
	 		.into(pic);
		
	 	 	Picasso.with(context).load((String) model.get("IMAGE"))
	 	 	.into(image);
		
	 	 	
	
	return view;
}

/**
 * The delete task runs only on YES; NO dismisses the dialog and sends nothing.
 */
public void removeItemFromList() {
    final AlertDialog ad=new AlertDialog.Builder(context).create();
    ad.setTitle("Delete");
    ad.setMessage("Do you want delete this item?");
    ad.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {

        	new CreateNewUser().execute();
        }
    });
        ad.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
             ad.dismiss();
            }
        });
    ad.show();
    }
/**
 * The three String type parameters are params, progress and result; only the result is used,
 * carrying error text to onPostExecute.
 */
class CreateNewUser extends AsyncTask < String,String,String>
{
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		// onPreExecute and onPostExecute both run on the UI thread, so the dialog is created and
		// dismissed there.
		pDialog = new ProgressDialog(context);
			pDialog.setMessage("Registering Property...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
	}

	@Override
	protected String doInBackground(String... args) 
	{
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
		
    	
    	params.add(new BasicNameValuePair("posm", pacm));
    

    	
		 
			
			// makeHttpRequest blocks this background thread, and the reply must carry an integer
			// "success" field.
			JSONObject json = jsonParser.makeHttpRequest(url_all_propertiesdel, "POST", params);
		 
			// checking log for json response
			Log.d("Create Response", json.toString());
			try {
				// Check for success tag
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					
					// FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that may not
					// be an Activity, as an adapter's context can be.
					Intent i = new Intent(context, MainActivity_user.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            context.startActivity(i);
		 
				} else {
					runOnUiThread(new Runnable() {
						  public void run() 
						  {
							Toast.makeText(getApplicationContext(), "Fail 2 Uploaded", Toast.LENGTH_SHORT).show();
						  }
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing or non-integer "success" field ends here, and onPostExecute shows the
				// returned text as a toast; a null result shows no toast.
				return "Fail 2 Uploaded";
		}
			return null;
			
		}
		
	private Context getApplicationContext() {
		return null;
	}
	
	protected void onPostExecute(String file_url) {
		
		// Makes the list request its rows again from the current list.
		notifyDataSetChanged();
		if (file_url != null) {
			Toast.makeText(context, file_url, Toast.LENGTH_SHORT).show();
		}
	
		
		
		pDialog.dismiss();
		
	}
}
public class ViewHolder
{
	public TextView countt=null;
	public ImageView likem=null,delam,image=null;
	
}
protected String get(int pos) {
	return null;
}
private void runOnUiThread(Runnable runnable) {
	
}
private ListView getListView() {
	return null;
}
}
