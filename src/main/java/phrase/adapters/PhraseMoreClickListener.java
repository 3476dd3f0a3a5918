/*
 * Holds one row's values, captured when the row was bound, and on click shows the phrase popup
 * menu anchored to the tapped view. The fields are final, so the menu reflects the row as it was
 * at bind time until the list rebinds it. The menu's choices are then handled by
 * PhraseMenuItemListener using this snapshot.
 */
package phrase.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.bratedex.app.germanyphrases.R;

class PhraseMoreClickListener implements View.OnClickListener {
    final int isRemembered;
    final int flag;
    final int phraseId;
    final String phraseText;
    final int position;
    final PhraseCursorAdapter adapter;

    PhraseMoreClickListener(PhraseCursorAdapter adapter, int isRemembered, int flag, int id, String phraseText, int position) {
        this.adapter = adapter;
        this.isRemembered = isRemembered;
        this.flag = flag;
        this.phraseId = id;
        this.phraseText = phraseText;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(adapter.context, v);

        popup.inflate(R.menu.popup_phrase_menu);
        //set value for menu
        if (isRemembered == 1) {
            popup.getMenu().getItem(0).setChecked(true);
        } else {
            popup.getMenu().getItem(0).setChecked(false);
        }

        if (flag == 1) {
            popup.getMenu().getItem(2).setTitle(adapter.context.getString(R.string.track_en));
        } else {
            popup.getMenu().getItem(2).setTitle(adapter.context.getString(R.string.track_de));
        }


        popup.show();
        // The listener is attached after show(), which still works because item clicks can only
        // happen later.
        popup.setOnMenuItemClickListener(new PhraseMenuItemListener(this));
    }
}
