/*
 * Shows ListItem entries as rows with an image, a title and a details text that an arrow button
 * shows or hides. Every row is inflated from item_toggle_content, regardless of the layout id
 * passed to the constructor. Whether details are expanded is kept only in the view's visibility,
 * not in the item. A recycled row therefore keeps the expanded or collapsed state of the row it
 * last showed.
 */
package phrase.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import com.bratedex.app.germanyphrases.R;
import model.ListItem;
import model.ToggleViewHolder;

public class ToggleListAdapter extends ArrayAdapter {
    Context context;
    int layoutResId;
    private ArrayList items;

    public ToggleListAdapter(Context context, int layoutResourceId,
                             ArrayList data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.items = data;
        this.layoutResId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ToggleViewHolder viewHolder;
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The layout is fixed here; layoutResId is stored but does not affect inflation.
            row = inflater.inflate(R.layout.item_toggle_content, parent, false);
            viewHolder = new ToggleViewHolder();
            viewHolder.headImage = row.findViewById(R.id.toggle_head_img);
            viewHolder.headTitle = row.findViewById(R.id.toggle_head_tv);
            viewHolder.details = row.findViewById(R.id.toggle_tv_details);
            viewHolder.toggleImage = row.findViewById(R.id.toggle_head_cmd);

            row.setTag(viewHolder);

        } else {
            viewHolder = (ToggleViewHolder) row.getTag();
        }
        ListItem item = (ListItem) items.get(position);
        if (item != null) {
            viewHolder.headTitle.setText(item.getTitle());
            viewHolder.details.setText(item.getDetails());
            viewHolder.headImage.setImageResource(item.getImageResId());
        }
        // A new listener is set on every getView, replacing the previous one; it acts on this row
        // view's own holder.
        viewHolder.toggleImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only GONE counts as collapsed; VISIBLE or INVISIBLE details are collapsed to
                // GONE.
                if (viewHolder.details.getVisibility() == View.GONE) {
                    viewHolder.details.setVisibility(View.VISIBLE);
                    viewHolder.toggleImage.setImageResource(R.drawable.ic_expand_less);

                } else {
                    viewHolder.details.setVisibility(View.GONE);
                    viewHolder.toggleImage.setImageResource(R.drawable.ic_expand_more);
                }
            }
        });
        return row;
    }
}
