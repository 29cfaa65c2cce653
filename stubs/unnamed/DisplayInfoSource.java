// Stand-in for a Compose density source: the display metrics of its context.
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayInfoSource {
    private final Context context;

    public DisplayInfoSource(Context context) {
        this.context = context;
    }

    public DisplayMetrics displayInfo() {
        return context.getResources().getDisplayMetrics();
    }
}
