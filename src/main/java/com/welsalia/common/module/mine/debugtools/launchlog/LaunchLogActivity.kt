/*
 * Shows the launch time log as a list. On create, it enables edge-to-edge, adds a clear button to
 * the header bar, attaches the adapter and observes the view model's launchLogs, submitting each
 * emitted collection to the adapter. Tapping a row builds and shows a dialog for that item,
 * configured by LaunchLogDialogConfigurer.
 */
package com.welsalia.common.module.mine.debugtools.launchlog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bindingdialog.DialogBuilder
import com.welsalia.common.databinding.AhzyDialogLaunchLogBinding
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
     * The row handler ignores the view and position, so each tap opens a new dialog for the tapped
     * LaunchTimeReq.
     */
    val adapter = LaunchLogAdapter(BaseItemCallback(), BR.item) { _, item, _ ->
        DialogBuilder<AhzyDialogLaunchLogBinding>().also(LaunchLogDialogConfigurer(item, this)).show(this)
    }

    override fun onCreateScreen(savedInstanceState: Bundle?) {
        EdgeToEdge.enable(this)
        EdgeToEdge.applyInsets(this)
        // headBar is nullable; when it is null, the clear button is not added.
        headBar?.addView(TextView(this).also(ClearButtonBinder(this)))
        binding.rvLaunchLog.adapter = adapter
        // toList() passes a new list on each emission instead of the view model's own collection.
        viewModel.launchLogs.observe(this) { dataSource ->
            adapter.submitList(dataSource.toList())
        }

    }

    override fun getPageTitle(): String = "启动时间日志"

    class LaunchLogAdapter(itemCallback: BaseItemCallback, bindingVariableId: Int, listeners: (View, LaunchTimeReq, Int) -> Unit) :
        AdapterListeners<LaunchTimeReq>(bindingVariableId, listeners, itemCallback = itemCallback) {
        override val layoutId: Int
            get() = R.layout.ahzy_item_launch_log
    }

}
