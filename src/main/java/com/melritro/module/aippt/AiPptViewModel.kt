/*
 * Backs an AI presentation screen: it holds the option lists, the user's selections as indexes,
 * and the LiveData the page observes. Outline tasks are created either from a typed prompt through
 * generateOutline or from an uploaded document through generateFromDocument. The loading and
 * uploading flags block a second request until the current one finishes in onFinally. Several
 * public properties are the same LiveData instance as another one, so a write through one is seen
 * by the observers of both. refreshInputText fetches the token and then always goes on to
 * loadTemplates.
 */
package com.melritro.module.aippt

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch2.launch
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.PptTaskData
import com.lordetix.melritro.data.entity.PptTemplate
import com.lordetix.melritro.data.entity.UploadFileInfo
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import com.melritro.util.UploadHelper
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AiPptViewModel : BaseViewModel() {
    val repository = CreationRepository

    val generationMode = MutableLiveData(0)
    val topicOptions = MutableLiveData<List<String>>()
    /**
     * hotTags and categories are not copies but the same object as topicOptions, so setting any of
     * the three updates the observers of all of them.
     */
    val hotTags: MutableLiveData<List<String>> = topicOptions
    val categories: MutableLiveData<List<String>> = topicOptions
    val categoryList = mutableListOf<String>()
    val mutableTemplates = mutableListOf<PptTemplate>()
    val pageCounts =
        listOf("1-5页", "5-10页", "10-15页", "15-20页", "20-25页", "25-30页", "30-35页", "35-40页", "40-45页")

    val templates = MutableLiveData<List<PptTemplate>>()
    /**
     * These labels line up with LANGUAGE_CODES entry for entry (18 each), so one index gives a
     * label here and a code in getLanguageCode; index 3 is 日语 and "ja".
     */
    val languages = listOf(
        "简体中文", "英语", "繁体中文", "日语", "韩语", "法语", "德语", "西班牙语",
        "意大利语", "葡萄牙语", "俄语", "阿拉伯语", "泰语", "越南语", "印尼语",
        "印地语", "土耳其语", "波兰语"
    )
    val aiModelNames =
        listOf("通义千问", "文心一言", "ChatGPT", "Gemini", "Claude", "豆包", "Kimi", "讯飞星火", "智谱清言")

    val inputText = MutableLiveData<String>()
    private val loading = MutableLiveData(false)
    val uploading = MutableLiveData(false)

    var selectedLanguageIndex = 0
    var selectedModelIndex = 0
    var selectedPageIndex = 1
    /**
     * token, isGenerating and isExtracting are the same instances as inputText, loading and
     * uploading.
     */
    val token: MutableLiveData<String> = inputText
    val isGenerating: MutableLiveData<Boolean> = loading
    val isExtracting: MutableLiveData<Boolean> = uploading

    val taskCreated = MutableLiveData<TaskCreatedEvent?>()

    /** 创建任务成功后发出的事件 */
    data class TaskCreatedEvent(
        val taskId: String,
        val prompt: String,
        val length: String,
        /** 界面语言 code，如 zh */
        val lang: String,
    )

    /**
     * This is the same instance as taskCreated.
     */
    val outlineTask: MutableLiveData<TaskCreatedEvent?> = taskCreated

    val errorMessage = MutableLiveData<String?>()

    /**
     * This is the time of the last accepted refreshInputText call, used to throttle it.
     */
    private var lastRequestTime = 0L

    override fun onInit() {}

    fun populateTopicOptions() {
        topicOptions.value = listOf(
            "成都旅行攻略",
            "企业季度汇报",
            "教育培训",
            "医学医疗",
            "商业计划",
            "产品发布",
            "营销方案",
            "个人简历",
        )
    }

    fun refreshInputText() {
        val now = System.currentTimeMillis()
        // Calls within 1000 ms of the last accepted one are dropped; with lastRequestTime at 5000
        // and now at 5800, the method returns without a request.
        if (now - lastRequestTime < 1000) return
        lastRequestTime = now
        launch { repository.getPptToken() }
            .onSuccess {
                // A null or empty token keeps the previous inputText value.
                if (!it.isNullOrEmpty()) inputText.value = it
                // loadTemplates is called from both the onSuccess and onError handlers, so templates load
                // whatever the token call returns.
                loadTemplates()
            }
            .onError { loadTemplates() }
    }

    fun loadTemplateOptions() {
        // If loading fails, topicOptions falls back to the fixed list from populateTopicOptions.
        launch(TemplateOptionsLoader(this)).onSuccess(CategoryLoader(this)).onError { populateTopicOptions() }
    }

    /** Document mode: upload the picked file, then create the task from its address. */
    fun generateFromDocument(uri: Uri, fileName: String, mimeType: String) {
        // A second pick while an upload is running is ignored; onFinally clears the flag on both
        // success and failure.
        if (uploading.value == true) return
        uploading.value = true
        launch { UploadDocumentLambda(this@AiPptViewModel, uri, fileName, mimeType, "2")() }
            .onSuccess { OnGenerateSuccessLambda(this@AiPptViewModel)(it) }
            .onError { errorMessage.value = "当前服务紧张，请稍后重试" }
            .onFinally { uploading.value = false }
    }

    fun loadTemplates() {
        launch {
            repository.getRandomTemplates(CommonConstants.USER_ID_STR, null, 6)
        }.onSuccess { list ->
            if (!list.isNullOrEmpty()) {
                templates.value = list
            }
        }.onError {
        }
    }

    /**
     * 直接上传单个文件，返回上传后的文件地址
     */
    suspend fun uploadFile(uri: Uri, fileName: String, mimeType: String): String {
        val prepared = UploadHelper.prepareFromUri(app, uri, fileName, mimeType)

        val userIdStr = CommonConstants.USER_ID_STR

        val uploadFileInfo: UploadFileInfo = repository.uploadChunk(
            prepared = prepared,
            uploadType = userIdStr,
            fn = PreparedRequestLambda(prepared)::invoke
        )
        val ossUrl = uploadFileInfo.ossUrl

        // A blank address is turned into an exception, so callers never receive an empty string;
        // the exception reaches the caller's onError.
        if (ossUrl.isNullOrBlank()) {
            throw IllegalStateException("上传后未获取到文件地址")
        }
        return ossUrl
    }

    /**
     * 生成大纲：创建任务，成功后通过 taskCreated 通知页面
     */
    fun generateOutline(prompt: String) {
        // A blank prompt, or a request already in flight, is ignored.
        if (prompt.isBlank() || loading.value == true) return

        loading.value = true
        // This clears any earlier error before the new attempt.
        errorMessage.value = null

        launch {
            val ownerIdStr = CommonConstants.USER_ID_STR
            val task: PptTaskData? = try {
                repository.createPptTask(
                    userId = ownerIdStr,
                    prompt = prompt,
                )
            } catch (e: SocketTimeoutException) {
                throw Exception("请求超时，请稍后重试")
            } catch (e: UnknownHostException) {
                throw Exception("网络不可用，请检查网络连接")
            } catch (e: IOException) {
                throw Exception("网络异常: ${e.message}")
            }

            // A null task or an empty id is reported as a failure rather than emitting an event.
            if (task == null) {
                throw Exception("创建任务失败，服务器无响应")
            }

            val taskId = task.id.takeIf { it.isNotEmpty() }
                ?: throw Exception("创建任务失败，任务ID为空")

            // Length and language are read after the network call returns, so the selections
            // current at that moment are the ones used.
            TaskCreatedEvent(
                taskId = taskId,
                prompt = prompt,
                length = getLengthLabel(),
                lang = getLanguageCode(),
            )
        }.onSuccess { event ->
            taskCreated.value = event
        }.onError {
            // The message of the thrown exception is shown; a null or blank one falls back to the
            // generic text.
            errorMessage.value = it.message?.takeIf { msg -> msg.isNotBlank() } ?: "当前服务紧张，请稍后重试"
        }.onFinally {
            loading.value = false
        }

    }

    fun getLanguageCode(): String {
        // An index outside the 18 codes, such as -1 or 18, falls back to "zh".
        return if (selectedLanguageIndex in LANGUAGE_CODES.indices) {
            LANGUAGE_CODES[selectedLanguageIndex]
        } else {
            "zh"
        }
    }

    fun getLengthLabel(): String {
        // Integer division maps selectedPageIndex 0–2 to "short", 3–5 to "medium" and 6 or more to
        // "long", so the default of 1 gives "short".
        val idx = selectedPageIndex / 3
        return when (idx) {
            0 -> "short"
            1 -> "medium"
            else -> "long"
        }
    }

    companion object {
        val LANGUAGE_CODES = listOf(
            "zh", "en", "zh-TW", "ja", "ko", "fr", "de", "es",
            "it", "pt", "ru", "ar", "th", "vi", "id", "hi", "tr", "pl",
        )
    }
}
