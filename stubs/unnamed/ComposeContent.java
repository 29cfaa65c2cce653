// Stand-in for a Compose content block held by an Expo view: the body and how often it rendered.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComposeContent {
    public final Function0<Object> body;
    public int renders;

    public ComposeContent(Function0<Object> body) {
        this.body = body;
    }
}
