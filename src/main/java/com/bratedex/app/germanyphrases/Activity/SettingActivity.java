/*
 * Builds the settings screen: a fragment loads the preference tree, sets each entry's summary from
 * the stored value and handles clicks and later changes. Language, theme, notification and
 * frequency summaries come from parallel value/summary string arrays, with the stored value
 * matched to an index. Record time, alarm time and ad consent are edited in custom dialogs or a
 * time picker. A change listener registered in the fragment's onCreate restarts the app on
 * language or theme change and schedules or cancels the alarm through MainActivity. The activity
 * and fragment share two static fields: the activity context and whether the alarm is on.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.ads.consent.ConsentInformation;
import com.bratedex.app.germanyphrases.R;

import app.util.LocaleHelper;
import app.util.PrefStore;

/**
 * Hosts one SettingsFragment and also answers nested preference screens by pushing another
 * fragment.
 */
public class SettingActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback {
    /**
     * Set in the activity's onCreate and read by the fragment for string lookups and alarm
     * scheduling.
     */
    static Context appContext;

    ImageButton backButton;

    /**
     * Shared across fragment instances: onCreate loads it from PrefStore, the switch listener
     * updates it, and the time and frequency handlers reschedule only while it is true.
     */
    static boolean alarmEnabled;

    /**
     * Opens a fresh SettingsFragment for any nested screen, whichever one was tapped. Adding to
     * the back stack makes Back return to the previous screen. Returning true tells the preference
     * library the navigation was handled.
     */
    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
        SettingsFragment settingsFragment = new SettingsFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, settingsFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        return true;
    }

    /**
     * Static so the fragment manager can recreate it without an outer instance; outer state goes
     * through the static fields.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        /**
         * Shared by the consent and record-time dialogs; whichever dialog opened last owns them.
         */
        private Button confirmButton,cancelButton;
        private SwitchPreference alarmSwitch;
        private AlertDialog dialog;
        private TextView recordTimeText;
        private SeekBar recordSeekBar;
        private Preference recordTimePref,consentPref;
        private Preference alarmTimePref;
        private Activity activity;

        ListPreference themePreference;
        ListPreference notificationPreference;
        ListPreference frequencyPreference;

        String[] notificationSummaries;
        String[] notificationValues;

        String[] languageValues;
        String[] frequencyValues;
        String[] frequencySummaries;

        /**
         * Overwritten in onCreate and whenever the frequency list changes.
         */
        String frequencyValue = "1";

        /**
         * Static, so the last fragment created decides which file it points to.
         */
        static SharedPreferences englishPrefs;
        SharedPreferences prefs;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Loads the preferences here, not in onCreatePreferences, which is left empty.
            addPreferencesFromResource(R.xml.preferences);
            // Each values array lines up index by index with its summaries array, so a value's
            // position picks its summary.
            frequencyValues = getResources().getStringArray(R.array.frequency_notification_values);
            frequencySummaries = getResources().getStringArray(R.array.frequency_notification_summaries);
            notificationValues = getResources().getStringArray(R.array.notification_values);
            notificationSummaries = getResources().getStringArray(R.array.notification_summaries);

            //En phrases Prefs
            activity = requireActivity();
            prefs = getPreferenceManager().getSharedPreferences();
            // Separate private file used by the record-time dialog, apart from the preference
            // manager's store in prefs.
            englishPrefs = activity.getSharedPreferences("pref_englishphraseDE", Context.MODE_PRIVATE);

            //Language
            ListPreference languagePreference = findPreference("language_preference");
            // A stored "de" is shown with the "en" entry's summary.
            String lng = prefs.getString("language_preference", "en");
            if (lng.toLowerCase().equals("de".toLowerCase())) {
                lng = "en";
            }
            languageValues = getResources().getStringArray(R.array.language_values);
            int itemLanguage = 0;
            // Linear search for the stored value. If nothing matches, the index equals the length
            // and is moved to the last entry. For example, values {"1","2","3"} with stored "9"
            // end at 3, then 2.
            while (itemLanguage < languageValues.length && !languageValues[itemLanguage].equals(lng)) {
                itemLanguage++;
            }
            if (itemLanguage == languageValues.length) itemLanguage = itemLanguage - 1;
            // On an empty array the index becomes -1. The lookup then throws, and the catch only
            // prints, leaving the summary unchanged.
            try {
                languagePreference.setSummary(getResources().getStringArray(R.array.language_summary)[itemLanguage]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Theme
            themePreference = findPreference("theme_preference_updated");
            // Same lookup as the language block, defaulting to "1" when nothing is stored.
            String themepref = prefs.getString("theme_preference_updated", "1");
            String[] themeValues = getResources().getStringArray(R.array.theme_values);
            int indexOfValueTheme = 0;
            while (indexOfValueTheme < themeValues.length && !themeValues[indexOfValueTheme].equals(themepref)) {
                indexOfValueTheme++;
            }
            if (indexOfValueTheme == themeValues.length) indexOfValueTheme = indexOfValueTheme - 1;
            try {
                themePreference.setSummary(getResources().getStringArray(R.array.theme_summary)[indexOfValueTheme]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Notification
            notificationPreference = findPreference("notification_preference_updated");
            // Uses the notification arrays loaded at the top of onCreate.
            String notifpref = prefs.getString("notification_preference_updated", "1");
            int indexOfValueNotifi = 0;
            while (indexOfValueNotifi < notificationValues.length &&
                    !notificationValues[indexOfValueNotifi].equals(notifpref)) {
                indexOfValueNotifi++;
            }
            if (indexOfValueNotifi == notificationValues.length)
                indexOfValueNotifi = indexOfValueNotifi - 1;
            try {
                notificationPreference.setSummary(notificationSummaries[indexOfValueNotifi]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Notification Frequency
            frequencyPreference = findPreference("notification_preference_updated_frequency");
            // Stored in the field as well, so the change listener and this start-up value stay in
            // one place.
            frequencyValue = prefs.getString("notification_preference_updated_frequency", "1");
            int i = 0;
            while (i < frequencyValues.length && !frequencyValues[i].equals(frequencyValue)) {
                i++;
            }
            if (i == frequencyValues.length)
                i = i - 1;
            try {
                frequencyPreference.setSummary(frequencySummaries[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Set preference UI
            recordTimePref = findPreference("record_time");
            alarmTimePref = findPreference("TimeAlarmSetting");
            alarmSwitch = findPreference("isEnableAlarm");
            alarmSwitch.isChecked();
            // Alarm defaults to on when the key has never been written.
            alarmEnabled = PrefStore.getBoolean(this.activity, "pref_enable_alrarmDE", true);
            alarmSwitch.setChecked(alarmEnabled);
            // Default record time is 7 seconds; the summary reads the number plus the localized
            // "seconds" word.
            setPreferenceSummary("record_time", PrefStore.getInt(activity,"pref_maxrecord_timeDE",7)+" "+appContext.getString(R.string.seconds));
            String valueTimeStr = PrefStore.getString(this.activity, "pref_alarm_timeDE", "08:00");
            // Expects "H:M" text. Values written by onTimeSet have no padding, such as "9:5", and
            // parseInt reads them back as 9 and 5.
            String[] timeParts = valueTimeStr.split(":");
            alarmHour = Integer.parseInt(timeParts[0]);
            alarmMinute = Integer.parseInt(timeParts[1]);
            // Hours 0 through 11 get "AM" and 12 through 23 get "PM". The hour is printed in
            // 12-hour form with two digits, for example 14:05 shows as "02:05 PM".
            if (alarmHour>=0 && alarmHour<12){
                setPreferenceSummary("TimeAlarmSetting",
                        String.format("%02d", (alarmHour + 11) % 12 + 1)+":"+String.format("%02d", alarmMinute)+" AM");
            }
            else{
                setPreferenceSummary("TimeAlarmSetting",
                        String.format("%02d", (alarmHour + 11) % 12 + 1)+":"+String.format("%02d", alarmMinute)+" PM");
            }
            // Returning false leaves the library's own click handling in place after the dialog
            // opens.
            recordTimePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showRecordTimeDialog();
                    return false;
                }
            });
            consentPref = findPreference("consent_setting");
            consentPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showConsentDialog();
                    return false;
                }
            });
            // Summary text depends only on the stored EU flag, not on what the consent dialog
            // does.
            setPreferenceSummary("consent_setting", PrefStore.getBoolean(activity,
                    "PREF_CONSENT_IS_EU",false)?"Non-Personalized Ads":"Personalized Ads");

            // The listener is a field initialized when the fragment is constructed, so it exists
            // before this line runs.
            alarmTimePref.setOnPreferenceClickListener(alarmTimeClickListener);

            //Registering Listener
            prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
        }

        /**
         * Builds a new dialog on each call from the consent layout, with confirm and cancel
         * buttons.
         */
        private void showConsentDialog(){
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.consent_layout, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setView(dialogView);
            alert.setCancelable(true);

            //init UI
            confirmButton = dialogView.findViewById(R.id.confirm_btn);
            cancelButton = dialogView.findViewById(R.id.cancel_btn);

            dialog = alert.create();

            // confirm button
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm resets the consent SDK's ConsentInformation for the application
                    // context, then closes the dialog.
                    ConsentInformation consentInformation =  ConsentInformation.getInstance(requireActivity().getApplicationContext());
                    consentInformation.reset();
                    try {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                    catch (Exception e){

                    }

                }
            });

            // cancel button
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The isShowing check and the empty catch keep a dismissed or detached
                        // dialog from throwing out of the click.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                    catch (Exception e){

                    }

                }
            });
            // A dialog is not shown on a finishing activity, which would have no window left to
            // attach it to.
            if(!activity.isFinishing())
                dialog.show();
        }

        /**
         * Applies the stored language through LocaleHelper, starts the launcher activity again and
         * ends the process. Any exception, including a null launch intent, is printed and the app
         * keeps running.
         */
        private void restartApp(){
            try{
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                String language = sharedPreferences.getString("language_preference", "en");
                LocaleHelper.updateResources(requireActivity(), language);

                //Restart App
                AlarmManager alarmManager = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);
                Intent restartIntent = requireActivity().getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(requireActivity().getBaseContext().getPackageName());
                // CLEAR_TOP removes activities above the launched one in the task.
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(restartIntent);
                // Ends the process right after startActivity, so the new launch starts in a fresh
                // process.
                System.exit(0);

            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Seek bar positions are zero-based while stored seconds start at 1. The dialog shows
         * position + 1 and saves position + 1. A stored 7 puts the bar at 6, and position 0 saves
         * 1 second.
         */
        private void showRecordTimeDialog(){
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.record_time_layout, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setView(dialogView);
            alert.setCancelable(true);

            //init UI
            recordTimeText = dialogView.findViewById(R.id.title);
            recordSeekBar = dialogView.findViewById(R.id.id_select);
            confirmButton = dialogView.findViewById(R.id.confirm_btn);
            cancelButton = dialogView.findViewById(R.id.cancel_btn);


            //Create Dialog
            if(!activity.isFinishing()) {
                dialog = alert.create();

                //Get progress value from prefs
                int recordProgress = englishPrefs.getInt("pref_maxrecord_timeDE", 7);
                // Reads the value straight from englishPrefs, the file the confirm button writes.
                recordTimeText.setText(recordProgress + " " + appContext.getString(R.string.seconds));
                //Update progress
                recordSeekBar.setProgress(recordProgress-1);
                recordSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Updates only the label while dragging; nothing is saved until confirm.
                        recordTimeText.setText((i + 1) + " " + appContext.getString(R.string.seconds));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // confirm button
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bar's current position is read at confirm time, so a cancelled drag
                        // never reaches storage.
                        int progress = recordSeekBar.getProgress();
                        SharedPreferences.Editor editor = englishPrefs.edit();
                        editor.putInt("pref_maxrecord_timeDE",progress+1);
                        editor.apply();
                        // alert dialog is closing
                        try {
                            dialog.dismiss();
                        }
                        catch (Exception e){

                        }
                        // The same localized word as the summary set when the screen opens.
                        setPreferenceSummary("record_time", (progress+1)+" "+appContext.getString(R.string.seconds));

                    }
                });

                // cancel button
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            dialog.dismiss();
                        }
                        catch (Exception e){

                        }

                    }
                });
                dialog.show();
            }
        }

        /**
         * Keys with no matching preference in this fragment are ignored.
         */
        private void setPreferenceSummary(String prefKey, String summary){
            Preference preference = findPreference(prefKey);
            if(preference!=null){
                preference.setSummary(summary);
            }
        }

        @Override
        public void onCreatePreferences(Bundle bundle, String rootKey) {

        }

        /**
         * Opens the time picker at the stored alarm time, or 08:00 if none is saved. The picker
         * uses 24-hour mode when the device setting does. A malformed stored string fails in split
         * or parseInt, and the catch prints it with no picker shown.
         */
        Preference.OnPreferenceClickListener alarmTimeClickListener = new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try{
                    String valueTimeStr = PrefStore.getString(activity, "pref_alarm_timeDE",
                            "08:00");
                    String[] timeParts = valueTimeStr.split(":");
                    int hours = Integer.parseInt(timeParts[0]);
                    int minutes = Integer.parseInt(timeParts[1]);
                    timePickerDialog = new TimePickerDialog(activity, timeSetListener, hours, minutes, DateFormat.is24HourFormat(activity));
                    if(timePickerDialog!= null && !activity.isFinishing())
                        timePickerDialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }
        };
        /**
         * Saves the picked time as "hour:minute" without padding and refreshes the summary in
         * 12-hour form. For example, 12:07 gives (12 + 11) % 12 + 1 = 12, so "12:07 PM". It
         * reschedules only while the alarm is enabled.
         */
        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener(){
            @Override
            public void onTimeSet(TimePicker timePicker, int alarmHour, int alarmMinute) {
                PrefStore.putString(activity, "pref_alarm_timeDE",
                                alarmHour+":"+alarmMinute);
                if(alarmHour>=0 && alarmHour<12){
                    setPreferenceSummary("TimeAlarmSetting",
                        String.format("%02d", (alarmHour + 11) % 12 + 1)+":"+String.format("%02d", alarmMinute)+" AM");
                }
                else{
                        setPreferenceSummary("TimeAlarmSetting",
                            String.format("%02d", (alarmHour + 11) % 12 + 1)+":"+String.format("%02d", alarmMinute)+" PM");
                }
                if(alarmEnabled)
                    MainActivity.scheduleAlarm(appContext);
            }
        };

        /**
         * Kept as a field so the picker outlives the click handler that built it.
         */
        TimePickerDialog timePickerDialog;
        /**
         * These start at 7:00 but onCreate overwrites them from the stored time before they are
         * shown.
         */
        int alarmHour = 7,alarmMinute = 0;
        /**
         * Registered on the preference manager's store. findPreference returns null for keys not
         * on this screen, and such keys fall through both branches and are ignored.
         */
        SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener =
                new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                Preference pref = findPreference(key);
                if (pref instanceof ListPreference) {
                    ListPreference listPreference = (ListPreference) pref;
                    int indexOfValueNotifi = 0;
                    switch (key) {
                        // Has no break, so a language change runs the theme case too: the summary
                        // is set and the app restarts.
                        case "language_preference": {

                        }
                        case "theme_preference_updated": {
                            listPreference = (ListPreference) pref;
                            prefs.edit().putString(key,key);
                            prefs.edit().commit();
                            // The summary shows the raw stored value, not the entry from the theme
                            // summary array used in onCreate.
                            pref.setSummary(listPreference.getValue());
                            restartApp();
                            return;
                        }
                        // Uses the same lookup with fallback to the last entry as onCreate. A new
                        // frequency only reaches the alarm when the alarm is enabled.
                        case "notification_preference_updated_frequency":
                            listPreference = (ListPreference) pref;
                            frequencyValue = listPreference.getValue();
                            int i = 0;
                            while (i < frequencyValues.length && !frequencyValues[i].equals(listPreference.getValue())) {
                                i++;
                            }
                            if (i == frequencyValues.length) i = i - 1;
                            try {
                                pref.setSummary(frequencySummaries[i]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(alarmEnabled)
                                MainActivity.scheduleAlarm(appContext);

                            return;
                        // Updates only the summary; the alarm is not rescheduled for this key.
                        case "notification_preference_updated":
                            listPreference = (ListPreference) pref;
                            while (indexOfValueNotifi < notificationValues.length &&
                                    !notificationValues[indexOfValueNotifi].equals(listPreference.getValue())) {
                                indexOfValueNotifi++;
                            }
                            if (indexOfValueNotifi == notificationValues.length)
                                indexOfValueNotifi = indexOfValueNotifi - 1;
                            try {
                                pref.setSummary(notificationSummaries[indexOfValueNotifi]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        // Other list keys change no summary.
                        default:
                            break;
                    }
                }
                else if(pref instanceof SwitchPreference){
                    // Applies to any SwitchPreference change on this screen. When on, it saves the
                    // flag and schedules the alarm. When off, it cancels first, then saves false.
                    boolean switchStatus = ((SwitchPreference)pref).isChecked();
                    if(switchStatus){
                        alarmEnabled = true;
                        PrefStore.putBoolean(appContext,"pref_enable_alrarmDE",alarmEnabled);
                        MainActivity.scheduleAlarm(appContext);
                    }
                    else{
                        MainActivity.cancelAlarm();
                        alarmEnabled = false;
                        PrefStore.putBoolean(appContext,"pref_enable_alrarmDE",alarmEnabled);
                    }
                    PrefStore.putBoolean(appContext,"pref_enable_alrarmDE",alarmEnabled);
                }
            }
        };

        @Override
        public void onDestroy() {
            // Pairs with the registration at the end of onCreate.
            prefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
            super.onDestroy();
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
        }

        @Override
        public void onActivityCreated(Bundle bundle) {
            super.onActivityCreated(bundle);
        }
    }

    /**
     * Every resource lookup in this activity goes through the context returned by
     * LocaleHelper.wrapContextDefault.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContextDefault(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_top_level_fragment);
        // Must be set before the fragment's onCreate reads it for the seconds string.
        appContext = this;

        TextView titleText = findViewById(R.id.titleText);
        titleText.setText(getString(R.string.settings));
        backButton = findViewById(R.id.backbtn);
        ImageButton button = findViewById(R.id.nextbtn);
        button.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("my_preference_fragment");
            if (fragment == null) {
                fragment = new SettingsFragment();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The tag lets the findFragmentByTag lookup above find this fragment again.
            transaction.replace(R.id.fragmentContainer, fragment, "my_preference_fragment");
            transaction.commit();
        }
    }
}
