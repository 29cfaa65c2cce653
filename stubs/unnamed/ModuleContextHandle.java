// Stand-in for a handle to an Expo module context.
package unnamed;

public final class ModuleContextHandle {
    public final ModuleContext context;

    public ModuleContextHandle(ModuleContext context) {
        this.context = context;
    }
}
