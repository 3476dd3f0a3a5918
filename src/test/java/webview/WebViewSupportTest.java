package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import org.chromium.support_lib_boundary.util.Features;
import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewSupportTest {
    private final WebView webview = new WebView(RuntimeEnvironment.getApplication());

    @Test
    public void callsRunThroughTheProvider() {
        List<String> received = new ArrayList<>();
        WebViewSupport.addWebMessageListener(webview, "bridge", Collections.singleton("*"),
                (view, message, origin, isMainFrame, reply) -> {
                    received.add(message.getData() + " from " + origin + (isMainFrame ? " main" : ""));
                    reply.postMessage("ok");
                });
        SupportLibReflectionUtil.Provider provider = SupportLibReflectionUtil.providerFor(webview);
        provider.postFromPage("bridge", "hi", Uri.parse("https://example.org"), true);
        assertEquals(Collections.singletonList("hi from https://example.org main"), received);
        assertEquals(Collections.singletonList("ok"), provider.replies);

        WebViewSupport.setProfile(webview, "work");
        WebViewSupport.setDarkMode(webview, true);
        assertEquals("work", provider.profile);
        assertTrue(provider.audioMuted);
        assertFalse(WebViewSupport.isMultiProcessEnabled2());
    }

    @Test
    public void aFeatureTheProviderDoesNotReportThrows() {
        // The provider supports message listeners but not profiles.
        SupportLibReflectionUtil.FEATURES.remove(Features.MULTI_PROFILE);
        try {
            assertThrows(UnsupportedOperationException.class, () -> WebViewSupport.setProfile(webview, "work"));
            assertEquals("Default", SupportLibReflectionUtil.providerFor(webview).profile);
        } finally {
            SupportLibReflectionUtil.FEATURES.add(Features.MULTI_PROFILE);
        }
    }

    @Test
    public void currentWebViewPackageComesFromTheHost() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.webview";
        ShadowWebView.setCurrentWebViewPackage(info);
        assertSame(info, WebViewSupport.getCurrentWebViewPackage());
    }
}
