/*
 * Builds Retrofit instances over a fresh OkHttp client with 10-second connect, read and write
 * timeouts. Subclasses adjust the HTTP client in customizeHttpClient before it is built, then
 * adjust Retrofit in customizeRetrofit after the base URL and call factory are set. A single Moshi
 * instance is built once in the companion and exposed as a static field.
 */
package app.network

import com.welsalia.base.net.convert.CustomizeJsonAdapters
import com.welsalia.base.net.convert.DefaultJsonAdapters
import com.squareup.moshi.Moshi
import jsonext.ExtraJsonAdapter
import jsonsupport.SupportJsonAdapter
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 网络客户端基类
 * 封装OkHttpClient和Retrofit的配置，提供可定制的扩展点
 */
open class NetworkClient {
    
    companion object {
        @JvmField
        val moshi: Moshi = 
            Moshi.Builder().run {
                // Moshi consults factories added with add in the order they were added, ahead of
                // its built-in adapters.
                add(DefaultJsonAdapters)
                add(ExtraJsonAdapter())
                add(SupportJsonAdapter())
                // addLast puts this factory after the built-in adapters, so it is used only for
                // types nothing earlier handles.
                addLast(CustomizeJsonAdapters())
                build()
            }
    }
    
    /**
     * 自定义OkHttpClient配置，子类可以重写
     * @param builder OkHttpClient.Builder实例
     */
    protected open fun customizeHttpClient(builder: OkHttpClient.Builder) {
    }
    
    /**
     * 自定义Retrofit配置，子类可以重写
     * @param builder Retrofit.Builder实例
     */
    protected open fun customizeRetrofit(builder: Retrofit.Builder) {
    }

    /**
     * 创建Retrofit实例
     */
    fun createRetrofit(baseUrl: String): Retrofit {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS)
        // Runs after the default timeouts are set, so a subclass can override them.
        customizeHttpClient(builder)
        val client = builder.build()
        Objects.requireNonNull(client, "factory == null")
        retrofitBuilder.callFactory(client)
        // Runs last, so a subclass can replace the base URL or call factory set above.
        customizeRetrofit(retrofitBuilder)
        
        return retrofitBuilder.build()
    }
}
