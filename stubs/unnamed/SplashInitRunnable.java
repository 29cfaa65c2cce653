// Stand-in for react-native-bootsplash's init step on the UI thread: the splash becomes visible.
package unnamed;

import android.app.Activity;

public final class SplashInitRunnable implements Runnable {
    private final Activity activity;

    public SplashInitRunnable(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) BootSplashState.status = BootSplashStatus.VISIBLE;
    }
}
