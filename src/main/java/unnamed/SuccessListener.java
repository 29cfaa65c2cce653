/*
 * Passes a task's result to a handler.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

public final class SuccessListener implements OnSuccessListener<Object> {
    private final Function1 handler;

    public SuccessListener(Function1 handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object result) {
        // Forwards each success result to the handler unchanged; whatever the handler returns is
        // dropped, since onSuccess returns nothing.
        handler.invoke(result);
    }
}
