// Stand-in for a menu builder: the list of its items.
package unnamed;

import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuSource {
    public final List menuItems = new ArrayList();

    public MenuItem getItem(int index) {
        return (MenuItem) menuItems.get(index);
    }
}
