// Stand-in for WorkManager: enqueued work runs on one background thread; the worker's Result is
// honoured (retry runs it again with runAttemptCount + 1 until it succeeds or fails).
package androidx.work

import android.content.Context
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlinx.coroutines.runBlocking

/**
 * All work runs in memory, one request after another on one shared thread, unlike WorkManager's
 * persisted work on a thread pool.
 */
class WorkerParameters(val runAttemptCount: Int)

abstract class ListenableWorker(val applicationContext: Context, private val params: WorkerParameters) {
    val runAttemptCount: Int get() = params.runAttemptCount

    sealed class Result {
        class Success : Result()
        class Retry : Result()
        class Failure : Result()

        companion object {
            @JvmStatic fun success(): Result = Success()
            @JvmStatic fun retry(): Result = Retry()
            @JvmStatic fun failure(): Result = Failure()
        }
    }
}

abstract class CoroutineWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    abstract suspend fun doWork(): Result
}

class OneTimeWorkRequest private constructor(val workerClass: Class<out CoroutineWorker>) {
    companion object {
        @JvmStatic fun from(workerClass: Class<out CoroutineWorker>) = OneTimeWorkRequest(workerClass)
    }
}

enum class ExistingWorkPolicy { REPLACE, KEEP }

/** The outcome of one enqueued request: the worker's final Result and how many runs it took. */
class Operation(val result: Future<ListenableWorker.Result>, val attempts: () -> Int)

class WorkManager private constructor(private val context: Context) {
    private val running = HashMap<String, Operation>()

    fun enqueue(request: OneTimeWorkRequest): Operation = run(request)

    @Synchronized
    fun enqueueUniqueWork(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest): Operation {
        val current = running[name]
        if (policy == ExistingWorkPolicy.KEEP && current != null && !current.result.isDone) return current
        // REPLACE does not cancel the earlier run here, as WorkManager would.
        return run(request).also { running[name] = it }
    }

    private fun run(request: OneTimeWorkRequest): Operation {
        var runs = 0
        val future = executor.submit(Callable {
            var result: ListenableWorker.Result
            // Retry reruns at once, with no backoff delay.
            do {
                val worker = request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(context, WorkerParameters(runs++))
                result = runBlocking { worker.doWork() }
            } while (result is ListenableWorker.Result.Retry)
            result
        })
        return Operation(future) { runs }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private val instances = HashMap<Context, WorkManager>()

        @JvmStatic @Synchronized
        fun getInstance(context: Context): WorkManager =
            instances.getOrPut(context.applicationContext) { WorkManager(context.applicationContext) }
    }
}
