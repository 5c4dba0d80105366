package com.welsalia.base.arch2

import android.view.View
import com.melritro.module.aippt.AiPptActivity
import com.melritro.util.UploadHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Shared click handler; kind selects which screen (target) handles the click.
class ConfirmGenerateClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                // Document mode uploads the picked file first; long text and outline modes send
                // their text as the prompt.
                val activity = target as AiPptActivity
                val vm = activity.viewModel
                when (vm.generationMode.value) {
                    1 -> {
                        val uri = activity.selectedFileUri
                        if (uri != null) {
                            val name = activity.selectedFileName ?: "文件"
                            vm.generateFromDocument(uri, name, UploadHelper.mimeTypeForExtension(name))
                        }
                    }
                    2 -> vm.generateOutline(activity.binding.etLongtext.text.toString())
                    else -> vm.generateOutline(activity.binding.etOutline.text.toString())
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
