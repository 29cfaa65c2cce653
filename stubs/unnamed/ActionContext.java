// Stand-in for the context a transaction action runs in.
package unnamed;

public final class ActionContext {
}
