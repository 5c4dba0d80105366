package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.melritro.module.base.BaseViewModel
import com.welsalia.common.DeviceInfo
import kotlinx.coroutines.launch

/**
 * Feedback text and contact typed on the feedback screen.
 */
class FeedbackViewModel : BaseViewModel() {
    val content = MutableLiveData("")
    val contact = MutableLiveData("")

    override fun onInit() {}

    /** Sends the text and contact to the server, then runs [sent]; an empty text is refused. */
    fun submit(sent: () -> Unit) {
        if (content.value.isNullOrBlank()) {
            showToast("请输入反馈内容")
            return
        }
        viewModelScope.launch {
            runCatching { DeviceInfo.api.feedback(mapOf("content" to content.value.orEmpty(), "contact" to contact.value.orEmpty())) }
                .onSuccess { showToast("感谢您的反馈"); sent() }
                .onFailure { showToast(it.message ?: "提交失败") }
        }
    }
}
