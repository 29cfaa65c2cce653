/*
 * Adds a stack screen fragment to a container in one committed transaction, optionally putting it
 * on the back stack, then queues the operation that makes it the manager's primary navigation
 * fragment.
 */
package unnamed;

import com.swmansion.rnscreens.gamma.stack.screen.StackScreenFragment;

/* Transaction action for adding a screen */
public final class ScreenTransactionAction extends BaseAction {
  public final StackScreenFragment screen;
  public final int containerId;
  public final boolean addToBackStack;

  /* Executes the transaction */
  @Override
  public final void perform(TransactionManager manager, ActionContext context) {
    TransactionBuilder builder = new TransactionBuilder(manager);

    // Lets the manager reorder and optimise the operations within this transaction.
    builder.reorderingAllowed = true;

    if (addToBackStack) {
      String screenKey = screen.stackScreen.getScreenKey();
      // If the builder refuses back-stack entries, an error is raised and the screen is not added.
      if (!builder.addToBackStackAllowed) {
        StateErrors.raise("This FragmentTransaction is not allowed to be added to the back stack.");
        return;
      }
      builder.addToBackStack = true;
      // The screen key becomes the name of the back-stack entry.
      builder.backStackName = screenKey;
    }

    // The null argument adds the fragment without a tag.
    builder.addFragment(containerId, screen, null);

    // The screen may only become primary navigation within this transaction's manager
    TransactionManager screenManager = screen.fragmentManager;
    // A screen already attached to another manager stops the transaction before the operation is
    // queued or anything is committed.
    if (screenManager != null && screenManager != builder.manager) {
      FragmentStateErrors.raise(screen, "Cannot setPrimaryNavigation for Fragment attached to a different FragmentManager. Fragment ");
      return;
    }
    builder.addOperation(new FragmentOperation(8, screen));

    builder.commit(true, true);
  }

  public ScreenTransactionAction(StackScreenFragment screen, int containerId, boolean addToBackStack) {
    this.screen = screen;
    this.containerId = containerId;
    this.addToBackStack = addToBackStack;
  }
}
