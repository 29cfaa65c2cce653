// Stand-in for Expo's Compose-backed view (Expo modules are not here): it re-renders its content
// on request.
package expo.modules.kotlin.views;

import android.content.Context;
import android.widget.FrameLayout;
import kotlin.Unit;
import unnamed.ComposeContent;

public class ExpoComposeView extends FrameLayout {
    public ComposeContent content;

    public ExpoComposeView(Context context, ComposeContent content) {
        super(context);
        this.content = content;
    }

    /** Renders the view's content again. */
    public static Object rerender(ExpoComposeView view) {
        render(view.content);
        view.requestLayout();
        return Unit.INSTANCE;
    }

    /** Renders one content block and returns what it produced. */
    public static Object render(ComposeContent content) {
        content.renders++;
        return content.body.invoke();
    }
}
