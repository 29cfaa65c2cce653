/*
 * Wraps a lazily obtained Play update manager for React Native: a check stores the returned info
 * in lastInfo and resolves a status string, a later start call reuses that info to launch the
 * flexible flow on the UI thread, and a separate completion call installs the downloaded bundle.
 * startFlexibleUpdate depends on an earlier successful checkForUpdate; without one it resolves
 * declined at once. One install-state listener is shared across calls; it is added to the
 * manager's registry before the flow starts and removed on download, failure, cancel, decline or
 * module teardown. Errors never reject the promises; each call resolves a neutral status or
 * swallows the error instead.
 */
package co.bradevo.CryptoC.update

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import unnamed.AppUpdateInfo
import unnamed.AppUpdateManager
import unnamed.AppUpdateManagerImpl
import unnamed.AppUpdateOptions
import unnamed.ContextModule
import unnamed.InstallStateImpl
import unnamed.InstallStateUpdatedListener
import unnamed.ManagerProvider
import unnamed.UpdateComponent
import unnamed.UpdateComponentHolder

/**
 * Bridges Google Play in-app updates to JS.
 *
 * [checkForUpdate] never triggers a download by itself; it only reports
 * state. [startFlexibleUpdate] starts the flexible download and resolves
 * when the user accepts or cancels the consent sheet -- it never installs.
 * [completeUpdate] installs an update that has finished downloading.
 */
class AppUpdateModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /** Last [AppUpdateInfo] from [checkForUpdate], reused by [startFlexibleUpdate]. */
    private var lastInfo: AppUpdateInfo? = null

    /**
     * Non-null while a listener sits in the manager's registry; listenForDownload checks it to
     * avoid registering twice, and stopListening clears it.
     */
    private var installListener: InstallStateUpdatedListener? = null

    // Obtained from the process-wide update component, which is created on first use.
    private val manager: AppUpdateManager by lazy {
        // Locking the holder class means concurrent first access from several threads creates only
        // one component; later calls return the existing one.
        val component = synchronized(UpdateComponentHolder::class.java) {
            if (UpdateComponentHolder.component == null) {
                UpdateComponentHolder.component = UpdateComponent(
                    ContextModule(reactContext.applicationContext ?: reactContext, 0.toByte()),
                )
            }
            UpdateComponentHolder.component
        }
        (component.managerProvider as ManagerProvider).provide() as AppUpdateManager
    }

    override fun getName(): String = NAME

    /**
     * Asks Play whether an update is available. Resolves one of
     * `none` | `available` | `downloaded`. Never starts a download.
     *
     * [minStalenessDays] is the minimum number of days the installed version
     * must have been stale before `available` is reported.
     */
    @ReactMethod
    fun checkForUpdate(minStalenessDays: Double, promise: Promise) {
        // The try catches a synchronous throw from fetching the task or from the cast, while task
        // failures arrive through the failure listener, so both paths resolve none.
        try {
            (manager as AppUpdateManagerImpl).appUpdateInfo.addOnSuccessListener { info ->
                lastInfo = info
                // lastInfo is stored before resolving, so a startFlexibleUpdate sent in reply to
                // this result sees the fresh info. The Double from JS is truncated toward zero,
                // e.g. 2.9 becomes 2.
                promise.resolve(classify(info, minStalenessDays.toInt()))
            }.addOnFailureListener {
                // Resolve `none` rather than rejecting.
                promise.resolve(STATUS_NONE)
            }
        } catch (e: Exception) {
            promise.resolve(STATUS_NONE)
        }
    }

    /**
     * The checks run in priority order, so a bundle that is already downloaded is reported as
     * downloaded before availability is considered.
     */
    private fun classify(info: AppUpdateInfo, minStalenessDays: Int): String {
        // Bundle already downloaded on a prior session (install status DOWNLOADED).
        if (info.installStatus == 11) return STATUS_DOWNLOADED

        // Update available and the flexible flow is allowed.
        if (info.updateAvailability == 2 && info.flexibleUpdateIntent != null) {
            val staleness = info.clientVersionStalenessDays
            // A null staleness yields none whatever the threshold, even 0. With minStalenessDays
            // 3, staleness 2 gives none and 3 gives available.
            if (staleness != null && staleness >= minStalenessDays) {
                return STATUS_AVAILABLE
            }
        }
        return STATUS_NONE
    }

    /**
     * Starts the flexible download. The Activity-bound start must
     * run on the UI thread. Registers an [InstallStateUpdatedListener] that
     * emits `CryptocAppUpdateDownloaded` once the bundle is ready, and resolves
     * with `accepted` | `declined` from the consent result. Never installs.
     */
    @ReactMethod
    fun startFlexibleUpdate(promise: Promise) {
        // Reads lastInfo once, so the UI-thread block uses this snapshot even if a concurrent
        // check replaces it.
        val info = lastInfo
        val activity = reactContext.currentActivity
        if (info == null || activity == null) {
            promise.resolve(STATUS_DECLINED)
            return
        }

        UiThreadUtil.runOnUiThread {
            try {
                // Registered before the flow starts so the listener is already in place when the
                // download begins; every failure path below unregisters it again.
                listenForDownload()
                (manager as AppUpdateManagerImpl).startUpdateFlowForResult(
                    info,
                    activity,
                    AppUpdateOptions(),
                ).addOnSuccessListener { result ->
                    // Treat any non-OK result as declined.
                    if (result == android.app.Activity.RESULT_OK) {
                        // The listener stays registered on acceptance and removes itself when the
                        // install status reaches downloaded, failed or canceled.
                        promise.resolve(STATUS_ACCEPTED)
                    } else {
                        stopListening()
                        promise.resolve(STATUS_DECLINED)
                    }
                }.addOnFailureListener {
                    stopListening()
                    promise.resolve(STATUS_DECLINED)
                }
            } catch (e: Exception) {
                stopListening()
                promise.resolve(STATUS_DECLINED)
            }
        }
    }

    private fun listenForDownload() {
        // A second start while a listener exists reuses it instead of adding a duplicate to the
        // registry.
        if (installListener != null) return
        val listener = InstallStateUpdatedListener { state ->
            val status = (state as InstallStateImpl).installStatus
            if (status == 11) {
                // DOWNLOADED; the event carries no payload.
                reactContext.emitDeviceEvent(EVENT_DOWNLOADED, null)
                stopListening()
            } else if (status == 5 || status == 6) {
                // FAILED or CANCELED
                stopListening()
            }
        }
        // Stored before registration, so a state callback that fires right away can find it and
        // remove it through stopListening.
        installListener = listener
        // Adds the listener to the manager's listener registry.
        val impl = manager as AppUpdateManagerImpl
        // Locks the manager and then its registry, the same order stopListening uses, so the two
        // cannot deadlock each other; updateRegistration runs after each list change.
        synchronized(impl) {
            val registry = impl.listenerRegistry
            synchronized(registry) {
                registry.logger.info("registerListener")
                registry.listeners.add(listener)
                registry.updateRegistration()
            }
        }
    }

    private fun stopListening() {
        val listener = installListener
        if (listener != null) {
            // Removes the listener from the manager's listener registry.
            val impl = manager as AppUpdateManagerImpl
            synchronized(impl) {
                val registry = impl.listenerRegistry
                synchronized(registry) {
                    registry.logger.info("unregisterListener")
                    registry.listeners.remove(listener)
                    registry.updateRegistration()
                }
            }
        }
        // Cleared even when nothing was registered, so the next listenForDownload always registers
        // afresh.
        installListener = null
    }

    /** Completes the install of a downloaded update. */
    @ReactMethod
    fun completeUpdate() {
        try {
            (manager as AppUpdateManagerImpl).completeUpdate()
        } catch (e: Exception) {
            // Best-effort.
        }
    }

    /**
     * Unregisters on module teardown so the manager no longer calls into this module's React
     * context.
     */
    override fun invalidate() {
        stopListening()
        super.invalidate()
    }

    companion object {
        /**
         * NAME is the name JS uses to look up this module; EVENT_DOWNLOADED is the device event
         * name JS subscribes to.
         */
        const val NAME = "CryptocAppUpdate"
        const val EVENT_DOWNLOADED = "CryptocAppUpdateDownloaded"

        private const val STATUS_NONE = "none"
        private const val STATUS_AVAILABLE = "available"
        private const val STATUS_DOWNLOADED = "downloaded"
        private const val STATUS_ACCEPTED = "accepted"
        private const val STATUS_DECLINED = "declined"
    }
}
