/*
 * Holds the AI image screen's state: style and ratio choices, whether the prompt has text, and
 * LiveData for loading, result and error. Image generation is handed to SubmitImageGenLambda,
 * which reads the repository and writes imageUrl, error and loading through their internal fields.
 * rewriteText streams an expanded form of inputText into resultText and sets rewriteDone; calling
 * it again while done restores the saved original. Every edit must go through onInputChanged,
 * which keeps inputText current and drops the rewrite state once the text differs from the
 * rewritten result.
 */
package com.melritro.module.aiimage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordetix.melritro.R
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ChatFieldValue
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.data.entity.ChatVariables
import com.lordetix.melritro.data.entity.ImageGenRequest
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AiImageViewModel : BaseViewModel() {
    internal val repository = CreationRepository

    /**
     * Pairs a style's display label with the drawable resource shown for it in the picker.
     */
    data class StyleOption(val name: String, val icon: Int)

    val ratios: List<String> = listOf("1:1", "4:3", "3:4", "16:9", "9:16")

    val styles: List<StyleOption> = listOf(
        StyleOption("默认", R.drawable.ic_style_default),
        StyleOption("像素风", R.drawable.ic_style_pixel),
        StyleOption("灵魂画手", R.drawable.ic_style_soul),
        StyleOption("3D卡通", R.drawable.ic_style_3d),
        StyleOption("国风水墨", R.drawable.ic_style_chinese),
        StyleOption("描线插画", R.drawable.ic_style_sketch),
        StyleOption("水彩", R.drawable.ic_style_watercolor),
        StyleOption("可爱涂鸦", R.drawable.ic_style_cute),
        StyleOption("复古漫画", R.drawable.ic_style_retro),
        StyleOption("唯美写实", R.drawable.ic_style_realistic),
        StyleOption("水墨速写", R.drawable.ic_style_inkbrush),
        StyleOption("国潮二次元", R.drawable.ic_style_guochao),
        StyleOption("二次元", R.drawable.ic_style_anime),
        StyleOption("Q版", R.drawable.ic_style_chibi),
        StyleOption("动漫赛博朋克", R.drawable.ic_style_cyberpunk)
    )

    internal val _styleIndex = MutableLiveData<Int>(0)
    val styleIndex = _styleIndex
    internal val _ratioIndex = MutableLiveData<Int>(0)
    val ratioIndex = _ratioIndex
    private val _hasText = MutableLiveData<Boolean>(false)
    val hasText = _hasText
    internal val _loading = MutableLiveData<Boolean>(false)
    val loading = _loading
    /**
     * SubmitImageGenLambda sets this to the submission's request code, not to a fetched image.
     */
    internal val _imageUrl = MutableLiveData<String?>()
    val imageUrl = _imageUrl
    internal val _error = MutableLiveData<String?>()
    val error = _error

    // AI扩写功能
    private val _rewriting = MutableLiveData<Boolean>(false)
    val rewriting = _rewriting
    private val _resultText = MutableLiveData<String?>()
    val resultText = _resultText
    private val _rewriteDone = MutableLiveData<Boolean>(false)
    val rewriteDone = _rewriteDone

    /**
     * Kept so that a new rewrite, or an edit that leaves the rewritten text, can cancel the
     * running stream.
     */
    private var rewriteJob: Job? = null
    internal var inputText: String = ""
    /**
     * originalText is restored on undo or failure; rewrittenText is compared with each edit to
     * spot divergence.
     */
    private var originalText: String = ""
    private var rewrittenText: String = ""

    fun onInputChanged(text: String) {
        inputText = text
        _hasText.value = text.isNotBlank()

        // 当rewriteDone为true且输入内容与扩写后内容不一致时，重置为未扩写状态
        val isRewriteDone = _rewriteDone.value == true
        // Example: after a rewrite produced "abc", typing "abcd" differs, so the done flag clears
        // and the next rewriteText call starts a fresh rewrite instead of undoing.
        if (isRewriteDone && text != rewrittenText) {
            rewriteJob?.cancel()
            _rewriteDone.value = false
            _rewriting.value = false
            originalText = ""
            rewrittenText = ""
        }
    }

    override fun onInit() {}

    suspend fun generateImage(request: ImageGenRequest) = SubmitImageGenLambda(this, request).run()

    fun rewriteText() {
        // Taps are ignored while a stream is running, which keeps a single rewrite in flight.
        if (_rewriting.value == true) return

        // 扩写已完成时，退回原始内容
        if (_rewriteDone.value == true) {
            // Undo path: only resultText changes here; inputText changes only when the view passes
            // the restored text back through onInputChanged.
            _rewriteDone.value = false
            _resultText.value = originalText
            return
        }

        val content = inputText
        if (content.isBlank()) return

        originalText = content
        _rewriting.value = true

        val request = ChatRequest(
            appId = CommonConstants.APP_ID,
            configKey = "rewrite",
            userId = CommonConstants.USER_ID_INT,
            description = content,
            variables = ChatVariables(
                fieldsValue = listOf(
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
                // Each chunk is appended and the whole accumulated text is republished, so
                // observers see the full text so far rather than the latest piece.
                repository.streamChat(request).collect { chunk ->
                    sb.append(chunk)
                    _resultText.value = sb.toString()
                }
                rewrittenText = sb.toString()
                _rewriteDone.value = true
            } catch (e: Exception) {
                _error.value = "扩写失败: ${e.message}"
                _resultText.value = originalText
            } finally {
                // Runs on success, failure and cancellation, so the rewriting guard above is
                // always released.
                _rewriting.value = false
            }
        }
    }
}
