package com.welsalia.common.net

import com.lordetix.melritro.net.service.ApiResponse
import com.welsalia.base.net.convert.ResponseConvert
import com.welsalia.common.data.bean.FeatureInfo
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.PointFlow
import com.welsalia.common.data.bean.User
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Account, goods, pay, points and feedback routes of the base library; the token goes in the Authorization header. */
interface AhzyApi {

    @ResponseConvert
    @POST("account/sms/send")
    suspend fun sendSmsCode(@Body body: Map<String, String>): ApiResponse<String>

    @ResponseConvert
    @POST("account/login/phone")
    suspend fun loginByPhone(@Body body: Map<String, String>): ApiResponse<User>

    @ResponseConvert
    @GET("account/user")
    suspend fun getUser(): ApiResponse<User>

    @ResponseConvert
    @GET("account/phone/bound")
    suspend fun isPhoneBound(): ApiResponse<Boolean>

    @ResponseConvert
    @GET("account/goods")
    suspend fun getGoods(@Query("type") type: String): ApiResponse<List<GoodInfo>>

    @ResponseConvert
    @POST("account/pay/order")
    suspend fun createOrder(@Body body: Map<String, String?>): ApiResponse<PayOrder>

    @ResponseConvert
    @GET("account/features")
    suspend fun getFeatureList(): ApiResponse<List<FeatureInfo>>

    /** The reply carries availablePoint beside code and msg, not under data. */
    @ResponseConvert
    @GET("account/points")
    suspend fun queryAccountPoint(): AccountPoint

    @GET("account/points/flows")
    suspend fun getPointFlows(@Query("page") page: Int, @Query("size") size: Int): ApiResponse<List<PointFlow>>

    @ResponseConvert
    @POST("account/feedback")
    suspend fun feedback(@Body body: Map<String, String>): ApiResponse<Any>

    /** Not checked by the converter: a refused deduction comes back as a reply, not as an error. */
    @POST("account/points/deduct")
    suspend fun deductPoints(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<AccountPoint>
}

data class AccountPoint(val availablePoint: Int = 0)

data class PayOrder(val orderNo: String? = null, val paid: Boolean = false)
