/*
 * When invoked, marks the activity as not generating and refreshes its button. It then reads each
 * field view into an ordered key-to-text map and builds a chat request from the title, the user id
 * and those values. Finally it opens the result screen with that request and the activity's icon.
 */
package com.melritro.module.writing

import com.welsalia.common.DeviceInfo
import com.google.gson.Gson
import com.lordetix.melritro.data.constant.CommonConstants

/**
 * 生成提交：收集字段值，组装请求后启动结果页。
 */
internal class GenerateClickAction(private val activity: WritingActivity) : () -> Unit {
    override fun invoke() {
        // The flag is cleared before the refresh so that the button shows the idle state.
        activity.generating = false
        activity.updateGenerateButton()
        val dynamicData = linkedMapOf<String, String>()
        // Only option and input views add entries, in fieldViews order. Any other view is skipped,
        // and an option with nothing selected stores an empty string.
        activity.fieldViews.forEach { (key, view) ->
            val value = when (view) {
                is FieldOptionView -> view.getSelectedText().orEmpty()
                is FieldInputView -> view.text
                else -> return@forEach
            }
            dynamicData[key] = value
        }
        val template = activity.template
        // Falls back to the on-screen title when there is no template or its name is blank.
        val title = template?.name.takeIf { !it.isNullOrBlank() } ?: activity.binding.tvTitle.text.toString()
        // 1. 基于传递过来的模板信息拼装用户请求
        val userRequestBuilder = StringBuilder()
        userRequestBuilder.append("必须按照要求创作")
        userRequestBuilder.append(title)
        userRequestBuilder.append("内容")

        // 2. 获取当前用户的 userId，无有效用户时使用默认值
        val userId = DeviceInfo.getUser(activity)?.id?.toInt()
            ?.takeIf { it > 0 }
            ?: CommonConstants.USER_ID_INT

        // 3. 组装请求对象
        val request = com.lordetix.melritro.data.entity.ChatRequest(
            appId = CommonConstants.APP_ID,
            configKey = "template",
            userId = userId,
            description = userRequestBuilder.toString(),
            com.lordetix.melritro.data.entity.ChatVariables(
                dynamicData.map { (key, value) ->
                    com.lordetix.melritro.data.entity.ChatFieldValue(key, value)
                }
            )
        )
        Gson().toJson(request)

        WritingResultActivity.WritingResultLauncher.startChat(
            activity,
            request = request,
            iconUrl = activity.icon
        )
    }
}
