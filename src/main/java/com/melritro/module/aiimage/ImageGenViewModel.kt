/*
 * Tracks one image generation request: startPolling stores a request code, resets the LiveData to
 * a loading state and launches a coroutine that repeatedly asks the repository for the task
 * status. A success status publishes the result URL. A failed status or running out of attempts
 * goes through showError. The paired "Data" fields point at the same LiveData objects, so a write
 * through either name reaches the same observers.
 */
package com.melritro.module.aiimage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageGenViewModel : BaseViewModel() {
    val repository = CreationRepository
    val ratios = listOf("1:1", "4:3", "16:9")
    val ratioIndex = MutableLiveData(0)
    val ratioIndexData: MutableLiveData<Int> = ratioIndex
    val statusText = MutableLiveData<String>("正在生成中...")
    val statusTextData: MutableLiveData<String> = statusText
    val resultUrl = MutableLiveData<String?>()
    val resultUrlData: MutableLiveData<String?> = resultUrl
    val errorText = MutableLiveData<String?>()
    val errorTextData: MutableLiveData<String?> = errorText
    val loading = MutableLiveData(true)
    val loadingData: MutableLiveData<Boolean> = loading

    var pollJob: Job? = null
    var requestCode = ""
    var lastPrompt = ""
    var styleName = ""
    var lastError = ""
    val tag = "AiImageFlow"
    val failureMessage = "生成失败 请重试"
    val busyMessage = "服务紧张 请稍等重试"

    override fun onInit() {
    }

    /**
     * Ends loading and clears any result; a null or blank message falls back to failureMessage, so
     * showError("  ") shows failureMessage.
     */
    fun showError(message: String?) {
        loading.value = false
        resultUrl.value = null
        statusText.value = failureMessage
        errorText.value = message?.takeIf { it.isNotBlank() } ?: failureMessage
    }

    fun startPolling(requestCode: String) {
        this.requestCode = requestCode
        // Cancelling the previous job first stops two loops from writing the same LiveData when
        // polling restarts.
        pollJob?.cancel()
        loading.value = true
        errorText.value = null
        resultUrl.value = null
        statusText.value = "正在生成中..."
        // Queries the task status up to 60 times, 3 seconds apart
        pollJob = viewModelScope.launch {
            // At 3000 ms per pass, 60 passes allow about three minutes before the showError after
            // the loop.
            repeat(60) { index ->
                try {
                    val response = repository.queryImageGenStatus(this@ImageGenViewModel.requestCode)
                    // A null response or status becomes an empty string and hits the else branch,
                    // which keeps waiting.
                    when (response?.status.orEmpty()) {
                        "PENDING" -> statusText.value = "排队中..."
                        "SUCCESS" -> {
                            loading.value = false
                            resultUrl.value = response?.resultUrl
                            return@launch
                        }

                        "FAILED" -> {
                            showError(busyMessage)
                            return@launch
                        }

                        else -> statusText.value = "正在生成中..."
                    }
                } catch (e: Exception) {
                    // Exceptions are ignored except on the last pass, index 59, which shows the
                    // default failure without waiting again.
                    if (index == 59) {
                        showError(null)
                        return@launch
                    }
                }
                delay(3000)
            }
            showError(null)
        }
    }

    override fun onCleared() {
        super.onCleared()
        pollJob?.cancel()
    }
}
