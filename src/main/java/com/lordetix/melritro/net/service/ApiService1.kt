package com.lordetix.melritro.net.service

import com.welsalia.base.net.convert.ResponseConvert as d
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * AI全能创作助手 API
 */
interface ApiService1 {

    // ═══════════════════════════════════════════════════════
    // 助手中心
    // ═══════════════════════════════════════════════════════

    /**
     * 获取助手分类列表
     * GET /ai-center/v1/doc-assistant/assistants/categories
     */
    @GET("http://192.168.3.46:31080/ai-center/v1/doc-assistant/assistants/categories")
    @d
    suspend fun getAssistantCategories(): ApiResponse<List<AssistantCategoryVO>>

    /**
     * 获取示例问题列表
     * GET /ai-center/v1/doc-assistant/assistants/examples
     *
     * @param assistantId 助手ID
     */
    @GET("http://192.168.3.46:31080/ai-center/v1/doc-assistant/assistants/examples")
    @d
    suspend fun getAssistantExamples(
        @Query("assistantId") assistantId: Int
    ): ApiResponse<List<AssistantExampleVO>>

    /**
     * 收藏/取消收藏助手（切换收藏状态）
     * POST /ai-center/v1/doc-assistant/assistants/{assistantId}/favorite
     *
     * @param assistantId 助手ID（路径参数）
     * @param userId      用户ID
     */
    @POST("http://192.168.3.46:31080/ai-center/v1/doc-assistant/assistants/{assistantId}/favorite")
    @d
    suspend fun toggleFavoriteAssistant(
        @Path("assistantId") assistantId: Int,
        @Query("userId") userId: Int
    ): ApiResponse<Boolean>

    // ═══════════════════════════════════════════════════════
    // 模板中心
    // ═══════════════════════════════════════════════════════

    /**
     * 获取模板分类列表
     * GET /ai-center/v1/doc-assistant/templates/categories
     */
    @GET("http://192.168.3.46:31080/ai-center/v1/doc-assistant/templates/categories")
    @d
    suspend fun getTemplateCategories(): ApiResponse<List<TemplateCategoryVO>>

    /**
     * 获取分类下的模板列表
     * GET /ai-center/v1/doc-assistant/templates/categories/{categoryId}/templates
     *
     * @param categoryId 分类ID（路径参数）
     */
    @GET("http://192.168.3.46:31080/ai-center/v1/doc-assistant/templates/categories/{categoryId}/templates")
    @d
    suspend fun getTemplateList(
        @Path("categoryId") categoryId: Int
    ): ApiResponse<List<TemplateVO>>

    /**
     * 搜索模板
     * GET /ai-center/v1/doc-assistant/templates/search
     *
     * @param keyword 搜索关键词
     */
    @GET("http://192.168.3.46:31080/ai-center/v1/doc-assistant/templates/search")
    @d
    suspend fun searchTemplates(
        @Query("keyword") keyword: String
    ): ApiResponse<List<TemplateVO>>

    /**
     * 获取热门模板
     * GET /ai-center/v1/doc-assistant/templates/hot
     */
    @GET("http://192.168.3.46:31080/ai-center/v1/doc-assistant/templates/hot")
    @d
    suspend fun getHotTemplates(): ApiResponse<List<TemplateVO>>

    // ═══════════════════════════════════════════════════════
    // 聊天管理
    // ═══════════════════════════════════════════════════════

    /**
     * 获取聊天会话列表
     * GET /ai-center/v1/doc-assistant/chat/sessions
     *
     * @param userId           用户ID
     * @param serviceCategory  服务分类
     */
    @GET("http://192.168.3.46:31101/ai-center/v1/doc-assistant/chat/sessions")
    @d
    suspend fun getChatSessions(
        @Query("userId") userId: String,
        @Query("serviceCategory") serviceCategory: String
    ): ApiResponse<List<ChatSessionVO>>

    /**
     * 获取会话消息列表（历史记录回填）
     * GET /ai-center/v1/doc-assistant/chat/messages
     *
     * @param sessionId 会话ID
     * @param userId    可选，用户ID
     */
    @GET("http://192.168.3.46:31101/ai-center/v1/doc-assistant/chat/messages")
    @d
    suspend fun getChatMessages(
        @Query("sessionId") sessionId: String,
        @Query("userId") userId: String?
    ): ApiResponse<List<ChatMessageVO>>

    /**
     * 删除会话
     * DELETE /ai-center/v1/doc-assistant/chat/session/{sessionId}
     *
     * @param sessionId 会话ID（路径参数）
     */
    @DELETE("http://192.168.3.46:31101/ai-center/v1/doc-assistant/chat/session/{sessionId}")
    @d
    suspend fun deleteChatSession(
        @Path("sessionId") sessionId: String
    ): ApiResponse<Any?>

