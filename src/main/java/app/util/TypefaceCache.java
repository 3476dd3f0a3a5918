/*
 * Loads each font asset once and hands out the same Typeface afterwards, keyed by asset path; a
 * failed load returns null and caches nothing, so the next call tries again.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public abstract class TypefaceCache {
	private static final Hashtable cache = new Hashtable();

	public static Typeface getTypeface(Context context, String fontPath) {
		synchronized (cache) {
			if (!cache.containsKey(fontPath)) {
				try {
					Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
					cache.put(fontPath, typeface);
				} catch (Exception e) {
					return null;
				}
			}
			return (Typeface) cache.get(fontPath);
		}
	}

}
