/*
 * Fills list rows from maps that hold "NAME", "TEXT" and a "PIC" image address, and switches a
 * marker between two places depending on whether the position is even or odd. A new row is
 * inflated only when the list has none to reuse. Both paths look up the two marker views before
 * their visibility is set, and the name, text and picture views are looked up on every call.
 * Pictures load through Picasso at 150 by 150 pixels.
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

public class CustomListAdapter1 extends BaseAdapter  {

	Context context;
	List<HashMap<String, Object>> models ;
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
	TextView name,text,firs,sec,share;
	String pros;
	String con;
	private int[] counters;

public CustomListAdapter1(final Context context,
			List<HashMap<String, Object>> models) {
		this.context = context;
		this.models = models;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		counters = new int[30];
		}
/**
 * Empties the caller's list in place and skips a null list; rows update only after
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

        View vi = convertView;
		pos = getItemViewType(position);
		
		// Only a fresh row is inflated; name is looked up again further down, so only the markers
		// need finding on each path.
		if (convertView == null) {
			
            vi = inflater.inflate(R.layout.services_row, parent, false);
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
			
           sec =(TextView) vi.findViewById(R.id.acd);
            firs =(TextView) vi.findViewById(R.id.abd);
            
          
            name=(TextView) vi.findViewById(R.id.name);
	    	
     } else {
           // a recycled row needs its own markers, not the last inflated row's
           sec =(TextView) vi.findViewById(R.id.acd);
            firs =(TextView) vi.findViewById(R.id.abd);
     }
	    
	    	// Even positions show firs and hide sec, and odd positions do the reverse; for
	    	// example, position 5 shows sec. INVISIBLE keeps the hidden marker's space, so both
	    	// kinds of row line up.
	    	if(position%2==0){
	    firs.setVisibility(View.VISIBLE); 
	    sec.setVisibility(View.INVISIBLE);
	        	}
	    else { 
	    	sec.setVisibility(View.VISIBLE);
	    	firs.setVisibility(View.INVISIBLE);
	    }
	    	 
	    	
 
      
		final HashMap<String, Object> model = getItem(position);

	    pic=(ImageView) vi.findViewById(R.id.pic123);
	    text=(TextView) vi.findViewById(R.id.text123);
	     name=(TextView) vi.findViewById(R.id.name);
	     
	     // Both values must be a CharSequence or null, or the cast throws ClassCastException; the
	     // "PIC" value must be a String.
	     name.setText((CharSequence) model.get("NAME"));			
   		 text.setText((CharSequence) model.get("TEXT"));
   		 Picasso.with(context).load((String) model.get("PIC"))
   		 .resize(150, 150).into(pic);
		
		return vi;
	}

	public class ViewHolder
	{
		public ImageView likem=null;
	}
}
