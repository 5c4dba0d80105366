/*
 * Runs one action picked by code a on the single target b, which each branch casts to its own
 * type. Codes 0 to 6 hand b to a camera, audio, encoder, activity or media method. Code 7 records
 * a timestamp and code 8 updates a View. Code 9 spaces out the tabs of a PptTemplateMoreActivity,
 * and any other code opens the soft keyboard for a SearchActivity's search field. A code that does
 * not match b's real type throws ClassCastException when run executes.
 */
package androidx.camera.core.processing

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.camera.video.internal.encoder.EncoderCallback
import androidx.core.app.ActivityCompat
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import com.melritro.app.MyApplication
import com.lordetix.melritro.databinding.ActivityPptTemplateMoreBinding
import com.lordetix.melritro.databinding.ActivitySearchBinding
import com.lordetix.melritro.databinding.pub.updateView
import com.melritro.module.aippt.PptTemplateMoreActivity
import com.lordetix.melritro.module.search.SearchActivity

class a0_2(
    val b: Any,
    val a: Int
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                SurfaceProcessorNode.c(b as SurfaceProcessorNode)
            }
            1 -> {
                BufferedAudioStream.d(b as BufferedAudioStream)
            }
            2 -> {
                (b as EncoderCallback).onEncodePaused()
            }
            3 -> {
                ActivityCompat.a(b as Activity)
            }
            4 -> {
                DownloadHelper.a(b as DownloadHelper)
            }
            5 -> {
                PreloadMediaSource.b(b as PreloadMediaSource)
            }
            6 -> {
                CompositingVideoSinkProvider.a(b as CompositingVideoSinkProvider)
            }
            7 -> {
                // The time is read when the task runs, not when it was created, so a posted task
                // records the moment it executed.
                val instance = (b as cn.hutool.core.date.f_2)
                instance.a = System.currentTimeMillis()
            }
            8 -> {
                (b as View).updateView()
            }
            9 -> {
                val ppb = b as PptTemplateMoreActivity
                val vb = ppb.getBinding() as ActivityPptTemplateMoreBinding
                // The TabLayout's first child is treated as the row that holds the tab views; if
                // it is not a ViewGroup, the as? cast gives null and no margins change.
                val tabs = vb.tabLayout.getChildAt(0)
                (tabs as? ViewGroup)?.let { parent ->
                    // 遍历所有 Tab，将非首个 Tab 的 marginStart 设置为 8dp
                    for (i in 0 until parent.childCount) {
                        val tab = parent.getChildAt(i)
                        // This cast assumes each tab uses MarginLayoutParams; any other params
                        // type would throw ClassCastException.
                        val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams

                        // Converts 8dp to pixels, rounding half up: at density 2.75, 8 * 2.75 +
                        // 0.5 = 22.5, which toInt truncates to 22 px.
                        layoutParams.marginStart = if (i == 0) 0 else
                            (8 * MyApplication.getContext().resources.displayMetrics.density + 0.5f).toInt()
                        // The params object is assigned back after its margin changes so the tab's
                        // layout params are set again, and the TabLayout is re-laid out once,
                        // after all tabs are updated.
                        tab.layoutParams = layoutParams
                    }
                    vb.tabLayout.requestLayout()
                }
            }
            else -> {
                val activity = b as SearchActivity
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val vb = activity.getBinding() as ActivitySearchBinding
                // SHOW_IMPLICIT makes this an implicit request, so the system may decline it or
                // hide the keyboard on its own, and the input method can show the keyboard only
                // for a view that currently has input focus.
                imm.showSoftInput(vb.etSearch, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
