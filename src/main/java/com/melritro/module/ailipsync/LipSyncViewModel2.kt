/*
 * Holds the LiveData state that lip-sync polling writes, namely status text, the finished task, an
 * error message and a loading flag, plus the polling job it cancels when cleared.
 */
package com.melritro.module.ailipsync

import androidx.lifecycle.MutableLiveData
import com.lordetix.melritro.data.entity.TongyiTaskResponse
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import kotlinx.coroutines.Job

class LipSyncViewModel2 : BaseViewModel() {

    val repository = CreationRepository
    /**
     * Starts with the in-progress text, so the screen shows something before the first poll
     * result.
     */
    val statusTextLive = MutableLiveData("正在生成中...")
    /**
     * Each public field is the same object as its Live counterpart, not a read-only view.
     */
    val statusText: MutableLiveData<String> = statusTextLive
    val taskResponseLive = MutableLiveData<TongyiTaskResponse?>()
    val taskResponse: MutableLiveData<TongyiTaskResponse?> = taskResponseLive
    val errorTextLive = MutableLiveData<String?>()
    val errorText: MutableLiveData<String?> = errorTextLive
    val loadingLive = MutableLiveData(true)
    val loading: MutableLiveData<Boolean> = loadingLive
    var pollJob: Job? = null

    override fun onInit() {}

    /**
     * Ends loading and clears the task, then sets the same busy message as both status and error.
     */
    fun showBusyError() {
        loadingLive.value = false
        taskResponseLive.value = null
        statusTextLive.value = "服务紧张 请稍等重试"
        errorTextLive.value = "服务紧张 请稍等重试"
    }

    override fun onCleared() {
        // Cancelling stops a running poll from writing to LiveData after the model is cleared.
        pollJob?.cancel()
        super.onCleared()
    }
}
