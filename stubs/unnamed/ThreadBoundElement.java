// Stand-in for a coroutine context element bound to a thread.
package unnamed;

public class ThreadBoundElement extends Element {}
