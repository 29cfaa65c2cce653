// Stand-in for Bugsnag's logger: writes to logcat.
package unnamed;

import android.util.Log;

public final class BugsnagLogger {
    private static final String TAG = "Bugsnag";

    public void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(Throwable error) {
        Log.e(TAG, "Bugsnag start failed", error);
    }
}
