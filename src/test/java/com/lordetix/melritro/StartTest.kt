package com.lordetix.melritro

import com.melritro.util.CreditsConfig
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

/** MyApplication's start: the account flags it keeps, and the work that waits for the privacy agreement. */
class StartTest : AppTest() {

    @Test
    fun userObserverSetsTheAccountFlags() {
        signIn()
        waitUntil { app.viewModel.userLiveData.value != null }
        assertEquals(true, app.viewModel.loggedInStatus.value)
        assertEquals(false, app.viewModel.vipStatus.value)

        AhzyGlobalLiveData.oAhzyUserLiveData.value = null
        assertEquals(false, app.viewModel.loggedInStatus.value)
        assertNull(app.viewModel.userLiveData.value)
    }

    @Test
    fun phoneLoginAndCreditsWaitForTheAgreement() {
        DeviceInfo.phoneAutoLoginPlugin = null
        app.initAfterPolicyHas {}
        ShadowLooper.idleMainLooper()
        assertNull(DeviceInfo.phoneAutoLoginPlugin)

        app.agreePolicy()
        waitUntil { CreditsConfig.getPoints(CreditsConfig.FeatureType.AI_IMAGE) == 1 }
        assertNotNull(DeviceInfo.phoneAutoLoginPlugin)
    }
}
