/*
 * Declares the Kotlin side of a hybrid object whose purchase, subscription, transaction and store
 * operations a subclass implements and a native C++ part calls into. Every method but one returns
 * a Promise that resolves to an Outcome object; the Outcome types shown here each pair a nullable
 * value with a nullable NitroPurchaseError. createCxxPart hands this instance to CxxPart, whose
 * native initHybrid sets up the HybridData link.
 */
package com.jalderix.nitro.iap

import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import com.jalderix.nitro.core.HybridObject
import com.jalderix.nitro.core.Promise

/**
 * A concrete subclass must implement every abstract member, including the IOS-suffixed methods,
 * since they are part of this Kotlin contract.
 */
abstract class HybridRnIapProtocolSpec: HybridObject() {
  // Properties
  abstract val core: HybridRnIapSpec

  /**
   * Passes this exact instance to CxxPart so the native half is bound to it; an override must keep
   * that pairing.
   */
  override fun createCxxPart(): CxxPart {
    return CxxPart(this)
  }

  // Methods
  abstract fun beginRefundRequestIOS(sku: String): Promise<NitroGetAppTransactionIOSOutcome>

  abstract fun canPresentExternalPurchaseNoticeIOS(): Promise<NitroBooleanOutcome>

  abstract fun clearTransactionIOS(): Promise<NitroVoidOutcome>

  abstract fun createBillingProgramReportingDetailsAndroid(program: BillingProgramAndroid, developerBillingType: DeveloperBillingTypeAndroid): Promise<NitroBillingProgramReportingDetailsAndroidOutcome>

  /**
   * currentEntitlementIOS, latestTransactionIOS and openRedeemOfferCode share
   * NitroOpenRedeemOfferCodeOutcome, so changing that type affects all three.
   */
  abstract fun currentEntitlementIOS(sku: String): Promise<NitroOpenRedeemOfferCodeOutcome>

  abstract fun deepLinkToSubscriptionsAndroid(options: NitroDeepLinkOptionsAndroid): Promise<NitroVoidOutcome>

  abstract fun deepLinkToSubscriptionsIOS(): Promise<NitroBooleanOutcome>

  /**
   * The only method here that returns its outcome directly instead of through a Promise, so an
   * implementation must finish its work before returning.
   */
  abstract fun enableBillingProgramAndroid(program: BillingProgramAndroid): NitroVoidOutcome

  abstract fun endConnection(): Promise<NitroBooleanOutcome>

  /**
   * The product type is a plain String, so the signature places no limit on its values.
   */
  abstract fun fetchProducts(skus: Array<String>, type: String): Promise<NitroProductListOutcome>

  abstract fun finishTransaction(params: NitroFinishTransactionParams): Promise<NitroFinishTransactionOutcome>

  abstract fun getActiveSubscriptions(subscriptionIds: Array<String>): Promise<NitroActiveSubscriptionListOutcome>

  abstract fun getAllTransactionsIOS(): Promise<NitroPurchaseListOutcome>

  abstract fun getAppTransactionIOS(): Promise<NitroGetAppTransactionIOSOutcome>

  abstract fun getAvailablePurchases(options: NitroAvailablePurchasesOptions): Promise<NitroPurchaseListOutcome>

  abstract fun getBillingChoiceInfoAndroid(params: NitroGetBillingChoiceInfoParamsAndroid): Promise<NitroBillingChoiceInfoAndroidOutcome>

  abstract fun getExternalPurchaseCustomLinkTokenIOS(tokenType: ExternalPurchaseCustomLinkTokenTypeIOS): Promise<NitroExternalPurchaseCustomLinkTokenResultIOSOutcome>

  abstract fun getPendingTransactionsIOS(): Promise<NitroPurchaseListOutcome>

  abstract fun getPromotedProductIOS(): Promise<NitroGetPromotedProductIOSOutcome>

  abstract fun getReceiptDataIOS(): Promise<NitroStringOutcome>

  abstract fun getStorefront(): Promise<NitroStringOutcome>

  abstract fun getTransactionJwsIOS(sku: String): Promise<NitroGetAppTransactionIOSOutcome>

  abstract fun hasActiveSubscriptions(subscriptionIds: Array<String>): Promise<NitroBooleanOutcome>