    /**
     * 流式对话（Deepseek）
     * POST /biz-app-quicktry/beauty-camera/ai/deepseek/chat/stream
     *
     * @param request 对话请求体
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/deepseek/chat/stream")
    @Streaming
    suspend fun chatStream(
        @Body request: ChatRequest
    ): ResponseBody

    /**
     * 流式对话（Doubao 文件）
     * POST /biz-app-quicktry/beauty-camera/ai/doubao/file/stream
     *
     * @param request 多模态请求体
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/doubao/file/stream")
    @Streaming
    suspend fun chatStream(
        @Body request: MultimodalStreamRequest
    ): ResponseBody

    /**
     * Doubao 多模态流式对话
     * POST /biz-app-quicktry/beauty-camera/ai/doubao/multimodal/stream
     *
     * @param request 多模态请求体
     * @param headers 自定义请求头
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/doubao/multimodal/stream")
    @Streaming
    suspend fun doubaoMultimodalStream(
        @Body request: DoubaoMultimodalStreamRequest,
        @HeaderMap headers: Map<String, String>
    ): ResponseBody

    // ═══════════════════════════════════════════════════════
    // 用级管理
    // ═══════════════════════════════════════════════════════

    /**
     * 记录用级
     * POST /ai-center/v1/doc-assistant/usage/record
     *
     * @param userId         用户ID
     * @param requestCode    请求码（可选）
     * @param sessionId      会话ID（可选）
     * @param serviceCategory 服务分类（可选）
     */
    @POST("http://192.168.3.46:31101/ai-center/v1/doc-assistant/usage/record")
    @d
    suspend fun recordUsage(
        @Query("userId") userId: String,
        @Query("requestCode") requestCode: String?,
        @Query("sessionId") sessionId: String?,
        @Query("serviceCategory") serviceCategory: String?
    ): ApiResponse<UsageStatusVO>

    /**
     * 查询用级余额/状态
     * GET /ai-center/v1/doc-assistant/usage/status
     *
     * @param userId 用户ID
     */
    @GET("http://192.168.3.46:31080/ai-center/v1/doc-assistant/usage/status")
    @d
    suspend fun getUsageStatus(
        @Query("userId") userId: String
    ): ApiResponse<UsageStatusVO>

    // ═══════════════════════════════════════════════════════
    // 文档提取
    // ═══════════════════════════════════════════════════════

    /**
     * 从文档提取文本（Doubao文件流式）
     * POST /biz-app-quicktry/beauty-camera/ai/doubao/file/stream
     *
     * @param request 文档提取请求体
     * @param headers 自定义请求头
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/doubao/file/stream")
    @Streaming
    suspend fun extractDocText(
        @Body request: ExtractDocRequest,
        @HeaderMap headers: Map<String, String>
    ): ResponseBody

    // ═══════════════════════════════════════════════════════
    // 内容安全
    // ═══════════════════════════════════════════════════════
    /**
     * 通义内容安全审核
     * POST /biz-app-quicktry/beauty-camera/ai/tongyi/audit
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/tongyi/audit")
    @d
    suspend fun submitTongyiAudit(
        @Body request: TongyiAuditRequest
    ): ApiResponse<Map<String, String>>
    /**
     * 文本敏感词检测
     * POST /ai-center/v1/doc-assistant/sensitive-check
     *
     * @param request 敏感词检测请求体
     */
    @POST("http://192.168.3.46:31101/ai-center/v1/doc-assistant/sensitive-check")
    @d
    suspend fun sensitiveCheck(
        @Body request: SensitiveCheckRequest
    ): ApiResponse<SensitiveCheckResponse>

    // ═══════════════════════════════════════════════════════
    // 图片生成
    // ═══════════════════════════════════════════════════════

    /**
     * 提交文生图请求
     * POST /biz-app-quicktry/beauty-camera/ai/jimeng/image
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/jimeng/image")
    @d
    suspend fun submitImageGen(
        @Body request: ImageGenRequest
    ): ApiResponse<ImageGenSubmitData>

    /**
     * 提交图生视频请求
     * POST /biz-app-quicktry/beauty-camera/ai/jimeng/img-to-video
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/jimeng/img-to-video")
    @d
    suspend fun submitImageToVideo(
        @Body request: ImageToVideoRequest
    ): ApiResponse<ImageToVideoSubmitData>

    /**
     * 查询图片生成任务状态
     * GET /biz-app-quicktry/beauty-camera/ai/jimeng/task/{requestCode}/status
     */
    @GET("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/jimeng/task/{requestCode}/status")
    @d
    suspend fun queryImageGenStatus(
        @Path("requestCode") requestCode: String
    ): ApiResponse<JimengTaskResponse>

