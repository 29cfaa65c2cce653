// Stand-in for a reflection library's type: class, nullability and type arguments.
package unnamed;

import java.util.List;

public final class TypeRef {
    public final Class type;
    public final boolean nullable;
    public final List arguments;

    public TypeRef(Class type, boolean nullable, List arguments) {
        this.type = type;
        this.nullable = nullable;
        this.arguments = arguments;
    }
}
