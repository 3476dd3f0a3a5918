package model;

/**
 * One row of a folding list: a title, its details and an icon.
 */
public class ListItem {
    private String title;
    private String details;
    private int imageResId;

    public ListItem(String title, String details, int imageResId) {
        this.title = title;
        this.details = details;
        this.imageResId = imageResId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public int getImageResId() {
        return imageResId;
    }
}
