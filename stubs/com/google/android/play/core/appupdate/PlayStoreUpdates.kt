// Stand-in for the Play Store's in-app update service (Google Play is not here). It offers the
// version a test or run publishes, lets the user accept the flexible flow, reports the download
// through install states (DOWNLOADING, then DOWNLOADED) and installs it on completion.
package com.google.android.play.core.appupdate

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

object PlayStoreUpdates {
    const val UNKNOWN = 0
    const val DOWNLOADING = 2
    const val INSTALLED = 4
    const val DOWNLOADED = 11

    /** Version code on offer in the store; 0 means nothing newer is published. */
    @Volatile var availableVersionCode = 0L
    /** Days since the offered version was published, or null when Play does not know. */
    @Volatile var stalenessDays: Int? = null
    @Volatile var installStatus = UNKNOWN
    private val sinks = ConcurrentHashMap<Any, (Int) -> Unit>()

    fun installedVersionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

    fun updateAvailable(context: Context) = availableVersionCode > installedVersionCode(context)

    fun register(key: Any, sink: (Int) -> Unit) { sinks[key] = sink }

    fun unregister(key: Any) { sinks.remove(key) }

    /** The user accepts the flexible flow; the download runs and reports its states. */
    fun startFlexibleDownload(context: Context): Boolean {
        if (!updateAvailable(context)) return false
        report(DOWNLOADING)
        report(DOWNLOADED)
        return true
    }

    fun completeUpdate(): Boolean {
        if (installStatus != DOWNLOADED) return false
        report(INSTALLED)
        availableVersionCode = 0L
        return true
    }

    private fun report(status: Int) {
        installStatus = status
        sinks.values.forEach { it(status) }
    }
}
