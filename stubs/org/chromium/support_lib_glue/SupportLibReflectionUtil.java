// Stand-in for the host's WebView provider: the support-library glue that a WebView APK ships
// and Robolectric does not. It reports the features it supports (FEATURES), keeps one provider per
// WebView with what each call hands it, and delivers a page's messages to the listeners whose
// origin rules allow them (postFromPage). Robolectric runs one process, so it is not multi-process
// unless multiProcess is set.
package org.chromium.support_lib_glue;

import android.net.Uri;
import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.chromium.support_lib_boundary.util.Features;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

public class SupportLibReflectionUtil {
    public static final Set<String> FEATURES = new HashSet<>(Arrays.asList(
            Features.WEB_MESSAGE_LISTENER, Features.MULTI_PROFILE, Features.MUTE_AUDIO, Features.MULTI_PROCESS_QUERY));
    /** Whether the provider runs its renderer out of process; Robolectric's one process: no. */
    public static boolean multiProcess;
    private static final Map<WebView, Provider> PROVIDERS = new WeakHashMap<>();

    public static InvocationHandler createWebViewProviderFactory() {
        return handlerFor(new Factory());
    }

    public static Provider providerFor(WebView webview) {
        synchronized (PROVIDERS) {
            Provider provider = PROVIDERS.get(webview);
            if (provider == null) {
                provider = new Provider(webview);
                PROVIDERS.put(webview, provider);
            }
            return provider;
        }
    }

    /** Calls a boundary method on the object that has a method of that name and those parameters. */
    private static InvocationHandler handlerFor(Object target) {
        return (proxy, method, args) -> {
            try {
                return target.getClass().getMethod(method.getName(), method.getParameterTypes())
                        .invoke(target, args);
            } catch (InvocationTargetException thrown) {
                throw thrown.getTargetException();
            }
        };
    }

    public static class Factory {
        public InvocationHandler createWebView(WebView webview) {
            return handlerFor(providerFor(webview));
        }

        public InvocationHandler getStatics() {
            return handlerFor(new Statics());
        }

        public String[] getSupportedFeatures() {
            return FEATURES.toArray(new String[0]);
        }
    }

    public static class Statics {
        public boolean isMultiProcessEnabled() {
            return multiProcess;
        }
    }

    public static class Provider {
        private final WebView webview;
        private final Map<String, InvocationHandler> listeners = new HashMap<>();
        private final Map<String, List<String>> originRules = new HashMap<>();
        public final List<String> replies = new ArrayList<>();
        public String profile = "Default";
        public boolean audioMuted;

        Provider(WebView webview) {
            this.webview = webview;
        }

        public void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, InvocationHandler listener) {
            listeners.put(jsObjectName, listener);
            originRules.put(jsObjectName, Arrays.asList(allowedOriginRules));
        }

        public void setProfile(String profileName) {
            profile = profileName;
        }

        public void setAudioMuted(boolean muted) {
            audioMuted = muted;
        }

        /** A page at origin posts data to jsObjectName; replies land in replies. */
        public void postFromPage(String jsObjectName, String data, Uri origin, boolean isMainFrame) {
            List<String> rules = originRules.get(jsObjectName);
            if (rules == null || !(rules.contains("*") || rules.contains(origin.toString()))) {
                return;
            }
            BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageListenerBoundaryInterface.class,
                    listeners.get(jsObjectName)).onPostMessage(webview, handlerFor(new Message(data)),
                    origin, isMainFrame, handlerFor(new Reply()));
        }

        public static class Message {
            private final String data;

            Message(String data) {
                this.data = data;
            }

            public String getData() {
                return data;
            }

            /** A message from a page here carries no ports. */
            public InvocationHandler[] getPorts() {
                return new InvocationHandler[0];
            }
        }

        public class Reply {
            private Object peer;

            public void postMessage(String message) {
                replies.add(message);
            }

            /** The app side's object for this reply proxy: made once by the app, then kept. */
            public synchronized Object getOrCreatePeer(Callable<Object> create) throws Exception {
                if (peer == null) {
                    peer = create.call();
                }
                return peer;
            }
        }
    }
}
