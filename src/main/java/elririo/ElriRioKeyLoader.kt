/*
 * Fetches the gateway's RSA public key and publishes it to the interceptor, which reads publicKey
 * and appId on every encrypted request. Encrypted calls can succeed only after fetchPublicKey
 * completes, and until then publicKey stays null. The fetched PEM is also saved to preferences
 * under a fixed name.
 */
package elririo

import com.welsalia.common.HostApplication
import java.security.PublicKey
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import preference.PreferenceStore

/**
 * ElriRio 公钥：单例拉取与持有；拉取成功后写入 [PreferenceStore] 持久化。
 */
object ElriRioKeyLoader {
    /**
     * Volatile so that a key set on the fetching thread is visible to interceptor threads without
     * extra locking.
     */
    @Volatile
    @JvmField
    var publicKey: PublicKey? = null

    @JvmField
    var appId: String = ""


    /**
     * GET 请求 [baseUrl]/gateway/publickey，解析响应中的 publicKey（PEM）后设置并保存。
     *
     * @throws Exception 网络、解析失败、响应为空或 `code != 200` 时向上抛出
     */
    @JvmStatic
    fun fetchPublicKey(
        app: HostApplication,
        baseUrl: String
    ) {
        val root = baseUrl.trimEnd('/')
        val url = "$root/gateway/publickey"
        // A separate client with 10-second timeouts keeps this call out of the encryption
        // interceptor. execute() blocks, so this must not run on the main thread.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val response = client.newCall(request).execute()
        val body = response.body?.string()
            ?: throw IllegalStateException("Empty response")
        val json = JSONObject(body)
        // A missing code defaults to -1 and is rejected like any non-200 value. The HTTP status
        // itself is not checked.
        val code = json.optInt("code", -1)
        if (code != 200) {
            throw IllegalStateException("ElriRio publickey error: code=$code")
        }
        val newPublicKeyPem = json.getString("publicKey")
        // The PEM is parsed before anything is assigned or saved, so a malformed key throws and
        // leaves both the current key and the stored value unchanged.
        publicKey = ElriRioCrypto.parsePublicKey(newPublicKeyPem)
        PreferenceStore.putString(app, "elririo_public_key_pem", newPublicKeyPem)
    }

}
