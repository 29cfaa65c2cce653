/*
 * One module instance keeps the cover message and the attached cover view, and the companion's
 * active field points to the newest instance. JS sets the message through setPortfolioCover. The
 * host's pause callback, or the activity's leave hint routed through onUserLeaveHint, then shows
 * the cover, and resume removes it. All view and window work is posted to the UI thread with
 * UiThreadUtil. While a message is set, recents screenshots are turned off. They are turned back
 * on only after the cover has been laid out, so any recents snapshot shows the cover.
 */
package co.bradevo.CryptoC.privacy

import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import co.bradevo.CryptoC.R
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import unnamed.CoverView
import unnamed.ViewUtils

/**
 * Native privacy bridge.
 *
 * While a cover message is set, recents screenshots are disabled and a native
 * cover with the message is shown over the host activity when the user leaves
 * the app or the host is paused. The cover is removed again on resume.
 */
class PrivacyBridgeModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), LifecycleEventListener {

    /**
     * Non-null exactly while a cover built by showCover is attached. It guards against stacking a
     * second cover and is checked by identity in the post-layout callback.
     */
    private var coverView: CoverView? = null
    /**
     * Null means covering is off. Pause, leave and resume read it to decide whether to show a
     * cover and how to set screenshots.
     */
    private var coverMessage: String? = null

    init {
        // A later instance overwrites this one, so the leave hint always goes to the most recently
        // constructed module.
        active = this
        // Without this registration, onHostResume, onHostPause and onHostDestroy would never be
        // called.
        reactContext.addLifecycleEventListener(this)
    }

    override fun getName(): String = NAME

    /** Called from JS to set the cover text or dismiss it (pass null). */
    @ReactMethod
    fun setPortfolioCover(message: String?) {
        // Stored synchronously, before the UI block runs, so a pause arriving in between already
        // sees the new value.
        coverMessage = message
        UiThreadUtil.runOnUiThread {
            // A message such as "Hidden" passes false and disables recents screenshots; null
            // passes true and re-enables them.
            applyRecentsScreenshotEnabled(message == null)
            // A non-null message does not show a cover here; the cover appears only on pause or
            // leave.
            if (message == null) {
                removeCover()
            }
        }
    }

    /** Shows the cover when the user is about to leave the app, if a cover message is set. */
    fun onUserLeaving() {
        // With no message set, nothing is posted.
        val msg = coverMessage ?: return
        UiThreadUtil.runOnUiThread {
            showCover(msg)
        }
    }

    // ---------- Module lifecycle ----------

    override fun onHostResume() {
        // Remove the cover and restore the screenshot setting for the current message.
        UiThreadUtil.runOnUiThread {
            // The cover is removed first. For a set message, screenshots are then disabled again
            // after showCover's layout callback had enabled them.
            removeCover()
            applyRecentsScreenshotEnabled(coverMessage == null)
        }
    }

    /**
     * Pause and the leave hint can both fire; the second showCover returns early because coverView
     * is already set.
     */
    override fun onHostPause() {
        // Show the cover when the host is paused, if a cover message is set.
        val msg = coverMessage ?: return
        UiThreadUtil.runOnUiThread {
            showCover(msg)
        }
    }

    /**
     * Only the view is removed; coverMessage and active are left as they are.
     */
    override fun onHostDestroy() {
        UiThreadUtil.runOnUiThread {
            removeCover()
        }
    }

    private fun applyRecentsScreenshotEnabled(enabled: Boolean) {
        // Below API 33 this does nothing, so older devices keep their default recents behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val act = reactApplicationContext.currentActivity ?: return
            // A failure is logged rather than thrown, so the UI-thread block that called this
            // keeps running.
            runCatching { setRecentsScreenshotEnabledApi33(act, enabled) }
                .onFailure { Log.w(NAME, "setRecentsScreenshotEnabled failed", it) }
        }
    }

    private fun showCover(message: String) {
        // Returns without a cover if there is no current activity, a cover already exists, or the
        // window has no decor ViewGroup.
        val act = reactApplicationContext.currentActivity ?: return
        if (coverView != null) return

        val decor = act.window?.decorView as? ViewGroup ?: return
        // The cover@ label lets the nested TextView block reach the cover's resources. Being
        // clickable, the cover consumes touches instead of passing them to the views below.
        val cv = CoverView(act).apply cover@{
            setBackgroundColor(act.getColor(R.color.privacy_cover_background))
            isClickable = true
            isFocusable = true

            val content = LinearLayout(act).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(ImageView(act).apply {
                    setImageDrawable(act.getDrawable(R.drawable.ic_shield_check))
                })
                addView(TextView(act).apply {
                    text = message
                    gravity = Gravity.CENTER
                    setTextColor(act.getColor(R.color.privacy_cover_text))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    // Padding is given in dp and converted to pixels; at density 2.0 it becomes
                    // 64, 32, 64 and 0 px.
                    setPadding(
                        (32 * this@cover.resources.displayMetrics.density).toInt(),
                        (16 * this@cover.resources.displayMetrics.density).toInt(),
                        (32 * this@cover.resources.displayMetrics.density).toInt(),
                        0
                    )
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
            addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Set before addView so that the identity check in the posted callback compares against
        // this exact view.
        coverView = cv
        decor.addView(cv)

        // Once the cover has been laid out, allow the recents screenshot so it
        // captures the cover, unless the cover was replaced or removed meanwhile.
        ViewUtils.onNextLayout(decor) {
            decor.post {
                // If resume has removed the cover, or a different view is now stored, screenshots
                // stay disabled.
                if (coverView === cv) {
                    applyRecentsScreenshotEnabled(true)
                }
            }
        }
    }

    private fun removeCover() {
        val cv = coverView ?: return
        // The field is cleared before detaching, so showCover may build a new cover and pending
        // callbacks see no match. The cast skips views that have no parent.
        coverView = null
        (cv.parent as? ViewGroup)?.removeView(cv)
    }

    /**
     * Called only behind the SDK_INT check in applyRecentsScreenshotEnabled.
     */
    @androidx.annotation.RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun setRecentsScreenshotEnabledApi33(activity: android.app.Activity, enabled: Boolean) {
        activity.setRecentsScreenshotEnabled(enabled)
    }

    companion object {
        const val NAME = "PrivacyBridge"

        /** Most recently created instance, used by [onUserLeaveHint]. */
        var active: PrivacyBridgeModule? = null

        /** Forwards the host activity's user-leave hint to the active module. */
        @JvmStatic
        fun onUserLeaveHint() {
            // If no module has been created yet, the call does nothing.
            active?.onUserLeaving()
        }
    }
}
