/*
 * Holds the state of an AI video screen as pairs of mutable and read-only LiveData: mode, prompt,
 * ratio, duration, model, picked image, loading flags and rewrite progress. startGeneration reads
 * inputDraft and the selected ratio and duration indexes. In mode 0 it copies the picked image to
 * the cache, uploads it and submits an image-to-video task; every other mode goes through the
 * text-to-video and image-gen handlers. rewritePrompt streams an AI expansion of inputDraft into
 * rewriteOutputData, and a later call can restore the text from before the rewrite.
 */
package com.melritro.module.aivideo

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordetix.melritro.R
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ChatFieldValue
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.data.entity.ChatVariables
import com.lordetix.melritro.data.entity.ImageGenSubmitData
import com.lordetix.melritro.data.entity.ImageToVideoSubmitData
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import com.melritro.util.CopyUriToFile
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AiVideoViewModel : BaseViewModel() {

    internal val repository = CreationRepository

    // 提示词快捷短语
    data class PromptChip(
        val text: String
    )

    // 视频生成模型信息
    data class VideoModel(
        val name: String,
        val desc: String,
        val iconRes: Int
    )

    // 固定配置
    val promptChips = listOf(
        PromptChip("眨眼"),
        PromptChip("微笑"),
        PromptChip("戴墨镜"),
        PromptChip("亲吻"),
        PromptChip("挥手")
    )
    /**
     * Picked by ratioIndexData in startGeneration, and the chosen string is passed to the submit
     * call unchanged, including the first entry.
     */
    val aspectRatios = listOf("默认", "4:3", "3:4", "16:9", "9:16")
    /**
     * Each entry must be digits followed by "s", because startGeneration strips the suffix and
     * calls toInt, which throws on anything else.
     */
    val durations = listOf("5s", "10s")

    // LiveData
    val selectedIndexData = MutableLiveData(0)
    /**
     * Index 0 is treated as image-to-video mode by startGeneration, and rewritePrompt does nothing
     * while it is 0.
     */
    val selectedIndex: LiveData<Int> = selectedIndexData
    val promptTextData = MutableLiveData(
        "结合图片，描述你想生成的画面和动作（例：海浪拍打着海滩，粉色的月亮在天空中缓缓升起。）"
    )
    val promptText: LiveData<String> = promptTextData
    /**
     * Index into aspectRatios; null falls back to 0, but an index past the list end makes
     * startGeneration throw.
     */
    val ratioIndexData = MutableLiveData(0) // 默认：0
    val ratioIndex: LiveData<Int> = ratioIndexData
    val durationIndexData = MutableLiveData(0) // 默认：0
    val durationIndex: LiveData<Int> = durationIndexData
    val selectedModelData = MutableLiveData(
        VideoModel(
            name = "即梦5.0",
            desc = "逼真度极高，具备丰富的细节层次",
            iconRes = R.drawable.ic_model_jimeng
        )
    )
    val selectedModel: LiveData<VideoModel> = selectedModelData
    val _inputText = MutableLiveData("")
    val inputText: LiveData<String> = _inputText
    val pendingTextData = MutableLiveData<String?>(null)
    val pendingText: LiveData<String?> = pendingTextData

    // 上传图片
    val imageUri = MutableLiveData<android.net.Uri?>(null)

    // 任务状态
    val _videoStatus = MutableLiveData<String?>()
    val videoStatus: LiveData<String?> = _videoStatus
    val isLoadingData = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = isLoadingData
    val resultTextData = MutableLiveData<String>()
    val resultText: LiveData<String> = resultTextData

    // 扩写功能相关
    // 待扩写的输入内容
    var inputDraft = ""

    val _isRewriting = MutableLiveData<Boolean>(false)   // 扩写流式进行中
    val isRewriting: LiveData<Boolean> = _isRewriting
    val rewriteOutputData = MutableLiveData<String>()       // 扩写流式输出实时文本
    val rewriteOutput: LiveData<String> = rewriteOutputData
    val _isRewriteDone = MutableLiveData<Boolean>(false) // 扩写已完成
    val isRewriteDone: LiveData<Boolean> = _isRewriteDone

    var rewriteJob: Job? = null                     // 扩写流式 Job，用于取消
    var rewriteResult = "" // 最近一次扩写结果
    var savedOriginalText = "" // 扩写前的原文

    /**
     * 将图片复制到缓存文件，失败时返回 null
     */
    private suspend fun uploadImage(uri: android.net.Uri): File? {
        // Writes to the same cache path on every call, and turns any exception into null.
        return try {
            CopyUriToFile(File(app.cacheDir, "img_to_video_upload"), app, uri)()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 处理图片、上传文件并提交图生视频任务
     */
    suspend fun submitVideo(
        imageUri: android.net.Uri,
        description: String,
        aspectRatio: String,
        duration: Int
    ): ImageToVideoSubmitData? {
        val imageFile = uploadImage(imageUri)
        // Converts the null into an exception so that startGeneration's catch branch handles a
        // failed copy the same way as a failed upload or submit.
        if (imageFile == null) {
            throw IllegalStateException("图片处理失败，请重新选择图片")
        }

        // The returned URL becomes attachmentUrl in the submit request, so the upload must finish
        // before the submit.
        val attachmentUrl = repository.uploadImageFile(imageFile, CommonConstants.USER_ID_STR)

        val response = repository.submitImageVideo(
            appId = CommonConstants.APP_ID,
            userId = CommonConstants.USER_ID_LONG,
            textPrompt = description,
            aspectRatio = aspectRatio,
            duration = duration,
            attachmentUrl = attachmentUrl
        )
        return response
    }

    /** 对输入内容进行 AI 扩写，流式输出结果 */
    fun rewritePrompt() {
        // 模式 0 下不扩写
        val idx = selectedIndexData.value
        // A null index is not 0, so the rewrite goes ahead.
        if (idx == 0) return

        val isRewriting = _isRewriting.value == true
        // Prevents a second stream from starting while one is still collecting.
        if (isRewriting) return

        // Works as a toggle: after a finished rewrite, the next call does not run again but puts
        // the saved original back into rewriteOutputData; rewriteResult is kept.
        if (_isRewriteDone.value == true) {
            // 已有扩写结果时，重置状态
            _isRewriteDone.value = false
            // 恢复为扩写前原文
            rewriteOutputData.value = savedOriginalText
            return
        }

        val source = inputDraft
        // A blank draft returns before any flag changes.
        if (source.isBlank()) return

        // Saved before the request so that both the failure path and the undo toggle can restore
        // it.
        savedOriginalText = source
        // 进入扩写 rewriting 状态
        _isRewriting.value = true

        val request = ChatRequest(
            appId = CommonConstants.APP_ID,
            configKey = "rewrite",
            userId = CommonConstants.USER_ID_INT,
            description = source,
            variables = ChatVariables(
                listOf(
                    ChatFieldValue("操作类型", "扩写"),
                    ChatFieldValue("强度", "自动"),
                    ChatFieldValue("风格", "自动"),
                    ChatFieldValue("语言", "自动"),
                    ChatFieldValue("高级设置", "自动")
                )
            )
        )

        rewriteJob?.cancel()
        rewriteJob = viewModelScope.launch {
            try {
                val sb = StringBuilder()
                try {
                    // Chunks are appended, so the output always shows the whole text so far:
                    // chunks "ab" then "cd" publish "ab" and then "abcd".
                    repository.streamChat(request).collect { chunk ->
                        sb.append(chunk)
                        rewriteOutputData.value = sb.toString()
                    }
                    // 流式完成
                    rewriteResult = sb.toString()
                    _isRewriteDone.value = true
                } catch (e: Exception) {
                    // On failure the visible text goes back to the original, and rewriteResult and
                    // the done flag are left unchanged.
                    rewriteOutputData.value = savedOriginalText
                    showToast("扩写失败: ${e.message}")
                }
            } finally {
                // Runs after success, failure or cancellation, so the guard above never stays
                // stuck.
                _isRewriting.value = false
            }
        }
    }

    /**
     * 视频提交参数数据类
     */
    data class VideoSubmitParams(
        val description: String,
        val imageUri: android.net.Uri?,
        val aspectRatio: String,
        val duration: Int,
        val isImageMode: Boolean // 是否为图生视频模式
    )

    override fun onInit() {
    }

    fun setSelectedImage(name: String?) {
        pendingTextData.value = name
    }

    fun startGeneration() {
        // Ignores taps while a submission is in flight.
        if (isLoadingData.value == true) return
        val description = inputDraft
        val aspectRatio = aspectRatios[ratioIndexData.value ?: 0]
        // For example, "10s" becomes "10" and then 10.
        val duration = durations[durationIndexData.value ?: 0].removeSuffix("s").toInt()
        val uri = imageUri.value
        val isImageMode = selectedIndexData.value == 0
        if (isImageMode && uri == null) {
            resultTextData.value = "请先上传图片"
            return
        }
        // Set before the launch so that a second call made right away is rejected by the guard.
        isLoadingData.value = true
        viewModelScope.launch {
            if (isImageMode) {
                try {
                    // uri is not null here because the check above returned when it was null in
                    // this mode.
                    ImageToVideoSubmitAction(this@AiVideoViewModel)(this, submitVideo(uri!!, description, aspectRatio, duration))
                } catch (e: Exception) {
                    VideoServerBusyHandler(this@AiVideoViewModel)(this, e)
                } finally {
                    // Runs after both success and failure, so the loading flag is always handed
                    // back.
                    ResetVideoLoadingFlag(this@AiVideoViewModel)(this)
                }
            } else {
                try {
                    val data = SubmitTextToVideoTask(this@AiVideoViewModel, description, aspectRatio, duration)(this)
                    // The text-to-video result is cast to ImageGenSubmitData? before it reaches
                    // the image-gen action.
                    ImageGenSubmitAction(this@AiVideoViewModel)(this, data as ImageGenSubmitData?)
                } catch (e: Exception) {
                    ImageGenServerBusyHandler(this@AiVideoViewModel)(this, e)
                } finally {
                    ResetImageGenLoadingFlag(this@AiVideoViewModel)(this)
                }
            }
        }
    }
}
