// Stand-in for React Native's stable feature-flag defaults (the host framework).
package unnamed;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsProvider;

public final class StableFeatureFlagOverride implements ReactNativeFeatureFlagsProvider {
    public StableFeatureFlagOverride(int kind) {}

    @Override
    public boolean enableBridgelessArchitecture() {
        return true;
    }
}
