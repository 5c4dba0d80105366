/*
 * Drives a bottom sheet with a text box and a voice recorder that moves between three UI states:
 * idle (start button), recording (timer plus cancel/confirm) and preview (play/delete).
 * `VoiceRecorder` does the capture, and `timerTask` on the main handler ticks the timer each
 * second up to the cap. `finishRecording` either keeps the result as `lastRecording` or deletes
 * it. The `recorder`, `lastRecording`, `mediaPlayer` and `finishing` fields decide which state is
 * active, and the back-key handler reads the same fields. The confirm button hands the kept file's
 * Uri, name and duration to `onRecordComplete`.
 */
package com.melritro.module.ailipsync

import android.app.Dialog
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.lordetix.melritro.R
import com.melritro.module.aichat.VoiceRecorder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 语音录制弹窗（真实录音）
 */
class VoiceRecordDialog : BottomSheetDialogFragment() {

    /**
     * Receives the file Uri, the file name and `durationSec`, only after the sheet has been
     * dismissed.
     */
    var onRecordComplete: ((Uri, String, Int) -> Unit)? = null

    /**
     * Non-null only between a successful `startRecording` and the finish or discard.
     * `recorder?.recorder != null` is the "recording in progress" test used throughout.
     */
    internal var recorder: VoiceRecorder? = null
    private var recordStartTime: Long = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Cap in seconds that `timerTask` compares against elapsed whole seconds.
     */
    private val maxDurationSeconds = 120

    /**
     * Non-null means the preview state; every path that leaves preview deletes this file first.
     */
    internal var lastRecording: VoiceRecorder.Result? = null
    private var mediaPlayer: MediaPlayer? = null

    // 防止录音结束逻辑被多次调用
    private var finishing = false

    private lateinit var etTextContent: EditText
    private lateinit var tvCharCount: TextView
    private lateinit var tvClear: TextView
    private lateinit var btnStartRecord: TextView
    private lateinit var layoutRecordingStatus: LinearLayout
    private lateinit var tvRecordTimer: TextView
    private lateinit var btnCancelRecord: ImageView
    private lateinit var btnConfirmRecord: ImageView
    private lateinit var layoutRecordedPreview: LinearLayout
    internal lateinit var ivPreviewPlay: ImageView
    private lateinit var tvPreviewName: TextView
    private lateinit var tvPreviewDuration: TextView
    private lateinit var ivPreviewDelete: ImageView
    private lateinit var btnConfirm: TextView

