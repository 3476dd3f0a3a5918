/*
 * Static wrappers over androidx.webkit internals. Each feature call first checks its feature flag
 * and throws the library's unsupported-operation exception when the running WebView lacks it.
 * Calls tied to one WebView wrap a new provider in a WebViewProviderAdapter, while
 * isMultiProcessEnabled goes through the factory's statics. getCurrentWebViewPackage uses the
 * platform API on Android O and later and falls back to reflection on older releases.
 */
package webview;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.ApiHelperForO;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderAdapter;
import androidx.webkit.internal.WebViewProviderFactory;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewSupport {
    private static final Uri EMPTY_URI = Uri.parse("");
    private static final Uri ANY_ORIGIN = Uri.parse("*");

    public static void addWebMessageListener(WebView webview, String jsObjectName, Set allowedOriginRules, WebViewCompat.WebMessageListener listener) {
        if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupported()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }

        // The origin rules are copied into an array in the set's iteration order before they are
        // handed to the adapter.
        String[] rules = (String[]) allowedOriginRules.toArray(new String[0]);
        getAdapter(webview).addWebMessageListener(jsObjectName, rules, listener);
    }

    public static void setProfile(WebView view, String profileName) {
        if (!WebViewFeatureInternal.MULTI_PROFILE.isSupported()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }

        getAdapter(view).setProfileWithName(profileName);
    }

    public static void setAudioMuted(WebView webview, boolean muted) {
        if (!WebViewFeatureInternal.MUTE_AUDIO.isSupported()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }

        getAdapter(webview).setAudioMuted(muted);
    }

    public static boolean isMultiProcessEnabled() {
        if (!WebViewFeatureInternal.MULTI_PROCESS.isSupported()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }

        // Needs no WebView instance; the answer comes from the provider factory's static
        // interface.
        return getFactory().getStatics().isMultiProcessEnabled();
    }

    public static PackageInfo getCurrentWebViewPackage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ApiHelperForO.getCurrentWebViewPackage();
        }

        // Before O, the loaded package is read through WebViewFactory.getLoadedPackageInfo by
        // reflection. Any reflection failure returns null, so callers must handle a null package.
        try {
            return getLoadedPackageInfoReflective();
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                | NoSuchMethodException loadFailure) {
            return null;
        }
    }

    private static WebViewProviderBoundaryInterface getProvider(WebView webview) {
        // Each call asks the factory for a provider bound to the given WebView, and getAdapter
        // wraps it anew every time, so nothing is cached here.
        return getFactory().createWebView(webview);
    }

    private static WebViewProviderFactory getFactory() {
        return WebViewGlueCommunicator.getFactory();
    }

    private static PackageInfo getLoadedPackageInfoReflective() throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> webViewFactory = Class.forName("android.webkit.WebViewFactory");
        Method getLoadedPackageInfo = webViewFactory.getMethod("getLoadedPackageInfo");
        // The target method is static, so invoke receives a null instance.
        return (PackageInfo) getLoadedPackageInfo.invoke(null);
    }

    private static WebViewProviderAdapter getAdapter(WebView view) {
        return new WebViewProviderAdapter(getProvider(view));
    }
}
