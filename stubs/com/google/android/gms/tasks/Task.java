// Stand-in for Google Play services' Task: completes once, with a result or an exception, and calls
// its listeners (at once when already complete, else on the completing thread).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class Task<T> {
    final CountDownLatch done = new CountDownLatch(1);
    private final List<Runnable> pending = new ArrayList<>();
    private T result;
    private Exception exception;

    void complete(T value, Exception error) {
        List<Runnable> run;
        synchronized (this) {
            if (isComplete()) throw new IllegalStateException("Task is already complete");
            result = value;
            exception = error;
            done.countDown();
            run = new ArrayList<>(pending);
            pending.clear();
        }
        run.forEach(Runnable::run);
    }

    private Task<T> whenDone(Runnable listener) {
        synchronized (this) {
            if (!isComplete()) {
                pending.add(listener);
                return this;
            }
        }
        listener.run();
        return this;
    }

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    public boolean isSuccessful() {
        return isComplete() && exception == null;
    }

    /**
     * An incomplete or failed task throws IllegalStateException here, unlike Play services, which
     * throws RuntimeExecutionException for a failed task.
     */
    public T getResult() {
        if (!isSuccessful()) throw new IllegalStateException("Task is not successful", exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return whenDone(() -> { if (exception == null) listener.onSuccess(result); });
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return whenDone(() -> { if (exception != null) listener.onFailure(exception); });
    }

    /**
     * The listener is dropped, since tasks in this stub never cancel.
     */
    public Task<T> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }
}
