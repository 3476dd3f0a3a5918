/*
 * Binds phrase rows (German text from the "de" column and a translation from the column named at
 * construction) into list rows with a star flag, reveal buttons and a "more" menu. The display
 * mode is reread from PrefStore on every bind, and selectedPosition records which single row has
 * its hidden text revealed. Click handlers either write through PhraseDatabase or change
 * selectedPosition, then call reloadList, which sends a local broadcast and does not redraw the
 * list itself. The more button hands a snapshot of the row to PhraseMoreClickListener, whose popup
 * uses PhraseMenuItemListener to act on it.
 */
package phrase.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import app.util.PhraseDatabase;
import app.util.PrefStore;
import app.util.TypefaceCache;
import callback.PlaybackCallback;
import com.bratedex.app.germanyphrases.R;
import model.GroupRowHolder;

public class PhraseCursorAdapter extends CursorAdapter {
    private LayoutInflater inflater;
    Context context;
    int groupId;
    /**
     * -2 means "no row", since cursor positions start at 0; the two playback callbacks below reset
     * these fields to it.
     */
    int primaryPosition = -2;
    int secondaryPosition = -2;
    /**
     * Only one row can be revealed at a time, because a single position is stored; the
     * reveal-button handlers set it and bindView compares each row's position against it.
     */
    int selectedPosition = -2;
    int displayLang = 0;
    /**
     * Name of the cursor column used for the translation; it must exist in every cursor this
     * adapter binds.
     */
    String langColumn;

    /**
     * Filled in by PhraseMenuItemListener's copy action.
     */
    ClipboardManager clipboardManager;
    ClipData clipData;
    /**
     * Read once here, so newView keeps using the theme that was set when the adapter was created.
     */
    String themeSetting;


    public PhraseCursorAdapter(Cursor cursor, Context context, String langColumn, int groupId) {
        super(context, cursor, 0);
        inflater = LayoutInflater.from(context);
        this.groupId = groupId;
        this.langColumn = langColumn;
        this.context = context;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        themeSetting = sp.getString("theme_preference_updated", "1");
    }

