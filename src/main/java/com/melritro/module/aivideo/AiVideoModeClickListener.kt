/*
 * Click handler that writes its fixed mode into the view model's ratio index.
 */
package com.melritro.module.aivideo

import android.view.View

class AiVideoModeClickListener(
    private val activity: AiVideoActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.ratioIndexData.value = mode
    }
}
