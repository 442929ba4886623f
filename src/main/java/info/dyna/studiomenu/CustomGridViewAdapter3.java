/*
 * Lists items as package_user_row rows showing three values from each map: IDAMS, PACKER and NAME.
 * getView keeps the row's idpas layout in a ViewHolder tagged on the view, so recycled rows skip
 * that lookup. It then colours that layout by even or odd position and fills the text views.
 * getTitle exposes the PACKER view of whichever row was bound last.
 */
package info.dyna.studiomenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class CustomGridViewAdapter3 extends BaseAdapter {

	TextView name, pac, idams;
	ImageView pic;
	JSONParser jsonParser = new JSONParser();
	static String IP = "https://backend.example/app";
	Context context;
	List<HashMap<String, Object>> models;
	LayoutInflater inflater;
	int pos;
	SharedPreferences sPref;
	public static String add_wish = IP + "/studio/add_wishlist.php";
	private static final String TAG_SUCCESS = "success";
	ImageView image;

	public CustomGridViewAdapter3(Context c,
			List<HashMap<String, Object>> models2) {
		context = c;
		models = models2;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void clear() {
		if (models != null)
			models.clear();
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public HashMap<String, Object> getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {

		return 0;

	}
		
		

	/**
	 * Returns the pac field, which each getView call overwrites, so the result is the view of the
	 * most recently bound row, or null before any row has been bound.
	 */
	public TextView getTitle() {
		return pac;
	}

	public int getViewTypeCount() {
		return 1;
	}

	public String get(TextView packer) {
		return null;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		pos = getItemViewType(position);
		ViewHolder dv1;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.package_user_row, parent,
					false);

			

			// Relaxes StrictMode checks for the entire calling thread from this point on, applied
			// only when a fresh row is inflated.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			dv1 = new ViewHolder();
			
			 dv1.bacg = (LinearLayout)convertView.findViewById(R.id.idpas);
			name = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(dv1);

		} else {
			dv1 = (ViewHolder) convertView.getTag();
		}
		
			// The colour goes on the idpas layout rather than the whole row; even positions take
			// the first colour and odd ones the second, and setting it on every call replaces what
			// a recycled row carried.
			if (position % 2 == 0) {
				dv1.bacg.setBackgroundColor(Color.parseColor("#a4c639"));
				
			} 
			else {
				dv1.bacg.setBackgroundColor(Color.parseColor("#414f16"));
			
			}
		
		HashMap<String, Object> getPosition = getItem(position);
		idams = (TextView) convertView.findViewById(R.id.id);
		pac = (TextView) convertView.findViewById(R.id.pack);
		name = (TextView) convertView.findViewById(R.id.name);
		idams.setText((CharSequence) getPosition.get("IDAMS"));

		pac.setText((CharSequence) getPosition.get("PACKER"));
		name.setText((CharSequence) getPosition.get("NAME"));

		return convertView;
	}

	public class ViewHolder {
		public TextView pac = null;
		public ImageView likem = null;
		 LinearLayout bacg;
	}

}
