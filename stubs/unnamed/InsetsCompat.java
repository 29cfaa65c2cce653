// Stand-in for AndroidX ViewCompat.setOnApplyWindowInsetsListener.
package unnamed;

import android.view.View;

public final class InsetsCompat {
    public static void setInsetsListener(View view, InsetsListener listener) {
        // Sets the platform listener directly, where ViewCompat wraps it for WindowInsetsCompat.
        view.setOnApplyWindowInsetsListener(listener);
    }
}
