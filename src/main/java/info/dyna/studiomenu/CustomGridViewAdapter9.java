/*
 * Builds list rows from maps that give "ID", "NAME" and "POSITION" text plus a "PIC" image
 * address, and styles each row by whether its position is even or odd. A ViewHolder stored as the
 * row's tag keeps four layout containers, so a recycled row skips those lookups; the text and
 * image views are still looked up on every call. Even rows get the first background colour and
 * show the left container, and odd rows get the second colour and show the right one. Images load
 * through Picasso, resized to 150 by 150 pixels.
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

public class CustomGridViewAdapter9 extends BaseAdapter  {

	Context context;
	List<HashMap<String, Object>> models ;
	LayoutInflater inflater;
	int pos;
	ImageView image;
	ImageView pic;
	SharedPreferences sPref;
	static String IP= "https://backend.example/studio";
	JSONParser jsonParser = new JSONParser();
	TextView name,iamid,posin;

public CustomGridViewAdapter9(final Context context,
			List<HashMap<String, Object>> models) {
		this.context = context;
		this.models = models;
		this.models = models;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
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
		ViewHolder viewHolder;
		
		// A new row fills its holder once, and a recycled row reads the same holder back from its
		// tag, so viewHolder is set on both paths before the code below uses it.
		if (convertView == null) {
			
           vi = inflater.inflate(R.layout.agent_row, parent, false);
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
			
            viewHolder = new ViewHolder();
            
            viewHolder.abc = (RelativeLayout)vi.findViewById(R.id.ima);
            viewHolder.lef= (RelativeLayout)vi.findViewById(R.id.left);
            viewHolder.rig= (RelativeLayout)vi.findViewById(R.id.right);
            viewHolder.bacg= (RelativeLayout)vi.findViewById(R.id.backg);

            name=(TextView) vi.findViewById(R.id.name);
            
      
            vi.setTag(viewHolder);
           
     } else {
                viewHolder = (ViewHolder) vi.getTag();
              
     }
	        	// Both branches set a colour, so a recycled row never keeps the colour of its
	        	// earlier position; for example, position 3 is odd and gets #E91E63.
	        	if(position%2==0){
	    viewHolder.abc.setBackgroundColor(Color.parseColor("#9C27B0")); }
	    else { viewHolder.abc.setBackgroundColor(Color.parseColor("#E91E63")); }
	    	       
	        	// INVISIBLE hides a container but keeps its space, so every row stays the same
	        	// size whichever side is shown.
	        	if(position%2==0){
	    viewHolder.lef.setVisibility(View.VISIBLE); 
	    viewHolder.rig.setVisibility(View.INVISIBLE);
	        	}
	    else { 
	    	viewHolder.rig.setVisibility(View.VISIBLE);
	    	viewHolder.lef.setVisibility(View.INVISIBLE);
	    }
	    	      
		final HashMap<String, Object> model = getItem(position);
       
		iamid=(TextView) vi.findViewById(R.id.id);
	    image=(ImageView) vi.findViewById(R.id.image123);
	     name=(TextView) vi.findViewById(R.id.name2);
	     posin=(TextView) vi.findViewById(R.id.posin1);
	     
	     // Each value must be a CharSequence or null, or the cast throws ClassCastException.
	     iamid.setText((CharSequence) model.get("ID"));
	     name.setText((CharSequence) model.get("NAME"));
	     posin.setText((CharSequence) model.get("POSITION"));
	     
		// The "PIC" address must be a String; Picasso loads it off the UI thread and scales it to
		// 150 by 150 before setting it on the row's image.
		Picasso.with(context).load((String) model.get("PIC"))
		.resize(150, 150)
		.into(image);
		
		return vi;
	}
	public class ViewHolder
	{
		public TextView countt=null;
		public ImageView image=null;
		RelativeLayout bacg,abc,lef,rig;
	}
	protected String get(int pos) {
		return null;
	}
	private void runOnUiThread(Runnable runnable) {
		
	}


}
