// Stand-in for a reflection-free record descriptor.
package unnamed;

public final class RecordDescriptor {
    public final Class type;
    public final AnnotationEntry[] annotations;
    public final PropertyDescriptor[] properties;
    public final MemberFlag[] flags;

    public RecordDescriptor(Class type, AnnotationEntry[] annotations, PropertyDescriptor[] properties, MemberFlag[] flags) {
        this.type = type;
        this.annotations = annotations;
        this.properties = properties;
        this.flags = flags;
    }
}
