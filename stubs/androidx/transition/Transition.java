// Stand-in for androidx.transition's Transition (the transition library is not on the class path).
package androidx.transition;

import java.util.ArrayList;
import java.util.List;

public class Transition {
    public final List<TransitionListener> listeners = new ArrayList<>();

    public Transition addListener(TransitionListener listener) {
        listeners.add(listener);
        return this;
    }

    public interface TransitionListener {}
}
