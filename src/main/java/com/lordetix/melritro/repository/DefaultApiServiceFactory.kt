/*
 * Gives callers an ApiService by invoking a function value that passes timeout argument 0 to the
 * factory.
 */
package com.lordetix.melritro.repository

import com.lordetix.melritro.net.service.ApiService
import app.net.ApiServiceFactory

/** 超时参数为 0 的 ApiService 工厂。 */
class DefaultApiServiceFactory : () -> ApiService {
    /**
     * Calls the factory on every invocation; nothing is cached here.
     */
    override operator fun invoke(): ApiService =
        ApiServiceFactory.createApiService(0L)

    companion object {
        val instance = DefaultApiServiceFactory()
    }
}
