/*
 * Dispatches by actionCode to one of six actions on target. Code 4 reveals a bar with a slide-up
 * fade. The last branch reloads the templates of a category fragment.
 */
package androidx.camera.video.internal.audio

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import com.lordetix.melritro.databinding.pub.applyPostedViewState
import com.melritro.module.aippt.PptGenerateStreamActivity
import com.melritro.module.aippt.PptTemplateCategoryFragment
import com.melritro.module.aippt.PptTemplateMoreActivity

// Runs the action selected by actionCode on target.
class ViewTaskRunnable(val target: Any, val actionCode: Int) : Runnable {

    override fun run() {
        when (actionCode) {
            0       -> AudioSource.i(target as AudioSource)
            1       -> DefaultAnalyticsCollector.o(target as DefaultAnalyticsCollector)
            2       -> PreloadMediaSource.e(target as PreloadMediaSource)
            3       -> (target as View).applyPostedViewState()
            4       -> {
                val view = (target as LinearLayout)
                val topInset = PptGenerateStreamActivity.TOP_INSET
                // Slides the bottom bar in from below while fading it in
                view.translationY = view.height.toFloat().coerceAtLeast(120f)
                view.alpha = 0f
                // Made visible only after alpha is 0, so the bar does not flash at full opacity
                // before the 280 ms animation starts.
                view.visibility = View.VISIBLE
                view.animate()
                    .translationY(0f).alpha(1f)
                    .setDuration(280)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
            else    -> {
                val activity = target as PptTemplateCategoryFragment
                val defaultPosition = PptTemplateMoreActivity.DEFAULT_POSITION

                activity.refreshTemplates()
            }
        }
    }
}
