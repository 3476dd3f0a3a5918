/*
 * Shows the rows of the practice table through a RangeCursorAdapter. Tapping a row offers three
 * practice modes, and each mode starts an activity with that row's _id as "group" and its "flag"
 * column. onCreateView runs the query once without readiness checks and attaches the adapter.
 * onPause closes the current cursor, and onResume queries again only once the copy preference is
 * set and the database file exists. It swaps the new cursor into the adapter before closing the
 * previous one. The database handle is fetched from PhraseDatabase on first need and kept in a
 * field.
 */
package phrase.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratedex.app.germanyphrases.Activity.Actitivy_Input_Game;
import com.bratedex.app.germanyphrases.Activity.Activity_Select_Game;
import com.bratedex.app.germanyphrases.Activity.PracticeWithReview;
import com.bratedex.app.germanyphrases.R;

import java.io.File;

import app.util.AppUtils;
import app.util.PhraseDatabase;
import app.util.PrefStore;
import phrase.adapters.RangeCursorAdapter;

public class PracticeListFragment extends Fragment {
    /**
     * The cursor the adapter reads from, which is closed and set to null in onPause and replaced
     * by each refresh in onResume.
     */
    Cursor cursor;
    SQLiteDatabase db = null;
    String query = "SELECT * FROM  practice ";
    /**
     * The item the list returns for the last tapped row, read for its _id and flag columns.
     */
    Cursor selectedCursor;
    RangeCursorAdapter adapter;

    public PracticeListFragment() {
        // Required empty public constructor
    }

    public static PracticeListFragment newInstance() {
        return new PracticeListFragment();
    }

    /**
     * Builds and shows the mode dialog for one row. The order of the labels fixes the index that
     * the click handler maps to an activity, and groupNum and flag are forwarded unchanged.
     */
    private void showGroupMenu(final int groupNum, final int flag) {
        final String[] items = {requireActivity().getString(R.string.input), requireActivity().getString(R.string.study_practice), requireActivity().getString(R.string.study)};
        AlertDialog.Builder ab = new AlertDialog.Builder(requireActivity());
        ab.setTitle(requireActivity().getString(R.string.practices));
        ab.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 opens Actitivy_Input_Game, 1 opens Activity_Select_Game and 2 opens
                // PracticeWithReview, each with the same two extras.
                switch (which) {
                    case 0: {
                        Intent intent = new Intent(requireActivity(), Actitivy_Input_Game.class);
                        Bundle b = new Bundle();
                        b.putInt("group", groupNum);
                        b.putInt("flag", flag);
                        intent.putExtras(b);
                        startActivity(intent);
                        break;
                    }
                    case 1: {
                        Intent intent = new Intent(requireActivity(), Activity_Select_Game.class);
                        Bundle b = new Bundle();
                        b.putInt("group", groupNum);
                        b.putInt("flag", flag);
                        intent.putExtras(b);
                        startActivity(intent);
                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(requireActivity(), PracticeWithReview.class);
                        Bundle b = new Bundle();
                        b.putInt("group", groupNum);
                        b.putInt("flag", flag);
                        intent.putExtras(b);
                        startActivity(intent);
                        break;
                    }
                }

                // Any exception thrown while dismissing is ignored, so a tap on an item never ends
                // in a crash.
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }
        });
        ab.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }
        });
        AlertDialog alert = ab.create();

        // The dialog is shown only while the activity is not finishing, so no window is attached
        // to a closing screen.
        if (!requireActivity().isFinishing()) {
            alert.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nulling the field means the next onResume finds no old cursor to close.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
            cursor = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            File dbDir = new File(AppUtils.getDbDir(requireActivity()).toString());
            File dbFile = new File(dbDir.toString() + "/germanyphrases_v1");
            // Without the copy flag or the database file the method returns early, and the list
            // keeps whatever adapter it already has.
            if (PrefStore.getBoolean(requireActivity(), "pref_finish_copy_db_new_android_8DE", false) == false || dbFile.exists() == false) {
                return;
            }
            if (db == null) {
                db = PhraseDatabase.getInstance().getDatabase(requireActivity());
            }
            // The previous cursor is held until the adapter has the new one, so the list never
            // reads from a cursor that has already been closed.
            Cursor oldCursor = cursor;
            cursor = db.rawQuery(query, null);
            cursor.moveToFirst();
            // An adapter is created and set on the list here if none was built in onCreateView;
            // otherwise the new rows are swapped into the existing adapter.
            if (adapter == null) {
                adapter = new RangeCursorAdapter(requireActivity(), cursor, 0);
                ((ListView) requireView().findViewById(R.id.list)).setAdapter(adapter);
            } else {
                adapter.swapCursor(cursor);
            }
            if (oldCursor != null && !oldCursor.isClosed()) {

                oldCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_1, container, false);
        ListView list = v.findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The tapped row's _id becomes the group number and its flag column becomes the
                // flag, and both are passed to the dialog.
                selectedCursor = (Cursor) parent.getItemAtPosition(position);
                final int groupNum = selectedCursor.getInt(selectedCursor.getColumnIndex("_id"));
                final int flag = selectedCursor.getInt(selectedCursor.getColumnIndex("flag"));
                showGroupMenu(groupNum, flag);

            }
        });

        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(requireActivity());
                return false;
            }
        });

        try {


            if (db == null) {
                db = PhraseDatabase.getInstance().getDatabase(requireActivity());
            }

            // Unlike the refresh path, this query runs without checking the preference flag or the
            // database file; a failure is caught below and the list stays empty until onResume finds
            // the database ready.
            cursor = db.rawQuery(query, null);

            if (cursor != null) {
                // moveToFirst is called only when the query returned rows, and an empty result
                // still gets an adapter and shows an empty list.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                }
                // The adapter is built only once, so when the view is recreated the existing
                // adapter is set on the newly inflated list.
                if (adapter == null) {
                    adapter = new RangeCursorAdapter(requireActivity(), cursor, 0);
                }

                list.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

}
