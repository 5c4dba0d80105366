package com.welsalia.common.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the given params to the query of every request.
 */
class ParamInterceptor(private val params: MutableMap<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
        params.forEach { (name, value) -> url.addQueryParameter(name, value) }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
