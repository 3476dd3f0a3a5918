/*
 * Holds one shared SQLiteDatabase for the phrase data and writes flag and remembered marks to its
 * rows. getDatabase opens the file read-write inside getDbDir and reopens it if it was closed. The
 * update methods use whatever handle getDatabase left, so getDatabase must have run first. Every
 * failure is printed and swallowed, so an update without an open database does nothing.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class PhraseDatabase {
	SQLiteDatabase database = null;

	private static final PhraseDatabase instance = new PhraseDatabase();

	private PhraseDatabase() {
	}

	public static PhraseDatabase getInstance() {
		return instance;
	}

	/**
	 * OPEN_READWRITE has no create flag, so a missing file fails and is logged, and the previous
	 * handle, null or closed, is returned.
	 */
	public synchronized SQLiteDatabase getDatabase(Context context) {
		try {
			if (database == null)
				database = SQLiteDatabase.openDatabase(AppUtils.getDbDir(context).toString()+ "/germanyphrases_v1", null, SQLiteDatabase.OPEN_READWRITE);
			else if (!database.isOpen())
				database = SQLiteDatabase.openDatabase(AppUtils.getDbDir(context).toString()+ "/germanyphrases_v1", null, SQLiteDatabase.OPEN_READWRITE);
		}catch (Exception e){
			e.printStackTrace();
		}
		return database;
	}

	public void resetFlags() {
		try {
			// Reset every set flag to zero
			ContentValues flagReset = new ContentValues();
			flagReset.put("flag", 0);
			database.update("GEphrases", flagReset, "flag = 1", null);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void setFlag(int id, boolean isActive) {
		try {
			// Set this row's flag to 1 or 0
			ContentValues flagSet = new ContentValues();
			flagSet.put("flag", isActive ? 1 : 0);
			// The id is written into the clause, e.g. 42 gives "_id = 42"; updateFlag binds it as
			// an argument instead.
			database.update("GEphrases", flagSet, "_id = " + id, null);

		}
		catch (Exception e){
			e.printStackTrace();
		}

	}

	public void updateFlag (String table, int flag, int id){
		try {
			ContentValues cv = new ContentValues();
			cv.put("flag", flag);
			database.update(table, cv, " _id = ? ", new String[]{ id+"" });
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void setRemembered(int id, boolean isRemembered) {
		try {
			ContentValues flagSet = new ContentValues();
			flagSet.put("isremember", isRemembered ? 1 : 0);
			database.update("GEphrases", flagSet, "_id = " + id, null);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

}
