// Stand-in for React Native's ReactApplication (the host framework).
package com.facebook.react;

public interface ReactApplication {
    ReactHost getReactHost();
}
