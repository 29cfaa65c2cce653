/*
 * Gives each store a fixed integer code, from 0 for UNKNOWN to 4 for AMAZON.
 */
package com.jalderix.nitro.iap

/**
 * Platform-agnostic store identifier used across iOS and Android.
 *
 * - `UNKNOWN`: Store could not be determined
 * - `APPLE`: Apple App Store (iOS/macOS)
 * - `GOOGLE`: Google Play Store (Android)
 * - `HORIZON`: Meta Horizon Store (VR)
 * - `AMAZON`: Amazon Appstore
 */
enum class IapStore(val value: Int) {
  UNKNOWN(0),
  APPLE(1),
  GOOGLE(2),
  HORIZON(3),
  AMAZON(4);

  /**
   * An empty companion lets other code declare companion extensions on this enum.
   */
  companion object
}
