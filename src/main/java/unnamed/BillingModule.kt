/*
 * The IAP module's billing core over the Play Billing client: connection, product and purchase
 * queries, and one purchase flow at a time. A flow is recorded in flowState, launched on the main
 * thread by a BillingLaunchTask, and ended by Play's purchase update, the already-owned recovery,
 * a failure or its timeout; each end reaches the flow's callback once.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The module is the client's PurchasesUpdatedListener, so every purchase result Play reports
 * arrives in onPurchasesUpdated.
 */
class BillingModule(private val context: Context) : LifecycleState, PurchasesUpdatedListener {
    /**
     * Guards client and flowState, which the JS-facing calls and Play's callbacks both read and
     * write.
     */
    @JvmField val lock = Any()
    @JvmField var client: BillingClient? = null
    /**
     * Holds at most one flow; a new requestPurchase replaces any flow already recorded.
     */
    @JvmField var flowState: FlowState? = null
    @JvmField val handlerLazy: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    /**
     * Marks the flow's timeout message, so each end of a flow can remove it from the main handler.
     */
    @JvmField val flowTimeoutToken = Any()

    override fun getState(): Any? = if (client?.isReady == true) ReadyState.INSTANCE else null

    fun initConnection(): Boolean = synchronized(lock) {
        // Reuses the existing client, so a second call restarts the same connection instead of
        // creating another client.
        val current = client ?: BillingClient(context, this).also { client = it }
        current.startConnection().responseCode == BillingClient.BillingResponseCode.OK
    }

    fun endConnection() = synchronized(lock) {
        client?.endConnection()
        client = null
        // Drops the client and any recorded flow together, so a later purchase update finds no
        // flow and is ignored.
        flowState = null
    }

    /** The connected client; a disconnected module fails with service-disconnected. */
    fun connected(): BillingClient =
        client?.takeIf { it.isReady } ?: throw BillingErrorFactory.create(-1, null, "Billing is not connected") as Throwable

    fun products(skus: List<String>, type: String): List<ProductDetails> =
        if (type == "all") products(skus, BillingClient.ProductType.INAPP) + products(skus, BillingClient.ProductType.SUBS)
        else connected().queryProductDetails(skus, type)

    fun purchases(): List<Purchase> =
        connected().let { it.queryPurchases(BillingClient.ProductType.INAPP) + it.queryPurchases(BillingClient.ProductType.SUBS) }

    fun requestPurchase(activity: Activity, request: ProductRequest, type: String, callback: PromiseCallback) {
        val billing = connected()
        val details = ArrayList(billing.queryProductDetails(request.skus, type))
        if (details.isEmpty()) {
            // No product details means the flow never starts. The error is item-unavailable, with
            // the first sku added to the message.
            callback.onError(BillingErrorFactory.create(4, request.skus.firstOrNull(), "Product not found"))
            return
        }
        val offers = LinkedHashMap<String, ProductDetails.SubscriptionOfferDetails>()
        for (product in details) {
            // A product uses the offer whose token matches the request, or its first offer when no
            // token is given. In-app products have no offers and get none.
            val offer = product.subscriptionOfferDetails?.firstOrNull { request.offerToken == null || it.offerToken == request.offerToken }
            if (offer != null) offers[product.productId] = offer
        }
        // Records, for each product id, the chosen offer token, or null when the product has no
        // offer.
        val pending = LinkedHashMap<String, String?>()
        val paramsList = details.map { product ->
            pending[product.productId] = offers[product.productId]?.offerToken
            BillingFlowParams.ProductDetailsParams(product, offers[product.productId]?.offerToken)
        }
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList)
        request.switchInfo?.let { builder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams(it.oldPurchaseToken, it.target.mode)) }
        val params = builder.build()
        synchronized(lock) {
            // The flow is recorded before the launch is posted, so a purchase update that arrives
            // early still finds it. The first sku is kept for error messages.
            flowState = FlowState(billing, System.currentTimeMillis(), callback, params, null, request.skus.first(), emptyMap<Any, Any>(), null, null)
        }
        // The billing flow must be launched from the main thread, so BillingLaunchTask is posted
        // to the main handler.
        handlerLazy.value.post(BillingLaunchTask(this, this, billing, callback, pending, request, type, details, offers, activity, params))
    }

    fun getConnection(billingClient: BillingClient) = ConnectionHandle(billingClient)

    /** Ends the flow of [callback], if it is still the current one, and reports [error]. */
    fun handleFailure(billingClient: BillingClient?, callback: PromiseCallback, error: BillingErrorInfo, clearFlow: Boolean) {
        // Clears the flow only if it still belongs to this callback, so a failure from an older
        // flow cannot erase a newer one.
        synchronized(lock) { if (clearFlow && flowState?.callback === callback) flowState = null }
        // Cancels the pending timeout, so the callback is not reached a second time.
        handlerLazy.value.removeCallbacksAndMessages(flowTimeoutToken)
        callback.onError(error)
    }

    fun completeFlow(callback: PromiseCallback, purchases: List<Purchase>) {
        // Clears the flow only if it still belongs to this callback, for the same reason as in
        // handleFailure.
        synchronized(lock) { if (flowState?.callback === callback) flowState = null }
        handlerLazy.value.removeCallbacksAndMessages(flowTimeoutToken)
        callback.onSuccess(purchases)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // With no recorded flow, for example after endConnection, the update is ignored.
        val state = synchronized(lock) { flowState } ?: return
        // An OK result without a purchase list counts as a failure; response 0 then maps to
        // unknown, with the first sku added to the message.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            completeFlow(state.callback, purchases)
        } else {
            handleFailure(state.client, state.callback, BillingErrorFactory.create(result.responseCode, state.productId, result.debugMessage), true)
        }
    }
}
