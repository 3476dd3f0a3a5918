package webviewinternal;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * The WebView provider's factory; without one (a provider lacking the glue) it offers no feature.
 */
public class ProviderFactory {
    private final WebViewProviderFactoryBoundaryInterface boundary;

    ProviderFactory(WebViewProviderFactoryBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    public String[] getWebViewFeatures() {
        return boundary == null ? new String[0] : boundary.getSupportedFeatures();
    }

    public WebViewProviderBoundaryInterface createWebView(WebView webview) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebViewProviderBoundaryInterface.class, boundary.createWebView(webview));
    }

    public StaticsBoundaryInterface getStatics() {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                StaticsBoundaryInterface.class, boundary.getStatics());
    }
}
