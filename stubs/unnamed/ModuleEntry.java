// Stand-in for Expo's module holder: the module, its name and JS functions, and whether its JS
// object was requested.
package unnamed;

import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject;
import java.util.List;

public final class ModuleEntry {
    public final NativeModuleBase module;
    private final String name;
    public final List<String> functions;
    public boolean jsObjectRequested;

    public ModuleEntry(NativeModuleBase module, String name, List<String> functions) {
        this.module = module;
        this.name = name;
        this.functions = functions;
    }

    public String getName() {
        return name;
    }

    /** Adds the entry's functions to the decorators of its JS object. */
    public static void applyDecorators(ModuleEntry entry, JSDecoratorsBridgingObject decorators, ModuleContext context, HostingRuntime runtime) {
        for (String function : entry.functions) decorators.registerFunction(function);
    }
}
