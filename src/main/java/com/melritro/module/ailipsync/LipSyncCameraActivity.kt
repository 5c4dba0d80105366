/*
 * Records a back-camera video with audio into the cache directory and shows a running mm:ss timer.
 * Once camera and microphone permission is handled, startCamera binds a preview and a
 * Recorder-backed VideoCapture to this activity's lifecycle. The record button toggles on the view
 * model's processing flag. Starting creates a timestamped mp4 and schedules a per-second timer on
 * the main looper. Stopping cancels the timer and stops the recording, whose events go to
 * RecordFinalizeConsumer along with that file. onDestroy also cancels the timer and stops any
 * active recording.
 */
package com.melritro.module.ailipsync

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lordetix.melritro.databinding.ActivityLipSyncCameraBinding
import app.util.ToastUtils
import androidx.camera.video.FileOutputOptions
import com.app.melritro.module.base.BaseActivity
import java.io.File
import com.melritro.util.PermissionRequester
import statusbar.EdgeToEdge

class LipSyncCameraActivity : BaseActivity<ActivityLipSyncCameraBinding, LipSyncViewModel3>() {
    /**
     * It stays null until the camera provider listener runs, and startRecording returns early
     * while it is null.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null
    /**
     * Bound to the main looper so timer ticks can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var elapsedSeconds = 0
    /**
     * Each tick adds one second, publishes it as progress and reposts itself one second later
     * until its callbacks are removed. Minutes are not wrapped: 75 seconds shows "01:15" and 3,700
     * seconds shows "61:40".
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            elapsedSeconds++
            viewModel.progress.value = elapsedSeconds
            val m = elapsedSeconds / 60
            val s = elapsedSeconds % 60
            binding.tvTimer.text = String.format("%02d:%02d", m, s)
            handler.postDelayed(this, 1000L)
        }
    }

    override fun getPageTitle(): String? = null

    override fun bindViewModel() {
        binding.page = this
        binding.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdge.enable(this)
    }

    /**
     * Left empty, so no system bar setup runs beyond EdgeToEdge.enable in onCreate.
     */
    override fun setupSystemBars() {
    }

    override fun initViews() {
        adShown = true
    }

    override fun initData() {
        // startCamera runs only from this callback. Until it binds, videoCapture stays null and
        // taps on record are ignored.
        PermissionRequester.requestPermission(
            this,
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            "需要相机和录音权限以拍摄视频"
        ) {
            startCamera()
        }
    }

    override fun initListeners() {
        binding.btnClose.setOnClickListener { finish() }
        binding.btnRecord.setOnClickListener {
            // A null processing value counts as not recording, so the first tap starts a
            // recording.
            if (viewModel.processing.value == true) stopRecording() else startRecording()
        }
    }

    override fun onPostInit() {
        viewModel.processing.observe(this) { isRecording ->
            binding.tvTimer.isVisible = isRecording
            binding.tvRecordHint.text = if (isRecording) "点击停止拍摄" else "点击开始拍摄"
        }
    }

    /* ------------------------------------------------------------------ */
    /*  CameraX setup                                                     */
    /* ------------------------------------------------------------------ */

    @SuppressLint("RestrictedApi")
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so it may touch the binding and bind to this
        // activity's lifecycle.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }

            // HD is tried first, then SD. If neither is supported, the fallback picks the nearest
            // quality at or below SD, or else the next higher one.
            val qualitySelector = QualitySelector.fromOrderedList(
                listOf(Quality.HD, Quality.SD),
                FallbackStrategy.higherQualityOrLowerThan(Quality.SD)
            )
            val recorder = Recorder.Builder()
                .setQualitySelector(qualitySelector)
                .build()
            val capture = VideoCapture.withOutput(recorder)
            videoCapture = capture

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            try {
                // Unbinding first clears use cases left from an earlier bind, so binding preview
                // and capture does not conflict with them.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, capture)
            } catch (e: Exception) {
                ToastUtils.showToast("相机启动失败", this)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /* ------------------------------------------------------------------ */
    /*  Recording                                                         */
    /* ------------------------------------------------------------------ */

    private fun startRecording() {
        val capture = videoCapture ?: return
        // A timestamped name gives each recording its own file in the cache.
        val file = File(cacheDir, "lip_sync_${System.currentTimeMillis()}.mp4")
        recording = capture.output.prepareRecording(this, FileOutputOptions.Builder(file).build())
            .withAudioEnabled()
            .start(ContextCompat.getMainExecutor(this), RecordFinalizeConsumer(this, file))
        // The count is reset before the first tick, which fires after one second and shows
        // "00:01".
        elapsedSeconds = 0
        viewModel.processing.value = true
        handler.postDelayed(timerRunnable, 1000L)
    }

    private fun stopRecording() {
        // The timer is removed first so it stops even when no recording is active.
        handler.removeCallbacks(timerRunnable)
        recording?.stop()
    }

    /* ------------------------------------------------------------------ */
    /*  Lifecycle                                                         */
    /* ------------------------------------------------------------------ */

    override fun onDestroy() {
        // Pending ticks are cancelled so none run against this destroyed activity's views.
        handler.removeCallbacks(timerRunnable)
        recording?.stop()
        super.onDestroy()
    }
}
