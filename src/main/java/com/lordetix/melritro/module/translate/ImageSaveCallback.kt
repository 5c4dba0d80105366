/*
 * Bridges CameraX capture to the crop page. Once the photo file is written, it wraps the file in a
 * content URI under the app's FileProvider authority, reads the selected scene's prompt and name
 * from the camera activity's view model, and starts TranslateCropActivity with them.
 */
package com.lordetix.melritro.module.translate

import android.content.Intent
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.FileProvider
import java.io.File

/**
 * 拍照保存回调
 *
 * CameraX 拍照保存完成后，创建 FileProvider URI 并添加 Intent.FLAG_GRANT_READ_URI_PERMISSION，
 * 携带当前场景的提示词和名称跳转到裁剪页（[TranslateCropActivity]）。
 */
class ImageSaveCallback(private val activity: TranslateCameraActivity, private val imageFile: File) :
    ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        val imageUri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.app.fileprovider",
            imageFile
        )
        val desc = activity.viewModel.getCurrentDescription()
        val modeName = activity.viewModel.getCurrentName()
        val intent = Intent(activity, TranslateCropActivity::class.java).apply {
            putExtra("extra_image_uri", imageUri.toString())
            putExtra("extra_description", desc)
            putExtra("extra_mode_name", modeName)
            // Setting data together with the read-grant flag lets the crop page open the content
            // URI, while the page itself reads the string extra.
            data = imageUri
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(intent)
    }

    // 拍照失败，显示 Toast
    override fun onError(exception: ImageCaptureException) {
        Toast.makeText(activity, "拍照失败", Toast.LENGTH_SHORT).show()
    }
}
