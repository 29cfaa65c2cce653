/*
 * Pairs each message category with a fixed integer: 0 for unknown, 1 for transactional.
 */
package com.jalderix.nitro.iap

/**
 * Category identifier for in-app messages.
 * Wraps `inAppMessageCategoryId` from Google Play Billing Library.
 */
enum class InAppMessageCategoryAndroid(val value: Int) {
  UNKNOWN_IN_APP_MESSAGE_CATEGORY_ID(0),
  TRANSACTIONAL(1);

  companion object
}
