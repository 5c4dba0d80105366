/*
 * Records microphone audio to an AAC m4a file in a cache audio folder and reports the file with
 * its length in whole seconds. startRecording sets recordingFile, recorder and startTimeMillis.
 * stopRecording reads and clears that state, then checks the file. At the two-minute limit the
 * recorder stops itself and calls onMaxDurationReached. A failed start, an empty file or a
 * sub-second recording gives no Result.
 */
package com.melritro.module.aichat

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.os.Build
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 语音录制管理
 */
internal class VoiceRecorder(private val context: Context) {

    companion object {
        /** 默认最大录制时长（毫秒），120_000 = 2分钟 */
        const val DEFAULT_MAX_DURATION_MS = 120_000
    }

    // ── 内部状态 ──
    internal var recorder: MediaRecorder? = null
    var recordingFile: File? = null
        internal set
    /**
     * Wall-clock start time, used only when the duration cannot be read from the file.
     */
    private var startTimeMillis: Long = 0L

    // ── 对外回调 ──
    var onMaxDurationReached: (() -> Unit)? = null

    // ─────────────────────────────────────────────
    // 录制控制
    // ─────────────────────────────────────────────

    /**
     * 开始录音
     * @return true 表示录音已成功启动
     */
    fun startRecording(): Boolean {
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val audioDir = File(context.cacheDir, "audio")
        if (!audioDir.exists()) audioDir.mkdirs()

        val audioFile = File(audioDir, "VOICE_$timestamp.m4a")
        recordingFile = audioFile

        try {
            recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(context)
            } else {
                @Suppress("DEPRECATION")
                MediaRecorder()
            }.also { recorder = it }.apply {
                // MediaRecorder needs this order: source, format, encoder settings, output file,
                // prepare, then start.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(44100)
                setAudioEncodingBitRate(128000)
                setMaxDuration(DEFAULT_MAX_DURATION_MS)
                setOutputFile(audioFile.absolutePath)
                prepare()
                start()
                setOnInfoListener { _, what, _ ->
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        onMaxDurationReached?.invoke()
                    }
                }
            }
            startTimeMillis = System.currentTimeMillis()
            return true
        } catch (_: Exception) {
            // Any setup failure releases the partial recorder, deletes the file and clears
            // recordingFile, so a later stopRecording returns null.
            releaseRecorder()
            audioFile.delete()
            recordingFile = null
            return false
        }
    }

    /**
     * 停止录音
     * @return Result 包含文件和时长；若录音无效则返回 null
     */
    fun stopRecording(): Result? {
        // The file is captured before the state is cleared. The recorder is stopped and released
        // before the file is inspected.
        val file = recordingFile
        releaseRecorder()
        recordingFile = null

        // Null is returned when nothing was started, or when the file is missing or has zero
        // bytes.
        if (file == null || !file.exists() || file.length() == 0L) return null

        // The metadata duration in milliseconds is truncated, so 1850 ms gives 1 and 850 ms gives
        // 0. If reading it throws, elapsed wall time is used instead and raised to at least 1.
        var durationSec = try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(file.absolutePath)
                val extracted = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L
                (extracted / 1000).toInt()
            } finally {
                retriever.release()
            }
        } catch (_: Exception) {
            ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt().coerceAtLeast(1)
        }

        // Only the metadata path can produce 0 here, so recordings under one second by metadata
        // are dropped.
        if (durationSec < 1) return null

        return Result(file, durationSec)
    }

    // ─────────────────────────────────────────────
    // 内部释放
    // ─────────────────────────────────────────────

    internal fun releaseRecorder() {
        // Each step swallows its own error, so release still runs and recorder is still cleared
        // when stop fails.
        try { recorder?.stop() } catch (_: Exception) {}
        try { recorder?.release() } catch (_: Exception) {}
        recorder = null
    }

    // ─────────────────────────────────────────────
    // 数据类
    // ─────────────────────────────────────────────

    data class Result(val file: File, val durationSec: Int)
}
