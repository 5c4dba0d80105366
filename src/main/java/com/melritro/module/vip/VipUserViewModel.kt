/*
 * Extends AhzyVipViewModel for the VIP screen. Construction reads MyApplication.instance, so the
 * application instance must exist before this view model is created.
 */
package com.melritro.module.vip

import android.app.Application
import androidx.lifecycle.map
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.melritro.app.MyApplication

class VipUserViewModel(app: Application) : AhzyVipViewModel(app) {

    init {
        MyApplication.instance.viewModel.userLiveData.map { user: User? ->
            user
        }
    }
}
