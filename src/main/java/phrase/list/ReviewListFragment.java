/*
 * Shows the rows of the Review table through a GroupCursorAdapter and opens ReviewPhraseActivity
 * for the tapped row, passing its _id as "group" and its "flag" column. onCreateView queries once
 * and attaches the adapter, and onPause closes the cursor. onResume queries again only when the
 * copy preference is set and the database file exists. It swaps the new cursor in before closing
 * the old one.
 */
package phrase.list;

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

import com.bratedex.app.germanyphrases.Activity.ReviewPhraseActivity;
import com.bratedex.app.germanyphrases.R;

import java.io.File;

import app.util.AppUtils;
import app.util.PhraseDatabase;
import app.util.PrefStore;
import phrase.adapters.GroupCursorAdapter;

public class ReviewListFragment extends Fragment {
    /**
     * The current cursor behind the adapter, which is closed and nulled in onPause and replaced on
     * each onResume that finds the database ready.
     */
    Cursor cursor;
    SQLiteDatabase db = null;
    String query = "SELECT * FROM  Review ";
    Cursor selectedCursor;
    GroupCursorAdapter adapter;

    public ReviewListFragment() {
        // Required empty public constructor
    }

    public static ReviewListFragment newInstance() {
        return new ReviewListFragment();
    }


    @Override
    public void onPause() {
        super.onPause();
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
            // The method returns early when the copy flag is unset or the file is missing, keeping
            // any adapter already on the list.
            if (PrefStore.getBoolean(requireActivity(), "pref_finish_copy_db_new_android_8DE", false) == false || dbFile.exists() == false) {
                return;
            }
            if (db == null) {
                db = PhraseDatabase.getInstance().getDatabase(requireActivity());
            }
            // The old cursor stays open until the adapter holds the new one, and only then is it
            // closed.
            Cursor oldCursor = cursor;
            cursor = db.rawQuery(query, null);
            cursor.moveToFirst();
            // When onCreateView built no adapter, one is created here and set on the list found in
            // the current view.
            if (adapter == null) {
                adapter = new GroupCursorAdapter(requireActivity(), cursor, 0);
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
                // Any exception while reading the row or starting the activity is printed, and the
                // tap does nothing else.
                try {
                    selectedCursor = (Cursor) parent.getItemAtPosition(position);
                    final int groupNum = selectedCursor.getInt(selectedCursor.getColumnIndex("_id"));
                    final int flag = selectedCursor.getInt(selectedCursor.getColumnIndex("flag"));
                    Intent intent = new Intent(requireActivity(), ReviewPhraseActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("group", groupNum);
                    b.putInt("flag", flag);
                    intent.putExtras(b);
                    // The request goes through the hosting activity, so the activity's
                    // onActivityResult, not this fragment's, receives the result for request code
                    // 100.
                    requireActivity().startActivityForResult(intent, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(requireActivity());
                // Returning false keeps the touch available for scrolling and item clicks.
                return false;
            }
        });

        try {


            if (db == null) {
                db = PhraseDatabase.getInstance().getDatabase(requireActivity());
            }

            // This query does not check the preference flag; if it fails, the error is caught and
            // no adapter is set until onResume finds the database ready.
            cursor = db.rawQuery(query, null);

            if (cursor != null) {
                // An empty result skips moveToFirst but still gets an adapter, so the list shows
                // no rows.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                }
                // An adapter kept from an earlier view is reused and set on the newly inflated
                // list.
                if (adapter == null) {
                    adapter = new GroupCursorAdapter(requireActivity(), cursor, 0);
                }

                list.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return v;
    }


}
