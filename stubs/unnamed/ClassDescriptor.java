// Stand-in for a reflection-free class descriptor.
package unnamed;

public final class ClassDescriptor {
    public final Class type;
    public final TypeMapping[] annotations;
    public final PropertyDescriptor[] properties;
    public final ParamSpec[] params;

    public ClassDescriptor(Class type, TypeMapping[] annotations, PropertyDescriptor[] properties, ParamSpec[] params) {
        this.type = type;
        this.annotations = annotations;
        this.properties = properties;
        this.params = params;
    }
}
