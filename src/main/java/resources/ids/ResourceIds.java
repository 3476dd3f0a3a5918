package resources.ids;

/**
 * Shared resource identifiers.
 */
public abstract class ResourceIds {
    /**
     * Fixed generated resource values; they must match the packaged resources.
     */
    public static final int VIEW_SPACING;
    public static final int VIEW_MARGIN;

    static {
        VIEW_SPACING = 2131165268;
        VIEW_MARGIN = 2131165269;
    }
}
