// Stand-in for androidx.transition's TransitionValues.
package androidx.transition;

import android.view.View;

/**
 * Lacks the library's values map.
 */
public class TransitionValues {
    public final View view;

    public TransitionValues(View view) {
        this.view = view;
    }
}
