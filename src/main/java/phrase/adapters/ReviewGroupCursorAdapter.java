package phrase.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;

import broadcast.LocalBroadcastHelper;
import com.bratedex.app.germanyphrases.R;
import model.GroupRowHolder;
import app.util.PhraseDatabase;
import app.util.PrefStore;
import app.util.TypefaceCache;

public class ReviewGroupCursorAdapter
        extends PhraseCursorAdapter {

    ClipData clipData2;
    ClipboardManager clipboardManager2;

    public ReviewGroupCursorAdapter(Cursor cursor, Context context, String languageColumn, int groupId)
    {
        super(cursor, context, languageColumn,  groupId);
    }

    public void bindView(View view, final Context context, Cursor cursor)
    {
        // The null check guards only these two lines; the later code still dereferences holder.
        GroupRowHolder holder = (GroupRowHolder)view.getTag();
        if (holder != null) {
            holder.germanText.setText(cursor.getString(cursor.getColumnIndex("de")));
            holder.translatedText.setText(cursor.getString(cursor.getColumnIndex(this.langColumn)));
        }
        String germanText = cursor.getString(cursor.getColumnIndex("de"));
        String translateText = cursor.getString(cursor.getColumnIndex(this.langColumn));
        int flag = cursor.getInt(cursor.getColumnIndex("flag"));
        final int pkIndex = cursor.getInt(cursor.getColumnIndex("_id"));
        final int rememberIndex = cursor.getInt(cursor.getColumnIndex("isremember"));
        final int position = cursor.getPosition();

        // Display mode is read on every bind, so a preference change shows after the next refresh.
        this.displayLang = PrefStore.getInt2(this.context, "pref_display_lang", 2);
        switch (this.displayLang) {

            case 1:     // translation shown, German on demand
                holder.rightIcon.setVisibility(View.VISIBLE);
                holder.translatedText.setVisibility(View.VISIBLE);
                holder.leftIcon.setVisibility(View.GONE);

                // Only the row at selectedPosition shows its hidden text; the eye icon reflects
                // that.
                if(position != this.selectedPosition) {
                    holder.rightIcon.setImageResource(R.drawable.ic_eye_off);
                    holder.germanText.setVisibility(View.GONE);
                }else {
                    holder.germanText.setVisibility(View.VISIBLE);
                    holder.rightIcon.setImageResource(R.drawable.ic_eye);
                }
                break;

            case 2:     // both
                holder.leftIcon.setVisibility(View.GONE);
                holder.rightIcon.setVisibility(View.GONE);
                holder.translatedText.setVisibility(View.VISIBLE);
                holder.germanText.setVisibility(View.VISIBLE);
                break;

            case 0:     // German shown, translation on demand
                holder.germanText.setVisibility(View.VISIBLE);
                holder.leftIcon.setVisibility(View.VISIBLE);
                holder.rightIcon.setVisibility(View.GONE);
                if(position != this.selectedPosition) {
                    holder.leftIcon.setImageResource(R.drawable.ic_eye_off);
                    holder.translatedText.setVisibility(View.GONE);
                }else {
                    holder.translatedText.setVisibility(View.VISIBLE);
                    holder.leftIcon.setImageResource(R.drawable.ic_eye);
                }
                break;

            // Unknown modes only force the translation visible and leave other views as the
            // recycled row had them.
            default:
                holder.translatedText.setVisibility(View.VISIBLE);
                break;

        }
        // Text is set again after the visibility switch, with non-breaking spaces replaced.
        holder.germanText.setText(germanText.replace("\u00a0"," "));
        holder.translatedText.setText(translateText.replace("\u00a0"," "));

        Typeface RegularFont = TypefaceCache.getTypeface(context,"fonts/RobotoCondensed-Regular.ttf");
        holder.germanText.setTypeface(RegularFont);
        holder.translatedText.setTypeface(RegularFont);

        if (flag == 1) {
            holder.flagIcon.setImageResource(R.drawable.ic_flag_black_24dp);
        } else {
            holder.flagIcon.setImageResource(R.drawable.ic_flag_outline_black_24dp);
        }
        holder.flagIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                if (flag == 1) {
                    PhraseDatabase.getInstance().setFlag(pkIndex, false);
                } else {
                    PhraseDatabase.getInstance().setFlag(pkIndex, true);
                }
                ReviewGroupCursorAdapter.this.reloadList();
            }
        });

        holder.leftIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                // Tapping the open row closes it with -2, a value that never matches a real
                // position.
                if(ReviewGroupCursorAdapter.this.selectedPosition == position) {
                    ReviewGroupCursorAdapter.this.selectedPosition = -2;
                } else {
                    ReviewGroupCursorAdapter.this.selectedPosition = position;
                }
                ReviewGroupCursorAdapter.this.reloadList();
            }
        });
        holder.rightIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                if(ReviewGroupCursorAdapter.this.selectedPosition == position) {
                    ReviewGroupCursorAdapter.this.selectedPosition = -2;
                } else {
                    ReviewGroupCursorAdapter.this.selectedPosition = position;
                }
                ReviewGroupCursorAdapter.this.reloadList();
            }
        });
        // A new listener carries this row's values, since the cursor will have moved by click
        // time.
        holder.menuButton.setOnClickListener(new GroupMenuClickListener(this, rememberIndex, flag, pkIndex, germanText, position));
    }

    @Override
    void reloadList() {
        Intent intent = new Intent("RELOAD_LIST_GROUP_BOOKMARK");
        intent.putExtra("xxx", "XXX");
        LocalBroadcastHelper.getInstance(this.context).sendBroadcast(intent);
    }

}
