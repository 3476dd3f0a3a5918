/*
 * Opens a phrase row's review popup menu using the row state captured when the row was bound.
 * GroupMenuItemClickListener later reads the same fields when an item is picked.
 */
package phrase.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.bratedex.app.germanyphrases.R;

class GroupMenuClickListener implements View.OnClickListener {
    final ReviewGroupCursorAdapter adapter;
    final int isRemember;
    final int flag;
    final int id;
    final String de;
    final int position;

    GroupMenuClickListener(ReviewGroupCursorAdapter adapter, int isRemember, int flag, int id, String de, int position) {
        this.adapter = adapter;
        this.isRemember = isRemember;
        this.flag = flag;
        this.id = id;
        this.de = de;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The menu is built fresh on every tap, so it always reflects the state captured at bind
        // time.
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, v);
        popupMenu.inflate(R.menu.menu_review);

        // Item 0 shows the remembered state as a check mark, and item 2's title offers the
        // opposite of the bookmark flag. Both are addressed by index, so the item order in
        // menu_review must stay fixed.
        if (isRemember == 1) {
            popupMenu.getMenu().getItem(0).setChecked(true);
        } else {
            popupMenu.getMenu().getItem(0).setChecked(false);
        }

        if (flag == 1) {
            popupMenu.getMenu().getItem(2).setTitle(this.adapter.context.getString(R.string.remove_from_bookmark));
        } else {
            popupMenu.getMenu().getItem(2).setTitle(this.adapter.context.getString(R.string.add_to_bookmark));
        }
        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(new GroupMenuItemClickListener(this));
    }
}
