package webviewinternal;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public class WebViewApi26Compat {
    public static PackageInfo getCurrentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }
}
