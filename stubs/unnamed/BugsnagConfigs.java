// Stand-in for Bugsnag's manifest config loader, and the React Native release level it sits beside.
package unnamed;

import android.os.Bundle;

public final class BugsnagConfigs {
    public static volatile ReleaseStage currentStage = ReleaseStage.STABLE;

    public static BugsnagConfig readConfig(Bundle metaData) {
        String apiKey = metaData != null ? metaData.getString("com.bugsnag.android.API_KEY") : null;
        if (apiKey == null || !apiKey.matches("[0-9a-fA-F]{32}")) {
            throw new IllegalArgumentException("No valid Bugsnag API key set in the manifest");
        }
        return new BugsnagConfig(apiKey, metaData.getString("com.bugsnag.android.RELEASE_STAGE", "production"));
    }
}
