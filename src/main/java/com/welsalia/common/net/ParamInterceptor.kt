package com.welsalia.common.net

import app.util.AppContextProvider
import com.welsalia.common.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the given params to the query of every request, and the signed-in user's token as its Authorization header.
 */
class ParamInterceptor(private val params: MutableMap<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
        params.forEach { (name, value) -> url.addQueryParameter(name, value) }
        val token = DeviceInfo.getUser(AppContextProvider())?.token
        return chain.proceed(request.newBuilder().url(url.build()).apply { if (!token.isNullOrEmpty()) header("Authorization", "Bearer $token") }.build())
    }
}
