/*
 * Turns a cursor of groups into list rows, sharing GroupCursorAdapter's view holder, titles and
 * theme-based layout choice. Id 0 gets the fixed title from resources, and any other id gets a
 * range of ten numbers. The flag column picks the icon background, and every bind also sets the
 * ic_group image on the icon. Rows must be created by newView, because bindView casts the view tag
 * to the shared holder.
 */
package phrase.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import androidx.preference.PreferenceManager;

import com.bratedex.app.germanyphrases.R;

public class RangeCursorAdapter extends CursorAdapter {

    Context context;
    Cursor cursor;

    public RangeCursorAdapter(Context context, Cursor cursor, int flags) {
        // The flags argument is ignored and 0 is passed on, so no auto-requery or content observer
        // is registered.
        super(context, cursor, 0);
        this.context = context;
        this.cursor = cursor;

    }

    @Override
    public void bindView(View row, final Context context, final Cursor cursor) {
        final GroupCursorAdapter.GroupViewHolder holder = (GroupCursorAdapter.GroupViewHolder) row.getTag();
        int groupId = cursor.getInt(cursor.getColumnIndex("_id"));
        if (groupId == 0) {
            holder.title.setText(this.context.getString(R.string.myphrases_title));

        } else {
            // Id 1 gives offset 0 and the range "1 -> 10"; a negative id such as -1 gives offset
            // -20 and "-19 -> -10".
            int offset = (groupId - 1) * 10;
            holder.title.setText(this.context.getString(R.string.textTitleRange) + " " + (offset + 1) + " -> " + (offset + 10));
        }
        int flag = cursor.getInt(cursor.getColumnIndex("flag"));
        if (flag == 1) {
            // The image is set on every bind in both branches, so a recycled row cannot keep
            // another image.
            holder.icon.setImageResource(R.drawable.ic_group);
            holder.icon.setBackgroundResource(R.drawable.color_selection_two_state);
        } else {
            holder.icon.setImageResource(R.drawable.ic_group);
            holder.icon.setBackgroundResource(R.drawable.select_history);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        GroupCursorAdapter.GroupViewHolder holder = new GroupCursorAdapter.GroupViewHolder();
        View view;


        // Read on every newView, so a theme change applies to rows inflated from then on.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context);
        String theme= sp.getString("theme_preference_updated", "1");



        // Only "2" selects item_content_2; any other value uses item_content.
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


}
