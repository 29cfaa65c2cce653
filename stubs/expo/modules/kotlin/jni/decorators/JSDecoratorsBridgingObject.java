// Stand-in for Expo's JS decorators object: the functions a module object will expose.
package expo.modules.kotlin.jni.decorators;

import expo.modules.kotlin.jni.JNIDeallocator;
import java.util.ArrayList;
import java.util.List;

public class JSDecoratorsBridgingObject {
    public final List<String> functions = new ArrayList<>();

    public JSDecoratorsBridgingObject(JNIDeallocator deallocator) {
        deallocator.register(this);
    }

    public void registerFunction(String name) {
        functions.add(name);
    }
}
