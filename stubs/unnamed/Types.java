// Stand-in for a reflection library's type factory.
package unnamed;

import java.util.List;

public final class Types {
    public static final TypeRef STRING = new TypeRef(String.class, false, null);

    public static TypeRef of(Class type, boolean nullable, List arguments) {
        return new TypeRef(type, nullable, arguments);
    }

    public static TypeRef generic(Class type, boolean nullable, List arguments) {
        return new TypeRef(type, nullable, arguments);
    }
}
