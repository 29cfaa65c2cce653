// Stand-in for React Native's ReactHostDelegate (the host framework).
package com.facebook.react.runtime;

import com.facebook.react.ReactPackage;
import java.util.List;

public interface ReactHostDelegate {
    List<ReactPackage> getReactPackages();
}
