/*
 * Maps a theme string from JS to the platform night mode, and reports the current night state as a
 * module constant. The night flag is computed when getConstants is called, so it reflects the
 * configuration at that moment, not later changes.
 */
package co.bradevo.CryptoC.theme

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class ThemeBridgeModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = NAME

    @ReactMethod
    fun setUserTheme(theme: String) {
        // Applies the app's theme choice to the native night mode: through
        // UiModeManager on API 31+, otherwise through AppCompatDelegate.
        // Any value other than "light" or "dark" follows the system.
        val mode = when (theme) {
            "light" -> UiModeManager.MODE_NIGHT_NO
            "dark" -> UiModeManager.MODE_NIGHT_YES
            else -> UiModeManager.MODE_NIGHT_AUTO
        }
        // The UiModeManager value computed above is used only on this branch; the older branch
        // maps the string again because AppCompatDelegate has its own constants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // If the service is missing or has another type, the cast yields null and the theme is
            // left unchanged.
            val uiModeManager = reactApplicationContext.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
            uiModeManager?.setApplicationNightMode(mode)
        } else {
            AppCompatDelegate.setDefaultNightMode(
                when (theme) {
                    "light" -> AppCompatDelegate.MODE_NIGHT_NO
                    "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }
    }

    override fun getConstants(): Map<String, Any> =
        mapOf(IS_NIGHT_MODE to isNightMode())

    private fun isNightMode(): Boolean {
        // Night mode as reported by the current configuration.
        val config = reactApplicationContext.resources.configuration
        // The mask keeps only the night bits. For example, uiMode 0x21 masked with 0x30 gives
        // 0x20, which is UI_MODE_NIGHT_YES, so this returns true.
        return (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    companion object {
        const val NAME = "ThemeBridge"
        /**
         * Public so other native code can use the same key that JS reads.
         */
        const val IS_NIGHT_MODE = "isNightMode"
    }
}
