/*
 * Exposes one constant and one promise method to JS. Neither reads device or store state, so the
 * results are fixed for this build.
 */
package co.bradevo.CryptoC.review

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Review bridge for builds without an in-app review sheet: every review
 * request resolves immediately as `"unavailable"`.
 */
class StoreReviewModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * JS looks the module up by this name.
     */
    override fun getName(): String = NAME

    /** Exposes the store channel of this build to JS. */
    override fun getConstants(): Map<String, Any> = mapOf(STORE_CHANNEL to "gplay")

    /**
     * Resolves with a status string instead of rejecting, so JS tells the outcome apart by value,
     * not by catching an error.
     */
    @ReactMethod
    fun requestReview(promise: Promise) {
        // No review sheet available: resolve immediately.
        promise.resolve(STATUS_UNAVAILABLE)
    }

    /**
     * The constant key and status string are the values the JS side reads.
     */
    companion object {
        const val NAME = "CryptocStoreReview"
        private const val STORE_CHANNEL = "storeChannel"
        private const val STATUS_UNAVAILABLE = "unavailable"
    }
}
