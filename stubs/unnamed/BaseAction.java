// Stand-in for a fragment-transaction action run against a manager.
package unnamed;

public abstract class BaseAction {
    public abstract void perform(TransactionManager manager, ActionContext context);
}
