/*
 * Main screen. On create it first builds the phrase database from the bundled SQL script when that
 * has not been done yet. It then sets up the toolbar menu, a three-tab pager, an autocomplete
 * search over German phrases, and ads. When the daily notification setting is on, it asks for
 * notification permission on API 33 and later and schedules the repeating alarm that drives
 * AlarmReceiver. scheduleAlarm and cancelAlarm share two static fields, so the alarm set last can
 * still be cancelled by a later call.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.bratedex.app.germanyphrases.R;
import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

import app.ads.BaseActivity;
import app.util.AppUtils;
import app.util.PrefStore;
import phrase.adapters.PhraseSearchAdapter;
import phrase.adapters.TabPagerAdapter;

/**
 * The launcher: installs the phrase database on first start, shows the three tabs and the search
 * box, and opens bookmarks, recordings, settings and info from its toolbar menu.
 */
public class MainActivity extends BaseActivity {

    /**
     * The alarm that scheduleAlarm set last, so that cancelAlarm can cancel it.
     */
    private static AlarmManager alarmManager;
    /**
     * This field is null after cancelAlarm; scheduleAlarm replaces it with a fresh broadcast
     * intent on every call.
     */
    private static PendingIntent alarmIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view or adapter is created, so everything built below finds the database
        // file in place.
        installDatabase();
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.tab_grammar));
        titles.add(getString(R.string.tab_review));
        titles.add(getString(R.string.tab_practice));
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, new ArrayList()));
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        final AutoCompleteTextView searchBox = findViewById(R.id.search_box);
        searchBox.setThreshold(1);
        searchBox.setAdapter(new PhraseSearchAdapter(this, null, "de"));
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ShowPhraseActivityViewpager.class);
                // The phrase screen receives the typed text and the tapped suggestion's position,
                // with 2 marking a search launch.
                intent.putExtra("REQUEST_FROM", 2);
                intent.putExtra("GROUP_LETTER", searchBox.getText().toString());
                intent.putExtra("LISTPOSITION", position);
                startActivity(intent);
            }
        });

        registerKeyboardListener();
        setupAdContainer();
        loadInterstitialAd(this);

        // A missing value counts as enabled, so a fresh install schedules the alarm. The
        // permission request does not wait for the user's answer; the alarm is scheduled either
        // way.
        if (PrefStore.getBoolean(this, "pref_enable_alrarmDE", true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
            scheduleAlarm(this);
        }
    }

    /**
     * Maps each toolbar item to the screen it opens; an unknown id returns false so the click
     * stays unhandled.
     */
    private boolean onMenuItemClick(MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.action_bookmark:
                screen = YourBookmarkActivity.class;
                break;
            case R.id.action_record:
                screen = YourRecordFilesActivity.class;
                break;
            case R.id.action_setting:
                screen = SettingActivity.class;
                break;
            case R.id.action_info:
                screen = InfoActivity.class;
                break;
            default:
                return false;
        }
        startActivity(new Intent(this, screen));
        return true;
    }

    /**
     * Creates the database from the shipped SQL on first start. A later start finds the
     * preference set and the file in place, and keeps the user's flags and remembered marks.
     */
    private void installDatabase() {
        File dir = AppUtils.getDbDir(this);
        File dbFile = new File(dir, "germanyphrases_v1");
        // The flag and the file are both required. If the file is gone, the flag alone does not
        // skip, and the database is rebuilt from scratch.
        if (PrefStore.getBoolean(this, "pref_finish_copy_db_new_android_8DE", false) && dbFile.exists())
            return;
        dir.mkdirs();
        // Any existing file is removed so that the script runs against an empty database instead
        // of on top of old tables.
        dbFile.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getAssets().open("germanyphrases_v1.sql"), StandardCharsets.UTF_8))) {
            db.beginTransaction();
            // The script is executed one line at a time, so each SQL statement must fit on a
            // single line. Blank lines and lines starting with "--" are skipped.
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty() && !line.startsWith("--"))
                    db.execSQL(line);
            }
            // All statements share one transaction. A read error before this point leaves it
            // unmarked, so endTransaction rolls everything back. The early return then keeps the
            // done flag unset, and the next start tries again.
            db.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (db.inTransaction())
                db.endTransaction();
            db.close();
        }
        PrefStore.putBoolean(this, "pref_finish_copy_db_new_android_8DE", true);
    }

    /**
     * Sets the repeating phrase notification from the saved time ("H:M") and the frequency
     * setting, which counts the days between two notifications.
     */
    public static void scheduleAlarm(Context context) {
        cancelAlarm();
        String[] time = PrefStore.getString(context, "pref_alarm_timeDE", "08:00").split(":");
        String frequency = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("notification_preference_updated_frequency", "1");

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        calendar.set(Calendar.SECOND, 0);
        // Example: at 09:30 with a saved time of 08:00, today's 08:00 has passed, so the first
        // alarm is tomorrow at 08:00. A time exactly equal to now is also moved a day ahead.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The interval is INTERVAL_DAY times the frequency setting; for example, "3" repeats every
        // three days. On newer platforms setRepeating delivers inexactly.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * Integer.parseInt(frequency), alarmIntent);
    }

    public static void cancelAlarm() {
        if (alarmManager != null && alarmIntent != null)
            alarmManager.cancel(alarmIntent);
        // alarmManager is left set; clearing only the intent is enough to make a second call do
        // nothing.
        alarmIntent = null;
    }
}
