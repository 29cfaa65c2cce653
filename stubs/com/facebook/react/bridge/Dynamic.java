// Stand-in for React Native's Dynamic value type (the host framework).
package com.facebook.react.bridge;

public interface Dynamic {}
