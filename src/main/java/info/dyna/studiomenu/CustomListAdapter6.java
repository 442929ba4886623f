/*
 * Binds maps to rows of the admin_comp_jobs_row layout, showing "INAM", "IDAKL", "NAME" and "LDA"
 * for each map. The list view calls getCount for the size and getView per visible position.
 * getView reuses or inflates a row, alternates its background by position parity and fills four
 * text widgets from the map returned by getItem. The list is the caller's own object, shared
 * rather than copied.
 */
package info.dyna.studiomenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class CustomListAdapter6 extends BaseAdapter {
	static String IP = "https://server.example/backend";
	/**
	 * Built from IP once at class initialization; later changes to IP do not reach it.
	 */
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
	TextView  itemname,odrid,cusname,lasday,id,share;
	ImageView image;

	public CustomListAdapter6(Context context,
			List<HashMap<String, Object>> models) {
		this.context = context;
		this.models = models;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Always 30 slots, whatever the list size.
		counters = new int[30];

	}

	public void clear() {
		if (models != null) {
			models.clear();
		}
	}

	@Override
	public int getCount() {
		// Fails with NullPointerException if the adapter was constructed with a null list.
		return models.size();
	}

	@Override
	public HashMap<String, Object> getItem(int position) {

		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position as the id, so ids move when items shift.
		return position;
	}

	@Override
	public int getViewTypeCount() {

		return 1;
	}

	@Override
	public int getItemViewType(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// Always 0, since getItemViewType returns 0 for every position.
		pos = getItemViewType(position);

		// When convertView is not null, we can reuse it directly, there is no
		// need
		// to reinflate it. We only inflate a new View when the view supplied
		// by ListView is null.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.admin_comp_jobs_row, parent, false);

		}
		// Parity picks the color, so position 7 (7 % 2 == 1) is white. Both branches are set
		// because recycled rows keep their old color.
		if (position % 2 == 0) {
			view.setBackgroundColor(Color.parseColor("#fcf7e7"));

		} else {
			view.setBackgroundColor(Color.WHITE);
		}
		final HashMap<String, Object> user = getItem(position);
		
		
		// The itemname field holds the R.id.e_name widget, which shows the map's "INAM" entry.
		itemname = (TextView) view.findViewById(R.id.e_name);
		odrid = (TextView) view.findViewById(R.id.orderid);
		cusname = (TextView) view.findViewById(R.id.c_name);
		lasday = (TextView) view.findViewById(R.id.findate);

		
		// Each value is cast to CharSequence, so a map holding another type throws
		// ClassCastException here.
		itemname.setText((CharSequence) user.get("INAM"));
		odrid.setText((CharSequence) user.get("IDAKL"));
		cusname.setText((CharSequence) user.get("NAME"));
		lasday.setText((CharSequence) user.get("LDA"));

		return view;
	}
}
