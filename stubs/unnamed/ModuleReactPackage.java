// Stand-in for several libraries' React packages, one per kind; they register nothing the app holds.
package unnamed;

public final class ModuleReactPackage implements AppPackage {
    public final int kind;

    public ModuleReactPackage(int kind) {
        this.kind = kind;
    }
}
