/*
 * Turns a cursor of groups into list rows with a title and a flag-dependent icon background. A row
 * whose _id is 0 gets a fixed title from resources, and any other id gets a title naming a block
 * of ten numbers computed from that id. newView inflates one of two layouts, chosen by the
 * "theme_preference_updated" preference, and stores a GroupViewHolder as the view's tag. bindView
 * reads that tag back, so every row it fills must have been created by newView.
 */
package phrase.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.bratedex.app.germanyphrases.R;

public class GroupCursorAdapter extends CursorAdapter {

    /**
     * Used for string lookups and for reading preferences; bindView uses this context rather than
     * the one passed to it.
     */
    Context context;
    /**
     * Holds the cursor given at construction; bindView works on the cursor handed to it by
     * CursorAdapter instead.
     */
    Cursor cursor;

    public GroupCursorAdapter(Context context, Cursor cursor, int flags) {
        // The flags argument is ignored and 0 is passed on, so neither auto-requery nor a content
        // observer is registered; callers must swap or change the cursor themselves.
        super(context, cursor, 0);
        this.context = context;
        this.cursor = cursor;

    }

    @Override
    public void bindView(View row, final Context context, final Cursor cursor) {
        final GroupViewHolder holder = (GroupViewHolder) row.getTag();
        // The cursor must contain "_id" and "flag" columns, since both are read by name on every
        // bind.
        int groupId = cursor.getInt(cursor.getColumnIndex("_id"));
        // Id 0 is kept apart from the numbered blocks; without this check it would produce the
        // range "-9 -> 0".
        if (groupId == 0) {
            holder.title.setText(this.context.getString(R.string.myphrases_title));

        } else {
            // Group n covers phrases 10(n-1)+1 to 10n; e.g. id 3 gives offset 20 and the title range
            // "21 -> 30".
            int offset = (groupId - 1) * 10;
            holder.title.setText(this.context.getString(R.string.textTitleRange) + " " + (offset + 1) + " -> " + (offset + 10));
        }
        // Only the value 1 selects the two-state background; 0 or any other value gets the other
        // drawable.
        int flag = cursor.getInt(cursor.getColumnIndex("flag"));
        if (flag == 1) {
            holder.icon.setBackgroundResource(R.drawable.color_selection_two_state);
        } else {
            holder.icon.setBackgroundResource(R.drawable.select_history);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        GroupViewHolder holder = new GroupViewHolder();
        View view;


        // The preference is read on every newView, so a theme change affects newly inflated rows,
        // while recycled rows keep the layout they were built with.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context);
        String theme= sp.getString("theme_preference_updated", "1");



        // Only "2" picks item_content_2; the default "1" or any other value falls back to
        // item_content.
        if (theme.equals("2")) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_content_2, parent, false);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_content, parent, false);
        }

        holder.title = view.findViewById(R.id.item_content_tv_desc);
        holder.icon = view.findViewById(R.id.item_content_img);
        view.setTag(holder);
        return view;
    }

    /**
     * Also used by RangeCursorAdapter, so both adapters depend on the same two view ids.
     */
    public static class GroupViewHolder {
        public TextView title;
        public ImageView icon;

    }

}
