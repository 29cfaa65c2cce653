// Stand-in for a Compose int collector: adds values, keeps an ordered copy, checks the next value
// in sequence, and answers membership queries.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;

public final class Aggregator {
    public final List<Integer> values = new ArrayList<>();
    public final List<Integer> ordered = new ArrayList<>();

    public Object accept(Integer value) {
        values.add(value);
        return Unit.INSTANCE;
    }

    public Object acceptOrdered(Integer value) {
        int at = Collections.binarySearch(ordered, value);
        ordered.add(at < 0 ? -at - 1 : at, value);
        return Unit.INSTANCE;
    }

    /** True when the value follows the last one added; it is added either way. */
    public Object acceptNext(Integer value) {
        boolean next = !values.isEmpty() && values.get(values.size() - 1) + 1 == value;
        values.add(value);
        return next;
    }

    public Object acceptQuery(Integer value) {
        return values.contains(value);
    }
}
