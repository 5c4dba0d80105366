/*
 * Camera screen with a back-camera preview and tab and sub-mode rows built in code. initViews adds
 * one TextView per view-model category, initData binds the preview and an ImageCapture once the
 * camera provider is ready, and onPostInit rebuilds the sub-mode row whenever currentSubModes
 * changes, marking the one at subModeIndex as selected. The shutter writes a JPEG into the app's
 * external pictures folder and hands the result to ImageSaveCallback.
 */
package com.lordetix.melritro.module.translate

import android.view.View
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.app.melritro.module.aiwriting.ActivityClickListener
import com.app.melritro.module.base.BaseActivity
import com.lordetix.melritro.databinding.ActivityTranslateCameraBinding
import com.melritro.module.aiimage.ClickActionListener
import com.melritro.module.aiimage.ViewClickDispatcher
import java.io.File

/**
 * Photo translate / photo Q&A camera: pick a tab and a scene, take a photo, then crop it
 * (ImageSaveCallback opens TranslateCropActivity).
 */
class TranslateCameraActivity : BaseActivity<ActivityTranslateCameraBinding, TranslateViewModel>() {

    /**
     * Null until the camera provider listener has run, so a shutter tap before then does nothing.
     */
    private var imageCapture: ImageCapture? = null

    override fun getPageTitle(): String? = null

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun initViews() {
        viewModel.categories.forEachIndexed { i, tab ->
            binding.layoutTabs.addView(TextView(this).apply {
                text = tab.name
                // Tabs use ViewClickDispatcher with the tab index and 3; the sub-mode buttons use
                // ActivityClickListener with their index and 2.
                setOnClickListener(ViewClickDispatcher(this@TranslateCameraActivity, i, 3))
            })
        }
    }

    override fun initData() {
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(binding.previewView.surfaceProvider) }
            imageCapture = ImageCapture.Builder().build()
            // Unbinds whatever was bound before, so only this preview and capture stay bound to
            // the activity's lifecycle.
            provider.unbindAll()
            provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
        }, ContextCompat.getMainExecutor(this))
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener(ClickActionListener(this, -1))
        binding.btnShutter.setOnClickListener {
            val capture = imageCapture ?: return@setOnClickListener
            // The name carries the current time in milliseconds, so shots taken at least a
            // millisecond apart get different files.
            val file = File(getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "IMG_${System.currentTimeMillis()}.jpg")
            capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(),
                ContextCompat.getMainExecutor(this), ImageSaveCallback(this, file))
        }
    }

    override fun onPostInit() {
        // Each emission clears the row before adding one TextView per mode, so buttons never pile
        // up.
        viewModel.currentSubModes.observe(this) { modes ->
            binding.layoutSubModes.removeAllViews()
            modes.forEachIndexed { i, mode ->
                binding.layoutSubModes.addView(TextView(this).apply {
                    text = mode.name
                    setOnClickListener(ActivityClickListener(this@TranslateCameraActivity, i, 2))
                })
            }
        }
        // Only the child whose index equals the observed value is selected; an index outside the
        // row leaves none selected.
        viewModel.subModeIndex.observe(this) { index ->
            for (i in 0 until binding.layoutSubModes.childCount) {
                binding.layoutSubModes.getChildAt(i).isSelected = i == index
            }
        }
    }
}
