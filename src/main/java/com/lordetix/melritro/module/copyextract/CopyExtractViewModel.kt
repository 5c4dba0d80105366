package com.lordetix.melritro.module.copyextract

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.app.melritro.module.base.BaseViewModel
import com.melritro.util.CheckLoginAndVip
import com.melritro.module.vip.VipFragment

class CopyExtractViewModel : BaseViewModel() {
    val selectedTab = MutableLiveData(0)
    val selectedFileUri = MutableLiveData<Uri?>()
    val selectedFileName = MutableLiveData<String?>()

    override fun onInit() {}

    /**
     * Always takes the call: the action runs for a VIP, or after the VIP page reports a purchase.
     */
    fun requireVipPurchase(tab: String, action: () -> Unit): Boolean {
        CheckLoginAndVip.VipResultFragment.VipResultLauncher.show2(activity ?: return false, VipFragment::class.java) { if (it) action() }
        return true
    }

    var activity: androidx.fragment.app.FragmentActivity? = null
}
