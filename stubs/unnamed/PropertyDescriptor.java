// Stand-in for a reflection-free property descriptor: name, visibility, annotations, type, index, accessor.
package unnamed;

public final class PropertyDescriptor {
    public final String name;
    public final Visibility visibility;
    public final AnnotationEntry[] annotations;
    public final TypeRef type;
    public final int index;
    public final Object accessor;

    public PropertyDescriptor(String name, Visibility visibility, AnnotationEntry[] annotations, TypeRef type, int index, Object accessor) {
        this.name = name;
        this.visibility = visibility;
        this.annotations = annotations;
        this.type = type;
        this.index = index;
        this.accessor = accessor;
    }
}
