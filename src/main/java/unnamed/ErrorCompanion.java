/*
 * A value computed once, on first use, by its action (a synchronized lazy value).
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ErrorCompanion implements Lazy<Object> {
    private final Lazy<Object> delegate;

    public ErrorCompanion(ZeroArgAction initializer) {
        this.delegate = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        return delegate.isInitialized();
    }
}
