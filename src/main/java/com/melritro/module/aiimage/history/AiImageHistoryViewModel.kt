/*
 * Loads a per-type history of generation sessions and exposes it as LiveData, along with loading,
 * select-mode and selected-id state. loadHistory picks the session source by type and fetches each
 * session's messages concurrently. It builds one item per session from the first non-deleted user
 * message and the first non-deleted assistant message with a result URL. It then merges fields
 * from locally stored items matched by requestCode and posts the list newest first. historyType
 * holds the type last passed to loadHistory or deleteSelected, and deleting hands the current
 * selected-id set to DeleteSelectedLambda.
 */
package com.melritro.module.aiimage.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ChatMessageVO
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * AI 生图历史页面 ViewModel
 */
class AiImageHistoryViewModel : BaseViewModel() {

    // 数据层（单例）
    internal val repository = CreationRepository

    // 历史项。类型通过 loadHistory(type) 决定。
    private val _historyItems = MutableLiveData<List<AiImageHistoryItem>>(emptyList())
    /**
     * The public property is the same MutableLiveData object as _historyItems, so writes through
     * either reach the same observers.
     */
    val historyItems: MutableLiveData<List<AiImageHistoryItem>> = _historyItems

    internal val _loading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = _loading

    private val _selectMode = MutableLiveData(false)
    val selectMode: MutableLiveData<Boolean> = _selectMode

    private val _selectedIds = MutableLiveData<Set<String>>(emptySet())
    val selectedIds: MutableLiveData<Set<String>> = _selectedIds

    // 加载结果
    internal val _resultMessage = MutableLiveData<ChatMessageVO?>()
    val resultMessage: MutableLiveData<ChatMessageVO?> = _resultMessage

    // 当前历史类型：image / video / lip_sync
    internal var historyType: String = "image"

    override fun onInit() {}

    fun toggleManageMode() {
        // A null value counts as false, so the first toggle turns select mode on.
        _selectMode.value = _selectMode.value != true
    }

    fun deleteSelected(type: String) {
        historyType = type
        // The set is read once at launch (an empty set when null); toggleSelection replaces the
        // set rather than mutating it, so later toggles do not change what is passed here.
        viewModelScope.launch(block = DeleteSelectedLambda(_selectedIds.value ?: emptySet(), this))
    }

