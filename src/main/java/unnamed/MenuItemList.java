/*
 * Flattens a menu into one list in which each submenu's children follow their header item and
 * separators fence the submenu groups. It also counts leaf items, visible leaves and visible
 * top-level items. The constructor builds the list once; the list and counts are snapshots that
 * are not updated when the menu changes, so rebuild has to run again.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public final class MenuItemList {
  public final MenuSource menu;
  public final ArrayList items;
  public int itemCount;
  public int visibleCount;
  public int visibleTopCount;

  public MenuItemList(MenuSource menu) {
    this.menu = menu;
    this.items = new ArrayList();
    this.itemCount = 0;
    this.visibleCount = 0;
    this.visibleTopCount = 0;

    rebuild();
  }

  public final MenuItem getItem(int index) {
    return (MenuItem) items.get(index);
  }

  /**
   * Example: menu A, S (children b, c), D gives A, separator, S, b, c, separator, D, with
   * itemCount 4.
   */
  public final void rebuild() {
    int i;
    int subIndex;
    MenuItem item;
    MenuItem subItem;

    items.clear();
    itemCount = 0;
    visibleCount = 0;
    visibleTopCount = 0;

    i = 0;

    while (true) {
      if (i >= menu.menuItems.size()) {
        break;
      }

      item = menu.getItem(i);

      if (item.hasSubMenu()) {
        // A visible header gets a separator in front unless the list is empty or already ends in
        // one, so separators never double up.
        if (items.isEmpty() || items.get(items.size() - 1) instanceof MenuSeparator || !item.isVisible()) {
          items.add(item);
        } else {
          items.add(new MenuSeparator());
          items.add(item);
        }

        Menu subMenu = item.getSubMenu();
        int subCount = subMenu.size();
        subIndex = 0;

        while (subIndex < subCount) {
          subItem = subMenu.getItem(subIndex);

          // A hidden header hides each of its children too.
          if (!item.isVisible()) {
            subItem.setVisible(false);
          }

          items.add(subItem);
          // Only children count toward itemCount and never toward visibleTopCount; the header
          // itself is not counted.
          itemCount++;

          if (subItem.isVisible()) {
            visibleCount++;
          }

          subIndex++;
        }

        items.add(new MenuSeparator());
      } else {
        items.add(item);
        itemCount++;

        if (item.isVisible()) {
          visibleCount++;
          visibleTopCount++;
        }
      }

      i++;
    }

    // Drop a trailing separator
    if (!items.isEmpty() && items.get(items.size() - 1) instanceof MenuSeparator) {
      items.remove(items.size() - 1);
    }
  }
}
