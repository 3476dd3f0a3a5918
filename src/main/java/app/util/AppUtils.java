/*
 * Static helpers used across screens: toasts, dp conversion, keyboard and orientation checks,
 * accent stripping, and the naming and placement of recordings and the database. A recording is
 * found by turning its phrase text into a file name with toFileName and resolving that name inside
 * getRecordDir. playRecording then hands the resulting file to the AudioPlayer singleton. Both
 * directory helpers prefer app-specific external storage when it is mounted, fall back to internal
 * storage, and return null if anything throws.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.text.Normalizer;
import java.util.regex.Pattern;

import callback.PlaybackCallback;

public abstract class AppUtils {
    /**
     * Any exception is printed and swallowed; if it happens before play is reached, the callback
     * never hears about it.
     */
    public static void playRecording(final String filename, final PlaybackCallback callback, final Activity activity) {

        try {
            showToast(activity, "Playing your voice..");

            File rec = new File(getRecordDir(activity), toFileName(filename));
            AudioPlayer.getInstance().play(rec, activity, callback);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

    public static float dpToPx (Context context, float dp) {
        Resources r = context.getResources();
        // densityDpi over 160 gives the scale: at 480 dpi the factor is 3.0, so 10 dp becomes 30
        // px.
        return dp * (r.getDisplayMetrics().densityDpi / 160.0F);
    }

    public static String capitalize(String word) {
        // Upper-cases only the first character; an empty word throws
        // StringIndexOutOfBoundsException, which toFileName avoids by skipping empty words.
        return Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }


    public static File getRecordDir(Context context) {
        try {
            // Only the mounted state is checked; the external branch returns getExternalFilesDir
            // as is, while the internal fallback creates its record folder first.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // External storage available.
                return context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);

            }
            // Fall back to internal storage.
            File dir = new File(context.getFilesDir(), "record");
            // Make sure the path directory exists.
            if (!dir.exists())
                dir.mkdirs();

            return dir;
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return null;

    }

    public static String toFileName(String filename) {
        // Example: "  Good morning, Anna! " trims and splits into "Good", "morning,", "Anna!",
        // which become "good" + "Morning" + "Anna" + ".anr" = "goodMorningAnna.anr". Blank input
        // yields just ".anr".
        String[] strings = filename.trim().split("\\s+");
        filename = "";

        for (int j = 0; j < strings.length; j++) {
            if (j == 0) {
                // The first word is lower-cased and keeps its hyphens; later words lose hyphens
                // too and keep their own case after the first letter.
                filename += strings[j].replaceAll("[^\\w\\s-]", "").trim().toLowerCase();
            } else {
                String temp = strings[j].replaceAll("[^\\w\\s]", "");
                // A word left empty after stripping, such as "!", is skipped so capitalize never
                // sees an empty string.
                if (temp.length() >= 1)
                    filename += capitalize(temp);
            }
        }


        return filename += ".anr";
    }


    public static File getDbDir(Context context) {
        try {
            // Same storage choice as getRecordDir, but this directory is not created here.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                // External storage available.
                return new File(context.getExternalFilesDir(null), ".TitanGroup/db");

            // Fall back to internal storage.
            return new File(context.getFilesDir(), ".TitanGroup/db");
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public static void hideKeyboard (Activity activity){

        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow needs a window token, taken from the focused view; with
            // nothing focused the call is skipped.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static boolean isLandscape(Context context)
    {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static String removeAccents(String text)
    {
        // NFD splits letters like "é" into a base letter plus combining marks, which the pattern
        // deletes; Đ and đ have no such decomposition, so they are replaced by hand, e.g. "Đà
        // Nẵng" becomes "Da Nang".
        text = Normalizer.normalize(text, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        text = pattern.matcher(text).replaceAll("");

        text = text.replaceAll("\u0110","D");
        text = text.replace("\u0111","d");
        return text;
    }
}
