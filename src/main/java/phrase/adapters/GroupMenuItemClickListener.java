/*
 * Acts on the group review popup's choices using the row state held by GroupMenuClickListener:
 * open the phrase, toggle its bookmark, copy its German text, or toggle remembered. Each database
 * change is followed by adapter.reloadList, which broadcasts so the list can be requeried.
 */
package phrase.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.bratedex.app.germanyphrases.Activity.ShowPhraseActivityViewpager;
import com.bratedex.app.germanyphrases.R;
import app.util.PhraseDatabase;

class GroupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final GroupMenuClickListener clickListener;

    GroupMenuItemClickListener(GroupMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_view:
                // Opens the phrase pager with the phrase id, source code 1 and the list position.
                // The adapter's context must be an Activity, because it is cast to one to start
                // the pager with request code 100.
                Intent intent = new Intent(this.clickListener.adapter.context, ShowPhraseActivityViewpager.class);
                Bundle bundle = new Bundle();
                bundle.putInt("VERB_ID", this.clickListener.id);
                bundle.putInt("REQUEST_FROM", 1);
                bundle.putInt("LISTPOSITION", this.clickListener.position);
                intent.putExtras(bundle);
                ((Activity) this.clickListener.adapter.context).startActivityForResult(intent, 100);
                break;

            case R.id.action_bookmark:
                // Writes the opposite of the captured flag. A flag of 1 clears the bookmark, and
                // any other value sets it.
                boolean bookAdd = (this.clickListener.flag != 1);
                PhraseDatabase.getInstance().setFlag(this.clickListener.id, bookAdd);
                this.clickListener.adapter.reloadList();
                break;

            case R.id.action_copy:
                CharSequence text = this.clickListener.de;
                // The clipboard service and the clip are kept in the adapter's fields, not in
                // locals.
                this.clickListener.adapter.clipboardManager2 = (ClipboardManager) this.clickListener.adapter.context.getSystemService("clipboard");
                this.clickListener.adapter.clipData2 = ClipData.newPlainText("text", text);
                this.clickListener.adapter.clipboardManager2.setPrimaryClip(this.clickListener.adapter.clipData2);
                Toast.makeText(this.clickListener.adapter.context, "Text Copied", Toast.LENGTH_SHORT).show();
                break;

            case R.id.action_remember:
                // Same inversion as the bookmark: isRemember 1 clears the mark, and any other
                // value sets it.
                boolean add = (this.clickListener.isRemember != 1);
                PhraseDatabase.getInstance().setRemembered(this.clickListener.id, add);
                this.clickListener.adapter.reloadList();
                break;
        }
        // Returns true for every item, including unmatched ids, so the click always counts as
        // consumed.
        return true;
    }
}
