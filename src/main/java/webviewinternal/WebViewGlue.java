package webviewinternal;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.lang.reflect.InvocationHandler;

/**
 * Reaches the WebView provider's support-library glue, once per process.
 */
public class WebViewGlue {
    private static final String GLUE_CLASS = "org.chromium.support_lib_glue.SupportLibReflectionUtil";
    private static final String GLUE_METHOD = "createWebViewProviderFactory";

    private static class Holder {
        static final ProviderFactory FACTORY = createFactory();
    }

    public static ProviderFactory getFactory() {
        return Holder.FACTORY;
    }

    private static ProviderFactory createFactory() {
        // A host that names no WebView class loader (Robolectric) has its provider on the app's.
        ClassLoader loader = WebView.getWebViewClassLoader();
        try {
            InvocationHandler handler = (InvocationHandler) Class.forName(GLUE_CLASS, false,
                    loader != null ? loader : WebViewGlue.class.getClassLoader())
                    .getDeclaredMethod(GLUE_METHOD).invoke(null);
            return new ProviderFactory(BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    WebViewProviderFactoryBoundaryInterface.class, handler));
        } catch (ReflectiveOperationException noGlue) {
            return new ProviderFactory(null);
        }
    }
}
