// Stand-in for a reflection library's shared empty annotation list.
package unnamed;

public final class Constants {
    public static final AnnotationEntry[] NO_SUPER_TYPES = new AnnotationEntry[0];
}
