// Stand-in for React Native's themed context that carries a Fabric surface id.
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

public class ReactContext2 extends ReactContext {
    public int surfaceId = -1;

    public ReactContext2(Context base) {
        super(base);
    }
}
