package com.welsalia.base.arch2

import android.view.View
import com.melritro.module.aippt.AiPptActivity
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig
import com.melritro.util.UploadHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Shared click handler; kind selects which screen (target) handles the click.
class ConfirmGenerateClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                // Document mode uploads the picked file first; long text and outline modes send
                // their text as the prompt. A request refused here (no picked file, blank text)
                // takes no points: it is checked before the credits gate.
                val activity = target as AiPptActivity
                val vm = activity.viewModel
                val mode = vm.generationMode.value
                val uri = activity.selectedFileUri
                val text = (if (mode == 2) activity.binding.etLongtext else activity.binding.etOutline).text.toString()
                if (if (mode == 1) uri != null else text.isNotBlank()) {
                    CheckLoginAndVip.openVipPage(activity, CreditsConfig.FeatureType.AI_PPT) {
                        if (mode == 1 && uri != null) {
                            val name = activity.selectedFileName ?: "文件"
                            vm.generateFromDocument(uri, name, UploadHelper.mimeTypeForExtension(name))
                        } else {
                            vm.generateOutline(text)
                        }
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
