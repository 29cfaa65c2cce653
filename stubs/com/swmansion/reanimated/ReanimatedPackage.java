// Stand-in for the Reanimated React package (native animation library); it registers nothing.
package com.swmansion.reanimated;

public final class ReanimatedPackage implements unnamed.AppPackage {}
