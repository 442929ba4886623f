/*
 * Turns an alarm broadcast into a notification for the agent calendar. onReceive reads the name,
 * date, time and id extras and plays the default notification sound. It posts a notification that
 * opens MyCalendarActivity_agent1, with Eventform_agent's parent chain as the back stack. The
 * parsed id is used as both the PendingIntent request code and the notification id, so
 * notifications with the same id replace each other.
 */
package info.dyna.studiomenu;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

public class AlarmReceiver4 extends WakefulBroadcastReceiver {
	 /**
	  * If the intent has no extras, these keep their earlier values, which are null on a fresh
	  * instance.
	  */
	 String eventName,  eventIdText;
	 String eventDate, eventTime;
	 int eventId;
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(intent.getExtras()!=null){
			eventName= intent.getStringExtra("name");
			
			eventDate = intent.getStringExtra("datt");
			
			eventTime = intent.getStringExtra("tim");
		
		
		
			eventIdText = intent.getStringExtra("id");
			
		}


		// The id must be a decimal integer string, for example "15" gives id 15. Other text makes
		// Integer.parseInt throw NumberFormatException.
		if(eventIdText!=null && !(eventIdText.equals(""))) {
			 eventId = Integer.parseInt(eventIdText);
		
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(context)
		        .setSmallIcon(R.drawable.all)
		        .setContentTitle(eventName)
		        .setContentText("Event On:"+eventDate+ " " +eventTime);
		        
		        
		        
	Intent resultIntent = new Intent(context,MyCalendarActivity_agent1.class);
	
	TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
	stackBuilder.addParentStack(Eventform_agent.class);
	stackBuilder.addNextIntent(resultIntent);
	// FLAG_UPDATE_CURRENT reuses the pending intent for this request code and updates its extras.
	PendingIntent resultPendingIntent =
		        stackBuilder.getPendingIntent(
		            eventId,
		            PendingIntent.FLAG_UPDATE_CURRENT
		        );
		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager =
		    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The default notification sound plays directly through a Ringtone, apart from the
		// notification.
		Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	    Ringtone r = RingtoneManager.getRingtone(context,notification);
	    r.play();
		mBuilder.setAutoCancel(true);
		Notification eventNotification = mBuilder.build();
		eventNotification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
	    mNotificationManager.notify(eventId, eventNotification);
		}else{
			// A missing or empty id posts nothing, and the intent goes to completeWakefulIntent.
			if(eventIdText==null || (eventIdText.equals(""))){
				completeWakefulIntent(intent);
			}
		}
		
    
	  
	}

}
