/*
 * Accepts a file when its lower-cased name ends with "anr", the extension AppUtils.toFileName
 * gives recordings; no dot is required before it.
 */
package app.util;

import java.io.File;
import java.io.FileFilter;

public class AnrFileFilter implements FileFilter {

    private final String[] extensions = {"anr"};

    @Override
    public boolean accept(File file) {
        for (String extension : extensions) {
            if (file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
