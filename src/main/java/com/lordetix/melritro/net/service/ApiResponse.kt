/*
 * Wraps a server reply holding a status code, two optional message fields and a payload, and
 * counts code 200 or 0 as success. requireData builds on dataOrThrow, which builds on
 * ensureSuccess, so each failure surfaces as an IOException.
 */
package com.lordetix.melritro.net.service

import java.io.IOException

data class ApiResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val message: String? = null,
    val data: T? = null,
) {
    val isSuccess: Boolean
        get() = code == SUCCESS_CODE || code == ZERO_SUCCESS_CODE

    fun ensureSuccess() {
        if (!isSuccess) {
            throw IOException(errorMessage())
        }
    }

    fun dataOrThrow(): T? {
        ensureSuccess()
        return data
    }

    fun requireData(): T = dataOrThrow() ?: throw IOException("服务器返回空数据")

    /**
     * Uses message first, then msg, and skips any that are blank.
     */
    private fun errorMessage(): String {
        return message?.takeIf { it.isNotBlank() }
            ?: msg?.takeIf { it.isNotBlank() }
            ?: "接口请求失败(code=$code)"
    }

    private companion object {
        const val SUCCESS_CODE = 200
        const val ZERO_SUCCESS_CODE = 0
        const val TAG = "ApiResponse"
    }
}
