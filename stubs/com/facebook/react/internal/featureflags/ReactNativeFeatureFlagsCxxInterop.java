// Stand-in for React Native's native feature-flag store (the host framework).
package com.facebook.react.internal.featureflags;

public final class ReactNativeFeatureFlagsCxxInterop {
    public static volatile ReactNativeFeatureFlagsProvider provider;

    public static void override(ReactNativeFeatureFlagsProvider overrides) {
        provider = overrides;
    }
}
