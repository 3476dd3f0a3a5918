package model;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One phrase as the select game loads it, with the view holders of two list rows.
 */
public class ItemViewHolders {
    private int id;
    private String german;
    private String translation;
    private byte[] data;
    private boolean flagged;
    private boolean remembered;

    public ItemViewHolders(int id, String german, String translation, byte[] data,
                           boolean flagged, boolean remembered) {
        this.id = id;
        this.german = german;
        this.translation = translation;
        this.data = data;
        this.flagged = flagged;
        this.remembered = remembered;
    }

    public String getGerman() {
        return german;
    }

    public String getTranslation() {
        return translation;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /** A row of the record file list. */
    public static class ItemViewHolder {
        public TextView nameText;
        public TextView countText;
        public TextView subtitleText;
    }

    /** A row of the review group list. */
    public static class ReviewRowHolder {
        public TextView text;
        public ImageView flagIcon;
        public ImageView menuIcon;
    }
}
