package model;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row with a title, an icon and details that fold away.
 */
public class ToggleViewHolder {
    public ImageView headImage;
    public TextView headTitle;
    public TextView details;
    public ImageView toggleImage;
}
