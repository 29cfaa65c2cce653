// Stand-in for React Native's DefaultComponentsRegistry (the host framework).
package com.facebook.react.defaults;

import com.facebook.react.fabric.ComponentFactory;

public final class DefaultComponentsRegistry {
    public static void register(ComponentFactory factory) {
        factory.registered.add("default");
    }
}
