// Stand-in for React Native's Fabric ComponentFactory (the host framework).
package com.facebook.react.fabric;

import java.util.ArrayList;
import java.util.List;

public class ComponentFactory {
    public final List<String> registered = new ArrayList<>();
}
