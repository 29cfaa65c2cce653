// Stand-in for React Native's process-wide default host holder.
package unnamed;

import com.facebook.react.runtime.ReactHostImpl;

public final class ReactHostHolder {
    public static ReactHostImpl reactHost;
}
