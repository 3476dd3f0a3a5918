/*
 * Robolectric tests for the recordings screen. Each test writes files into the app's record folder
 * with chosen sizes and modification times, then opens the screen from the app menu through
 * AppScreens. They check the listed rows, the viewer intent a row click starts, and both delete
 * paths. The record folder, held in dir, is the state the tests and the screen share: the screen
 * lists it and dir.list() reads it back after deletions. closeDatabase runs after every test.
 */
package com.bratedex.app.germanyphrases.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.app.germanyphrases.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class YourRecordFilesActivityTest {

    /**
     * Resolved once per test instance from the Robolectric application, so record() and the
     * assertions look at the same folder the screen lists.
     */
    private final File dir = AppUtils.getRecordDir(RuntimeEnvironment.getApplication());

    @After
    public void closeDatabase() {
        AppScreens.closeDatabase();
    }

    /** Writes a recording of the given size, last changed the given seconds ago. */
    private void record(String name, int bytes, int secondsAgo) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        // The 1000L literal keeps the product in long arithmetic; 60 seconds ago becomes now minus
        // 60000 ms. The list is ordered newest first, so secondsAgo decides the row order: 10
        // seconds ago sorts above 60.
        file.setLastModified(System.currentTimeMillis() - secondsAgo * 1000L);
    }

    private static String rowText(ListView list, int position, int id) {
        // getChildAt counts the views on screen, not adapter positions, so position matches the
        // row only while every row fits without scrolling, as it does for the few rows written
        // here.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsRecordingsNewestFirstAndOpensOneInAnAudioViewer() throws IOException {
        record("older.anr", 512, 60);
        record("newer.anr", 2048, 10);
        // This file is the newest of the three, yet the count of 2 below shows that only the .anr
        // recordings are listed.
        record("notes.txt", 10, 0);
        YourRecordFilesActivity records = AppScreens.openFromMenu(AppScreens.startApp(), R.id.action_record, YourRecordFilesActivity.class);

        ListView list = records.listView;
        assertEquals(2, list.getCount());
        // The row title is the file name without its extension, so "newer.anr" shows as "newer".
        assertEquals("newer", rowText(list, 0, R.id.row_song_tv));
        // The size is shown in kilobytes with two decimals: 2048 / 1024 gives "2.00 KB".
        assertEquals("2.00 KB", rowText(list, 0, R.id.row_count_tv));
        assertEquals("older", rowText(list, 1, R.id.row_song_tv));
        // The empty view stays hidden while the list has rows.
        assertEquals(View.GONE, records.findViewById(android.R.id.empty).getVisibility());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent view = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/*", view.getType());
        Uri uri = view.getData();
        // The recording is shared through the app's FileProvider authority, not as a plain file
        // path.
        assertEquals("com.bratedex.app.germanyphrases.fileProvider", uri.getAuthority());
        assertEquals("newer.anr", uri.getLastPathSegment());
        // Opening the URI through the content resolver shows that it resolves to the real file:
        // available() is taken as its 2048-byte length.
        assertEquals(2048, records.getContentResolver().openInputStream(uri).available());
    }

    @Test
    public void deleteInTheActionModeRemovesOnlyTheCheckedRecordings() throws IOException {
        record("first.anr", 100, 30);
        record("second.anr", 100, 20);
        record("third.anr", 100, 10);
        YourRecordFilesActivity records = AppScreens.openFromMenu(AppScreens.startApp(), R.id.action_record, YourRecordFilesActivity.class);

        ListView list = records.listView;
        // Rows are newest first, so positions 0 and 2 are third.anr and first.anr, and second.anr
        // at position 1 is left unchecked.
        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        // ListView keeps its multi-choice action mode in a private field, so the test reads it by
        // reflection.
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        // The action mode title counts the checked rows.
        assertEquals("2 Selected", mode.getTitle().toString());
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        // Idling the main looper runs the work the delete posted, so the folder and the list are
        // both updated before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new String[]{"second.anr"}, dir.list());
        assertEquals(1, list.getCount());
        assertEquals("second", rowText(list, 0, R.id.row_song_tv));
    }

    @Test
    public void deleteAllAfterConfirmingEmptiesTheFolderAndShowsTheEmptyView() throws IOException {
        record("first.anr", 100, 20);
        record("second.anr", 100, 10);
        YourRecordFilesActivity records = AppScreens.openFromMenu(AppScreens.startApp(), R.id.action_record, YourRecordFilesActivity.class);

        records.findViewById(R.id.action_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dir.list().length);

        records.findViewById(R.id.action_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dir.list().length);
        assertEquals(0, records.listView.getCount());
        // Once no rows are left, the empty view is shown.
        assertEquals(View.VISIBLE, records.findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void aRecordingWithoutADotInItsNameIsListedWhole() throws IOException {
        record("voiceanr", 100, 10);
        YourRecordFilesActivity records = AppScreens.openFromMenu(AppScreens.startApp(), R.id.action_record, YourRecordFilesActivity.class);

        // A name without a dot is shown whole, with no part cut off as an extension.
        assertEquals("voiceanr", rowText(records.listView, 0, R.id.row_song_tv));
    }
}
