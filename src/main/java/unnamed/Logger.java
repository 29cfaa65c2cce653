/*
 * The IAP module's log, written to logcat under the given tag.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    public static void log(LogLevel level, String message, Throwable error, String tag) {
        if (level == LogLevel.Warn) Log.w(tag, message, error);
        else Log.d(tag, message, error);
    }
}
