package webview;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import webviewinternal.ProviderFactory;
import webviewinternal.WebViewApi26Compat;
import webviewinternal.WebViewFeatureGate;
import webviewinternal.WebViewGlue;
import webviewinternal.WebViewProviderWrapper;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewSupport {
    private static final Uri EMPTY_URI = Uri.parse("");
    private static final Uri ANY_ORIGIN = Uri.parse("*");

    /**
     * Fails with an unsupported-operation error before touching the provider when the running
     * WebView lacks the feature.
     */
    public static void addWebMessageListener(WebView webview, String jsObjectName, Set allowedOriginRules, PostMessageListener listener) {
        if (!WebViewFeatureGate.WEB_MESSAGE_LISTENER.isSupported()) {
            throw WebViewFeatureGate.unsupportedOperation();
        }

        // The provider takes a plain array, so the set must hold only Strings or the array store
        // fails.
        String[] rules = (String[]) allowedOriginRules.toArray(new String[0]);
        getAdapter(webview).addWebMessageListener(jsObjectName, rules, listener);
    }

    public static void setProfile(WebView view, String profileName) {
        if (!WebViewFeatureGate.PROFILE.isSupported()) {
            throw WebViewFeatureGate.unsupportedOperation();
        }

        getAdapter(view).setProfile(profileName);
    }

    public static void setDarkMode(WebView webview, boolean enabled) {
        if (!WebViewFeatureGate.DARK_MODE.isSupported()) {
            throw WebViewFeatureGate.unsupportedOperation();
        }

        getAdapter(webview).setDarkMode(enabled);
    }

    public static boolean isMultiProcessEnabled2() {
        if (!WebViewFeatureGate.MULTI_PROCESS.isSupported()) {
            throw WebViewFeatureGate.unsupportedOperation();
        }

        // Reads a process-wide static from the provider factory, so no WebView instance is needed.
        return getFactory().getStatics().isMultiProcessEnabled();
    }

    public static PackageInfo getCurrentWebViewPackage() {
        // From API 26 the platform exposes this directly; older releases need the hidden factory
        // reached by reflection.
        if (Build.VERSION.SDK_INT >= 26) {
            return WebViewApi26Compat.getCurrentWebViewPackage();
        }

        try {
            return getLoadedPackageInfoReflective();
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                | NoSuchMethodException loadFailure) {
            // Returns null instead of failing when the reflective lookup is unavailable on this
            // device.
            return null;
        }
    }

    private static WebViewProviderBoundaryInterface getProvider(WebView webview) {
        return getFactory().createWebView(webview);
    }

    private static ProviderFactory getFactory() {
        return WebViewGlue.getFactory();
    }

    private static PackageInfo getLoadedPackageInfoReflective() throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> webViewFactory = Class.forName("android.webkit.WebViewFactory");
        Method getLoadedPackageInfo = webViewFactory.getMethod("getLoadedPackageInfo");
        // Static method, so the invoke target is null.
        return (PackageInfo) getLoadedPackageInfo.invoke(null);
    }

    private static WebViewProviderWrapper getAdapter(WebView view) {
        // A new wrapper and provider lookup are made on every call; nothing is cached.
        return new WebViewProviderWrapper(getProvider(view));
    }

    public interface PostMessageListener {
        void onPostMessage(WebView view, PostedMessage message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
    }
}
