/*
 * Something whose current state tells whether billing work may run (ReadyState when it may).
 */
package unnamed;

public interface LifecycleState {
    Object getState();
}
