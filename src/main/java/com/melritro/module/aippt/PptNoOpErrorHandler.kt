/*
 * Error handler that ignores every throwable it is given.
 */
package com.melritro.module.aippt

class PptNoOpErrorHandler {
    operator fun invoke(throwable: Throwable) {}
}
