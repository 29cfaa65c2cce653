// Stand-in for the trace-section naming helper: section names are cut to the 127 characters allowed.
package unnamed;

public final class TraceUtils {
    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
