package model;

/**
 * One recorded file in the list: its file name, the date it was last changed and its size.
 */
public class SelectableItem {
    private String fileName;
    private String subtitle;
    private String countText;

    public SelectableItem(String fileName, String subtitle, String countText) {
        this.fileName = fileName;
        this.subtitle = subtitle;
        this.countText = countText;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCountText() {
        return countText;
    }
}
