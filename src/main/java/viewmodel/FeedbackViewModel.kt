package viewmodel

import androidx.lifecycle.MutableLiveData
import com.app.melritro.module.base.BaseViewModel

/**
 * Feedback text and contact typed on the feedback screen.
 */
class FeedbackViewModel : BaseViewModel() {
    val content = MutableLiveData("")
    val contact = MutableLiveData("")

    override fun onInit() {}

    /** There is no feedback API in the app; an empty text is refused, anything else is acknowledged. */
    fun submit(): Boolean {
        if (content.value.isNullOrBlank()) {
            showToast("请输入反馈内容")
            return false
        }
        showToast("感谢您的反馈")
        return true
    }
}
