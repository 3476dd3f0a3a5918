/*
 * Shows one phrase row, chosen by the VERB_ID extra, as a page in a ViewPager built from a
 * database cursor, with buttons to play, record and replay its audio. onCreate picks theme and
 * layout from preferences, chooses the translation column from the language preference, installs a
 * CursorPagerAdapter with no cursor, registers a local receiver for RELOAD_FLASH_CARD, and then
 * calls reloadCursor to query the row and hand it to the adapter. The popup menu writes
 * pref_display_lang and broadcasts RELOAD_FLASH_CARD, which reaches the same receiver, so every
 * page is rebuilt and re-reads the display mode. Each page also flips the row's flag and
 * remembered state in the database.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bratedex.app.germanyphrases.R;
import com.bratedex.app.germanyphrases.Utils.MyJNIService;

import java.io.File;

import app.ads.BaseActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.AppUtils;
import app.util.AudioPermission;
import app.util.AudioPlayer;
import app.util.AudioRecorder;
import app.util.PhraseDatabase;
import app.util.PrefStore;

import callback.PlaybackCallback;
import callback.RecordCallback;

public class ShowPhraseActivityViewpagerFromNotification extends BaseActivity implements View.OnClickListener
{

    Context context;
    Cursor cursor;
    CursorPagerAdapter cursorAdapter;
    ViewPager viewPager;
    /**
     * Pager position that reloadCursor saves before swapping in a new cursor; it is put back only
     * for some restoreMode values.
     */
    int currentPage = 0;
    /**
     * _id of the row shown; it stays 0 when the launching intent has no extras.
     */
    int verbId;
    /**
     * Column name of the translation text, concatenated into the SQL of reloadCursor and used as a
     * column lookup in instantiateItem.
     */
    String language;
    ImageButton closeButton, menuButton;

    /**
     * reloadCursor moves the pager back to currentPage only when this is 1, 3 or 4.
     */
    int restoreMode = 0;
    int lastMode = 0;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(this);
        // A value of "2" selects the dark theme and dark pager layout; any other value, including
        // the default "1", selects the light ones.
        String theme = sharedPreferences.getString("theme_preference_updated", "1");
        int layout;

        if (theme.equals("2"))
        {
            // setTheme runs before setContentView so the inflated layout picks up the chosen
            // theme's attributes.
            setTheme(R.style.AppThemeDark);
            layout = R.layout.activity_show_phrase_pager_dark;
        } else {
            setTheme(R.style.AppThemeLight);
            layout = R.layout.activity_show_phrase;
        }
        setContentView(layout);

        // Both layouts need views with these ids, or findViewById returns null and the
        // setVisibility calls below throw.
        ImageView logoLightIcon = findViewById(R.id.logo_image_light);
        ImageView logoDarkIcon = findViewById(R.id.logo_image_dark);
        logoLightIcon.setVisibility(View.GONE);
        logoDarkIcon.setVisibility(View.GONE);

        // Kept as a field because the adapter and its click listeners use it as their Context and
        // cast it to Activity for audio playback.
        context = this;

        closeButton = findViewById(R.id.buttonClose);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        menuButton = findViewById(R.id.buttonMenu);
        menuButton.setOnClickListener(this);
        menuButton.setVisibility(View.VISIBLE);

        // Any exception in the setup below is printed and swallowed, so the activity stays open
        // with whatever was set up before the failure.
        try
        {
            // Runs the native routines over a fixed test buffer; the results are not used
            byte msg[] = new byte[30];
            for(int i=0;i<msg.length;i++)
                msg[i] = (byte)(i<<i);

            byte cipher[] = MyJNIService.getInstance().run2(msg);
            String cipherStr = new String(cipher);

            cipher = MyJNIService.getInstance().run1(msg);
            cipherStr = new String(cipher);

            // German is always shown from the de column, so a de setting falls back to the en
            // column for the second text; the comparison lowercases both sides, so "DE" matches
            // too.
            language = sharedPreferences.getString("language_preference", "en");
            if(language.toLowerCase().equals("de".toLowerCase()))
                language = "en";

            PhraseDatabase db = PhraseDatabase.getInstance();
            db.getDatabase(context);

            Bundle extras = getIntent().getExtras();
            // Without extras verbId keeps its default 0, and the query then asks for _id = 0.
            if(extras != null)
                verbId = extras.getInt("VERB_ID");

            TextView tvName = findViewById(R.id.textview);
            tvName.setText(getString(R.string.show_phrase_word));


            // The adapter starts with a null cursor, so getCount returns 0 until reloadCursor
            // swaps in the query result.
            cursorAdapter = new CursorPagerAdapter(this, null);

            viewPager = findViewById(R.id.pager);
            viewPager.setAdapter(cursorAdapter);


            // The receiver is registered before the first reloadCursor and removed in onDestroy
            // through the same application-context LocalBroadcastManager.
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                    reloadReceiver, new IntentFilter("RELOAD_FLASH_CARD"));

            reloadCursor();

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the reload receiver and closes the current cursor, which is also the adapter's
     * cursor after a swap.
     */
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(reloadReceiver);
        if (cursor != null) cursor.close();
    }

    /**
     * Every RELOAD_FLASH_CARD broadcast, including those sent by this activity's own popup menu,
     * rebuilds the pages through reloadCursor.
     */
    private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String groupTitle = intent.getStringExtra("RELOAD_LIST_GROUP");

            reloadCursor();
        }
    };

    /**
     * Queries the single row for verbId and hands it to the adapter. For example, with language
     * "fr" and verbId 12 the query is "SELECT _id, de, fr, flag, isremember,data FROM GEphrases
     * where _id = 12". Synchronized so two reloads on this instance cannot interleave the cursor
     * swap.
     */
    private synchronized void reloadCursor()
    {
        try {
            PhraseDatabase db = PhraseDatabase.getInstance();

            SQLiteDatabase database = db.getDatabase(context);

            String selectQuery = "SELECT _id, de, " + language + ", flag, isremember,data FROM GEphrases where _id = "+verbId;

            // On the first call the field is still null, so the page is saved only on later
            // reloads.
            if(cursor != null)
                currentPage = viewPager.getCurrentItem();

            // The field is overwritten while the adapter still holds the old cursor; swapCursor
            // closes that old one.
            cursor = database.rawQuery(selectQuery, null);

            cursor.moveToFirst();

            int count = cursor.getCount();

            if (cursor != null && cursorAdapter != null)
            {
                // swapCursor closes the previous cursor and notifies, and the notify after it
                // triggers one more full rebuild.
                cursorAdapter.swapCursor(cursor);
                cursorAdapter.notifyDataSetChanged();
            }

            // Runs after the swap, since setting the item before the adapter has the new data
            // would target the old page set.
            if(restoreMode == 1 || restoreMode == 3 || restoreMode == 4)  {
                viewPager.setCurrentItem(currentPage);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Builds the display-mode popup each time the menu button is tapped; the checked state comes
     * from pref_display_lang, not from a previous popup.
     */
    public void onClick(View v)
    {
        if(v.getId() == R.id.buttonMenu) {
            PopupMenu popup = new PopupMenu(context, v);

            popup.inflate(R.menu.menu_action);

            int display_lang_mode = PrefStore.getInt(context, "pref_display_lang", 2);
            // Mode maps to menu item mode + 1: mode 0 checks item 1, mode 1 checks item 2, and the
            // default mode 2 checks item 3.
            popup.getMenu().getItem((display_lang_mode + 1)).setChecked(true);

            popup.getMenu().getItem(1).setTitle(getString(R.string.menu_english_german));
            int j=0;
            String []languages = getResources().getStringArray(R.array.phrase_language);
            // Finds the index of the current language in phrase_language; if it is not found, j
            // ends at the array length and is pulled back to the last index, e.g. 3 entries with
            // no match gives j = 3, then 2.
            for( j=0; j<languages.length; j++)
                if(languages[j].equals(language))
                    break;

            if(j == languages.length)
                j = j-1;

            String []translateArr = getResources().getStringArray(R.array.pref_language_entries);

            // pref_language_entries is read at the same index as phrase_language, so the two
            // arrays must be in the same order and pref_language_entries at least as long.
            popup.getMenu().getItem(2).setTitle(translateArr[j]);

            popup.getMenu().getItem(3).setTitle(getString(R.string.menu_english_only));

            popup.show();

            // The listener is attached after show(), which is still before any item can be tapped.
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    // Each action writes a mode to pref_display_lang and broadcasts
                    // RELOAD_FLASH_CARD; the checked toggle only changes this popup, while the
                    // next popup reads the saved mode.
                    switch (item.getItemId()) {
                        // Mode 2: both texts shown and no toggles.
                        case R.id.action_eng_de: {
                            if (item.isChecked())
                                item.setChecked(false);
                            else
                                item.setChecked(true);

                            PrefStore.putInt(context, "pref_display_lang", 2);
                            Toast.makeText(context, getString(R.string.menu_english_only), Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent("RELOAD_FLASH_CARD");
                            // The receiver reads only RELOAD_LIST_GROUP, so this extra does not
                            // change what it does.
                            intent.putExtra("xxx", "XXX");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        }
                        return true;
                        // Mode 0: German text shown, translation behind the translate toggle.
                        case R.id.action_eng_them: {
                            if (item.isChecked())
                                item.setChecked(false);
                            else
                                item.setChecked(true);

                            PrefStore.putInt(context, "pref_display_lang", 0);
                            Toast.makeText(context, getString(R.string.menu_english_german), Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent("RELOAD_FLASH_CARD");
                            intent.putExtra("xxx", "XXX");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                        return true;
                        // Mode 1: translation shown, German text behind the German toggle.
                        case R.id.action_language: {
                            if (item.isChecked())
                                item.setChecked(false);
                            else
                                item.setChecked(true);

                            PrefStore.putInt(context, "pref_display_lang", 1);
                            Toast.makeText(context, getString(R.string.action_settings), Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent("RELOAD_FLASH_CARD");
                            intent.putExtra("xxx", "XXX");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                        return true;
                        default:
                            return false;
                    }
                }
            });
        }
    }

    /**
     * Builds one page view per cursor row. playing, playingId and expandedPosition are adapter
     * fields, so all pages share them.
     */
    private class CursorPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private Cursor cursor;
        /**
         * _id of the phrase whose recording was last started, used to tell a stop-only tap from a
         * switch to another phrase.
         */
        int playingId = 0;
        /**
         * True from a recording start until it is stopped by a tap or by the recorder's onStop
         * callback.
         */
        boolean playing = false;
        /**
         * Index of the page whose hidden text is revealed; -1 at start and -2 after a collapse or
         * in mode 2, neither of which matches any page index.
         */
        int expandedPosition = -1;

        public CursorPagerAdapter(Context ctx,
                                  Cursor cursor) {
            this.cursor = cursor;
            this.inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public int getCount() {
            if (cursor == null) {
                return 0;
            }
            return cursor.getCount();
        }

        @Override
        public int getItemPosition(Object obj) {
            // Returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all
            // pages, which is how a new display mode or cursor takes effect.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions run from 0 to getCount() - 1, so index equals position; with one row,
            // position 0 gives index 0.
            final int index = position % cursor.getCount();
            cursor.moveToPosition(position);
            int layout;

            // The theme is read again for each page, so pages rebuilt after a theme change use the
            // matching item layout.
            SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context);
            String theme = sharedPreferences.getString("theme_preference_updated", "1");
            if (theme.equals("2"))
                layout = R.layout.list_phrase_item_dark;
            else
                layout = R.layout.list_phrase_item;

            ViewGroup itemView = (ViewGroup) LayoutInflater.from(ShowPhraseActivityViewpagerFromNotification.this.context).inflate(layout, container, false);

            final TextView contentTextView = itemView.findViewById(R.id.english);
            final TextView translateTextView = itemView.findViewById(R.id.translate);
            final ImageView playImage = itemView.findViewById(R.id.play_image);
            final ImageView recordImage = itemView.findViewById(R.id.record_image);
            final ImageView listenImage = itemView.findViewById(R.id.listen_image);
            final ImageView translateToggle = itemView.findViewById(R.id.translate_toggle);
            final ImageView germanToggle = itemView.findViewById(R.id.german_toggle);
            final View playButton = itemView.findViewById(R.id.buttonPlay);
            final View recordButton = itemView.findViewById(R.id.buttonRecord);
            final View listenButton = itemView.findViewById(R.id.buttonListen);
            final ImageView flagButton = itemView.findViewById(R.id.buttonFlag);
            final ImageView rememButton = itemView.findViewById(R.id.buttonRemember);
            final TextView myStatusText = itemView.findViewById(R.id.status_record);

            myStatusText.setText("");

            // Character 160 is the no-break space; it is turned into an ordinary space before
            // display.
            contentTextView.setText(cursor.getString(cursor.getColumnIndex("de")).replace((char)160,' '));
            translateTextView.setText(cursor.getString(cursor.getColumnIndex(language)).replace((char)160,' '));
            final int phraseId = cursor.getInt(cursor.getColumnIndex("_id"));
            // flag and isremember are stored as integers; only 1 counts as set.
            boolean isFlag = cursor.getInt(cursor.getColumnIndex("flag")) == 1;
            boolean isRemembered = cursor.getInt(cursor.getColumnIndex("isremember")) == 1;

            if (isFlag)
                flagButton.setImageResource(R.drawable.favorite1);
            else
                flagButton.setImageResource(R.drawable.favorite0);

            if (isRemembered)
                rememButton.setImageResource(R.drawable.remember1);
            else
                rememButton.setImageResource(R.drawable.remember0);


            // pref_display_lang picks which text is shown and which toggle is offered
            int displayMode = PrefStore.getInt(context, "pref_display_lang", 2);
            // Mode 0 hides the translation and offers the translate toggle.
            if(displayMode == 0) {
                germanToggle.setVisibility(View.GONE);
                translateTextView.setVisibility(View.GONE);
                contentTextView.setVisibility(View.VISIBLE);
                translateToggle.setVisibility(View.VISIBLE);

                // A rebuilt page that was expanded before keeps the string_desc4 toggle image and
                // its shown text, so the next tap collapses it.
                if (expandedPosition == index) {
                    translateToggle.setImageResource(R.drawable.string_desc4);
                    germanToggle.setVisibility(View.GONE);
                    translateTextView.setVisibility(View.VISIBLE);
                }
            }
            else if(displayMode == 1) {
                germanToggle.setVisibility(View.VISIBLE);
                translateToggle.setVisibility(View.GONE);
                contentTextView.setVisibility(View.GONE);
                if (expandedPosition == index) {
                    germanToggle.setImageResource(R.drawable.string_desc4);
                    translateTextView.setVisibility(View.VISIBLE);
                    contentTextView.setVisibility(View.VISIBLE);
                }
            }
            else if(displayMode == 2){
                translateToggle.setVisibility(View.GONE);
                germanToggle.setVisibility(View.GONE);
                translateTextView.setVisibility(View.VISIBLE);
                contentTextView.setVisibility(View.VISIBLE);
                expandedPosition = -2;
            }

            contentTextView.setText(cursor.getString(cursor.getColumnIndex("de")).replace((char)160,' '));
            translateTextView.setText(cursor.getString(cursor.getColumnIndex(language)).replace((char)160,' '));

            // Restores the play icon when playback of the stored audio finishes.
            final PlaybackCallback playbackCallback = new PlaybackCallback() {
                @Override
                public void onComplete() {
                    playImage.setImageResource(R.drawable.play);
                }
            };

            // Restores the listen icon when playback of the user's recording finishes.
            final PlaybackCallback listenCallback = new PlaybackCallback() {
                @Override
                public void onComplete() {
                    listenImage.setImageResource(R.drawable.audio);
                }
            };

            // Flips the page between collapsed and expanded. With index 0 and expandedPosition -1,
            // the first tap sets 0 and shows the translation, and a second tap sets -2 and hides
            // it. One field means at most one page is expanded at a time.
            translateToggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expandedPosition == index) {
                        translateToggle.setImageResource(R.drawable.string_desc6);
                        translateTextView.setVisibility(View.GONE);
                        expandedPosition = -2;
                    } else {
                        expandedPosition = index;
                        translateToggle.setImageResource(R.drawable.string_desc4);
                        translateTextView.setVisibility(View.VISIBLE);
                    }

                }
            });

            // Same flip as the translate toggle, but for the German text in mode 1.
            germanToggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expandedPosition == index) {
                        germanToggle.setImageResource(R.drawable.string_desc6);
                        contentTextView.setVisibility(View.GONE);
                        expandedPosition = -2;
                    } else {
                        expandedPosition = index;
                        germanToggle.setImageResource(R.drawable.string_desc4);
                        contentTextView.setVisibility(View.VISIBLE);
                    }

                }
            });

            // Reads the current isremember value from the database instead of the value captured
            // when the page was built, so repeated taps keep flipping correctly; the icon and the
            // stored value are then set to the opposite.
            rememButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectQuery = "SELECT isremember FROM GEphrases where _id = " + phraseId;

                    PhraseDatabase db = PhraseDatabase.getInstance();
                    int isRemember = 0;

                    SQLiteDatabase database = db.getDatabase(context);

                    Cursor cursor = database.rawQuery(selectQuery, null);

                    if (cursor != null) {
                        cursor.moveToFirst();
                        isRemember = cursor.getInt(cursor.getColumnIndex("isremember"));
                    }
                    cursor.close();

                    if (isRemember == 1) {
                        rememButton.setImageResource(R.drawable.remember0);
                        PhraseDatabase.getInstance().setRemembered(phraseId, false);
                    } else {
                        rememButton.setImageResource(R.drawable.remember1);
                        PhraseDatabase.getInstance().setRemembered(phraseId, true);
                    }
                }
            });

            // Same read-then-invert flow as the remember button, applied to the flag column.
            flagButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectQuery = "SELECT flag FROM GEphrases where _id = " + phraseId;

                    PhraseDatabase db = PhraseDatabase.getInstance();
                    int flagStatus = 0;

                    SQLiteDatabase database = db.getDatabase(context);

                    Cursor cursor = database.rawQuery(selectQuery, null);

                    if (cursor != null) {
                        cursor.moveToFirst();
                        flagStatus = cursor.getInt(cursor.getColumnIndex("flag"));
                    }
                    cursor.close();

                    if (flagStatus == 1) {
                        flagButton.setImageResource(R.drawable.favorite0);
                        PhraseDatabase.getInstance().setFlag(phraseId, false);
                    } else {
                        flagButton.setImageResource(R.drawable.favorite1);
                        PhraseDatabase.getInstance().setFlag(phraseId, true);
                    }
                }
            });

            recordButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onStop resets the mic icon and the shared playing flag; onTick shows each
                    // caption in the page's status text.
                    RecordCallback recordCallback = new RecordCallback() {
                        @Override
                        public void onStop() {
                            recordImage.setImageResource(R.drawable.mic);
                            playing = false;
                        }

                        @Override
                        public void onTick(String caption) {
                            myStatusText.setText(caption);
                        }
                    };
                    // The file name is derived from the German text in the record directory; the
                    // listen button derives the same name, so both find the same file.
                    final File file = new File(AppUtils.getRecordDir(context), AppUtils.toFileName(contentTextView.getText().toString()));

                    // A first tap starts recording. A tap while recording stops it. If the tap
                    // comes from a different phrase than the one recording, recording then
                    // restarts for the new phrase below. Both branches record playingId when
                    // recording starts.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                        if (!playing) {
                            playing = true;
                            recordImage.setImageResource(R.drawable.mic_red);
                            AudioRecorder.getInstance().startRecording(context, file, recordCallback);
                            playingId = phraseId;
                            return;
                        } else {
                            AudioRecorder.getInstance().stopRecording();
                            playing = false;
                            if (playingId == phraseId)
                                return;
                        }
                    } else  // phan cho android 6.0 tro len
                    {
                        // Without audio permission the tap returns before any state or icon
                        // changes.
                        if (!AudioPermission.checkPermission(context))
                            return;
                        if (!playing) {
                            playing = true;
                            recordImage.setImageResource(R.drawable.mic_red);
                            AudioRecorder.getInstance().startRecording(context, file, recordCallback);
                            playingId = phraseId;
                            return;
                        } else {
                            AudioRecorder.getInstance().stopRecording();
                            playing = false;
                            if (playingId == phraseId)
                                return;
                        }
                    }

                    // Reached only when a tap on one phrase stops a recording of another: with
                    // playingId 5 and phraseId 7, the recording of 5 is stopped and a new one
                    // starts for 7.
                    playingId = phraseId;
                    recordImage.setImageResource(R.drawable.mic_red);
                    AudioRecorder.getInstance().startRecording(context, file, recordCallback);
                    playing = true;

                }
            });

            listenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A running recording is stopped before the file check and playback.
                        if (playing) {
                            AudioRecorder.getInstance().stopRecording();
                        }

                        final File recordFile = new File(AppUtils.getRecordDir(context), AppUtils.toFileName(contentTextView.getText().toString()));
                        // With no recording on disk, the user gets a toast and the listen icon
                        // stays unchanged.
                        if (!recordFile.exists()) {
                            AppUtils.showToast(context, "Please record your voice!");
                            return;
                        }
                        // The audio2 icon marks playback in progress until listenCallback puts the
                        // audio icon back.
                        listenImage.setImageResource(R.drawable.audio2);
                        AppUtils.playRecording(contentTextView.getText().toString(), listenCallback, (Activity) context);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

            });

            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The pause icon is set before the query; playbackCallback switches it
                        // back to play on completion.
                        playImage.setImageResource(R.drawable.pause);

                        String sql = "SELECT data FROM GEphrases where _id = "+phraseId;

                        PhraseDatabase db = PhraseDatabase.getInstance();
                        SQLiteDatabase database = db.getDatabase(context);

                        byte []data;
                        Cursor cursor = database.rawQuery(sql, null);
                        if(cursor != null ) {
                            cursor.moveToFirst();
                            // The stored blob passes through MyJNIService.PlayBuffer, and the
                            // bytes it returns are what AudioPlayer plays.
                            data = cursor.getBlob(cursor.getColumnIndex("data"));

                            data = MyJNIService.PlayBuffer(data);
                            AudioPlayer.getInstance().playBytes(data, (Activity) context, playbackCallback);
                        }
                        cursor.close();
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // The view is added to the container and also returned as the page key, matching
            // isViewFromObject.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view given as the key; the container keeps no other reference to
            // it.
            cursor.moveToPosition(position);
            container.removeView((View) object);
        }

        /**
         * notifyDataSetChanged is called here, and again by reloadCursor right after. Both cause a
         * full rebuild, because getItemPosition returns POSITION_NONE. The replaced cursor is
         * closed.
         */
        public void swapCursor(Cursor newCursor) {
            if (cursor != null) cursor.close();
            cursor = newCursor;
            notifyDataSetChanged();
        }
    }
}
