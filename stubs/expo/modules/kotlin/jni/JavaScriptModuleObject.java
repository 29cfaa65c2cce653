// Stand-in for Expo's JS module object (no JS engine here): its name and the functions it exposes.
package expo.modules.kotlin.jni;

import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject;
import java.util.ArrayList;
import java.util.List;

public class JavaScriptModuleObject {
    public final String name;
    public final List<String> functions = new ArrayList<>();

    public JavaScriptModuleObject(JNIDeallocator deallocator, String name) {
        this.name = name;
        deallocator.register(this);
    }

    public void decorate(JSDecoratorsBridgingObject decorators) {
        functions.addAll(decorators.functions);
    }
}
