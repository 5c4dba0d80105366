/*
 * Handles the result of a reward ad.
 */
package com.melritro.util

import com.lordetix.melritro.module.main.MainActionCallback
import com.lordetix.melritro.module.main.MainActivity

class RewardAdResultAction(
    activity: MainActivity,
    private val successAction: MainActionCallback,
    private val cancelAction: (() -> Unit)?
) : (Float, Boolean) -> Unit {
    override fun invoke(p1: Float, p2: Boolean) {
        // Only the Boolean decides the outcome; the Float is ignored, and a null cancelAction does
        // nothing.
        if (p2) successAction() else cancelAction?.invoke()
    }
}
