// Stand-in for Expo's native object deallocator (no JS engine here): tracks the objects it owns.
package expo.modules.kotlin.jni;

import java.util.ArrayList;
import java.util.List;

public class JNIDeallocator {
    public final List<Object> owned = new ArrayList<>();

    public void register(Object object) {
        owned.add(object);
    }
}
