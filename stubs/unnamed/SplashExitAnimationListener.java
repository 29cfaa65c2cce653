// Stand-in for react-native-bootsplash's system splash exit: removes the system splash at once.
package unnamed;

import android.window.SplashScreen;
import android.window.SplashScreenView;

public final class SplashExitAnimationListener implements SplashScreen.OnExitAnimationListener {
    @Override
    public void onSplashScreenExit(SplashScreenView view) {
        view.remove();
    }
}
