// Stand-in for react-native-screens' stack screen view: its key.
package com.swmansion.rnscreens.gamma.stack.screen;

public class StackScreen {
    public String screenKey;

    public String getScreenKey() {
        return screenKey;
    }
}
