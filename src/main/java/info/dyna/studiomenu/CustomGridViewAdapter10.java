/*
 * Row adapter for date_eventform2_row that shows each entry's "NAME" and "ID" text and a 50×50
 * picture loaded from "PIC". getView inflates a row only when none is recycled, tags it with an
 * empty holder, and then looks up and fills the three views on every call. The list of maps is
 * held by reference, so clear() empties the caller's list too.
 */
package info.dyna.studiomenu;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class CustomGridViewAdapter10 extends BaseAdapter {
	JSONParser jsonParser = new JSONParser();
	static final int TIME_DIALOG_ID = 1;
	static final int DATE_DIALOG_ID = 0;
	ImageView image, pic;
	static String IP = "https://backend.example/studio_app";
	TextView name, mss, title, save, share, text;
	public EditText btnSelectTime, btnSelectDate, btnSelectDate1,
			btnSelectTime1;
	public int yearr, monthh, dayy, hourr, minutee;
	private int hourOfDay, min;
	public int mYear, mMonth, mDay, mHour, mMinute;
	long timer, timer1;
	private SimpleDateFormat dateFormatter;
	public String tit;
	private static final String TAG_SUCCESS = "success";
	public static String add_wish = IP + "/studio/add_wishlist.php";
	String pros;
	 AlarmManager am;
	SharedPreferences sPref;
	Button button;
	int pos;
	String pos1;
	Context context;
	List<HashMap<String, Object>> models = null;
	LayoutInflater inflater;
	String dateText, timeText;
	String dateText1, timeText1;
	String dayOfWeek, dayOfWeek1;

	ProgressDialog pDialog;
	String con;
	public int year, month, day, hour, minute;

	String user_name, user_name1;
	private int[] counters;

	public class ViewHolder {

		public ImageView likem = null;
		Button button;
		public TextView countt = null;
	}

	/**
	 * Stores the caller's list by reference together with a layout inflater from the context.
	 */
	public CustomGridViewAdapter10(Context context,
			List<HashMap<String, Object>> models) {
		this.context = context;
		this.models = models;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		counters = new int[30];

	}

	public void clear() {
		if (models != null) {
			models.clear();
		}
	}

	/**
	 * The row count always follows the shared list's current size.
	 */
	public int getCount() {
		return models.size();
	}

	public HashMap<String, Object> getItem(int position) {
		return models.get(position);
	}

	/**
	 * The position doubles as the item id.
	 */
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		pos = getItemViewType(position);
		dateFormatter = new SimpleDateFormat("dd-MM-yyyy");

		ViewHolder holder;
		if (convertView == null)

		{
			// Takes a fresh inflater from the context instead of reusing the stored one. Both come
			// from the same system service.
			LayoutInflater vi1 = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = vi1.inflate(R.layout.date_eventform2_row, parent, false);

			holder = new ViewHolder();

			// The holder carries no views, so recycled rows are looked up again below.
			vi.setTag(holder);
		}

		else {

			holder = (ViewHolder) vi.getTag();


		}

		HashMap<String, Object> item = getItem(position);

		

		pic = (ImageView) vi.findViewById(R.id.pic123);
		text = (TextView) vi.findViewById(R.id.id);
		name = (TextView) vi.findViewById(R.id.name);
		// "NAME" and "ID" must be CharSequence values, or the cast throws ClassCastException.
		name.setText((CharSequence) item.get("NAME"));
		text.setText((CharSequence) item.get("ID"));
		// Picasso fetches "PIC" asynchronously and scales it to 50×50 pixels for this row.
		Picasso.with(context).load( (String) item.get("PIC")).resize(50, 50).into(pic);
		
		
		return vi;

	}

	

}
