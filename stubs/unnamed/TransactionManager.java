// Stand-in for AndroidX FragmentManager: records committed transactions.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TransactionManager {
    public final List<TransactionBuilder> committed = new ArrayList<>();
}
