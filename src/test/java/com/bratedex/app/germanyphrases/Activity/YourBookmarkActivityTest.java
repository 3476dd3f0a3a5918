/*
 * Robolectric tests for the bookmarks screen. openBookmarks starts the app, flags the given phrase
 * ids in the database and opens the screen from the main menu, then waits past the 200 ms delay
 * before the list is filled. The tests check the listed rows, that a tapped row opens the cards,
 * unflagging from the row and the row menu, the display popup, delete-all behind a confirmation,
 * and scrolling to a saved position. menuOf finds the list inside a popup window so popup items
 * can be clicked by position.
 */
package com.bratedex.app.germanyphrases.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bratedex.app.germanyphrases.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.stream.IntStream;

import app.util.PhraseDatabase;
import app.util.PrefStore;
import model.GroupRowHolder;

@RunWith(RobolectricTestRunner.class)
public class YourBookmarkActivityTest {

    @After
    public void closeDatabase() {
        AppScreens.closeDatabase();
    }

    /** Starts the app, bookmarks the given phrases and opens the bookmarks from the menu. */
    private YourBookmarkActivity openBookmarks(int... flagged) {
        MainActivity main = AppScreens.startApp();
        // Opens the database through the shared instance with a context before setFlag, which is
        // called without one.
        PhraseDatabase.getInstance().getDatabase(main);
        for (int id : flagged)
            PhraseDatabase.getInstance().setFlag(id, true);
        YourBookmarkActivity bookmarks = AppScreens.openFromMenu(main, R.id.action_bookmark, YourBookmarkActivity.class);
        // The list is filled 200 ms after onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return bookmarks;
    }

    private static GroupRowHolder row(YourBookmarkActivity bookmarks, int position) {
        // Rows are found by child index among the visible rows, read through their GroupRowHolder
        // tags.
        return (GroupRowHolder) bookmarks.listView.getChildAt(position).getTag();
    }

    @Test
    public void listsTheBookmarkedPhrasesAndOpensOneAsCards() {
        YourBookmarkActivity bookmarks = openBookmarks(3, 25);

        ListView list = bookmarks.listView;
        // Two flagged phrases give two rows, and the empty-list view stays hidden.
        assertEquals(2, list.getCount());
        assertEquals(View.GONE, bookmarks.findViewById(R.id.test_no_bookmark).getVisibility());
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent cards = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(ShowPhraseActivityViewpager.class.getName(), cards.getComponent().getClassName());
        // Tapping the second row opens that phrase's cards with REQUEST_FROM 1, the bookmarks
        // source.
        assertEquals(25, cards.getIntExtra("VERB_ID", 0));
        assertEquals(1, cards.getIntExtra("REQUEST_FROM", 0));
    }

    @Test
    public void removingABookmarkReloadsTheListAndTheDisplayPopupSetsTheMode() {
        YourBookmarkActivity bookmarks = openBookmarks(3, 25, 31);

        // The row's flag and the row menu's bookmark item both unflag, and the reload drops the row.
        row(bookmarks, 0).flagImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bookmarks.listView.getCount());
        assertEquals(25, bookmarks.listView.getItemIdAtPosition(0));
        // Item 2 of row 1's menu (phrase 31) removes the bookmark, leaving one row.
        row(bookmarks, 1).moreImage.performClick();
        menuOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bookmarks.listView.getCount());

        // The display popup's second entry shows the German only, with the translation on demand.
        bookmarks.findViewById(R.id.action_setting).performClick();
        menuOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Context context = RuntimeEnvironment.getApplication();
        // The default 2 passed to the read differs from the expected 0, so an unset key would also
        // fail.
        assertEquals(0, PrefStore.getInt(context, "pref_display_lang", 2));
        assertEquals(View.GONE, row(bookmarks, 0).translateText.getVisibility());
        // In mode 0 the translation is hidden and the show button is visible, so it can be
        // revealed.
        assertEquals(View.VISIBLE, row(bookmarks, 0).showTranslateImage.getVisibility());
    }

    /** The list inside a shown popup menu's window. */
    private static ListView menuOf(View content) {
        // Searches depth-first and returns the first ListView found; it returns null when no
        // ListView is inside, because non-group children are skipped.
        if (content instanceof ListView)
            return (ListView) content;
        ViewGroup group = (ViewGroup) content;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                ListView list = menuOf(group.getChildAt(i));
                if (list != null)
                    return list;
            }
        }
        return null;
    }

    @Test
    public void deleteAllClearsTheBookmarksOnlyAfterConfirmingAndShowsTheEmptyView() {
        YourBookmarkActivity bookmarks = openBookmarks(3, 25);

        bookmarks.findViewById(R.id.action_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancelling the confirmation leaves both bookmarks in place.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bookmarks.listView.getCount());

        bookmarks.findViewById(R.id.action_delete).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming clears every bookmark, and the empty-list view is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bookmarks.listView.getCount());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.test_no_bookmark).getVisibility());
    }

    @Test
    public void goToLastScrollsToThePositionSavedWhenTheScreenClosed() {
        // Forty bookmarks are enough rows for position 30 to be scrolled to.
        YourBookmarkActivity bookmarks = openBookmarks(IntStream.rangeClosed(1, 40).toArray());
        // The saved position is written directly; the screen reads it when the menu item is
        // chosen.
        PrefStore.putInt(RuntimeEnvironment.getApplication(), "PREF_BOOKMARK_POSITIONGermany", 30);

        bookmarks.findViewById(R.id.nav_more).performClick();
        menuOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 1, 1);
        // Two seconds give the scroll time to settle; item 1 of the more menu goes to the saved
        // row 30, and item 0 goes back to the top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(30, bookmarks.listView.getFirstVisiblePosition());

        bookmarks.findViewById(R.id.nav_more).performClick();
        menuOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, bookmarks.listView.getFirstVisiblePosition());
    }
}