    /**
     * 提交文生视频请求
     * POST /biz-app-quicktry/beauty-camera/ai/jimeng/text-to-video
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/jimeng/text-to-video")
    @d
    suspend fun submitTextToVideo(
        @Body request: TextToVideoRequest
    ): ApiResponse<ImageGenSubmitData>
    /**
     * 提交口型同步（Lip Sync）请求
     * POST /biz-app-quicktry/beauty-camera/ai/tongyi/videoRetalk
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/tongyi/videoRetalk")
    @d
    suspend fun submitLipSync(
        @Body request: LipSyncRequest
    ): ApiResponse<ImageGenSubmitData>

    /**
     * 查询口型同步任务状态
     * GET /biz-app-quicktry/beauty-camera/ai/tongyi/task/{requestCode}/status
     */
    @GET("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/tongyi/task/{requestCode}/status")
    @d
    suspend fun queryLipSyncStatus(
        @Path("requestCode") requestCode: String
    ): ApiResponse<TongyiTaskResponse>
    // ═══════════════════════════════════════════════════════
    // OSS文件管理
    // ═══════════════════════════════════════════════════════

    /**
     * 获取上传文件数据（STS Token）
     * PUT /biz-app-ai4wear/v1/oss-files/create-sts-url
     */
    @PUT("https://files.example/biz-app-ai4wear/v1/oss-files/create-sts-url")
    @d
    suspend fun getUploadFileSts(
        @Body request: UploadFileRequest
    ): ApiResponse<UploadFileStsData>

    /**
     * 获取上传文件信息
     * POST /biz-app-ai4wear/v1/oss-files/file-detail
     */
    @POST("https://files.example/biz-app-ai4wear/v1/oss-files/file-detail")
    @d
    suspend fun getUploadFileInfo(
        @Body request: UploadFileRequest
    ): ApiResponse<UploadFileInfo>

    // ═══════════════════════════════════════════════════════
    // PPT生成
    // ═══════════════════════════════════════════════════════

    /**
     * 获取随机模板
     * POST /biz-app-quicktry/beauty-camera/ai/ppt/randomTemplates
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/ppt/randomTemplates")
    @d
    suspend fun getRandomTemplates(
        @Query("userId") userId: String,
        @Query("size") size: Int,
        @Query("type") type: Int,
        @Query("category") category: String?
    ): ApiResponse<List<PptTemplate>>

    /**
     * 获取PPT Token
     * GET /biz-app-quicktry/beauty-camera/ai/ppt/token
     */
    @GET("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/ppt/token")
    @d
    suspend fun getPptToken(): ApiResponse<PptTokenData>

    /**
     * 创建PPT任务
     * POST /biz-app-quicktry/beauty-camera/ai/ppt/createTask
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/ppt/createTask")
    @d
    suspend fun createPptTask(
        @Query("userId") userId: String,
        @Query("type") type: String,
        @Query("content") content: String,
        @Query("fileUrls") fileUrls: List<String>
    ): ApiResponse<PptTaskData>

    /**
     * 生成PPT内容（流式）
     * POST /biz-app-quicktry/beauty-camera/ai/ppt/generateContent
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/ppt/generateContent")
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
        @HeaderMap headers: Map<String, String>
    ): ResponseBody

    /**
     * 流式生成PPT内容
     * POST /biz-app-quicktry/beauty-camera/ai/ppt/generateContent/stream
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/ppt/generateContent/stream")
    @Streaming
    suspend fun generatePptStream(
        @Query("userId") userId: String,
        @Body request: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>

    /**
     * 生成PPTX
     * POST /biz-app-quicktry/beauty-camera/ai/ppt/generatePptx
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/ppt/generatePptx")
    suspend fun generatePptx(
        @Query("userId") userId: String,
        @Body request: PptGeneratePptxRequest,
        @HeaderMap headers: Map<String, String>
    ): ResponseBody

    /**
     * 获取PPT模板列表
     * POST /biz-app-quicktry/beauty-camera/ai/ppt/templates
     */
    @POST("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/ppt/templates")
    @d
    suspend fun getPptTemplates(
        @Query("userId") userId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("type") type: Int,
        @Query("category") category: String?,
        @Query("style") style: String?,
        @Query("themeColor") themeColor: String?
    ): ApiResponse<List<PptTemplate>>

    /**
     * 获取PPT模板使用列表
     * GET /ai-center/v1/doc-assistant/ppt/usage/list
     */
    @GET("http://192.168.3.46:31080/ai-center/v1/doc-assistant/ppt/usage/list")
    @d
    suspend fun getPptUsageList(
        @Query("userId") userId: String,
        @Query("type") type: Int,
        @Query("category") category: String?,
        @Query("style") style: String?,
        @Query("themeColor") themeColor: String?
    ): ApiResponse<List<PptTemplateUsage>>

    /**
     * 获取PPT模板配置
     * GET /biz-app-quicktry/beauty-camera/ai/ppt/template/options
     */
    @GET("http://192.168.3.46:31101/biz-app-quicktry/beauty-camera/ai/ppt/template/options")
    @d
    suspend fun getPptTemplateOptions(): ApiResponse<PptTemplateOptions>
}
