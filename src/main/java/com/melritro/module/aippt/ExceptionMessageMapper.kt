/*
 * Maps a throwable to its message, or an empty string when it has none.
 */
package com.melritro.module.aippt

object ExceptionMessageMapper : (Throwable) -> String {
    override fun invoke(throwable: Throwable): String {
        return throwable.message ?: ""
    }
}
