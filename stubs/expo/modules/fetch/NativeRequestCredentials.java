// Stand-in for expo-fetch's credentials option.
package expo.modules.fetch;

public enum NativeRequestCredentials {
    INCLUDE, OMIT
}
