package com.welsalia.common

import android.app.Application
import android.content.Context
import app.net.ApiServiceFactory
import com.kongzue.dialogx.DialogX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Application base. onCreate runs [initAhzy], then the [initBeforePolicyHas] tasks, then, once the
 * privacy agreement is on record, [initAfterPolicyHas].
 */
open class HostApplication : Application() {

    /** Scope of the start-up tasks; lives as long as the process. */
    val appScope: CoroutineScope = MainScope()

    /** When this start began, and when [onCreate] ended: the launch log's first steps. */
    val launchTime = System.currentTimeMillis()
    var createdTime = 0L

    open fun getUMENG_CHANNEL() {}

    open fun isDebug() {}

    open fun getVersionCode(): Int = 0

    open fun getAdSolt() {}

    override fun onCreate() {
        super.onCreate()
        initAhzy()
        appScope.launch {
            initBeforePolicyHas(appScope).awaitAll()
            if (isPolicyAgreed(this@HostApplication)) initAfterPolicyHas {}
        }
        createdTime = System.currentTimeMillis()
    }

    /** Registers this application and the JSON mapper with Koin, where the app's code looks them up (replacing earlier ones), and with DialogX. */
    open fun initAhzy() {
        val app: Application = this
        DialogX.init(app)
        stopKoin()
        startKoin { modules(module { single { app }; single { ApiServiceFactory.moshi } }) }
    }

    open fun initBeforePolicyHas(coroutineScope: CoroutineScope): ArrayList<Deferred<Any?>> = arrayListOf()

    /**
     * Work that needs the privacy agreement. [adOptionLoadedCallback] runs in [appScope] (no ad
     * options are loaded here); a failure in it ends that work only.
     */
    open fun initAfterPolicyHas(adOptionLoadedCallback: suspend () -> Unit) {
        appScope.launch { runCatching { adOptionLoadedCallback() } }
    }

    /** Records the privacy agreement and runs the work that waited for it. */
    fun agreePolicy() {
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putBoolean(SP_IS_AGREEMENT, true).apply()
        initAfterPolicyHas {}
    }

    companion object {
        const val SP_IS_AGREEMENT = "sp_is_agreement"

        fun isPolicyAgreed(context: Context): Boolean =
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean(SP_IS_AGREEMENT, false)
    }
}
