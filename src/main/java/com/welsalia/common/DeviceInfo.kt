package com.welsalia.common

import alipay.AliPayPlugin
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.net.ApiServiceFactory
import callback.InitCallback
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.net.JsonConverterFactory
import com.welsalia.common.net.ParamInterceptor
import com.welsalia.phonelogin.PhoneAutoLoginPlugin
import com.welsalia.wechatloginpay.WeChatLoginPayPlugin
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import qqlogin.QqLoginPlugin
import retrofit2.Retrofit

/**
 * Account façade of the base library: the signed-in user (kept with its token in SharedPreferences and
 * in [AhzyGlobalLiveData.oAhzyUserLiveData]), login, goods, pay and points, against the server at the
 * system property `server.url`.
 */
object DeviceInfo {
    private const val SP_USER = "sp_ahzy_user"
    private const val SP_AUTH_TOKEN_INFO = "sp_auth_token_info"

    var logInterceptor: LogInterceptor? = null
    var qqLoginPlugin: QqLoginPlugin? = null
    var weChatLoginPayPlugin: WeChatLoginPayPlugin? = null
    var aliPayPlugin: AliPayPlugin? = null
    var phoneAutoLoginPlugin: PhoneAutoLoginPlugin? = null

    private val userAdapter by lazy { ApiServiceFactory.moshi.adapter(User::class.java) }

    val api: AhzyApi by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor(ParamInterceptor(LinkedHashMap()))
            .apply { logInterceptor?.let { addInterceptor(it) } }
            .build()
        Retrofit.Builder()
            .baseUrl(System.getProperty("server.url", "http://localhost/"))
            .client(client)
            .addConverterFactory(JsonConverterFactory(ApiServiceFactory.moshi))
            .build()
            .create(AhzyApi::class.java)
    }

    private fun app(): Application = KoinJavaComponent.get(Application::class.java)

    private fun prefs(ctx: Context) = ctx.getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE)

    /** Loads the saved user and registers [AhzyApi] with Koin. */
    suspend fun initialize(cb: InitCallback, debug: Boolean, test: Boolean) {
        loadKoinModules(module { single { api } })
        AhzyGlobalLiveData.oAhzyUserLiveData.postValue(getUser(app()))
    }

    fun getUser(ctx: Context): User? =
        prefs(ctx).getString(SP_USER, null)?.let { runCatching { userAdapter.fromJson(it) }.getOrNull() }

    /** Saves [user] (null signs out) and publishes it. The app's own client reads the token from sp_auth_token_info. */
    private fun saveUser(ctx: Context, user: User?) {
        prefs(ctx).edit()
            .putString(SP_USER, user?.let { userAdapter.toJson(it) })
            .putString(SP_AUTH_TOKEN_INFO, user?.token?.let { "{\"token_type\":\"Bearer\",\"access_token\":\"$it\"}" })
            .apply()
        AhzyGlobalLiveData.oAhzyUserLiveData.postValue(user)
    }

    fun isLoggedIn(ctx: Context): Boolean = !getUser(ctx)?.token.isNullOrEmpty()

    fun isVip(ctx: Context): Boolean {
        val end = getUser(ctx)?.expireTime ?: return false
        val time = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(end)?.time }.getOrNull() ?: return false
        return time > System.currentTimeMillis()
    }

    fun isPrivacyAgreed(ctx: Context): Boolean = HostApplication.isPolicyAgreed(ctx)

    /** The distribution channel, from the manifest meta-data UMENG_CHANNEL; empty when none. */
    fun getChannel(ctx: Context): String =
        ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA).metaData?.getString("UMENG_CHANNEL").orEmpty()

    fun isAllowed(ctx: Context): Boolean = isLoggedIn(ctx)

    fun shouldInterceptPay(ctx: Context): Boolean = false

    fun isChannelAvailable(channel: PayChannel): Boolean = when (channel) {
        PayChannel.WEPAY -> weChatLoginPayPlugin != null
        PayChannel.ALIPAY -> aliPayPlugin != null
    }

    /** Sends a login code to [phone]; returns the phone the server accepted. */
    suspend fun sendSmsCode(phone: String): String = api.sendSmsCode(mapOf("phone" to phone)).requireData()

    /** Signs in with the code sent to [phone] and keeps the user with its token. */
    suspend fun loginByPhoneCode(phone: String, code: String): User {
        val user = api.loginByPhone(mapOf("phone" to phone, "code" to code)).requireData()
        saveUser(app(), user)
        return user
    }

    /** Reloads the signed-in user from the server, keeping the saved token. */
    suspend fun fetchUser(ctx: Context): User {
        val token = getUser(ctx)?.token
        val user = api.getUser().requireData().copy(token = token)
        saveUser(ctx, user)
        return user
    }

    suspend fun checkLoginState(): Boolean = isLoggedIn(app()) && runCatching { fetchUser(app()) }.isSuccess

    suspend fun isPhoneBound(): Boolean = api.isPhoneBound().requireData()

    /** WeChat sign-in; the WeChat SDK stand-in gives no auth code, so it answers not signed in. */
    fun weChatLogin(cb: (Boolean, User?, Int?, String?) -> Unit) = cb(false, null, null, "微信登录失败")

    /** Signs in again with the saved token; one-tap login gives no token here. */
    fun autoLogin(cb: (Boolean, User?, String?) -> Unit) {
        if (!isLoggedIn(app())) {
            cb(false, null, "未登录")
            return
        }
        (app() as? HostApplication)?.appScope?.launch {
            runCatching { fetchUser(app()) }
                .onSuccess { cb(true, it, null) }
                .onFailure { cb(false, null, it.message) }
        }
    }

    suspend fun fetchGoods(type: String): List<GoodInfo> = GoodsRepository.getGoodInfoList(type)

    suspend fun getFeatureList(): List<*>? = api.getFeatureList().data

    /** Takes [cost] points for [name]; second is the balance left. */
    suspend fun deductAccountPoints(cost: Int, name: String): Pair<Boolean, Int?> {
        val response = api.deductPoints(mapOf("cost" to cost, "name" to name))
        return Pair(response.isSuccess, response.data?.availablePoint)
    }

    /** Orders [good] on the server and hands the order to the channel's pay plugin; cb gets (paid, result, message). */
    fun pay(activity: FragmentActivity, channel: PayChannel, good: GoodInfo, extra: Any?, cb: (Boolean, Any?, String?) -> Unit) {
        activity.lifecycleScope.launch {
            val order = runCatching { api.createOrder(mapOf("name" to good.name, "channel" to channel.name)).requireData() }
                .getOrElse {
                    cb(false, null, it.message)
                    return@launch
                }
            when (channel) {
                PayChannel.WEPAY -> weChatLoginPayPlugin?.pay(activity, order, cb)
                PayChannel.ALIPAY -> aliPayPlugin?.pay(activity, order, cb)
            } ?: cb(false, null, "支付方式不可用")
        }
    }
}
