// Stand-in for a reflection library's member visibility.
package unnamed;

public enum Visibility {
    PUBLIC, PRIVATE
}
