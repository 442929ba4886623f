/*
 * Turns a broadcast carrying event extras into a status-bar notification with the default
 * notification sound. onReceive copies the "name", "datt", "tim" and "id" extras into instance
 * fields. Only when the id is non-empty does it parse it into the notification id, build a
 * notification whose tap opens the calendar screen on a back stack, play the ringtone and post the
 * notification. With no usable id it only calls completeWakefulIntent.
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

public class AlarmReceiver5 extends WakefulBroadcastReceiver {

	// notification id
	int notificationId;


	String eventName, eventDate, eventTime, eventId;

	@Override
	public void onReceive(Context context, Intent intent) {

		// fetch extra strings from the intent
		if(intent.getExtras()!=null){
			// The extras go into fields that are never reset, so a missing extra gives null, and a
			// call with no extras at all leaves the values stored by an earlier call.
			eventName = intent.getStringExtra("name");
			eventDate = intent.getStringExtra("datt");
			eventTime = intent.getStringExtra("tim");
			eventId = intent.getStringExtra("id");
			

		}
		if (eventId !=null && !eventId.equals("")) {

		// The id must be a decimal integer string: "12" becomes notification id 12, while "abc"
		// throws NumberFormatException. The same number is both the PendingIntent request code and
		// the notify id, so a second alarm with id 12 replaces the first notification and, through
		// FLAG_UPDATE_CURRENT, updates its intent.
		notificationId = Integer.parseInt(eventId);
		
		// build the notification
		// specify the context and starting activity
		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.all)
				.setContentTitle(eventName)
				.setContentText("Event On:"+eventDate+" "+eventTime);
		
		// when the user clicks on the notification
		// go to the MyCalendarActivity_emp1
		Intent resultIntent = new Intent(context, MyCalendarActivity_emp1.class);
		// addParentStack puts the parent activities declared for Eventform_emp below the result
		// intent, so Back from the opened screen walks that chain instead of leaving the app.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(Eventform_emp.class);
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId,PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// build the notification and issue it with notification manager.
		
		Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager.getRingtone(context, notification);
		// The sound starts immediately and does not depend on the notification being posted
		// afterwards.
		r.play();
		
		// Auto-cancel removes the notification once the user taps it.
		mBuilder.setAutoCancel(true);
		Notification notified  = mBuilder.build();
		
		int flag = Notification.FLAG_AUTO_CANCEL | 20; 
		notified.flags |= flag; 
		mNotificationManager.notify(notificationId, notified);
		
		}
		else {
			if (eventId ==null || eventId.equals("")  ) {
				// completeWakefulIntent is reached only on this branch. The notifying branch above
				// never calls it.
				completeWakefulIntent(intent);
			}

				
		}
		

	}
}
