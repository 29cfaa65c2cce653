/*
 * The privacy cover laid over the app's window.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class CoverView extends FrameLayout {
    public CoverView(Context context) {
        super(context);
    }
}
