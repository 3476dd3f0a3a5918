package resources.ids;

import com.bratedex.app.germanyphrases.R;

/**
 * Shared resource identifiers.
 */
public abstract class ResourceIds {
    /**
     * The app's view spacing and margin dimensions.
     */
    public static final int VIEW_SPACING;
    public static final int VIEW_MARGIN;

    static {
        VIEW_SPACING = R.dimen.view_spacing;
        VIEW_MARGIN = R.dimen.view_margin;
    }
}
