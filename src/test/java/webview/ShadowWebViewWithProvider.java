package webview;

import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * A WebView whose provider is loaded: like a device's WebView, it hands out the class loader that
 * holds the provider's support-library glue, here the app's (the glue stand-in is app code).
 */
@Implements(WebView.class)
public class ShadowWebViewWithProvider extends ShadowWebView {
    @Implementation
    protected static ClassLoader getWebViewClassLoader() {
        return RuntimeEnvironment.getApplication().getClassLoader();
    }
}
