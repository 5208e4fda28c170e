/*
 * Builds and posts a local notification whenever an alarm broadcast arrives. The title and text
 * come from the intent extras, and the intent action is used as the notification tag. The id is
 * always 0, so a new broadcast with the same action replaces the notification already shown for
 * it.
 */
package com.js.helpers.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class LocalNotificationsReceiver extends BroadcastReceiver 
{
	/**
	 * Stays 0 until NotificationsHelper.setResources passes in a real drawable id.
	 */
	private static int mLocalNotificationIcon = 0;
	
	public static void setLocalNotificationIcon(int icon) {
		mLocalNotificationIcon = icon;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) 
    {
    	String title = intent.getStringExtra("title");
    	String desc = intent.getStringExtra("description");
        // The action is the id given to NotificationsHelper.notificationSetup, which also cancels
        // by this tag and id 0.
        String id = intent.getAction();
    	
         int mId = 0;
 		 
 		 NotificationCompat.Builder mBuilder =
 		        new NotificationCompat.Builder(context)
 		        .setSmallIcon(mLocalNotificationIcon)
 		        .setContentTitle(title)
 		        .setContentText(desc);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(id, mId, mBuilder.build());
    }
}
