/*
 * Exercises the review screen reached from the launcher's review tab: the rows of a group, the
 * tooltip with the other side, the group flag, the filter modes and the timed automatic review
 * with its repeat and interval settings. Each test starts a launcher, taps a review row and builds
 * ReviewPhraseActivity from the intent that tap started, keeping both in fields. Popup menus and
 * tooltips are read from the application's latest popup window. Time runs on the looper's fake
 * clock with each sound lasting 500 ms, and any automatic review is stopped before the database is
 * closed.
 */
package com.bratedex.app.germanyphrases.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratedex.app.germanyphrases.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.PhraseDatabase;
import phrase.list.ReviewListFragment;

@RunWith(RobolectricTestRunner.class)
public class ReviewPhraseActivityTest {
    /**
     * Set by start() and openFromReviewTab for the current test; close() allows review to be null.
     */
    MainActivity main;
    ReviewPhraseActivity review;
    ListView rows;

    @Before
    public void start() {
        // Each phrase's sound lasts half a second on the host player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void close() {
        // Stopping the review before closing the database ends the automatic sequence the test
        // started.
        if (review != null) review.stopReview();
        PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication()).close();
    }

    /** Taps row `group` of the review tab and opens the screen with the intent the tab sends. */
    void openFromReviewTab(int group) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting tab 1 and idling lets the review fragment create its list.
        idle(0);
        ListView groups = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ReviewListFragment) groups = f.getView().findViewById(R.id.list);
        // The item id is read from the list's adapter, as a real tap would pass it.
        groups.performItemClick(groups.getChildAt(group), group, groups.getItemIdAtPosition(group));
        Intent intent;
        // Started intents without a component are skipped until the review screen's own.
        do intent = shadowOf(main).getNextStartedActivity(); while (intent.getComponent() == null);
        review = Robolectric.buildActivity(ReviewPhraseActivity.class, intent).setup().get();
        rows = review.findViewById(R.id.lvReview);
    }

    /** Runs the main looper for `millis` in 100 ms steps: one idleFor would run work posted on the way late. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        // E.g. idle(350) runs one idle and then four 100 ms steps, so 400 ms pass.
        for (long t = 0; t < millis; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    String row(int i) {
        return ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.txt_lessonname)).getText().toString();
    }

    static PopupWindow popup() {
        // The latest popup window of the application serves both the tooltips and the popup menus.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String tooltip() {
        return ((TextView) popup().getContentView().findViewById(R.id.tooltipText)).getText().toString();
    }

    /** The list of the popup menu showing now; choose(n) taps its item n. */
    static ListView menu() {
        return (ListView) popup().getContentView();
    }

    static void choose(int position) {
        ListView menu = menu();
        menu.performItemClick(menu.getChildAt(position), position, menu.getItemIdAtPosition(position));
        idle(0);
    }

    int flagOfReviewGroup(int group) {
        try (Cursor c = PhraseDatabase.getInstance().getDatabase(review).rawQuery(
                "SELECT flag FROM Review WHERE _id = ?", new String[]{"" + group})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Flags phrases 1, 11 and 21 (or only the first `count`), opens my phrases and starts the review. */
    void startReviewOfMyPhrases(int count) {
        // The loop stops at 1 + 10 * (count - 1), i.e. 21 for count 3 and 11 for count 2.
        for (int id = 1; id <= 1 + 10 * (count - 1); id += 10) PhraseDatabase.getInstance().setFlag(id, true);
        openFromReviewTab(0);
        // nav_review opens the review menu: item 0 starts the review, item 1 opens the interval
        // dialog and item 3 switches repeat off.
        review.findViewById(R.id.nav_review).performClick();
        choose(0);
    }

    void assertShowing(int position, String translation) {
        // The row the review has selected is read as the list's checked position.
        assertEquals(position, rows.getCheckedItemPosition());
        assertTrue(popup().isShowing());
        assertEquals(translation, tooltip());
    }

    @Test
    public void aGroupOpensWithItsRowsAndATapShowsTheOtherSide() {
        openFromReviewTab(1);
        assertEquals(10, rows.getCount());
        assertEquals("Guten Morgen!", row(0));
        assertEquals("Auf Wiedersehen!", row(9));
        // Tapping row 1 shows its English side in a tooltip.
        rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
        assertEquals("Hello!", tooltip());
    }

    @Test
    public void theFlagButtonWritesTheGroupFlagToReview() {
        openFromReviewTab(2);
        review.findViewById(R.id.btnFlag).performClick();
        assertEquals(1, flagOfReviewGroup(2));
        review.findViewById(R.id.btnFlag).performClick();
        assertEquals(0, flagOfReviewGroup(2));
    }

    @Test
    public void eachFilterShowsTheRowsItNames() {
        openFromReviewTab(1);
        for (int i = 0; i < 2; i++) {
            rows.getChildAt(i).findViewById(R.id.popup_menu).performClick();
            choose(0); // marks the phrase remembered
        }
        // btnMode opens the filter menu: item 1 keeps the two remembered rows, item 2 the other
        // eight, item 3 all ten, and the chosen item is still checked when the menu opens again.
        review.findViewById(R.id.btnMode).performClick();
        choose(1);
        assertEquals(2, rows.getCount());
        assertEquals("Guten Tag!", row(1));
        review.findViewById(R.id.btnMode).performClick();
        assertTrue(((MenuItem) menu().getAdapter().getItem(1)).isChecked());
        choose(2);
        assertEquals(8, rows.getCount());
        assertEquals("Guten Abend!", row(0));
        review.findViewById(R.id.btnMode).performClick();
        choose(3);
        assertEquals(10, rows.getCount());
    }

    @Test
    public void theAutomaticReviewSelectsShowsAndPlaysEachRowInTurn() {
        startReviewOfMyPhrases(3);
        // The timings trace one cycle: 3500 ms until the row is selected alone, 600 ms more for
        // its tooltip, then 4600 ms for each further row, sound included.
        assertTrue(review.isReviewing());
        idle(3500); // the interval, then the selected row alone for a second, the main thread free
        assertEquals(0, rows.getCheckedItemPosition());
        assertFalse(popup().isShowing());
        idle(600); // then its tooltip
        assertShowing(0, "Good morning!");
        idle(4600); // the sound, the interval, the selected row's second and the tooltip
        assertShowing(1, "Where is the train station?");
        idle(4600);
        assertShowing(2, "A table for two, please.");
    }

    @Test
    public void withRepeatTheReviewWrapsToTheFirstRow() {
        startReviewOfMyPhrases(3);
        // 4100 ms to the first tooltip plus two cycles of 4600 ms reach the third row; one more
        // cycle wraps back to row 0, as repeat is on by default.
        idle(4100 + 2 * 4600);
        assertShowing(2, "A table for two, please.");
        idle(4600);
        assertShowing(0, "Good morning!");
        assertTrue(review.isReviewing());
    }

    @Test
    public void withoutRepeatTheReviewStopsAfterTheLastRow() {
        startReviewOfMyPhrases(3);
        review.findViewById(R.id.nav_review).performClick();
        choose(3); // repeat off, then start from the same open menu
        choose(0);
        // 4100 ms plus three cycles: with repeat off the review has ended after the third row and
        // leaves that row checked.
        idle(4100 + 3 * 4600);
        assertFalse(review.isReviewing());
        assertEquals(2, rows.getCheckedItemPosition());
    }

    @Test
    public void fewerThanThreeRowsAreRefused() {
        // Two flagged phrases are fewer than the three rows the review needs, so it does not start
        // and a toast explains.
        startReviewOfMyPhrases(2);
        assertFalse(review.isReviewing());
        assertEquals(review.getString(R.string.tu_enought_for_play_review), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theIntervalChosenInItsDialogIsKeptForTheNextOpening() {
        startReviewOfMyPhrases(3);
        review.findViewById(R.id.nav_review).performClick();
        choose(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.intervalSeekBar)).setProgress(4); // 5 seconds
        // The update button stores the interval; the screen is then finished and reopened, and the
        // new opening must keep it.
        dialog.findViewById(R.id.btnUpdate).performClick();
        review.finish();
        openFromReviewTab(0);
        review.findViewById(R.id.nav_review).performClick();
        choose(0);
        // With 5 s the row is still unselected at 4500 ms, and its tooltip is showing 1600 ms
        // later.
        idle(4500);
        assertEquals(-1, rows.getCheckedItemPosition());
        idle(1600);
        assertShowing(0, "Good morning!");
    }
}
