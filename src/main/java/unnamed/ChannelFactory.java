/*
 * Builds the app's default notification channel.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelFactory {
    public static final String DEFAULT_CHANNEL_ID = "default";

    /** Nothing to set up before channels are made on API 26+. */
    public static void prepare() {}

    public static NotificationChannel create(String name) {
        return new NotificationChannel(DEFAULT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
