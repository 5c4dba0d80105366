/*
 * Shared no-op () -> Unit callback for places needing one.
 */
package com.melritro.util

/** 空操作的 () -> Unit。 */
class EmptyUnitLambda : () -> Unit {
    override fun invoke() {}
    companion object {
        /** 单例。 */
        val instance: () -> Unit = EmptyUnitLambda()
    }
}
