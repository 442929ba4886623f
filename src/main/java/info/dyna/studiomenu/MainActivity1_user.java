/*
 * Shows a signed-in user's timeline screen: a header with name, profile and cover images, a list
 * of timeline posts, a popup of biography details, and deletion of a post after a long press. Each
 * AsyncTask inner class makes its HTTP request through a JSONParser off the main thread, then
 * hands the JSON to the main thread with runOnUiThread to fill views or fields. onCreate reads the
 * session value from the REAL preferences into session_email and starts the two header loaders and
 * LoadAllProducts. Later, row clicks set pacm, the post id that CreateNewUser sends for deletion.
 * The tasks that show a progress dialog keep it in the shared pDialog field, which their
 * onPostExecute and onDestroy dismiss.
 */
package info.dyna.studiomenu;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity1_user extends ListActivity implements OnItemClickListener, OnItemLongClickListener {

	/**
	 * Parser used by the two header loaders and the timeline loader; the delete and details tasks
	 * use jsonParser instead.
	 */
	JSONParser jParser = new JSONParser();

	/**
	 * Holds the value stored under the SESSION_UID preference key. onCreate loads it, and the
	 * loaders reread it before sending it as the email parameter; UserDetails5 sends it as pid.
	 */
	String session_email = "";
	String session_type = "";
	RelativeLayout bioLayout;
	RelativeLayout familyLayout;
	RelativeLayout locationLayout;
	RelativeLayout fatherLayout;
	RelativeLayout motherLayout;
	RelativeLayout grandFatherLayout;
	RelativeLayout grandMotherLayout;
	RelativeLayout spareLayout1;
	RelativeLayout spareLayout2;
	boolean enable_search = false;
	/**
	 * Base address for every endpoint and image prefix below, so changing it moves all requests
	 * and image downloads at once.
	 */
	static String IP = "https://backend.example/app";
	/**
	 * pacm holds the id text read from a clicked row's hpid view; onItemClick passes it to
	 * Profile1, and onItemLongClick leaves it for CreateNewUser to post as posm.
	 */
	String contact,profileUrl,backUrl, get_name,pacm;
	String coun;
	/**
	 * Detail strings filled by UserDetails5 from the bio endpoint; an empty one collapses its
	 * matching popup row.
	 */
	String bioDetail,familyDetail,location,fatherDetail,motherDetail,grandFatherDetail,grandMotherDetail;
	BaseAdapter adapter2;
	ListView lv;
	ListView mv;
	EditText  esearch;
	LayoutInflater inflater;
	ImageView imageViewOne;
	Bitmap bitmap;
	private ProgressDialog pDialog;
	Button search;
	ImageView profile;
	ImageButton sharingButton;
	ImageView back,delete,edit1,edit2;
	TextView share,postme,namsem;
	String phone,pros,presenter,poson;
	ArrayList<String> listItems;
	private int[] counters;
	/**
	 * Prefix joined to file names returned by the server: for a name a.jpg the result is IP +
	 * /studio/upload/a.jpg, which Picasso then loads. PRE_IMAGE1 has the same value and is applied
	 * only to timeline post images.
	 */
	private String PRE_IMAGE = IP+"/studio/upload/";
	private String PRE_IMAGE1 = IP+"/studio/upload/";
	/**
	 * usersList receives one map per timeline post from LoadAllProducts and backs the
	 * CustomListAdapter; the header loaders only reset usersList1.
	 */
	ArrayList<HashMap<String, Object>> usersList,usersList1;
	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();
	public TextView countt = null;
	
	String session_uid;
	String session_email1;
	/**
	 * Preferences file REAL, opened in onCreate before any task starts; the loaders read
	 * SESSION_UID from it and the click handlers write it back.
	 */
	SharedPreferences sPref;
	private static final String TAG_USER = "users";
	private static final String TAG_PRO = "properties";
	/**
	 * user_det returns the bio fields under TAG_USER, url_all_properties the timeline under
	 * TAG_PRO, url_all_propertiesdel takes a post id to delete, and url_all returns the header
	 * name and image files under users.
	 */
	private static String user_det = IP+"/studio/get_bio_details.php";
	private static final String TAG_SUCCESS = "success";
	private static String url_all_properties = IP+"/studio/get_onli_tmline.php";
	private static String url_all_propertiesdel = IP+"/studio/getdelete_all_agent.php";
	public static String url_all = IP+"/studio/pic.php";
	private int counter = 0;
	public int temp = 0;
	JSONArray users = null;
	
	ImageView like;
	public ImageView likem;
	
	  @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        // Views are looked up before the listeners and tasks start, because the tasks'
	        // main-thread runnables write into namsem, profile and back.
	        setContentView(R.layout.fragment_home);
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

	        StrictMode.setThreadPolicy(policy);
	        
	        getOverflowMenu();
	        // A missing key yields an empty string, which is then sent to the server unchanged.
	        sPref=this.getSharedPreferences("REAL", MODE_PRIVATE);
	        session_type=sPref.getString("SESSION_TYPE", "");
	        session_email=sPref.getString("SESSION_UID", "");

	        counters = new int[30];
	        
	        profile = (ImageView)findViewById(R.id.imageView2);
		    back = (ImageView)findViewById(R.id.imageView1);
		    edit1 = (ImageView)findViewById(R.id.imageView3);
		    edit2 = (ImageView)findViewById(R.id.imageView4);
			postme=(TextView)findViewById(R.id.post);
			namsem=(TextView)findViewById(R.id.namse);
		    likem = (ImageView)findViewById(R.id.like);
	        
	        postme.setOnClickListener(new View.OnClickListener() 
	  	    {
	  	        @Override
	  	        public void onClick(View arg0) 
	  	        {
					Intent h = new Intent(MainActivity1_user.this,Pros_user.class);
			        // Writes session_email back under SESSION_UID before the next activity starts,
			        // so the stored value matches what this screen used; the edit1 and edit2
			        // handlers do the same.
			        sPref.edit().putString("SESSION_UID",session_email).commit();
					startActivity(h);
					
	  	        }
	  	    });
	  		  
	      namsem.setOnClickListener(new View.OnClickListener() 
	  	    {
	  	        @Override
	  	        public void onClick(View arg0) 
	  	        {
	  	        	 // Tapping the name opens the details popup, which also starts loading its
	  	        	 // content.
	  	        	 initiatePopupWindow();
	  	        }
	  	    });
	  		  
		  edit1.setOnClickListener(new View.OnClickListener() 
	  	    {
	  	        @Override
	  	        public void onClick(View arg0) 
	  	        {
					Intent hmn = new Intent(MainActivity1_user.this,Image1_user.class);
					   sPref.edit().putString("SESSION_UID",session_email).commit();
  	        		   startActivity(hmn);
					
	  	        }
	  	    });
	  		  
	  		  
		   edit2.setOnClickListener(new View.OnClickListener() 
	  	    {
	  	        @Override
	  	        public void onClick(View arg0) 
	  	        {
					Intent hh = new Intent(MainActivity1_user.this,Image2pro_user.class);
					   sPref.edit().putString("SESSION_UID",session_email).commit();
  	        		   startActivity(hh);
  	        		   
					
	  	        }
	  	    });
			  
		 // AddWishlist and AddWishlist1 call the same url_all endpoint and both set the header
		 // images; only AddWishlist also sets the name. LoadAllProducts fills the timeline list
		 // independently of them.
		 new AddWishlist().execute();
	     new AddWishlist1().execute();
			  
		new LoadAllProducts().execute();
		
	  
      
	  	    //GETING THE PROJECT LISTVIEW
		lv = getListView();					
		    
		//Registering for item click event
		lv.setClickable(true);
		// This activity is its own listener, so row taps go to onItemClick and long presses go to
		// onItemLongClick.
		lv.setOnItemClickListener(this);
		lv.setOnItemLongClickListener(this);
		listItems = new ArrayList<String>();
        
	 // Adapter over listItems, which nothing here fills, so getCount is 0 and no rows show until
	 // LoadAllProducts' onPostExecute replaces it with a CustomListAdapter via setListAdapter.
	 adapter2 = new BaseAdapter() {

	        @Override
	        public int getCount() {
	            return listItems.size();
	        }


			@Override
			public Object getItem(int arg0) {
				return null;
			}


			@Override
			public long getItemId(int arg0) {
				return 0;
			}


			@Override
			public View getView(int arg0, View arg1, ViewGroup arg2) {
		        

		        return null;
			}
	        
			public View getView1(int arg0, View arg1, ViewGroup arg2) {
			
		        return getLayoutInflater().inflate(R.layout.fragment_home2, null);
		        

	        }
	    };
	    lv.setAdapter(adapter2);
	   
	       


	    }
	    
		    
		   private void getOverflowMenu() {
		          
		   }		
	
	 /**
     * On Item click listener
     * */
    @Override
    public void onItemClick(AdapterView<?> parent, View v,  final int position, long id) 
    {
    				// The row must contain hpid and feedImage1 views. Profile1 opens with the id
    				// under the extra ACAM only when feedImage1 already shows a drawable; a tap on
    				// a row without an image opens nothing.
    				pacm =((TextView)v.findViewById(R.id.hpid)).getText().toString();
                	imageViewOne = (ImageView)v.findViewById(R.id.feedImage1);
                	
                    	 if(imageViewOne.getDrawable()!=null)
                    	 {
					   	  Intent intent = new Intent(getApplicationContext(), Profile1.class);
					   	 intent.putExtra("ACAM", pacm);	
					   	  startActivity(intent);
                    	 }
                    	 else
                    	 {
                    		imageViewOne.getDrawable();
                    	 }
    }
     
    			/**
     * On Long click Listener method
     * to delete the item in list
     * */
    			@Override
	            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
                // The pressed row's id is stored before the confirmation dialog appears because
                // CreateNewUser reads pacm when it runs. Returning true consumes the long press,
                // so no item click follows.
                pacm =((TextView)arg1.findViewById(R.id.hpid)).getText().toString();
	            removeItemFromList();
                 
	            return true;
	    }
    		    
    			
    	    public void removeItemFromList() {
    	    		// YES starts CreateNewUser, which posts the id held in pacm; NO only dismisses
    	    		// the dialog.
    	    		AlertDialog alertDialog = new AlertDialog.Builder(MainActivity1_user.this).create();
			        
	    	        alertDialog.setTitle("Delete");
	    	        alertDialog.setMessage("Do you want delete this item?");
	    	        
	    	        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"YES", new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int which) {

	    	        	   		new CreateNewUser().execute();
	    	           
	    	        }});
	    	        
	    	        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"NO", new DialogInterface.OnClickListener() {
	    	           public void onClick(DialogInterface dialog, int which) {
	    	        		
	    	                dialog.dismiss();
	    	                
	    	        }});
	    	        
	    	        alertDialog. show();
     
     		}
	  
    	    /**
    	     * Inflates screen_pop3 and shows it centered. Every text view and row layout is looked
    	     * up before UserDetails5 starts, because that task's main-thread runnable writes
    	     * straight into them. Exceptions are printed, not rethrown.
    	     */
    	    private void initiatePopupWindow() {
				try {
					// We need to get the instance of the LayoutInflater
					LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					View layout = inflater.inflate(R.layout.screen_pop3,
							(ViewGroup) findViewById(R.id.popup_element));
					// The last constructor argument makes the popup focusable from the start, so
					// it takes input focus while shown.
					pwindo = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
					pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
					pwindo.setFocusable(true);
					pwindo.setOutsideTouchable(true);
					btnClosePopup = (ImageView) layout.findViewById(R.id.close);
					btnClosePopup.setOnClickListener(cancel_button_click_listener);
					
					
					biod=(TextView)layout.findViewById(R.id.bios);
					famir=(TextView)layout.findViewById(R.id.fams);
					locar=(TextView)layout.findViewById(R.id.locasa);
					fatherrr=(TextView)layout.findViewById(R.id.fath);
					motherrr=(TextView)layout.findViewById(R.id.moth);
					gfatherrr=(TextView)layout.findViewById(R.id.gfathe);
					gmotherrr=(TextView)layout.findViewById(R.id.gmothe);
					gff=(TextView)layout.findViewById(R.id.gffs);
					gmm=(TextView)layout.findViewById(R.id.gmms);
					
					
					bioLayout=(RelativeLayout)layout.findViewById(R.id.element11);
					familyLayout=(RelativeLayout)layout.findViewById(R.id.element12);
					locationLayout=(RelativeLayout)layout.findViewById(R.id.element13);
					fatherLayout=(RelativeLayout)layout.findViewById(R.id.element14);
					motherLayout=(RelativeLayout)layout.findViewById(R.id.element15);
					grandFatherLayout=(RelativeLayout)layout.findViewById(R.id.element16);
					grandMotherLayout=(RelativeLayout)layout.findViewById(R.id.element17);
					new UserDetails5().execute();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
    	    
    	    /**
    	     * Shown by LoadAllProducts when the timeline request returns no JSON. NO starts a
    	     * fresh copy of this activity and finishes the current one, which reruns every loader
    	     * from onCreate.
    	     */
    	    public void showConnectionError() {
    	        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity1_user.this).create();
        
    	        alertDialog.setTitle("Connection Error!");
    	        alertDialog.setMessage("Do you want to exit");
    	        
    	        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"YES", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int which) {
    	        	   // YES starts the home screen with CLEAR_TOP and closes this activity.
    	        	   Intent intent = new Intent(Intent.ACTION_MAIN);
                       intent.addCategory(Intent.CATEGORY_HOME);
                       
                       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent);
                       
                       finish();
	        	   
	        	   
                   System.exit(0);
    	        }});
    	        
    	        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"NO", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int which) {
    	                dialog.dismiss();
    	                
    	                Intent intentmn = new Intent(getApplicationContext(), MainActivity1_user.class);
						startActivity(intentmn);
					
						finish();
    	                
    	        }});
    	        
    	        alertDialog. show();    
    	    }
	         
    		   void loadImage(String image_location) {

   		        URL imageURL = null;
   		        try {
   		            imageURL = new URL(image_location);
   		        } catch (MalformedURLException e) {
   		            e.printStackTrace();
   		        }
   		        try {
   		            HttpURLConnection connection;
   		            connection = (HttpURLConnection) imageURL.openConnection();
   		            connection.setDoInput(true);
   		            connection.connect();
   		            InputStream inputStream = connection.getInputStream();
   		            bitmap = BitmapFactory.decodeStream(inputStream);
   		            inputStream.close();
   		            connection.disconnect();
   		            profile.setImageBitmap(bitmap);
   		            	            
   		            } catch (IOException e) {
   		            e.printStackTrace();
   		            }
   		        }
	  
    		   void loadImage1(String image_location) {

      		        URL imageURL = null;
      		        try {
      		            imageURL = new URL(image_location);
      		        } catch (MalformedURLException e) {
      		            e.printStackTrace();
      		        }
      		        try {
      		            HttpURLConnection connection;
      		            connection = (HttpURLConnection) imageURL.openConnection();
      		            connection.setDoInput(true);
      		            connection.connect();
      		            InputStream inputStream = connection.getInputStream();
      		            bitmap = BitmapFactory.decodeStream(inputStream);
      		            inputStream.close();
      		            connection.disconnect();
      		          back.setImageBitmap(bitmap);
      		            	            
      		            } catch (IOException e) {
      		            e.printStackTrace();
      		            }
      		        }
	  
	  
      /**
       * Back does not finish this activity; it calls switchTabBar(0) on the parent instead, so
       * this activity must run inside a MainActivity_user parent or the cast fails.
       */
      @Override
		public void onBackPressed() {
			   ((MainActivity_user)getParent()).switchTabBar(0);
		}
      
      //DELETE TIMELINE
  	 	class CreateNewUser extends AsyncTask<String, String, String> {
  		    
  	        /**
  	         * Before starting background thread Show Progress Dialog
  	         * */
  	        @Override
  	        protected void onPreExecute() {
  	            super.onPreExecute();
  		    		// The back key can cancel this dialog but an outside touch cannot; cancelling
  		    		// only hides the dialog, and the request keeps running.
  		    		pDialog = new ProgressDialog(MainActivity1_user.this);
  		    		pDialog.setMessage("Loading...");
  		    		pDialog.setIndeterminate(false);
  		    		pDialog.setCancelable(true);
  		    		
  		    		pDialog.setCanceledOnTouchOutside(false);
  	                pDialog.show();
  	                
  	        }
  		    
  	        @Override
  	        protected String doInBackground(String... args) {
  	            
  	            // Building Parameters
  	            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

   	    // posm carries the post id chosen by the long press and email carries the session value;
   	    // both are read from fields when the task runs.
   	    nameValuePairs.add(new BasicNameValuePair("posm", pacm));
 
			    nameValuePairs.add(new BasicNameValuePair("email", session_email));
			    
 	            
  	            // getting JSON Object
  	            JSONObject json = jsonParser.makeHttpRequest(url_all_propertiesdel,
  	                    "POST", nameValuePairs);
  	            
  	            // No JSON means the request failed. The task ends with no message, and
  	            // onPostExecute only dismisses the dialog.
  	            if (json == null) {
  	                return null;
  	            }

  	            // check for success tag
  	            Log.d("Create Response", json.toString());

  	            try {
  	                int success = json.getInt(TAG_SUCCESS);
  	                
  					
  	                // On success 1 the session value is stored again, MainActivity_user is started
  	                // and this activity finishes. Any other value shows the Fail 2 Uploaded toast
  	                // on the main thread and also finishes.
  	                if (success==1) {
  	                    
  	                	// launching Home screen
   	                Intent mx = new Intent(getApplicationContext(), MainActivity_user.class);
   	             
 					   sPref.edit().putString("SESSION_UID",session_email).commit();
    	        		startActivity(mx);
  					 
  						finish();
  						
  						}
  	                	else
  	                	{
  	                		runOnUiThread(new Runnable() {
							    @Override
							    public void run() 
							    {
							    	Toast.makeText(getApplicationContext(), "Fail 2 Uploaded", Toast.LENGTH_SHORT).show();
									finish();
							    }
							});
  	               
  	                	
  	                	}
  	                
  	            } catch (JSONException e) {
  	                // A reply without an integer success field lands here. The toast is posted to
  	                // the main thread because this code runs on the background thread, which has
  	                // no looper for a Toast.
  	                e.printStackTrace();
  	                runOnUiThread(new Runnable() {
  	                    @Override
  	                    public void run() {
  	                        Toast.makeText(getApplicationContext(), "Fail 2 Uploaded", Toast.LENGTH_SHORT).show();
  	                    }
  	                });
  	            }

  	            return null;
  	        }

  	        /**
  	         * After completing background task Dismiss the progress dialog
  	         * **/
  	        @Override
  	        protected void onPostExecute(String file_url) {
  	        	// Runs on the main thread after doInBackground, whether it returned early or not.
  	        	pDialog.dismiss();
  	            
  	            
  	        }
  	    }
  	 
  	    
  
  	    /**
  	     * Loads the header: GETs url_all with the session email, then on the main thread takes the
  	     * first element of users and sets the name text, the cover image resized to 600 by 600,
  	     * and the profile image.
  	     */
  	    class AddWishlist extends AsyncTask<String, String, String> {

			@Override
			protected String doInBackground(String... args) {
			
				// Reread here, so the value sent is whatever is stored when the task runs, not
				// what onCreate saw.
				session_email=sPref.getString("SESSION_UID", "");

				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("email",session_email));
				final JSONObject json = jParser.makeHttpRequest(url_all, "GET", params);
			 	
				// The request has already finished at this point; the parsing is posted to the
				// main thread because it writes to views.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						try {
							usersList1 = new ArrayList<HashMap<String, Object>>();

							 // A failed request leaves the header views unchanged.
							 if (json == null) {
								 return;
							 }

							// Check log cat for JSON response
							Log.d("All Products: ", json.toString());

							// Checking for SUCCESS TAG
							int success =  json.getInt("success");
							JSONArray userObj;
							 // Only success 1 updates the header. An empty users array makes
							 // getJSONObject(0) throw, which ends in the catch and its toast.
							 if (success == 1) {
							      userObj =  json.getJSONArray("users");
							     
								       Log.d("Friend Details inside success", json.toString());

							     JSONObject user =userObj.getJSONObject(0);
								   profile = (ImageView)findViewById(R.id.imageView2);
								   back = (ImageView)findViewById(R.id.imageView1);
								  
								   
							    String o = user.getString("nameaid");
							    // Both image paths are server file names prefixed with PRE_IMAGE.
							    // Picasso shows the placeholder drawable until its own off-thread
							    // download finishes.
							    String bac=PRE_IMAGE + user.getString("backk");
							    String prf=PRE_IMAGE + user.getString("prof");
						       
							   	namsem.setText(o);
						       
							    Picasso.with(getApplicationContext()).load(bac)
				                .placeholder(R.drawable.cover)
				                .resize(600, 600)
				                .into(back);
							    
							    Picasso.with(getApplicationContext()).load(prf)
				                .placeholder(R.drawable.profile_dummy)
				                .into(profile);
								   }
						    } catch (JSONException e) {
						     e.printStackTrace();
						     Toast.makeText(getApplicationContext(), "Could not load profile", Toast.LENGTH_SHORT).show();
						    }

					}
				});

				return null;
			}

			/**
			 * After completing background task
			 * **/
			@Override
			protected void onPostExecute(String file_url) {

				// the progress dialog is dismissed by the timeline task
			}

		}
  	    
  	    /**
  	     * Same request and image loading as AddWishlist, except it does not set the name and
  	     * prints JSON errors without a toast; since onCreate starts both, both tasks set the same
  	     * two image views.
  	     */
  	    class AddWishlist1 extends AsyncTask<String, String, String> {

			@Override
			protected String doInBackground(String... args) {
			
				session_email=sPref.getString("SESSION_UID", "");

				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("email",session_email));
				final JSONObject json = jParser.makeHttpRequest(url_all, "GET", params);
			 	
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						try {
							usersList1 = new ArrayList<HashMap<String, Object>>();

							 if (json == null) {
								 return;
							 }

							// Check log cat for JSON response
							Log.d("All Products: ", json.toString());

							// Checking for SUCCESS TAG
							int success =  json.getInt("success");
							JSONArray userObj;
							 if (success == 1) {
							      userObj =  json.getJSONArray("users");
							     
								       Log.d("Friend Details inside success", json.toString());

							     JSONObject user =userObj.getJSONObject(0);
								   profile = (ImageView)findViewById(R.id.imageView2);
								   back = (ImageView)findViewById(R.id.imageView1);
								  
							    String bac=PRE_IMAGE + user.getString("backk");
							    String prf=PRE_IMAGE + user.getString("prof");
						       
							    Picasso.with(getApplicationContext()).load(bac)
				                .placeholder(R.drawable.cover)
				                .resize(600, 600)
				                .into(back);
							    
							    Picasso.with(getApplicationContext()).load(prf)
				                .placeholder(R.drawable.profile_dummy)
				                .into(profile);
								   }
						    } catch (JSONException e) {
						     e.printStackTrace();
						    }

					}
				});

				return null;
			}

			/**
			 * After completing background task
			 * **/
			@Override
			protected void onPostExecute(String file_url) {

				// the progress dialog is dismissed by the timeline task
			}

		}
  	  //SHOW ALL PRODUCTS
  	    class LoadAllProducts extends AsyncTask<String, String, String> {

  	    	/**
  	    	 * Before starting background thread Show Progress Dialog
  	    	 * */
  	    	@Override
  	    	protected void onPreExecute() {
  	    		super.onPreExecute();
  	    		// The dialog cannot be cancelled by the user, but the Handler below cancels it
  	    		// after 3000 ms whether or not the request has finished, so a slow request stops
  	    		// blocking the screen after three seconds.
  	    		pDialog = new ProgressDialog(MainActivity1_user.this);
  	    		pDialog.setMessage("Loading.. Please wait...");
  	    		pDialog.setIndeterminate(false);
  	    		pDialog.setCancelable(false);
  	    		pDialog.show();
   	    		
  	    		    Runnable progressRunnable = new Runnable() {

  	    	            @Override
  	    	            public void run() {
  	    	                pDialog.cancel();
  	    	            }
  	    	        };
	    		    
  	    	        // Created in onPreExecute, which runs on the main thread, so the Handler binds
  	    	        // to the main looper and the cancel runs there.
  	    	        Handler pdCanceller = new Handler();
  	    	        pdCanceller.postDelayed(progressRunnable, 3000);
  	    	}
  	    	
  	    	

		    /**
  	    	 * getting All products from url
  	    	 * */
  	    	@Override
  	    	protected String doInBackground(String... args) {
				
  				session_email=sPref.getString("SESSION_UID", "");
  	    		    // A fresh list for each run, so rows from an earlier run are never carried
  	    		    // over.
  	    		    usersList = new ArrayList<HashMap<String, Object>>();

  				// Building Parameters
  				List<NameValuePair> params = new ArrayList<NameValuePair>();
  				params.add(new BasicNameValuePair("email",session_email));
  				final JSONObject json = jParser.makeHttpRequest(url_all_properties, "GET", params);

  	    		// The parsing runnable is queued on the main thread before doInBackground returns,
  	    		// so it runs ahead of onPostExecute, which then wraps the filled usersList.
  	    		runOnUiThread(new Runnable() {
  				
  				@Override
  				public void run() {
  					try {
  					
  				 // No JSON means the request failed: the connection error dialog is shown and
  				 // usersList stays empty, so onPostExecute installs an empty list.
  				 if(json!=null) {
  					 
					      Log.d("All Products: ", json.toString());
  					 
  					int success = json.getInt(TAG_SUCCESS);
  					
  					
  					// Any success value other than 1 also leaves the list empty.
  					if (success == 1) {
  					 users = json.getJSONArray(TAG_PRO);


  	    	        
  					// Each element of properties becomes one map keyed UIDAS, PIC, NAME, TIME,
  					// MSG, URL and IMAGE, which is passed to CustomListAdapter. For example, pic1
  					// u.png and image1 p.jpg give PIC = PRE_IMAGE + u.png and IMAGE = PRE_IMAGE1 +
  					// p.jpg. A missing key throws JSONException and stops the loop, and the rows
  					// already added stay in usersList.
  					for (int i = 0; i < users.length(); i++) {
  						JSONObject c = users.getJSONObject(i);
  						String uidm = c.getString("uid1as");
  						String pic = PRE_IMAGE + c.getString("pic1");
  						String name = c.getString("name1");
  						String time = c.getString("time1");
  						String msg = c.getString("msg1");
  						String url =c.getString("url1");
  						String aimage = PRE_IMAGE1 + c.getString("image1");
  						
  	    	      			// tmp hashmap for single item
  	    	      				HashMap<String, Object> map = new HashMap<String, Object>();
  						 	            
  						 	            map.put("UIDAS",uidm);
  						 	            map.put("PIC", pic);
  						 	            map.put("NAME", name);
  						 	            map.put("TIME", time);
  						 	         	map.put("MSG", msg);
  						 	            map.put("URL", url);
  						 	            map.put("IMAGE", aimage);
  						 	            
  						 	            usersList.add(map);
  						} 
  					  }
  	        }
  	        else
  	        {
  			      // This code already runs on the main thread, so runOnUiThread shows the dialog
  			      // at once.
  			      runOnUiThread(new Runnable() {
  			          @Override
  			          public void run() {
  			              showConnectionError();
  			          }
  			      });
  			      
  		 }    
  	                 } catch (JSONException e) {
  	                      e.printStackTrace();
  	                      // The toast is shown directly because this catch runs inside the
  	                      // main-thread runnable.
  	                      Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_SHORT).show();
  	                 } 
  				}
  			});
  	        
  	            return null;
  	        }
  	 
  	        /**
  	         * After completing background task Dismiss the progress dialog
  	         * **/
  	        @Override
  	        protected void onPostExecute(String file_url) {
  	        	// Dismisses the dialog if the three-second cancel has not fired yet, then replaces
  	        	// adapter2 with a CustomListAdapter over usersList.
  	        	pDialog.dismiss();	
  	            
  	            // updating UI from Background Thread
  	            runOnUiThread(new Runnable() {
  	                @Override
  	                public void run() {
  					CustomListAdapter adapter = new CustomListAdapter(MainActivity1_user.this, usersList);
  	    	        
  					//  Updating parsed JSON data into ListView
  	    	        setListAdapter(adapter);
  	             }
  	                });
  	 
  	            }
  	      
  	           }
  	    
  	    /**
  	     * initiatePopupWindow creates this popup. The close listener dismisses it and is attached
  	     * only there, so pwindo is set whenever that listener fires.
  	     */
  	    private PopupWindow pwindo;
		ImageView btnClosePopup;
		TextView biod,famir,locar,gmm,gff,gmotherrr,gfatherrr,motherrr,fatherrr;
		
		private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
		      {
					   pwindo.dismiss();
				}
			};
	
	  
			/**
			 * Loads the biography fields for the popup: GETs user_det with the session value as
			 * pid, then on the main thread fills or collapses each row.
			 */
			class UserDetails5 extends AsyncTask<String, String, String> {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
		    		// The user cannot cancel this dialog; it stays until onPostExecute dismisses
		    		// it.
		    		pDialog = new ProgressDialog(MainActivity1_user.this);
		    		pDialog.setMessage("Loading...");
		    		pDialog.setIndeterminate(false);
		    		pDialog.setCancelable(false);
		    		pDialog.show();
				}
				@Override
				protected String doInBackground(String... params) {

					// Building Parameters
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();
					pairs.add(new BasicNameValuePair("pid", session_email));
					final JSONObject json = jsonParser.makeHttpRequest(user_det, "GET", pairs);
					// With no JSON the popup rows keep their layout defaults, and onPostExecute
					// still dismisses the dialog.
					if (json == null) {
						return null;
					}

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {

								// Check log cat for JSON response
								Log.d("Friend Details", "success: " + json.optInt(TAG_SUCCESS));

								// Checking for SUCCESS TAG
								int success = json.getInt("success");

								// Only success 1 fills the popup. All seven fields are read before
								// any row changes, so an empty users array or a missing key throws
								// and leaves every row untouched apart from the toast.
								if (success == 1) {
									users = json.getJSONArray(TAG_USER);
									Log.d("Friend Details inside success12345", "users: " + users.length());
									JSONObject user = users.getJSONObject(0);
									
									bioDetail = user.getString("bdata");
									familyDetail = user.getString("famml");
									location = user.getString("locum");
									fatherDetail = user.getString("fas");
									motherDetail = user.getString("mas");
									grandFatherDetail = user.getString("gfass");
									grandMotherDetail = user.getString("gmass");

									// Show each filled field, collapse the empty ones
									if(bioDetail.length() > 0) {
										biod.setText(bioDetail);
									}
									else {
										bioLayout.setVisibility(RelativeLayout.INVISIBLE);
										bioLayout.getLayoutParams().height=1;
										bioLayout.getLayoutParams().width=1;
									}
									if(familyDetail.length() > 0) {
										famir.setText(familyDetail);
									}
									else {
										familyLayout.setVisibility(RelativeLayout.INVISIBLE);
										familyLayout.getLayoutParams().height=0;
										familyLayout.getLayoutParams().width=0;
									}
									if(location.length() > 0) {
										locar.setText(location);
									}
									else {
										locationLayout.setVisibility(RelativeLayout.INVISIBLE);
										locationLayout.getLayoutParams().height=0;
										locationLayout.getLayoutParams().width=0;
									}
									if(fatherDetail.length() > 0) {
										fatherrr.setText(fatherDetail);
									}
									else {
										fatherLayout.setVisibility(RelativeLayout.INVISIBLE);
										fatherLayout.getLayoutParams().height=0;
										fatherLayout.getLayoutParams().width=0;
									}
									if(motherDetail.length() > 0) {
										motherrr.setText(motherDetail);
									}
									else {
										motherLayout.setVisibility(RelativeLayout.INVISIBLE);
										motherLayout.getLayoutParams().height=0;
										motherLayout.getLayoutParams().width=0;
									}
									if(grandFatherDetail.length() > 0) {
										gfatherrr.setText(grandFatherDetail);
									}
									else {
										grandFatherLayout.setVisibility(RelativeLayout.INVISIBLE);
										grandFatherLayout.getLayoutParams().height=0;
										grandFatherLayout.getLayoutParams().width=0;

									}
									if(grandMotherDetail.length() > 0) {
										gmotherrr.setText(grandMotherDetail);
									}
									else {
										grandMotherLayout.setVisibility(RelativeLayout.INVISIBLE);
										grandMotherLayout.getLayoutParams().height=0;
										grandMotherLayout.getLayoutParams().width=0;

									}
								}

							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(getApplicationContext(), "Could not load details", Toast.LENGTH_SHORT).show();
							}
						}
					});

					return null;
				}

				/**
				 * After completing background task Dismiss the progress dialog
				 * **/
				@Override
				protected void onPostExecute(String file_url) {
					// dismiss the dialog once got all details
					pDialog.dismiss();
				}

			}


	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed before the superclass call.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
	}
