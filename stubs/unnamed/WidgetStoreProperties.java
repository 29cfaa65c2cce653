// Stand-in for Glance's widget-manager data store property (its store name).
package unnamed;

public final class WidgetStoreProperties {
    public static final Object[] properties = {"GlanceAppWidgetManagerState"};
}
