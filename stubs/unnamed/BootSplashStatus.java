// Stand-in for react-native-bootsplash's splash states.
package unnamed;

public enum BootSplashStatus { HIDDEN, INITIALIZING, VISIBLE }
