/*
 * Pairs each response code with a fixed integer: 0 for no action, 1 for status updated.
 */
package com.jalderix.nitro.iap

/**
 * Response code for in-app messages.
 * Wraps `inAppMessageResponseCode` from Google Play Billing Library.
 */
enum class InAppMessageResponseCodeAndroid(val value: Int) {
  NO_ACTION_NEEDED(0),
  SUBSCRIPTION_STATUS_UPDATED(1);

  companion object
}
