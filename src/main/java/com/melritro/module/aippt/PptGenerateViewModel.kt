package com.melritro.module.aippt

import androidx.lifecycle.MutableLiveData
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.PptAsyncInfo
import com.lordetix.melritro.data.entity.PptRenderPage
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PptGenerateViewModel : BaseViewModel() {
    private val pageList = MutableLiveData<List<PageItem>>(emptyList())
    val pageListExposed: MutableLiveData<List<PageItem>> = pageList
    private val currentCount = MutableLiveData(0)
    val currentCountExposed: MutableLiveData<Int> = currentCount
    private val totalCount = MutableLiveData(0)
    val totalCountExposed: MutableLiveData<Int> = totalCount
    private val generating = MutableLiveData(false)
    val generatingExposed: MutableLiveData<Boolean> = generating
    private val done = MutableLiveData(false)
    val doneExposed: MutableLiveData<Boolean> = done
    private val messageLive = MutableLiveData<String>()
    val messageLiveExposed: MutableLiveData<String> = messageLive
    private val progress = MutableLiveData(0)
    val progressExposed: MutableLiveData<Int> = progress
    private val fileUrl = MutableLiveData<String>()
    val fileUrlExposed = fileUrl
    private val pptName = MutableLiveData<String>()
    val pptNameExposed = pptName

    private var pptId: String = ""
    private var generateJob: Job? = null
    private var token: String = ""

    private suspend fun loadPptToken() {
        val result = runCatching {
            CreationRepository.getPptToken() ?: ""
        }

        token = result.getOrDefault("")
    }

    private suspend fun pollUntilReady(
        content: String,
        style: String,
        language: String
    ): PptAsyncInfo {
        var lastInfo: PptAsyncInfo? = null
        repeat(MAX_POLL_ROUNDS) {
            val currentInfo = CreationRepository.generatePptx(
                userId = CommonConstants.USER_ID_STR,
                inputContent = content,
                style = style,
                language = language
            )
            lastInfo = currentInfo

            if (currentInfo.pptId.isNotEmpty()) pptId = currentInfo.pptId
            if (currentInfo.total > 0) totalCount.postValue(currentInfo.total)
            if (currentInfo.current > 0) currentCount.postValue(currentInfo.current)
            if (currentInfo.fileUrl.isNotEmpty()) fileUrl.postValue(currentInfo.fileUrl)
            if (currentInfo.pptName.isNotEmpty()) pptName.postValue(currentInfo.pptName)

            val shouldContinuePolling = currentInfo.fileUrl.isBlank() && currentInfo.uploadStatus.equals("processing", ignoreCase = true)
            if (currentInfo.fileUrl.isNotBlank() || !shouldContinuePolling) return currentInfo

            val targetProgress = maxOf(progress.value ?: 0, 90)
            progress.postValue(targetProgress)
            delay(POLL_DELAY_MS)
        }

        // 再次检查 uploadStatus
        val currentInfo = lastInfo ?: throw Exception("PPT生成失败：服务器返回空内容")
        if (currentInfo.uploadStatus.equals("processing", ignoreCase = true)) {
            throw Exception("PPT文件仍在处理中，请稍后重试")
        }

        return currentInfo
    }

    private fun applyAsyncInfo(info: PptAsyncInfo) {
        if (info.total > 0) totalCount.postValue(info.total)
        if (info.current > 0) currentCount.postValue(info.current)
        if (info.fileUrl.isNotEmpty()) fileUrl.postValue(info.fileUrl)
        if (info.pptName.isNotEmpty()) pptName.postValue(info.pptName)

        val pptxRaw = info.pptxProperty
        if (pptxRaw.isNotEmpty()) {
            try {
                val jsonObject = CreationRepository.decodeGzipJson(pptxRaw)
                val document = PptJsonParser.parseDocument(jsonObject)
                resolveImageUrls(document.pages)

                val oldValue = pageList.value ?: emptyList()
                val parsed = document.pages.mapIndexed { index, page ->
                    PageItem(index + 1, page, document.width, document.height, false)
                }
                // Keep previously known pages beyond the parsed ones
                val finalList = if (parsed.size < oldValue.size) {
                    parsed + oldValue.drop(parsed.size)
                } else {
                    parsed
                }
                pageList.postValue(finalList)

                if (document.pages.size > (totalCount.value ?: 0)) {
                    totalCount.postValue(document.pages.size)
                }
            } catch (e: Exception) {
                // A document that cannot be decoded leaves the current pages as they are
            }
        } else {
            val total = maxOf(info.total, maxOf(totalCount.value ?: 0, 1))
            totalCount.postValue(total)
            currentCount.postValue(total)
            pageList.postValue((1..total).map { PageItem(it) })
        }

        progress.postValue(100)
        done.postValue(true)
        generating.postValue(false)
    }

    override fun onReset() {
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
        if (trimmed.isEmpty() || trimmed == "\$image") return ""
        if (trimmed.startsWith("data:")) return trimmed
        val isNet = trimmed.startsWith("http://") || trimmed.startsWith("https://")
        if (!isNet) return trimmed
        if (trimmed.contains("?token=") || trimmed.contains("&token=")) return trimmed
        val joiner = if (trimmed.contains("?")) "&" else "?"
        return "$trimmed${joiner}token=$token"
    }

    companion object {
        private const val MAX_POLL_ROUNDS = 45
        private const val POLL_DELAY_MS = 10000L
    }
}
