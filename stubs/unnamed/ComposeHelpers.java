// Stand-in for a Compose drawing helper: draws the paywall banner into a scope.
package unnamed;

public final class ComposeHelpers {
    public static void drawPaywallBanner(Scope scope, int flags) {
        scope.drawn.add("paywallBanner");
    }
}
