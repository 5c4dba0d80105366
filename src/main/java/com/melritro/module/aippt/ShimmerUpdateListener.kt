package com.melritro.module.aippt

import android.animation.ValueAnimator

class ShimmerUpdateListener(
    private val target: PptGenerateStreamActivity.PptStreamHolder.PptGenerateStreamHolder
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or the cast throws; the value is used directly
        // as alpha.
        target.shimmerView.alpha = animation.animatedValue as Float
    }
}
