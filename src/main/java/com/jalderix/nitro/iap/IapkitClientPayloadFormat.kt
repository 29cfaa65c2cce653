/*
 * Gives each payload format a fixed integer code: TOML 0, JSON 1, TEXT 2.
 */
package com.jalderix.nitro.iap

/**
 * Represents the possible formats for API responses or client payloads.
 */
enum class IapkitClientPayloadFormat(val value: Int) {
  TOML(0),
  JSON(1),
  TEXT(2);

  companion object
}
