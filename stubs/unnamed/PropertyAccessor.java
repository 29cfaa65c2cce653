// Stand-in for a reflection-free property accessor: property values by index.
package unnamed;

public interface PropertyAccessor {
    Object getProperty(int index, Object obj);

    void setProperty(int index, Object obj, Object value);
}
