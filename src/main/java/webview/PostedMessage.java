package webview;

/**
 * A message that a page posted to a web message listener.
 */
public class PostedMessage {
    private final String data;

    public PostedMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
