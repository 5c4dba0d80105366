/*
 * Runs text generation for the writing page: a chat stream, or a multimodal request that may carry
 * a file, with results published through streamText, loading and error. submit stores its inputs,
 * then prepareUploadRequest either uses the URI as-is or copies the file to cache, uploads it and
 * settles the file type. The result then arrives either as one finished string or as a chunk
 * stream that a second coroutine reveals one character at a time. All launches share currentJob,
 * so starting any generation cancels the one before it.
 */
package com.melritro.module.writing

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.data.entity.MultimodalStreamRequest
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import com.melritro.util.UploadHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 写作页的 ViewModel，负责对话流与多模态内容生成。
 */
class WritingViewModel : BaseViewModel() {

    /**
     * These remembered inputs let a later call with null arguments rerun the previous request.
     */
    private var chatRequest: ChatRequest? = null
    private var multimodalRequest: MultimodalStreamRequest? = null
    private var fileUri: Uri? = null
    private var mimeType: String? = null
    private var fileName: String? = null

    /**
     * Set true when submit receives new inputs and false when streamChat receives a new request.
     */
    var dirty: Boolean = false
        private set

    val streamText = MutableLiveData<String>()
    val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loading
    val error = MutableLiveData<String?>()
    val errorState: LiveData<String?> = error
    /**
     * Only one generation runs at a time; each start cancels this job before replacing it.
     */
    private var currentJob: Job? = null

    /**
     * 对外的 Repository 实例
     */
    val repository: CreationRepository = CreationRepository

    fun streamChat(request: ChatRequest?) {
        request?.let {
            chatRequest = it
            dirty = false
        }
        // A null request reuses the stored one, and with nothing stored the call does nothing.
        val safe = chatRequest ?: return
        val flow = repository.streamChat(safe)

        currentJob?.cancel()
        currentJob = viewModelScope.launch {
            streamGenerate(flow)
        }
    }

