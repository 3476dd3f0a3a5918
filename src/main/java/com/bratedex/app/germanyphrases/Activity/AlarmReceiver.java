/*
 * Runs when the repeating alarm fires. It reads the language setting, picks one random row from
 * GEphrases and posts a notification whose title is the German column and whose body is the
 * translation column. Tapping the notification starts the notification phrase screen with that
 * row's _id as "VERB_ID". From API 26 on, the channel is created on every receive. The
 * notification id is fixed at 1, so each new phrase replaces the one shown before.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.bratedex.app.germanyphrases.R;

import app.util.PhraseDatabase;

/**
 * Fired by the alarm that MainActivity.scheduleAlarm sets: posts a notification with a random
 * phrase, with or without its translation as the notification setting says, which opens that
 * phrase's card.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String language = prefs.getString("language_preference", "en");
        // German is already the title column, so a "de" setting would select the same column
        // twice; English is used as the translation instead.
        if (language.equals("de"))
            language = "en";
        Cursor cursor = PhraseDatabase.getInstance().getDatabase(context)
                .rawQuery("SELECT _id, de, " + language + " FROM GEphrases ORDER BY RANDOM() LIMIT 1", null);
        // An empty table yields no row, so the cursor is closed and nothing is posted.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        Intent open = new Intent(context, ShowPhraseActivityViewpagerFromNotification.class);
        open.putExtra("VERB_ID", cursor.getInt(0));
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The row id doubles as the request code, so each phrase gets its own PendingIntent
        // instead of rewriting the extras of one shared intent.
        PendingIntent content = PendingIntent.getActivity(context, cursor.getInt(0), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel("daily_phrase",
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(1, new NotificationCompat.Builder(context, "daily_phrase")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(cursor.getString(1))
                // Notification content "1" is German and translation, any other German only.
                .setContentText(prefs.getString("notification_preference_updated", "1").equals("1") ? cursor.getString(2) : null)
                .setContentIntent(content)
                .setAutoCancel(true)
                .build());
        cursor.close();
    }
}
