// Stand-in for react-native-bootsplash's draw gate: holds back drawing while the splash is
// initializing, then removes itself.
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final View view;

    public PreDrawListener(View view, int kind) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        if (BootSplashState.status == BootSplashStatus.INITIALIZING) return false;
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
