/*
 * Feeds a list view from a list of string-keyed maps, one map per row. getCount and getItem read
 * that list, while getView inflates or reuses an admin_e_services_row view, alternates its
 * background by position, shows the "NAME" value as text and loads the "PIC" value into an image
 * with Picasso. Every row reports the same view type, so any recycled row can serve any position.
 * clear empties the caller's list in place.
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

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class CustomListAdapter11 extends BaseAdapter {
	List<HashMap<String, Object>> models;
	 static String IP ="https://studio-server.example/dyna_studio";
		
		/**
		 * Built from IP once, when the class loads, so a later change to IP does not reach this
		 * string.
		 */
		public static String add_wish =IP+"/studio/add_wishlist.php";
	LayoutInflater inflater;
	Context context;
	ImageView pic;
	String con,pros;
	 private int[] counters;
	ProgressDialog pDialog;
	int pos;

 //JSON Parser
 JSONParser jsonParser = new JSONParser();
  private static final String TAG_SUCCESS = "success";
	public CustomListAdapter11(Context context, List<HashMap<String, Object>> models) {
		this.context = context;
		
		this.models = models;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		counters = new int[30];
	}
	
	TextView text,share;

	ImageView image;
	SharedPreferences sPref;
	
	// Delete all the list items
	public void clear() {
		// Empties the very list object the caller passed in. Nothing here notifies the list view,
		// so old rows stay on screen until the adapter is told the data changed.
		if (models != null) {
			models.clear();
		}
	}
	@Override
	public int getCount() {

		// The list must not be null here, although clear tolerates null.
		return models.size();
	}

	@Override
	public HashMap<String, Object> getItem(int position) {

		return models.get(position);
	}


	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id moves to another item when rows are inserted or
		// removed.
		return position;
	}
	@Override
	public int getItemViewType(int position) {
	    // Must stay below getViewTypeCount, which is 1, or the list view cannot match recycled
	    // rows to positions.
	    return 0;
	}

	@Override
	 public int getViewTypeCount() {
		return 1;
	
	}TextView name;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		
		// Always 0, since every row uses the same type.
		pos = getItemViewType(position); 
		if (v == null) {
				LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				   v = vi.inflate(R.layout.admin_e_services_row, parent, false);  
				}
		// A recycled row keeps its old color, so both branches set one. Position 0 gets the tinted
		// color, position 1 gets white, and position 2 gets the tint again.
		if(position % 2 == 0)
        {
            //  Set a background for the odd rows
            v.setBackgroundColor(Color.parseColor("#f2f5f6"));
        } else {
        	//  Set a background for the even rows
        	 v.setBackgroundColor(Color.WHITE);
        }
		HashMap<String, Object> singleUserItem = getItem(position);
		
		pic= (ImageView) v.findViewById(R.id.pic123);
        name = (TextView)v.findViewById(R.id.name);
        // Throws ClassCastException if the NAME value is not a CharSequence.
        name.setText((CharSequence) singleUserItem.get("NAME"));
        
		// Picasso cancels any earlier load still aimed at this reused ImageView, so a quick scroll
		// cannot drop an old picture into a new row. The image is scaled to 150 by 150 pixels.
		Picasso.with(context).load((String) singleUserItem.get("PIC")).resize(150, 150).into(pic);
		
	
                return v;
	}

	
/**
 * Non-static inner class: each instance needs an enclosing adapter, and both slots start null.
 */
public class ViewHolder {
		
		
	
	public TextView countt = null;
	
	public ImageView likem = null;
	}




}
