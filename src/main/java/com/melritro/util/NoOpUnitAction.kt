package com.melritro.util

/**
 * A function object that does nothing, for callbacks needing no action.
 */
object NoOpUnitAction : () -> Unit {
    override fun invoke() {
    }
}
