/*
 * Holds billing program reporting details or an error; both fields are nullable and the type does
 * not stop both being set.
 */
package com.jalderix.nitro.iap

import com.facebook.proguard.annotations.DoNotStrip

data class NitroBillingProgramReportingDetailsAndroidOutcome(
  val value: NitroBillingProgramReportingDetailsAndroid?,
  val error: NitroPurchaseError?
) {
  @Suppress("KotlinJniMissingFunction", "unused")
  companion object {
    /**
     * Static and unstripped so native code can build the object by name.
     */
    @JvmStatic
    @DoNotStrip
    private fun fromCpp(value: NitroBillingProgramReportingDetailsAndroid?, error: NitroPurchaseError?): NitroBillingProgramReportingDetailsAndroidOutcome {
      return NitroBillingProgramReportingDetailsAndroidOutcome(value, error)
    }
  }
}
