/*
 * Declares the Retrofit endpoints the app calls for assistant and template catalogs, chat sessions
 * and usage quotas, streamed chat and document extraction, PPT task creation and generation,
 * image, video and lip-sync tasks, upload details and content checks. Methods marked
 * ResponseConvert return an ApiResponse envelope, which callers unwrap with its success checks.
 * Streaming methods return the raw ResponseBody, which the caller reads as it arrives and must
 * close. Task-style endpoints come as submit calls plus status queries keyed by a requestCode path
 * segment.
 */
package com.lordetix.melritro.net.service

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming

import com.welsalia.base.net.convert.ResponseConvert
import com.lordetix.melritro.data.entity.AssistantCategoryVO
import com.lordetix.melritro.data.entity.AssistantExampleVO
import com.lordetix.melritro.data.entity.ChatMessageVO
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.data.entity.ChatSessionVO
import com.lordetix.melritro.data.entity.DoubaoMultimodalStreamRequest
import com.lordetix.melritro.data.entity.ExtractDocRequest
import com.lordetix.melritro.data.entity.ImageGenRequest
import com.lordetix.melritro.data.entity.ImageGenSubmitData
import com.lordetix.melritro.data.entity.ImageToVideoRequest
import com.lordetix.melritro.data.entity.ImageToVideoSubmitData
import com.lordetix.melritro.data.entity.JimengTaskResponse
import com.lordetix.melritro.data.entity.LipSyncRequest
import com.lordetix.melritro.data.entity.MultimodalStreamRequest
import com.lordetix.melritro.data.entity.PptGeneratePptxRequest
import com.lordetix.melritro.data.entity.PptTaskData
import com.lordetix.melritro.data.entity.PptTemplate
import com.lordetix.melritro.data.entity.PptTemplateOptions
import com.lordetix.melritro.data.entity.PptTemplateUsage
import com.lordetix.melritro.data.entity.PptTokenData
import com.lordetix.melritro.data.entity.SensitiveCheckRequest
import com.lordetix.melritro.data.entity.SensitiveCheckResponse
import com.lordetix.melritro.data.entity.TemplateCategoryVO
import com.lordetix.melritro.data.entity.TemplateVO
import com.lordetix.melritro.data.entity.TextToVideoRequest
import com.lordetix.melritro.data.entity.TongyiAuditRequest
import com.lordetix.melritro.data.entity.TongyiTaskResponse
import com.lordetix.melritro.data.entity.UploadFileInfo
import com.lordetix.melritro.data.entity.UploadFileRequest
import com.lordetix.melritro.data.entity.UploadFileStsData
import com.lordetix.melritro.data.entity.UsageStatusVO

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Every path is relative to the base URL set in ApiServiceFactory. Suspend methods
 * not returning Response throw HttpException on a non-2xx status.
 */
interface ApiService {

    /**
     * Takes no parameters and has no paging, so the whole category list comes back in one
     * envelope.
     */
    @ResponseConvert
    @GET("ai-center/v1/doc-assistant/assistants/categories")
    suspend fun getAssistantCategories(): ApiResponse<List<AssistantCategoryVO>>

    @ResponseConvert
    @GET("ai-center/v1/doc-assistant/assistants/examples")
    suspend fun getAssistantExamples(
        @Query("assistantId") assistantId: Int,
    ): ApiResponse<List<AssistantExampleVO>>

    /**
     * The assistant id fills the path and userId goes in the query, so assistantId 7 and userId 3
     * give assistants/7/favorite?userId=3.
     */
    @ResponseConvert
    @POST("ai-center/v1/doc-assistant/assistants/{assistantId}/favorite")
    suspend fun toggleFavoriteAssistant(
        @Path("assistantId") assistantId: Int,
        @Query("userId") userId: Int,
    ): ApiResponse<Boolean>

    /**
     * Streaming stops Retrofit from buffering the body, so chunks can be read as they arrive.
     * Kotlin picks this overload when a ChatRequest is passed.
     */
    @Streaming
    @POST("biz-app-quicktry/beauty-camera/ai/deepseek/chat/stream")
    suspend fun chatStream(@Body request: ChatRequest): ResponseBody

    /**
     * Passing a MultimodalStreamRequest picks this overload. It posts to the same path as
     * extractDocText but adds no extra headers.
     */
    @Streaming
    @POST("biz-app-quicktry/beauty-camera/ai/doubao/file/stream")
    suspend fun chatStream(@Body request: MultimodalStreamRequest): ResponseBody

    /**
     * With Any? as the payload, callers can only check the envelope's code and message. Retrofit
     * URL-encodes sessionId before putting it in the path.
     */
    @ResponseConvert
    @DELETE("ai-center/v1/doc-assistant/chat/session/{sessionId}")
    suspend fun deleteChatSession(@Path("sessionId") sessionId: String): ApiResponse<Any?>

    /**
     * When userId is null, Retrofit leaves that parameter out of the URL instead of sending an
     * empty value.
     */
    @ResponseConvert
    @GET("ai-center/v1/doc-assistant/chat/messages")
    suspend fun getChatMessages(
        @Query("sessionId") sessionId: String,
        @Query("userId") userId: String?,
    ): ApiResponse<List<ChatMessageVO>>

