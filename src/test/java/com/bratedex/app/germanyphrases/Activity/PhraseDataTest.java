/*
 * Checks the phrase data as the app's screens reach it under Robolectric. It covers the
 * first-start install with its preference flag and a later start keeping user marks, the three tab
 * lists, the search adapter's prefix queries, the search box handing a picked result to the phrase
 * pager, and tab fragments made while the database handle is still null. Two helpers read a single
 * value or a list of ids straight from the database with raw SQL. Each test closes the shared
 * handle afterwards.
 */
package com.bratedex.app.germanyphrases.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.inputmethod.CompletionInfo;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import androidx.preference.PreferenceManager;

import com.bratedex.app.germanyphrases.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.util.PhraseDatabase;
import app.util.PrefStore;
import phrase.adapters.PhraseSearchAdapter;
import phrase.list.GrammarListFragment;
import phrase.list.PracticeListFragment;
import phrase.list.ReviewListFragment;

@RunWith(RobolectricTestRunner.class)
public class PhraseDataTest {

    @After
    public void closeDatabase() {
        PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication()).close();
    }

    /**
     * Returns the first column of the first row of a one-value query; the query must yield a row,
     * as moveToFirst's result is not checked before reading.
     */
    private static int count(String sql) {
        Cursor c = PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication()).rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /**
     * Collects the first column of every row in cursor order, then closes the cursor, so each call
     * needs a fresh cursor.
     */
    private static List<Integer> ids(Cursor c) {
        List<Integer> ids = new ArrayList<>();
        while (c.moveToNext())
            ids.add(c.getInt(0));
        c.close();
        return ids;
    }

    @Test
    public void firstStartInstallsAndALaterStartKeepsTheFlags() {
        // One full create-to-destroy pass of the launcher counts as the first start that installs
        // the data and sets the preference.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertTrue(PrefStore.getBoolean(RuntimeEnvironment.getApplication(), "pref_finish_copy_db_new_android_8DE", false));
        assertEquals(40, count("SELECT count(*) FROM GEphrases"));
        assertEquals(5, count("SELECT count(*) FROM Review"));

        // Marks are set through PhraseDatabase before a second start; afterwards the flag of
        // phrase 3 and the remembered mark of phrase 4 must both still read 1.
        PhraseDatabase.getInstance().setFlag(3, true);
        PhraseDatabase.getInstance().setRemembered(4, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // count() returns the first column of any query, so here it reads the flag value itself
        // rather than a count.
        assertEquals(1, count("SELECT flag FROM GEphrases WHERE _id = 3"));
        assertEquals(1, count("SELECT isremember FROM GEphrases WHERE _id = 4"));
    }

    @Test
    public void theTabsListTopicsReviewGroupsAndPracticeGroups() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> firstRows = new ArrayList<>();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // The grammar tab keeps its rows in a list view with another id than the review and
            // practice tabs.
            ListView list = tab.getView().findViewById(tab instanceof GrammarListFragment ? R.id.grammar_list : R.id.list);
            assertEquals(5, list.getAdapter().getCount());
            // Row 1 of each adapter is inflated without a view to reuse; it is either a bare
            // TextView or a layout holding the description text.
            View row = list.getAdapter().getView(1, null, list);
            firstRows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.item_content_tv_desc))).getText().toString());
        }
        assertEquals(3, firstRows.size());
        assertTrue(firstRows.contains("02.Greetings"));
        // The review and practice rows end with their phrase range, 1 -> 10 for the first group,
        // while the topics row is matched only by containment.
        assertTrue(firstRows.get(1).endsWith("1 -> 10"));
        assertTrue(firstRows.get(2).endsWith("1 -> 10"));
    }

    @Test
    public void searchFindsByGermanAndTranslationPrefix() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter starts with no cursor; runQueryOnBackgroundThread is called directly, so the
        // queries run on the test thread.
        PhraseSearchAdapter adapter = new PhraseSearchAdapter(activity, null, "de");
        // A prefix matches on the German side (ids 1, 2, 3) and also on the translation side (1,
        // 3, 10), with ids in ascending order.
        assertEquals(List.of(1, 2, 3), ids(adapter.runQueryOnBackgroundThread("Guten")));
        assertEquals(List.of(1, 3, 10), ids(adapter.runQueryOnBackgroundThread("good")));

        // With language_preference set to vi, the translation side searched follows the
        // preference; commit writes it before the next query.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("language_preference", "vi").commit();
        assertEquals(List.of(1, 3), ids(adapter.runQueryOnBackgroundThread("Chao buoi")));
    }

    @Test
    public void pickingAResultOpensItsCardsAsASearch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoCompleteTextView searchBox = activity.findViewById(R.id.search_box);
        searchBox.requestFocus();
        searchBox.setText("Guten A");
        // Filtering runs off the main thread, so the loop waits up to 50 times 20 ms, idling the
        // looper each time to deliver results, until the adapter has rows.
        for (int i = 0; i < 50 && searchBox.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        searchBox.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Committing completion 0 acts as a tap on the first suggestion of the dropdown.
        searchBox.onCommitCompletion(new CompletionInfo(0, 0, null));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        while (opened.getComponent() == null) // the notification permission request comes first
            opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhraseActivityViewpager.class.getName(), opened.getComponent().getClassName());
        // The intent carries request source 2, list position 0 and the typed text under
        // GROUP_LETTER.
        assertEquals(2, opened.getIntExtra("REQUEST_FROM", 0));
        assertEquals(0, opened.getIntExtra("LISTPOSITION", -1));
        assertEquals("Guten A", opened.getStringExtra("GROUP_LETTER"));
    }

    @Test
    public void tabsMadeBeforeTheDatabaseExistsListAndOpenTheirGroupsOnceItIsReady() {
        ReflectionHelpers.setField(PhraseDatabase.getInstance(), "database", null); // no handle yet, as on a first start
        // A bare FragmentActivity hosts the two fragments, so they are created before any launcher
        // has set up the database.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ReviewListFragment review = new ReviewListFragment();
        PracticeListFragment practice = new PracticeListFragment();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, review).add(android.R.id.content, practice).commitNow();
        // The host is paused while a launcher sets up the database and is then resumed; after that
        // both lists must hold 5 groups.
        host.pause();
        Robolectric.buildActivity(MainActivity.class).setup();
        host.resume();

        ListView reviews = review.getView().findViewById(R.id.list);
        ListView practices = practice.getView().findViewById(R.id.list);
        assertEquals(5, reviews.getAdapter().getCount());
        assertEquals(5, practices.getAdapter().getCount());
        // A click on row 1 of the review list starts ReviewPhraseActivity, while the same click on
        // the practice list shows a dialog instead.
        reviews.performItemClick(null, 1, 1);
        assertEquals(ReviewPhraseActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        practices.performItemClick(null, 1, 1);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }
}
