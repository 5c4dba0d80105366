/*
 * Drives an AI chat screen, keeping the message list, session id, assistant catalogue and
 * streaming flag in LiveData that the UI reads through read-only views. Sending a message adds a
 * user entry and a placeholder assistant entry. A coroutine then builds a request, uploading a
 * local attachment first if there is one, collects the streamed reply and rewrites the placeholder
 * as chunks arrive. Plain text and images go through a chat request that carries trimmed history,
 * and other attachments go through a file-analysis request. Stopping, clearing and switching
 * assistants cancel the running stream job, and loading a past session clears the chat before
 * taking over that session's id.
 */
package com.melritro.module.aichat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welsalia.base.arch2.launch
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.LoginType
import com.melritro.app.MyApplication
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.AssistantCategoryVO
import com.lordetix.melritro.data.entity.AssistantVO
import com.lordetix.melritro.data.entity.DoubaoMultimodalStreamRequest
import com.lordetix.melritro.data.entity.MultimodalStreamRequest
import com.lordetix.melritro.data.entity.UploadFileInfo
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import com.lordetix.melritro.repository.StreamChatFlow
import com.lordetix.melritro.repository.StreamMultimodalFlow
import com.melritro.util.UploadHelper
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class AiChatViewModel : BaseViewModel() {

    /**
     * Shared repository object used for uploads, assistant categories and the other network calls
     * below.
     */
    internal val chatRepository = CreationRepository

    object MimeTypes {
        /**
         * Maps an upload category to the MIME types a picker should accept; every category not
         * listed falls to the else branch and returns null.
         */
        fun getMimeTypes(category: UploadFileBottomSheet.UploadCategory): Array<String>? {
            return when (category) {
                UploadFileBottomSheet.UploadCategory.PICTURE -> arrayOf(
                    "image/jpeg",
                    "image/png",
                    "image/webp",
                    "image/gif",
                    "image/bmp"
                )

                UploadFileBottomSheet.UploadCategory.VIDEO -> arrayOf(
                    "video/mp4",
                    "video/mpeg",
                    "video/avi",
                    "video/quicktime",
                    "video/x-matroska"
                )

                UploadFileBottomSheet.UploadCategory.AUDIO -> arrayOf(
                    "audio/mpeg",
                    "audio/mp4",
                    "audio/wav",
                    "audio/ogg",
                    "audio/flac",
                    "audio/aac"
                )

                // Book and paper uploads share a single PDF-only filter.
                UploadFileBottomSheet.UploadCategory.BOOK,
                UploadFileBottomSheet.UploadCategory.PAPER -> arrayOf("application/pdf")

                // Document and folder uploads share one broad filter covering PDF, Office formats,
                // plain text and CSV.
                UploadFileBottomSheet.UploadCategory.DOCUMENT,
                UploadFileBottomSheet.UploadCategory.FOLDER -> arrayOf(
                    "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "text/plain",
                    "text/csv"
                )

                else -> null
            }
        }
    }

    companion object {
        /**
         * Placeholder content for a new assistant entry; it is also one of the loadingTexts, so
         * stopStreaming treats it as "no real answer yet".
         */
        private const val LOADING_THINKING = "思考中..."

        /**
         * Replaces content and status of the message with the given id by copying the list, so
         * LiveData observers get a new list instead of a mutated one. If the id is absent, nothing
         * is posted. If ids repeat, only the first match changes.
         */
        private fun updateMessage(
            viewModel: AiChatViewModel,
            messageId: String,
            content: String,
            status: ChatMessage.Status
        ) {
            val currentList = viewModel.messages.value.orEmpty().toMutableList()
            val index = currentList.indexOfFirst { it.id == messageId }
            if (index >= 0) {
                val old = currentList[index]
                currentList[index] = old.copy(content = content, status = status)
                viewModel.messages.value = currentList
            }
        }

        /**
         * Returns true only when a user is logged in and that user's login type value differs from
         * the given LoginType constant's name; a logged-out device yields false.
         */
        fun requiresLogin(): Boolean {
            val context = MyApplication.instance
            if (!DeviceInfo.isLoggedIn(context)) return false
            return DeviceInfo.getUser(MyApplication.instance)?.loginType?.value != LoginType.WECHAT.name
        }

        /**
         * Holds at most one request kind; prepareRequest fills exactly one of the two fields, and
         * sendMessage picks the stream by which one is non-null.
         */
        data class PreparedMessageRequest(
            val doubaoRequest: DoubaoMultimodalStreamRequest? = null,
            val fileRequest: MultimodalStreamRequest? = null
        )

        /**
         * Builds the outgoing request for one send. With no attachment it is a text-only chat
         * request. Otherwise the attachment is resolved to a URL, uploading it first when it is
         * local, and the MIME type decides between the chat request and the file-analysis request.
         * Read or upload failures throw, and sendMessage's outer catch turns them into a failed
         * message.
         */
        private suspend fun prepareRequest(
            viewModel: AiChatViewModel,
            text: String,
            attachment: ChatMessage.Attachment?
        ): PreparedMessageRequest {
            if (attachment == null) {
                return PreparedMessageRequest(doubaoRequest = viewModel.buildDoubaoRequest(text, null))
            }

            val file = attachment.uri
            /**
             * http and https URIs count as already hosted and are passed through without
             * uploading.
             */
            val isRemote = file.scheme == "http" || file.scheme == "https"

            val fileUrl = if (isRemote) {
                file.toString()
            } else {
                val fileName = attachment.name
                val docUri = attachment.uri
                val filePath = docUri.path.orEmpty()
                // A local file URI with a usable path is read directly; anything else is copied into the cache first
                val localFile = if (docUri.scheme == "file" && filePath.isNotBlank()) {
                    File(filePath)
                } else {
                    // The temp name joins a millisecond timestamp with the file name, after
                    // replacing '/' so the name cannot reach into a subdirectory of the cache. A
                    // stream that cannot be opened aborts with an error before anything is
                    // uploaded.
                    viewModel.app.cacheDir.resolve("ai_chat_${System.currentTimeMillis()}_${fileName.replace('/', '_')}").also { tempFile ->
                        viewModel.app.contentResolver.openInputStream(docUri)?.use { input ->
                            tempFile.outputStream().use { output -> input.copyTo(output) }
                        } ?: error("无法读取文件")
                    }
                }

                val prepared = UploadHelper.prepareFromFile(
                    fileName = fileName,
                    localFile = localFile,
                    mimeType = attachment.mimeType
                )

                val userId = CommonConstants.USER_ID_STR
                val info: UploadFileInfo = try {
                    viewModel.chatRepository.uploadChunk(
                        prepared = prepared,
                        uploadType = userId,
                        fn = { url, headers -> PreparedUploadSuspend(prepared).invoke(url, headers) }
                    )
                } finally {
                    if (docUri.scheme != "file" || filePath.isBlank()) localFile.delete()
                }
                info.id
                info.ossUrl.orEmpty().take(120)
                // A missing or blank upload URL is an error rather than an empty attachment.
                info.ossUrl?.takeIf { url -> url.isNotBlank() }
                    ?: error("上传后未获取到地址")
            }

            /**
             * Category comes from the MIME prefix, for example "video/mp4" gives VIDEO; anything
             * that is not image, video or audio, such as "application/pdf", becomes DOCUMENT.
             */
            val category = when {
                attachment.mimeType.startsWith("image/") -> "IMAGE"
                attachment.mimeType.startsWith("video/") -> "VIDEO"
                attachment.mimeType.startsWith("audio/") -> "AUDIO"
                else -> "DOCUMENT"
            }

            /**
             * Images go through the chat request, so they keep conversation history, with the
             * single uploaded or remote URL as the image list.
             */
            if (category == "IMAGE") {
                val imageUrls = listOfNotNull(fileUrl).filter { it.isNotBlank() }
                return PreparedMessageRequest(doubaoRequest = viewModel.buildDoubaoRequest(text, ArrayList(imageUrls)))
            } else {
                // Selects the server config for file analysis; audio, video and document each map
                // to their own key.
                val configKey = when (category) {
                    "AUDIO" -> "understand_music"
                    "VIDEO" -> "understand_video"
                    "IMAGE" -> "understand_image"
                    else -> "understand_doc"
                }
                return PreparedMessageRequest(
                    fileRequest = MultimodalStreamRequest(
                        appId = CommonConstants.APP_ID,
                        configKey = configKey,
                        userId = CommonConstants.USER_ID_STR,
                        description = text.ifBlank { "文件分析" },
                        fileType = category,
                        sessionId = viewModel.sessionId.value,
                        fileUrl = fileUrl.takeIf { it.isNotBlank() }
                    ).also {
                        it.configKey
                        it.fileType
                        it.fileUrl
                    }
                )
            }
        }
    }

    /**
     * Backing list for the conversation; it is only reassigned, never mutated in place, so each
     * change notifies observers.
     */
    internal val messages = MutableLiveData<List<ChatMessage>>(emptyList())
    val messagesView: LiveData<List<ChatMessage>> get() = messages

    internal val historyList = MutableLiveData<List<ChatHistory>>()
    val historyView: LiveData<List<ChatHistory>> get() = historyList

    internal val chatEmpty = MutableLiveData(true)
    val chatEmptyView: LiveData<Boolean> get() = chatEmpty

    private val categories = MutableLiveData<List<AssistantCategoryVO>>()
    val categoriesView: LiveData<List<AssistantCategoryVO>> get() = categories

    internal val suggestions = MutableLiveData<List<String>>()
    val suggestionsView: LiveData<List<String>> get() = suggestions

    private val selectedAssistant = MutableLiveData<AssistantVO>()
    val selectedAssistantView: LiveData<AssistantVO> get() = selectedAssistant

    /**
     * Pair values are only produced by code outside this class; nothing here writes them.
     */
    internal val progress = MutableLiveData<Pair<Int, Boolean>>()
    val progressView: LiveData<Pair<Int, Boolean>> get() = progress

    private val streaming = MutableLiveData(false)
    val streamingView: LiveData<Boolean> get() = streaming

    /**
     * Every placeholder the assistant entry can show before real text arrives; stopStreaming uses
     * this set to tell a placeholder from a partial answer.
     */
    internal val loadingTexts = setOf(
        "思考中...",
        "正在上传文件...",
        "正在分析...",
        "正在生成...",
        "处理中..."
    )

    /**
     * The coroutine of the current send; cancelled by stopStreaming and clearChat.
     */
    private var streamJob: Job? = null
    /**
     * Null means the next send starts a new server session; it is set from the stream's session
     * marker or by loadSession.
     */
    internal val sessionId = MutableLiveData<String?>()
    /**
     * Guards loadAssistants against starting a second request while one is in flight.
     */
    private var loadingCategories = false

    /**
     * An empty or null image list is sent as null rather than an empty array.
     */
    private fun buildDoubaoRequest(
        text: String,
        images: ArrayList<String>?
    ): DoubaoMultimodalStreamRequest {
        val imagesList = if (images.isNullOrEmpty()) null else images
        val sessionValue = sessionId.value
        // History is taken from the current list, which already holds the new user entry and
        // placeholder, after passing it through both filters and mapping.
        val history = messages.value.orEmpty()
            .asSequence()
            .filter(SuccessMessageFilter)
            .filter(UnseenMessageFilter(this))
            .map(ToHistoryMessage)
            .toList()
            .run {
                // Cuts the history after its last non-user entry, so trailing user turns are
                // dropped. For example, roles [user, assistant, user] keep the first two; a list
                // with only user entries becomes empty.
                if (isEmpty()) {
                    emptyList()
                } else {
                    val tailEntry = lastOrNull { it.role != "user" }
                    if (tailEntry == null) {
                        emptyList()
                    } else {
                        val boundary = lastIndexOf(tailEntry)
                        take(boundary + 1)
                    }
                }
            }
        return DoubaoMultimodalStreamRequest(
            appId = CommonConstants.APP_ID,
            apiType = "multimodal_chat",
            userId = CommonConstants.USER_ID_LONG,
            content = text.ifBlank { "请分析图片" },
            images = imagesList,
            sessionId = sessionValue,
            history = history
        )
    }

    /**
     * Blank text is ignored even when an attachment is present.
     */
    fun sendMessage(rawText: String, attachment: ChatMessage.Attachment?) {
        if (rawText.isBlank()) return

        val updatedList = messages.value.orEmpty().toMutableList()

        // 追加用户消息
        updatedList.add(
            ChatMessage(
                id = "user_${System.currentTimeMillis()}",
                role = ChatMessage.Role.USER,
                content = rawText,
                attachment = attachment
            )
        )

        // 追加 AI 思考消息
        val messageId = "ai_${System.currentTimeMillis()}"

        // The placeholder id is kept in messageId, so every later update in this send targets this
        // entry.
        updatedList.add(
            ChatMessage(
                id = messageId,
                role = ChatMessage.Role.ASSISTANT,
                content = LOADING_THINKING,
                status = ChatMessage.Status.STREAMING
            )
        )
        // The list is posted before the coroutine starts, so the user sees both entries while the
        // upload and request are still running.
        messages.value = updatedList
        chatEmpty.value = false
        streaming.value = true

        streamJob = viewModelScope.launch {
            var isFlowError = false
            // Collects every text chunk; status and session markers are kept out of it.
            var aiResult = StringBuilder()

            // Called by the flow's catch operator. It sets isFlowError because onCompletion sits
            // downstream of catch and sees a normal finish once the error has been handled.
            suspend fun handleFlowError(error: Throwable) {
                isFlowError = true
                updateMessage(
                    this@AiChatViewModel,
                    messageId,
                    "请求失败，请重试",
                    ChatMessage.Status.FAILED
                )
                streaming.value = false
            }

            suspend fun handleFlowCompletion(error: Throwable?) {
                // On cancellation the message is left for stopStreaming or clearChat to settle.
                if (error is CancellationException) return
                if (isFlowError) return
                val finalContent: String
                val finalStatus: ChatMessage.Status
                // A stream that ends without any text counts as a failure, not an empty success.
                if (aiResult.isNotEmpty()) {
                    finalContent = aiResult.toString()
                    finalStatus = ChatMessage.Status.SUCCESS
                } else {
                    finalContent = "思考出错，请重试"
                    finalStatus = ChatMessage.Status.FAILED
                }
                updateMessage(
                    this@AiChatViewModel,
                    messageId,
                    finalContent,
                    finalStatus
                )
                streaming.value = false
            }


            suspend fun handleFlowCollect(chunk: String) {
                // Session marker chunks carry the server session id and are never displayed.
                if (chunk.startsWith("__session__:")) {
                    sessionId.value = chunk.removePrefix("__session__:")
                    return
                }
                // Status marker chunks swap the visible text for a placeholder from loadingTexts.
                // Text already received stays in aiResult and reappears with the next text chunk.
                val statusText = if (chunk.startsWith("__status__:")) {
                    when (chunk.removePrefix("__status__:")) {
                        "uploading" -> "正在上传文件..."
                        "analyzing" -> "正在分析..."
                        "generating" -> "正在生成..."
                        else -> "处理中..."
                    }
                } else {
                    // The entry shows the whole answer so far, not just the new chunk; chunks
                    // "Hel" then "lo" display "Hel" and then "Hello".
                    aiResult.append(chunk).toString()
                }
                updateMessage(
                    this@AiChatViewModel,
                    messageId,
                    statusText,
                    ChatMessage.Status.STREAMING
                )
            }

            try {
                val prepared = prepareRequest(this@AiChatViewModel, rawText, attachment)
                val doubaoRequest = prepared.doubaoRequest
                // flowOn moves the network stream to IO, while collection and the LiveData writes
                // stay on the launching context.
                val responseFlow = if (doubaoRequest != null) {
                    StreamChatFlow(doubaoRequest).flowOn(Dispatchers.IO)
                } else {
                    val fileRequest = prepared.fileRequest
                        ?: error("请求参数为空")
                    StreamMultimodalFlow(fileRequest).flowOn(Dispatchers.IO)
                }
                responseFlow.catch { handleFlowError(it) }
                    .onCompletion { handleFlowCompletion(it) }
                    .collect { handleFlowCollect(it) }
            } catch (e: Throwable) {
                // Cancellation is rethrown silently here, leaving the message list to whoever
                // cancelled.
                if (e is CancellationException) return@launch
                // Errors from preparing the request, such as a failed read or upload, show their
                // own message in the placeholder.
                updateMessage(
                    this@AiChatViewModel,
                    messageId,
                    e.message ?: "文件处理失败",
                    ChatMessage.Status.FAILED
                )
                streaming.value = false
            }
        }
    }

    fun stopStreaming() {
        streamJob?.cancel()
        streamJob = null
        streaming.value = false
        val currentList = messages.value.orEmpty().toMutableList()
        // The last streaming entry is the placeholder of the send being stopped.
        val index = currentList.indexOfLast { it.status == ChatMessage.Status.STREAMING }
        if (index >= 0) {
            val current = currentList[index]
            // If no real text had arrived, the entry gets the stop text; otherwise the partial
            // answer is kept and marked successful.
            if (current.content in loadingTexts) {
                currentList[index] = current.copy(
                    content = "已停止",
                    status = ChatMessage.Status.SUCCESS
                )
            } else {
                currentList[index] = current.copy(status = ChatMessage.Status.SUCCESS)
            }
            messages.value = currentList
        }
    }

    fun selectAssistant(assistant: AssistantVO) {
        // A running stream is stopped before switching, so the new assistant's examples never mix
        // with an unfinished reply.
        if (streaming.value == true) {
            stopStreaming()
        }
        selectedAssistant.value = assistant
        launch {
            LoadAssistantCoroutine(this@AiChatViewModel, assistant.id).load()
        }.onSuccess { examples ->
            ExampleListLoader(this@AiChatViewModel)(examples)
            // The shimmer is hidden only on success; the error path only shows a toast.
            showShimmer(false)
        }.onError {
            showToast("获取助手详情失败")
        }
    }

    override fun onInit() {
        loadAssistants()
    }

    fun toggleFavorite(assistant: AssistantVO) {
        launch {
            assistantDeleteCoroutine(assistant)
        }.onSuccess { result ->
            toggleFavoriteCoroutine(assistant, result)
        }.onError { operationErrorHandler(it) }
    }

    /** Fills the history drawer with the user's chat sessions. */
    fun loadHistory() {
        launch {
            FetchUserSessions(this@AiChatViewModel, CommonConstants.USER_ID_STR)()
        }.onSuccess { sessions ->
            SessionMapper(this@AiChatViewModel)(sessions)
        }
    }

    /** Opens a past session: its messages replace the current chat and new sends continue it. */
    fun loadSession(id: String) {
        // Clearing first cancels any stream and resets sessionId, so old messages cannot land in
        // the loaded session.
        clearChat()
        launch {
            sessionLoadCoroutine(id)
        }.onSuccess { list ->
            sessionId.value = id
            SessionMessagesLoader(this@AiChatViewModel, id).invoke(this, list)
        }
    }

    fun deleteHistory(history: ChatHistory) {
        launch {
            DeleteHistoryCoroutine(this@AiChatViewModel, history).delete()
        }.onSuccess {
            RemoveHistoryCoroutine(this@AiChatViewModel, history).remove()
        }.onError { DeleteErrorHandler().handle(it) }
    }

    fun loadAssistants() {
        // Skips if a load is running or categories already exist; a failed load posts an empty
        // list, so a later call can try again.
        if (loadingCategories) return
        if (!categories.value.isNullOrEmpty()) return

        loadingCategories = true
        launch {
            chatRepository.getAssistantCategories()
        }.onSuccess { list ->
            loadingCategories = false
            categories.value = list.orEmpty()
            // 自动选中排序第一个助手
            val firstAssistant = list.orEmpty()
                .flatMap { it.children?.ifEmpty { null } ?: listOf(it) }
                .flatMap { it.assistants.orEmpty() }
                .firstOrNull()
            // Auto-selection happens only when no assistant has been chosen yet, so a user's
            // earlier pick is kept.
            if (firstAssistant != null && selectedAssistant.value == null) {
                selectAssistant(firstAssistant)
            }
        }.onError { _ ->
            loadingCategories = false
            showToast("加载助手列表失败")
            categories.value = emptyList()
        }
    }

    /**
     * Cancels any stream and clears the list and session id, so the next send starts a new
     * session.
     */
    fun clearChat() {
        streamJob?.cancel()
        streamJob = null
        streaming.value = false
        messages.value = emptyList()
        chatEmpty.value = true
        sessionId.value = null
    }
}