    @ResponseConvert
    @GET("ai-center/v1/doc-assistant/chat/sessions")
    suspend fun getChatSessions(
        @Query("userId") userId: String,
        @Query("serviceCategory") serviceCategory: String,
    ): ApiResponse<List<ChatSessionVO>>

    @ResponseConvert
    @GET("ai-center/v1/doc-assistant/usage/status")
    suspend fun getUsageStatus(
        @Query("userId") userId: String,
    ): ApiResponse<UsageStatusVO>

    /**
     * Each null argument is dropped from the query, so a call with only userId sends just
     * ?userId=... The reply has the same type that getUsageStatus returns.
     */
    @ResponseConvert
    @POST("ai-center/v1/doc-assistant/usage/record")
    suspend fun recordUsage(
        @Query("userId") userId: String,
        @Query("requestCode") requestCode: String?,
        @Query("sessionId") sessionId: String?,
        @Query("serviceCategory") serviceCategory: String?,
    ): ApiResponse<UsageStatusVO>

    /**
     * Each entry of headers is added as a request header for this call only, next to the
     * serialized body.
     */
    @Streaming
    @POST("biz-app-quicktry/beauty-camera/ai/doubao/multimodal/stream")
    suspend fun doubaoMultimodalStream(
        @Body request: DoubaoMultimodalStreamRequest,
        @HeaderMap headers: Map<String, String>,
    ): ResponseBody

    @Streaming
    @POST("biz-app-quicktry/beauty-camera/ai/doubao/file/stream")
    suspend fun extractDocText(
        @Body request: ExtractDocRequest,
        @HeaderMap headers: Map<String, String>,
    ): ResponseBody

    /**
     * Because fileUrls is a list, Retrofit repeats the parameter once per element: [a, b] gives
     * fileUrls=a&fileUrls=b, and an empty list adds nothing. content is also URL-encoded into the
     * query string, not sent as a body.
     */
    @POST("biz-app-quicktry/beauty-camera/ai/ppt/createTask")
    @ResponseConvert
    suspend fun createPptTask(
        @Query("userId") userId: String,
        @Query("type") type: String,
        @Query("content") content: String,
        @Query("fileUrls") fileUrls: List<String>,
    ): ApiResponse<PptTaskData>

    /**
     * taskId is sent under the query name id. All arguments are query parameters, and the four
     * nullable ones are left out when null.
     */
    @POST("biz-app-quicktry/beauty-camera/ai/ppt/generateContent")
    @Streaming
    suspend fun generatePptContent(
        @Query("userId") userId: String,
        @Query("id") taskId: String,
        @Query("stream") stream: Boolean,
        @Query("outlineType") outlineType: String,
        @Query("length") length: String?,
        @Query("audience") audience: String?,
        @Query("lang") lang: String?,
        @Query("prompt") prompt: String?,
        @HeaderMap headers: Map<String, String>,
    ): ResponseBody

    /**
     * Because this returns Response, a non-2xx status does not throw. Callers must check
     * isSuccessful, since body() is then null and the error sits in errorBody(). The raw
     * RequestBody carries whatever media type the caller gave it.
     */
    @POST("biz-app-quicktry/beauty-camera/ai/ppt/generateContent/stream")
    @Streaming
    suspend fun generatePptStream(
        @Query("userId") userId: String,
        @Body request: RequestBody,
        @HeaderMap headers: Map<String, String>,
    ): Response<ResponseBody>

    /**
     * This method has no Streaming annotation, so Retrofit reads the whole body into memory before
     * returning.
     */
    @POST("biz-app-quicktry/beauty-camera/ai/ppt/generatePptx")
    suspend fun generatePptx(
        @Query("userId") userId: String,
        @Body request: PptGeneratePptxRequest,
        @HeaderMap headers: Map<String, String>,
    ): ResponseBody

    @GET("biz-app-quicktry/beauty-camera/ai/ppt/token")
    @ResponseConvert
    suspend fun getPptToken(): ApiResponse<PptTokenData>


    @GET("biz-app-quicktry/beauty-camera/ai/ppt/template/options")
    @ResponseConvert
    suspend fun getPptTemplateOptions(): ApiResponse<PptTemplateOptions>

    /**
     * Although this is a POST, it has no Body. Paging and filters all travel in the query, and a
     * null category, style or themeColor is omitted.
     */
    @POST("biz-app-quicktry/beauty-camera/ai/ppt/templates")
    @ResponseConvert
    suspend fun getPptTemplates(
        @Query("userId") userId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("type") type: Int,
        @Query("category") category: String?,
        @Query("style") style: String?,
        @Query("themeColor") themeColor: String?,
    ): ApiResponse<List<PptTemplate>>

    /**
     * Uses the same filters as getPptTemplates but without paging, and is fetched by GET under the
     * ai-center path.
     */
    @ResponseConvert
    @GET("ai-center/v1/doc-assistant/ppt/usage/list")
    suspend fun getPptUsageList(
        @Query("userId") userId: String,
        @Query("type") type: Int,
        @Query("category") category: String?,
        @Query("style") style: String?,
        @Query("themeColor") themeColor: String?,
    ): ApiResponse<List<PptTemplateUsage>>