    /**
     * Example: 75 s elapsed shows "01:15". At 120 s the display stays "02:00" and
     * `finishRecording` runs.
     */
    private val timerTask: Runnable = object : Runnable {
        override fun run() {
            // Integer division truncates, so 2999 ms counts as 2 seconds.
            val elapsed = ((System.currentTimeMillis() - recordStartTime) / 1000).toInt()
            val display = elapsed.coerceAtMost(maxDurationSeconds)
            val minutes = display / 60
            val seconds = display % 60
            tvRecordTimer.text = String.format("%02d:%02d", minutes, seconds)
            // Returning before `postDelayed` ends the tick loop.
            if (elapsed >= maxDurationSeconds) {
                finishRecording()
                return
            }
            handler.postDelayed(this, 1000L)
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 录音中按返回键应取消录音而非关闭弹窗，拦截 BottomSheet 默认的 BACK 行为
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // A BACK release whose press was not tracked, or that was canceled, is consumed
                // without acting.
                if (!event.isTracking || event.isCanceled) {
                    event.startTracking()
                    return@setOnKeyListener true
                }
                // Priority order: an active recording is discarded first. Otherwise a preview file
                // is deleted. Only from idle does BACK close the sheet.
                if (recorder?.recorder != null) {
                    discardRecorder()
                    showIdleState()
                    return@setOnKeyListener true
                }
                if (lastRecording != null) {
                    releaseMediaPlayer()
                    lastRecording?.file?.delete()
                    lastRecording = null
                    showIdleState()
                    return@setOnKeyListener true
                }
                // 空闲态 → 返回键关闭弹窗
                dismiss()
                return@setOnKeyListener true
            }
            // Other keys, and the press half of BACK, go on to the dialog's own handling.
            false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_voice_record, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Dismissing leads to `onDestroyView`, which discards an active recording.
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // 输入区（Input 态）
        etTextContent = view.findViewById(R.id.et_text_content)
        tvCharCount = view.findViewById(R.id.tv_char_count)
        tvClear = view.findViewById(R.id.tv_clear)
        btnStartRecord = view.findViewById(R.id.btn_start_record)

        // 录音区（Recording 态）
        layoutRecordingStatus = view.findViewById(R.id.layout_recording_status)
        tvRecordTimer = view.findViewById(R.id.tv_record_timer)
        btnCancelRecord = view.findViewById(R.id.btn_cancel_record)
        btnConfirmRecord = view.findViewById(R.id.btn_confirm_record)

        // 预览区（Preview 态）
        layoutRecordedPreview = view.findViewById(R.id.layout_recorded_preview)
        ivPreviewPlay = view.findViewById(R.id.iv_preview_play)
        tvPreviewName = view.findViewById(R.id.tv_preview_name)
        tvPreviewDuration = view.findViewById(R.id.tv_preview_duration)
        ivPreviewDelete = view.findViewById(R.id.iv_preview_delete)

        // 确认按钮
        btnConfirm = view.findViewById(R.id.btn_confirm)

        // 字数统计
        etTextContent.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For example, 12 characters show "12/500". Only the counter updates here.
                tvCharCount.text = "${s?.length ?: 0}/500"
            }
        })

        // 清除文本
        tvClear.setOnClickListener {
            etTextContent.text.clear()
        }

        // 开始录音
        btnStartRecord.setOnClickListener {
            // Ignores taps while a recording is already in progress.
            if (recorder?.recorder != null) return@setOnClickListener
            // 清理之前的预览状态
            releaseMediaPlayer()
            lastRecording?.file?.delete()
            lastRecording = null

            val rec = VoiceRecorder(requireContext())

            // 设置最大时长回调：录音自动达到上限时调用此回调
            rec.onMaxDurationReached = {
                handler.post {
                    finishRecording()
                }
            }

            // UI and fields change only on success; on failure `recorder` stays null and the idle
            // layout remains.
            if (rec.startRecording()) {
                recorder = rec
                recordStartTime = System.currentTimeMillis()
                finishing = false
                btnStartRecord.visibility = View.GONE
                layoutRecordingStatus.visibility = View.VISIBLE
                layoutRecordedPreview.visibility = View.GONE
                tvRecordTimer.text = "00:00"
                // Removing first prevents two timer loops from stacking.
                handler.removeCallbacks(timerTask)
                handler.post(timerTask)
            } else {
                showToast("录音启动失败")
            }
        }

        // 取消录音（录音中）→ 丢弃录音文件，回到空闲
        btnCancelRecord.setOnClickListener {
            discardRecorder()
            showIdleState()
        }

        // 确认录音（录音中）→ 结束录音，进入预览
        btnConfirmRecord.setOnClickListener {
            finishRecording()
        }

        // 预览态：播放/删除
        ivPreviewPlay.setOnClickListener {
            val recording = lastRecording ?: return@setOnClickListener
            // Each tap releases any current player, so playback restarts from the beginning.
            releaseMediaPlayer()
            val player = MediaPlayer()
            try {
                mediaPlayer = player.apply {
                    setDataSource(requireContext(), android.net.Uri.fromFile(recording.file))
                    prepare()
                    start()
                }
                // 简单状态切换：播放中显示暂停
                ivPreviewPlay.setImageResource(R.drawable.ic_pause_record)
                // When playback completes, the player is freed and the play icon returns.
                mediaPlayer?.setOnCompletionListener {
                    releaseMediaPlayer()
                    ivPreviewPlay.setImageResource(R.drawable.ic_play)
                }
            } catch (_: Exception) {
                player.release()
                showToast("播放失败")
            }
        }

        ivPreviewDelete.setOnClickListener {
            releaseMediaPlayer()
            lastRecording?.file?.delete()
            lastRecording = null
            showIdleState()
        }

        // 确认按钮：有预览录音则提交，否则取消提示
        btnConfirm.setOnClickListener {
            // A null value means no kept recording, which covers idle and recording states.
            val result = lastRecording
            if (result == null) {
                showToast("请先完成录音后再提交")
                return@setOnClickListener
            }
            val uri = android.net.Uri.fromFile(result.file)
            val name = result.file.name
            val duration = result.durationSec
            // The sheet closes before the callback runs; the file is passed on, not deleted.
            dismiss()
            onRecordComplete?.invoke(uri, name, duration)
        }
    }

    /**
     * Stops any live recording and deletes its file, then frees the player. It also clears every
     * pending handler task, including the timer.
     */
    override fun onDestroyView() {
        discardRecorder()
        releaseMediaPlayer()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * 结束录音并进入预览状态。如果录音时长 < 3 秒则认为无效，回到空闲状态。
     * 使用 finishing 标志防止被多次调用。
     */
    private fun finishRecording() {
        // Re-entry, for example from the cap callback and the timer together, returns immediately.
        if (finishing) return
        finishing = true
        // Clears the timer and any queued `finishRecording` post.
        handler.removeCallbacksAndMessages(null)

        val rec = recorder
        // No recorder (already discarded) just restores the idle layout.
        if (rec == null) {
            finishing = false
            showIdleState()
            return
        }

        // Cleared before stopping, so the in-progress test reads false even if stop throws.
        recorder = null
        // A failed stop yields null, which falls into the too-short branch below.
        val result = try {
            rec.stopRecording()
        } catch (_: Exception) {
            // stopRecording 异常时确保释放资源并删除文件
            rec.releaseRecorder()
            rec.recordingFile?.delete()
            rec.recordingFile = null
            null
        }

        // Once detached, the file is deleted and no view is touched.
        if (!isAdded) {
            result?.file?.delete()
            finishing = false
            return
        }

        // Example: a 2 s result shows the toast, is deleted and returns to idle; a 3 s result
        // enters preview.
        if (result != null && result.durationSec >= 3) {
            lastRecording = result
            btnStartRecord.visibility = View.GONE
            layoutRecordingStatus.visibility = View.GONE
            layoutRecordedPreview.visibility = View.VISIBLE
            tvPreviewName.text = result.file.name
            tvPreviewDuration.text = "${result.durationSec}s"
            ivPreviewPlay.setImageResource(R.drawable.ic_play)
            finishing = false
        } else {
            showToast("录音时间不能少于3秒")
            result?.file?.delete()
            showIdleState()
            finishing = false
        }
    }

    /**
     * 丢弃录音器和录音文件（不进入预览）。
     */
    internal fun discardRecorder() {
        // Does nothing unless a recording is actively running.
        val rec = recorder ?: return
        if (rec.recorder == null) return
        handler.removeCallbacksAndMessages(null)
        rec.releaseRecorder()
        rec.recordingFile?.delete()
        rec.recordingFile = null
        recorder = null
    }

    /**
     * Release errors are swallowed; the field is always cleared.
     */
    internal fun releaseMediaPlayer() {
        try {
            mediaPlayer?.release()
        } catch (_: Exception) {}
        mediaPlayer = null
    }

    /**
     * Changes visibility only; files and the player are left to the callers.
     */
    internal fun showIdleState() {
        btnStartRecord.visibility = View.VISIBLE
        layoutRecordingStatus.visibility = View.GONE
        layoutRecordedPreview.visibility = View.GONE
    }

    /**
     * The `isAdded` check keeps `requireContext` from throwing after detach.
     */
    internal fun showToast(msg: String) {
        if (isAdded) {
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }

}
