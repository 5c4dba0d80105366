/*
 * Starts a camera capture that writes the photo to a new file in the app's external Pictures
 * directory, exposed through a FileProvider URI. The URI is stored on the fragment before launch,
 * and launch failures show short toasts instead of crashing.
 */
package com.melritro.module.aichat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class LaunchCameraLambda(val fragment: ChatFragment) : () -> Unit {
  override fun invoke() {
    // The file name uses a second-resolution timestamp, so two captures within the same second
    // would share a name.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss",
        Locale.getDefault()).format(Date())
    val storageDir = fragment.requireContext().getExternalFilesDir(
        Environment.DIRECTORY_PICTURES)
    // If external storage is unavailable, the directory is null and nothing is launched or shown.
    if(storageDir != null) {
      val imageFile = File(storageDir, "IMG_" + timeStamp + ".jpg")
      // The authority is the package name plus ".app.fileprovider", and it must match a declared
      // provider that covers this directory.
      val uri = FileProvider.getUriForFile(fragment.requireContext(),
          fragment.requireContext().getPackageName() + ".app.fileprovider", imageFile)
      // This is set before launching because, with EXTRA_OUTPUT, the camera saves to this URI
      // instead of returning the image.
      fragment.pendingUri = uri
      val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
      intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
      // These grants let the camera app read and write the app-private URI.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
      try {
        fragment.filePickerLauncher.launch(intent)
      } catch(e: ActivityNotFoundException) {
        Toast.makeText(fragment.requireContext(), "未找到可用的文件选择器",
            Toast.LENGTH_SHORT).show()
      } catch(e: Exception) {
        Toast.makeText(fragment.requireContext(), "打开文件选择器失败",
            Toast.LENGTH_SHORT).show()
      }
    }
  }
}
