/*
 * List adapter that draws team members in alternating rows, with a name, a position and a 150×150
 * photo loaded by Picasso. Rows are inflated from team_row only when no view can be recycled. A
 * holder caches the four layouts whose colour and visibility depend on whether the row is even or
 * odd. The member list is held by reference and shared with the caller.
 */
package info.dyna.studiomenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class CustomGridViewAdapter1 extends BaseAdapter 
{
	JSONParser jsonParser = new JSONParser();
	static String IP = "https://backend.example/studio_app";
	
	
	ImageView image,pic;
	TextView name,posin;


	public class ViewHolder {
		public TextView countt = null;
		public ImageView image = null;
		/**
		 * abc is coloured per row, and lef and rig are the side panels toggled per row. bacg is
		 * looked up but not changed in getView.
		 */
		RelativeLayout bacg,abc,lef,rig;
	}


	Context context;
	List<HashMap<String, Object>> models=null;
	LayoutInflater inflater;

	int pos;
	SharedPreferences sPref;



	 public CustomGridViewAdapter1(Context context, List<HashMap<String, Object>> models) {
		  this.context = context;
		  this.models = models;
		  this.models = models;
		  this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  
		 }
	 /**
	  * Clears the caller's list in place and does nothing when it is null.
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
		View vi=convertView;
	
		 pos = getItemViewType(position);
		 ViewHolder viewHolder;
		if(convertView==null){
			vi = inflater.inflate(R.layout.team_row, parent,false);
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			
			viewHolder = new ViewHolder();
			viewHolder.abc = (RelativeLayout) vi.findViewById(R.id.ima); 
			viewHolder.lef = (RelativeLayout) vi.findViewById(R.id.left);
			viewHolder.rig = (RelativeLayout) vi.findViewById(R.id.right);
			viewHolder.bacg = (RelativeLayout) vi.findViewById(R.id.backg);
			name=(TextView) vi.findViewById(R.id.name);
			vi.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder) vi.getTag();
		}
		
		// Both branches set a colour because recycled rows keep the previous row's state. Row 0
		// gets purple #9C27B0 and row 3 gets pink #E91E63.
		if (position % 2 == 0) {
			viewHolder.abc.setBackgroundColor(Color.parseColor("#9C27B0"));

		} else {
			viewHolder.abc.setBackgroundColor(Color.parseColor("#E91E63"));

		}
		// Even rows show the left panel and odd rows the right. INVISIBLE keeps the hidden panel's
		// space, so the row layout does not shift.
		if (position % 2 == 0) {
			viewHolder.lef.setVisibility(View.VISIBLE);
			viewHolder.rig.setVisibility(View.INVISIBLE);
		}

		else {
			viewHolder.rig.setVisibility(View.VISIBLE);
			viewHolder.lef.setVisibility(View.INVISIBLE);
		
		}
		
		
		
		HashMap<String, Object> item = getItem(position);  
		
		// These lookups run on every bind because the holder does not cache them.
		image  = (ImageView) vi.findViewById(R.id.image123);
		name  = (TextView) vi.findViewById(R.id.name2);
		posin = (TextView) vi.findViewById(R.id.posin1);
		
		// Each map must hold "NAME" and "POSITION" as CharSequence values and "PIC" as a String
		// URL.
		name.setText((CharSequence) item.get("NAME"));
		posin.setText((CharSequence) item.get("POSITION"));
		
		
		// The photo is scaled to 150×150 pixels and loaded asynchronously into this row's image.
		Picasso.with(context).load( (String) item.get("PIC")).resize(150, 150).into(image);
		
		
		
		
		return vi;
		
	}
	
	protected String get(int position) {
		return null;
	}
	
	private void runOnUiThread(Runnable runnable) {
		
	}



}
