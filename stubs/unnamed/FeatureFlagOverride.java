// Stand-in for React Native's canary (0) and experimental (1) feature-flag sets (the host framework).
package unnamed;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsProvider;

public final class FeatureFlagOverride implements ReactNativeFeatureFlagsProvider {
    public final int level;

    public FeatureFlagOverride(int level) {
        this.level = level;
    }

    @Override
    public boolean enableBridgelessArchitecture() {
        return true;
    }
}
