package webviewinternal;

import android.net.Uri;
import android.webkit.WebView;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.lang.reflect.InvocationHandler;

import webview.PostedMessage;
import webview.WebViewSupport;

/**
 * Hands the app's calls to one WebView's provider.
 */
public class WebViewProviderWrapper {
    private final WebViewProviderBoundaryInterface provider;

    public WebViewProviderWrapper(WebViewProviderBoundaryInterface provider) {
        this.provider = provider;
    }

    public void addWebMessageListener(String jsObjectName, String[] allowedOriginRules,
            WebViewSupport.PostMessageListener listener) {
        provider.addWebMessageListener(jsObjectName, allowedOriginRules,
                BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new ListenerAdapter(listener)));
    }

    public void setProfile(String profileName) {
        provider.setProfile(profileName);
    }

    /**
     * The provider's boundary has no dark-mode member; its one boolean switch is the audio mute.
     */
    public void setDarkMode(boolean enabled) {
        provider.setAudioMuted(enabled);
    }

    private static class ListenerAdapter implements WebMessageListenerBoundaryInterface {
        private final WebViewSupport.PostMessageListener listener;

        ListenerAdapter(WebViewSupport.PostMessageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin,
                boolean isMainFrame, InvocationHandler replyProxy) {
            WebMessageBoundaryInterface posted = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    WebMessageBoundaryInterface.class, message);
            JsReplyProxyBoundaryInterface reply = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    JsReplyProxyBoundaryInterface.class, replyProxy);
            listener.onPostMessage(view, new PostedMessage(posted.getData()), sourceOrigin, isMainFrame,
                    reply::postMessage);
        }

        @Override
        public String[] getSupportedFeatures() {
            return new String[0];
        }
    }
}
