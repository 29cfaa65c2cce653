// Stand-in for an Expo object that owns a module context.
package unnamed;

public interface ContextOwner {
    ModuleContext getModuleContext();
}
