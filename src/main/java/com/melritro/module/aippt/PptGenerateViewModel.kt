/*
 * Holds the observable state of a PPT generation screen: page list, page counts, progress, status
 * flags, messages, file link and name, all published with postValue so background coroutines can
 * update them. loadPptToken fetches the token that resolveUrl later appends to network image URLs,
 * so it should finish before applyAsyncInfo parses pages. pollUntilReady calls the repository's
 * generate request repeatedly and copies each response's non-empty id, counts, link and name into
 * state. It stops once a file link appears or the status leaves processing. applyAsyncInfo then
 * decodes the compressed page document into PageItem entries, or builds placeholder pages when
 * none is sent, and marks the run done at full progress.
 */
package com.melritro.module.aippt

import androidx.lifecycle.MutableLiveData
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.PptAsyncInfo
import com.lordetix.melritro.data.entity.PptRenderPage
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PptGenerateViewModel : BaseViewModel() {
    val _pageList = MutableLiveData<List<PageItem>>(emptyList())
    val pageList: MutableLiveData<List<PageItem>> = _pageList
    val _currentCount = MutableLiveData(0)
    val currentCount: MutableLiveData<Int> = _currentCount
    val _totalCount = MutableLiveData(0)
    val totalCount: MutableLiveData<Int> = _totalCount
    val _generating = MutableLiveData(false)
    val generating: MutableLiveData<Boolean> = _generating
    val _done = MutableLiveData(false)
    val done: MutableLiveData<Boolean> = _done
    val _messageLive = MutableLiveData<String>()
    val messageLive: MutableLiveData<String> = _messageLive
    val _progress = MutableLiveData(0)
    val progress: MutableLiveData<Int> = _progress
    val _fileUrl = MutableLiveData<String>()
    val fileUrl = _fileUrl
    val _pptName = MutableLiveData<String>()
    val pptName = _pptName

    /**
     * Overwritten by pollUntilReady whenever a response carries a non-empty id.
     */
    var pptId: String = ""
    /**
     * Cancelled in onCleared, so a running generation stops with the ViewModel.
     */
    var generateJob: Job? = null
    /**
     * Stays empty when the request fails or returns null; resolveUrl then appends an empty token
     * value.
     */
    private var token: String = ""
    var streamBuffer = ""
    var resultBuffer = ""

    suspend fun loadPptToken() {
        val result = runCatching {
            CreationRepository.getPptToken() ?: ""
        }
        // Cancellation is rethrown so it is not reported as an error; other failures post their
        // message, or the fixed fallback text, and leave the token empty.
        result.exceptionOrNull()?.let { e ->
            if (e is CancellationException) throw e
            _messageLive.postValue(e.message ?: "获取PPT token失败")
        }

        token = result.getOrDefault("")
    }

    /**
     * Makes at most MAX_POLL_ROUNDS calls and waits POLL_DELAY_MS after each round that does not
     * return, which is about 450 s in the worst case.
     */
    suspend fun pollUntilReady(
        pptId: String,
        templateName: String,
        outlineContent: String
    ): PptAsyncInfo {
        var lastInfo: PptAsyncInfo? = null
        repeat(MAX_POLL_ROUNDS) {
            val currentInfo = CreationRepository.generatePptx(
                userId = CommonConstants.USER_ID_STR,
                pptId = pptId,
                outlineContent = outlineContent,
                templateName = templateName
            )
            lastInfo = currentInfo

            if (currentInfo.pptId.isNotEmpty()) this.pptId = currentInfo.pptId
            if (currentInfo.total > 0) _totalCount.postValue(currentInfo.total)
            if (currentInfo.current > 0) _currentCount.postValue(currentInfo.current)
            if (currentInfo.fileUrl.isNotEmpty()) _fileUrl.postValue(currentInfo.fileUrl)
            if (currentInfo.pptName.isNotEmpty()) _pptName.postValue(currentInfo.pptName)

            // For example, a blank link with status "Processing" waits for another round, while a
            // blank link with status "failed" returns that info at once.
            val shouldContinuePolling = currentInfo.fileUrl.isBlank() && currentInfo.uploadStatus.equals("processing", ignoreCase = true)
            if (currentInfo.fileUrl.isNotBlank() || !shouldContinuePolling) return currentInfo

            // Holds progress at 90 or higher while waiting, and keeps any higher earlier value.
            val targetProgress = maxOf(_progress.value ?: 0, 90)
            _progress.postValue(targetProgress)
            delay(POLL_DELAY_MS)
        }

        // 再次检查 uploadStatus
        val currentInfo = lastInfo ?: throw Exception("PPT生成失败：服务器返回空内容")
        if (currentInfo.uploadStatus.equals("processing", ignoreCase = true)) {
            throw Exception("PPT文件仍在处理中，请稍后重试")
        }

        return currentInfo
    }

    fun applyAsyncInfo(info: PptAsyncInfo) {
        if (info.total > 0) _totalCount.postValue(info.total)
        if (info.current > 0) _currentCount.postValue(info.current)
        if (info.fileUrl.isNotEmpty()) _fileUrl.postValue(info.fileUrl)
        if (info.pptName.isNotEmpty()) _pptName.postValue(info.pptName)

        val pptxRaw = info.pptxProperty
        if (pptxRaw.isNotEmpty()) {
            try {
                // A decode or parse failure skips the page list and total updates, but the run is
                // still marked done below.
                val jsonObject = CreationRepository.decodeGzipJson(pptxRaw)
                val document = PptJsonParser.parseDocument(jsonObject)
                // Rewrites image URLs in place before the pages are wrapped.
                resolveImageUrls(document.pages)

                val oldValue = _pageList.value ?: emptyList()
                val parsed = document.pages.mapIndexed { index, page ->
                    PageItem(index + 1, page, document.width, document.height, false)
                }
                // Keep previously known pages beyond the parsed ones
                val finalList = if (parsed.size < oldValue.size) {
                    // For example, 3 parsed pages with 5 known before gives parsed pages 1 to 3
                    // plus old pages 4 and 5.
                    parsed + oldValue.drop(parsed.size)
                } else {
                    parsed
                }
                _pageList.postValue(finalList)

                // Raises the total only when the document has more pages than both the reported
                // total and the current one.
                if (document.pages.size > maxOf(info.total, _totalCount.value ?: 0)) {
                    _totalCount.postValue(document.pages.size)
                }
            } catch (e: Exception) {
                // A document that cannot be decoded leaves the current pages as they are
            }
        } else {
            // Without a document the total is at least 1. For example, info.total 0 with a current
            // total of 0 gives one placeholder page, which also counts as the current page.
            val total = maxOf(info.total, maxOf(_totalCount.value ?: 0, 1))
            _totalCount.postValue(total)
            _currentCount.postValue(total)
            _pageList.postValue((1..total).map { PageItem(it) })
        }

        _progress.postValue(100)
        _done.postValue(true)
        _generating.postValue(false)
    }

    override fun onInit() {
    }

    override fun onCleared() {
        super.onCleared()
        generateJob?.cancel()
    }

    private fun resolveImageUrls(pages: List<PptRenderPage>) {
        pages.forEachIndexed { index, page ->
            page.backgroundImage = resolveUrl(page.backgroundImage)
            page.images.forEachIndexed { imageIndex, pptImage ->
                pptImage.url = resolveUrl(pptImage.url)
            }
        }
    }

    // Appends the PPT token to http(s) URLs that do not carry one yet
    private fun resolveUrl(url: String): String {
        val trimmed = url.trim()
        // Blank URLs and the literal \$image marker become empty; data URIs and non-http paths
        // pass through unchanged.
        if (trimmed.isEmpty() || trimmed == "\$image") return ""
        if (trimmed.startsWith("data:")) return trimmed
        val isNet = trimmed.startsWith("http://") || trimmed.startsWith("https://")
        if (!isNet) return trimmed
        if (trimmed.contains("?token=") || trimmed.contains("&token=")) return trimmed
        // For example, a URL ending in a.png gains ?token= plus the token, while one ending in
        // a.png?x=1 gains &token= instead.
        val joiner = if (trimmed.contains("?")) "&" else "?"
        return "$trimmed${joiner}token=$token"
    }

    companion object {
        private const val MAX_POLL_ROUNDS = 45
        private const val POLL_DELAY_MS = 10000L
    }
}
