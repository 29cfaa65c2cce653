// Stand-in for the thread-context state being collected: values and elements by index.
package unnamed;

public final class ThreadState {
    public final Object[] values;
    public final ThreadBoundElement[] elements;
    public int index;

    public ThreadState(int size) {
        values = new Object[size];
        elements = new ThreadBoundElement[size];
    }
}
