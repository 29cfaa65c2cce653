/*
 * The Android RnIapProtocol hybrid object. Store calls run over the Play Billing client through
 * BillingModule, and app ownership is checked with Play Integrity; every call answers with its
 * outcome, holding the value or a NitroPurchaseError. iOS-only calls answer that they are
 * unsupported here.
 */
package com.jalderix.nitro.iap

import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.facebook.react.bridge.ReactApplicationContext
import com.jalderix.nitro.core.Promise
import java.util.Locale
import org.json.JSONObject
import unnamed.BillingError
import unnamed.BillingErrorFactory
import unnamed.BillingErrorInfo
import unnamed.BillingModule
import unnamed.IntegrityInput
import unnamed.IntegrityParams
import unnamed.OwnedPurchaseEntry
import unnamed.PlayIntegrity
import unnamed.ProductRequest
import unnamed.PromiseCallback
import unnamed.ReplacementTarget
import unnamed.SubscriptionSwitch
import unnamed.TokenContext

/**
 * Holds one BillingModule per instance, and nearly every store call goes through its connected()
 * client. Until initConnection has succeeded, those calls answer with a service-disconnected error
 * and no value.
 */
class HybridRnIap(private val context: ReactApplicationContext) : HybridRnIapProtocolSpec() {
    private val billing = BillingModule(context)
    override val core = HybridRnIapSpec()

    /**
     * Keeps the code when the throwable carries a BillingErrorInfo, such as
     * BillingError("activity-unavailable", …). Any other throwable, such as a JSONException, gets
     * the code unknown. The message falls back to toString() when it is null.
     */
    private fun errorOf(e: Throwable) = NitroPurchaseError((e as? BillingErrorInfo)?.code ?: "unknown", e.message ?: e.toString())

    /**
     * Builds the feature-not-supported error that every iOS-only call answers with, naming the
     * call, for example "syncIOS is only available on iOS".
     */
    private fun ios(call: String) = NitroPurchaseError("feature-not-supported", "$call is only available on iOS")

    /** Runs [block] off the JS thread; a failure becomes the outcome made by [failed]. */
    private fun <T> call(failed: (NitroPurchaseError) -> T, block: suspend () -> T): Promise<T> =
        Promise.async { try { block() } catch (e: Throwable) { failed(errorOf(e)) } }

