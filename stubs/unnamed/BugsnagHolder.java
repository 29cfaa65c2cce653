// Stand-in for Bugsnag's process-wide client holder.
package unnamed;

public final class BugsnagHolder {
    public static final Object lock = new Object();
    public static BugsnagClient client;

    public static BugsnagClient getClient() {
        if (client == null) throw new IllegalStateException("You must call Bugsnag.start before any other Bugsnag methods");
        return client;
    }
}
