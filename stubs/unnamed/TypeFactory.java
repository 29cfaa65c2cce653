// Stand-in for a reflection library's type factory, the same one Types stands for.
package unnamed;

import java.util.List;

public final class TypeFactory {
    public static final TypeRef STRING_TYPE = Types.STRING;

    public static TypeRef create(Class type, boolean nullable, List arguments) {
        return Types.of(type, nullable, arguments);
    }

    public static TypeRef createParameterized(Class type, boolean nullable, List arguments) {
        return Types.generic(type, nullable, arguments);
    }
}
