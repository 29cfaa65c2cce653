// Stand-in for Expo's JS runtime context (no JS engine here): its deallocator and context reference.
package unnamed;

import expo.modules.kotlin.jni.JNIDeallocator;
import java.lang.ref.WeakReference;

public final class HostingRuntime {
    public final JNIDeallocator deallocator = new JNIDeallocator();
    public final WeakReference<ModuleContext> contextRef;

    public HostingRuntime(ModuleContext context) {
        this.contextRef = new WeakReference<>(context);
    }
}
