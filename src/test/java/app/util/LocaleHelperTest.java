/*
 * Checks that LocaleHelper.updateResources maps "zh_CN" and "zh_TW" to simplified and traditional
 * Chinese when the reported SDK level is below 24.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    @Test
    public void chineseVariantsLoadBelowApi24() {
        Locale before = Locale.getDefault();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to API 23 so the pre-24 path runs. The finally block restores it and
        // the default locale, so other tests see neither change.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            Context simplified = LocaleHelper.updateResources(RuntimeEnvironment.getApplication(), "zh_CN");
            assertEquals(Locale.SIMPLIFIED_CHINESE, simplified.getResources().getConfiguration().locale);
            Context traditional = LocaleHelper.updateResources(RuntimeEnvironment.getApplication(), "zh_TW");
            assertEquals(Locale.TRADITIONAL_CHINESE, traditional.getResources().getConfiguration().locale);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            Locale.setDefault(before);
        }
    }
}
