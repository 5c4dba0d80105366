/*
 * Builds Retrofit ApiService instances that share one lazily built Moshi. Each createApiService
 * call makes a fresh OkHttpClient that runs requests through LoggingInterceptor, ParamInterceptor
 * and a header-level HttpLoggingInterceptor, in that order. It decodes with JsonConverterFactory
 * over the shared Moshi.
 */
package app.net

import com.welsalia.base.net.convert.CustomizeJsonAdapters
import com.welsalia.base.net.convert.DefaultJsonAdapters
import com.welsalia.common.net.JsonConverterFactory
import com.welsalia.common.net.ParamInterceptor
import com.lordetix.melritro.net.service.ApiService
import com.squareup.moshi.Moshi
import jsonext.ExtraJsonAdapter
import jsonsupport.SupportJsonAdapter
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Retrofit

object ApiServiceFactory {
    /**
     * Built on first access and then reused by every service created here. The default lazy mode
     * synchronizes that first build.
     */
    val moshi: Moshi by lazy(MoshiProvider.instance)

    private class MoshiProvider : () -> Moshi {
        companion object {
            val instance = MoshiProvider()
        }
        override fun invoke(): Moshi {
            // Adapters from add are consulted in the order added. CustomizeJsonAdapters, added
            // with addLast, is consulted only after all three.
            val builder = Moshi.Builder()
            builder.add(DefaultJsonAdapters)
            builder.add(ExtraJsonAdapter())
            builder.add(SupportJsonAdapter())
            builder.addLast(CustomizeJsonAdapters())
            return builder.build()
        }
    }

    /**
     * 创建 ApiService 实例
     *
     * The server is the system property `server.url` (ending in "/"), else http://localhost/.
     *
     * @param readTimeout 读取超时时间（秒）
     * @return ApiService 实例
     */
    fun createApiService(readTimeout: Long): ApiService {
        // Connect and write timeouts stay at 30 s and only the read timeout varies; for example,
        // readTimeout 120 lets a response take two minutes.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(LoggingInterceptor())
            .addInterceptor(ParamInterceptor(LinkedHashMap()))
            .addInterceptor(
                HttpLoggingInterceptor(SilentHttpLogger()).apply {
                    level = HttpLoggingInterceptor.Level.HEADERS
                }
            )
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("server.url", "http://localhost/"))
            .client(client)
            .addConverterFactory(JsonConverterFactory(moshi))
            .build()

        return retrofit.create(ApiService::class.java)
    }

    /**
     * 在 [HttpLoggingInterceptor] 之前读取请求与响应的摘要（方法、地址、请求头、正文前 4000 字符）；
     * 流式接口请求成功时不读取响应正文。
     */
    class LoggingInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val t0 = System.currentTimeMillis()
            request.method
            val url = request.url
            request.headers.names().joinToString()
            val body = request.body
            // A body whose writeTo throws yields a placeholder naming the exception instead of
            // failing the request. Readable text is cut to 4000 characters.
            if (body != null) {
                runCatching {
                    Buffer().use { buffer ->
                        body.writeTo(buffer)
                        buffer.readUtf8().take(4000)
                    }
                }.getOrElse { e ->
                    "<body unavailable: ${e.javaClass.simpleName}: ${e.message ?: ""}>"
                }
            }
            url.toString()
            return try {
                val response = chain.proceed(request)
                val tookMs = System.currentTimeMillis() - t0
                val enc = request.url.encodedPath
                // The match uses the encoded path and applies only on success: /x/stream with a
                // 200 is not read, while a 500 on it is peeked.
                val skipBody = (enc.endsWith("/stream") || enc.contains("/ai/doubao/multimodal/stream")
                    || enc.contains("/ai/ppt/generateContent")
                    || enc.contains("/ai/ppt/generateContent/stream")) && response.isSuccessful
                if (skipBody) {
                    response.code
                    response.message
                    request.url.toString()
                } else {
                    val preview = try {
                        // peekBody copies at most 1 MiB without consuming the response, so the
                        // caller still reads the whole body. A failing peek leaves the preview
                        // null.
                        val b = response.peekBody(1_048_576)
                        b.string().take(4000)
                    } catch (e: Throwable) {
                        null
                    }
                    response.code
                    response.message
                    request.url.toString()
                    tookMs
                    preview
                }
                response
            } catch (e: Throwable) {
                System.currentTimeMillis() - t0
                request.method
                val errorUrl = request.url
                e.message
                errorUrl.toString()
                throw e
            }
        }
    }
}
