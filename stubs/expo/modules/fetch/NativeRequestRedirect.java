// Stand-in for expo-fetch's redirect option.
package expo.modules.fetch;

public enum NativeRequestRedirect {
    FOLLOW, ERROR, MANUAL
}
