/*
 * Robolectric tests that reach the settings screen the way a user does, through the main screen's
 * toolbar menu, and check what each preference change does. The tests cover a theme choice that is
 * stored and applied by the next main screen, an alarm switch that cancels and reschedules the
 * alarm, a record-time choice that limits AudioRecorder, and summaries for stored values that
 * match no entry. openSettings keeps the started MainActivity in the field main, so the alarm test
 * can look at the alarm scheduled at start through that activity's AlarmManager.
 */
package com.bratedex.app.germanyphrases.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.bratedex.app.germanyphrases.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.AudioRecorder;
import app.util.PhraseDatabase;
import callback.RecordCallback;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Runs after every test and closes the database that was opened through the shared
     * PhraseDatabase instance, so no test inherits an open handle from the one before it.
     */
    @After
    public void closeDatabase() {
        PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication()).close();
    }

    /**
     * Set by openSettings; only the alarm test reads it, to reach the AlarmManager the app
     * scheduled through when it started.
     */
    private MainActivity main;

    /** Starts the app and opens Settings from the main screen's toolbar menu, as the user does. */
    private SettingActivity.SettingsFragment openSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
        Intent intent;
        // The shadow returns started intents in order; intents with no component are skipped until
        // one naming a class appears, and that intent is used to start SettingActivity.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        // Building the settings screen from the captured intent gives it the same extras the main
        // screen sent.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // The preference fragment is looked up by the tag "my_preference_fragment" and cast, so
        // its preferences can be found by key.
        return (SettingActivity.SettingsFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("my_preference_fragment");
    }

    @Test
    public void darkThemeChoiceOpensTheDarkLayouts() {
        SettingActivity.SettingsFragment fragment = openSettings();
        // restartApp() ends with System.exit(0), which would end the test JVM: with no launcher
        // found, its launch intent is null and it stops there (caught) before the exit.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(new ComponentName(app, MainActivity.class));

        ListPreference theme = fragment.findPreference("theme_preference_updated");
        // The user opens the theme list and picks its second entry, "Dark".
        theme.performClick();
        // Idling lets the dialog fragment that the click shows be committed before the test looks
        // it up by the androidx preference dialog tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) fragment.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ListView choices = ((AlertDialog) chooser.getDialog()).getListView();
        // Position 1 is the second entry of the list.
        choices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The second entry stores "2"; the default "1" differs from it, so a missing key would
        // also fail the check.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("theme_preference_updated", "1"));
        // The restart opens the launcher, whose topic list picks the dark layouts.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView topics = next.findViewById(R.id.grammar_list);
        // Checks the topic list's background colour and the first row's text colour as opaque ARGB
        // values, which is how the dark layouts are told apart.
        assertEquals(0xFF212121, ((ColorDrawable) topics.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((TextView) topics.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void alarmSwitchCancelsAndSchedulesTheAlarm() {
        SettingActivity.SettingsFragment fragment = openSettings();
        // Each context holds its own AlarmManager on the host: the start scheduled through the
        // main screen's, the switch schedules through the settings screen's.
        ShadowAlarmManager startAlarms = shadowOf(main.getSystemService(AlarmManager.class));
        ShadowAlarmManager settingAlarms = shadowOf(fragment.requireActivity().getSystemService(AlarmManager.class));
        // Starting the app has already scheduled an alarm before any switch is touched.
        assertNotNull(startAlarms.peekNextScheduledAlarm());
        SwitchPreference alarmSwitch = fragment.findPreference("isEnableAlarm");

        // The first click turns the switch off, and the alarm that was scheduled at start
        // disappears from the main screen's AlarmManager.
        alarmSwitch.performClick();
        assertNull(startAlarms.peekNextScheduledAlarm());

        // The second click turns the switch back on; the new alarm repeats every
        // AlarmManager.INTERVAL_DAY, and its PendingIntent targets AlarmReceiver.
        alarmSwitch.performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = settingAlarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void recordTimeChoiceLimitsTheRecorder() throws Exception {
        SettingActivity.SettingsFragment fragment = openSettings();
        fragment.findPreference("record_time").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.id_select)).setProgress(2);
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals("3 seconds", fragment.findPreference("record_time").getSummary());

        final List<String> ticks = new ArrayList<>();
        File file = File.createTempFile("rec", ".mp4");
        AudioRecorder.getInstance().startRecording(fragment.requireActivity(), file, new RecordCallback() {
            @Override
            public void onTick(String status) {
                ticks.add(status);
            }

            @Override
            public void onStop() {
                ticks.add("stop");
            }
        });
        // At 2.5 s the recorder has not stopped, and after one more second (3.5 s in all) it has,
        // which places the cut-off at the chosen 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(ticks.contains("stop"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ticks.contains("stop"));
    }

    @Test
    public void unknownValuesShowTheLastSummary() {
        // The main screen is started first and then used as the context for writing the
        // preferences; commit() writes synchronously, so the values are stored before
        // SettingActivity reads them.
        Context app = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("language_preference", "xx").putString("theme_preference_updated", "0")
                .putString("notification_preference_updated", "0").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingActivity.SettingsFragment fragment = (SettingActivity.SettingsFragment) settings
                .getSupportFragmentManager().findFragmentByTag("my_preference_fragment");
        // "xx" and "0" match no entry, and each summary shows the last entry of its list instead.
        assertEquals("Vietnamese", fragment.findPreference("language_preference").getSummary());
        assertEquals("Dark", fragment.findPreference("theme_preference_updated").getSummary());
        assertEquals("German only", fragment.findPreference("notification_preference_updated").getSummary());

        // A changed frequency takes the same lookup, and reschedules the alarm that is on.
        ListPreference frequency = fragment.findPreference("notification_preference_updated_frequency");
        // The value 30 also matches no entry, so the summary falls back to the last one, while the
        // rescheduled alarm takes its interval of 30 days from the raw value.
        frequency.setValue("30");
        assertEquals("Every week", frequency.getSummary());
        assertEquals(30 * AlarmManager.INTERVAL_DAY, shadowOf(settings.getSystemService(AlarmManager.class))
                .peekNextScheduledAlarm().getIntervalMs());
    }
}
