// Stand-in for Compose's ScrollScope.
package unnamed;

public interface ScrollScope {
    float scrollBy(float pixels);
}
