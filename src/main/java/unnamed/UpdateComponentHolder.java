/*
 * Holds the process-wide update component, created on first use by AppUpdateModule.
 */
package unnamed;

public final class UpdateComponentHolder {
    public static UpdateComponent component;
}
