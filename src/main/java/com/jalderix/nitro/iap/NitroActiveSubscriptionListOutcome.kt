/*
 * Holds either an active-subscription array or an error, both nullable.
 */
package com.jalderix.nitro.iap

import com.facebook.proguard.annotations.DoNotStrip

/**
 * Being a data class with an Array field, equals and hashCode compare the array by reference, not
 * content.
 */
data class NitroActiveSubscriptionListOutcome(
  val value: Array<NitroActiveSubscription>?,
  val error: NitroPurchaseError?
) {
  @Suppress("KotlinJniMissingFunction", "unused")
  companion object {
    @JvmStatic
    @DoNotStrip
    private fun fromCpp(value: Array<NitroActiveSubscription>?, error: NitroPurchaseError?): NitroActiveSubscriptionListOutcome {
      return NitroActiveSubscriptionListOutcome(value, error)
    }
  }
}
