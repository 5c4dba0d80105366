package com.welsalia.common

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each call of the account client: method, URL, status and time. */
class LogInterceptor(@Suppress("unused") private val level: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        Log.d("LogInterceptor", "${request.method} ${request.url} -> ${response.code} in ${(System.nanoTime() - start) / 1_000_000} ms")
        return response
    }
}
