/*
 * Shows a list of entries as admin_org_row rows, each with a name and a picture fetched from the
 * URL under PIC. getView reuses a recycled row when one is given and otherwise inflates a new one.
 * It then sets the row's background and NAME text and starts a Picasso load into the pic123 image.
 * The list passed to the constructor is used directly, so clear empties the caller's list.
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

public class CustomGridViewAdapter5 extends BaseAdapter{

	
	ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	
	Context context;
	List<HashMap<String, Object>> models;
	LayoutInflater inflater;
	ImageView pic,image;
	int pos;
	 String pros,con;
	 TextView text,name,share;
	static String IP = "https://backend.example/app";
public static String add_wish = IP+"/studio/add_wishlist.php";
     private int[] counters;
 
 private static final String TAG_SUCCESS = "success";
 SharedPreferences sPref;
public CustomGridViewAdapter5(Context c,
			List<HashMap<String, Object>> models2) {
		context = c;
		models = models2;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		counters = new int[30];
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
 
    @Override
    public int getViewTypeCount() {
        return 1;
    }

	@Override
	public View getView(int position, View v, final ViewGroup parent) {
		
		pos = getItemViewType(position);
		  
		 if (v == null) {
			 LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 
			 v = vi.inflate(R.layout.admin_org_row, parent, false);
	    	   
	       }  
           // Both branches set the same colour, so every row gets one background regardless of
           // position; setting it each time still resets recycled rows.
           if (position % 2 == 0) {
			
			v.setBackgroundColor(Color.parseColor("#f2f5f6"));
		} 
		else {
			v.setBackgroundColor(Color.parseColor("#f2f5f6"));
		} 
           
          

		HashMap<String, Object> ab = getItem(position);

	   pic=(ImageView)v.findViewById(R.id.pic123);
	   name=(TextView)v.findViewById(R.id.name);
        name.setText((CharSequence) ab.get("NAME"));
			// Picasso loads asynchronously and resizes the image to 150 by 150 pixels; the PIC
			// value is cast to String, so another non-null type throws ClassCastException.
			Picasso.with(context).load(((String) ab.get("PIC"))).resize(150, 150).into(pic);

		return v;

	}

	public class ViewHolder {
		public TextView countt = null;
		public ImageView likem = null;

	}

}
