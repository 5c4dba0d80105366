package com.welsalia.common.module.mine.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welsalia.common.module.mine.debugtools.adlog.ClickDispatchListener

/** Feedback page; quick taps on its title with empty fields switch on engineer mode. */
class FeedbackFragment : Fragment() {
    val viewModel: FeedbackViewModel by viewModels()
    val clickTimes = LongArray(5)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = "意见反馈"
            setOnClickListener(ClickDispatchListener(this@FeedbackFragment, 1))
        }

    class FeedbackViewModel : ViewModel() {
        val content = MutableLiveData("")
        val contact = MutableLiveData("")
    }
}
