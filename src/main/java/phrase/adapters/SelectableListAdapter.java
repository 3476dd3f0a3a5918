/*
 * Shows SelectableItem entries in rows built from a layout chosen by the caller and keeps a
 * selection keyed by list position. The selection holds only true entries, so its size is the
 * number of selected rows. Every change to the selection or the list calls notifyDataSetChanged.
 * Selection keys are positions, not items, so removing an item does not shift existing keys.
 */
package phrase.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.util.TypefaceCache;
import com.bratedex.app.germanyphrases.R;
import model.ItemViewHolders;
import model.SelectableItem;

public class SelectableListAdapter extends ArrayAdapter {
    private Context context;
    int layoutResId;
    private ArrayList items;
    /**
     * Maps position to true for selected rows only; the setters below delete unselected positions
     * rather than storing false.
     */
    private SparseBooleanArray selection;

    public SelectableListAdapter(Context context, int layoutResourceId,
                                 ArrayList data) {
        super(context, layoutResourceId, data);
        this.items = data;
        this.context = context;
        this.layoutResId = layoutResourceId;
        selection = new SparseBooleanArray();
    }

    @Override
    public SelectableItem getItem(int position) {
        return (SelectableItem) items.get(position);
    }

    public SparseBooleanArray getSelection() {
        // The live array is returned, but clearSelection replaces it, so a reference taken earlier
        // stops seeing later changes.
        return selection;
    }

    public void removeItem(SelectableItem item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selection = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void setItemChecked(int position, boolean isChecked) {
        if (isChecked) {
            // Only true is stored; unchecking deletes the key so that size() and keyAt() cover
            // selected rows only.
            selection.put(position, isChecked);
        } else {

            selection.delete(position);
        }

        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // get returns false for a position that was never stored, so the first toggle selects the
        // row.
        boolean isSelected = selection.get(position);
        setItemChecked(position, !isSelected);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {

        // The id is the position itself, so ids change when items before it are removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ItemViewHolders.ItemViewHolder viewHolder;
        if (row == null) {
            // The context is cast to Activity, so the adapter must be created with an Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            viewHolder = new ItemViewHolders.ItemViewHolder();
            viewHolder.nameText = row.findViewById(R.id.row_song_tv);
            viewHolder.countText = row.findViewById(R.id.row_count_tv);
            viewHolder.subtitleText = row.findViewById(R.id.row_subtitle_tv);

            // Fonts are applied only when a row is inflated; recycled rows keep them, so rebinding
            // does not set them again.
            final String font = "fonts/Roboto-Regular.ttf";
            viewHolder.nameText.setTypeface(TypefaceCache.getTypeface(context, font));
            viewHolder.countText.setTypeface(TypefaceCache.getTypeface(context, font));
            viewHolder.subtitleText.setTypeface(TypefaceCache.getTypeface(context, font));
            row.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolders.ItemViewHolder) row.getTag();
        }
        SelectableItem item = (SelectableItem) items.get(position);
        if (item != null) {
            // Strips the extension at the last dot, e.g. "hello.mp3" becomes "hello". A name
            // without a dot is shown whole.
            int dot = item.getFileName().lastIndexOf('.');
            viewHolder.nameText.setText(dot < 0 ? item.getFileName() : item.getFileName().substring(0, dot));
            viewHolder.countText.setText(item.getCountText());
            viewHolder.subtitleText.setText(item.getSubtitle());
        }
        return row;
    }

    @Override
    public void remove(Object item) {
        // Routed through removeItem so the adapter's own list is changed and the list redraws.
        removeItem((SelectableItem) item);
    }
}
