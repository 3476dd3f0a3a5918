/*
 * Binds rows of a group's phrase list on top of PhraseCursorAdapter, using its langColumn,
 * displayLang, selectedPosition and context fields. The display-language preference decides
 * whether a row shows German, the translation or both. An eye icon reveals the hidden side only
 * for the row at selectedPosition. Flag, eye and menu actions update state and then call
 * reloadList, which broadcasts RELOAD_LIST_GROUP_BOOKMARK. The popup menu is delegated to
 * GroupMenuClickListener, which returns here to reach the context, the clipboard fields and
 * reloadList.
 */
package phrase.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bratedex.app.germanyphrases.R;
import model.GroupRowHolder;
import app.util.PhraseDatabase;
import app.util.PrefStore;
import app.util.TypefaceCache;

public class ReviewGroupCursorAdapter
        extends PhraseCursorAdapter {

    /**
     * Written by GroupMenuItemClickListener when the copy item is chosen.
     */
    ClipData clipData2;
    ClipboardManager clipboardManager2;

    public ReviewGroupCursorAdapter(Cursor cursor, Context context, String languageColumn, int groupId)
    {
        super(cursor, context, languageColumn,  groupId);
    }

    public void bindView(View view, final Context context, Cursor cursor)
    {
        GroupRowHolder holder = (GroupRowHolder)view.getTag();
        if (holder != null) {
            holder.wordText.setText(cursor.getString(cursor.getColumnIndex("de")));
            holder.translateText.setText(cursor.getString(cursor.getColumnIndex(this.langColumn)));
        }
        String germanText = cursor.getString(cursor.getColumnIndex("de"));
        String translateText = cursor.getString(cursor.getColumnIndex(this.langColumn));
        int flag = cursor.getInt(cursor.getColumnIndex("flag"));
        final int phraseId = cursor.getInt(cursor.getColumnIndex("_id"));
        final int isRemember = cursor.getInt(cursor.getColumnIndex("isremember"));
        final int position = cursor.getPosition();

        // The preference is read on every bind, so a change shows up at the next rebind. The
        // default of 2 shows both texts.
        this.displayLang = PrefStore.getInt(this.context, "pref_display_lang", 2);
        switch (this.displayLang) {

            case 1:     // translation shown, German on demand
                holder.showWordImage.setVisibility(View.VISIBLE);
                holder.translateText.setVisibility(View.VISIBLE);
                holder.showTranslateImage.setVisibility(View.GONE);

                // Only the row at selectedPosition reveals the German. For example, with
                // selectedPosition 3, row 3 shows the word with an open eye, and every other row
                // hides it.
                if(position != this.selectedPosition) {
                    holder.showWordImage.setImageResource(R.drawable.ic_eye_off);
                    holder.wordText.setVisibility(View.GONE);
                }else {
                    holder.wordText.setVisibility(View.VISIBLE);
                    holder.showWordImage.setImageResource(R.drawable.ic_eye);
                }
                break;

            case 2:     // both
                holder.showTranslateImage.setVisibility(View.GONE);
                holder.showWordImage.setVisibility(View.GONE);
                holder.translateText.setVisibility(View.VISIBLE);
                holder.wordText.setVisibility(View.VISIBLE);
                break;

            case 0:     // German shown, translation on demand
                holder.wordText.setVisibility(View.VISIBLE);
                holder.showTranslateImage.setVisibility(View.VISIBLE);
                holder.showWordImage.setVisibility(View.GONE);
                // Same rule as mode 1, applied to the translation: it is revealed only on the
                // selected row.
                if(position != this.selectedPosition) {
                    holder.showTranslateImage.setImageResource(R.drawable.ic_eye_off);
                    holder.translateText.setVisibility(View.GONE);
                }else {
                    holder.translateText.setVisibility(View.VISIBLE);
                    holder.showTranslateImage.setImageResource(R.drawable.ic_eye);
                }
                break;

            // For any other value only the translation is forced visible. The other views keep
            // whatever state the recycled row had.
            default:
                holder.translateText.setVisibility(View.VISIBLE);
                break;

        }
        // The texts are set after the switch, with non-breaking spaces replaced, whatever mode is
        // chosen.
        holder.wordText.setText(germanText.replace("\u00a0"," "));
        holder.translateText.setText(translateText.replace("\u00a0"," "));

        Typeface regularFont = TypefaceCache.getTypeface(context,"fonts/RobotoCondensed-Regular.ttf");
        holder.wordText.setTypeface(regularFont);
        holder.translateText.setTypeface(regularFont);

        if (flag == 1) {
            holder.flagImage.setImageResource(R.drawable.ic_flag_black_24dp);
        } else {
            holder.flagImage.setImageResource(R.drawable.ic_flag_outline_black_24dp);
        }
        // A tap flips the captured flag in the database and broadcasts a reload, as the menu's
        // bookmark item does.
        holder.flagImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                if (flag == 1) {
                    PhraseDatabase.getInstance().setFlag(phraseId, false);
                } else {
                    PhraseDatabase.getInstance().setFlag(phraseId, true);
                }
                ReviewGroupCursorAdapter.this.reloadList();
            }
        });

        holder.showTranslateImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                // Tapping the selected row's eye clears the selection with -2, a value no bound
                // row position takes. Tapping another row moves the selection there, so at most
                // one row is revealed at a time.
                if(ReviewGroupCursorAdapter.this.selectedPosition == position) {
                    ReviewGroupCursorAdapter.this.selectedPosition = -2;
                } else {
                    ReviewGroupCursorAdapter.this.selectedPosition = position;
                }
                ReviewGroupCursorAdapter.this.reloadList();
            }
        });
        // The same toggle serves the German-reveal icon used in mode 1.
        holder.showWordImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                if(ReviewGroupCursorAdapter.this.selectedPosition == position) {
                    ReviewGroupCursorAdapter.this.selectedPosition = -2;
                } else {
                    ReviewGroupCursorAdapter.this.selectedPosition = position;
                }
                ReviewGroupCursorAdapter.this.reloadList();
            }
        });
        // The menu listener gets this adapter and the row state as it was at bind time.
        holder.moreImage.setOnClickListener(new GroupMenuClickListener(this, isRemember, flag, phraseId, germanText, position));
    }

    @Override
    void reloadList() {
        Intent intent = new Intent("RELOAD_LIST_GROUP_BOOKMARK");
        intent.putExtra("xxx", "XXX");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

}
