/*
 * Shows every phrase row whose flag column is 1 in a list, each row carrying the "de" column plus
 * one translation column chosen from the language preference. onCreate picks the theme and
 * language and then posts loadRunnable to run 200 ms later. That runnable opens the database,
 * binds a cursor adapter, wires the list listeners and registers reloadReceiver. From then on,
 * every refresh goes through the "RELOAD_LIST_GROUP_BOOKMARK" local broadcast: it is sent from
 * onResume, from the display-mode menu and after clearing bookmarks, and it calls reloadBookmarks
 * to swap in a fresh cursor. onDestroy saves the first visible row for the "go to last" action and
 * unregisters the receiver.
 */
package com.bratedex.app.germanyphrases.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bratedex.app.germanyphrases.R;

import java.util.ArrayList;

import phrase.adapters.ReviewGroupCursorAdapter;

import app.ads.BannerAdActivity;

import app.util.PhraseDatabase;
import app.util.PrefStore;
import app.util.AppUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Handles the header buttons through onClick and the bottom bar through onNavigationItemSelected,
 * and relies on BannerAdActivity for setupAdContainer and loadInterstitialAd.
 */
public class YourBookmarkActivity extends BannerAdActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set to this in onCreate and used by the anonymous listeners for database access, preferences
     * and toasts.
     */
    Context context;
    TextView emptyView;
    ImageButton backButton, deleteButton, shareButton, languageButton;
    private Handler handler;
    ListView listView;
    ArrayList items;
    /**
     * Stays null until loadRunnable has run, which is why reloadBookmarks checks it before
     * swapping cursors.
     */
    ReviewGroupCursorAdapter cursorAdapter;
    private SQLiteDatabase database;
    PopupMenu popupMenu;
    PopupMenu.OnDismissListener menuDismissListener;
    /**
     * Holds a column name of GEphrases that is concatenated straight into the SQL, so it must name
     * an existing column.
     */
    String language = "", themeValue;
    BottomNavigationView bottomNavigation;
    String currentLanguage = "en";
    /**
     * Re-runs the bookmark query on every broadcast it receives; it is registered only at the end
     * of loadRunnable.
     */
    private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("RELOAD_LIST_GROUP_BOOKMARK");
            reloadBookmarks();
        }
    };
    /**
     * Runs on the main thread through handler, so the database query and adapter setup happen
     * after onCreate has returned.
     */
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                database = PhraseDatabase.getInstance().getDatabase(context);
                // With the default language "en" this reads SELECT _id, de, en, flag
                // ,isremember,data FROM GEphrases where flag = 1 ORDER by _id ASC, so rows appear
                // in id order.
                String querytext = "SELECT _id, " + "de, " + language + ", flag" + " ,isremember,data" + " FROM " + "GEphrases" + " where " + "flag" + " = 1" + " ORDER by _id ASC ";
                Cursor cursor = database.rawQuery(querytext, null);

                // Setup cursor adapter using cursor from last step
                cursorAdapter = new ReviewGroupCursorAdapter(cursor, context, language, 0);
                listView.setAdapter(cursorAdapter);

                // The empty view is shown by the list whenever the cursor has no rows, for example
                // after all bookmarks are cleared.
                View emptyElement = findViewById(R.id.test_no_bookmark);
                listView.setEmptyView(emptyElement);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }
            }

            try {
                // Returning false lets the list keep handling the touch for scrolling and clicks
                // after the keyboard is hidden.
                listView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        AppUtils.hideKeyboard((Activity) context);
                        return false;
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                        try {
                            // The adapter returns its cursor positioned on the tapped row, so the
                            // _id read here belongs to that row.
                            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                            int verbID = cursor.getInt(cursor.getColumnIndex("_id"));

                            Intent intent = new Intent(context, ShowPhraseActivityViewpager.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("VERB_ID", verbID);
                            mBundle.putInt("REQUEST_FROM", 1);  //request from bookmark
                            mBundle.putInt("LISTPOSITION", position);
                            intent.putExtras(mBundle);
                            // Request code 100 is what onActivityResult checks before closing this
                            // screen with RESULT_OK.
                            startActivityForResult(intent, 100);
                        } catch (Exception e) {
                        }
                    }
                });
                // Registration happens only after the adapter exists. A reload broadcast sent
                // before this point, such as the one from the first onResume, does not reach this
                // receiver.
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(reloadReceiver, new IntentFilter("RELOAD_LIST_GROUP_BOOKMARK"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Runs the same query as loadRunnable and hands the new cursor to the adapter through
     * changeCursor, so the list refreshes without building a new adapter. It is synchronized so
     * that overlapping reloads do not interleave.
     */
    private synchronized void reloadBookmarks() {
        Cursor cursor = null;
        try {
            database = PhraseDatabase.getInstance().getDatabase(context);
            String querytext = "SELECT _id, " + "de, " + language + ", flag" + " ,isremember,data" + " FROM " + "GEphrases" + " where " + "flag" + " = 1" + " ORDER by _id ASC ";
            cursor = database.rawQuery(querytext, null);
            if(cursor != null && cursorAdapter != null) {
                cursorAdapter.changeCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Home closes the screen without setting a result, while nav_back below returns RESULT_OK.
        if (id == R.id.nav_home) {
            finish();
            return true;
        } else if (id == R.id.nav_more) {
            // The banner is hidden while the popup is open. The dismiss listener brings it back
            // only in portrait, so in landscape it stays hidden.
            AdView adView = findViewById(R.id.adView);
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }

            menuDismissListener = new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                    final AdView adView = findViewById(R.id.adView);
                    if (adView != null) {
                        if (!AppUtils.isLandscape(context)) {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            // The popup is anchored to the bottom-bar item view so that it opens next to the
            // "more" button.
            popupMenu = new PopupMenu(context, findViewById(R.id.nav_more));

            popupMenu.inflate(R.menu.goto_top_bottom);
            popupMenu.show();
            popupMenu.setOnDismissListener(menuDismissListener);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    View view;
                    Runnable action;
                    // The chosen scroll is posted to the list rather than run directly, so it
                    // happens after the current menu click has been handled.
                    switch (id) {
                        case R.id.go_to_top:
                            AppUtils.showToast(context, "Scroll to top");
                            view = listView;
                            action = new Runnable() {
                                public void run() {
                                    listView.smoothScrollToPosition(0);
                                }
                            };
                            break;
                        case R.id.go_to_last:
                            AppUtils.showToast(context, "Scroll to last");
                            view = listView;

                            action = new Runnable() {
                                public void run() {
                                    // Get the previous saved position
                                    int position = PrefStore.getInt(context, "PREF_BOOKMARK_POSITIONGermany", 0);
                                    // Get the Top position
                                    int top = 0;
                                    // Scroll to the position
                                    listView.smoothScrollToPositionFromTop(position, top);
                                }
                            };
                            break;
                        default:
                            return false;
                    }
                    view.post(action);
                    return true;
                }
            });
            return true;

        } else if (id == R.id.nav_back) {
            // Returning RESULT_OK matches what onActivityResult sends when the opened phrase
            // screen itself returns OK.
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }
        return false;
    }
    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it. The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p/>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     * </p>
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the phrase screen opened with request 100 returns OK, this screen also returns OK
        // and closes, passing the result on to its own caller.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.action_back:
                finish();

                break;

            case R.id.action_setting:

                // The popup offers the three display modes plus a label row, and it is anchored to
                // the setting button.
                PopupMenu popup = new PopupMenu(context, v);
                popup.inflate(R.menu.menu_display_lang);

                // The stored mode is 0, 1 or 2 (default 2), and its menu row is found at index 1 +
                // mode. For example, the default 2 checks the item at index 3.
                int displayMode = PrefStore.getInt(context, "pref_display_lang", 2);
                int startIndex = 1;
                int index = startIndex + displayMode;
                MenuItem item = popup.getMenu().getItem(index);
                item.setChecked(true);

                // The item at index 1 is retitled with the each_cell_click_vietnamese string.
                MenuItem item1 = popup.getMenu().getItem(1);

                startIndex = 2;
                item1.setTitle(getString(R.string.each_cell_click_vietnamese));

                index = 0;

                String[] languages = getResources().getStringArray(
                        R.array.language_code);
                String stringVal = "";
                // This is a linear search for the current language in language_code. If there is
                // no match, index ends at the array length and is stepped back to the last entry.
                // With 5 codes and no match, index becomes 4, and language_string[4] is used.
                while (index < languages.length) {
                    if (languages[index].equals(this.language)) {
                        break;
                    }
                    index++;
                }
                if (index == languages.length) {
                    index--;
                }
                stringVal = getResources().
                        getStringArray(R.array.language_string)[index];

                //language String
                MenuItem languageItem = popup.getMenu().getItem(startIndex);

                languageItem.setTitle(stringVal);


                // The item at index 3 carries the title for showing both languages.
                MenuItem item2 = popup.getMenu().getItem(startIndex + 1);

                item2.setTitle(getResources().getString(R.string.pref_title_english_vietnamese_both));

                popup.show();

                // Each choice stores its mode (menu_vietnamese 0, menu_english 1, both 2) and
                // broadcasts a reload so that the list redraws in the new mode.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        Intent intent;
                        switch (item.getItemId()) {
                            case R.id.menu_english:
                                if (item.isChecked()) item.setChecked(false);
                                else item.setChecked(true);

                                PrefStore.putInt(context, "pref_display_lang", 1);
                                Toast.makeText(context, getString(R.string.each_cell_click_english), Toast.LENGTH_SHORT).show();
                                intent = new Intent("RELOAD_LIST_GROUP_BOOKMARK");
                                intent.putExtra("xxx", "XXX");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                return true;
                            case R.id.menu_vietnamese:
                                if (item.isChecked()) item.setChecked(false);
                                else item.setChecked(true);

                                PrefStore.putInt(context, "pref_display_lang", 0);
                                Toast.makeText(context, getString(R.string.each_cell_click_vietnamese), Toast.LENGTH_SHORT).show();
                                intent = new Intent("RELOAD_LIST_GROUP_BOOKMARK");
                                intent.putExtra("xxx", "XXX");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                return true;

                            case R.id.menu_vietnamese_english_both:
                                if (item.isChecked()) item.setChecked(false);
                                else item.setChecked(true);

                                PrefStore.putInt(context, "pref_display_lang", 2);
                                Toast.makeText(context, getString(R.string.pref_title_english_vietnamese_both), Toast.LENGTH_SHORT).show();

                                intent = new Intent("RELOAD_LIST_GROUP_BOOKMARK");
                                intent.putExtra("xxx", "XXX");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                return true;

                            default:
                                return false;
                        }
                    }

                });
                break;

            case R.id.action_delete:

                // Asks for confirmation first, because the positive button clears every bookmark
                // at once and the negative button does nothing.
                new AlertDialog.Builder(this)
                        .setTitle(context.getString(R.string.delete_bookmarks_title))
                        .setMessage(context.getString(R.string.delete_bookmarks_message))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // After the database is cleared, the reload broadcast re-queries,
                                // gets no flagged rows, and so the empty view appears.
                                PhraseDatabase.getInstance().resetFlags();
                                Intent intent = new Intent("RELOAD_LIST_GROUP_BOOKMARK");
                                intent.putExtra("xxx", "XXX");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                break;
            default:
                break;
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the chosen layout inflates with it. The value
        // "2" selects dark, and any other value selects light.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        themeValue = pref.getString("theme_preference_updated", "1");
        if (themeValue.equals("2")) {
            this.setTheme(R.style.AppBaseTheme_Dark);
            setContentView(R.layout.activity_your_bookmark_dark);

        } else {
            this.setTheme(R.style.AppBaseTheme_Light);
            setContentView(R.layout.activity_your_bookmark_light);
        }
        context = this;

        bottomNavigation = findViewById(R.id.bottom_navigation_bar);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        handler = new Handler();

        TextView textViewTitle = findViewById(R.id.action_title);
        textViewTitle.setText(getString(R.string.nav_menu_bookmarked_phrases));

        // The header layout is shared with other screens, so the robot and share buttons are
        // hidden here, while the language button is made visible.
        View robot = findViewById(R.id.robot_button);
        robot.setVisibility(View.GONE);
        deleteButton = findViewById(R.id.action_delete);
        backButton = findViewById(R.id.action_back);
        shareButton = findViewById(R.id.action_share);
        shareButton.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        languageButton = findViewById(R.id.action_setting);
        languageButton.setOnClickListener(this);
        languageButton.setVisibility(View.VISIBLE);

        setupAdContainer();
        loadInterstitialAd(this);


        // The preference defaults to "en" when it is unset.
        language = pref.getString("language_preference", "en");

        // The query always selects "de" as its own column, so the value "de" is replaced with "en"
        // rather than selecting the same column twice.
        if (language.toLowerCase().equals("de".toLowerCase())) {
            language = "en";
        }

        this.currentLanguage = language;
        items = new ArrayList();

        listView = findViewById(R.id.listView);
        emptyView = findViewById(R.id.test_no_bookmark);

        // The list is filled 200 ms later by loadRunnable, not synchronously inside onCreate.
        handler.postDelayed(loadRunnable, 200);
    }

    @Override
    protected void onDestroy() {
        if(listView != null) {
            // The first visible row is saved here and read back by the "go to last" popup action
            // on a later visit.
            PrefStore.putInt(context, "PREF_BOOKMARK_POSITIONGermany", listView.getFirstVisiblePosition());
        }

        // This undoes the registration made in loadRunnable, so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(reloadReceiver);
        // A load still pending would register the receiver and open a cursor after this point.
        handler.removeCallbacks(loadRunnable);
        if (cursorAdapter != null) cursorAdapter.changeCursor(null);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes bookmark changes made while another screen was in front
        // show up when the user returns.
        Intent intent = new Intent("RELOAD_LIST_GROUP_BOOKMARK");
        intent.putExtra("xxx", "XXX");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
