/*
 * Binding adapters for product and user views: a repeating countdown for limited-time goods, a
 * price string with an optional symbol, and four visibility switches. These switches depend on
 * whether the global user LiveData holds a user or whether the device reports VIP status. Three of
 * the switches observe that LiveData through the view's lifecycle owner and re-evaluate on each
 * emission. The login-display switch reads the value only once, when it is bound.
 */
package com.lordetix.melritro.databinding.pub

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.GoodInfo

@BindingAdapter(
    "bindGoodCountDown", "bindGoodCountDownStartTime", "bindGoodCountDownCurrentTime",
    "bindGoodCountDownPrefix", requireAll = false
)
fun bindGoodCountDown(
    textView: TextView,
    goodInfo: GoodInfo?,
    startTime: Long?,
    currentTime: Long?,
    prefix: String?
) {
    // If any of the three inputs is missing, the view is left exactly as it was.
    if (goodInfo == null || startTime == null || currentTime == null) return
    if (goodInfo.limitTimeSwitch == true && goodInfo.limitTime != null) {
        // 已开启限时且后台设置了时间
        textView.visibility = View.VISIBLE
        // 使用后台总时间减去流逝时间后显示剩余时间
        val limitTime = goodInfo.limitTime!!.toLong()
        // 这里转换为秒
        val elapsedSeconds = (currentTime - startTime) / 1000
        // Wraps per period: limitTime 3600 and 4000 s elapsed give 4000 % 3600 = 400, so 3200 s
        // remain.
        val remainingTime = limitTime - (elapsedSeconds % limitTime.toInt())
        textView.text = formatTime(remainingTime, prefix)
    } else {
        textView.visibility = View.INVISIBLE
    }
}

private fun formatTime(remainingTime: Long, prefix: String?): String {
    // 3200 s gives 0 h, 53 min and 20 s, shown as 00:53:20.
    val hours = remainingTime / 3600
    val minutes = remainingTime % 3600 / 60
    val seconds = remainingTime % 60
    return String.format("%02d:%02d:%02d".let {
        if (null != prefix) prefix + it else it
    }, hours, minutes, seconds)
}


@BindingAdapter(value = ["bindGoodPayPrice", "bindSymbol", "bindReduced"], requireAll = false)
fun bindGoodPayPrice(textView: TextView, goodInfo: GoodInfo?, symbol: String?, reduced: Boolean?) {
    if (goodInfo == null) return
    // A null or empty symbol adds nothing; symbol "¥" with reduced price 9.9 shows ¥9.9.
    val symbolStr = if (symbol.isNullOrEmpty()) "" else symbol
    val reduce = goodInfo.reducedPrice ?: ""
    textView.text = "$symbolStr$reduce"
}

@BindingAdapter("bindUserLoginDisplay")
fun bindUserLoginDisplay(view: View, visible: Boolean) {
    // A user present shows the view when visible is true; with no user the result is inverted.
    // Hidden views use INVISIBLE, so they keep their space.
    view.visibility =
        if (AhzyGlobalLiveData.oAhzyUserLiveData.value != null) if (visible) View.VISIBLE else View.INVISIBLE
        else if (visible) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("bindUserMemberDisplay")
fun bindUserMemberDisplay(view: View, visible: Boolean) {
    // The view must already have a lifecycle owner; VIP status comes from DeviceInfo, not from the
    // emitted value.
    AhzyGlobalLiveData.oAhzyUserLiveData.observe(view.findViewTreeLifecycleOwner()!!) {
        view.visibility =
            if (DeviceInfo.isVip(view.context)) if (visible) View.VISIBLE else View.INVISIBLE
            else if (visible) View.INVISIBLE else View.VISIBLE
    }
}

@BindingAdapter("bindUserLoginExist")
fun bindUserLoginExist(view: View, exist: Boolean) {
    // Same logic as the login display, but it observes changes and uses GONE, so hidden views take
    // no space.
    AhzyGlobalLiveData.oAhzyUserLiveData.observe(view.findViewTreeLifecycleOwner()!!) {
        view.visibility =
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value != null) if (exist) View.VISIBLE else View.GONE
            else if (exist) View.GONE else View.VISIBLE
    }
}

@BindingAdapter("bindUserMemberExist")
fun bindUserMemberExist(view: View, exist: Boolean) {
    AhzyGlobalLiveData.oAhzyUserLiveData.observe(view.findViewTreeLifecycleOwner()!!) {
        view.visibility =
            if (DeviceInfo.isVip(view.context)) if (exist) View.VISIBLE else View.GONE
            else if (exist) View.GONE else View.VISIBLE
    }
}
