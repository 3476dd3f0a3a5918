/*
 * Robolectric tests for the topic screen that opens when a user taps a row of the main screen's
 * grammar list. openTopic starts the app through AppScreens, taps the given topic and builds
 * StudyPhraseActivity from the intent that tap started. The tests check that the topic lists its
 * phrases, that the row menu opens the cards with the right extras, and that the flag, translation
 * and remember controls write the database and requery the list. row() reads the GroupRowHolder
 * tag of a visible list child, so its position is an index among the rows on screen.
 */
package com.bratedex.app.germanyphrases.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.app.germanyphrases.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import app.util.PrefStore;
import model.GroupRowHolder;

@RunWith(RobolectricTestRunner.class)
public class StudyPhraseActivityTest {

    @After
    public void closeDatabase() {
        AppScreens.closeDatabase();
    }

    /** Taps a topic on the grammar tab and opens the screen that tap starts. */
    private StudyPhraseActivity openTopic(int position) {
        MainActivity main = AppScreens.startApp();
        ListView topics = main.findViewById(R.id.grammar_list);
        topics.performItemClick(null, position, position);
        StudyPhraseActivity study = Robolectric.buildActivity(StudyPhraseActivity.class, AppScreens.nextScreen(main)).setup().get();
        // Idling lets the list adapter be filled before the test reads rows.
        shadowOf(Looper.getMainLooper()).idle();
        return study;
    }

    private static GroupRowHolder row(StudyPhraseActivity study, int position) {
        ListView list = study.findViewById(R.id.list);
        // getChildAt indexes only the rows currently shown; this matches the list position here
        // because the list has not been scrolled.
        return (GroupRowHolder) list.getChildAt(position).getTag();
    }

    @Test
    public void topicListsItsPhrasesAndOpensTheCards() {
        StudyPhraseActivity study = openTopic(2);

        assertEquals("Travel", ((TextView) study.findViewById(R.id.title_text)).getText().toString());
        ListView list = study.findViewById(R.id.list);
        // Topic 2 is "Travel", with ten phrases whose first has _id 11.
        assertEquals(10, list.getCount());
        assertEquals(11, list.getItemIdAtPosition(0));

        row(study, 0).moreImage.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_view_conjuate, 0);
        Intent cards = shadowOf(study).getNextStartedActivity();
        assertEquals(ShowPhraseActivityViewpager.class.getName(), cards.getComponent().getClassName());
        // The cards are opened with REQUEST_FROM 3 (topic), the topic as GROUP_ID and the tapped
        // row's phrase id as VERB_ID.
        assertEquals(3, cards.getIntExtra("REQUEST_FROM", 0));
        assertEquals(2, cards.getIntExtra("GROUP_ID", 0));
        assertEquals(11, cards.getIntExtra("VERB_ID", 0));
    }

    @Test
    public void rowControlsWriteTheDatabaseAndTheListRequeries() {
        // Display mode 0 is stored before the screen opens, so rows are built with the translation
        // hidden.
        PrefStore.putInt(RuntimeEnvironment.getApplication(), "pref_display_lang", 0);
        StudyPhraseActivity study = openTopic(1);
        ListView list = study.findViewById(R.id.list);

        // Mode 0: the translation is hidden until the row's show button is tapped, and one tap
        // more hides it again.
        assertEquals(View.GONE, row(study, 0).translateText.getVisibility());
        row(study, 0).showTranslateImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(study, 0).translateText.getVisibility());
        row(study, 0).showTranslateImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(study, 0).translateText.getVisibility());

        // The star flags the phrase; the requeried cursor carries the new flag and the next tap
        // clears it again.
        row(study, 2).flagImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getItemAtPosition returns the requeried cursor moved to that row, so the column holds
        // the stored value rather than the state of the view.
        Cursor third = (Cursor) list.getItemAtPosition(2);
        assertEquals(1, third.getInt(third.getColumnIndex("flag")));
        // The flagged row's star is drawn from star_white.
        assertEquals(R.drawable.star_white, shadowOf(row(study, 2).flagImage.getDrawable()).getCreatedFromResId());
        row(study, 2).flagImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        third = (Cursor) list.getItemAtPosition(2);
        assertEquals(0, third.getInt(third.getColumnIndex("flag")));

        // The row menu marks the phrase remembered.
        row(study, 0).moreImage.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_remember, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Cursor first = (Cursor) list.getItemAtPosition(0);
        assertEquals(1, first.getInt(first.getColumnIndex("isremember")));
    }
}
