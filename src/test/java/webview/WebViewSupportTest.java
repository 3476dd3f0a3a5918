/*
 * Runs WebViewSupport calls against a WebView whose shadow returns the app's class loader as the
 * WebView class loader, so the library finds SupportLibReflectionUtil's provider there. Tests
 * drive the provider directly (postFromPage) and read what it recorded: replies, profile and
 * audioMuted. The provider's multiProcess flag and FEATURES set are static, so each test that
 * changes them puts them back in a finally block; otherwise later tests would see the changed
 * values.
 */
package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.internal.ApiFeature;

import org.chromium.support_lib_boundary.util.Features;
import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebViewWithProvider.class)
public class WebViewSupportTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own WebView.
     */
    private final WebView webview = new WebView(RuntimeEnvironment.getApplication());

    @Test
    public void callsRunThroughTheProvider() {
        List<String> received = new ArrayList<>();
        // The origin rule "*" admits a message from any origin.
        WebViewSupport.addWebMessageListener(webview, "bridge", Collections.singleton("*"),
                (view, message, origin, isMainFrame, reply) -> {
                    received.add(message.getData() + " from " + origin + (isMainFrame ? " main" : ""));
                    reply.postMessage("ok");
                });
        SupportLibReflectionUtil.Provider provider = SupportLibReflectionUtil.providerFor(webview);
        // Acts as a page posting "hi" to the "bridge" object from the main frame.
        provider.postFromPage("bridge", "hi", Uri.parse("https://example.org"), true);
        // The listener ran once and saw the data, the origin and the main-frame flag.
        assertEquals(Collections.singletonList("hi from https://example.org main"), received);
        // The listener's reply reaches the provider, which records it.
        assertEquals(Collections.singletonList("ok"), provider.replies);

        // The library offers profiles only on a multi-process WebView.
        SupportLibReflectionUtil.multiProcess = true;
        // Setting the profile needs the multi-process flag, which is restored even if the call
        // throws.
        try {
            WebViewSupport.setProfile(webview, "work");
        } finally {
            SupportLibReflectionUtil.multiProcess = false;
        }
        // Muting audio works without the multi-process flag.
        WebViewSupport.setAudioMuted(webview, true);
        assertEquals("work", provider.profile);
        assertTrue(provider.audioMuted);
        // The flag has been reset, so the check reads false.
        assertFalse(WebViewSupport.isMultiProcessEnabled());
    }

    @Test
    public void aFeatureTheProviderDoesNotReportThrows() {
        // The provider supports message listeners but not profiles, though it is multi-process
        // (which profiles also need, so only the missing feature can refuse). The library reads the
        // provider's features once per process and this sandbox outlives one test, so its cached
        // copy loses the feature too, as if the process had started with this provider.
        Set<String> cachedFeatures = ApiFeature.getWebViewApkFeaturesForTesting();
        // Removing the feature from both the provider's set and the library's cached copy makes
        // the library see a provider that lacks it.
        SupportLibReflectionUtil.FEATURES.remove(Features.MULTI_PROFILE);
        cachedFeatures.remove(Features.MULTI_PROFILE);
        SupportLibReflectionUtil.multiProcess = true;
        try {
            // The missing feature alone causes the refusal, because the multi-process flag is set.
            assertThrows(UnsupportedOperationException.class, () -> WebViewSupport.setProfile(webview, "work"));
            // The refused call leaves the provider's profile at "Default".
            assertEquals("Default", SupportLibReflectionUtil.providerFor(webview).profile);
        } finally {
            SupportLibReflectionUtil.FEATURES.add(Features.MULTI_PROFILE);
            cachedFeatures.add(Features.MULTI_PROFILE);
            SupportLibReflectionUtil.multiProcess = false;
        }
    }

    @Test
    public void currentWebViewPackageComesFromTheHost() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.webview";
        // The shadow keeps the package the host reports, and assertSame shows the same object
        // comes back.
        ShadowWebView.setCurrentWebViewPackage(info);
        assertSame(info, WebViewSupport.getCurrentWebViewPackage());
    }
}
