// Stand-in for an Expo modules package, which may add React host handlers.
package unnamed;

import java.util.Collections;
import java.util.List;

public class ModulesPackage {
    public List<Object> createHandlers() {
        return Collections.emptyList();
    }
}
