/*
 * Reacts to any text change by ignoring the text itself and re-evaluating the activity's generate
 * button.
 */
package com.melritro.module.writing

/**
 * 输入文本变化时刷新生成按钮状态。
 */
internal class RefreshOnInputAction(private val activity: WritingActivity) : (String) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") text: String) {
        activity.updateGenerateButton()
    }
}
