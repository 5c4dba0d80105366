/*
 * Holds the state of an AI writing screen as LiveData and runs two streaming requests through
 * CreationRepository.streamChat. The option lists and selection fields are plain state that the UI
 * reads and writes. Several public fields are second read-only names for the same MutableLiveData,
 * so one setter updates both names at once. generateKeywords buffers the whole stream and
 * publishes it to keywordsData once the stream ends, while startGeneration republishes the growing
 * text to streamedText on every chunk. Each path cancels its own previous Job before launching a
 * new one, and onCleared cancels generationJob.
 */
package com.app.melritro.module.aiwriting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ChatRequest
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * AI创作模块的视图模型
 * 负责管理AI创作页面的状态和业务逻辑，包括内容生成、流式输出、
 * 用户偏好设置等功能的协调和管理
 */
class AiWritingViewModel : BaseViewModel() {

    // ==================== 内容类型选择相关 ====================
    // 选中的索引位置
    val selectedIndex = MutableLiveData(0)
    /**
     * Read-only view of selectedIndex; it is the same object, so writes through selectedIndex show
     * up here.
     */
    val selectedIndexData: LiveData<Int> = selectedIndex

    // 主题输入内容
    val topicInput = MutableLiveData<String>("")

    // 默认为"通义"
    private val _toneSelection = MutableLiveData<String>("通义")

    // 语言选择，默认为"自动"
    private val _languageSelection = MutableLiveData<String>("自动")
    /**
     * languageSelection and languageValue are two names for the same LiveData, and setLanguage is
     * the only writer.
     */
    val languageSelection: LiveData<String> = _languageSelection
    val languageValue: LiveData<String> = _languageSelection

    // 内容长度选择，默认为"自动"
    private val _lengthSelection = MutableLiveData<String>("自动")
    /**
     * lengthSelection and numberValue both expose _lengthSelection, which setNumber writes.
     */
    val lengthSelection: LiveData<String> = _lengthSelection
    val numberValue: LiveData<String> = _lengthSelection

    // 语言风格选择，默认为"自动"
    private val _styleSelection = MutableLiveData<String>("自动")
    /**
     * styleSelectionData and styleValue both expose _styleSelection, which setStyle writes.
     */
    val styleSelectionData: LiveData<String> = _styleSelection
    val styleValue: LiveData<String> = _styleSelection

    // 默认为"自动"
    private val _formatSelection = MutableLiveData<String>("自动")
    /**
     * formatSelectionData and advancedValue both expose _formatSelection, which setAdvanced
     * writes.
     */
    val formatSelectionData: LiveData<String> = _formatSelection
    val advancedValue: LiveData<String> = _formatSelection
    
    // 字数选项列表
    val wordCountOptions = listOf("自动", "100字", "200字", "300字", "500字", "800字", "1000字", "1500字", "2000字", "3000字", "5000字", "自定义")

    // 语言风格选项列表，包含各种风格选择
    val styleOptions = listOf("自动", "非正式", "幽默", "严肃", "描述", "叙事性", "辞藻华丽", "简洁明了", "抒情", "说理",
        "持续引导", "说教", "情感风格", "夸张风格", "科技风格", "知识风格", "温馨风格", "职场风格", "挑战风格", "感恩风格")
    
    // 语言选项列表，包含主要语言选择
    val languageOptions = listOf("自动", "繁体中文", "英语", "日语", "韩语", "法语", "德语", "俄语",
        "西班牙语", "意大利语", "葡萄牙语", "阿拉伯语", "丹麦语", "希腊语", "老挝语",
        "越南语", "立陶宛语", "印尼语", "挪威语", "荷兰语", "匈牙利语", "缅甸语",
        "马来语", "波斯语", "斯洛伐克语", "泰语", "土耳其语", "菲律宾语", "瑞典语",
        "捷克语", "希伯来语", "芬兰语", "波兰语")
    
    // 行业选项列表
    val industryOptions = listOf("无要求", "互联网", "金融", "教育", "医疗", "科技", "文化传媒", "零售电商")
    
    // 目标受众选项列表
    val audienceOptions = listOf("无要求", "大众", "专业人士", "学生", "企业管理层", "年轻群体")
    
    // 文体类型选项列表
    val genreOptions = listOf("无要求", "记叙文", "议论文", "说明文", "散文", "新闻稿", "学术论文")
    
    // 人称类型选项列表
    val personOptions = listOf("无要求", "第一人称", "第二人称", "第三人称")
    
