/*
 * Map helpers: a map of pairs in order, and a mutable copy.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;

public final class MapUtils {
    public static Map mapOf(Pair... pairs) {
        Map map = new LinkedHashMap();
        for (Pair p : pairs) map.put(p.getFirst(), p.getSecond());
        return map;
    }

    public static Map toMutable(Map map) {
        return new LinkedHashMap(map);
    }
}
