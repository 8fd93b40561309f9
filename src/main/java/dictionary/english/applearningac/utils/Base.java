/*
 * Formats times for display.
 */
package dictionary.english.applearningac.utils;

import java.util.Locale;

public class Base {
    /** Seconds as mm:ss, e.g. 75 gives "01:15". */
    public static String getStringforTime(int seconds) {
        // Minutes are not capped at 59: 3725 seconds gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
