/*
 * Holds the views found in one phrase row, so a list adapter can reuse them instead of looking
 * them up again.
 */
package model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one phrase row.
 */
public class GroupRowHolder {
    public TextView wordText;
    public TextView translateText;
    public ImageView flagImage;
    public ImageView moreImage;
    public ImageView showTranslateImage;
    public ImageView showWordImage;
    public View rowLayout;
}
