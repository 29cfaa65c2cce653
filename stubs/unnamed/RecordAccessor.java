// Stand-in for a reflection-free record accessor: property values by index.
package unnamed;

public interface RecordAccessor {
    Object getValue(int index, Object target);

    void setValue(int index, Object target, Object value);
}
