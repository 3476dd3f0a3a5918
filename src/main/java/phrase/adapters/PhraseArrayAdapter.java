/*
 * Shows a list of AnswerRecord results, one row per record with three text lines. The lines are
 * red for a wrong answer and dark blue for a correct one. getView reuses recycled rows through an
 * ItemViewHolder stored in the view's tag, so the three view lookups happen only when a row is
 * first inflated.
 */
package phrase.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import com.bratedex.app.germanyphrases.R;
import model.AnswerRecord;

public class PhraseArrayAdapter
        extends ArrayAdapter {
    int layoutResource;
    Context context;
    private ArrayList phrases;

    public PhraseArrayAdapter(Context context, int layoutResource, ArrayList phrases) {
        super(context, layoutResource, phrases);
        this.layoutResource = layoutResource;
        this.phrases = phrases;
        this.context = context;
    }

    /**
     * The cast assumes every list element is an AnswerRecord; an element of any other type throws
     * ClassCastException here or in getView.
     */
    public AnswerRecord getItem(int position) {
        return (AnswerRecord) this.phrases.get(position);
    }

    public int getCount() {
        return this.phrases.size();
    }

    /**
     * The row id is simply the position, so ids do not stay with a record when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            // The context is cast to an Activity to reach its layout inflater, so this adapter
            // must be created with an Activity.
            convertView = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResource, parent, false);
            holder.primaryText = convertView.findViewById(R.id.lbl_de_);
            holder.secondaryText = convertView.findViewById(R.id.lbl_eng_);
            holder.tertiaryText = convertView.findViewById(R.id.lbl_other_);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // When the record is null, the recycled row keeps the text and color it showed before.
        AnswerRecord record = (AnswerRecord) this.phrases.get(position);
        if (record != null) {
            holder.primaryText.setText(record.getPrimaryText());
            // Non-breaking spaces (U+00A0) are replaced with ordinary spaces before display.
            holder.secondaryText.setText(record.getSecondaryText().replace("\u00a0", " "));
            holder.tertiaryText.setText(record.getTertiaryText().replace("\u00a0", " "));
            if (!record.isCorrect()) {
                // Red marks a wrong answer.
                holder.primaryText.setTextColor(Color.RED);
                holder.secondaryText.setTextColor(Color.RED);
                holder.tertiaryText.setTextColor(Color.RED);
            } else {
                // Both branches set a color because a recycled row still carries the previous
                // row's color. Without this, a correct answer could show in red.
                holder.primaryText.setTextColor(Color.parseColor("#303F9F"));
                holder.secondaryText.setTextColor(Color.parseColor("#303F9F"));
                holder.tertiaryText.setTextColor(Color.parseColor("#303F9F"));
            }
        }
        return convertView;
    }

    public class ItemViewHolder {
        public TextView primaryText;
        public TextView secondaryText;
        public TextView tertiaryText;

        public ItemViewHolder() {
        }
    }

}
