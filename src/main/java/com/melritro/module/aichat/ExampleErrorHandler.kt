package com.melritro.module.aichat

/**
 * Nothing is written to the view model on failure.
 */
internal class ExampleErrorHandler {
    // Errors while loading examples are ignored.
    suspend operator fun invoke(t: Throwable) {}
}
