// Stand-in for Bugsnag's client (crash reporting service, not here): keeps its config and logger.
package unnamed;

import android.content.Context;

public final class BugsnagClient {
    public final BugsnagConfig config;
    public final BugsnagLogger logger = new BugsnagLogger();

    public BugsnagClient(Context context, BugsnagConfig config) {
        this.config = config;
    }
}
