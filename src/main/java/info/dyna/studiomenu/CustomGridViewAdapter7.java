/*
 * Fills a grid from a list of maps of integers, one cell per map, and writes "abc" into each cell
 * whose position equals that map's "UID" value while leaving the other cells blank. The adapter
 * holds the caller's list by reference, so clear() empties that same list, and getCount and
 * getItem read its current contents. A cell is inflated once and then recycled, and its text is
 * set on every call so a recycled cell never keeps an old mark.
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

import java.util.HashMap;
import java.util.List;

public class CustomGridViewAdapter7 extends BaseAdapter  {

	Context context;
	List<HashMap<String, Integer>> models ;
	LayoutInflater inflater;
	private static final String TAG_SUCCESS = "success";
	int pos;
	ImageView image;
	ImageView pic;
	SharedPreferences sPref;
	static String IP= "https://backend.example/studio";
	public static String add_wish = IP + "/studio/add_wishlist.php";
	JSONParser jsonParser = new JSONParser();
	ProgressDialog pDialog;
	TextView time,time1,date,date1,title,share;
	String pros;
	String con;
	private int[] counters;

/**
 * Stores the caller's list itself rather than a copy, and fetches the inflater from the context
 * once for all cells.
 */
public CustomGridViewAdapter7(final Context context,
			List<HashMap<String, Integer>> models) {
		this.context = context;
		this.models = models;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		counters = new int[30]; 
		}
/**
 * Empties the shared list in place and skips a null list; the grid redraws only after
 * notifyDataSetChanged is called.
 */
public void clear() {
    if (models != null) {
            models.clear();
    }

}

public int getCount() {
    return models.size();
}

public HashMap<String, Integer> getItem(int position) {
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

        View vi = convertView;
		pos = position;
		
		// Inflates only when the grid has no view to recycle, because a recycled convertView
		// already holds the cell layout.
		if (convertView == null) {
			
            vi = inflater.inflate(R.layout.date_screen_gridcell, parent, false);
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
			
            ViewHolder viewHolder = new ViewHolder();
            
            pic=(ImageView) vi.findViewById(R.id.pic123);
            
            
            vi.setTag(viewHolder);
			
           
     } else {
                ViewHolder holder = (ViewHolder) vi.getTag();
              
     }

		final HashMap<String, Integer> model = getItem(position);

	     title =   (TextView) vi.findViewById(R.id.num_events_per_day);
	     
	     // Unboxes the "UID" Integer, so the map must hold that key. For example, position 4 with
	     // UID 4 shows "abc", and position 4 with UID 2 shows an empty cell.
	     if (pos==model.get("UID")) {
	     
	     title.setText("abc");
	     } else {
	     title.setText("");
	     }
	     
		return vi;
	}

	public class ViewHolder
	{
		public TextView countt=null;
		public ImageView likem=null;
	}
}
