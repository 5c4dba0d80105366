/*
 * Holds the shared login, VIP and current-user LiveData that MyApplication refreshes whenever the
 * global user value changes.
 */
package com.melritro.app

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.base.BaseViewModel

class MainViewModel(app: Application) : BaseViewModel(app) {

    val loggedInStatus = MutableLiveData<Boolean>(false)
    val vipStatus = MutableLiveData<Boolean>(false)
    val userLiveData =
        MutableLiveData<User?>()

}
