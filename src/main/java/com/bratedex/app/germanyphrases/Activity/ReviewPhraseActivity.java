/*
 * Lists rows of the GEphrases table for one group of ten ids, or the flagged rows, and lets the
 * user tap a row to see its text in a tooltip and hear its recording, or start an automatic
 * review. The review is a loop on one Handler: playNextRunnable picks a row, selectRunnable checks
 * and scrolls to it, scrollRunnable shows the tooltip and plays the audio, and playbackListener
 * posts the next pick after intervalMillis. The runnables share reviewing, currentIndex and
 * selectedPosition, and stopReview empties the queue. Settings persist through PrefStore, and
 * display changes travel as a RELOAD_LIST_REVIEW broadcast that makes reloadList run the query
 * again.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bratedex.app.germanyphrases.R;
import com.bratedex.app.germanyphrases.Utils.MyJNIService;

import java.util.ArrayList;
import java.util.Random;

import app.ads.BaseActivity;

import phrase.adapters.ReviewCursorAdapter;
import callback.PlaybackCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.util.FlagIcons;
import app.util.PhraseDatabase;
import app.util.AudioPlayer;
import app.util.PrefStore;
import app.util.TooltipPopup;
import app.util.AppUtils;

/**
 * Acts as the click listener for the flag, mode, text-language and audio buttons, as the bottom
 * navigation listener and as the audio focus listener; onCreate registers the activity for each of
 * these roles.
 */
