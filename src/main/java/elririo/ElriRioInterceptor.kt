/*
 * Encrypts outgoing OkHttp request bodies into a JSON envelope and decrypts the matching response.
 * Each request is tested in order against the skip header, the public-key path, an event-stream
 * Accept header and the registered prefixes, and any match is forwarded unencrypted. Otherwise a
 * fresh AES key and nonce encrypt the body, the key is RSA-wrapped with the public key held by
 * ElriRioKeyLoader, and the same AES key decrypts the reply's data field. Prefixes live in a
 * copy-on-write list that other threads can append to while requests iterate it.
 */
package elririo

import android.util.Base64
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject

/**
 * ElriRio 加解密拦截器。
 *
 * 行为：
 * - 默认对请求加密（RSA + AES-GCM）
 * - 直连不加密：**Accept** 含 text/event-stream（忽略大小写）；或路径命中 [addPrefix] 注册的前缀
 * - 跳过加密：传 **SKIP-FLEX-GATE** 请求头（转发前移除）
 */
class ElriRioInterceptor(
    /** 为 true 时记录请求与响应日志 */
    val enabled: Boolean = false
) : Interceptor {

    /**
     * Holds normalized prefixes only. The copy-on-write list lets intercept iterate on network
     * threads while addPrefix appends without locking.
     */
    val prefixes: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()

    /** 注册无需加密的路径前缀 */
    fun addPrefix(prefix: String?) {
        // Normalizing first makes " ai-center/x/ " and "/ai-center/x" the same entry. Null or
        // blank input becomes empty and is ignored.
        val p = normalizePrefix(prefix)
        if (p.isNotEmpty() && !prefixes.contains(p)) {
            prefixes.add(p)
        }
    }

    init {
        // Runs after the prefixes initializer above it, so the list already exists, and every
        // instance starts with the built-in stream paths.
        streamPaths.forEach { addPrefix(it) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // The header is removed so the server never receives it. Apart from that the request is
        // forwarded untouched, method and body included.
        if (originalRequest.header(SKIP_FLEX_GATE_HEADER) != null) {
            val noSkip = originalRequest.newBuilder()
                .removeHeader(SKIP_FLEX_GATE_HEADER)
                .build()
            return chain.proceed(noSkip)
        }

        val path = originalRequest.url.encodedPath
        // Matches the encoded path exactly, so "/gateway/publickey/" does not match and would be
        // encrypted.
        if (path == PUBLIC_KEY_PATH) {
            return chain.proceed(originalRequest)
        }

        // Accept 含 text/event-stream 或命中路径前缀时直连
        if (originalRequest.header("Accept")
                ?.lowercase(Locale.US)
                ?.contains("text/event-stream") == true
        ) {
            return chain.proceed(originalRequest)
        }
        for (prefix in prefixes) {
            // Matches on segment boundaries: prefix /ai-center/sse matches /ai-center/sse and
            // /ai-center/sse/chat but not /ai-center/ssex. A prefix of "/" matches every path, and
            // normalizePrefix produces it from "/" or "///".
            if (path == prefix || path.startsWith("$prefix/") || prefix == "/") {
                return chain.proceed(originalRequest)
            }
        }

        // Checked only after every bypass rule, so unencrypted traffic still flows without a key.
        // Encrypted calls fail with IOException until fetchPublicKey has succeeded.
        val publicKey = ElriRioKeyLoader.publicKey
            ?: throw IOException("ElriRio 公钥未设置")

        val method = originalRequest.method
        var bodyBytes = ByteArray(0)
        // A request with no body, such as a GET, encrypts an empty array, which still produces a
        // 16-byte tag. The whole body is buffered in memory.
        originalRequest.body?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            bodyBytes = buffer.readByteArray()
        }
        val contentTypeStr = originalRequest.body?.contentType()?.toString()

        return try {
            if (enabled) {
                AppLogger.shared.tag("ElriRio")
                AppLogger.shared.log("--> $method ${originalRequest.url}")
            }
            val rnd = ElriRioCrypto.secureRandom
            // Generates a new 32-byte AES-256 key and a new 12-byte nonce per request. The key
            // stays local so it can decrypt this request's reply.
            val aesKey = ByteArray(32).also { k -> rnd.nextBytes(k) }
            val nonce = ByteArray(12).also { n -> rnd.nextBytes(n) }

            val encryptedData = ElriRioCrypto.encryptAesGcm(aesKey, nonce, bodyBytes)
            val encryptedKey = ElriRioCrypto.encryptRsaOaep(publicKey, aesKey)

            // The outgoing request is always rewritten as a POST with a JSON body, so the original
            // method and content type travel inside the envelope. The timestamp is in seconds:
            // 5999 ms becomes 5.
            val envelope = JSONObject().apply {
                put("encryptedKey", Base64.encodeToString(encryptedKey, Base64.NO_WRAP))
                put("data", Base64.encodeToString(encryptedData, Base64.NO_WRAP))
                put("nonce", Base64.encodeToString(nonce, Base64.NO_WRAP))
                put("timestamp", System.currentTimeMillis() / 1000)
                put("appId", ElriRioKeyLoader.appId)
                put("method", method)
                if (!contentTypeStr.isNullOrEmpty()) {
                    put("contentType", contentTypeStr)
                }
            }

            // URL and headers are kept, and only the method and body change.
            val encryptedRequest = originalRequest.newBuilder()
                .method(
                    "POST",
                    envelope.toString().toRequestBody(MEDIA_TYPE_JSON)
                )
                .build()

            val response = chain.proceed(encryptedRequest)
            val responseBody = response.body ?: return response
            // string() consumes and closes the body, so every branch below rebuilds the response
            // with a new body made from responseText.
            val responseText = responseBody.string()
            val resultJson = runCatching { JSONObject(responseText) }.getOrNull()

            // A reply that is not JSON, such as an HTML error page, is returned with its text and
            // content type unchanged.
            if (resultJson == null) {
                return response.newBuilder()
                    .body(
                        responseText.toResponseBody(responseBody.contentType())
                    )
                    .build()
            }

            val dataB64 = resultJson.optString("data", "")
            val nonceB64 = resultJson.optString("nonce", "")
            // JSON lacking either data or nonce, such as a plain error object, is returned as it
            // arrived, reattached to the original request.
            if (dataB64.isEmpty() || nonceB64.isEmpty()) {
                return response.newBuilder()
                    .request(originalRequest)
                    .body(
                        responseText.toResponseBody(responseBody.contentType())
                    )
                    .build()
            }

            val responseNonce = Base64.decode(nonceB64, Base64.NO_WRAP)
            val responseCiphertext = Base64.decode(dataB64, Base64.NO_WRAP)
            // Decrypts with the AES key generated for this request. A tag mismatch throws and is
            // wrapped below.
            val plaintext = ElriRioCrypto.decryptAesGcm(aesKey, responseNonce, responseCiphertext)
            val decryptedText = String(plaintext, Charsets.UTF_8)

            if (enabled) {
                AppLogger.shared.tag("ElriRio")
                AppLogger.shared.log("<-- ${response.code} ${originalRequest.url}")
            }

            // The decrypted text is always labeled UTF-8 JSON, whatever content type the server
            // sent. The response points back to the original request, so callers see their own
            // method and URL.
            response.newBuilder()
                .request(originalRequest)
                .body(decryptedText.toResponseBody(MEDIA_TYPE_JSON))
                .build()
        } catch (e: IOException) {
            // Network IOExceptions pass through unchanged. Any other failure, whether from JSON,
            // Base64 or the cipher, is logged and wrapped so OkHttp reports it on its normal
            // IOException path.
            throw e
        } catch (e: Exception) {
            AppLogger.shared.tag("ElriRio")
            AppLogger.shared.logError(e)
            throw IOException("ElriRio 加解密失败: ${e.message}", e)
        }
    }

    companion object {
        private const val PUBLIC_KEY_PATH = "/gateway/publickey"
        private const val SKIP_FLEX_GATE_HEADER = "SKIP-FLEX-GATE"

        @JvmField
        val MEDIA_TYPE_JSON: MediaType = "application/json; charset=utf-8".toMediaType()

        /**
         * Trims, adds a leading slash and drops trailing slashes while the text is longer than one
         * character. "ai-center/sse//" becomes "/ai-center/sse", and "///" becomes "/".
         */
        private fun normalizePrefix(prefix: String?): String {
            if (prefix == null) return ""
            var p = prefix.trim()
            if (p.isEmpty()) return ""
            if (!p.startsWith("/")) {
                p = "/$p"
            }
            while (p.length > 1 && p.endsWith("/")) {
                p = p.substring(0, p.length - 1)
            }
            return p
        }

        /** 默认直连的路径前缀 */
        @JvmField
        val streamPaths: Array<String> = arrayOf(
            "/ai-center/sse",
            "/biz-app-quicktry/stream",
        )
    }

}
