/*
 * The in-app update client that AppUpdateModule drives: a component that provides one update
 * manager per process, the manager that asks the Play Store service for update info, starts the
 * flexible flow and completes the install, and the registry that passes install states to the
 * registered listeners while any are registered.
 */
package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.PlayStoreUpdates

class AppUpdateInfo(
    val installStatus: Int,
    val updateAvailability: Int,
    val flexibleUpdateIntent: PendingIntent?,
    val clientVersionStalenessDays: Int?,
)

class InstallStateImpl(val installStatus: Int)

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: Any)
}

class AppUpdateOptions

interface AppUpdateManager

class UpdateLogger(private val tag: String) {
    fun info(message: String) {
        Log.i(tag, message)
    }
}

class ListenerRegistry {
    val logger = UpdateLogger("AppUpdateListenerRegistry")
    val listeners = LinkedHashSet<InstallStateUpdatedListener>()

    /** Listens to the update service while any listener is registered. */
    fun updateRegistration() {
        if (listeners.isEmpty()) {
            PlayStoreUpdates.unregister(this)
        } else {
            PlayStoreUpdates.register(this) { status ->
                val state = InstallStateImpl(status)
                synchronized(this) { listeners.toList() }.forEach { it.onStateUpdate(state) }
            }
        }
    }
}

class AppUpdateManagerImpl(private val context: Context) : AppUpdateManager {
    val listenerRegistry = ListenerRegistry()

    val appUpdateInfo: Task<AppUpdateInfo>
        get() {
            val available = PlayStoreUpdates.updateAvailable(context)
            // UPDATE_AVAILABLE is 2 and UPDATE_NOT_AVAILABLE 1; the flexible flow is offered with an update.
            val intent = if (available) {
                PendingIntent.getActivity(context, 0, Intent("$FLOW_ACTION.FLEXIBLE").setPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
            } else null
            return Tasks.forResult(
                AppUpdateInfo(PlayStoreUpdates.installStatus, if (available) 2 else 1, intent, PlayStoreUpdates.stalenessDays),
            )
        }

    fun startUpdateFlowForResult(info: AppUpdateInfo, activity: Activity, options: AppUpdateOptions): Task<Int> {
        if (info.flexibleUpdateIntent == null) {
            return Tasks.forException(IllegalStateException("The flexible flow is not allowed for this update"))
        }
        val accepted = PlayStoreUpdates.startFlexibleDownload(activity.applicationContext)
        return Tasks.forResult(if (accepted) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    fun completeUpdate(): Task<Void?> =
        if (PlayStoreUpdates.completeUpdate()) Tasks.forResult(null)
        else Tasks.forException(IllegalStateException("No downloaded update to install"))

    companion object {
        private const val FLOW_ACTION = "com.google.android.play.core.appupdate"
    }
}

class ContextModule(val context: Context, marker: Byte)

class ManagerProvider(private val module: ContextModule) {
    private val manager by lazy { AppUpdateManagerImpl(module.context) }

    fun provide(): Any = manager
}

class UpdateComponent(module: ContextModule) {
    val managerProvider: Any = ManagerProvider(module)
}
