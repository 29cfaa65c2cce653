// Stand-in for Bugsnag (crash reporting service, not here): the settings a client starts with.
package unnamed;

public final class BugsnagConfig {
    public final String apiKey;
    public final String releaseStage;

    public BugsnagConfig(String apiKey, String releaseStage) {
        this.apiKey = apiKey;
        this.releaseStage = releaseStage;
    }
}
