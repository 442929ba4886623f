/*
 * Shows a list of items, each with a name and a picture loaded from the URL in its PIC entry,
 * using equip_row rows that alternate between a left-side and a right-side layout. getView
 * inflates a row only when no recycled view is given. It stores the looked-up layouts in a
 * ViewHolder set as the view's tag, and on reuse reads them back from that tag instead of
 * searching again. Styling then depends only on whether the position is even or odd, and Picasso
 * handles the image load.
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

public class CustomGridViewAdapter2 extends BaseAdapter{

	TextView name,posin;
	ImageView pic,image;
	JSONParser jsonParser = new JSONParser();
	static String IP = "https://backend.example/app";
	Context context;
	List<HashMap<String, Object>> models;
	LayoutInflater inflater;
	int pos;
	SharedPreferences sPref;
	public CustomGridViewAdapter2(Context c,
			List<HashMap<String, Object>> models2) {
		context = c;
		models = models2;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		pos = getItemViewType(position);
		ViewHolder dv1;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.equip_row, parent, false);
			
			// Relaxes StrictMode checks for the whole calling thread, not just this row, and the
			// policy stays in force after getView returns; it runs only when a new row is
			// inflated.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			        .permitAll().build();
			StrictMode.setThreadPolicy(policy);
			dv1 = new ViewHolder();
			dv1.abc = (RelativeLayout)convertView.findViewById(R.id.ima);
			dv1.lef = (RelativeLayout)convertView.findViewById(R.id.left);
			dv1.rig = (RelativeLayout)convertView.findViewById(R.id.right);
			dv1.bacg = (RelativeLayout)convertView.findViewById(R.id.backg);
			dv1.backgg225 = (RelativeLayout)convertView.findViewById(R.id.backgg22);
			name = (TextView) convertView.findViewById(R.id.name);
	
			// The tag is what lets the else branch below recover these layouts without calling
			// findViewById again.
			convertView.setTag(dv1);
		} else {
			dv1 = (ViewHolder) convertView.getTag();
		}

		 if (position % 2 == 0) {
			dv1.abc.setBackgroundColor(Color.parseColor("#4D000000"));
		} 
		else {
			dv1.abc.setBackgroundColor(Color.parseColor("#4D000000"));
		} 
		
		 
		 // Even positions show the left block and hide the right, odd ones the reverse, e.g.
		 // position 3 gets circle5 and circle1 with only the right block visible; INVISIBLE keeps
		 // the hidden block's space so both variants have the same size.
		 if (position % 2 == 0) {
			 
			 dv1.bacg.setBackgroundResource(R.drawable.circle6);
			 dv1.backgg225.setBackgroundResource(R.drawable.circle2);
			 dv1.lef.setVisibility(View.VISIBLE);
			 dv1.rig.setVisibility(View.INVISIBLE);
			 
		 }
		 else{
			 dv1.bacg.setBackgroundResource(R.drawable.circle5);
			 dv1.backgg225.setBackgroundResource(R.drawable.circle1);
			 dv1.rig.setVisibility(View.VISIBLE);
			 dv1.lef.setVisibility(View.INVISIBLE);
			 
		 }	
		 HashMap<String, Object> getPosition = getItem(position);
		 image = (ImageView) convertView.findViewById(R.id.image124);
	
		 name = (TextView) convertView.findViewById(R.id.name124);
		 name.setText((CharSequence) getPosition.get("NAME"));
// Picasso loads the image asynchronously and resizes it to 150 by 150 pixels before display; the
// PIC value is cast to String, so any other non-null type throws ClassCastException.
Picasso.with(context).load(((String) getPosition.get("PIC"))).resize(150, 150).into(image);
		return convertView;
	}

	private void runOnUiThread(Runnable runnable) {
		
	}

	public class ViewHolder {
		public TextView countt = null;
		public ImageView image = null;
		 RelativeLayout abc;
		 RelativeLayout lef;
		 RelativeLayout rig;
		 RelativeLayout bacg;
		 RelativeLayout backgg225;
	}

	protected String get(int pos2) {
		return null;
	}

}
