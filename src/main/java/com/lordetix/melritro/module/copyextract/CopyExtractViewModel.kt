package com.lordetix.melritro.module.copyextract

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.app.melritro.module.base.BaseViewModel
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig

class CopyExtractViewModel : BaseViewModel() {
    val selectedTab = MutableLiveData(0)
    val selectedFileUri = MutableLiveData<Uri?>()
    val selectedFileName = MutableLiveData<String?>()

    override fun onInit() {}

    /**
     * Always takes the call: the action runs only after the access gate passes.
     */
    fun requireVipPurchase(tab: String, action: () -> Unit): Boolean {
        CheckLoginAndVip.openVipPage(activity ?: return false, CreditsConfig.FeatureType.AI_WRITING, null) { action() }
        return true
    }

    var activity: androidx.fragment.app.FragmentActivity? = null
}
