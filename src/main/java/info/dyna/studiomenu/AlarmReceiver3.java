/*
 * Turns an alarm broadcast into a notification for the user calendar while WakeLocker is held.
 * onReceive reads the name, date, time and id extras and plays the default notification sound. It
 * posts a notification that opens MyCalendarActivity_user1, with Eventform_user's parent chain as
 * the back stack. The numeric id serves as both the PendingIntent request code and the
 * notification id, so a repeated id replaces the earlier notification.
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

public class AlarmReceiver3 extends WakefulBroadcastReceiver {
	
	 /**
	  * If the intent has no extras, these keep their earlier values, which are null on a fresh
	  * instance.
	  */
	 String eventName,  eventIdText;
	 String eventDate, eventTime;
	 int eventId;
	@Override
	public void onReceive(Context context, Intent intent) {

		// Paired with WakeLocker.release() at the end of onReceive, which both branches reach when
		// parsing succeeds.
		WakeLocker.acquire(context);
		
		if(intent.getExtras()!=null){
			eventName= intent.getStringExtra("name");
			
			eventDate = intent.getStringExtra("datt");
			
			eventTime = intent.getStringExtra("tim");
		
		
		
			eventIdText = intent.getStringExtra("id");
			
		}


		// The id must parse as a decimal integer, for example "7" gives id 7. Any other text makes
		// Integer.parseInt throw before the release line is reached.
		if(eventIdText!=null && !(eventIdText.equals(""))) {
			 eventId = Integer.parseInt(eventIdText);
		
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(context)
		        .setSmallIcon(R.drawable.all)
		        .setContentTitle(eventName)
		        .setContentText("Event On:"+eventDate+ " " +eventTime);
		        
		        
		        
	Intent resultIntent = new Intent(context,MyCalendarActivity_user1.class);
	TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
	stackBuilder.addParentStack(Eventform_user.class);
	stackBuilder.addNextIntent(resultIntent);
	// FLAG_UPDATE_CURRENT keeps one pending intent per request code and refreshes its extras.
	PendingIntent resultPendingIntent =
		        stackBuilder.getPendingIntent(
		            eventId,
		            PendingIntent.FLAG_UPDATE_CURRENT
		        );
		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager =
		    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The sound is played through a Ringtone directly, independent of the notification.
		Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	      Ringtone r = RingtoneManager.getRingtone(context,notification);
	      r.play();
		mBuilder.setAutoCancel(true);
		Notification eventNotification = mBuilder.build();
		eventNotification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;

		// mId allows you to update the notification later on.
	    mNotificationManager.notify(eventId, eventNotification);
		}else{
			if(eventIdText==null || (eventIdText.equals(""))){
				completeWakefulIntent(intent);
			}
		}
		
    

		// Runs after either branch, closing the WakeLocker.acquire at the start.
		WakeLocker.release();
	}

}
