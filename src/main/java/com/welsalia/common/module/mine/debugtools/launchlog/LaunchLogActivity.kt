package com.welsalia.common.module.mine.debugtools.launchlog

import android.os.Bundle
import android.view.View
import androidx.databinding.library.baseAdapters.BR
import com.welsalia.base.arch.list.BaseItemCallback
import com.welsalia.common.R
import com.welsalia.common.data.bean.LaunchTimeReq
import com.welsalia.common.databinding.ActivityLaunchLogBinding
import com.welsalia.common.module.base2.AhzyActivity2
import app.ui.listeners.AdapterListeners
import statusbar.EdgeToEdge

class LaunchLogActivity :
    AhzyActivity2<ActivityLaunchLogBinding, LaunchLogViewModel>() {

    /**
     * Built at construction so the listener captures this activity; each row binds its item
     * through BR.item.
     */
    val adapter = LaunchLogAdapter(BaseItemCallback(), BR.item, cn.hutool.core.lang.b_2(this))

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        EdgeToEdge.enable(this)
        EdgeToEdge.setLightStatusBar(this)
        // -1 is the ARGB int 0xFFFFFFFF, an opaque white bar that matches the light status bar set
        // above.
        setStatusBarColor(-1)
        setHeadBarConfig {
            setRightText(ClearButtonBinder(this@LaunchLogActivity))
        }
        getViewBinding().rvLaunchLog.adapter = adapter
        // toList hands the adapter its own list, so later changes to the observed collection don't
        // alter what it holds.
        getViewModel().launchLogs.observe(this) { dataSource ->
            adapter.submitList(dataSource.toList())
        }

    }

    override val pageTitle: String
        get() = "启动时间日志"

    class LaunchLogAdapter(itemCallback: BaseItemCallback, bindingVariableId: Int, listeners: (View, LaunchTimeReq, Int) -> Unit) :
        AdapterListeners<LaunchTimeReq>(bindingVariableId, listeners, itemCallback = itemCallback) {
        override val layoutId: Int
            get() = R.layout.ahzy_item_launch_log
    }

}
