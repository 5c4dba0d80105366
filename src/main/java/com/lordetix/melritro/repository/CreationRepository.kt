/*
 * Wraps the app's backend API behind one singleton object: chat streaming, PPT generation,
 * templates, file uploads, media generation and chat sessions. Most methods forward to an
 * ApiService built lazily on first use and unwrap the reply with dataOrThrow, requireData or
 * ensureSuccess, while streaming chat goes through a second lazily built service. The two PPT
 * generation calls send headers from buildHeaders, which combines app metadata, AES-encrypted
 * device and timestamp values and a stored auth token. Loosely shaped server JSON is read with
 * small path helpers that return empty strings or null instead of throwing, and network failures
 * become Exceptions carrying user-facing messages.
 */
package com.lordetix.melritro.repository

import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.util.AppContextProvider
import com.lordetix.melritro.data.entity.AssistantCategoryVO
import com.lordetix.melritro.data.entity.AssistantExampleVO
import com.lordetix.melritro.data.entity.ChatMessageVO
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.data.entity.ChatSessionVO
import com.lordetix.melritro.data.entity.ImageGenRequest
import com.lordetix.melritro.data.entity.ImageGenSubmitData
import com.lordetix.melritro.data.entity.ImageToVideoRequest
import com.lordetix.melritro.data.entity.ImageToVideoSubmitData
import com.lordetix.melritro.data.entity.JimengTaskResponse
import com.lordetix.melritro.data.entity.LipSyncRequest
import com.lordetix.melritro.data.entity.PptAsyncInfo
import com.lordetix.melritro.data.entity.PptGeneratePptxRequest
import com.lordetix.melritro.data.entity.PptTaskData
import com.lordetix.melritro.data.entity.PptTemplate
import com.lordetix.melritro.data.entity.PptTemplateOptions
import com.lordetix.melritro.data.entity.PptTemplateUsage
import com.lordetix.melritro.data.entity.SensitiveCheckRequest
import com.lordetix.melritro.data.entity.SensitiveCheckResponse
import com.lordetix.melritro.data.entity.TemplateCategoryVO
import com.lordetix.melritro.data.entity.TemplateVO
import com.lordetix.melritro.data.entity.TextToVideoRequest
import com.lordetix.melritro.data.entity.TongyiTaskResponse
import com.lordetix.melritro.data.entity.UploadFileInfo
import com.lordetix.melritro.data.entity.UploadFileRequest
import com.lordetix.melritro.data.entity.UploadFileStsData
import com.lordetix.melritro.data.entity.UsageStatusVO
import com.lordetix.melritro.net.service.ApiService
import com.melritro.util.UploadHelper
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object CreationRepository {

    /**
     * Returns the object itself, so callers can write CreationRepository.instance or use the
     * object directly and reach the same state.
     */
    val instance: CreationRepository get() = this

    /**
     * Neither service is built until its first access. streamChat uses chatServiceLazy, and every
     * other call goes through apiService, which reads serviceLazy.
     */
    private val serviceLazy = lazy { com.lordetix.melritro.repository.ApiServiceFactoryWithTimeout.instance() }
    val chatServiceLazy = lazy { com.lordetix.melritro.repository.DefaultApiServiceFactory.instance() }
    private val apiService: ApiService get() = serviceLazy.value

    /**
     * Values of 12 characters or fewer are hidden completely. Longer ones keep their first and
     * last six characters, so a 20-character value becomes 6 chars + "***" + 6 chars.
     */
    private fun maskSecret(value: String): String {
        if (value.length <= 12) return "***"
        return value.take(6) + "***" + value.takeLast(6)
    }

    /**
     * Returns silently when the text cannot be parsed, and also when code is missing, 0 or 200.
     * Any other numeric code throws, with the first non-blank of msg, message or error as the
     * message.
     */
    private fun checkApiCode(json: String) {
        val root = try {
            Gson().fromJson(json, JsonObject::class.java)
        } catch (e: Exception) {
            return
        }
        val code = root.get("code")?.takeIf { it.isJsonPrimitive }?.asInt
        if (code == null || code == 0 || code == 200) return
        val msg = firstStringField(root, "msg", "message", "error")
        throw IllegalStateException(msg ?: "")
    }

    /**
     * Looks for text in a fixed key order: first on the root, then inside data. A bare JSON
     * primitive, at the root or as data, is returned as its string, and a data array gives null. A
     * root array makes asJsonObject throw, so it lands in the catch below and the whole body comes
     * back, as does any unparsable but non-blank body.
     */
    fun extractContent(body: String): String? {
        return try {
            val element = Gson().fromJson(body, JsonElement::class.java)
            if (element == null || element.isJsonNull) return null
            if (element.isJsonPrimitive) return element.asString
            val root = element.asJsonObject
            firstStringField(root, "content", "rawContent", "message", "msg", "text", "result", "answer", "output")
                ?.let { return it }
            val data = root.get("data")
            if (data == null || data.isJsonNull) return null
            if (data.isJsonPrimitive) return data.asString
            if (data.isJsonObject) {
                val dataObj = data.asJsonObject
                firstStringField(dataObj, "content", "rawContent", "message", "msg", "text", "result", "answer", "output")
            } else {
                null
            }
        } catch (e: Exception) {
            body.takeIf { it.isNotBlank() }
        }
    }

    /**
     * Builds a fresh header map on every call because the timestamp, and both values encrypted
     * with it, change each time.
     */
    fun buildHeaders(): Map<String, String> {
        // The timestamp serves as the plain timeStamp header and as the tail of the IV ("aes" +
        // millis) for both encrypted headers. That means deviceNum and content are only
        // reproducible together with this exact timeStamp value.
        val timeStamp = System.currentTimeMillis().toString()
        val context = AppContextProvider()
        // The channel comes from the application's meta-data and falls back to "test" when it is
        // missing or blank.
        val channel = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL").orEmpty()
        // The map is mutable so that Authorization can be added below only when a token is stored.
        val headers = mutableMapOf(
            "Content-Type" to "application/json; charset=UTF-8",
            "appId" to "",
            "channel" to (channel.ifBlank { "test" }),
            "versionCode" to context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString(),
            "deviceNum" to aesEncrypt(Settings.Secure.getString(context.contentResolver, "android_id").orEmpty(), "aes$timeStamp"),
            "timeStamp" to timeStamp,
            "content" to aesEncrypt(timeStamp, "aes$timeStamp")
        )
        // The preferences file is named after the package. The token entry is JSON, and token_type
        // and access_token are joined with a space, for example "Bearer abc".
        val sharedPref = context.getSharedPreferences(context.packageName, 0)
        val authTokenInfo = sharedPref.getString("sp_auth_token_info", null)
        val authValue = authTokenInfo?.let {
            // runCatching turns malformed JSON into null. A missing or blank part also gives null,
            // and then no Authorization header is sent instead of an error being thrown.
            runCatching {
                val root = JSONObject(it)
                val tokenType = root.optString("token_type")
                val accessToken = root.optString("access_token")
                if (tokenType.isNotBlank() && accessToken.isNotBlank()) "$tokenType $accessToken" else null
            }.getOrNull()
        }
        if (authValue != null) {
            headers["Authorization"] = authValue
        }
        return headers
    }

    /**
     * Masks the three headers whose values are secrets or encrypted (matched case-insensitively)
     * with maskSecret and leaves the rest unchanged.
     */
    private fun maskHeaders(headers: Map<String, String>): Map<String, String> {
        return headers.mapValues { (k, v) ->
            when {
                k.equals("Authorization", true) -> maskSecret(v)
                k.equals("deviceNum", true) -> maskSecret(v)
                k.equals("content", true) -> maskSecret(v)
                else -> v
            }
        }
    }

    /**
     * Reads a server-sent-events stream line by line and emits each chunk's text as it arrives.
     * Lines without the "data:" prefix, such as blank separators or event lines, are skipped, and
     * "[DONE]" ends the flow.
     */
    fun streamChat(request: ChatRequest): Flow<String> = flow {
        val response = chatServiceLazy.value.chatStream(request)
        val reader = response.byteStream().bufferedReader()
        try {
            while (true) {
                val line = reader.readLine() ?: break
                if (!line.startsWith("data:")) continue
                val data = line.removePrefix("data:").trim()
                if (data == "[DONE]") break
                try {
                    val chunk = Gson().fromJson(data, SseChunk::class.java)
                    // Prefers the chunk's content field and falls back to data. Empty chunks emit
                    // nothing.
                    val content = chunk?.content ?: chunk?.data
                    if (!content.isNullOrEmpty()) emit(content)
                } catch (_: Exception) {
                    // Not a JSON chunk: pass the raw payload through
                    if (data.isNotBlank()) emit(data)
                }
            }
        } finally {
            // Runs on normal completion, on error and on cancellation by the collector, so the
            // network stream never stays open.
            reader.close()
        }
    }.flowOn(Dispatchers.IO)

    // === PPT REST Service ===
    suspend fun createPptTask(userId: String, prompt: String, taskType: String = "1", fileUrls: List<String> = emptyList()): PptTaskData {
        // Any failure is re-thrown as a plain Exception that carries only the original message.
        val response = try {
            apiService.createPptTask(userId, taskType, prompt, fileUrls)
        } catch (e: Exception) {
            throw Exception(e.message ?: "")
        }
        // The message is the first available of msg and message, otherwise "code=N" with the
        // server code.
        if (!response.isSuccess) {
            val msg = response.msg ?: response.message ?: "code=${response.code}"
            throw Exception(msg)
        }
        return response.data ?: throw Exception("")
    }

    /**
     * Reverses Base64 then gzip: the text is Base64-decoded, gunzipped, read as a string and
     * parsed as a JSON object.
     */
    fun decodeGzipJson(base64Gzip: String): JsonObject {
        val gzipBytes = Base64.decode(base64Gzip, Base64.DEFAULT)
        val bytes = GZIPInputStream(ByteArrayInputStream(gzipBytes)).bufferedReader().use { it.readText() }
        return Gson().fromJson(bytes, JsonObject::class.java)
    }

    /**
     * Sends the request with buildHeaders and reads the SSE reply, concatenating all data payloads
     * with no separator. For example, "data: Hel", "data: lo" and "data: [DONE]" give "Hello".
     */
    suspend fun generatePptContent(userId: String, pptId: String, prompt: String?, length: String?, language: String?): String {
        val headers = buildHeaders()
        val body = try {
            ApiService.PptContentCaller.generatePptContentJson(apiService, userId, pptId, length, language, prompt, headers)
        } catch (e: SocketTimeoutException) {
            throw Exception("请求超时，请稍后重试")
        } catch (e: UnknownHostException) {
            throw Exception("网络不可用，请检查网络连接")
        } catch (e: IOException) {
            throw Exception("${e.message}")
        }
        val text = try {
            // use closes both the response body and the reader, even when reading fails.
            body.use { responseBody ->
                responseBody.byteStream().bufferedReader().use { reader ->
                    val content = StringBuilder()
                    // Keeps every line so a non-SSE reply, such as plain JSON, can still be
                    // returned whole.
                    val raw = StringBuilder()
                    while (true) {
                        val line = reader.readLine() ?: break
                        raw.append(line).append('\n')
                        val trimmed = line.trim()
                        if (!trimmed.startsWith("data:")) continue
                        val data = trimmed.removePrefix("data:").trim()
                        if (data == "[DONE]") break
                        if (data.isNotEmpty()) content.append(data)
                    }
                    // Fall back to the raw body when no SSE data lines were found
                    content.toString().ifBlank { raw.toString() }
                }
            }
        } catch (e: IOException) {
            throw Exception("${e.message}")
        }
        // A reply with neither data lines nor any raw text is treated as a failure.
        if (text.isBlank()) throw Exception("")
        return text
    }

    /**
     * AES/CBC needs a 16-byte IV. A 13-digit millisecond count gives "aes" plus 13 characters,
     * which is 16 bytes; any other length makes cipher.init throw.
     */
    private fun aesEncrypt(plainText: String, iv: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKeySpec = SecretKeySpec("0000000000000000".toByteArray(), "AES")
        val ivSpec = IvParameterSpec(iv.toByteArray())
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec)
        val encrypted = cipher.doFinal(plainText.toByteArray())
        // NO_WRAP keeps line breaks out of the Base64 result, which would otherwise break it as a
        // header value.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    /**
     * Returns the first argument that is neither null nor blank, or "" when none is.
     */
    private fun firstNonBlank(vararg values: String?): String {
        return values.firstOrNull { !it.isNullOrBlank() } ?: ""
    }

    /**
     * Walks nested objects key by key. A missing key, a JSON null, a non-object along the path or
     * a non-primitive leaf all give "" instead of an exception. For example,
     * {"result":{"fileUrl":"x"}} with path ("result", "fileUrl") gives "x".
     */
    private fun getStringField(json: JsonObject?, vararg path: String): String {
        if (json == null) return ""
        var element: JsonElement = json
        for (key in path) {
            if (!element.isJsonObject) return ""
            val obj = element.asJsonObject
            element = obj.get(key) ?: return ""
            if (element.isJsonNull) return ""
        }
        return runCatching { element.asString }.getOrDefault("")
    }

    /**
     * Accepts JSON booleans and the strings "true"/"false" in any case, because all of them read
     * as those strings. Anything else, including a missing field, gives null.
     */
    private fun getBooleanField(json: JsonObject?, vararg path: String): Boolean? {
        val value = getStringField(json, *path)
        return when {
            value.equals("true", true) -> true
            value.equals("false", true) -> false
            else -> null
        }
    }

    /**
     * Numbers or numeric strings such as "12" give 12. Decimals like "12.5", blanks and missing
     * fields give null.
     */
    private fun getIntField(json: JsonObject?, vararg path: String): Int? {
        return getStringField(json, *path).toIntOrNull()
    }

    /**
     * Skips nulls and values of zero or less. For example, (null, 0, 5) gives 5, and 0 means
     * nothing usable was found.
     */
    private fun firstPositive(vararg values: Int?): Int {
        return values.firstOrNull { it != null && it > 0 } ?: 0
    }

    /**
     * Primitives are read as strings, while objects and arrays are returned as their JSON text.
     * Blank values are skipped, so {"msg":"","message":"bad"} with keys ("msg", "message") gives
     * "bad".
     */
    fun firstStringField(json: JsonObject, vararg keys: String): String? {
        for (key in keys) {
            val element = json.get(key)
            if (element == null || element.isJsonNull) continue
            val value = if (element.isJsonPrimitive) element.asString else element.toString()
            if (value.isNotBlank()) return value
        }
        return null
    }

    /**
     * Asks the server to build the PPTX file and turns its loosely shaped reply into a
     * PptAsyncInfo that callers can poll.
     */
    suspend fun generatePptx(userId: String, pptId: String, outlineContent: String, templateName: String): PptAsyncInfo {
        val request = PptGeneratePptxRequest(pptId, outlineContent, templateName)
        val headers = buildHeaders()
        val body = try {
            apiService.generatePptx(userId, request, headers)
        } catch (e: SocketTimeoutException) {
            throw Exception("请求超时，请稍后重试")
        } catch (e: UnknownHostException) {
            throw Exception("网络不可用，请检查网络连接")
        } catch (e: IOException) {
            throw Exception("${e.message}")
        }
        val raw = body.use { it.string() }
        val root = Gson().fromJson(raw, JsonObject::class.java) ?: throw Exception("")
        // A missing code counts as 0, meaning success. Only codes other than 0 and 200 throw.
        val code = root.get("code")?.asInt ?: 0
        if (code != 0 && code != 200) {
            val msg = getStringField(root, "msg").ifBlank { getStringField(root, "message") }
            throw Exception(msg.ifBlank { "$code)" })
        }
        val dataElement = root.get("data")
        // When data is a bare value, it is taken as the finished id (the pptId argument if it is
        // blank), and the task is reported complete at 100% with 1 of 1 pages.
        var info = if (dataElement != null && !dataElement.isJsonNull && dataElement.isJsonPrimitive) {
            PptAsyncInfo(dataElement.asString.ifBlank { pptId }, current = 1, total = 1, progress = 100, isDone = true)
        } else {
            // The fields may sit in "data", directly in the root, or under "result"
            val source = if (dataElement != null && dataElement.isJsonObject) dataElement.asJsonObject else root
            val pptxProperty = firstNonBlank(
                getStringField(source, "pptxProperty"), getStringField(source, "", "pptxProperty"),
                getStringField(source, "result", "pptxProperty"), getStringField(source, "result", "", "pptxProperty")
            )
            val fileUrl = firstNonBlank(
                getStringField(source, "fileUrl"), getStringField(source, "", "fileUrl"),
                getStringField(source, "result", "fileUrl"), getStringField(source, "result", "", "fileUrl")
            )
            val pptName = firstNonBlank(
                getStringField(source, "name"), getStringField(source, ""), getStringField(source, "", "name"),
                getStringField(source, "result", "name"), getStringField(source, "result", "", "name")
            )
            val total = firstPositive(
                getIntField(source, "total"), getIntField(source, "totalPage"), getIntField(source, "", "totalPage"),
                getIntField(source, "result", "total"), getIntField(source, "result", "totalPage")
            )
            // When neither current nor progressPage is positive, current falls back to total, so a
            // reply with only total reads as fully progressed.
            val current = firstPositive(getIntField(source, "current"), getIntField(source, "progressPage"), total)
            // The pptId argument comes last, so it is used whenever none of the lookups before it
            // gives a non-blank value.
            val resolvedPptId = firstNonBlank(
                getStringField(source, ""), getStringField(source, ""), getStringField(source, "", ""),
                getStringField(source, "result", ""), getStringField(source, "result", ""),
                getStringField(source, "result", "", ""), pptId
            )
            val status = getStringField(source, "status")
            // A missing progress counts as 100 and a missing done flag as true, so a reply without
            // progress fields reads as finished.
            val progress = getIntField(source, "progress") ?: 100
            val isDone = getBooleanField(source, "isDone") ?: getBooleanField(source, "is_done") ?: true
            val uploadStatus = firstNonBlank(
                getStringField(source, "uploadStatus"), getStringField(source, "", "uploadStatus"),
                getStringField(source, "", "uploadStatus"), getStringField(source, "", "", "uploadStatus"),
                getStringField(source, "result", "uploadStatus"), getStringField(source, "result", "", "uploadStatus"),
                getStringField(source, "result", "", "", "uploadStatus")
            )
            PptAsyncInfo(resolvedPptId, status, current, total, progress, pptxProperty, isDone, fileUrl, pptName, uploadStatus)
        }
        // As a last resort, the raw text is searched for the exact compact form
        // "uploadStatus":"processing", with no spaces, so a processing status nested deeper than
        // the paths above is still reported.
        if (info.uploadStatus.isBlank() && raw.contains("\"uploadStatus\":\"processing\"")) {
            info = info.copy(uploadStatus = "processing")
        }
        return info
    }

    suspend fun getPptUsageList(userId: String, keyword: String?, status: String?): List<PptTemplateUsage>? {
        return apiService.getPptUsageList(userId, 1, null, keyword, status).dataOrThrow()
    }

    suspend fun getPptTemplates(userId: String, current: Int, size: Int, typeId: String?, style: String?, tags: String?): List<PptTemplate>? {
        return apiService.getPptTemplates(userId, current, size, 1, typeId, style, tags).dataOrThrow()
    }

    suspend fun getPptToken(): String? {
        return apiService.getPptToken().dataOrThrow()?.token
    }

    // === Templates ===
    suspend fun getRandomTemplates(userId: String, keyword: String?, num: Int): List<PptTemplate>? {
        return apiService.getRandomTemplates(userId, num, 1, keyword).dataOrThrow()
    }

    suspend fun getTemplateCategories(): List<TemplateCategoryVO>? {
        return apiService.getTemplateCategories().dataOrThrow()
    }

    suspend fun getTemplateList(id: Int): List<TemplateVO>? {
        return apiService.getTemplateList(id).dataOrThrow()
    }

    // === Upload ===
    /**
     * Uploads a file through an STS-signed URL and registers it with the server.
     * @param fileName  name of the file to upload
     * @param fileSize  size of the file in bytes
     * @param fileType  upload type sent to the server
     * @param fn        upload function: (url, headers) -> whether the upload succeeded
     * @return the registered UploadFileInfo, with a non-blank ossUrl
     */
    suspend fun uploadFileWithSts(
        fileName: String,
        fileSize: Long,
        fileType: String,
        fn: suspend (url: String, headers: Map<String, String>) -> Boolean
    ): UploadFileInfo {
        // 1. get STS upload credentials
        val stsResp = apiService.getUploadFileSts(UploadFileRequest(
            fileName = fileName, fileSize = fileSize.toString(), type = fileType
        ))
        val stsData = stsResp.requireData()
        val stsHeaders = stsData.headers

        if (stsData.url.isBlank()) throw IllegalStateException("上传地址为空")
        if (stsData.filename.isBlank()) throw IllegalStateException("")

        // 2. upload to OSS
        val uploadOk = fn(stsData.url, stsHeaders)
        if (!uploadOk) throw IllegalStateException("文件上传失败")

        // 3. register with server
        val info = registerUploadFile(stsData, fileType, "ChatUpload")
        if (info.ossUrl.isNullOrBlank()) throw IllegalStateException("文件地址为空")
        return info
    }

    /**
     * Builds up to three candidate file paths: filename, path, and basePath/filename. Duplicates
     * are dropped, so filename "a.png", path "a.png" and basePath "u/1" give ["a.png",
     * "u/1/a.png"].
     */
    private suspend fun registerUploadFile(
        stsData: UploadFileStsData,
        fileType: String,
        source: String
    ): UploadFileInfo {
        val candidates = buildList {
            if (stsData.filename.isNotBlank()) add(stsData.filename)
            if (stsData.path.isNotBlank()) add(stsData.path)
            if (stsData.basePath.isNotBlank() && stsData.filename.isNotBlank()) {
                add("${stsData.basePath}/${stsData.filename}")
            }
        }.distinct()
        if (candidates.isEmpty()) throw IllegalStateException("")

        // Try each candidate path until one resolves to a file with a usable address
        var lastError: Throwable? = null
        // Stops at the first candidate whose info has a non-blank ossUrl. Otherwise, the last
        // failure's message is what the caller sees.
        for (filePath in candidates) {
            try {
                val info = apiService.getUploadFileInfo(UploadFileRequest(
                    filePath = filePath, type = fileType
                )).requireData()
                if (!info.ossUrl.isNullOrBlank()) return info
                lastError = IllegalStateException("文件地址为空")
            } catch (e: Exception) {
                lastError = e
            }
        }
        throw IllegalStateException(lastError?.message ?: "文件记录不存在")
    }

    /**
     * Delegates to uploadFileWithSts, using the length of the prepared byte array as the file size
     * sent to the server.
     */
    suspend fun uploadChunk(
        prepared: UploadHelper.PreparedUpload,
        uploadType: String,
        fn: suspend (url: String, headers: Map<String, String>) -> Boolean
    ): UploadFileInfo {
        return uploadFileWithSts(
            fileName = prepared.fileName,
            fileSize = prepared.bytes.size.toLong(),
            fileType = uploadType,
            fn = fn
        )
    }

    /**
     * Prepares the file with a MIME type chosen from its extension, then uploads it by PUT to the
     * signed URL and returns the resulting ossUrl.
     */
    suspend fun uploadImageFile(imageFile: File, uploadType: String): String {
        val prepared = UploadHelper.prepareFromFile(
            fileName = imageFile.name,
            localFile = imageFile,
            mimeType = UploadHelper.mimeTypeForExtension(imageFile.name)
        )
        val uploadFile = uploadChunk(
            prepared = prepared,
            uploadType = uploadType,
            fn = { url, headers ->
                // PUT the prepared bytes to the signed upload URL
                withContext(Dispatchers.IO) {
                    val request = Request.Builder()
                        .url(url)
                        .apply { headers.forEach { (name, value) -> header(name, value) } }
                        .put(prepared.bytes.toRequestBody())
                        .build()
                    OkHttpClient().newCall(request).execute().use { it.isSuccessful }
                }
            }
        )
        return uploadFile.ossUrl?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("未获取到图片地址")
    }

    suspend fun searchTemplates(keyword: String): List<TemplateVO>? {
        return apiService.searchTemplates(keyword).dataOrThrow()
    }

    suspend fun getUsageStatus(userId: String): UsageStatusVO? {
        return apiService.getUsageStatus(userId).dataOrThrow()
    }

    suspend fun recordUsage(userId: String, usageType: String?, modelType: String?, type: String): UsageStatusVO? {
        return apiService.recordUsage(userId, usageType, modelType, type).dataOrThrow()
    }

    suspend fun getHotTemplates(): List<TemplateVO>? {
        return apiService.getHotTemplates().dataOrThrow()
    }

    suspend fun sensitiveCheck(content: String): SensitiveCheckResponse? {
        return apiService.sensitiveCheck(SensitiveCheckRequest(content)).dataOrThrow()
    }

    // === Media Generation ===
    suspend fun submitImageGen(request: ImageGenRequest): ImageGenSubmitData? {
        return apiService.submitImageGen(request).dataOrThrow()
    }

    suspend fun queryImageGenStatus(taskId: String): JimengTaskResponse? {
        return apiService.queryImageGenStatus(taskId).dataOrThrow()
    }

    suspend fun submitTextToVideo(request: TextToVideoRequest): ImageGenSubmitData? {
        return apiService.submitTextToVideo(request).dataOrThrow()
    }

    suspend fun submitImageVideo(appId: String, userId: Long, textPrompt: String, aspectRatio: String, duration: Int, attachmentUrl: String): ImageToVideoSubmitData? {
        return apiService.submitImageToVideo(ImageToVideoRequest(appId, userId, textPrompt, attachmentUrl, aspectRatio, duration)).dataOrThrow()
    }

    suspend fun submitLipSync(request: LipSyncRequest): ImageGenSubmitData? {
        return apiService.submitLipSync(request).dataOrThrow()
    }

    suspend fun queryLipSyncStatus(taskId: String): TongyiTaskResponse? {
        return apiService.queryLipSyncStatus(taskId).dataOrThrow()
    }

    suspend fun toggleFavoriteAssistant(id: Int, type: Int): Boolean? {
        return apiService.toggleFavoriteAssistant(id, type).dataOrThrow()
    }

    // === Chat Session Management ===
    suspend fun getChatSessions(userId: String): List<ChatSessionVO>? {
        // All four session lists use the same endpoint and differ only in the type string passed
        // as the second argument.
        return apiService.getChatSessions(userId, "").dataOrThrow()
    }

    suspend fun getChatMessages(sessionId: String, lastId: String?): List<ChatMessageVO>? {
        return apiService.getChatMessages(sessionId, lastId).dataOrThrow()
    }

    suspend fun getImageGenSessions(userId: String): List<ChatSessionVO>? {
        return apiService.getChatSessions(userId, "MEDIA_GENERATION_IMAGE").dataOrThrow()
    }

    suspend fun getVideoGenSessions(userId: String): List<ChatSessionVO>? {
        return apiService.getChatSessions(userId, "MEDIA_GENERATION_VIDEO").dataOrThrow()
    }

    suspend fun getVideoProcessingSessions(userId: String): List<ChatSessionVO>? {
        return apiService.getChatSessions(userId, "VIDEO_PROCESSING").dataOrThrow()
    }

    /**
     * Returns nothing on success. Failure handling is left to ensureSuccess.
     */
    suspend fun deleteChatSession(sessionId: String) {
        apiService.deleteChatSession(sessionId).ensureSuccess()
    }

    suspend fun getAssistantCategories(): List<AssistantCategoryVO>? {
        return apiService.getAssistantCategories().dataOrThrow()
    }

    suspend fun getAssistantExamples(contentId: Int): List<AssistantExampleVO>? {
        return apiService.getAssistantExamples(contentId).dataOrThrow()
    }

    suspend fun getPptTemplateOptions(): PptTemplateOptions? {
        return apiService.getPptTemplateOptions().dataOrThrow()
    }
}
