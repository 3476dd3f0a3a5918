/*
 * Saves the app's chosen language in the default shared preferences and applies it to a Context's
 * resources. The wrap methods read the saved code, falling back to a given default, and pass it to
 * updateResources. That method saves the code again and then builds the localized context: through
 * a configuration context on API 24 and above, or by updating the existing resources on older
 * versions. Both paths also change the JVM default locale.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.preference.PreferenceManager;

import java.util.Locale;

public abstract class LocaleHelper {

    private static String getSavedLanguage(Context context, String _default) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Locale.Helper.Selected.Language", _default);
    }

    /**
     * On first use the device language becomes the saved choice, because updateResources writes
     * back whatever it receives; a device set to French saves "fr".
     */
    public static Context wrapContextDefault(Context c) {
        String lang = getSavedLanguage(c, Locale.getDefault().getLanguage());
        return updateResources(c, lang);
    }
    
    public static Context wrapContext(Context c, String _default){
        String lang = getSavedLanguage(c, _default);
        return updateResources(c, lang);
    }

    private static void saveLanguage(Context context, String language) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        editor.apply();
    }

    public static Context updateResources(Context context, String language) {
        saveLanguage(context, language);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResourcesApi24(context, language);
        } else  {
            return updateResourcesLegacy(context, language);
        }
        
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResourcesApi24(Context context, String language) {
        // HACK - Since Chinese simplified and traditional are not differentiated only by language code (zh), use locale
        Locale loc = null;
        // Chinese needs a region to tell the scripts apart, so "zh_cn" and "zh_tw" map to the two
        // Chinese locales in any letter case; anything else, like "de", becomes a language-only
        // locale.
        if (language.toLowerCase().equals("zh_CN".toLowerCase()))
            loc = Locale.SIMPLIFIED_CHINESE;		// zh_CN
        else if (language.toLowerCase().equals("zh_TW".toLowerCase()))
            loc = Locale.TRADITIONAL_CHINESE;	// zh_TW
        else	// For others, use Locale directly, using single language parameter.
            loc = new Locale(language);
        Locale.setDefault(loc);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(loc);

        // The new locale is seen through the returned context, so callers must use it in place of
        // the one they passed in.
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy (Context context, String language) {
        // As on API 24, zh_CN and zh_TW pick the Chinese variants; any other string becomes a
        // language-only Locale.
        Locale locale = language.equalsIgnoreCase("zh_CN") ? Locale.SIMPLIFIED_CHINESE
                : language.equalsIgnoreCase("zh_TW") ? Locale.TRADITIONAL_CHINESE : new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.locale = locale;
        // Older versions change the passed context's resources directly, which is why the same
        // context is returned.
        res.updateConfiguration(configuration, res.getDisplayMetrics());

        return context;
    }

}
