/*
 * Shows a cursor-backed list built by queryPhrases, with the translation column taken from the
 * language setting. Each reload broadcast swaps in a new cursor from the same query. The receiver
 * is registered with the application's local broadcast manager in onCreate and removed in
 * onDestroy, where the adapter also lets go of its cursor.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.bratedex.app.germanyphrases.R;

import app.ads.BaseActivity;
import app.util.PhraseDatabase;
import phrase.adapters.PhraseCursorAdapter;

/**
 * The phrases of one topic (extra "group"; 0 is the flagged phrases), the same rows that the
 * flash cards show for that topic. The list is queried again on "RELOAD_LIST_GROUP".
 */
public class StudyPhraseActivity extends BaseActivity {

    int group;
    String language;
    PhraseCursorAdapter adapter;

    BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.changeCursor(queryPhrases());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_phrase);
        group = getIntent().getIntExtra("group", 0);
        language = PreferenceManager.getDefaultSharedPreferences(this).getString("language_preference", "en");
        // German is already the first column, so a "de" setting falls back to English for the
        // translation column.
        if (language.equals("de"))
            language = "en";

        TextView title = findViewById(R.id.title_text);
        title.setText(group > 0 ? getResources().getStringArray(R.array.array_of_group_topic0)[group]
                : getString(R.string.color_group_practise));
        adapter = new PhraseCursorAdapter(queryPhrases(), this, language, group);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(reloadReceiver, new IntentFilter("RELOAD_LIST_GROUP"));
        setupAdContainer();
    }

    private Cursor queryPhrases() {
        String columns = "SELECT _id, de, " + language + ", flag, isremember, data FROM GEphrases ";
        // A group above 0 filters on group_cataloge; otherwise only rows with flag = 1 are
        // returned, and both are ordered by _id. Example: group 3 binds "3" to group_cataloge,
        // while group 0 binds "1" to flag.
        return PhraseDatabase.getInstance().getDatabase(this).rawQuery(group > 0
                ? columns + "where group_cataloge = ? ORDER by _id ASC"
                : columns + "where flag = ? ORDER by _id ASC", new String[]{group > 0 ? String.valueOf(group) : "1"});
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(reloadReceiver);
        // changeCursor(null) closes the current cursor, so the last query is released together
        // with the screen.
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
