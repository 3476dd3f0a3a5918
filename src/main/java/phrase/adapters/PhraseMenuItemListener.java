/*
 * Handles the popup-menu choices for one phrase row, reading the row snapshot kept by
 * PhraseMoreClickListener and the adapter that listener points to. The remember and track items
 * invert the stored 0/1 value, write the result through PhraseDatabase, and then ask the adapter
 * to broadcast a reload. The copy item places the row's German text on the system clipboard. The
 * conjugation item opens ShowPhraseActivityViewpager with the phrase id, list position and group
 * id.
 */
package phrase.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.util.PhraseDatabase;
import com.bratedex.app.germanyphrases.Activity.ShowPhraseActivityViewpager;
import com.bratedex.app.germanyphrases.R;

class PhraseMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final PhraseMoreClickListener clickListener;

    PhraseMenuItemListener(PhraseMoreClickListener phraseMoreClickListener) {
        this.clickListener = phraseMoreClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_remember:
                // A snapshot value of 1 becomes false and any other value becomes true, so the
                // click flips whatever state the row had when it was bound.
                boolean isRemember = clickListener.isRemembered != 1;

                PhraseDatabase.getInstance().setRemembered(clickListener.phraseId, isRemember);
                // reload
                clickListener.adapter.reloadList();
                break;
            case R.id.menu_track:
                boolean isTracking = clickListener.flag != 1;
                PhraseDatabase.getInstance().setFlag(clickListener.phraseId, isTracking);
                clickListener.adapter.reloadList();
                break;
            case R.id.menu_copy:

                // The clipboard manager and clip are kept in the adapter's fields rather than in
                // locals.
                clickListener.adapter.clipboardManager = (ClipboardManager) clickListener.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // phraseText holds the "de" column value, so the German text is copied, not the
                // translation.
                String text = clickListener.phraseText;
                clickListener.adapter.clipData = ClipData.newPlainText("text", text);
                clickListener.adapter.clipboardManager.setPrimaryClip(clickListener.adapter.clipData);
                Toast.makeText(clickListener.adapter.context, "Text Copied", Toast.LENGTH_SHORT).show();
                break;
            case R.id.menu_view_conjuate:
                Intent intent = new Intent(clickListener.adapter.context, ShowPhraseActivityViewpager.class);

                Bundle b = new Bundle();
                b.putInt("VERB_ID", clickListener.phraseId);
                b.putInt("REQUEST_FROM", 3);
                b.putInt("LISTPOSITION", clickListener.position);
                b.putInt("GROUP_ID", clickListener.adapter.groupId);

                intent.putExtras(b);
                ((Activity) clickListener.adapter.context).startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
        // True is returned for unknown items as well, so every click counts as handled.
        return true;
    }
}
