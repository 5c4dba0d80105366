/*
 * Applies a mode or ratio tap to whichever screen hosts it. typeCode 0 writes the listener's fixed
 * index into the image screen's ratio LiveData. Any other code writes it into the video screen's
 * selected index and swaps the prompt hint to match. A host that does not match typeCode throws
 * ClassCastException before the click is tracked.
 */
package com.melritro.module.aiimage

import android.view.View
import com.melritro.module.aivideo.AiVideoActivity
import com.melritro.module.aivideo.AiVideoViewModel
import com.app.melritro.module.base.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AiModeClickListener(val host: BaseActivity<*, *>, val index: Int, val typeCode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (typeCode) {
            0 -> {
                host as AiImageActivity
                host.viewModel._ratioIndex.value = index
            }

            else -> {
                host as AiVideoActivity
                with(host.viewModel as AiVideoViewModel) {
                    selectedIndexData.value = index
                    // Index 0 is the image-plus-text mode; every other index gets the text-only
                    // hint.
                    if (index == 0) {
                        //图生视频
                        promptTextData.value = "结合图片，描述你想生成的画面和动作（例：海浪拍打着海滩，粉色的月亮在天空中缓缓升起。）"
                    } else {
                        //文生视频
                        promptTextData.value = "请输入你想生成的视频内容描述，例如：一只可爱的猫咪在花园里奔跑，镜头跟随移动。"
                    }
                }
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
