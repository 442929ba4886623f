/*
 * Grid adapter that shows each entry of a list of maps as its "ID" text plus a 100×100 image
 * loaded by Picasso from its "PIC" URL. The list passed in is stored by reference, so clear()
 * empties the caller's list as well. Cells are inflated only when the grid has no view to recycle.
 * The text and image lookups run again on every bind.
 */
package info.dyna.studiomenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomGridViewAdapter extends BaseAdapter 
{

	TextView gid,name,msg,timestamp,url,share;
	ImageView image;
	String pros,con;
	SharedPreferences sPref;
	int pos,spare;
	JSONParser jsonParser = new JSONParser();
	static String IP = "https://backend.example/studio_app";
	private String stringVal;
	ProgressDialog pDialog;
	public static String add_wish=IP+"/studio/add_wishlist.php";
	private static final String TAG_SUCCESS = "success";
	public int count1=0;
	private int mCounter1 = 1;
	private int counter=0;
	public int temp=0;
	private ArrayList<ImageItem> data = new ArrayList<ImageItem>();




	public class ViewHolder {


		public TextView countt = null;
	}


	Context mContext;
	Context context;
	/**
	 * Only the two-argument constructor sets models and inflater, and getCount and getView depend
	 * on both.
	 */
	List<HashMap<String, Object>> models=null;
	LayoutInflater inflater;
	private int counters[];  

	public CustomGridViewAdapter(Context c) {
		mContext = c;
	}
	public CustomGridViewAdapter(Context context, List<HashMap<String, Object>> models) {
		  this.context = context;
		  this.models = models;
		  this.models = models;
		   this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  counters = new int[30]; 

		 }
	/**
	 * Empties the shared list but does not call notifyDataSetChanged itself. A null list is
	 * skipped.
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

	/**
	 * The item id is simply the position.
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
		View gridView=convertView;
		  // pos keeps the position of the most recent bind.
		  pos = position;
		 if(convertView==null){
			 // Portrait and landscape inflate the same layout.
			 if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ){
				 gridView = inflater.inflate(R.layout.grid_item_layout, parent,false);
			 }
			 else
				 if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ){
					 gridView = inflater.inflate(R.layout.grid_item_layout, parent,false);
				 }


			 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			 StrictMode.setThreadPolicy(policy); 


			 ViewHolder viewHolder = new ViewHolder();

			 // The holder tag carries no view references, so both new and recycled cells are
			 // looked up below.
			 gridView.setTag(viewHolder);
		 }
		 else{
			ViewHolder holder = (ViewHolder) gridView.getTag();
		 }
		 
		 
		 HashMap<String, Object> item = getItem(position);  
		
		 
		 gid=(TextView) gridView.findViewById(R.id.hpid);
			image = (ImageView) gridView.findViewById(R.id.item_image);
			
			// Each map needs an "ID" value that is a CharSequence and a "PIC" value that is a
			// String URL, or the casts throw ClassCastException.
			gid.setText((CharSequence) item.get("ID"));
			// Picasso loads asynchronously and scales the image to 100×100 pixels before placing
			// it in this cell's ImageView.
			Picasso.with(context)
	        .load( (String) item.get("PIC"))
	        .resize(100,100)
	        .into(image);
		return gridView;
		
	}
	
	private Object getResources() {
		return null;
	}
	private void runOnUiThread(Runnable runnable) {
		
	}
	protected String get(int position) {
		return null;
	}
	

}
