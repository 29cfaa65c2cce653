// Stand-in for a reflection-free annotation entry: its class and arguments.
package unnamed;

public final class AnnotationEntry {
    public final Class type;
    public final Object arguments;

    public AnnotationEntry(Class type, Object arguments) {
        this.type = type;
        this.arguments = arguments;
    }
}
