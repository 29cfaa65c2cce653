/*
 * The value, parameter and outcome types of the RnIapProtocol hybrid object that the Android side
 * uses. Each outcome pairs a nullable value with a nullable NitroPurchaseError; the outcomes of
 * iOS-only calls carry their iOS result as JSON text, which Android never fills.
 */
package com.jalderix.nitro.iap

/**
 * The code is a short kebab-case string, such as user-cancelled from BillingErrorFactory or
 * feature-not-supported from HybridRnIap, and the message is free text.
 */
data class NitroPurchaseError(val code: String, val message: String)

/**
 * displayPrice holds Play's formatted price. basePlans holds one base plan id per subscription
 * offer and is empty for one-time products.
 */
data class NitroProduct(val id: String, val type: String, val title: String, val displayPrice: String?, val basePlans: Array<String>)

/**
 * productId is only the first product of the purchase. transactionDate is Play's purchase time in
 * milliseconds, carried as a Double.
 */
data class NitroPurchase(val productId: String, val purchaseToken: String, val transactionDate: Double, val isAcknowledgedAndroid: Boolean)

/**
 * HybridRnIap sets isActive to true for every subscription that the purchase query returns.
 */
data class NitroActiveSubscription(val productId: String, val purchaseToken: String, val isActive: Boolean)

/**
 * responseCode is Play's integer response code carried as a Double, for example 0.0 for OK.
 */
data class NitroBillingResultAndroid(val responseCode: Double, val debugMessage: String)

data class NitroBillingChoiceInfoAndroid(val isAvailable: Boolean)

/**
 * isAvailable is true only when the feature check for the program's enum name answered OK.
 */
data class NitroBillingProgramAvailabilityResultAndroid(val billingProgram: BillingProgramAndroid, val isAvailable: Boolean)

/**
 * HybridRnIap fills the token with "PROGRAM:TYPE", the two enum names joined by a colon.
 */
data class NitroBillingProgramReportingDetailsAndroid(val externalTransactionToken: String)

data class NitroInAppMessageResultAndroid(val responseCode: InAppMessageResponseCodeAndroid, val purchaseToken: String?)

/**
 * HybridRnIap echoes the checked token back in purchaseToken.
 */
data class NitroVerifyPurchaseResult(val isValid: Boolean, val purchaseToken: String?)

/**
 * Each constant's name is passed unchanged as the feature string to isFeatureSupported.
 */
enum class BillingProgramAndroid { EXTERNAL_CONTENT_LINK, EXTERNAL_OFFER, USER_CHOICE_BILLING }

enum class DeveloperBillingTypeAndroid { EXTERNAL_OFFER, USER_CHOICE }

enum class ExternalPurchaseCustomLinkTokenTypeIOS { ACQUISITION, SERVICES }

enum class ExternalPurchaseCustomLinkNoticeTypeIOS { BROWSER }

/**
 * A null program means initConnection checks no feature after connecting.
 */
class InitConnectionConfig(val enableBillingProgramAndroid: BillingProgramAndroid?)

/**
 * First stands for a null argument from JavaScript, and Second wraps a real config. Only Second
 * makes initConnection check a program.
 */
sealed class Variant_NullType_InitConnectionConfig {
    object First : Variant_NullType_InitConnectionConfig()
    data class Second(val value: InitConnectionConfig) : Variant_NullType_InitConnectionConfig()
}

class NitroInAppMessageParamsAndroid(val categories: Array<InAppMessageCategoryAndroid>)

/**
 * First stands for null params and Second wraps them; showInAppMessagesAndroid gives the same
 * answer for both.
 */
sealed class Variant_NullType_NitroInAppMessageParamsAndroid {
    object First : Variant_NullType_NitroInAppMessageParamsAndroid()
    data class Second(val value: NitroInAppMessageParamsAndroid) : Variant_NullType_NitroInAppMessageParamsAndroid()
}

/** Available-purchase options are the billing module's PurchaseOptions. */
typealias NitroAvailablePurchasesOptions = unnamed.PurchaseOptions

/**
 * When oldPurchaseToken is set, the request becomes a subscription switch. replacementMode is read
 * through ReplacementTarget.fromValue and defaults to WITHOUT_PRORATION when null.
 */
