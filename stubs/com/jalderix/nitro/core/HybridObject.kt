// Stand-in for the Nitro modules core (native JS bridge not here): a hybrid object and its native
// part, and the registry through which packages make hybrid objects by name.
package com.jalderix.nitro.core

import com.facebook.jni.HybridData

abstract class HybridObject {
    abstract fun createCxxPart(): CxxPart

    abstract class CxxPart(val javaPart: HybridObject) {
        abstract fun initHybrid(): HybridData
    }
}

object HybridObjectRegistry {
    private val constructors = java.util.concurrent.ConcurrentHashMap<String, () -> HybridObject>()

    fun registerHybridObjectConstructor(name: String, constructor: () -> HybridObject) {
        constructors[name] = constructor
    }

    fun createHybridObject(name: String): HybridObject =
        constructors[name]?.invoke() ?: throw IllegalArgumentException("No HybridObject registered as $name")
}
