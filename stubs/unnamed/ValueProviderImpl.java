// Stand-in for a Compose value provider backed by a function.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueProviderImpl implements ValueProvider {
    private final Function0<Object> compute;

    public ValueProviderImpl(Function0<Object> compute) {
        this.compute = compute;
    }

    public Object current() {
        return compute.invoke();
    }
}
