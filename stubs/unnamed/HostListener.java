// Stand-in for Expo's React instance listener: tells its host handlers that the context exists.
package unnamed;

import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.bridge.ReactContext;
import java.util.List;

public final class HostListener implements ReactInstanceEventListener {
    private final List<Object> handlers;
    public ReactContext context;

    public HostListener(List<Object> handlers) {
        this.handlers = handlers;
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        this.context = context;
    }
}
