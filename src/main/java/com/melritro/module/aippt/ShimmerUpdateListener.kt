/*
 * Copies each animation frame's value into the view's alpha, so the animator must produce Float
 * values.
 */
package com.melritro.module.aippt

import android.animation.ValueAnimator
import android.view.View

class ShimmerUpdateListener(
    private val shimmerView: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        shimmerView.alpha = animation.animatedValue as Float
    }
}