    fun submit(
        request: MultimodalStreamRequest?,
        uri: Uri?,
        mime: String?,
        name: String?
    ) {
        // If every argument is null, the stored inputs are reused. Otherwise the file fields are
        // replaced even by nulls, while a null request keeps the previous request.
        if (request != null || uri != null || mime != null || name != null) {
            multimodalRequest = request ?: multimodalRequest
            fileUri = uri
            mimeType = mime
            fileName = name
            dirty = true
        }
        val safe = multimodalRequest ?: return

        currentJob?.cancel()
        // directFileStream picks a single awaited result; the other branch consumes a chunk
        // stream.
        currentJob = if (safe.directFileStream) {
            viewModelScope.launch {
                loading.postValue(true)
                error.postValue(null)
                streamText.postValue("")
                try {
                    val prepared = prepareUploadRequest(safe, fileUri, mimeType, fileName)
                    val result = com.lordetix.melritro.repository.GenerateMultimodalText(prepared)
                    if (result.isNullOrBlank()) {
                        error.postValue("生成内容为空")
                    } else {
                        streamText.postValue(result)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    error.postValue("生成失败: ${e.message}")
                } finally {
                    // After cancellation the replacing job owns the loading flag, so only a job
                    // that is still active clears it.
                    if (isActive) loading.postValue(false)
                }
            }
        } else {
            viewModelScope.launch {
                // Direct assignment is possible because viewModelScope runs on the main
                // dispatcher.
                loading.value = true
                error.value = null
                streamText.value = ""

                // Failures while copying or uploading the file end the job here, before any stream
                // is opened.
                val prepared = try {
                    prepareUploadRequest(safe, fileUri, mimeType, fileName)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    loading.value = false
                    error.value = "文件处理失败: ${e.message}"
                    return@launch
                }

                var streamDone = false
                val normalSoFar = StringBuilder()
                val pending = StringBuilder()

                // normalSoFar and pending are shared with the collector below, and both coroutines
                // run on the same main dispatcher. The loop ends only after the stream has
                // finished and the buffer has drained.
                val typewriter = launch {
                    while (isActive && (!streamDone || pending.isNotEmpty())) {
                        if (pending.isNotEmpty()) {
                            normalSoFar.append(pending[0])
                            pending.deleteCharAt(0)
                            streamText.value = normalSoFar.toString()
                        }
                        // One character is shown per tick, so a chunk "abc" appears as "a", "ab",
                        // "abc" over about 54 ms.
                        delay(18)
                    }
                }

                try {
                    com.lordetix.melritro.repository.StreamMultimodalFlow(prepared)
                        .collect { chunk: String ->
                        when {
                            // Chunks starting with these prefixes are control events and never
                            // reach the visible text.
                            chunk.startsWith("__status__:") -> {
                                // 忽略状态事件，不写入正文。
                            }
                            chunk.startsWith("__session__:") -> {
                                // 会话事件，当前页不处理。
                            }
                            else -> {
                                // 先进入待展示缓冲，由逐字粉刷协程推送到 UI。
                                pending.append(chunk)
                            }
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    error.value = "生成失败: ${e.message}"
                } finally {
                    // Marking the stream done before the join lets the typewriter drain the
                    // remaining buffered characters. Loading is cleared only after that.
                    streamDone = true
                    typewriter.join()
                    loading.value = false
                    // An empty result is reported only when no other error has already been set.
                    if (normalSoFar.isEmpty() && error.value == null) {
                        error.value = "生成内容为空"
                    }
                }
            }
        }
    }

    override fun onInit() {

    }

    /**
     * Stops any generation still running when the ViewModel is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        currentJob?.cancel()
    }

    /**
     * Turns a local file reference into an uploaded URL and fills in fileType. Its exceptions
     * propagate to submit, which turns them into error messages.
     */
    private suspend fun prepareUploadRequest(
        request: MultimodalStreamRequest,
        fileUri: Uri?,
        mimeType: String?,
        fileName: String?
    ): MultimodalStreamRequest {
        if (fileUri == null) return request

        val uriString = fileUri.toString()
        // Remote URLs are passed through as fileUrl without uploading, and fileType is left
        // untouched.
        if (uriString.startsWith("http://") || uriString.startsWith("https://")) {
            return request.copy(
                fileUrl = uriString
            )
        }

        val displayName = fileName ?: "upload_file"
        // Characters outside letters, digits, dot, underscore and hyphen become underscores, e.g.
        // "my photo(1).jpg" becomes "my_photo_1_.jpg". The timestamp prefix keeps cache names
        // apart.
        val safeName = displayName.replace(Regex("[^A-Za-z0-9._-]"), "_")
        val localFile = File(app.cacheDir, "writing_${System.currentTimeMillis()}_$safeName")

        // The try/finally deletes the cache copy whether or not the upload succeeds.
        val uploadResult = try {
            withContext(Dispatchers.IO) {
                val input = app.contentResolver.openInputStream(fileUri)
                    ?: throw IllegalStateException("无法读取文件")
                input.use {
                    localFile.outputStream().use { output: FileOutputStream ->
                        input.copyTo(output)
                    }
                }
            }

            // The upload keeps the caller's original name and falls back to the cache file name
            // only when none was given.
            val uploadFileName = fileName ?: localFile.name
            val uploadRequest = UploadHelper.prepareFromFile(uploadFileName, localFile, mimeType)
            repository.uploadChunk(
                uploadRequest,
                CommonConstants.USER_ID_STR,
                PromptSendLambda(uploadRequest)
            )
        } finally {
            localFile.delete()
        }

        val ossUrl = uploadResult.ossUrl
        // A blank address throws IllegalStateException, which submit reports as a failure.
        check(!ossUrl.isNullOrBlank()) { "上传后未获取到文件地址" }

        // 页面指定的 fileType 仅在无法从 MIME 类型或扩展名识别时使用。
        val normalized = request.fileType
        val mimeTypeValue = mimeType.orEmpty()
        val effectiveMimeType = mimeTypeValue.lowercase()
        val effectiveName = fileName.orEmpty().lowercase()
        // The MIME type is checked first, then the lowercased extension, then plain text or CSV,
        // and only after that the page's fileType. A blank MIME type with the name "clip.MOV"
        // resolves to VIDEO.
        val resolvedFileType = when {
            effectiveMimeType.startsWith("image/") -> "IMAGE"
            effectiveMimeType.startsWith("video/") -> "VIDEO"
            effectiveMimeType.startsWith("audio/") -> "AUDIO"
            effectiveName.endsWith(".jpg") ||
                effectiveName.endsWith(".jpeg") ||
                effectiveName.endsWith(".png") ||
                effectiveName.endsWith(".webp") -> "IMAGE"
            effectiveName.endsWith(".mp4") ||
                effectiveName.endsWith(".mov") ||
                effectiveName.endsWith(".mkv") -> "VIDEO"
            effectiveName.endsWith(".mp3") ||
                effectiveName.endsWith(".m4a") ||
                effectiveName.endsWith(".wav") -> "AUDIO"
            effectiveMimeType == "text/plain" ||
                effectiveMimeType == "text/csv" ||
                effectiveName.endsWith(".txt") ||
                effectiveName.endsWith(".csv") -> "DOCUMENT"
            // A page-supplied type such as "PDF" survives only when nothing above matched;
            // otherwise DOCUMENT is used.
            normalized != null && normalized.isNotBlank() -> normalized
            else -> "DOCUMENT"
        }

        return request.copy(
            description = request.description,
            fileType = resolvedFileType,
            fileUrl = ossUrl
        )
    }


}
