/*
 * Sets up the host application: it publishes the instance, mirrors global user changes into one
 * shared MainViewModel and registers a download-complete receiver. Startup work is split by
 * privacy consent. A main-thread task joins the pre-consent list. The login and payment plugins,
 * phone login, auto-login and credit setup from the feature list run only after consent.
 */
package com.melritro.app

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import alipay.AliPayPlugin
import androidx.lifecycle.ViewModelProvider
import com.welsalia.common.DeviceInfo
import com.welsalia.common.HostApplication
import com.welsalia.common.LogInterceptor
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.User
import com.welsalia.phonelogin.PhoneAutoLoginPlugin
import com.welsalia.wechatloginpay.WeChatLoginPayPlugin
import com.melritro.util.CreditsConfig
import com.melritro.util.MediaDownloadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import qqlogin.QqLoginPlugin

class MyApplication : HostApplication() {

    companion object {
        /** 全局 Application 实例 */
        lateinit var instance: MyApplication

    }

    /**
     * The factory's create() is called directly rather than through a ViewModelStoreOwner, and
     * lazy keeps the single instance it builds for the whole application.
     */
    val viewModel: MainViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this)
            .create(MainViewModel::class.java)
    }

    override fun getUMENG_CHANNEL() {
    }

    override fun isDebug() {
    }

    override fun getVersionCode(): Int {
        return packageManager.getPackageInfo(packageName, 0).versionCode
    }

    override fun initAhzy() {
        // This is assigned before super.initAhzy() runs, so instance is already set during base
        // initialization.
        instance = this
        super.initAhzy()

        // 用户信息更新
        AhzyGlobalLiveData.oAhzyUserLiveData.observeForever(ObserverAdapter { value ->
            val user = value as User?
            if (user == null) {
                // A null user clears both flags directly; otherwise both are re-read from
                // DeviceInfo. The user itself is published last, after the flags.
                viewModel.loggedInStatus.value = false
                viewModel.vipStatus.value = false
            } else {
                viewModel.loggedInStatus.value = DeviceInfo.isLoggedIn(viewModel.app)
                viewModel.vipStatus.value = DeviceInfo.isVip(viewModel.app)
            }
            viewModel.userLiveData.value = user
        })

        // 初始化下载完成广播接收器
        val filter = IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
        val receiver = MediaDownloadUtils.downloadCompleteReceiver
        if (Build.VERSION.SDK_INT >= 33) {
            // Android 13 及以上需带导出标志注册
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }

        DeviceInfo.logInterceptor = LogInterceptor(0)
    }

    override fun initBeforePolicyHas(coroutineScope: CoroutineScope): ArrayList<Deferred<Any?>> {
        return super.initBeforePolicyHas(coroutineScope).apply {
            // This appends a main-thread awaitInitTask() job to the base list, so the caller
            // awaits it together with the other pre-consent tasks.
            add(coroutineScope.async(Dispatchers.Main) { awaitInitTask() })
        }
    }

    override fun getAdSolt() {
    }

    override fun initAfterPolicyHas(adOptionLoadedCallback: suspend () -> Unit) {
        // The QQ and WeChat plugins are stored in DeviceInfo and then initialised; the Alipay
        // plugin is only stored.
        val qqLoginPlugin = QqLoginPlugin()
        DeviceInfo.qqLoginPlugin = qqLoginPlugin
        qqLoginPlugin.init()
        val weChatLoginPayPlugin = WeChatLoginPayPlugin()
        DeviceInfo.weChatLoginPayPlugin = weChatLoginPayPlugin
        weChatLoginPayPlugin.init(KoinJavaComponent.get<Application>(Application::class.java, null, null))
        DeviceInfo.aliPayPlugin = AliPayPlugin()
        // This lambda is passed to the base class as the post-consent step and runs in order:
        // phone plugin, auto-login, ad callback, then feature list.
        super.initAfterPolicyHas {
            val plugin = PhoneAutoLoginPlugin()
            val application = KoinJavaComponent.get<Application>(Application::class.java, null, null)
            // 手机号登录插件只能在同意隐私协议后注册
            val sharedPreferences = application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
            // The flag defaults to false, so a missing preference throws before the phone plugin,
            // auto-login or ad callback run.
            if (!sharedPreferences.getBoolean("sp_is_agreement", false)) {
                throw Throwable("please register phoneLoginPlugin after privacy policy agreed")
            }
            DeviceInfo.phoneAutoLoginPlugin = plugin
            plugin.init(application)

            DeviceInfo.autoLogin { _: Boolean, _: User?, _: String? -> }

            adOptionLoadedCallback()
            // The feature-list load starts only after adOptionLoadedCallback returns. Any
            // Exception from fetching or applying the list is caught and dropped, so it does not
            // reach the caller.
            viewModel.launch {
                viewModel.launch {
                    try {
                        val featureList = DeviceInfo.getFeatureList()
                        CreditsConfig.initFromFeatureList(featureList)
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
        }
    }
}
