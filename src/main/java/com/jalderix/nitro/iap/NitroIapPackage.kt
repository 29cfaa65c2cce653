/*
 * Registers the RnIap hybrid object with the Nitro runtime once the React context exists; it adds
 * no classic native modules.
 */
package com.jalderix.nitro.iap

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.jalderix.nitro.core.HybridObjectRegistry
import unnamed.AppPackage

class NitroIapPackage : AppPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        HybridObjectRegistry.registerHybridObjectConstructor(NAME) { HybridRnIap(reactContext) }
        return emptyList()
    }

    companion object {
        const val NAME = "RnIap"
    }
}
