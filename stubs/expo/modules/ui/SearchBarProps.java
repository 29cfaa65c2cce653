// Stand-in for Expo UI's search bar props record.
package expo.modules.ui;

import java.util.List;

public final class SearchBarProps {
    public List modifiers;

    public List getModifiers() {
        return modifiers;
    }
}
