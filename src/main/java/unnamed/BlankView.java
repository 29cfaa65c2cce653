/*
 * Adds only the single-context constructor, passing it straight to View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/* Plain View with no custom behaviour */
public final class BlankView extends View {
  public BlankView(Context context) {
    super(context);
  }
}
