package com.melritro.module.aichat

import kotlinx.coroutines.CoroutineScope

// Error callback that ignores the throwable
fun catchHandler(): suspend CoroutineScope.(Throwable) -> Unit = { _ ->
}
