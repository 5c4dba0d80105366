/*
 * Serves both directions for Retrofit through Moshi adapters, each built for the declared Java
 * type. Responses are read as text once; marked methods have that text checked as an envelope
 * before the whole of it is decoded.
 */
package com.welsalia.common.net

import com.squareup.moshi.Moshi
import com.welsalia.base.net.convert.ResponseConvert
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Moshi converter for Retrofit. For methods marked [ResponseConvert] the reply is the envelope
 * {code, msg, message, data}: code 200 or 0 hands the body on, any other code throws IOException
 * with message, else msg, else a text naming the code.
 */
class JsonConverterFactory(private val moshi: Moshi) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        // Built once per method when Retrofit asks for a converter, not once per response.
        val adapter = moshi.adapter<Any>(type)
        val checked = annotations.any { it is ResponseConvert }
        return Converter<ResponseBody, Any?> { body ->
            val json = body.use { it.string() }
            if (checked) {
                // Parsed loosely as a map only to read code and the messages. A JSON null becomes
                // an empty map, whose missing code counts as 0 and passes.
                val envelope = moshi.adapter(Map::class.java).fromJson(json) ?: emptyMap<Any?, Any?>()
                // Moshi reads JSON numbers as Double, so 200.0 becomes 200; a non-number code
                // counts as 0.
                val code = (envelope["code"] as? Number)?.toInt() ?: 0
                if (code != 200 && code != 0) {
                    throw IOException(
                        (envelope["message"] as? String)?.takeIf { it.isNotBlank() }
                            ?: (envelope["msg"] as? String)?.takeIf { it.isNotBlank() }
                            ?: "接口请求失败(code=$code)"
                    )
                }
            }
            // The full text, envelope included, is decoded into the declared type, so that type
            // must match the top-level JSON.
            adapter.fromJson(json)
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> {
        val adapter = moshi.adapter<Any>(type)
        return Converter<Any, RequestBody> { value ->
            adapter.toJson(value).toRequestBody("application/json; charset=UTF-8".toMediaType())
        }
    }
}
