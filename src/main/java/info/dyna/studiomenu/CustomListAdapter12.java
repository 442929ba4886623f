/*
 * Binds a list of string-keyed maps to a list view, one map per row, through an
 * adminview_fundetails_row layout. getView reuses or inflates a row, tints it by even or odd
 * position, and copies the "NAME", "DAT", "FSTAT" and "FENTAT" values into four text views. All
 * rows share one view type, so recycling can hand any row to any position. The list is held by
 * reference, so clear and any outside change act on the same data the adapter reads.
 */
package info.dyna.studiomenu;

import android.annotation.SuppressLint;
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

public class CustomListAdapter12 extends BaseAdapter {
	List<HashMap<String, Object>> models;
	 static String IP ="https://studio-server.example/dyna_studio";
		
		/**
		 * Concatenated once at class load, so it keeps the IP value of that moment.
		 */
		public static String add_wish =IP+"/studio/add_wishlist.php";
	LayoutInflater inflater;
	Context context;
	String con,pros;
	 private int[] counters;
        TextView text,share;

	ImageView image,pic;
	SharedPreferences sPref;
	ProgressDialog pDialog;
	int pos;
 JSONParser jsonParser = new JSONParser();
  private static final String TAG_SUCCESS = "success";
	

	@SuppressLint("InlinedApi")
	public CustomListAdapter12(Context context, List<HashMap<String, Object>> models) {
		this.context = context;
		
		this.models = models;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		counters = new int[30];
	}
	// Delete all the list items
	public void clear() {
		if (models != null) {
			// Clears the caller's list in place. The list view refreshes only after the adapter is
			// notified of the change.
			models.clear();
		}
	}
	@Override
	public int getCount() {

		// Throws if the list is null; only clear checks for null.
		return models.size();
	}

	@Override
	public HashMap<String, Object> getItem(int position) {

		return models.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across reordering.
		return position;
	}
	@Override
	public int getItemViewType(int position) {
	    // Has to be less than the count of 1 returned below for recycling to work.
	    return 0;
	}

	@Override
	 public int getViewTypeCount() {
		return 1;
	
	}
	/**
	 * Hold the views of whichever row was bound last; each getView call overwrites them.
	 */
	TextView name,dat,tim,tim1;
  
	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		
		pos = getItemViewType(position); 
		if (v == null) {
				LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				   v = vi.inflate(R.layout.adminview_fundetails_row, parent, false);  
				}
		
		// Both branches set a color because a reused row would otherwise keep the color of its
		// previous position. For example, position 3 gets the second color, even if its view last
		// showed position 0.
		if(position % 2 == 0)
        {
            //  Set a background for the odd rows
            v.setBackgroundColor(Color.parseColor("#c4f2ed"));
        } else {
        	//  Set a background for the even rows
        	v.setBackgroundColor(Color.parseColor("#e7fbf7"));
        }
		
	
		HashMap<String, Object> singleUserItem = getItem(position);
		name= (TextView) v.findViewById(R.id.fname);
		dat = (TextView)v.findViewById(R.id.fdat);
		
		tim= (TextView) v.findViewById(R.id.fstart);
		tim1 = (TextView)v.findViewById(R.id.fend);
		// Each cast fails with ClassCastException if the stored value is not a CharSequence.
		name.setText((CharSequence) singleUserItem.get("NAME"));
		dat.setText((CharSequence) singleUserItem.get("DAT"));
	
		tim.setText((CharSequence) singleUserItem.get("FSTAT"));
		tim1.setText((CharSequence) singleUserItem.get("FENTAT"));
		

		
		
	
                return v;
	}

	
public class ViewHolder {
		
		
	
	/**
	 * Starts null, like likem below. As an inner class, a holder can only be made from an adapter
	 * instance.
	 */
	public TextView countt = null;
	
	public ImageView likem = null;
	}




}
