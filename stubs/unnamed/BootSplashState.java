// Stand-in for react-native-bootsplash's process-wide state.
package unnamed;

public final class BootSplashState {
    public static int themeResId = -1;
    public static volatile BootSplashStatus status = BootSplashStatus.HIDDEN;
}
