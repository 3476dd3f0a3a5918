/*
 * Typed reads and writes against one private SharedPreferences file, "pref_englishphraseDE", which
 * holds settings such as the recording limit and the EU consent flag read elsewhere. Getters
 * return the given default when the key is absent. Every method is synchronized on the PrefStore
 * class, and every put calls commit, so the value is on disk before the method returns.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefStore {

    public synchronized static boolean getBoolean(Context context, String key, boolean _default)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_englishphraseDE", Context.MODE_PRIVATE);
        // A key stored under another type makes SharedPreferences throw ClassCastException instead
        // of returning the default.
        return sharedPreferences.getBoolean(key, _default);
    }

    public synchronized static int getInt(Context context, String key, int _default)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_englishphraseDE", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, _default);
    }

    public synchronized static String getString(Context context, String key, String _default)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_englishphraseDE", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, _default);
    }
    public synchronized static void putBoolean(Context context, String key, boolean value)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_englishphraseDE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // The boolean that commit returns is ignored, so a failed write goes unreported.
        editor.commit();
    }

    public synchronized static void putInt(Context context, String key, int value)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_englishphraseDE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public synchronized static void putString(Context context, String key, String value)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_englishphraseDE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

}