    @POST("biz-app-quicktry/beauty-camera/ai/ppt/randomTemplates")
    @ResponseConvert
    suspend fun getRandomTemplates(
        @Query("userId") userId: String,
        @Query("size") size: Int,
        @Query("type") type: Int,
        @Query("category") category: String?,
    ): ApiResponse<List<PptTemplate>>

    @ResponseConvert
    @GET("ai-center/v1/doc-assistant/templates/categories")
    suspend fun getTemplateCategories(): ApiResponse<List<TemplateCategoryVO>>

    @ResponseConvert
    @GET("ai-center/v1/doc-assistant/templates/categories/{categoryId}/templates")
    suspend fun getTemplateList(@Path("categoryId") categoryId: Int): ApiResponse<List<TemplateVO>>

    /**
     * Sends by PUT the same UploadFileRequest body that getUploadFileInfo sends by POST.
     */
    @ResponseConvert
    @PUT("biz-app-ai4wear/v1/oss-files/create-sts-url")
    suspend fun getUploadFileSts(@Body request: UploadFileRequest): ApiResponse<UploadFileStsData>

    @ResponseConvert
    @GET("ai-center/v1/doc-assistant/templates/hot")
    suspend fun getHotTemplates(): ApiResponse<List<TemplateVO>>

    @ResponseConvert
    @POST("biz-app-ai4wear/v1/oss-files/file-detail")
    suspend fun getUploadFileInfo(@Body request: UploadFileRequest): ApiResponse<UploadFileInfo>

    /**
     * Returns ImageGenSubmitData, the payload type that submitTextToVideo and submitLipSync also
     * use.
     */
    @ResponseConvert
    @POST("biz-app-quicktry/beauty-camera/ai/jimeng/image")
    suspend fun submitImageGen(@Body request: ImageGenRequest): ApiResponse<ImageGenSubmitData>

    @ResponseConvert
    @POST("biz-app-quicktry/beauty-camera/ai/jimeng/img-to-video")
    suspend fun submitImageToVideo(@Body request: ImageToVideoRequest): ApiResponse<ImageToVideoSubmitData>

    @ResponseConvert
    @POST("biz-app-quicktry/beauty-camera/ai/jimeng/text-to-video")
    suspend fun submitTextToVideo(@Body request: TextToVideoRequest): ApiResponse<ImageGenSubmitData>

    @ResponseConvert
    @POST("biz-app-quicktry/beauty-camera/ai/tongyi/videoRetalk")
    suspend fun submitLipSync(@Body request: LipSyncRequest): ApiResponse<ImageGenSubmitData>

    /**
     * The requestCode goes in the path, and the reply is a TongyiTaskResponse rather than the
     * JimengTaskResponse returned by queryImageGenStatus.
     */
    @ResponseConvert
    @GET("biz-app-quicktry/beauty-camera/ai/tongyi/task/{requestCode}/status")
    suspend fun queryLipSyncStatus(@Path("requestCode") requestCode: String): ApiResponse<TongyiTaskResponse>

    @ResponseConvert
    @POST("ai-center/v1/doc-assistant/sensitive-check")
    suspend fun sensitiveCheck(@Body request: SensitiveCheckRequest): ApiResponse<SensitiveCheckResponse>

    /**
     * The keyword is URL-encoded into the query, and an empty string is still sent as keyword=.
     */
    @ResponseConvert
    @GET("ai-center/v1/doc-assistant/templates/search")
    suspend fun searchTemplates(@Query("keyword") keyword: String): ApiResponse<List<TemplateVO>>

    @ResponseConvert
    @POST("biz-app-quicktry/beauty-camera/ai/tongyi/audit")
    suspend fun submitTongyiAudit(@Body request: TongyiAuditRequest): ApiResponse<Map<String, String>>

    @ResponseConvert
    @GET("biz-app-quicktry/beauty-camera/ai/jimeng/task/{requestCode}/status")
    suspend fun queryImageGenStatus(@Path("requestCode") requestCode: String): ApiResponse<JimengTaskResponse>

    /**
     * JvmStatic lets Java code call ApiService.PptContentCaller.generatePptContentJson directly,
     * without going through INSTANCE.
     */
    object PptContentCaller {
        /** Streams the PPT content as a JSON outline, without an audience. */
        @JvmStatic
        suspend fun generatePptContentJson(
            api: ApiService,
            userId: String,
            taskId: String,
            length: String?,
            lang: String?,
            prompt: String?,
            headers: Map<String, String>,
        ): ResponseBody {
            // Sends stream=true and outlineType=JSON. Because audience is null, Retrofit drops
            // that parameter, while length, lang and prompt are dropped only when the caller
            // passes null.
            return api.generatePptContent(
                userId = userId,
                taskId = taskId,
                stream = true,
                outlineType = "JSON",
                length = length,
                audience = null,
                lang = lang,
                prompt = prompt,
                headers = headers,
            )
        }
    }
}