public class ReviewPhraseActivity extends BaseActivity implements View.OnClickListener,
        BottomNavigationView.OnNavigationItemSelectedListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Returns true for every item id, including ids not handled here, so the bottom navigation
     * always treats the selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opening the audio menu stops any running review and cancels every pending tick
            // before the menu is shown. The ad is hidden until the menu is dismissed (see
            // menuDismissListener).
            case R.id.nav_review: {
                //show menu
                AdView adView = findViewById(R.id.adView);
                // The lookup may find no ad view in the current layout, so the null check keeps
                // the menu working without one.
                if (adView != null) adView.setVisibility(View.GONE);

                // Resets the item to its play icon and title, which stopReview also sets on bottom
                // navigation item 2, so both paths leave the same play state.
                setReviewing(false);
                clearSelection();
                item.setIcon(R.drawable.ic_spqlay_audio_24dp);
                item.setTitle(getString(R.string.menu_auto_audio_play));

                //stop audio
                AudioPlayer.getInstance().stop();
                // removeCallbacksAndMessages(null) drops everything queued on this handler, so no
                // tick, selection or tooltip from a running review can fire while the menu is
                // open.
                if (handler != null) {
                    handler.removeCallbacks(playNextRunnable);
                    handler.removeCallbacks(selectRunnable);
                    handler.removeCallbacks(scrollRunnable);
                    handler.removeCallbacksAndMessages(null);
                }

                // A new PopupMenu is built on each open and anchored to the nav_review view; the
                // popupMenu field keeps only the latest one.
                popupMenu = new PopupMenu(context, findViewById(R.id.nav_review));
                popupMenu.inflate(R.menu.audio_context_menu);

                // The menu check states are refreshed from preferences each time the menu opens;
                // the toggles below store the preference and set these fields.
                repeatEnabled = PrefStore.getBoolean(context, "PREF_AUDIO_REPEAT", true);
                shuffleEnabled = PrefStore.getBoolean(context, "PREF_AUDIO_SHUTTLE", false);
                screenOnEnabled = PrefStore.getBoolean(context, "PREF_SCREEN_ON", true);

                // Items are addressed by position, so positions 2, 3 and 4 (screen on, repeat,
                // shuffle) must keep matching the order of audio_context_menu.
                if (screenOnEnabled) {
                    popupMenu.getMenu().getItem(2).setChecked(true);
                } else {
                    popupMenu.getMenu().getItem(2).setChecked(false);
                }

                if (isRepeatEnabled()) {
                    popupMenu.getMenu().getItem(3).setChecked(true);
                } else {
                    popupMenu.getMenu().getItem(3).setChecked(false);
                }
                if (isShuffleEnabled()) {
                    popupMenu.getMenu().getItem(4).setChecked(true);
                } else {
                    popupMenu.getMenu().getItem(4).setChecked(false);
                }
                // Same key and default of 3 seconds as showIntervalDialog and onCreate, so the
                // title, the dialog and intervalMillis agree, for example 3 gives a title ending
                // in "3 sec".
                int intervalSeconds = PrefStore.getInt(context, "pref_play_audio_interval_time", 3);
                popupMenu.getMenu().getItem(1).setTitle(getString(R.string.menu_interval_sec) + ": " +
                        intervalSeconds + " sec");

                // The listeners are attached after show; clicks and dismissal arrive later on the
                // main thread, so they still reach these listeners.
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(menuItemListener);

                popupMenu.setOnDismissListener(menuDismissListener);

            }
            break;
            // Reports RESULT_OK to the caller before closing; nav_close below finishes without
            // setting a result, so the caller gets whatever was set earlier, by default
            // RESULT_CANCELED.
            case R.id.nav_save:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.nav_close: {
                finish();
            }
            break;
        }
        return true;
    }

    /**
     * Read by playNextRunnable on every tick; the field is reloaded from preferences when the
     * audio menu opens and set by the repeat toggle.
     */
    public boolean isRepeatEnabled() {
        return repeatEnabled;
    }

    /**
     * Read by playNextRunnable on every tick; the field is reloaded from preferences when the
     * audio menu opens and set by the shuffle toggle.
     */
    public boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    PopupMenu popupMenu;

    /**
     * Registered by the requestAudioFocus call in onCreate.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        // Audio focus losses are reported as negative constants and gains as positive ones, so any
        // loss stops the review and clears the checked row, while a gain changes nothing.
        if (focusChange <= 0) {
            // focus lost: stop the review and clear the selection
            if (this.isReviewing()) {
                stopReview();
            }

            clearSelection();
        }
    }

    /**
     * Returns false for both expand and collapse, which tells the menu not to go ahead with either
     * change on the items that get this listener.
     */
    private MenuItem.OnActionExpandListener menuActionExpandListener = new MenuItem.OnActionExpandListener() {
        @Override
        public boolean onMenuItemActionExpand(MenuItem menuItem) {
            return false;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem menuItem) {
            return false;
        }
    };

    /**
     * Handles the items of audio_context_menu; every branch returns false, so no click is reported
     * as consumed.
     */
    PopupMenu.OnMenuItemClickListener menuItemListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem pItem) {

            switch (pItem.getItemId()) {

                // Only opens the dialog; the new interval is stored when the dialog's OK button is
                // pressed.
                case R.id.menuIntervalTime: {

                    showIntervalDialog(context, pItem);

                    // Gives the item an empty action view with the listener above, which refuses
                    // expansion and collapse; the three toggles below do the same.
                    pItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                    pItem.setActionView(new View(context));
                    pItem.setOnActionExpandListener(menuActionExpandListener);
                    return false;
                }
                // The window flag changes at once, and the stored value makes onCreate apply the
                // same flag when the activity is next created.
                case R.id.menuAutoScreenON: {
                    if (pItem.isChecked()) {
                        pItem.setChecked(false);
                        PrefStore.putBoolean(context, "PREF_SCREEN_ON", false);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    } else {
                        pItem.setChecked(true);
                        PrefStore.putBoolean(context, "PREF_SCREEN_ON", true);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                    pItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                    pItem.setActionView(new View(context));
                    pItem.setOnActionExpandListener(menuActionExpandListener);
                    return false;
                }
                // Flips the stored repeat setting to the opposite of the item's current check
                // state.
                case R.id.menuAutoPlayRepeat: {
                    if (pItem.isChecked()) {
                        pItem.setChecked(false);
                        PrefStore.putBoolean(context, "PREF_AUDIO_REPEAT", false);
                    } else {
                        pItem.setChecked(true);
                        PrefStore.putBoolean(context, "PREF_AUDIO_REPEAT", true);
                    }
                    // Keeps the field in step with the check mark so the next tick uses the new
                    // setting without reading preferences.
                    repeatEnabled = pItem.isChecked();
                    pItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                    pItem.setActionView(new View(context));
                    pItem.setOnActionExpandListener(menuActionExpandListener);
                    return false;
                }
                // The key PREF_AUDIO_SHUTTLE must stay identical to the one read when the menu
                // opens, or the check mark and the field will disagree.
                case R.id.menuAutoPlayShuttle: {
                    if (pItem.isChecked()) {
                        pItem.setChecked(false);
                        PrefStore.putBoolean(context, "PREF_AUDIO_SHUTTLE", false);
                    } else {
                        pItem.setChecked(true);
                        PrefStore.putBoolean(context, "PREF_AUDIO_SHUTTLE", true);
                    }
                    shuffleEnabled = pItem.isChecked();
                    pItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                    pItem.setActionView(new View(context));
                    pItem.setOnActionExpandListener(menuActionExpandListener);
                    return false;
                }
                case R.id.menuStart: {

                    // A review needs at least three rows: with 2 rows the count is below 3 and
                    // only the warning toast appears; a null list gives the same toast.
                    if (listView != null && !(listView.getCount() < 3)) {
                        AppUtils.showToast(context,
                                getString(R.string.tu_menu_review_start));
                        // Audio is switched on because the next tick is only posted from
                        // playbackListener after a playback completes, so without sound the loop
                        // would stop after the first row.
                        ReviewPhraseActivity.this.setReviewing(true);
                        audioEnabled = true;
                        audioToggleButton.setImageResource(R.drawable.ic_audio);
                        PrefStore.putBoolean(context, "PREF_AUDIO_ENABLE_IN_REVIEW", true);

                        // Starting from -1 makes the first sequential tick move to index 0, the
                        // top row.
                        currentIndex = -1;
                        if (handler != null) {
                            handler.removeCallbacks(playNextRunnable);
                            handler.removeCallbacks(selectRunnable);
                            handler.removeCallbacks(scrollRunnable);
                            handler.removeCallbacksAndMessages(null);
                            // The first row appears only after one full interval, for example 3000
                            // ms with the default setting.
                            handler.postDelayed(playNextRunnable, intervalMillis);
                        }

                        audioEnabled = true;
                        audioToggleButton.setImageResource(R.drawable.ic_audio);
                        PrefStore.putBoolean(context, "PREF_AUDIO_ENABLE_IN_REVIEW", true);
                        // Bottom navigation item 2 takes the pause icon and title while the review
                        // runs; stopReview puts back the play ones.
                        MenuItem pauseMenu = bottomNavigation.
                                getMenu().getItem(2);
                        pauseMenu.setIcon(R.drawable.ic_pause_24dp);
                        pauseMenu.setTitle(getString(R.string.menu_pause_audio_play));

                    } else {
                        AppUtils.showToast(context,
                                getString(R.string.tu_enought_for_play_review));
                        return false;
                    }
                    return false;
                }
                default: {
                    return false;
                }
            }
        }
    };

    /**
     * Builds and shows the interval picker; the dialog's views are kept in fields so the seek bar
     * and button listeners can reach them, and any failure while building is caught and printed.
     */
    private void showIntervalDialog(final Context pContext, final MenuItem pMenuIntervalTime) {
        try {
            SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(pContext);

            LayoutInflater lLayoutInflater = LayoutInflater.from(pContext);
            View viewDialog = lLayoutInflater.inflate(R.layout.dialog_view_interval, null);
            AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(pContext);
            alertDialogBuilderUserInput.setView(viewDialog);
            alertDialogBuilderUserInput.setCancelable(true);

            // These fields are replaced each time the dialog opens, so the listeners always work
            // on the views of the newest dialog.
            intervalLabel = viewDialog.findViewById(R.id.labelIntervalText);
            intervalSeekBar = viewDialog.findViewById(R.id.intervalSeekBar);
            intervalOkButton = viewDialog.findViewById(R.id.btnUpdate);
            intervalCancelButton = viewDialog.findViewById(R.id.btnCancel);

            intervalDialog = alertDialogBuilderUserInput.create();

            // The seek bar is zero based while seconds start at 1: a stored 3 puts the thumb at
            // progress 2, and progress 0 means 1 second.
            int savedSeconds = PrefStore.getInt(pContext, "pref_play_audio_interval_time", 3);
            intervalLabel.setText(savedSeconds + " " + getString(R.string.text_second));
            intervalSeekBar.setProgress(savedSeconds - 1); //begin from 0

            intervalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Mirrors the same offset while dragging, for example progress 4 shows "5"
                    // with the seconds label.
                    intervalLabel.setText((progress + 1) + " " + getString(R.string.text_second));
                }

                @Override
                public void onStartTrackingTouch(SeekBar pSeekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar pSeekBar) {

                }
            });

            // Stores the chosen seconds, updates the menu title and changes intervalMillis; ticks
            // that are already queued keep the delay they were posted with.
            intervalOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {

                    //update interval time
                    int seconds = intervalSeekBar.getProgress() + 1; //start from 0
                    PrefStore.putInt(context, "pref_play_audio_interval_time", seconds);
                    pMenuIntervalTime.setTitle(getString(R.string.menu_interval_sec) + ": " + seconds + " " + getString(R.string.text_second));
                    // Progress 4 gives 5 seconds and so 5000 ms between the end of one playback
                    // and the next pick.
                    intervalMillis = seconds * 1000;

                    // Dismissal is guarded and its exceptions are only printed, so a failure here
                    // cannot escape the click handler.
                    try {
                        if (intervalDialog.isShowing()) {
                            intervalDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            intervalCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {
                    try {
                        if (intervalDialog.isShowing()) {
                            intervalDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The cast assumes pContext is an Activity, which holds for the activity context
            // passed from menuItemListener; the dialog is not shown once the activity is
            // finishing.
            if (intervalDialog != null) {
                if (!((Activity) pContext).isFinishing()) {
                    intervalDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One review step: chooses the next row and hands it to selectRunnable through
     * selectedPosition.
     */
    Runnable playNextRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick that was queued before the review stopped returns here without touching any
            // state.
            if (!isReviewing()) return;

            int pos = 0;
            // The count comes from the adapter, so rows added or removed by a reload count from
            // the next tick on.
            int count = listView.getAdapter().getCount();
            Random rand = new Random();
            // A random position is drawn on every tick but is kept only when shuffle is on.
            pos = rand.nextInt(count);

            // Shuffle mode takes precedence over repeat: the random position is used as is and
            // currentIndex is left untouched, so turning shuffle off later resumes from the last
            // sequential index.
            if (isShuffleEnabled()) {
                // shuffle: keep the random position
            } else {
                if (isRepeatEnabled()) {
                    // With repeat on the index wraps: for 5 rows, currentIndex 4 gives count == 5
                    // and goes back to 0; otherwise it moves to the next row.
                    if (count == (currentIndex + 1)) {
                        currentIndex = 0;
                    } else {
                        currentIndex += 1;
                    }
                } else {
                    // Without repeat the review ends after the last row: for 5 rows, currentIndex
                    // 4 sets reviewing to false and returns without posting anything else.
                    if (count == (currentIndex + 1)) {
                        ReviewPhraseActivity.this.setReviewing(false);
                        return;
                    }
                    currentIndex += 1;
                }
                pos = currentIndex;
            }

            // selectedPosition carries the chosen row to selectRunnable and scrollRunnable, which
            // both read it later on the same thread.
            ReviewPhraseActivity.this.selectedPosition = pos;
            // Posting rather than calling lets the list handle pending layout before the row is
            // checked and scrolled to.
            handler.post(selectRunnable);
        }
    };

    /**
     * Checks the chosen row and scrolls the list to it, then queues scrollRunnable to show its
     * text and play it.
     */
    Runnable selectRunnable = new Runnable() {
        @Override
        public void run() {
            //select and scroll to view
            listView.setItemChecked(ReviewPhraseActivity.this.selectedPosition, true);
            // setSelection scrolls so the chosen row is in view, which scrollRunnable needs before
            // it looks up the row's child view.
            listView.setSelection(ReviewPhraseActivity.this.selectedPosition);
            listView.setSelected(true);
            // The selected row is shown for one second, then the tooltip follows a moment later so
            // the list can finish scrolling to the row before its child views are measured. The
            // wait is a delayed post, so the main thread stays free meanwhile.
            handler.postDelayed(scrollRunnable, 1100);
        }
    };

    /**
     * Shows the tooltip for the chosen row and plays its audio; in review mode the playback
     * callback continues the loop. Any exception is printed and ends the step.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int pos = selectedPosition;
                int lastVisible = listView.getLastVisiblePosition();
                boolean onBottom = false;

                // onBottom is true when the row is the last visible one, or the one before it
                // while the last child reaches or passes the list's bottom edge; it is passed to
                // tooltip.show as its third argument.
                if (pos == lastVisible) {
                    onBottom = true;
                } else if (selectedPosition ==
                        listView.getLastVisiblePosition() - 1) {

                    int lastItemVisibleHeight = listView.getChildAt(listView.getChildCount() - 1).getBottom();
                    onBottom = lastItemVisibleHeight >= listView.getHeight();
                }

                // Moves the adapter's own cursor, so every column read below comes from the chosen
                // row.
                Cursor cursor = cursorAdapter.getCursor();
                cursor.moveToPosition(selectedPosition);

                //index of the selected row among the visible children
                int l_selectedPosition = 0;
                // Child views are numbered from the first visible row. When the last adapter row
                // is fully visible the index is selected minus first visible, otherwise one less:
                // with first visible 10 and selected 13 that gives child 3 or child 2.
                if ((listView != null) &&
                        (listView.getAdapter() != null) &&
                        (listView.getChildAt(listView.getChildCount() - 1) != null) &&
                        (listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1) &&
                        (listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight()))
                    l_selectedPosition = selectedPosition - listView.getFirstVisiblePosition();
                else
                    l_selectedPosition = selectedPosition - listView.getFirstVisiblePosition() - 1;


                // Clamping to 0 keeps getChildAt inside the visible children when the selected row
                // is the first visible one.
                if (l_selectedPosition < 0) {
                    l_selectedPosition = 0;
                }

                // Only one tooltip is shown at a time, so any earlier one is dismissed first.
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }

                //SHOW TEXT CONTENT
                if (!PrefStore.getBoolean(context, "pref_PREF_DISPLAY_IN_REVIEWDE", true)) {
                    tooltip.show(listView.getChildAt(l_selectedPosition),
                            cursorAdapter.getCursor().getString(cursorAdapter.getCursor().
                                    getColumnIndex("de")).replace((char) 160, ' '), onBottom);
                } else {
                    tooltip.show(listView.getChildAt(l_selectedPosition),
                            cursorAdapter.getCursor().getString(
                                    cursorAdapter.getCursor().
                                            getColumnIndex(languageCode)).replace((char) 160, ' '), onBottom);
                }
                // audioEnabled is forced on when a review starts, but a manual toggle later can
                // switch it off.
                if (audioEnabled) {

                    //PLAY AUDIO
                    try {
                        // The blob in the data column goes through MyJNIService.PlayBuffer, and
                        // the returned bytes are what AudioPlayer plays.
                        MyJNIService.initialize();
                        byte[] pureData = MyJNIService.PlayBuffer(
                                cursorAdapter.getCursor().getBlob(cursorAdapter.getCursor().getColumnIndex("data")));
                        // Only a playback started during a review gets playbackListener, so only
                        // that playback schedules the next tick.
                        if (ReviewPhraseActivity.this.isReviewing()) {
                            AudioPlayer.getInstance().playBytes(pureData, (Activity) context, playbackListener);
                        } else {
                            AudioPlayer.getInstance().playBytes(pureData, (Activity) context, null);
                        }

                    } catch (Error | Exception error) {
                        error.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Closes the loop: when a review playback finishes, the next pick is queued after
     * intervalMillis, unless the review was stopped while the sound played.
     */
    final PlaybackCallback playbackListener = new PlaybackCallback() {
        @Override
        public void onComplete() {
            if (ReviewPhraseActivity.this.isReviewing()) {
                handler.postDelayed(playNextRunnable, intervalMillis);
            }
        }
    };

    ArrayList phraseList;
    ReviewCursorAdapter cursorAdapter;
    Context context;
    ListView listView;

    ImageButton flagButton;
    ImageButton modeButton;

    private View emptyView;

    BottomNavigationView bottomNavigation;
    /**
     * 0 or less selects the flagged rows; a value n of 1 or more selects ids 10n-9 to 10n, for
     * example 3 gives ids 21 to 30.
     */
    private int groupId = 0;

    private SQLiteDatabase database;

    TooltipPopup tooltip;
    ImageButton audioToggleButton;
    ImageButton closeButton;
    ImageButton germanToggleButton;

    boolean audioEnabled;
    /**
     * Name of the translation column; onCreate reads it from preferences and never leaves it as
     * "de".
     */
    String languageCode = "";
    /**
     * Mirrors the flag state shown on flagButton; it starts from the "flag" extra and is flipped
     * on each press.
     */
    boolean flagged = false;
    View emptyStateView;
    TextView statusText;

    /**
     * Delay in milliseconds before each review pick; onCreate and the interval dialog both set it
     * to the stored seconds times 1000.
     */
    private int intervalMillis = 3 * 1000;
    /**
     * Sequential review position; menuStart sets it to -1 so the first tick lands on 0.
     */
    private int currentIndex = 0;
    /**
     * Created in onCreate; every review runnable is posted to it, and stopReview empties its
     * queue.
     */
    private Handler handler;
    boolean repeatEnabled = false;
    boolean shuffleEnabled = false;
    boolean screenOnEnabled = false;
    private AudioManager audioManager;
    /**
     * True while the review loop runs; each runnable and playbackListener check it so a stopped
     * review posts no further steps.
     */
    boolean reviewing = false;
    /**
     * Row chosen by playNextRunnable and read by selectRunnable and scrollRunnable.
     */
    int selectedPosition = 0;

    Button intervalOkButton;
    Button intervalCancelButton;
    TextView intervalLabel;
    SeekBar intervalSeekBar;
    AlertDialog intervalDialog;


    /**
     * Undoes the setup of onCreate: the receiver registered there is removed, and the audio focus
     * requested there is given up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(reloadReceiver);
        // Closes the list's cursor; the adapter owns it.
        if (cursorAdapter != null) cursorAdapter.changeCursor(null);

        audioManager.abandonAudioFocus(this);
    }

    /**
     * Each button except the flag button first ends any running review and clears the checked row
     * before it acts.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Flipping the flag, for example from false to true, stores 1 for this groupId through
            // updateFlag; false stores 0.
            case R.id.btnFlag: {
                if (flagged) {
                    flagged = false;
                    flagButton.setImageResource(R.drawable.ic_flag_remove);
                } else {
                    flagged = true;
                    flagButton.setImageResource(R.drawable.ic_flag);
                }
                PhraseDatabase.getInstance().updateFlag("Review",
                        (flagged == false) ? 0 : 1, groupId);
                break;
            }
            // Opens the display filter menu; picking an entry stores the display type and asks for
            // a reload, which runs asynchronously.
            case R.id.btnMode: {
                if (isReviewing()) {
                    stopReview();
                }
                clearSelection();

                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.inflate(R.menu.review_display_context_menu);

                // Default 2 shows all rows of the group, matching reloadList and onCreate.
                int displayType = PrefStore.getInt(context, "pref_display_type", 2);
                // Menu positions are the display type plus one: 0 is remembered, 1 is not
                // remembered and 2 is all, so item 0 of review_display_context_menu is never the
                // checked one.
                popupMenu.getMenu().getItem(displayType + 1).setChecked(true);

                popupMenu.show();

                // Each entry stores its display type, broadcasts RELOAD_LIST_REVIEW so
                // reloadReceiver runs reloadList with the new filter, and then shows its toast.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(android.view.MenuItem menuItem) {
                        String content = "";
                        switch (menuItem.getItemId()) {
                            case R.id.nav_remember: {
                                if (menuItem.isChecked()) {
                                    menuItem.setChecked(false);
                                } else {
                                    menuItem.setChecked(true);
                                }
                                // Stores display type 0; reloadList maps it to the rows with
                                // isremember = 1.
                                PrefStore.putInt(context, "pref_display_type", 0);
                                Intent intent = new Intent("RELOAD_LIST_REVIEW");
                                intent.putExtra("xxx", "XXX");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                content = getString(R.string.tu_toast_remember);
                            }

                            break;
                            case R.id.nav_not_remember: {
                                if (menuItem.isChecked()) {
                                    menuItem.setChecked(false);
                                } else {
                                    menuItem.setChecked(true);
                                }
                                // Stores display type 1; reloadList maps it to the rows with
                                // isremember = 0.
                                PrefStore.putInt(context, "pref_display_type", 1);
                                Intent intent = new Intent("RELOAD_LIST_REVIEW");
                                intent.putExtra("xxx", "XXX");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                content = getString(R.string.tu_toast_not_remember);
                            }
                            break;

                            case R.id.nav_all: {
                                if (menuItem.isChecked()) {
                                    menuItem.setChecked(false);
                                } else {
                                    menuItem.setChecked(true);
                                }
                                // Stores display type 2; reloadList then applies no isremember
                                // filter.
                                PrefStore.putInt(context, "pref_display_type", 2);
                                Intent intent = new Intent("RELOAD_LIST_REVIEW");
                                intent.putExtra("xxx", "XXX");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                content = getString(R.string.tu_toast_all);
                            }
                            break;

                            // Unknown items return false before the toast, so an empty message is
                            // never shown.
                            default: {
                                return false;
                            }
                        }

                        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });
                break;
            }

            // Flips which column the tooltip shows and sets the button icon to match the new
            // state.
            case R.id.btnGermanToggle: {
                if (isReviewing()) {
                    stopReview();
                }
                clearSelection();
                if (PrefStore.getBoolean(context, "pref_PREF_DISPLAY_IN_REVIEWDE", true)) {
                    PrefStore.putBoolean(context, "pref_PREF_DISPLAY_IN_REVIEWDE", false);
                    FlagIcons.setFlagIcon(germanToggleButton, languageCode);

                } else {
                    PrefStore.putBoolean(context, "pref_PREF_DISPLAY_IN_REVIEWDE", true);
                    germanToggleButton.setImageResource(R.drawable.ic_vn_flag);
                }

                // Makes the adapter rebind its rows after the preference change.
                if (cursorAdapter != null) cursorAdapter.notifyDataSetChanged();
                break;
            }

            // The stored value is what onCreate reads next time, so the audio choice survives
            // leaving the screen.
            case R.id.btnAudioToggle: {

                if (isReviewing()) {
                    stopReview();
                }

                clearSelection();

                if (audioEnabled) {
                    //set disable
                    audioEnabled = false;
                    audioToggleButton.setImageResource(R.drawable.ic_audio_disable);
                    PrefStore.putBoolean(context, "PREF_AUDIO_ENABLE_IN_REVIEW", false);
                } else {
                    //set enable
                    audioEnabled = true;
                    audioToggleButton.setImageResource(R.drawable.ic_audio);
                    PrefStore.putBoolean(context, "PREF_AUDIO_ENABLE_IN_REVIEW", true);
                }
                break;
            }

        }
    }

    public boolean isReviewing() {
        return reviewing;
    }


    public void setReviewing(boolean pIsReviewing) {
        reviewing = pIsReviewing;
    }

    /**
     * Handles only landscape and portrait; a review running during the change is stopped and the
     * checked row cleared. Other configuration changes keep the review going.
     */
    @Override
    public void onConfigurationChanged(Configuration pNewConfig) {
        super.onConfigurationChanged(pNewConfig);

        switch (pNewConfig.orientation) {

            case Configuration.ORIENTATION_LANDSCAPE:
            case Configuration.ORIENTATION_PORTRAIT:
                if (this.isReviewing()) {
                    stopReview();
                }

                clearSelection();

                break;
            default:
                break;
        }


    }

    /**
     * Empties the handler queue so no pending step runs, dismisses the tooltip, marks the review
     * stopped and restores the play icon; exceptions are caught and printed so callers in
     * lifecycle methods go on.
     */
    public void stopReview() {
        try {
            if (handler != null) {
                handler.removeCallbacks(playNextRunnable);
                handler.removeCallbacks(scrollRunnable);
                handler.removeCallbacks(selectRunnable);
                handler.removeCallbacksAndMessages(null);

                // The tooltip is dismissed only when the handler exists, which is the case from
                // onCreate on.
                if (tooltip != null) {
                    tooltip.dismiss();
                }
            }
            setReviewing(false);

            // Item 2 is the item that menuStart switches to the pause icon.
            if (bottomNavigation != null) {
                //reset the play/pause item
                MenuItem pauseMenu = bottomNavigation.
                        getMenu().getItem(2);
                pauseMenu.setIcon(R.drawable.ic_spqlay_audio_24dp);
                pauseMenu.setTitle(getString(R.string.menu_auto_audio_play));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaving the screen ends any review and clears the checked row, and the tooltip's pending
     * hide is cancelled.
     */
    @Override
    protected void onPause() {
        super.onPause();

        stopReview();
        clearSelection();

        if (tooltip != null) tooltip.cancelHide();
    }

    /**
     * Unchecks every row and asks for a new layout so the checked state stops showing; exceptions
     * are printed and ignored.
     */
    void clearSelection() {
        try {
            if (listView != null) {
                listView.clearChoices();
                listView.setItemChecked(listView.getCheckedItemPosition(), false);
                listView.setSelected(false);
                listView.requestLayout();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The receiver is registered in onCreate before the first resume, so every resume, including
     * the first, leads to a reloadList with current preferences; local broadcasts are delivered
     * asynchronously, after this method returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent("RELOAD_LIST_REVIEW");
        intent.putExtra("xxx", "XXX");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Reloads on every RELOAD_LIST_REVIEW broadcast, whatever extras the intent carries.
     */
    private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String get = intent.getStringExtra("RELOAD_LIST_REVIEW");
            reloadList();
        }
    };

    /**
     * Puts the ad back when the audio menu closes, but not in landscape, where it stays hidden.
     */
    PopupMenu.OnDismissListener menuDismissListener = new PopupMenu.OnDismissListener() {
        @Override
        public void onDismiss(PopupMenu menu) {
            AdView adView = findViewById(R.id.adView);
            if (adView != null && !AppUtils.isLandscape(context)) adView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Runs the same query as onCreate for the stored display type and hands the new cursor to the
     * adapter; any failure is printed and the old cursor stays in use.
     */
    void reloadList() {
        try {
            database = PhraseDatabase.getInstance().getDatabase(context);
            String SQL = "";

            int displayType = PrefStore.getInt(context, "pref_display_type", 2);

            switch (displayType) {
                // Display type 0 selects rows with isremember = 1, which the remembered menu item
                // stores.
                case 0:
                    // Group n covers ids from 1 + (n-1)*10 to 10 + (n-1)*10, for example group 2
                    // gives 11 to 20.
                    if (groupId >= 1) {
                        SQL = "SELECT _id, de, " + languageCode + ", flag , isremember,data FROM GEphrases" +
                                " where  (_id >= " + (1 + (groupId - 1) * 10) + ")" +
                                " AND  (_id <= " + (10 + (groupId - 1) * 10) + ")" +
                                " AND (isremember = 1) ORDER by _id ASC";
                    } else {
                        // Without a group the query returns all flagged rows, in this branch and
                        // in the other two display types alike.
                        SQL = "SELECT _id, de, " + languageCode + ", flag ,isremember,data FROM " +
                                "GEphrases where flag = 1  ORDER by _id ASC ";
                    }
                    statusText.setText(getString(R.string.tu_menu_display_remember));
                    break;
                case 1:
                    if (groupId >= 1) {
                        // Same id range as above, but only the rows with isremember = 0.
                        SQL = "SELECT _id, de, " + languageCode + ", flag , isremember,data FROM GEphrases" +
                                " where  (_id >= " + (1 + (groupId - 1) * 10) + ")" +
                                " AND  (_id <= " + (10 + (groupId - 1) * 10) + ") AND (isremember = 0)" +
                                " ORDER by _id ASC";
                    } else {
                        SQL = "SELECT _id, de, " + languageCode + ", flag ,isremember,data FROM " +
                                "GEphrases where flag = 1  ORDER by _id ASC ";
                    }
                    statusText.setText(getString(R.string.tu_menu_display_not_remember));
                    break;
                case 2:
                    if (groupId >= 1) {
                        // Same id range with no isremember filter.
                        SQL = "SELECT _id, de, " + languageCode + ", flag , isremember,data FROM GEphrases" +
                                " where  (_id >= " + (1 + (groupId - 1) * 10) + ")" +
                                " AND  (_id <= " + (10 + (groupId - 1) * 10) + ") ORDER by _id ASC";
                    } else {
                        SQL = "SELECT _id, de, " + languageCode + ", flag ,isremember,data FROM " +
                                "GEphrases where flag = 1 ORDER by _id ASC ";
                    }
                    statusText.setText(getString(R.string.tu_menu_display_all));
                    break;
            }

            // changeCursor closes the previous cursor, so each reload replaces the list's data
            // without keeping the old cursor open.
            Cursor cursor = database.rawQuery(SQL, null);
            if (cursor != null && cursorAdapter != null) {
                cursorAdapter.changeCursor(cursor);
                cursorAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the views, preferences, audio focus and first query, then registers the reload
     * receiver; theme and content view must come first because the later findViewById calls need
     * the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

        // Theme value "2" picks both the dark theme and the dark layout; any other value uses the
        // light pair.
        String theme = prefs.getString("theme_preference_updated", "1");
        if (theme.equals("2")) {
            setTheme(R.style.AppTheme_Dark);
            setContentView(R.layout.activity_main_review_dark);
        } else {
            setTheme(R.style.AppTheme);
            setContentView(R.layout.activity_main_review);
        }

        flagButton = findViewById(R.id.btnFlag);
        modeButton = findViewById(R.id.btnMode);

        flagButton.setVisibility(View.VISIBLE);
        modeButton.setVisibility(View.VISIBLE);

        flagButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);

        // From here on context refers to this activity, and the later steps and listeners depend
        // on it.
        context = this;

        //call android for audio
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Request audio focus for playback
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, // Use the music stream.
                AudioManager.AUDIOFOCUS_GAIN);
        // Read from PrefStore, where the interval dialog stores it.
        intervalMillis = PrefStore.getInt(context, "pref_play_audio_interval_time", 3) * 1000; //default is 3 seconds

        // Applies the stored keep-screen-on setting at start, with on as the default.
        screenOnEnabled = PrefStore.getBoolean(context, "PREF_SCREEN_ON", true);
        //add code for screen on
        if (screenOnEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Created here on the main thread, so every review runnable runs on the main thread and
        // can touch the views.
        handler = new Handler();

        bottomNavigation = findViewById(R.id.tu_bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        // The translation column defaults to en, and a stored "de" (any case) is also replaced by
        // en so the two texts are never the same column.
        languageCode = prefs.getString("language_preference", "en");
        String de = "de";
        if (languageCode.toLowerCase().equals(de.toLowerCase())) languageCode = "en";

        // The launching intent must carry extras; group and flag both default to 0 when absent.
        Bundle b = getIntent().getExtras();

        groupId = b.getInt("group", 0);

        int flag = b.getInt("flag", 0);

        if (flag == 0) {
            flagged = false;
            flagButton.setImageResource(R.drawable.ic_flag_remove);
        } else {
            flagged = true;
            flagButton.setImageResource(R.drawable.ic_flag);
        }

        String groupTitle = "";

        TextView pageText = findViewById(R.id.btnPage);

        // Group 3 shows the range 21 -> 30 in the title; group 0 or less uses the favorite title
        // and hides the flag button, since there is no single group to flag.
        if (groupId > 0) {
            groupTitle = getString(R.string.tu_group_title) + "(" + (1 + (groupId - 1) * 10) + " -> " + (10 + (groupId - 1) * 10) + ")";
            pageText.setText(groupTitle);


        } else {
            groupTitle = getString(R.string.tu_group_title_favorite);
            pageText.setText(groupTitle);
            flagButton.setVisibility(View.GONE); //hide flag button when do review in group favorite
        }

        // The page text colour follows the same theme value chosen above.
        if (theme.equals("2")) {
            pageText.setTextColor(getResources().getColor(R.color.white));
        } else {
            pageText.setTextColor(getResources().getColor(R.color.black));
        }

        audioToggleButton = findViewById(R.id.btnAudioToggle);
        audioToggleButton.setVisibility(View.VISIBLE);
        audioToggleButton.setOnClickListener(this);

        // The audio toggle starts from the stored value, with audio on by default.
        audioEnabled = PrefStore.getBoolean(context, "PREF_AUDIO_ENABLE_IN_REVIEW", true);

        if (audioEnabled) {
            audioToggleButton.setImageResource(R.drawable.ic_audio);
        } else {
            audioToggleButton.setImageResource(R.drawable.ic_audio_disable);
        }

        closeButton = findViewById(R.id.btnClose);
        germanToggleButton = findViewById(R.id.btnGermanToggle);

        // The text-language icon follows the same preference that scrollRunnable and the item
        // click read.
        if (!PrefStore.getBoolean(context, "pref_PREF_DISPLAY_IN_REVIEWDE", true)) {
            FlagIcons.setFlagIcon(germanToggleButton, languageCode);
        } else {
            germanToggleButton.setImageResource(R.drawable.ic_vn_flag);
        }

        germanToggleButton.setOnClickListener(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One tooltip instance is shared by manual taps and the review loop.
        tooltip = new TooltipPopup(this);

        listView = findViewById(R.id.lvReview);

        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_list_item, null);

        phraseList = new ArrayList();
        statusText = findViewById(R.id.btnStatus);

        // The query below is the same as the one reloadList builds, so the first list and later
        // reloads show the same rows for the same settings.
        database = PhraseDatabase.getInstance().getDatabase(context);

        String SQL = "";
        int displayType = PrefStore.getInt(context, "pref_display_type", 2);

        switch (displayType) {
            case 0:
                if (groupId >= 1) {
                    SQL = "SELECT _id, de, " + languageCode + ", flag , isremember,data FROM GEphrases" +
                            " where  (_id >= " + (1 + (groupId - 1) * 10) + ")" +
                            " AND  (_id <= " + (10 + (groupId - 1) * 10) + ")" +
                            " AND (isremember = 1) ORDER by _id ASC";
                } else {
                    SQL = "SELECT _id, de, " + languageCode + ", flag ,isremember,data FROM " +
                            "GEphrases where flag = 1  ORDER by _id ASC ";
                }
                statusText.setText(getString(R.string.tu_menu_display_remember));
                break;
            case 1:
                if (groupId >= 1) {
                    SQL = "SELECT _id, de, " + languageCode + ", flag , isremember,data FROM GEphrases" +
                            " where  (_id >= " + (1 + (groupId - 1) * 10) + ")" +
                            " AND  (_id <= " + (10 + (groupId - 1) * 10) + ") AND (isremember = 0)" +
                            " ORDER by _id ASC";
                } else {
                    SQL = "SELECT _id, de, " + languageCode + ", flag ,isremember,data FROM " +
                            "GEphrases where flag = 1  ORDER by _id ASC ";
                }
                statusText.setText(getString(R.string.tu_menu_display_not_remember));
                break;
            case 2:
                if (groupId >= 1) {
                    SQL = "SELECT _id, de, " + languageCode + ", flag , isremember,data FROM GEphrases" +
                            " where  (_id >= " + (1 + (groupId - 1) * 10) + ")" +
                            " AND  (_id <= " + (10 + (groupId - 1) * 10) + ") ORDER by _id ASC";
                } else {
                    SQL = "SELECT _id, de, " + languageCode + ", flag ,isremember,data FROM " +
                            "GEphrases where flag = 1 ORDER by _id ASC ";
                }
                statusText.setText(getString(R.string.tu_menu_display_all));
                break;
        }

        // The cursor goes to the adapter, which keeps it until reloadList or onDestroy replaces
        // it.
        Cursor cursor = database.rawQuery(SQL, null);

        cursorAdapter = new ReviewCursorAdapter(this, cursor, languageCode, groupId);
        listView.setAdapter(cursorAdapter);

        // The status text is the same view as statusText, so it shows only while the list has no
        // rows.
        emptyStateView = findViewById(R.id.btnStatus);
        listView.setEmptyView(emptyStateView);

        // Hides the keyboard on any touch; returning false lets the list still scroll and handle
        // clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                AppUtils.hideKeyboard((Activity) context);
                return false;
            }
        });

        // A manual tap stops any review, then shows the row's text and plays it once; playback
        // gets no callback, so no review step follows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View pView, int i, long id) {
                boolean isLastVisibleItem = false;

                if (isReviewing()) {
                    stopReview();
                }

                clearSelection();

                // Same bottom-edge test as in scrollRunnable, applied to the tapped row and passed
                // to tooltip.show.
                if (i == listView.getLastVisiblePosition() || i == listView.getLastVisiblePosition() - 1) {
                    int lastItemVisibleHeight = listView.getChildAt(listView.getChildCount() - 1).getBottom();
                    isLastVisibleItem = lastItemVisibleHeight >= listView.getHeight();
                }

                // While a tooltip is still showing, a tap does nothing beyond stopping the review
                // and clearing the selection.
                if (!tooltip.isShowing()) {
                    cursorAdapter.getCursor().moveToPosition(i);

                    //SHOW TEXT CONTENT
                    if (!PrefStore.getBoolean(context, "pref_PREF_DISPLAY_IN_REVIEWDE", true)) {
                        //German
                        tooltip.show(pView, cursorAdapter.getCursor().getString(cursorAdapter.getCursor().
                                getColumnIndex("de")).replace((char) 160, ' '), isLastVisibleItem);


                    } else {
                        //translation
                        tooltip.show(pView, cursorAdapter.getCursor().getString(cursorAdapter.getCursor().
                                getColumnIndex(languageCode)).replace((char) 160, ' '), isLastVisibleItem);
                    }

                    if (audioEnabled == true) {
                        //PLAY AUDIO
                        try {
                            MyJNIService.initialize();
                            byte[] pureData = MyJNIService.PlayBuffer(cursorAdapter.getCursor().
                                    getBlob(cursorAdapter.getCursor().getColumnIndex("data")));
                            // The null callback keeps a manual playback from starting the review
                            // loop.
                            AudioPlayer.getInstance().playBytes(pureData, (Activity) context, null);

                        } catch (Error | Exception error) {
                            error.printStackTrace();
                        }

                    }
                }
            }
        });

        // The receiver is registered with the application context so onDestroy can unregister it
        // with the same one.
        setupAdContainer();
        loadInterstitialAd(this); //Show ads
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(reloadReceiver, new IntentFilter("RELOAD_LIST_REVIEW"));
    }

    /**
     * A RESULT_OK from request code 100 is passed on to this activity's caller, and the screen
     * closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == ReviewPhraseActivity.RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
