/*
 * Lists grammar topics from a string array resource, numbered in order, and opens a study screen
 * for the tapped topic. onCreateView reads the language and theme preferences, picks the fragment
 * and row layouts by theme, builds "NN.topic" labels while skipping array entry 18, and gives them
 * to PhraseArrayAdapter2. The click handler turns a list position back into the array index and
 * passes it as the "group" extra.
 */
package phrase.list;

import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.preference.PreferenceManager;

import com.bratedex.app.germanyphrases.Activity.StudyPhraseActivity;
import com.bratedex.app.germanyphrases.R;

import java.util.ArrayList;

import phrase.adapters.PhraseArrayAdapter2;

import app.util.AppUtils;

public class GrammarListFragment extends Fragment {

    public PhraseArrayAdapter2 adapter;
    SQLiteDatabase db = null;
    String query = "SELECT * FROM  grammar ";
    Cursor cursor = null;
    String language = "en";
    private ArrayList phrases;
    ListView listView;

    public GrammarListFragment() {
        // Required empty public constructor
    }

    public static GrammarListFragment newInstance() {
        return new GrammarListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        language = sharedPref.getString("language_preference", "en");
        // The stored value is lowercased before the check, so "de" and "DE" both fall back to
        // "en", while any other value, including the default "en", is kept.
        if (language.toLowerCase().equals("de".toLowerCase())) {
            language = "en";
        }
        String lastPrefTheme = sharedPref.getString("theme_preference_updated", "1");
        // Only the theme value "2" selects frag_2_2, and every other value, including the default
        // "1", selects frag_2.
        View rootView = inflater.inflate(lastPrefTheme.equals("2") ? R.layout.frag_2_2 : R.layout.frag_2, container, false);
        listView = rootView.findViewById(R.id.grammar_list);
        String[] topics = getResources().getStringArray(R.array.example_phrase);
        phrases = new ArrayList<>();
        // Entry 18 is skipped; the numbering shown continues without a gap
        for (int i = 0; i < topics.length; i++) {
            if (i == 18) {
                continue;
            }
            // Before the skipped entry the label is i + 1 and after it the label is i, so i = 0
            // gives "01", i = 17 gives "18" and i = 19 gives "19".
            String countString = i > 18 ? String.format("%02d", i) : String.format("%02d", i + 1);
            phrases.add(countString + "." + topics[i]);
        }
        // The row layout pairs the opposite way, so theme "2" uses list_item and all others use
        // list_item_2.
        int layoutResId = lastPrefTheme.equals("2") ? R.layout.list_item : R.layout.list_item_2;
        adapter = new PhraseArrayAdapter2(requireActivity(), layoutResId, phrases);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                intent = new Intent(requireActivity(), StudyPhraseActivity.class);
                Bundle b = new Bundle();
                // This reverses the skip: position 17 sends group 17, while position 18, which
                // shows array entry 19, sends group 19.
                b.putInt("group", position < 18 ? position : position + 1);
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(requireActivity());
                // Returning false leaves the touch unconsumed, so scrolling and item clicks still
                // work after the keyboard is hidden.
                return false;
            }
        });
        return rootView;
    }

}
