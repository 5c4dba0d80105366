/*
 * Forwards a picked media file's URI, name and duration in seconds to the lip-sync activity's view
 * model.
 */
package com.melritro.module.ailipsync

import android.net.Uri

class FileSelectedHandler(private val activity: AiLipSyncActivity) :
    (Uri, String, Int) -> Unit {
    override fun invoke(uri: Uri, fileName: String, duration: Int) {
        activity.viewModel.onMediaPicked(uri, fileName, duration)
    }
}
