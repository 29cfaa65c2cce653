// Stand-in for React Native's feature-flag provider (the host framework).
package com.facebook.react.internal.featureflags;

public interface ReactNativeFeatureFlagsProvider {
    boolean enableBridgelessArchitecture();
}