    /**
     * 加载历史数据
     */
    fun loadHistory(type: String) {
        historyType = type
        // Set synchronously before launching; the early return, the normal end and the catch
        // branch each post false again.
        _loading.value = true

        viewModelScope.launch {
            try {
                // 获取会话列表
                val sessions = when (type) {
                    "lip_sync" -> repository.getVideoProcessingSessions(CommonConstants.USER_ID_STR)
                    "video" -> repository.getVideoGenSessions(CommonConstants.USER_ID_STR)
                    else -> repository.getImageGenSessions(CommonConstants.USER_ID_STR)
                } ?: emptyList()

                // With no sessions, the list is cleared and no message fetches or local lookups
                // happen.
                if (sessions.isEmpty()) {
                    _historyItems.postValue(emptyList())
                    _loading.postValue(false)
                    return@launch
                }

                // 对每个会话，并行拉取消息，以获取prompt和结果链接
                val itemsDeferred = sessions.map { session ->
                    async {
                        // Each session is wrapped on its own, so a failed fetch yields null and is
                        // dropped by filterNotNull instead of emptying the whole list.
                        runCatching {
                            val messages = repository.getChatMessages(session.sessionId, null) ?: emptyList()
                            // A null deleted flag is treated as 0, meaning not deleted.
                            val firstUser = messages.filter { (it.deleted ?: 0) == 0 && it.role == "user" }
                                .firstOrNull()
                            // 取有结果链接的助手消息（按消息列表顺序第一条）
                            val firstAssistantWithUrl = messages.filter {
                                (it.deleted ?: 0) == 0 && it.role == "assistant" && !it.resultUrl.isNullOrEmpty()
                            }.firstOrNull()

                            // For example, type "video" labels items "AI生视频", and any type other
                            // than video or lip_sync falls back to "AI生图".
                            val styleLabel = when (type) {
                                "video" -> "AI生视频"
                                "lip_sync" -> "AI对口型"
                                else -> "AI生图"
                            }

                            // 任务ID：assistant消息的requestCode
                            val taskId = firstAssistantWithUrl?.requestCode ?: ""
                            // 提示词：user消息的content
                            val prompt = firstUser?.content
                                ?: session.lastMessage
                                ?: session.configKey
                            // 结果链接：assistant消息的resultUrl
                            val resultUrl = firstAssistantWithUrl?.resultUrl
                            // 缩略图：仅图片类型使用结果URL
                            val thumbnailUrl = when (type) {
                                "image" -> firstAssistantWithUrl?.resultUrl
                                else -> null
                            }
                            // 创建时间：assistant消息的createdTime，否则取会话最后时间
                            val createdTimeStr = firstAssistantWithUrl?.createdTime
                                ?: session.lastTime

                            // The prompt falls back from the user message content to the session's
                            // lastMessage, then to its configKey. A time string that matches
                            // neither pattern gives createdAt 0, which sorts to the end.
                            AiImageHistoryItem(
                                sessionId = session.sessionId,
                                requestCode = taskId,
                                description = prompt,
                                style = styleLabel,
                                type = type,
                                resultUrl = resultUrl,
                                thumbnailUrl = thumbnailUrl,
                                createdAt = parseIsoTime(createdTimeStr)
                            )
                        }.getOrNull()
                    }
                }
                // If several stored items share a requestCode, associateBy keeps the last one.
                val local = HistoryStorage.loadItems(app).associateBy { it.requestCode }
                val results = itemsDeferred.awaitAll().filterNotNull()
                    .map { item ->
                        local[item.requestCode]?.let {
                            // The remote thumbnail wins when present. The local style wins unless
                            // it is empty. Duration and size text always come from the local
                            // entry.
                            item.copy(
                                thumbnailUrl = item.thumbnailUrl ?: it.thumbnailUrl,
                                style = it.style.ifEmpty { item.style },
                                durationText = it.durationText,
                                sizeText = it.sizeText
                            )
                        } ?: item
                    }
                    .sortedByDescending { it.createdAt }

                // Sorted newest first, so an item with createdAt 2000 appears before one with
                // 1000.
                _historyItems.postValue(results)
                _loading.postValue(false)

            } catch (e: Exception) {
                // Any exception from fetching sessions or reading local storage clears the list
                // rather than keeping the previous items.
                _historyItems.postValue(emptyList())
                _loading.postValue(false)
            }
        }
    }

    /**
     * 切换选择状态
     */
    fun toggleSelection(sessionId: String) {
        // Copying into a new set gives the LiveData a new instance on every toggle.
        val current = _selectedIds.value?.toMutableSet() ?: mutableSetOf()
        if (current.contains(sessionId)) {
            current.remove(sessionId)
        } else {
            current.add(sessionId)
        }
        // For example, with {a} selected, toggling "a" gives {} and toggling "b" gives {a, b}.
        _selectedIds.value = current
    }

    /**
     * 解析ISO时间字符串
     */
    private fun parseIsoTime(timeStr: String): Long {
        // 格式: yyyy-MM-ddTHH:mm:ss 或 yyyy-MM-dd HH:mm:ss
        val formats = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss"
        )
        // The 'T'-separated pattern is tried first, then the space-separated one; parse reads from
        // the start of the string, so trailing text after the seconds is ignored.
        for (format in formats) {
            val parsed = runCatching {
                // A parse failure throws, and runCatching turns it into null; times are read in
                // the device's default time zone.
                SimpleDateFormat(format, Locale.getDefault()).parse(timeStr)?.time
            }.getOrNull()
            if (parsed != null) return parsed
        }
        // 0 when neither pattern matches.
        return 0L
    }
}
