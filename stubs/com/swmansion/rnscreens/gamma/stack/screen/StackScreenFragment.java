// Stand-in for react-native-screens' stack screen fragment: its screen and owning manager.
package com.swmansion.rnscreens.gamma.stack.screen;

import unnamed.TransactionManager;

public class StackScreenFragment {
    public StackScreen stackScreen;
    public TransactionManager fragmentManager;
}
