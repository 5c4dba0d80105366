/*
 * A function object that does nothing, for callbacks needing no action.
 */
package com.melritro.util

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
