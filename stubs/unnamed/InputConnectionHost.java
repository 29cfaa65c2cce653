// Stand-in for a Compose input connection host: the view it is attached to.
package unnamed;

import android.view.View;

public final class InputConnectionHost {
    public final View view;

    public InputConnectionHost(View view) {
        this.view = view;
    }
}
