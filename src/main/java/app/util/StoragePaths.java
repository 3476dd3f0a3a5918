/*
 * Builds fixed absolute paths under the external storage root for the database file, recordings
 * and verb data; they are computed once, when the class loads.
 */
package app.util;

import android.os.Environment;

public abstract class StoragePaths {
	public static final String sdcardRoot = Environment.getExternalStorageDirectory().toString();
	
	private static final String dbFilename = "germanyphrases_v1";
	public static final String dbDir = sdcardRoot + "/.TitanGroup/App/GermanyPhrase/db/";
	public static final String dbFile = dbDir + dbFilename;
	public static final String recordDir = sdcardRoot + "/.TitanGroup/App/GermanyPhrase/record/";
	public static final String verbDir = sdcardRoot + "/.TitanGroup/Titan/verb/Germany/data/";
	
}