class NitroPurchaseRequest(val skus: Array<String>, val type: String, val offerToken: String?, val oldPurchaseToken: String?, val replacementMode: String?)

/**
 * isConsumable decides whether finishTransaction consumes the purchase or only acknowledges it.
 */
class NitroFinishTransactionParams(val purchaseToken: String, val isConsumable: Boolean)

/**
 * A purchase is valid only when an owned purchase has this exact token and lists this sku.
 */
class NitroPurchaseVerificationParams(val sku: String, val purchaseToken: String)

class NitroVerifyPurchaseWithProviderProps(val provider: String, val format: IapkitClientPayloadFormat)

/**
 * A null packageNameAndroid falls back to the app's own package, and a null skuAndroid leaves the
 * sku out of the link.
 */
class NitroDeepLinkOptionsAndroid(val skuAndroid: String?, val packageNameAndroid: String?)

class NitroGetBillingChoiceInfoParamsAndroid(val program: BillingProgramAndroid)

class NitroLaunchExternalLinkParamsAndroid(val billingProgram: BillingProgramAndroid, val url: String)

class NitroBillingProgramInformationDialogParamsAndroid(val billingProgram: BillingProgramAndroid)

class NitroExternalPurchaseLinkRequest(val url: String)

/**
 * In every outcome HybridRnIap builds, exactly one of value and error is non-null, so callers can
 * test error first.
 */
data class NitroBooleanOutcome(val value: Boolean?, val error: NitroPurchaseError?)
/**
 * A void outcome with a null error means success.
 */
data class NitroVoidOutcome(val error: NitroPurchaseError?)
data class NitroStringOutcome(val value: String?, val error: NitroPurchaseError?)
data class NitroProductListOutcome(val value: Array<NitroProduct>?, val error: NitroPurchaseError?)
data class NitroPurchaseListOutcome(val value: Array<NitroPurchase>?, val error: NitroPurchaseError?)
data class NitroRequestPurchaseResultOutcome(val value: Array<NitroPurchase>?, val error: NitroPurchaseError?)
data class NitroFinishTransactionOutcome(val value: Boolean?, val error: NitroPurchaseError?)
data class NitroBillingResultAndroidOutcome(val value: NitroBillingResultAndroid?, val error: NitroPurchaseError?)
data class NitroInAppMessageResultAndroidOutcome(val value: NitroInAppMessageResultAndroid?, val error: NitroPurchaseError?)
data class NitroVerifyPurchaseOutcome(val value: NitroVerifyPurchaseResult?, val error: NitroPurchaseError?)
data class NitroVerifyPurchaseWithProviderResultOutcome(val value: NitroVerifyPurchaseResult?, val error: NitroPurchaseError?)
data class NitroExternalPurchaseLinkResultOutcome(val value: Boolean?, val error: NitroPurchaseError?)
/**
 * These iOS outcomes carry their result as JSON text in value. On Android they are always built
 * with a null value and the feature-not-supported error.
 */
data class NitroGetAppTransactionIOSOutcome(val value: String?, val error: NitroPurchaseError?)
data class NitroOpenRedeemOfferCodeOutcome(val value: String?, val error: NitroPurchaseError?)
data class NitroGetPromotedProductIOSOutcome(val value: String?, val error: NitroPurchaseError?)
data class NitroSubscriptionStatusIOSOutcome(val value: String?, val error: NitroPurchaseError?)
data class NitroExternalPurchaseLinkResultIOSOutcome(val value: String?, val error: NitroPurchaseError?)
data class NitroExternalPurchaseNoticeResultIOSOutcome(val value: String?, val error: NitroPurchaseError?)
data class NitroExternalPurchaseCustomLinkTokenResultIOSOutcome(val value: String?, val error: NitroPurchaseError?)
data class NitroExternalPurchaseCustomLinkNoticeResultIOSOutcome(val value: String?, val error: NitroPurchaseError?)

/** The core spec the protocol object exposes. */
open class HybridRnIapSpec : com.jalderix.nitro.core.HybridObject() {
    // Any attempt to create the native C++ part fails with UnsupportedOperationException.
    override fun createCxxPart(): CxxPart = throw UnsupportedOperationException("The Nitro native runtime is not available")
}
