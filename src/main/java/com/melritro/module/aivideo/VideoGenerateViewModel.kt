/*
 * Keeps the LiveData state for a video generation screen: status text, the finished task response,
 * error text and a loading flag. Each field is also exposed through a *View property that refers
 * to the same object. The pollTaskStatus extension writes these fields while polling, markFailed
 * resets them to a failed state, and onCleared cancels any stored poll job.
 */
package com.melritro.module.aivideo

import androidx.lifecycle.MutableLiveData
import com.lordetix.melritro.data.entity.JimengTaskResponse
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import kotlinx.coroutines.Job

/**
 * 视频生成状态管理
 */
class VideoGenerateViewModel : BaseViewModel() {

    val repository = CreationRepository

    var pollJob: Job? = null

    val statusMessage = MutableLiveData<String>("正在生成中...")
    val statusMessageView: MutableLiveData<String> = statusMessage

    val taskResult = MutableLiveData<JimengTaskResponse?>()
    val taskResultView: MutableLiveData<JimengTaskResponse?> = taskResult

    val errorMessage = MutableLiveData<String?>()
    val errorMessageView: MutableLiveData<String?> = errorMessage

    val loading = MutableLiveData<Boolean>(true)
    val loadingView: MutableLiveData<Boolean> = loading

    override fun onInit() {
    }

    /**
     * Clears any earlier result and stops loading before setting the error text.
     */
    fun markFailed(message: String?) {
        loading.value = false
        taskResult.value = null
        statusMessage.value = "生成失败 请重试"
        // A null or blank message falls back to the default failure text; for example,
        // markFailed("  ") shows the same text as markFailed(null).
        errorMessage.value = message?.takeIf { it.isNotBlank() } ?: "生成失败 请重试"
    }

    public override fun onCleared() {
        // Cancelling here stops a stored poll job once the model is cleared.
        pollJob?.cancel()
        super.onCleared()
    }
}
