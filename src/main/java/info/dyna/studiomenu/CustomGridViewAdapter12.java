/*
 * Fills adminviewmain_packages_row rows from a list of string-keyed maps for entries that carry a
 * status. getView reuses a recycled row when given one, shows or hides the sspid block from the
 * row's STATUS value, alternates the row colour by position, then copies eight map values into the
 * row's text views. The adapter works on the caller's own list, so clear and any outside change
 * act on the same data. A single view type lets any recycled row serve any position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class CustomGridViewAdapter12 extends BaseAdapter{

	
	ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	
	Context context;
	/**
	 * Held by reference, not copied, so getCount and getItem always reflect the caller's current
	 * list contents.
	 */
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
	TextView msg,invnam,eplace,dat,ename,url,accep;
	String con;
public static String add_wish = IP+"/studio/add_wishlist.php";
     private int[] counters;
     TextView share,textsa,textsara;
     private String stringVal;
     private ImageView image;
     LinearLayout sspLayout;
     String status;
 private static final String TAG_SUCCESS = "success";
 SharedPreferences sPref;
public CustomGridViewAdapter12(Context c,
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
		// The position is returned as the id, so ids track list order rather than the data in each
		// row.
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
		
		ViewHolder dv1 = null;
		pos = getItemViewType(position);
        if (convertView == null) 
        {
                LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
                convertView = li.inflate(R.layout.adminviewmain_packages_row, parent, 
                                false);
                dv1 = new ViewHolder();
                dv1.rowLayout = (LinearLayout)convertView.findViewById(R.id.sspid);
                
        }
        
        // A STATUS of exactly "Accepted" hides the sspid block with INVISIBLE, which keeps its
        // space so rows keep the same height; any other value, including a missing one, shows it.
        // Calling equals on the literal avoids a NullPointerException when STATUS is absent. This
        // runs on every call because a recycled row may still have the previous row's visibility.
        convertView.findViewById(R.id.sspid).setVisibility("Accepted".equals(getItem(position).get("STATUS")) ? View.INVISIBLE : View.VISIBLE);

        // Even positions take the first colour and odd ones the second, e.g. position 4 gets the
        // first and position 5 the second.
        if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#004D40"));
		} 
		else {
			convertView.setBackgroundColor(Color.parseColor("#00796B"));
		}


		HashMap<String, Object> ab = getItem(position);

	ename = (TextView) convertView.findViewById(R.id.eventname);
	 dat= (TextView)convertView.findViewById(R.id.evdate);
	 tim= (TextView)convertView.findViewById(R.id.evtime);
	 accep = (TextView)convertView.findViewById(R.id.accp);
	 name = (TextView) convertView.findViewById(R.id.name);
	 eplace = (TextView) convertView.findViewById(R.id.evplace);
	textsa = (TextView) convertView.findViewById(R.id.hpid);
	textsara = (TextView) convertView.findViewById(R.id.hpiddd);
	// Values are cast to CharSequence, so a non-null entry of another type throws
	// ClassCastException.
	textsa.setText((CharSequence) ab.get("ID"));
	textsara.setText((CharSequence) ab.get("IDRAS"));
	accep.setText((CharSequence) ab.get("STATUS"));
	// Holds only the status of the most recently bound row, since each getView call overwrites it;
	// the String cast throws if STATUS holds another type.
	status=(String) ab.get("STATUS");
	   ename.setText((CharSequence) ab.get("NAME"));
	   dat.setText((CharSequence) ab.get("DATES"));
	   tim.setText((CharSequence) ab.get("TIMES"));
	   name.setText((CharSequence) ab.get("NUMA"));
	   eplace.setText((CharSequence) ab.get("PLAC"));
		
		return convertView;

	}

	private void runOnUiThread(Runnable runnable) {
		
	}
	public class ViewHolder {
		public TextView countt = null;
		public ImageView image = null;
		LinearLayout rowLayout;
		String ra;

	}


	protected String get(int pos2) {
		return null;
	}

}
