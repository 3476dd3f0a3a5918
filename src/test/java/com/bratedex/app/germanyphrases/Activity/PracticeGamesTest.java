/*
 * Plays the three practice games end to end on Robolectric. Each test reaches a game as a user
 * would, through the launcher's practice tab, a row of it and an item of the dialog that row
 * shows. It then drives buttons, text input and the looper clock, and checks scores, result
 * dialogs and the flags stored in the practice table. Small helpers read one value by SQL, read a
 * view's text and idle the main looper. The database handle is closed after each test.
 */
package com.bratedex.app.germanyphrases.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bratedex.app.germanyphrases.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.util.PhraseDatabase;
import phrase.list.PracticeListFragment;

@RunWith(RobolectricTestRunner.class)
public class PracticeGamesTest {

    @After
    public void closeDb() {
        db().close();
    }

    /**
     * Every helper and check goes through the handle PhraseDatabase hands out for the test
     * application.
     */
    private static SQLiteDatabase db() {
        return PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the first column of the first row as a string, or null when the query has no rows;
     * try-with-resources closes the cursor either way.
     */
    private static String one(String sql, String... args) {
        try (Cursor c = db().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the practice row {@code group} in the practice tab, then item {@code which} of its dialog. */
    private static <T extends Activity> T open(Class<T> game, int group, int which) {
        // A fresh launcher is built on each call; the pager is moved to page 2 and idled so the
        // practice fragment and its list exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle();
        ListView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PracticeListFragment) list = f.getView().findViewById(R.id.list);
        // populateItems makes the list lay out its rows, so getChildAt(group) returns a view to
        // pass to the click.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(group), group, group);
        // Item which of the latest alert dialog picks the game: the tests use 0 for the input
        // game, 1 for the select game and 2 for the review game.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        Intent intent;
        // Started intents without a component come first and are skipped; the loop relies on a
        // game intent following them.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(game.getName(), intent.getComponent().getClassName());
        // The game is built from the same intent the dialog started, so its extras match the
        // tapped group.
        T activity = Robolectric.buildActivity(game, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The practice groups whose flag is set. */
    private static String flaggedGroups() {
        // group_concat joins the flagged ids with commas, e.g. "1,2"; with no group flagged it
        // yields SQL NULL, so one() returns null.
        return one("SELECT group_concat(_id) FROM practice WHERE flag = 1");
    }

    // --- Actitivy_Input_Game ---

    private static void answer(Actitivy_Input_Game game, String typed, boolean byKeyboard) {
        EditText input = game.findViewById(R.id.etAnswer);
        input.setText(typed);
        // IME_ACTION_DONE on the field stands for the keyboard's done key; the other path taps the
        // submit button, so both ways of answering are exercised.
        if (byKeyboard) input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        else game.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void inputGameIsPlayedToItsResultAndAnswerList() {
        Actitivy_Input_Game game = open(Actitivy_Input_Game.class, 1, 0);
        assertEquals("Phrase 1 to 10", text(game, R.id.tvTitle));
        // Restart begins the round at the group's first phrase.
        game.findViewById(R.id.btnRestart).performClick();
        assertEquals("Good morning!", text(game, R.id.tvPhrase));
        for (int i = 0; i < 10; i++) {
            // The hint appears as a toast, and its text is typed back as the answer, so every
            // round but the last is answered right.
            game.findViewById(R.id.btnHint).performClick();
            String hint = ShadowToast.getTextOfLatestToast();
            // Answers alternate between keyboard and button by parity; round 9 gets a wrong word,
            // so the score is 9 right of 10 asked, 90.00%.
            answer(game, i == 9 ? "falsch" : hint, i % 2 == 0);
        }
        assertEquals("9/10/90.00%", text(game, R.id.tvResult));

        // After the last round the hint button opens the result dialog with the right and wrong
        // counts.
        game.findViewById(R.id.btnHint).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("9", text(result, R.id.tvTrue));
        assertEquals("1", text(result, R.id.tvWrong));
        // Next opens the list of all ten answers, where the wrongly answered last phrase is drawn
        // in red and the first is not.
        result.findViewById(R.id.btnNext).performClick();
        ListView answers = ShadowDialog.getLatestDialog().findViewById(R.id.listViewList);
        assertEquals(10, answers.getAdapter().getCount());
        TextView first = answers.getAdapter().getView(0, null, answers).findViewById(R.id.lbl_de_);
        TextView last = answers.getAdapter().getView(9, null, answers).findViewById(R.id.lbl_de_);
        assertEquals("Good morning!", first.getText().toString());
        assertTrue(first.getCurrentTextColor() != Color.RED);
        assertEquals(Color.RED, last.getCurrentTextColor());
    }

    @Test
    public void inputAnswersAreComparedNormalisedAndEmptyOnesRefused() {
        // Group 2 starts "Wo ist der Bahnhof?", "Eine Fahrkarte nach Berlin, bitte.", "Wann fährt der nächste Zug?".
        Actitivy_Input_Game game = open(Actitivy_Input_Game.class, 2, 0);
        game.findViewById(R.id.btnRestart).performClick();
        // Extra and repeated spaces, a no-break space and letter case are accepted here, as is a
        // missing final full stop in the next answer; both count right.
        answer(game, "  WO ist \u00a0 der bahnhof? ", false);
        answer(game, "eine fahrkarte nach berlin, bitte", false);
        // A blank answer only shows a toast and is not counted, so the score stays at 2 of 2.
        answer(game, "   ", false);
        assertEquals("Please input your answer!", ShadowToast.getTextOfLatestToast());
        assertEquals("2/2/100.00%", text(game, R.id.tvResult));
        // The score reads right/asked/percent with two decimals: after this third answer it is 2
        // of 3, 66.67%.
        answer(game, "Wann fährt der nächste Zug", true);
        assertEquals("2/3/66.67%", text(game, R.id.tvResult));
    }

    // --- Activity_Select_Game ---

    /** Taps the option showing the translation of the German question. */
    private static void answerRight(Activity_Select_Game game) {
        // The right option is found by looking up the English text for the shown German question;
        // the first four characters of each option's text are skipped before comparing.
        String right = one("SELECT en FROM GEphrases WHERE de = ?", text(game, R.id.question));
        for (int id : new int[]{R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD}) {
            if (text(game, id).substring(4).equals(right)) {
                game.findViewById(id).performClick();
                return;
            }
        }
        // Fails the test when none of the four options holds the translation.
        throw new AssertionError("no option shows " + right);
    }

    @Test
    public void selectGameIsPlayedToItsResultAndHistory() {
        Activity_Select_Game game = open(Activity_Select_Game.class, 2, 1);
        // The title holds the group's range and its question count: 11 to 20 and 10 for group 2.
        assertEquals("Practice (11 to 20)(10)", text(game, R.id.titleView));
        // With displayreview toggled once before start the question is in English; a second toggle
        // brings back the German question.
        game.findViewById(R.id.displayreview).performClick();
        game.findViewById(R.id.startButton).performClick();
        assertEquals("Where is the train station?", text(game, R.id.question));
        game.findViewById(R.id.displayreview).performClick();
        game.findViewById(R.id.startButton).performClick();
        assertEquals("Wo ist der Bahnhof?", text(game, R.id.question));
        // Ten right answers finish the round at 10/10 and open the result dialog.
        for (int i = 0; i < 10; i++) answerRight(game);
        assertEquals("10/10/100.00%", text(game, R.id.score));

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("10", text(result, R.id.crectValue));
        assertEquals("0", text(result, R.id.wrongVlaue));
        // After this perfect round, practice group 2 is the only one flagged.
        assertEquals("2", flaggedGroups());
        // The history button opens a list holding every question of the round.
        result.findViewById(R.id.historyButton).performClick();
        ListView history = ShadowDialog.getLatestDialog().findViewById(R.id.audioListView);
        assertEquals(10, history.getAdapter().getCount());
    }

    @Test
    public void selectQuestionLeftToTimeOutIsScoredWrong() {
        Activity_Select_Game game = open(Activity_Select_Game.class, 1, 1);
        game.findViewById(R.id.startButton).performClick();
        // Each question has a time limit between 14 and 16 s: the score is still empty at 14 s and
        // counts the first question wrong by 16 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals("", text(game, R.id.score));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0/1/0.00%", text(game, R.id.score));
        assertEquals("Guten Tag!", text(game, R.id.question));
        // Answered right, the second question makes 1 of 2, 50.00%.
        answerRight(game);
        assertEquals("1/2/50.00%", text(game, R.id.score));
        // Each further 16 s lets one more question time out, so questions 3 to 10 all count wrong,
        // leaving 1 right and 9 wrong.
        for (int i = 2; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("1", text(result, R.id.crectValue));
        assertEquals("9", text(result, R.id.wrongVlaue));
    }

    // --- PracticeWithReview ---

    private static List<String> options(PracticeWithReview game) {
        // Returns the radio buttons' texts in child order, which is the order the options are
        // shown in.
        RadioGroup group = game.findViewById(R.id.optionsGroup);
        List<String> options = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) options.add(((RadioButton) group.getChildAt(i)).getText().toString());
        return options;
    }

    @Test
    public void reviewIsPlayedThroughWithRightAndWrongMarked() {
        PracticeWithReview game = open(PracticeWithReview.class, 3, 2);
        RadioGroup group = game.findViewById(R.id.optionsGroup);
        // The review game for group 3 starts at question 1 of 10, its German question numbered.
        assertEquals("Progress (1/10)", text(game, R.id.progressText));
        assertEquals("1. Einen Tisch für zwei, bitte.", text(game, R.id.questionText));

        // Pressing next before any answer is refused with an alert.
        game.findViewById(R.id.nextButton).performClick();
        assertEquals("Please finish the current question first.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        int right = options(game).indexOf("A table for two, please.");
        // Any other of the four positions serves as the wrong pick, e.g. right 3 gives wrong 0.
        int wrong = (right + 1) % 4;
        ((RadioButton) group.getChildAt(wrong)).performClick();
        // A wrong pick turns its button red and the right option can still be tapped afterwards,
        // which turns it green #06A94D.
        assertEquals("Wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, ((RadioButton) group.getChildAt(wrong)).getCurrentTextColor());
        ((RadioButton) group.getChildAt(right)).performClick();
        assertEquals("Correct!", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.parseColor("#06A94D"), ((RadioButton) group.getChildAt(right)).getCurrentTextColor());

        game.findViewById(R.id.nextButton).performClick();
        // Questions 2 to 9 are answered with the first option and moved on with submitNextButton,
        // eight steps that reach 10 of 10.
        for (int i = 2; i < 10; i++) {
            ((RadioButton) group.getChildAt(0)).performClick();
            game.findViewById(R.id.submitNextButton).performClick();
        }
        assertEquals("Progress (10/10)", text(game, R.id.progressText));
        // previousCheckedButton steps back one question.
        game.findViewById(R.id.previousCheckedButton).performClick();
        assertEquals("Progress (9/10)", text(game, R.id.progressText));

        game.findViewById(R.id.displayLanguageButton).performClick();
        assertEquals("1. A table for two, please.", text(game, R.id.questionText));
        assertTrue(options(game).contains("Einen Tisch für zwei, bitte."));
    }

    // --- rules shared by the games ---

    @Test
    public void optionsAreFourDistinctAndHoldTheAnswer() {
        Activity_Select_Game select = open(Activity_Select_Game.class, 4, 1);
        // Twenty rounds of start and retry give twenty draws; each must show four different
        // options, one of them the question's translation.
        for (int round = 0; round < 20; round++) {
            select.findViewById(R.id.startButton).performClick();
            HashSet<String> shown = new HashSet<>();
            for (int id : new int[]{R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD}) shown.add(text(select, id).substring(4));
            assertEquals(4, shown.size());
            assertTrue(shown.contains(one("SELECT en FROM GEphrases WHERE de = ?", text(select, R.id.question))));
            select.findViewById(R.id.retryButton).performClick();
        }
        // The review game is checked the same way: its question stays at phrase 31 across reloads,
        // so that translation must be among every draw.
        PracticeWithReview review = open(PracticeWithReview.class, 4, 2);
        for (int round = 0; round < 20; round++) {
            List<String> options = options(review);
            assertEquals(4, new HashSet<>(options).size());
            assertTrue(options.contains(one("SELECT en FROM GEphrases WHERE _id = 31")));
            review.findViewById(R.id.reloadButton).performClick();
        }
    }

    @Test
    public void eachGameFlagsItsOwnPracticeGroup() {
        // Each game has its own flag control, ibFlag, nextButton and favoriteButton, and each
        // marks the group it was opened for; a second tap on favoriteButton clears the flag again.
        open(Actitivy_Input_Game.class, 1, 0).findViewById(R.id.ibFlag).performClick();
        assertEquals("1", flaggedGroups());
        open(Activity_Select_Game.class, 2, 1).findViewById(R.id.nextButton).performClick();
        assertEquals("1,2", flaggedGroups());
        PracticeWithReview review = open(PracticeWithReview.class, 3, 2);
        review.findViewById(R.id.favoriteButton).performClick();
        assertEquals("1,2,3", flaggedGroups());
        review.findViewById(R.id.favoriteButton).performClick();
        assertEquals("1,2", flaggedGroups());
    }

    @Test
    public void bookmarksOfFourPhrasesAreRefused() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Four bookmarked phrases fill practice row 0, which both games refuse as too few.
        db().execSQL("UPDATE GEphrases SET flag = 1 WHERE _id IN (3, 14, 25, 36)");
        Activity_Select_Game select = open(Activity_Select_Game.class, 0, 1);
        select.findViewById(R.id.startButton).performClick();
        // The select game refuses at start with a toast and leaves the question empty.
        assertEquals("No phrases to practise", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(select, R.id.question));

        PracticeWithReview review = open(PracticeWithReview.class, 0, 2);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("There are too few phrases for this game.", text(warning, android.R.id.message));
        ((androidx.appcompat.app.AlertDialog) warning).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The review game warns as it opens; confirming the warning and idling the looper makes
        // the activity finish.
        idle();
        assertTrue(review.isFinishing());
    }
}
