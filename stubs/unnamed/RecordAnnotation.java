// Stand-in for the Expo modules Record marker.
package unnamed;

public @interface RecordAnnotation {
}