    // 重试次数管理
    private val _retryCount = MutableLiveData(0)
    /**
     * Stays between 0 and 2, because increaseRetryCount stops at 2 and resetRetry sets it back to
     * 0.
     */
    val retryCountData: LiveData<Int> = _retryCount

    // 内容类型选项列表，包含各种文档类型
    val contentTypeOptions: List<String> = listOf(
        "新媒体文案", "小红书", "抖音", "教案", "小说故事", "论文", "作文",
        "计划", "总结", "报告和上报信息", "新闻", "讲话", "会务", "许可", "书信", "通报",
        "汇报", "报告", "调研", "方案", "通用总结", "发言", "党建", "自定义"
    )

    // 平台类型选项
    val platformOptions: List<String> = listOf("小红书", "公众号", "头条号", "百家号", "自定义")
    
    // 语气风格选项
    val toneOptions: List<String> = listOf("正式", "简洁", "生动", "幽默", "夸张", "口语化", "自定义")
    
    // 短文字数选项
    val shortWordCountOptions: List<String> = listOf("100字", "200字", "300字", "自定义")
    
    // 生成进度步骤
    val progressStep = MutableLiveData(0)
    val progressStepData: LiveData<Int> = progressStep

    // 分页和选中状态管理
    val pageIndex = MutableLiveData(0)
    /**
     * Typed as MutableLiveData, unlike the other aliases, so callers can also write pageIndex
     * through this name.
     */
    val pageIndexData: MutableLiveData<Int> = pageIndex

    /**
     * Each index below pairs a writable field with a read-only alias that is the same object.
     */
    val sizeIndex = MutableLiveData(0)
    val sizeIndexData: LiveData<Int> = sizeIndex

    val historyIndex = MutableLiveData(0)
    val historyIndexData: LiveData<Int> = historyIndex

    val wordCountIndex = MutableLiveData(0)
    val wordCountIndexData: LiveData<Int> = wordCountIndex

    // 一步步做的标签页（首页入口重置为 0）
    val tabIndex = MutableLiveData(0)

    // 段落篇幅、风格与高级设置的可选项
    val historyOptions: List<String> = wordCountOptions
    /**
     * Reuses the styleOptions list, as historyOptions reuses wordCountOptions, rather than
     * building a new list.
     */
    val pageOptions: List<String> = styleOptions
    /**
     * Each pair names an advanced setting and its choices, and every list begins with the same
     * "无要求" entry.
     */
    val allAdvancedOptions: List<Pair<String, List<String>>> = listOf(
        "行业" to industryOptions, "受众" to audienceOptions, "文体" to genreOptions, "人称" to personOptions
    )

    /**
     * A plain var, not LiveData, so setting it notifies no observer.
     */
    var selectedModel: com.melritro.module.aichat.ModelSelectorDialog.ModelInfo? = null

    // 生成结果相关
    val titleText = MutableLiveData("")

    val subtitleText = MutableLiveData("")

    
    // 生成状态管理
    val isGenerating = MutableLiveData(false)
    val isGeneratingData: LiveData<Boolean> = isGenerating

    // 错误消息管理
    val errorMessage = MutableLiveData<String?>()
    val errorMessageData: LiveData<String?> = errorMessage

    // AI生成的关键词
    private val _keywords = MutableLiveData<String?>()
    val keywordsData: LiveData<String?> = _keywords
    /**
     * Job of the current generateKeywords call; a new call cancels it first.
     */
    var pendingJob: Job? = null
    /**
     * Set after each keyword stream that ends without being cancelled, even when the text is empty
     * or the stream failed.
     */
    var lastResult: String = ""

    // 扩写：原文、结果展示
    val displayText = MutableLiveData("")
    val isResultShown = MutableLiveData(false)
    var originalText: String = ""
    var writingJob: Job? = null

    // 加载状态管理
    val isLoading = MutableLiveData<Boolean>(false)
    val isLoadingData: LiveData<Boolean> = isLoading

    // 内容存储
    private val contentData = MutableLiveData<String>("")
    
    // 最后一次生成的内容和提示
    var lastTopic: String = ""
    /**
     * generateKeywords sets this to the trimmed title.
     */
    var lastPrompt: String = ""

    var streamJob: Job? = null
    
    // ===== 流式生成 =====
    val streamedText = MutableLiveData("")
    val streamedTextData: LiveData<String> = streamedText
    val isStreaming = MutableLiveData(false)
    val isStreamingData: LiveData<Boolean> = isStreaming
    val statusMessage = MutableLiveData<String?>()
    val statusMessageData: LiveData<String?> = statusMessage
    /**
     * Job of the current startGeneration stream; each call replaces it and onCleared cancels it.
     */
    private var generationJob: Job? = null
    /**
     * Holds the request most recently passed to startGeneration.
     */
    private var currentRequest: ChatRequest? = null
    
