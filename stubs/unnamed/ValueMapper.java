// Stand-in for Expo's JS value conversion: numbers become doubles, other values their text.
package unnamed;

public final class ValueMapper {
    public static Object map(Object raw) {
        if (raw == null) return null;
        if (raw instanceof Number) return ((Number) raw).doubleValue();
        return raw.toString();
    }
}
