/*
 * Gives callers an ApiService by invoking a function value that passes timeout argument 30 to the
 * factory.
 */
package com.lordetix.melritro.repository

import com.lordetix.melritro.net.service.ApiService
import app.net.ApiServiceFactory

/** 超时参数为 30 的 ApiService 工厂。 */
class ApiServiceFactoryWithTimeout : () -> ApiService {
    /**
     * Calls the factory on every invocation; nothing is cached here.
     */
    override fun invoke(): ApiService =
        ApiServiceFactory.createApiService(30L)

    companion object {
        val instance = ApiServiceFactoryWithTimeout()
    }
}