    override fun onInit() {
    }

    /**
     * Each setter uses setValue, so it must be called on the main thread.
     */
    fun setLanguage(value: String) { _languageSelection.value = value }
    fun setStyle(value: String) { _styleSelection.value = value }
    fun setNumber(value: String) { _lengthSelection.value = value }
    fun setAdvanced(value: String) { _formatSelection.value = value }

    /**
     * Resets the count so increaseRetryCount can add up to two again.
     */
    fun resetRetry() { _retryCount.value = 0 }

    /**
     * Streams keywords for the step-two title into keywordsData. Empty titles start nothing.
     */
    fun generateKeywords() {
        // A null or whitespace-only title becomes empty, which stops here with a status message
        // and sends no request.
        val title = titleText.value.orEmpty().trim()
        if (title.isEmpty()) {
            statusMessage.value = "请先输入标题"
            return
        }
        // Cancels the previous keyword stream before the flags are raised for the new one.
        pendingJob?.cancel()
        lastPrompt = title
        isLoading.value = true
        isGenerating.value = true
        // The prompt embeds the trimmed title, so the title "Spring" gives a prompt containing
        // 【Spring】.
        val request = ChatRequest(CommonConstants.APP_ID, "template", CommonConstants.USER_ID_INT, "请为标题【$title】生成关键词")
        pendingJob = viewModelScope.launch {
            val builder = StringBuilder()
            var failed = false
            // catch turns a stream error into a status message and sets failed, so no keywords are
            // published; cancellation is not caught.
            CreationRepository.streamChat(request)
                .catch { e -> failed = true; statusMessage.postValue("生成失败: ${e.message}") }
                .onCompletion { cause ->
                    if (cause !is CancellationException) {
                        // Skipped on cancellation because the call that cancelled this job has
                        // already raised the flags for its own run, and lowering them here would
                        // hide that run.
                        isLoading.postValue(false)
                        isGenerating.postValue(false)
                    }
                }
                .collect { chunk ->
                    if (!chunk.startsWith("__status__:") && !chunk.startsWith("__session__:")) builder.append(chunk)
                }
            // Chunks starting with __status__: or __session__: were left out, so only body text
            // reaches the result.
            lastResult = builder.toString()
            // setValue is allowed here because viewModelScope runs on the main thread; an empty
            // result leaves the previous keywords in place.
            if (!failed && lastResult.isNotEmpty()) _keywords.value = lastResult
        }
    }
    
    /**
     * Unlike generateKeywords, this does no input check and leaves isLoading and isGenerating
     * alone; progress shows only through isStreaming and streamedText.
     */
    fun startGeneration(request: ChatRequest) {
        currentRequest = request
        // Cancelling first keeps a single stream writing to streamedText.
        generationJob?.cancel()
        generationJob = viewModelScope.launch {
            val aggregated = StringBuilder()
            CreationRepository
                .streamChat(request)
                .onStart {
                    // Clears the old text and status before the first chunk, so a rerun does not
                    // show the previous result.
                    isStreaming.postValue(true)
                    statusMessage.postValue(null)
                    streamedText.postValue("")
                }
                .catch { e ->
                    statusMessage.postValue("生成失败: ${e.message}")
                }
                .onCompletion {
                    // Runs on success, error and cancellation alike.
                    isStreaming.postValue(false)
                }
                .collect { chunk ->
                    // 跳过状态和会话标记，只累积正文内容
                    if (!chunk.startsWith("__status__:") && !chunk.startsWith("__session__:")) {
                        aggregated.append(chunk)
                        // Posts the full text so far, not just the chunk: chunks "Hel" then "lo"
                        // post "Hel" then "Hello".
                        streamedText.postValue(aggregated.toString())
                    }
                }
        }
    }

    /**
     * 增加重试次数
     * 重试次数有限制，最多2次
     */
    fun increaseRetryCount() {
        // A null value counts as 0.
        val current = if (_retryCount.value != null) _retryCount.value!! else 0
        // Counts up to 2 at most: starting from 0, calls give 1, then 2, and after that leave it
        // at 2.
        if (current < 2) {
            _retryCount.setValue(current + 1)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the generation stream when the ViewModel is cleared.
        generationJob?.cancel()
    }
}
