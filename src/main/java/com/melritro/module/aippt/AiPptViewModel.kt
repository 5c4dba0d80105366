package com.melritro.module.aippt

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch2.c
import com.melritro.data.constant.CommonConstants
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
    private val repository = CreationRepository

    val generationMode = MutableLiveData(0)
    private val topicOptions = MutableLiveData<List<String>>()
    val exposedTopicOptions: MutableLiveData<List<String>> = topicOptions
    val pageRanges =
        listOf("1-5页", "5-10页", "10-15页", "15-20页", "20-25页", "25-30页", "30-35页", "35-40页", "40-45页")

    private val templates = MutableLiveData<List<PptTemplate>>()
    val exposedTemplates: MutableLiveData<List<PptTemplate>> = templates
    val languageNames = listOf(
        "简体中文", "英语", "繁体中文", "日语", "韩语", "法语", "德语", "西班牙语",
        "意大利语", "葡萄牙语", "俄语", "阿拉伯语", "泰语", "越南语", "印尼语",
        "印地语", "土耳其语", "波兰语"
    )
    val aiModelNames =
        listOf("通义千问", "文心一言", "ChatGPT", "Gemini", "Claude", "豆包", "Kimi", "讯飞星火", "智谱清言")

    private val inputText = MutableLiveData<String>()
    private val loading = MutableLiveData(false)
    private val uploading = MutableLiveData(false)

    var languageIndex = 0
    var modelIndex = 0
    var lengthLevel = 1
    val exposedInputText: MutableLiveData<String> = inputText
    val exposedLoading: MutableLiveData<Boolean> = loading
    val exposedUploading: MutableLiveData<Boolean> = uploading

    private val taskCreated = MutableLiveData<TaskCreatedEvent?>()

    /** 创建任务成功后发出的事件 */
    data class TaskCreatedEvent(
        val taskId: String,
        val prompt: String,
        val length: String,
        /** 界面语言 code，如 zh */
        val lang: String,
    )

    val exposedTaskCreated: MutableLiveData<TaskCreatedEvent?> = taskCreated

    private val errorMessage = MutableLiveData<String?>()
    val exposedErrorMessage: MutableLiveData<String?> = errorMessage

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
        // Calls within 1000 ms of the last accepted call are ignored. For example, calls at 0 ms
        // and 600 ms run only the first.
        if (now - lastRequestTime < 1000) return
        lastRequestTime = now
        c(this) { repository.getPptToken() }
            .e {
                // A null or empty result leaves inputText as it was.
                if (!it.isNullOrEmpty()) inputText.value = it
                // loadTemplates is called from both the e and c handlers, so templates load
                // whatever the token call returns.
                loadTemplates()
            }
            .c { loadTemplates() }
    }

    fun loadTemplates() {
        c(this) {
            repository.getRandomTemplates(CommonConstants.USER_ID_STR, null, 6)
        }.e { list ->
            if (!list.isNullOrEmpty()) {
                // A null or empty result keeps the previous templates.
                templates.value = list
            }
        }.c {
        }
    }

    /**
     * 直接上传单个文件，返回上传后的文件地址
     */
    suspend fun uploadFile(uri: Uri, token: String, cookie: String): String {
        val prepared = UploadHelper.prepareFromUri(getApp(), uri, token, cookie)

        val userIdStr = CommonConstants.USER_ID_STR

        val uploadFileInfo: UploadFileInfo = repository.uploadChunk(
            prepared = prepared,
            ownerIdStr = userIdStr,
        ) { prepared }
        val ossUrl = uploadFileInfo.ossUrl

        // A null or blank ossUrl is rejected with an exception, so callers only ever get a
        // non-blank address.
        if (ossUrl.isNullOrBlank()) {
            throw IllegalStateException("上传后未获取到文件地址")
        }
        return ossUrl
    }

    /**
     * 生成大纲：创建任务，成功后通过 taskCreated 通知页面
     */
    fun generateOutline(prompt: String) {
        // A blank prompt, or a call made while a request is loading, does nothing. This blocks
        // duplicate submissions.
        if (prompt.isBlank() || loading.value == true) return

        loading.value = true
        // Clears the previous error before the new attempt.
        errorMessage.value = null

        c(this) {
            val ownerIdStr = CommonConstants.USER_ID_STR
            // The timeout and unknown-host catches come before IOException because both are
            // subclasses of it. Moved below it, they would never be reached.
            val task: PptTaskData? = try {
                repository.createPptTaskSimple(
                    askUserIdStr = ownerIdStr,
                    prompt = prompt,
                )
            } catch (e: SocketTimeoutException) {
                throw Exception("请求超时，请稍后重试")
            } catch (e: UnknownHostException) {
                throw Exception("网络不可用，请检查网络连接")
            } catch (e: IOException) {
                throw Exception("网络异常: ${e.message}")
            }

            if (task == null) {
                throw Exception("创建任务失败，服务器无响应")
            }

            // An empty task id counts as a failure, the same as a null task.
            val taskId = task.id.takeIf { it.isNotEmpty() }
                ?: throw Exception("创建任务失败，任务ID为空")

            TaskCreatedEvent(
                taskId = taskId,
                prompt = prompt,
                length = getLengthLabel(),
                lang = getLanguageCode(),
            )
        }.e { event ->
            taskCreated.value = event
        }.c {
            errorMessage.value = "当前服务紧张，请稍后重试"
        }.d {
            loading.value = false
        }

    }

    fun getLanguageCode(): String {
        // LANGUAGE_CODES lines up index by index with languageNames, and both hold 18 entries. An
        // index out of range falls back to "zh".
        return if (languageIndex in LANGUAGE_CODES.indices) {
            LANGUAGE_CODES[languageIndex]
        } else {
            "zh"
        }
    }

    fun getLengthLabel(): String {
        // Integer division maps lengthLevel 0–2 to "short", 3–5 to "medium" and 6 or more to
        // "long", so the default of 1 gives "short".
        val idx = lengthLevel / 3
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
