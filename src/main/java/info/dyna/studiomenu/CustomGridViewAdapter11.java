/*
 * Binds a list of string-keyed row maps to a list or grid, one userviewmain_packages_row per
 * entry. getCount, getItem and clear all work on the list passed to the constructor. getView
 * inflates a row only when none is recycled, then alternates the row's background by position and
 * copies six map values into its text views. Every row reports the same view type, so any recycled
 * view can serve any position.
 */
package info.dyna.studiomenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class CustomGridViewAdapter11 extends BaseAdapter{

	
	ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	
	Context context;
	/**
	 * The list the caller passed in, held by reference and not copied, so changes made outside
	 * show up here and clear empties the caller's list too.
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
	TextView msg,invnam,namres,dat;
	TextView textsa,textsara,url;
	String con;
public static String add_wish = IP+"/studio/add_wishlist.php";
     private int[] counters;
     TextView share;
     private String stringVal;
     private ImageView image;
   
 private static final String TAG_SUCCESS = "success";
 SharedPreferences sPref;
public CustomGridViewAdapter11(Context c,
			List<HashMap<String, Object>> models2) {
		context = c;
		models = models2;
		
		models=models2;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		counters = new int[30];
}


	/**
	 * Empties the list in place but does not notify any attached view itself; a null list is
	 * skipped.
	 */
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
	public View getView(int position, View convertView, final ViewGroup parent) {
		
		pos = getItemViewType(position);
		if (convertView == null) {
		  LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.userviewmain_packages_row, parent, false);
	
		}

		// Even positions get one rounded background and odd positions the other, e.g. position 3
		// gets the second; it is set on every call because a recycled view still carries its last
		// row's background.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.bg33_parent_rounded_corner);
		} else {
			convertView.setBackgroundResource(R.drawable.bg34_parent_rounded_corner);
		}


		HashMap<String, Object> ab = getItem(position);

	name=(TextView)convertView.findViewById(R.id.eventname);
		 namres=(TextView)convertView.findViewById(R.id.name);
		 
		dat=(TextView)convertView.findViewById(R.id.evdate);
         tim=(TextView)convertView.findViewById(R.id.evtime);
          textsa =(TextView)convertView.findViewById(R.id.hpid);
		textsara=(TextView)convertView.findViewById(R.id.hpiddd);
	
		// Each value is cast to CharSequence, so a map entry holding any other non-null type
		// throws ClassCastException here.
		textsa.setText((CharSequence) ab.get("ID"));
		textsara.setText((CharSequence) ab.get("IDRAS"));
		namres.setText((CharSequence) ab.get("MAINNAME"));
		name.setText((CharSequence) ab.get("NAME"));
		dat.setText((CharSequence) ab.get("DATES"));
		tim.setText((CharSequence) ab.get("TIMES"));
		
		return convertView;

	}

	private void runOnUiThread(Runnable runnable) {
		
	}
	public class ViewHolder {
		public TextView countt = null;
		public ImageView image = null;
	}


	protected String get(int pos2) {
		return null;
	}
}
