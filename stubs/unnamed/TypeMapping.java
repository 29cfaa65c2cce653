// Stand-in for a reflection-free annotation entry on a class descriptor.
package unnamed;

public final class TypeMapping {
    public final Class type;
    public final Object arguments;

    public TypeMapping(Class type, Object arguments) {
        this.type = type;
        this.arguments = arguments;
    }
}
