/*
 * Holds a billing choice info result or an error, with neither field required to be set.
 */
package com.jalderix.nitro.iap

import com.facebook.proguard.annotations.DoNotStrip

data class NitroBillingChoiceInfoAndroidOutcome(
  val value: NitroBillingChoiceInfoAndroid?,
  val error: NitroPurchaseError?
) {
  @Suppress("KotlinJniMissingFunction", "unused")
  companion object {
    /**
     * Static and unstripped so native code can build the object; it performs no checks.
     */
    @JvmStatic
    @DoNotStrip
    private fun fromCpp(value: NitroBillingChoiceInfoAndroid?, error: NitroPurchaseError?): NitroBillingChoiceInfoAndroidOutcome {
      return NitroBillingChoiceInfoAndroidOutcome(value, error)
    }
  }
}
