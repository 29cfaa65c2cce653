// Test-side Promise, as JavaScript hands one to a @ReactMethod: records how it settled.
package com.facebook.react.bridge;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PromiseImpl implements Promise {
    /**
     * Counted down by each settle call; the first call releases await, and later calls overwrite
     * the fields without changing the count.
     */
    private final CountDownLatch settled = new CountDownLatch(1);
    public volatile Object value;
    public volatile String code;
    public volatile String message;
    public volatile Throwable error;

    @Override
    public void resolve(Object value) {
        this.value = value;
        settled.countDown();
    }

    @Override
    public void reject(String code, String message) {
        this.code = code;
        this.message = message;
        settled.countDown();
    }

    @Override
    public void reject(String code, Throwable throwable) {
        // The error is stored before delegating, so the String overload sets code and message and
        // counts the latch once; message is null when the throwable has none.
        this.error = throwable;
        reject(code, throwable.getMessage());
    }

    public boolean isSettled() {
        return settled.getCount() == 0;
    }

    /**
     * Returns false when millis pass with neither resolve nor reject called.
     */
    public boolean await(long millis) throws InterruptedException {
        return settled.await(millis, TimeUnit.MILLISECONDS);
    }
}
