package model;

import android.widget.TextView;

/**
 * The views of one search result row.
 */
public class SearchViewHolder {
    public TextView wordText;
    public TextView translateText;
}
