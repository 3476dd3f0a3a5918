package webview;

/**
 * Posts a reply back to the page that sent a message.
 */
public interface ReplyProxy {
    void postMessage(String message);
}
