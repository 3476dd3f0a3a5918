package phrase.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The grammar topics as plain text rows; the row layout is itself the TextView.
 */
public class PhraseArrayAdapter2 extends ArrayAdapter<String> {

    public PhraseArrayAdapter2(Context context, int layoutResource, ArrayList<String> topics) {
        super(context, layoutResource, topics);
    }
}
