/*
 * Schedules, replaces or cancels one alarm per notification id, and each alarm fires
 * LocalNotificationsReceiver. setResources must run before notificationSetup, because the title is
 * looked up from the stored app-name resource id.
 */
package com.js.helpers.notifications;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationsHelper 
{
	private static int rAppName = 0;
	
	public static void setResources(int app_name, int notification_icon) {
		rAppName = app_name;
		// The icon goes to the receiver, because that is where the notification is built.
		LocalNotificationsReceiver.setLocalNotificationIcon(notification_icon);
	}
		
	public static void notificationSetup(Context context, String id, String desc, int sec_since_now, int repeat_seconds) 
    {
        Intent intent = new Intent(context, LocalNotificationsReceiver.class);
        intent.putExtra("title", context.getResources().getString(rAppName));
        intent.putExtra("description", desc);
        // The action makes intents with different ids count as different PendingIntents even
        // though all of them use request code 0, so each id keeps its own alarm.
        // FLAG_UPDATE_CURRENT swaps in new extras when the same id is set up again.
        intent.setAction(id);
        
        PendingIntent pendingItent = PendingIntent.getBroadcast(
        		context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);	
        
        AlarmManager alarmMgr = (AlarmManager) (context.getSystemService(Context.ALARM_SERVICE));
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        // The cast stops int overflow: without it, anything over about 2,147,483 seconds would
        // wrap. For example, 60 gives a start of now plus 60,000 ms.
        long timeToStart = System.currentTimeMillis() + ((long)sec_since_now * 1000);
        long repeatInterval = 1000L * repeat_seconds;
        
        // Removes any notification already shown for this id before the new schedule, using the
        // tag and id 0 that the receiver posts with.
        mNotifyMgr.cancel(id, 0);
        // sec_since_now of 0 means cancel. Otherwise a repeat of 3600 fires at the start time and
        // then every 3,600,000 ms. RTC alarms do not wake the device.
        if (sec_since_now != 0) {
        	if (repeatInterval != 0) {
        		alarmMgr.setRepeating(AlarmManager.RTC, timeToStart, repeatInterval, pendingItent);
        	}
        	else {
        		// One Time
        		alarmMgr.set(AlarmManager.RTC, timeToStart, pendingItent);        		
        	}
        }
        else
        {
    		alarmMgr.cancel(pendingItent);   
        }
	}
	
	/**
	 * Clears only the notifications that are shown; alarms that are scheduled still fire later.
	 */
	public static void notificationsHideAll(Context context) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
	}
}
