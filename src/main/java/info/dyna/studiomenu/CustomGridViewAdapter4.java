/*
 * Fills inv_row_grid rows from a list of string-keyed maps, each row showing ID, NAME, IVNAME,
 * DATES and TIMES. getView inflates a row only when no recycled view is supplied and keeps the
 * row's two marker images in a ViewHolder stored as the view's tag. It then shows one marker or
 * the other by even or odd position before copying the map values into the text views. The adapter
 * works on the caller's own list, and a single view type means any recycled row fits any position.
 */
package info.dyna.studiomenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class CustomGridViewAdapter4 extends BaseAdapter{

	
	ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	
	Context context;
	List<HashMap<String, Object>> models;
	LayoutInflater inflater;
	public int count1=0;
	private int mCounter1 = 1;
	private int counter = 0;
	public int temp=0;
	int pos;
	 String pros;
	 TextView name,timestamp,tim;
	static String IP = "https://backend.example/app";
	TextView msg,invnam,dat,url;
	String con;
public static String add_wish = IP+"/studio/add_wishlist.php";
     private int[] counters;
     TextView share,textsa;
     private String stringVal;
     private ImageView image;
     int [] color_arr = {Color.BLUE, Color.CYAN, Color.GRAY, Color.GREEN, Color.RED};
 
 private static final String TAG_SUCCESS = "success";
 SharedPreferences sPref;
public CustomGridViewAdapter4(Context c,
			List<HashMap<String, Object>> models2) {
		context = c;
		models = models2;
		
		models=models2;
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
		// The position serves as the id, so an id changes whenever earlier items are inserted or
		// removed.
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
	public View getView(int position, View convertView, final ViewGroup parent) {
		
		ViewHolder dv1;
		pos = getItemViewType(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inv_row_grid, parent, false);
	
	    	 // Relaxes StrictMode checks for the whole calling thread, and only when a new row is
	    	 // inflated.
	    	 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);
			dv1=new ViewHolder();
			 dv1.andf = (ImageView)convertView.findViewById(R.id.sad);
			 dv1.andf23 = (ImageView)convertView.findViewById(R.id.rsad);
			 name = (TextView) convertView.findViewById(R.id.name);
			 

			 convertView.setTag(dv1);
		} else {
			dv1 = (ViewHolder) convertView.getTag();
		}

		// Exactly one of the two images is visible per row: sad on even positions and rsad on odd
		// ones, e.g. position 2 shows sad. Both are set every time because a recycled row keeps
		// its previous visibility, and INVISIBLE leaves the hidden image's space in place.
		if (position % 2 == 0) {
			 dv1.andf.setVisibility(View.VISIBLE);
			 dv1.andf23.setVisibility(View.INVISIBLE);
		} 
		else {
			 dv1.andf23.setVisibility(View.VISIBLE);
			 dv1.andf.setVisibility(View.INVISIBLE);
		}


		HashMap<String, Object> ab = getItem(position);

	   name=(TextView)convertView.findViewById(R.id.name124);
	   invnam=(TextView)convertView.findViewById(R.id.invnam);
	   dat=(TextView)convertView.findViewById(R.id.date);
	   tim=(TextView)convertView.findViewById(R.id.time);
	   textsa = (TextView) convertView.findViewById(R.id.hpid);
	   // Each value is cast to CharSequence, so a non-null map entry of another type throws
	   // ClassCastException.
	   textsa.setText((CharSequence) ab.get("ID"));
	   name.setText((CharSequence) ab.get("NAME"));
	   invnam.setText((CharSequence) ab.get("IVNAME"));
	   dat.setText((CharSequence) ab.get("DATES"));
	   tim.setText((CharSequence) ab.get("TIMES"));
      
		
		
		return convertView;

	}

	private void runOnUiThread(Runnable runnable) {
		
	}
	public class ViewHolder {
		public TextView countt = null;
		public ImageView image = null;
		ImageView andf,andf23;

	}


	protected String get(int pos2) {
		return null;
	}

}
