/*
 * Dispatches by actionCode to one of six actions, casting target to the type each branch needs.
 * Code 3 appends an HttpLog as one line to a shared log file, keeps a shared atomic count and
 * trims the file once it passes 500 entries. Code 4 shows the soft keyboard for the outline
 * toolbar input. Any other code reselects the category tab matching the view pager's current page.
 */
package androidx.camera.video.internal.audio

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.welsalia.common.data.bean.HttpLog
import com.welsalia.common.net.HttpLogFileManager
import com.lordetix.melritro.databinding.ActivityPptOutlineResultBinding
import com.lordetix.melritro.databinding.ActivityPptTemplateMoreBinding
import com.melritro.module.aippt.PptOutlineResultActivity
import com.melritro.module.aippt.PptTemplateMoreActivity
import com.squareup.moshi.x_2
import okio.buffer
import okio.sink

// Runs the action selected by actionCode on target.
class MixedTaskRunnable(val target: Any, val actionCode: Int) : Runnable {

    override fun run() {
        when (actionCode) {
            0       -> SilentAudioStream.a(target as AudioStream.AudioStreamCallback)
            1       -> EncoderImpl.c(target as EncoderImpl)
            2       -> SphericalGLSurfaceView.a(target as SphericalGLSurfaceView)
            3       -> {
                val log = (target as HttpLog)
                try {
                    val file = HttpLogFileManager.logFile
                    // Creates missing parent directories and the file first, so the append sink
                    // has a file to open.
                    if (!file.exists()) {
                        file.parentFile?.mkdirs()
                        file.createNewFile()
                    }

                    val adapter = HttpLogFileManager.Companion.adapter()
                    // Opens in append mode, and use closes the sink even if writing throws; the
                    // trailing newline keeps one record per line.
                    file.sink(true).buffer().use { bufferedSink ->
                        adapter.f(x_2(bufferedSink), log)
                        bufferedSink.writeUtf8("\n")
                        bufferedSink.flush()
                    }

                    // 日志条数超过500时整理日志
                    if (HttpLogFileManager.logCount.get() < 0) {
                        HttpLogFileManager.logCount.set(HttpLogFileManager.Companion.readLogs().size)
                    }
                    if (HttpLogFileManager.logCount.incrementAndGet() > 500) {
                        HttpLogFileManager.Companion.trimLogs(adapter)
                    }
                } catch (e: Exception) {
                    // 写入失败时静默忽略
                }
            }
            4       -> {
                val activity = target as PptOutlineResultActivity
                val defaultState = PptOutlineResultActivity.DEFAULT_STATE
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT requests the keyboard without forcing it; the input view comes
                // from the activity's binding.
                imm.showSoftInput((activity.getBinding() as ActivityPptOutlineResultBinding).etToolbarInput, InputMethodManager.SHOW_IMPLICIT)
            }
            else    -> {
                val activity = target as PptTemplateMoreActivity
                val defaultPosition = PptTemplateMoreActivity.DEFAULT_POSITION

                // Keeps the tab selection in step with the page the pager shows now.
                activity.selectCategoryTab((activity.getBinding() as ActivityPptTemplateMoreBinding).viewPager.currentItem)
            }
        }
    }
}