    /** Fails unless the billing client supports [feature]. */
    private fun requireFeature(feature: String) {
        // connected() throws service-disconnected before any feature is checked, so a missing
        // connection and a missing feature give different codes.
        val result = billing.connected().isFeatureSupported(feature)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            // The factory is typed to return the BillingErrorInfo interface, so its result is cast
            // to be thrown. For example, response -2 becomes feature-not-supported.
            throw BillingErrorFactory.create(result.responseCode, null, result.debugMessage) as Throwable
        }
    }

    /**
     * A one-time product has no subscription offers, so orEmpty() gives it an empty basePlans
     * array. A subscription lists its base plan id once per offer, so a plan with two offers
     * appears twice.
     */
    private fun ProductDetails.toNitro() = NitroProduct(productId, productType, name, formattedPrice,
        subscriptionOfferDetails.orEmpty().map { it.basePlanId }.toTypedArray())

    /**
     * Only the first product id of a purchase is kept. An empty product list throws here, which
     * call() turns into an unknown error. The purchase time, in milliseconds, is widened to Double
     * for the bridge.
     */
    private fun Purchase.toNitro() = NitroPurchase(products.first(), purchaseToken, purchaseTime.toDouble(), isAcknowledged)

    /**
     * The response code is widened to Double, for example OK (0) becomes 0.0.
     */
    private fun BillingResult.toNitro() = NitroBillingResultAndroid(responseCode.toDouble(), debugMessage)

    /**
     * An empty ids array keeps every subscription purchase. Otherwise a purchase is kept when its
     * first product id is listed; for example, ids ["pro"] keeps a purchase whose products are
     * ["pro"].
     */
    private fun subscriptions(ids: Array<String>) = billing.connected().queryPurchases(BillingClient.ProductType.SUBS)
        .filter { ids.isEmpty() || it.products.first() in ids }

    /**
     * Connects first and only then checks the optional billing program. A program the client does
     * not support turns the whole outcome into an error, even though the connection was made.
     */
    override fun initConnection(config: Variant_NullType_InitConnectionConfig) = call({ NitroBooleanOutcome(null, it) }) {
        val connected = billing.initConnection()
        (config as? Variant_NullType_InitConnectionConfig.Second)?.value?.enableBillingProgramAndroid?.let { requireFeature(it.name) }
        // A connection whose start response is not OK is reported as the value false, not as an
        // error.
        NitroBooleanOutcome(connected, null)
    }

    /**
     * Besides closing the client, endConnection in BillingModule clears the recorded purchase
     * flow.
     */
    override fun endConnection() = call({ NitroBooleanOutcome(null, it) }) {
        billing.endConnection()
        NitroBooleanOutcome(true, null)
    }

    /**
     * A type of "all" makes BillingModule query in-app products and then subscriptions, and the
     * results are joined in that order.
     */
    override fun fetchProducts(skus: Array<String>, type: String) = call({ NitroProductListOutcome(null, it) }) {
        NitroProductListOutcome(billing.products(skus.toList(), type).map { it.toNitro() }.toTypedArray(), null)
    }

    /**
     * This call cannot use call(), because its result arrives later through PromiseCallback. The
     * promise is resolved either by the callback or by the catch below.
     */
    override fun requestPurchase(request: NitroPurchaseRequest): Promise<NitroRequestPurchaseResultOutcome> {
        val promise = Promise<NitroRequestPurchaseResultOutcome>()
        try {
            // A purchase sheet needs a foreground activity. Without one, the request fails at once
            // with activity-unavailable.
            val activity = context.currentActivity ?: throw BillingError("activity-unavailable", "No activity to show the purchase in")
            // Owned purchases of both types are passed along as entries of first product id and
            // token, so the module can see what the user already holds.
            val owned = billing.purchases().map { OwnedPurchaseEntry(it.products.first(), it.purchaseToken) }
            // A subscription switch is built only when an old token is given. If no owned purchase
            // carries that token, the product id falls back to an empty string. Without a
            // replacement mode, WITHOUT_PRORATION is used.
            val switch = request.oldPurchaseToken?.let { token ->
                SubscriptionSwitch(owned.firstOrNull { it.purchaseToken == token }?.productId ?: "", token,
                    ReplacementTarget.fromValue(request.replacementMode ?: ReplacementTarget.WITHOUT_PRORATION.value))
            }
            // Success resolves with every purchase Play reports for the flow. A failure keeps the
            // module's code and message, for example item-unavailable when no product details are
            // found.
            billing.requestPurchase(activity, ProductRequest(request.skus.toList(), request.offerToken, owned, switch), request.type,
                object : PromiseCallback {
                    override fun onSuccess(purchases: List<Purchase>) =
                        promise.resolve(NitroRequestPurchaseResultOutcome(purchases.map { it.toNitro() }.toTypedArray(), null))

                    override fun onError(error: BillingErrorInfo) =
                        promise.resolve(NitroRequestPurchaseResultOutcome(null, NitroPurchaseError(error.code, error.message)))
                })
        } catch (e: Throwable) {
            // Catches synchronous failures before the flow starts, such as service-disconnected
            // from connected() or the missing-activity error.
            promise.resolve(NitroRequestPurchaseResultOutcome(null, errorOf(e)))
        }
        return promise
    }

    /**
     * The options are not read. The answer is every current in-app purchase followed by every
     * subscription purchase.
     */
    override fun getAvailablePurchases(options: NitroAvailablePurchasesOptions) = call({ NitroPurchaseListOutcome(null, it) }) {
        NitroPurchaseListOutcome(billing.purchases().map { it.toNitro() }.toTypedArray(), null)
    }

    override fun finishTransaction(params: NitroFinishTransactionParams) = call({ NitroFinishTransactionOutcome(null, it) }) {
        val client = billing.connected()
        // A consumable purchase is consumed, so it can be bought again. Any other purchase is only
        // acknowledged.
        val result = if (params.isConsumable) client.consume(params.purchaseToken) else client.acknowledgePurchase(params.purchaseToken)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            // A response that is not OK becomes the module's error; for example, 8 gives
            // item-not-owned.
            throw BillingErrorFactory.create(result.responseCode, null, result.debugMessage) as Throwable
        }
        NitroFinishTransactionOutcome(true, null)
    }

    override fun getActiveSubscriptions(subscriptionIds: Array<String>) = call({ NitroActiveSubscriptionListOutcome(null, it) }) {
        // Every matching subscription returned by the purchase query is reported with isActive
        // true.
        NitroActiveSubscriptionListOutcome(subscriptions(subscriptionIds)
            .map { NitroActiveSubscription(it.products.first(), it.purchaseToken, true) }.toTypedArray(), null)
    }

    override fun hasActiveSubscriptions(subscriptionIds: Array<String>) = call({ NitroBooleanOutcome(null, it) }) {
        // With an empty ids array, this is true when the user holds any subscription at all.
        NitroBooleanOutcome(subscriptions(subscriptionIds).isNotEmpty(), null)
    }

    override fun restorePurchases() = call({ NitroBooleanOutcome(null, it) }) {
        // The purchase list is discarded. The call answers true once both purchase queries
        // succeed, and fails if billing is disconnected.
        billing.purchases()
        NitroBooleanOutcome(true, null)
    }

    override fun verifyPurchase(params: NitroPurchaseVerificationParams) = call({ NitroVerifyPurchaseOutcome(null, it) }) {
        // A purchase is valid only when a current purchase has exactly this token and lists the
        // sku among all its products, not just the first.
        val valid = billing.purchases().any { it.purchaseToken == params.purchaseToken && params.sku in it.products }
        NitroVerifyPurchaseOutcome(NitroVerifyPurchaseResult(valid, params.purchaseToken), null)
    }

    /**
     * Resolves at once with a service-error naming the provider. The format is not read and no
     * request is made.
     */
    override fun verifyPurchaseWithProvider(params: NitroVerifyPurchaseWithProviderProps) =
        Promise.resolved(NitroVerifyPurchaseWithProviderResultOutcome(null,
            NitroPurchaseError("service-error", "Verification provider ${params.provider} is not configured")))

    override fun getStorefront() = call({ NitroStringOutcome(null, it) }) {
        // connected() is called only so that the call fails when billing is disconnected. The
        // storefront comes from the device locale, not from Play.
        billing.connected()
        // Uses the country of the first configured locale, for example "US" for en_US, and falls
        // back to the default locale's country when that is empty.
        NitroStringOutcome(context.resources.configuration.locales[0].country.ifEmpty { Locale.getDefault().country }, null)
    }

    override fun verifyAppOwnership(optionsJson: String) = call({ NitroStringOutcome(null, it) }) {
        // Text that is not valid JSON throws here and becomes an unknown error. A missing "google"
        // object leaves the integrity params null.
        val google = JSONObject(optionsJson).optJSONObject("google")
        val input = IntegrityInput(google?.let { IntegrityParams(it.optString("cloudProjectNumber"), it.optString("requestHash")) })
        val result = PlayIntegrity.verifyToken(input, TokenContext(context))
        // The answer is JSON text whose status is the enum constant's name, together with the
        // token from PlayIntegrity.
        NitroStringOutcome(JSONObject().put("status", result.status.name).put("token", result.token).toString(), null)
    }

    override fun deepLinkToSubscriptionsAndroid(options: NitroDeepLinkOptionsAndroid) = call({ NitroVoidOutcome(it) }) {
        // Builds the Play subscriptions page URL for the given package, or this app's package when
        // none is given, and adds the sku only when it is present.
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon()
            .appendQueryParameter("package", options.packageNameAndroid ?: context.packageName)
            .apply { options.skuAndroid?.let { appendQueryParameter("sku", it) } }.build()
        // The flag is needed because the activity is started from the React application context
        // rather than from an Activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        NitroVoidOutcome(null)
    }

    /**
     * Runs synchronously on the calling thread rather than through call(). A missing connection or
     * an unsupported program both become the error of the returned outcome.
     */
    override fun enableBillingProgramAndroid(program: BillingProgramAndroid) =
        try { requireFeature(program.name); NitroVoidOutcome(null) } catch (e: Throwable) { NitroVoidOutcome(errorOf(e)) }

    override fun isBillingProgramAvailableAndroid(program: BillingProgramAndroid) = call({ NitroBillingProgramAvailabilityResultAndroidOutcome(null, it) }) {
        // The program's enum name is passed as the feature string, for example "EXTERNAL_OFFER".
        // An unsupported feature gives false rather than an error; only a missing connection
        // fails.
        val available = billing.connected().isFeatureSupported(program.name).responseCode == BillingClient.BillingResponseCode.OK
        NitroBillingProgramAvailabilityResultAndroidOutcome(NitroBillingProgramAvailabilityResultAndroid(program, available), null)
    }

    override fun getBillingChoiceInfoAndroid(params: NitroGetBillingChoiceInfoParamsAndroid) = call({ NitroBillingChoiceInfoAndroidOutcome(null, it) }) {
        // Uses the same support check as isBillingProgramAvailableAndroid, but takes the program
        // from the params.
        val available = billing.connected().isFeatureSupported(params.program.name).responseCode == BillingClient.BillingResponseCode.OK
        NitroBillingChoiceInfoAndroidOutcome(NitroBillingChoiceInfoAndroid(available), null)
    }

    override fun createBillingProgramReportingDetailsAndroid(program: BillingProgramAndroid, developerBillingType: DeveloperBillingTypeAndroid) =
        call({ NitroBillingProgramReportingDetailsAndroidOutcome(null, it) }) {
            requireFeature(program.name)
            // The token is built locally from the two enum names, for example
            // "EXTERNAL_OFFER:USER_CHOICE", and only after the feature check has passed.
            NitroBillingProgramReportingDetailsAndroidOutcome(NitroBillingProgramReportingDetailsAndroid("${program.name}:${developerBillingType.name}"), null)
        }

    override fun launchExternalLinkAndroid(params: NitroLaunchExternalLinkParamsAndroid) = call({ NitroBooleanOutcome(null, it) }) {
        // The link opens only if the program is supported. If no app can handle the URL,
        // startActivity throws and the call answers with an unknown error.
        requireFeature(params.billingProgram.name)
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(params.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        NitroBooleanOutcome(true, null)
    }

    override fun showAlternativeBillingOnlyInformationDialogAndroid() = call({ NitroBillingResultAndroidOutcome(null, it) }) {
        // Answers with the client's feature-support result for alternativeBillingOnly, converted
        // to a billing result with a Double code.
        NitroBillingResultAndroidOutcome(billing.connected().isFeatureSupported("alternativeBillingOnly").toNitro(), null)
    }

    override fun showBillingProgramInformationDialogAndroid(params: NitroBillingProgramInformationDialogParamsAndroid) =
        call({ NitroBillingResultAndroidOutcome(null, it) }) {
            // Answers with the feature-support result for the program's enum name, in the same way
            // as the call above.
            NitroBillingResultAndroidOutcome(billing.connected().isFeatureSupported(params.billingProgram.name).toNitro(), null)
        }

    override fun showInAppMessagesAndroid(params: Variant_NullType_NitroInAppMessageParamsAndroid) = call({ NitroInAppMessageResultAndroidOutcome(null, it) }) {
        // Only the connection is checked. The params are not read, and the answer is always
        // NO_ACTION_NEEDED with no purchase token.
        billing.connected()
        NitroInAppMessageResultAndroidOutcome(NitroInAppMessageResultAndroid(InAppMessageResponseCodeAndroid.NO_ACTION_NEEDED, null), null)
    }

    override fun isExternalPurchaseLinkAvailable() = call({ NitroBooleanOutcome(null, it) }) {
        // True only when the client reports the externalOffer feature as OK. A missing connection
        // gives an error instead of false.
        NitroBooleanOutcome(billing.connected().isFeatureSupported("externalOffer").responseCode == BillingClient.BillingResponseCode.OK, null)
    }

    override fun openExternalPurchaseLink(request: NitroExternalPurchaseLinkRequest) = call({ NitroExternalPurchaseLinkResultOutcome(null, it) }) {
        // Answers true once externalOffer is supported; otherwise the mapped feature error is
        // returned.
        requireFeature("externalOffer")
        NitroExternalPurchaseLinkResultOutcome(true, null)
    }

    /**
     * Each iOS-only call resolves at once, with a null value and the feature-not-supported error
     * built by ios(). None of them touches billing.
     */
    override fun beginRefundRequestIOS(sku: String) = Promise.resolved(NitroGetAppTransactionIOSOutcome(null, ios("beginRefundRequestIOS")))
    override fun canPresentExternalPurchaseNoticeIOS() = Promise.resolved(NitroBooleanOutcome(null, ios("canPresentExternalPurchaseNoticeIOS")))
    override fun clearTransactionIOS() = Promise.resolved(NitroVoidOutcome(ios("clearTransactionIOS")))
    override fun currentEntitlementIOS(sku: String) = Promise.resolved(NitroOpenRedeemOfferCodeOutcome(null, ios("currentEntitlementIOS")))
    override fun deepLinkToSubscriptionsIOS() = Promise.resolved(NitroBooleanOutcome(null, ios("deepLinkToSubscriptionsIOS")))
    override fun getAllTransactionsIOS() = Promise.resolved(NitroPurchaseListOutcome(null, ios("getAllTransactionsIOS")))
    override fun getAppTransactionIOS() = Promise.resolved(NitroGetAppTransactionIOSOutcome(null, ios("getAppTransactionIOS")))
    override fun getExternalPurchaseCustomLinkTokenIOS(tokenType: ExternalPurchaseCustomLinkTokenTypeIOS) =
        Promise.resolved(NitroExternalPurchaseCustomLinkTokenResultIOSOutcome(null, ios("getExternalPurchaseCustomLinkTokenIOS")))
    override fun getPendingTransactionsIOS() = Promise.resolved(NitroPurchaseListOutcome(null, ios("getPendingTransactionsIOS")))
    override fun getPromotedProductIOS() = Promise.resolved(NitroGetPromotedProductIOSOutcome(null, ios("getPromotedProductIOS")))
    override fun getReceiptDataIOS() = Promise.resolved(NitroStringOutcome(null, ios("getReceiptDataIOS")))
    override fun getTransactionJwsIOS(sku: String) = Promise.resolved(NitroGetAppTransactionIOSOutcome(null, ios("getTransactionJwsIOS")))
    override fun isEligibleForExternalPurchaseCustomLinkIOS() = Promise.resolved(NitroBooleanOutcome(null, ios("isEligibleForExternalPurchaseCustomLinkIOS")))
    override fun isEligibleForIntroOfferIOS(groupID: String) = Promise.resolved(NitroBooleanOutcome(null, ios("isEligibleForIntroOfferIOS")))
    override fun isTransactionVerifiedIOS(sku: String) = Promise.resolved(NitroBooleanOutcome(null, ios("isTransactionVerifiedIOS")))
    override fun latestTransactionIOS(sku: String) = Promise.resolved(NitroOpenRedeemOfferCodeOutcome(null, ios("latestTransactionIOS")))
    override fun openRedeemOfferCode() = Promise.resolved(NitroOpenRedeemOfferCodeOutcome(null, ios("openRedeemOfferCode")))
    override fun presentExternalPurchaseLinkIOS(url: String) = Promise.resolved(NitroExternalPurchaseLinkResultIOSOutcome(null, ios("presentExternalPurchaseLinkIOS")))
    override fun presentExternalPurchaseNoticeSheetIOS() = Promise.resolved(NitroExternalPurchaseNoticeResultIOSOutcome(null, ios("presentExternalPurchaseNoticeSheetIOS")))
    override fun requestReceiptRefreshIOS() = Promise.resolved(NitroStringOutcome(null, ios("requestReceiptRefreshIOS")))
    override fun showExternalPurchaseCustomLinkNoticeIOS(noticeType: ExternalPurchaseCustomLinkNoticeTypeIOS) =
        Promise.resolved(NitroExternalPurchaseCustomLinkNoticeResultIOSOutcome(null, ios("showExternalPurchaseCustomLinkNoticeIOS")))
    override fun showManageSubscriptionsIOS() = Promise.resolved(NitroPurchaseListOutcome(null, ios("showManageSubscriptionsIOS")))
    override fun subscriptionStatusIOS(sku: String) = Promise.resolved(NitroSubscriptionStatusIOSOutcome(null, ios("subscriptionStatusIOS")))
    /**
     * Like the calls above, syncIOS resolves at once with a null value and the
     * feature-not-supported error.
     */
    override fun syncIOS() = Promise.resolved(NitroBooleanOutcome(null, ios("syncIOS")))
}
