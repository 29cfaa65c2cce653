// Stand-in for an Expo native module: its module context, held weakly.
package unnamed;

import java.lang.ref.WeakReference;

public class NativeModuleBase {
    public final WeakReference<ModuleContext> contextRef;

    public NativeModuleBase(ModuleContext context) {
        this.contextRef = new WeakReference<>(context);
    }

    public ModuleContext getModuleContext() {
        ModuleContext context = contextRef.get();
        if (context == null) throw new IllegalStateException("The module context was released");
        return context;
    }
}
