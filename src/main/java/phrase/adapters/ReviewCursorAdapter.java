/*
 * Binds review-list rows from a phrase cursor. Each row shows either the German text or the
 * translation column, a bookmark flag icon, and a popup menu for viewing, bookmarking, copying or
 * marking a phrase remembered. Every database change is followed by reloadList, which broadcasts
 * RELOAD_LIST_REVIEW locally so a receiver can requery and pass the new cursor to changeCursor.
 * The adapter keeps its own cursor reference, and changeCursor keeps it in step with the base
 * adapter.
 */
package phrase.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bratedex.app.germanyphrases.Activity.ShowPhraseActivityViewpager;
import com.bratedex.app.germanyphrases.R;
import model.ItemViewHolders.ReviewRowHolder;
import app.util.PhraseDatabase;
import app.util.PrefStore;
import app.util.TypefaceCache;

public class ReviewCursorAdapter
        extends CursorAdapter
{
    /**
     * Passed to the phrase pager as GROUP_ID when a phrase is opened from the menu.
     */
    int groupId;
    Context context;
    /**
     * Name of the cursor column that holds the translation, read alongside the fixed "de" column.
     */
    String languageColumn;
    /**
     * bindView reads from this field rather than from its cursor parameter, so this must be the
     * same cursor the base adapter has positioned on the row.
     */
    Cursor cursor;
    private ClipData clipData;
    private ClipboardManager clipboardManager;

    public ReviewCursorAdapter(Context context, Cursor cursor, String languageColumn, int groupId)
    {
        super(context, cursor, 0);
        this.context = context;
        this.cursor = cursor;
        this.languageColumn = languageColumn;
        this.groupId = groupId;
    }

    /**
     * Reads the row's id, flag, remembered state, position and both texts, then sets the text, the
     * icon and new listeners. The values are captured as finals, so each listener acts on the row
     * it was last bound to, even after the view is recycled.
     */
    public void bindView(View view, final Context context, Cursor cursor)
    {
        // Any exception during binding, such as a null text or a missing column, is swallowed. The
        // row then keeps whatever part of the previous binding was not yet replaced.
        try
        {
            final ReviewRowHolder holder = (ReviewRowHolder)view.getTag();

            // The preference defaults to true, which shows German; false shows the translation
            // column instead.
            boolean displayDE = PrefStore.getBoolean(this.context, "pref_PREF_DISPLAY_IN_REVIEWDE", true);
            final int id = this.cursor.getInt(this.cursor.getColumnIndex("_id"));
            final int flag = this.cursor.getInt(this.cursor.getColumnIndex("flag"));
            final int isRemember = this.cursor.getInt(this.cursor.getColumnIndex("isremember"));
            final int position = this.cursor.getPosition();
            String textDE = this.cursor.getString(this.cursor.getColumnIndex("de"));
            String textEN = this.cursor.getString(this.cursor.getColumnIndex(this.languageColumn));

            Typeface regularFont = TypefaceCache.getTypeface(this.context,"fonts/RobotoCondensed-Regular.ttf");
            holder.text.setTypeface(regularFont);
            if(displayDE) {
                holder.text.setText(textDE.replace("\u00a0"," "));
            } else {
                holder.text.setText(textEN.replace("\u00a0"," "));
            }

            int flagX = this.cursor.getInt(this.cursor.getColumnIndex("flag"));
            // A flag of 1 shows the filled icon; any other value shows the outline.
            if (flagX == 1) {
                holder.flagIcon.setImageResource(R.drawable.ic_flag_black_24dp);
            } else {
                holder.flagIcon.setImageResource(R.drawable.ic_flag_outline_black_24dp);
            }
            // A tap flips the bookmark in the database and broadcasts a reload. The icon changes
            // only when the list is rebound.
            holder.flagIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View clickedView) {
                    if (flag == 1) {
                        PhraseDatabase.getInstance().setFlag(id, false);
                    } else {
                        PhraseDatabase.getInstance().setFlag(id, true);
                    }
                    ReviewCursorAdapter.this.reloadList();
                }
            });
            holder.menuIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View anchor) {
                    // Menu items 0 and 2 are addressed by index, so menu_review must keep the
                    // remembered item first and the bookmark item third.
                    PopupMenu popupMenu = new PopupMenu(ReviewCursorAdapter.this.context, anchor);
                    popupMenu.inflate(R.menu.menu_review);
                    if (isRemember == 1) {
                        popupMenu.getMenu().getItem(0).setChecked(true);
                    } else {
                        popupMenu.getMenu().getItem(0).setChecked(false);
                    }
                    if (flag == 1) {
                        popupMenu.getMenu().getItem(2).setTitle(ReviewCursorAdapter.this.context.getString(R.string.remove_from_bookmark));
                    } else {
                        popupMenu.getMenu().getItem(2).setTitle(ReviewCursorAdapter.this.context.getString(R.string.add_to_bookmark));
                    }
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.action_view:
                                    // Sends source code 4 and the group id as well as the phrase
                                    // id and list position. The context is cast to an Activity to
                                    // start the pager with request code 100.
                                    Intent intent = new Intent(ReviewCursorAdapter.this.context, ShowPhraseActivityViewpager.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("VERB_ID", id);
                                    bundle.putInt("REQUEST_FROM", 4);
                                    bundle.putInt("LISTPOSITION", position);
                                    bundle.putInt("GROUP_ID", groupId);
                                    intent.putExtras(bundle);
                                    ((Activity)ReviewCursorAdapter.this.context).startActivityForResult(intent, 100);
                                    break;
                                case R.id.action_bookmark: {
                                    // Writes the opposite of the captured flag, so 1 removes the
                                    // bookmark and any other value adds it.
                                    boolean addBookmark = (flag != 1);
                                    PhraseDatabase.getInstance().setFlag(id, addBookmark);
                                    ReviewCursorAdapter.this.reloadList();
                                    break;
                                }
                                case R.id.action_copy: {
                                    // Copies the German text, a newline, then the translation
                                    // after a dash. For example, "Hallo" and "Hello" give "Hallo
                                    // \n -Hello".
                                    String copyText = textDE + " \n -" + textEN;
                                    ReviewCursorAdapter.this.clipboardManager = ((ClipboardManager)ReviewCursorAdapter.this.context.getSystemService("clipboard"));
                                    ReviewCursorAdapter.this.clipData = ClipData.newPlainText("text", copyText);
                                    ReviewCursorAdapter.this.clipboardManager.setPrimaryClip(ReviewCursorAdapter.this.clipData);
                                    Toast.makeText(ReviewCursorAdapter.this.context, "Text Copied", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                                case R.id.action_remember:
                                    // Inverts the captured remembered state in the same way as the
                                    // bookmark.
                                    boolean addRemember = (isRemember != 1);
                                    PhraseDatabase.getInstance().setRemembered(id, addRemember);
                                    ReviewCursorAdapter.this.reloadList();
                                    break;
     }
     // Returns true for every item, so the click always counts as handled.
     return true;
                        }
                    });
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Keeps the private cursor field in step with the base adapter. Without this, bindView would
     * keep reading the replaced cursor, which the base class may already have closed.
     */
    public void changeCursor(Cursor cursor)
    {
        super.changeCursor(cursor);
        this.cursor = cursor;
    }

    /**
     * The broadcast goes through LocalBroadcastManager, so only receivers registered in this app
     * process for RELOAD_LIST_REVIEW get it. The extra carries a fixed value.
     */
    void reloadList() {
        Intent intent = new Intent("RELOAD_LIST_REVIEW");
        intent.putExtra("xxx", "XXX");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    /**
     * Picks the light layout when the theme preference is "1" or unset, and the dark layout for
     * any other value. It then stores the three child views in a ReviewRowHolder tag for bindView
     * to reuse.
     */
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        ReviewRowHolder holder = new ReviewRowHolder();
        int layoutId;
        if(PreferenceManager.getDefaultSharedPreferences(this.context).getString("theme_preference_updated", "1").equals("1")){
            layoutId = R.layout.review_list_item;
        }else {
            layoutId = R.layout.review_list_item_darkmode;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        holder.text = view.findViewById(R.id.txt_lessonname);
        holder.flagIcon = view.findViewById(R.id.iocn_flag);
        holder.menuIcon = view.findViewById(R.id.popup_menu);
        view.setTag(holder);
        return view;
    }

}
