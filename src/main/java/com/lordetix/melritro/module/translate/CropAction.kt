/*
 * Serves as the confirm button's click handler. It reads the image from the stored URI again
 * rather than reusing the displayed bitmap, so cropToOverlay gets a freshly oriented copy. Any
 * exception during decode, crop or save leaves the page open with a toast. The page closes only
 * after the chat has been started.
 */
package com.lordetix.melritro.module.translate

import android.widget.Toast
import com.melritro.module.aichat.FocusedAiChatActivity

// Crops the loaded photo to the overlay's rect, saves it and opens the AI chat with the result
class CropAction(private val activity: TranslateCropActivity) : () -> Unit {
    override fun invoke() {
        val uri = activity.imageUri ?: return
        try {
            val bitmap = activity.loadOrientedBitmap(uri)
            val cropRect = activity.binding.cropOverlay.cropRect
            val croppedBitmap = activity.cropToOverlay(bitmap, cropRect)
            val newUri = activity.saveBitmapToUri(croppedBitmap)

            FocusedAiChatActivity.Launcher.start(
                activity,
                newUri,
                activity.description,
                activity.modeName
            )
            activity.finish()
        } catch (e: Exception) {
            Toast.makeText(activity, "处理图片失败", Toast.LENGTH_SHORT).show()
        }
    }
}
