/*
 * Binds maps to rows of the e_services_user_row layout, each row showing "NAME", "IDAC" and a
 * picture from "PIC". Unlike the other adapters it has no alternating background. getView inflates
 * a row only when none is recycled; on that path it relaxes the thread's StrictMode policy and
 * tags the row with a ViewHolder. The widgets are then looked up on every call and filled from the
 * map that getItem returns.
 */
package info.dyna.studiomenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class CustomListAdapter4 extends BaseAdapter {
	static String IP = "https://server.example/backend";
	public static String add_wish = IP+"/studio/add_wishlist.php";
	private static final String TAG_SUCCESS = "success";
	public class ViewHolder {
		public TextView countt = null;
		public ImageView likem=null;
	}
	JSONParser jsonParser = new JSONParser();
	Context context;
	String con;
	int pos;
	SharedPreferences sPref;
	ProgressDialog pDialog;
	LayoutInflater inflater;
	List<HashMap<String, Object>> models;
	private int[] counters;
	ImageView pic;
	String pros;
	TextView name,idam,text,share;
	ImageView image;

	public CustomListAdapter4(Context context,
			List<HashMap<String, Object>> models) {
		this.context = context;
		this.models = models;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Fixed length of 30, independent of the number of maps in the list.
		counters = new int[30];

	}

	public void clear() {
		if (models != null) {
			models.clear();
		}
	}

	@Override
	public int getCount() {
		// Requires a non-null list. clear checks for null, but this method does not.
		return models.size();
	}

	@Override
	public HashMap<String, Object> getItem(int position) {

		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public int getViewTypeCount() {

		return 1;
	}

	@Override
	public int getItemViewType(int position) {

		// With a single view type, any recycled row fits any position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		pos = position;

		// When convertView is not null, we can reuse it directly, there is no
		// need
		// to reinflate it. We only inflate a new View when the view supplied
		// by ListView is null.
		if (convertView == null) {
			view = inflater.inflate(R.layout.e_services_user_row, parent,
					false);
			// Runs only when a new row is inflated. It replaces the calling thread's policy with
			// one that permits everything, and that policy stays in force on the thread after
			// getView returns.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

			// The holder's fields stay null and it is only attached as the tag. The else branch
			// casts the tag back, which relies on every recycled row having been created by this
			// method.
			ViewHolder holder = new ViewHolder();

			pic = (ImageView) view.findViewById(R.id.pic123);

			name = (TextView) view.findViewById(R.id.name);

			view.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) view.getTag();
		}

		final HashMap<String, Object> user = getItem(position);
		
		 // Looked up again on every call, new or recycled, so the shared fields always point at
		 // the widgets of the row being bound.
		 pic = (ImageView) view.findViewById(R.id.pic123);

		 name = (TextView) view.findViewById(R.id.name);
		 idam = (TextView) view.findViewById(R.id.id);

		name.setText((CharSequence) user.get("NAME"));
		idam.setText((CharSequence) user.get("IDAC"));

		// Picasso loads the image asynchronously and scales it to 100 by 50 pixels.
		Picasso.with(context).load((String) user.get("PIC")).resize(100, 50)
				.into(pic);

		return view;
	}
}