    @Override
    public void bindView(View row, final Context context, final Cursor cursor) {
        final GroupRowHolder holder = (GroupRowHolder) row.getTag();
        if (holder != null) {
            holder.wordText.setText(cursor.getString(cursor.getColumnIndex("de")));
            holder.translateText.setText(cursor.getString(cursor.getColumnIndex(langColumn)));
        }
        final String wordDE = cursor.getString(cursor.getColumnIndex("de"));
        final String wordTranslation = cursor.getString(cursor.getColumnIndex(langColumn));
        final int flag = cursor.getInt(cursor.getColumnIndex("flag"));
        final int id = cursor.getInt(cursor.getColumnIndex("_id"));
        final int isRemember = cursor.getInt(cursor.getColumnIndex("isremember"));

        // Captured by the click listeners below, which compare it with selectedPosition when they
        // run.
        final int position = cursor.getPosition();
        // Read on every bind, so changing the preference takes effect the next time rows are
        // bound; 2 is the default when nothing is stored.
        displayLang = PrefStore.getInt(this.context, "pref_display_lang", 2);
        // 0: word shown, translation toggled; 1: translation shown, word toggled; 2: both shown
        switch (displayLang) {
            case 0:
                holder.wordText.setVisibility(View.VISIBLE);
                holder.showTranslateImage.setVisibility(View.VISIBLE);
                holder.showWordImage.setVisibility(View.GONE);
                if (position == selectedPosition) {
                    holder.translateText.setVisibility(View.VISIBLE);
                    holder.showTranslateImage.setImageResource(R.drawable.icon_remove);
                } else {
                    holder.showTranslateImage.setImageResource(R.drawable.icon_add);
                    holder.translateText.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.showWordImage.setVisibility(View.VISIBLE);
                holder.translateText.setVisibility(View.VISIBLE);
                holder.showTranslateImage.setVisibility(View.GONE);
                if (position == selectedPosition) {
                    holder.wordText.setVisibility(View.VISIBLE);
                    holder.showWordImage.setImageResource(R.drawable.icon_remove);
                } else {
                    holder.showWordImage.setImageResource(R.drawable.icon_add);
                    holder.wordText.setVisibility(View.GONE);
                }
                break;
            case 2:
                holder.showTranslateImage.setVisibility(View.GONE);
                holder.showWordImage.setVisibility(View.GONE);
                holder.translateText.setVisibility(View.VISIBLE);
                holder.wordText.setVisibility(View.VISIBLE);
                break;
            // Values outside 0 to 2 only force the translation visible; other views keep whatever
            // visibility the recycled row last had.
            default:
                holder.translateText.setVisibility(View.VISIBLE);
        }
        // Replaces char 160 (the Unicode no-break space) with a plain space in both texts before
        // display.
        holder.wordText.setText((wordDE.replace((char) 160, ' ')));
        holder.translateText.setText(wordTranslation.replace((char) 160, ' '));

        final String font = "fonts/RobotoCondensed-Regular.ttf";
        holder.wordText.setTypeface(TypefaceCache.getTypeface(context, font));
        holder.translateText.setTypeface(TypefaceCache.getTypeface(context, font));

        // Only 1 shows the filled star; any other value shows the outline.
        if (flag == 1) {
            holder.flagImage.setImageResource(R.drawable.star_white);
        } else {
            holder.flagImage.setImageResource(R.drawable.star_border_white);
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context);
        String theme= sp.getString("theme_preference_updated", "1");


        // flag
        holder.flagImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag captured at bind time decides the new value, so the star only shows the
                // change after the reload rebinds this row.
                if (flag == 1) {
                    PhraseDatabase.getInstance().setFlag(id, false);

                } else {
                    PhraseDatabase.getInstance().setFlag(id, true);

                }
                reloadList();
            }
        });

        holder.showTranslateImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the revealed row hides it again and tapping another row moves the
                // reveal; e.g. with 3 selected, tapping row 3 gives -2, and tapping row 5 gives 5.
                if (selectedPosition == position) {
                    selectedPosition = -2;
                } else {
                    selectedPosition = position;
                }
                reloadList();
            }
        });
        holder.showWordImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selectedPosition == position) {
                    selectedPosition = -2;
                } else {
                    selectedPosition = position;
                }
                reloadList();
            }
        });

        // The listener gets this row's values as they were at bind time, along with this adapter,
        // whose reloadList, context and clipboard fields the menu uses.
        holder.moreImage.setOnClickListener(new PhraseMoreClickListener(this, isRemember, flag, id, wordDE, position));

    }// end bindView

    /**
     * The list only changes once a receiver of the RELOAD_LIST_GROUP action requeries or swaps the
     * cursor.
     */
    void reloadList() {
        Intent intent = new Intent("RELOAD_LIST_GROUP");
        intent.putExtra("xxx", "XXX");
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view;
        // Unlike GroupCursorAdapter, this checks for "1": "1" uses group_row_new, and any other
        // value uses group_row_new_2.
        if(themeSetting.equals("1"))
            view = inflater.inflate(R.layout.group_row_new, parent, false);
        else
            view = inflater.inflate(R.layout.group_row_new_2, parent, false);
        GroupRowHolder holder = new GroupRowHolder();

        holder.wordText = view.findViewById(R.id.row_tv_word);
        holder.translateText = view.findViewById(R.id.row_tv_translate);
        holder.flagImage = view.findViewById(R.id.row_img_local);
        holder.rowLayout = view.findViewById(R.id.row_layout);
        holder.moreImage = view.findViewById(R.id.row_img_more);
        holder.rowLayout = view.findViewById(R.id.row_layout);
        holder.showTranslateImage = view.findViewById(R.id.row_img_add);
        holder.showWordImage = view.findViewById(R.id.row_img_remove);
        view.setTag(holder);
        return view;
    }


    /**
     * When its playback completes, this callback clears secondaryPosition (not primaryPosition)
     * and invalidates the data set so rows redraw.
     */
    PlaybackCallback primaryResetListener = new PlaybackCallback() {

        @Override
        public void onComplete() {
            secondaryPosition = -2;
            notifyDataSetInvalidated();
        }
    };
    /**
     * Mirrors the callback above: it clears primaryPosition when its playback completes.
     */
    PlaybackCallback secondaryResetListener = new PlaybackCallback() {

        @Override
        public void onComplete() {
            primaryPosition = -2;
            notifyDataSetInvalidated();
        }
    };
}
