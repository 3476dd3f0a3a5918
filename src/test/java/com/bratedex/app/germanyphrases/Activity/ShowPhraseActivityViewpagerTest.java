/*
 * Robolectric tests for the phrase card pager as it is opened from each place: topic rows,
 * bookmarks, search, the phrase list and the alarm notification. The tests check titles, the
 * per-card flag, remember, play, record and replay controls, auto-play and the display modes.
 * Before each test, setUp starts MainActivity and installs a MediaPlayer info provider. The
 * provider appends every data source to played and, in the same step, the page that playing shows
 * to pagesPlayed, so the two lists grow together. The static helpers read GEphrases rows directly
 * to confirm what taps stored, and the popup helpers drive appcompat menus through the list in the
 * shown popup window.
 */
package com.bratedex.app.germanyphrases.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.bratedex.app.germanyphrases.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.AppUtils;
import app.util.PhraseDatabase;
import app.util.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class ShowPhraseActivityViewpagerTest {

    final Application app = RuntimeEnvironment.getApplication();
    /** Every sound the app hands to MediaPlayer, in order, and the card on screen as each starts. */
    final List<DataSource> played = new ArrayList<>();
    /**
     * Holds -1 for each sound started while playing is null, which is the case in every test
     * except auto-play.
     */
    final List<Integer> pagesPlayed = new ArrayList<>();
    /**
     * Only the auto-play test assigns this field, so pagesPlayed can record which card each clip
     * belonged to.
     */
    ShowPhraseActivityViewpager playing;

    @Before
    public void setUp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            played.add(source);
            pagesPlayed.add(playing == null ? -1 : playing.viewPager.getCurrentItem());
            // Every clip reports 500 ms of duration and no preparation delay; this is why a played
            // card's icon returns after one second and why ten auto-played cards fit in 16 s.
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    @After
    public void closeDatabase() {
        PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication()).close();
    }

    static void idle() {
        // Runs the main-looper tasks that are already due, without advancing the clock; delayed
        // work needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads one integer column from the GEphrases row with the given _id; try-with-resources
     * closes the cursor even when an assertion fails later.
     */
    static int dbInt(String column, int id) {
        try (Cursor c = PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication())
                .rawQuery("SELECT " + column + " FROM GEphrases WHERE _id = " + id, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Same lookup as dbInt, for the German text in column de.
     */
    static String german(int id) {
        try (Cursor c = PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication())
                .rawQuery("SELECT de FROM GEphrases WHERE _id = " + id, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so tests compare icons by
     * R.drawable id rather than by pixels.
     */
    static int drawableOf(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The page of the pager that shows the card on screen. */
    static View currentCard(ShowPhraseActivityViewpager activity) {
        // Moves the activity's own cursor to the current item. The pager keeps neighbouring pages
        // as children whose index need not equal their position, so the page is matched by its
        // German text. The call leaves the activity's cursor on that row.
        activity.cursor.moveToPosition(activity.viewPager.getCurrentItem());
        String de = activity.cursor.getString(activity.cursor.getColumnIndex("de"));
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            View page = activity.viewPager.getChildAt(i);
            if (de.equals(((TextView) page.findViewById(R.id.txtDe)).getText().toString()))
                return page;
        }
        // Reached when none of the pages held by the pager shows the current row's text.
        throw new AssertionError("no page shows " + de);
    }

    static ShowPhraseActivityViewpager open(Intent intent) {
        // Idling after setup lets posted work, such as filling the pages, finish before the test
        // looks at the screen.
        ShowPhraseActivityViewpager activity = Robolectric.buildActivity(ShowPhraseActivityViewpager.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The cards as a row menu opens them: REQUEST_FROM, LISTPOSITION and GROUP_ID. */
    Intent cardsIntent(int requestFrom, int position, int groupId) {
        // REQUEST_FROM picks the source as the titles in these tests show: 1 for bookmarks
        // ("Practice list"), 2 for search ("Result:"), 3 for a topic ("Travel (3/10)") and 4 for
        // the phrase list ("Phrases (1 -> 10)").
        return new Intent(app, ShowPhraseActivityViewpager.class).putExtra("REQUEST_FROM", requestFrom)
                .putExtra("LISTPOSITION", position).putExtra("GROUP_ID", groupId);
    }

    /** Taps the item of the popup menu on screen (the appcompat popups list their items in a window). */
    void choose(int itemId) {
        // Every item whose id matches is clicked, since the loop does not stop at the first match;
        // the idle afterwards runs what the click posts.
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId)
                items.performItemClick(null, i, i);
        idle();
    }

    /** The title of the ticked item of the popup menu on screen. */
    String checkedItemTitle() {
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((MenuItem) items.getAdapter().getItem(i)).isChecked())
                return ((MenuItem) items.getAdapter().getItem(i)).getTitle().toString();
        // Returns null when no item of the menu is ticked.
        return null;
    }

    void openPlayerMenu(ShowPhraseActivityViewpager cards) {
        // The player menu is opened from the bottom navigation's play action, not from the card.
        cards.bottomNav.findViewById(R.id.action_play).performClick();
        idle();
    }

    @Test
    public void topicRowMenuOpensItsCardWhereSoundFlagAndRecordingWork() {
        StudyPhraseActivity topic = Robolectric.buildActivity(StudyPhraseActivity.class,
                new Intent(app, StudyPhraseActivity.class).putExtra("group", 2)).setup().get();
        idle();
        ListView list = topic.findViewById(R.id.list);
        list.getAdapter().getView(2, null, list).findViewById(R.id.row_img_more).performClick();
        PopupMenu rowMenu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the row menu's listener directly with the item that opens the cards, as a tap on
        // that item would.
        shadowOf(rowMenu).getOnMenuItemClickListener().onMenuItemClick(rowMenu.getMenu().findItem(R.id.menu_view_conjuate));

        ShowPhraseActivityViewpager cards = open(shadowOf(topic).getNextStartedActivity());
        // Topic 2 is "Travel", and row 2 is its third of ten phrases; its first phrase has id 11,
        // so the card shows phrase 13.
        assertEquals("Travel (3/10)", ((TextView) cards.findViewById(R.id.title)).getText().toString());
        View card = currentCard(cards);
        assertEquals(german(13), ((TextView) card.findViewById(R.id.txtDe)).getText().toString());

        // The flag tap stores 1 in the flag column and swaps the icon to flag24_2.
        card.findViewById(R.id.flag_icon).performClick();
        assertEquals(1, dbInt("flag", 13));
        assertEquals(R.drawable.flag24_2, drawableOf(card, R.id.flag_icon));

        // The first sound starts and its icon shows speaker_playing; after one second the 500 ms
        // clip has ended and the icon is back to speaker_ouput.
        card.findViewById(R.id.view_play).performClick();
        assertEquals(1, played.size());
        assertEquals(R.drawable.speaker_playing, drawableOf(card, R.id.action_play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.speaker_ouput, drawableOf(card, R.id.action_play));

        // Recording asks for the microphone first, and records once it is granted.
        card.findViewById(R.id.view_record).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(cards).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        card.findViewById(R.id.view_record).performClick();
        // With the permission granted, one tap starts recording (recording1) and a second tap
        // stops it (record).
        assertEquals(R.drawable.recording1, drawableOf(card, R.id.record_icon));
        card.findViewById(R.id.view_record).performClick();
        assertEquals(R.drawable.record, drawableOf(card, R.id.record_icon));

        // The host's recorder writes nothing: the file the recorder was given stands in for it.
        File recording = new File(AppUtils.getRecordDir(cards), AppUtils.toFileName(german(13)));
        // Before the file exists, replay only shows a toast; once the file exists, it plays the
        // file's URI as the second data source.
        card.findViewById(R.id.view_replay).performClick();
        assertEquals("Please record your voice!", ShadowToast.getTextOfLatestToast());
        assertTrue(writeFile(recording));
        card.findViewById(R.id.view_replay).performClick();
        assertEquals(2, played.size());
        assertEquals(DataSource.toDataSource(Uri.fromFile(recording).toString()), played.get(1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardControlsCarryAWordAndChangeColourWhenPressed() {
        View card = currentCard(open(cardsIntent(3, 0, 1)));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each pair holds the view that is clicked and the ImageView whose drawable is checked;
        // for recording they differ.
        int[][] controls = {{R.id.flag_icon, R.id.flag_icon}, {R.id.remember_icon, R.id.remember_icon},
                {R.id.view_record, R.id.record_icon}};
        for (int[] control : controls) {
            Bitmap before = ((BitmapDrawable) ((ImageView) card.findViewById(control[1])).getDrawable()).getBitmap();
            // Each icon is wider than it is tall, because it carries a word beside the symbol.
            assertTrue(before.getWidth() > before.getHeight());
            card.findViewById(control[0]).performClick();
            Bitmap after = ((BitmapDrawable) ((ImageView) card.findViewById(control[1])).getDrawable()).getBitmap();
            // The corner pixel changes once the control is pressed.
            assertNotEquals(before.getPixel(0, 0), after.getPixel(0, 0));
        }
        card.findViewById(R.id.view_record).performClick(); // stops the recording
    }

    @Test
    public void playInOrderModeStopsAfterTheLastCardOnce() {
        // The player menu sets the interval (kept for the next cards opened) and turns repeat off.
        ShowPhraseActivityViewpager first = open(cardsIntent(3, 0, 1));
        openPlayerMenu(first);
        choose(R.id.menu_time_interval);
        ((SeekBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.interval_time_seekbar)).setProgress(0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_ok).performClick();
        openPlayerMenu(first);
        choose(R.id.menu_audio_repeat);
        // The first cards are closed; the interval and repeat settings chosen here carry over to
        // the cards opened next.
        first.finish();

        // These cards open at position 4, yet playback covers positions 0 to 9, so auto-play
        // starts from the first card.
        playing = open(cardsIntent(3, 4, 1));
        openPlayerMenu(playing);
        choose(R.id.menu_audio_play);
        assertTrue(playing.isAutoPlaying());
        // Ten clips of 0.5 s, each after a gap of 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), pagesPlayed);
        assertFalse(playing.isAutoPlaying());
    }

    @Test
    public void flagAndRememberFlipTheValueStoredInTheDatabase() {
        ShowPhraseActivityViewpager cards = open(cardsIntent(4, 0, 1));
        // REQUEST_FROM 4 opens the phrase list, whose first card is phrase 1.
        assertEquals("Phrases (1 -> 10)", ((TextView) cards.findViewById(R.id.title)).getText().toString());
        View card = currentCard(cards);
        // Remember flips isremember from 0 to 1 (star_24_2), and a second tap flips it back to 0.
        card.findViewById(R.id.remember_icon).performClick();
        assertEquals(1, dbInt("isremember", 1));
        assertEquals(R.drawable.star_24_2, drawableOf(card, R.id.remember_icon));
        card.findViewById(R.id.remember_icon).performClick();
        assertEquals(0, dbInt("isremember", 1));

        // Flagged elsewhere after the card was built: the tap reads the stored 1 and clears it.
        PhraseDatabase.getInstance().setFlag(1, true);
        card.findViewById(R.id.flag_icon).performClick();
        assertEquals(0, dbInt("flag", 1));
        assertEquals(R.drawable.flag24, drawableOf(card, R.id.flag_icon));
    }

    @Test
    public void displayModePopupRebuildsTheCards() {
        // Searching "Wo" gives two cards, and the title's counter follows the page shown.
        ShowPhraseActivityViewpager cards = open(cardsIntent(2, 0, 0).putExtra("GROUP_LETTER", "Wo"));
        assertEquals("Result: 'Wo' (1/2)", ((TextView) cards.findViewById(R.id.title)).getText().toString());
        cards.viewPager.setCurrentItem(1);
        assertEquals("Result: 'Wo' (2/2)", ((TextView) cards.findViewById(R.id.title)).getText().toString());
        cards.viewPager.setCurrentItem(0);
        // Each row holds a menu item, then the expected visibility of the German text, then that
        // of the other-language text.
        int[][] modes = {{R.id.menu_onlyde, View.VISIBLE, View.GONE},
                {R.id.menu_show_other_language, View.GONE, View.VISIBLE},
                {R.id.menu_show_all, View.VISIBLE, View.VISIBLE}};
        for (int[] mode : modes) {
            // On these cards, play_button opens the display popup; each choice rebuilds the pages,
            // so the card is looked up again after every choice.
            cards.findViewById(R.id.play_button).performClick();
            choose(mode[0]);
            View card = currentCard(cards);
            assertEquals(mode[1], card.findViewById(R.id.txtDe).getVisibility());
            assertEquals(mode[2], card.findViewById(R.id.txtOther).getVisibility());
        }
    }

    @Test
    public void bookmarkCardsTitleFollowsTheSwipeAndPlayNeedsThreeCards() {
        // Phrases 5 and 6 are flagged, so the bookmark cards hold two phrases, and LISTPOSITION 1
        // opens the second of them.
        PhraseDatabase.getInstance().setFlag(5, true);
        PhraseDatabase.getInstance().setFlag(6, true);
        ShowPhraseActivityViewpager bookmarks = open(cardsIntent(1, 1, 0));
        // The title set on opening and the title set on a swipe are checked as exact strings,
        // including their different spacing.
        assertEquals("Practice list(2/2)", ((TextView) bookmarks.findViewById(R.id.title)).getText().toString());
        bookmarks.viewPager.setCurrentItem(0);
        assertEquals("Practice list (1/2)", ((TextView) bookmarks.findViewById(R.id.title)).getText().toString());
        openPlayerMenu(bookmarks);
        choose(R.id.menu_audio_play);
        // Two cards are fewer than auto-play accepts, so a toast appears and playback stays off.
        assertEquals(app.getString(R.string.no_enough_phrases), ShadowToast.getTextOfLatestToast());
        assertFalse(bookmarks.isAutoPlaying());
    }

    @Test
    public void firedAlarmNotifiesAPhraseWhoseCardTheNotificationOpensWithItsActions() {
        // The alarm time is read from PrefStore; frequency "2" sets a two-day repeat, and
        // notification setting "2" makes the notification German only.
        PrefStore.putString(app, "pref_alarm_timeDE", "7:30");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("notification_preference_updated_frequency", "2")
                .putString("notification_preference_updated", "2").commit();
        MainActivity.scheduleAlarm(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Exactly one alarm is scheduled, firing at 7:30 local time and repeating every 2 ×
        // INTERVAL_DAY.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(2 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // Firing the alarm and idling posts the notification; its content intent opens the
        // notification card with the phrase id in VERB_ID.
        alarms.fireAlarm(alarm);
        idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        ShowPhraseActivityViewpagerFromNotification card = Robolectric.buildActivity(
                ShowPhraseActivityViewpagerFromNotification.class, tap).setup().get();
        idle();
        int id = tap.getIntExtra("VERB_ID", 0);
        String title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        assertEquals(german(id), title);
        assertNull(notification.extras.getCharSequence(Notification.EXTRA_TEXT)); // German only
        View page = card.viewPager.getChildAt(0);
        // The view named english on the notification card shows the same German text as the
        // notification title.
        assertEquals(title, ((TextView) page.findViewById(R.id.english)).getText().toString());

        // The card's own actions: flag, sound, record (a second tap stops) and the display menu.
        page.findViewById(R.id.buttonFlag).performClick();
        assertEquals(1, dbInt("flag", id));
        // The flag tap stores 1 for the notified phrase, and the icon becomes favorite1.
        assertEquals(R.drawable.favorite1, drawableOf(page, R.id.buttonFlag));
        page.findViewById(R.id.buttonPlay).performClick();
        assertEquals(1, played.size());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.findViewById(R.id.buttonRecord).performClick();
        assertEquals(R.drawable.mic_red, drawableOf(page, R.id.record_image));
        page.findViewById(R.id.buttonRecord).performClick();
        assertEquals(R.drawable.mic, drawableOf(page, R.id.record_image));
        // The display menu: a fresh card shows both texts, "German only" hides the translation
        // behind its toggle; the ticked item and the toast name the mode shown.
        card.findViewById(R.id.buttonMenu).performClick();
        assertEquals("German and translation", checkedItemTitle());
        choose(R.id.action_eng_them);
        assertEquals("German only", ShadowToast.getTextOfLatestToast());
        page = card.viewPager.getChildAt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.english).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.translate).getVisibility());
        page.findViewById(R.id.translate_toggle).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.translate).getVisibility());
        card.findViewById(R.id.buttonMenu).performClick();
        assertEquals("German only", checkedItemTitle());
        choose(R.id.action_eng_de);
        assertEquals("German and translation", ShadowToast.getTextOfLatestToast());
        page = card.viewPager.getChildAt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.english).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.translate).getVisibility());

        // The static cancel removes the alarm that scheduleAlarm set on the application's
        // AlarmManager.
        MainActivity.cancelAlarm();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /**
     * Creates the parent folders first; returns false if the file already exists, and rethrows an
     * IOException unchecked so callers need no throws clause.
     */
    static boolean writeFile(File file) {
        try {
            file.getParentFile().mkdirs();
            return file.createNewFile();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
