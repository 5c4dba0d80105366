/*
 * Listens for camera recording events and acts only on the finalize event: on error it shows a
 * toast, otherwise it exposes the output file through a FileProvider URI, stores it in the view
 * model and returns it as the activity result.
 */
package com.melritro.module.ailipsync

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.FileProvider
import androidx.core.util.Consumer
import java.io.File

internal class RecordFinalizeConsumer(
    private val activity: LipSyncCameraActivity,
    private val outputFile: File
) : Consumer<VideoRecordEvent> {
    override fun accept(event: VideoRecordEvent) {
        if (event is VideoRecordEvent.Finalize) {
            if (event.hasError()) {
                Toast.makeText(activity, "录制失败", Toast.LENGTH_SHORT).show()
            } else {
                // The authority must match a provider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                val audioUri = FileProvider.getUriForFile(
                    activity,
                    "${activity.packageName}.app.fileprovider",
                    outputFile
                )
                activity.viewModel.audioUri.value = audioUri
                activity.setResult(Activity.RESULT_OK, Intent().setData(audioUri))
                // Finishing hands the URI back to the caller; after an error the activity stays
                // open.
                activity.finish()
            }
        }
    }
}