  /**
   * The config is a variant that may hold the null type instead of an InitConnectionConfig, so
   * implementations must handle that empty case.
   */
  abstract fun initConnection(config: Variant_NullType_InitConnectionConfig): Promise<NitroBooleanOutcome>

  abstract fun isBillingProgramAvailableAndroid(program: BillingProgramAndroid): Promise<NitroBillingProgramAvailabilityResultAndroidOutcome>

  abstract fun isEligibleForExternalPurchaseCustomLinkIOS(): Promise<NitroBooleanOutcome>

  abstract fun isEligibleForIntroOfferIOS(groupID: String): Promise<NitroBooleanOutcome>

  abstract fun isExternalPurchaseLinkAvailable(): Promise<NitroBooleanOutcome>

  abstract fun isTransactionVerifiedIOS(sku: String): Promise<NitroBooleanOutcome>

  abstract fun latestTransactionIOS(sku: String): Promise<NitroOpenRedeemOfferCodeOutcome>

  abstract fun launchExternalLinkAndroid(params: NitroLaunchExternalLinkParamsAndroid): Promise<NitroBooleanOutcome>

  abstract fun openExternalPurchaseLink(request: NitroExternalPurchaseLinkRequest): Promise<NitroExternalPurchaseLinkResultOutcome>

  abstract fun openRedeemOfferCode(): Promise<NitroOpenRedeemOfferCodeOutcome>

  abstract fun presentExternalPurchaseLinkIOS(url: String): Promise<NitroExternalPurchaseLinkResultIOSOutcome>

  abstract fun presentExternalPurchaseNoticeSheetIOS(): Promise<NitroExternalPurchaseNoticeResultIOSOutcome>

  abstract fun requestPurchase(request: NitroPurchaseRequest): Promise<NitroRequestPurchaseResultOutcome>

  abstract fun requestReceiptRefreshIOS(): Promise<NitroStringOutcome>

  abstract fun restorePurchases(): Promise<NitroBooleanOutcome>

  abstract fun showAlternativeBillingOnlyInformationDialogAndroid(): Promise<NitroBillingResultAndroidOutcome>

  abstract fun showBillingProgramInformationDialogAndroid(params: NitroBillingProgramInformationDialogParamsAndroid): Promise<NitroBillingResultAndroidOutcome>

  abstract fun showExternalPurchaseCustomLinkNoticeIOS(noticeType: ExternalPurchaseCustomLinkNoticeTypeIOS): Promise<NitroExternalPurchaseCustomLinkNoticeResultIOSOutcome>

  /**
   * As with initConnection, params may arrive as the null variant.
   */
  abstract fun showInAppMessagesAndroid(params: Variant_NullType_NitroInAppMessageParamsAndroid): Promise<NitroInAppMessageResultAndroidOutcome>

  abstract fun showManageSubscriptionsIOS(): Promise<NitroPurchaseListOutcome>

  abstract fun subscriptionStatusIOS(sku: String): Promise<NitroSubscriptionStatusIOSOutcome>

  abstract fun syncIOS(): Promise<NitroBooleanOutcome>

  /**
   * Options arrive as a JSON string, so parsing and its failures are left to the implementation.
   */
  abstract fun verifyAppOwnership(optionsJson: String): Promise<NitroStringOutcome>

  abstract fun verifyPurchase(params: NitroPurchaseVerificationParams): Promise<NitroVerifyPurchaseOutcome>

  abstract fun verifyPurchaseWithProvider(params: NitroVerifyPurchaseWithProviderProps): Promise<NitroVerifyPurchaseWithProviderResultOutcome>

  /**
   * A fixed label with no instance state, the same for every subclass unless overridden.
   */
  override fun toString(): String {
    return "[HybridObject RnIapProtocol]"
  }

  companion object {
    protected const val TAG = "HybridRnIapProtocolSpec"
  }

  // Internal C++ Part
  @DoNotStrip
  open class CxxPart(javaPart: HybridRnIapProtocolSpec): HybridObject.CxxPart(javaPart) {
    /**
     * DoNotStrip keeps this external method from being removed or renamed by ProGuard, so native
     * code can bind its implementation.
     */
    @DoNotStrip
    external override fun initHybrid(): HybridData
  }
}
