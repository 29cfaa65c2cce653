// Stand-in for the Nitro modules Promise: settles once with a result or an error.
package com.jalderix.nitro.core

import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Promise<T> {
    private val future = CompletableFuture<T>()

    fun resolve(result: T) {
        future.complete(result)
    }

    fun reject(error: Throwable) {
        future.completeExceptionally(error)
    }

    /** Waits for the result, as the JS side would await it. */
    fun await(timeoutMs: Long = 10_000): T = future.get(timeoutMs, TimeUnit.MILLISECONDS)

    companion object {
        fun <T> resolved(result: T) = Promise<T>().apply { resolve(result) }

        fun <T> async(run: suspend () -> T): Promise<T> {
            val promise = Promise<T>()
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    promise.resolve(run())
                } catch (e: Throwable) {
                    promise.reject(e)
                }
            }
            return promise
        }
    }
}
