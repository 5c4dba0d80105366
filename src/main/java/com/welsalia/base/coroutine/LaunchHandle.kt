package com.welsalia.base.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Handle of one coroutine started by the view-model launchers (com.welsalia.base.arch2.launch).
 * The block starts on the next main-loop turn, so callbacks chained right after the launch are in
 * place before it runs. Each setter returns this handle.
 */
class LaunchHandle<T>(scope: CoroutineScope, block: suspend CoroutineScope.() -> T) {
    private var success: (suspend CoroutineScope.(T) -> Unit)? = null
    private var error: ((Throwable) -> Unit)? = null
    private var finally: (() -> Unit)? = null

    val job: Job = scope.launch(Dispatchers.Main) {
        try {
            val result = block()
            success?.invoke(this, result)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            error?.invoke(e)
        } finally {
            finally?.invoke()
        }
    }

    fun onSuccess(callback: suspend CoroutineScope.(T) -> Unit) = apply { success = callback }

    fun onError(callback: (Throwable) -> Unit) = apply { error = callback }

    fun onFinally(callback: () -> Unit) = apply { finally = callback }
}
