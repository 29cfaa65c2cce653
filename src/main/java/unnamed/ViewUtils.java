/*
 * Runs an action once, after a view's next layout pass.
 */
package unnamed;

import android.view.View;

public final class ViewUtils {
    public static void onNextLayout(View view, Runnable action) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                action.run();
            }
        });
    }
}
