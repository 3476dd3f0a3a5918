package webviewinternal;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.chromium.support_lib_boundary.util.Features;

/**
 * A feature is supported when the WebView provider reports it.
 */
public enum WebViewFeatureGate {
    WEB_MESSAGE_LISTENER(Features.WEB_MESSAGE_LISTENER),
    PROFILE(Features.MULTI_PROFILE),
    // The provider's one boolean switch that DARK_MODE reaches is its audio mute (see WebViewProviderWrapper).
    DARK_MODE(Features.MUTE_AUDIO),
    MULTI_PROCESS(Features.MULTI_PROCESS_QUERY);

    private final String feature;

    WebViewFeatureGate(String feature) {
        this.feature = feature;
    }

    public boolean isSupported() {
        return BoundaryInterfaceReflectionUtil.containsFeature(
                WebViewGlue.getFactory().getWebViewFeatures(), feature);
    }

    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException(
                "This method is not supported by the current version of the WebView provider");
    }
}
