// Stand-in for a Kotlin continuation reference.
package unnamed;

public interface ContinuationRef {
    void resumeWith(Object result);
}
