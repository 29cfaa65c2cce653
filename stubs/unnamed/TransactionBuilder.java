// Stand-in for AndroidX BackStackRecord: collects operations and commits them to its manager.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TransactionBuilder {
    public final TransactionManager manager;
    public final List<FragmentOperation> operations = new ArrayList<>();
    public boolean reorderingAllowed;
    public boolean addToBackStackAllowed = true;
    public boolean addToBackStack;
    public String backStackName;
    public boolean committed;

    public TransactionBuilder(TransactionManager manager) {
        this.manager = manager;
    }

    public void addFragment(int containerId, Object fragment, String tag) {
        addOperation(new FragmentOperation(1, fragment));
    }

    public void addOperation(FragmentOperation operation) {
        operations.add(operation);
    }

    /**
     * Unlike AndroidX, committing twice does not throw and nothing is scheduled.
     */
    public void commit(boolean allowStateLoss, boolean now) {
        committed = true;
        manager.committed.add(this);
    }
}
