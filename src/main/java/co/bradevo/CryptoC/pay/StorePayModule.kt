/*
 * Every bridged method settles its JS promise within the call itself, using fixed values and no
 * store, billing or network access. Product ids, purchase ids and other arguments are accepted but
 * never read, so JS gets the same result whatever it passes.
 */
package co.bradevo.CryptoC.pay

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableNativeArray

/**
 * Payments bridge for builds that do not sell Pro.
 *
 * The store is always reported as unavailable, product and subscription
 * queries resolve with empty arrays, and purchases are rejected with
 * `"unsupported"`.
 */
class StorePayModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * JS finds this module in NativeModules by the returned name, so it has to match the name the
     * JS side asks for.
     */
    override fun getName(): String = NAME

    @ReactMethod
    fun getAvailability(promise: Promise) {
        // Always "unavailable" on this build.
        promise.resolve(STATUS_UNAVAILABLE)
    }

    @ReactMethod
    fun getProducts(productIds: ReadableArray, promise: Promise) {
        // No products can be offered: resolve with an empty array.
        promise.resolve(WritableNativeArray())
    }

    @ReactMethod
    fun purchaseSubscription(productId: String, promise: Promise) {
        // JS callers see a rejected promise with the error code "unsupported"; productId is never
        // read.
        promise.reject(ERROR_UNSUPPORTED, "Google Play builds do not sell Pro")
    }

    /** No subscriptions can exist on this build: always resolves with an empty array. */
    @ReactMethod
    fun getActiveSubscriptions(promise: Promise) {
        promise.resolve(WritableNativeArray())
    }

    @ReactMethod
    fun acknowledge(purchaseId: String, promise: Promise) {
        // Resolves false instead of rejecting, so an awaited acknowledge call does not throw on
        // the JS side; purchaseId is not read.
        promise.resolve(false)
    }

    /**
     * Only NAME is public; the status and error strings are the values JS compares against.
     */
    companion object {
        const val NAME = "CryptocStorePay"
        private const val STATUS_UNAVAILABLE = "unavailable"
        private const val ERROR_UNSUPPORTED = "unsupported"
    }
}
