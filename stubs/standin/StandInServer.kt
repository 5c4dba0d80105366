// Stand-in for the app's backend (no real server is available): a small HTTP server on this machine
// (JDK com.sun.net.httpserver) that serves the routes of ApiService and of the base library's AhzyApi.
// It keeps users, tokens, sms codes, chat sessions, tasks, usage counts, points and uploads in memory,
// reads templates, assistants, PPT options, goods and features from standin-data.json, and answers
// the AI routes with plain text made from the request (it is no AI). Pay routes always answer unpaid.
// Run (port 8080; it prints each sign-in code it sends): mvn -B -q compile exec:java -Dexec.mainClass=standin.StandInServerKt -Dexec.arguments=8080
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.GZIPOutputStream
import javax.imageio.ImageIO

object StandInServer {
    private const val AC = "ai-center/v1/doc-assistant/"
    private const val BQ = "biz-app-quicktry/beauty-camera/ai/"
    private const val OSS = "biz-app-ai4wear/v1/oss-files/"

    private val gson = Gson()
    private val data: JsonObject by lazy {
        val text = javaClass.getResourceAsStream("/standin/standin-data.json")?.bufferedReader()?.use { it.readText() }
            ?: File("stubs/standin/standin-data.json").readText()
        JsonParser.parseString(text).asJsonObject
    }

    private var server: HttpServer? = null
    private var ids = 1000L

    /** phone -> last code sent and not yet used. */
    val smsCodes = ConcurrentHashMap<String, String>()
    /** Started by hand (main): each code sent is printed, as the phone would receive it. */
    var printCodes = false
    private val users = ConcurrentHashMap<Long, JsonObject>()
    private val tokens = ConcurrentHashMap<String, Long>()
    /** user id -> points; a new user starts with startPoints (0: only tests give a balance here). */
    val points = ConcurrentHashMap<Long, Int>()
    private val pointFlows = ConcurrentHashMap<Long, MutableList<JsonObject>>()
    private val usage = ConcurrentHashMap<String, Int>()
    private val favorites = ConcurrentHashMap.newKeySet<String>()
    private val sessions = ConcurrentHashMap<String, JsonObject>()
    private val messages = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val tasks = ConcurrentHashMap<String, JsonObject>()
    private val pptTasks = ConcurrentHashMap<String, String>()
    private val pptDocuments = ConcurrentHashMap<String, String>()
    private val pptPolls = ConcurrentHashMap<String, Int>()
    private val pptUsage = mutableListOf<JsonObject>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    /** Feedback received (content, contact, userId). */
    val feedbacks = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    /** The code last sent to [phone], for tests; null once it has been used. */
    fun smsCode(phone: String): String? = smsCodes[phone]

    /** Starts the server on [port] (0 = a free one) and returns the port. */
    @Synchronized
    fun start(port: Int = 0): Int {
        server?.let { return it.address.port }
        val s = HttpServer.create(InetSocketAddress(port), 0)
        s.createContext("/") { ex -> runCatching { handle(ex) }.onFailure { runCatching { send(ex, envelope(500, null, it.toString())) } }; ex.close() }
        s.executor = Executors.newCachedThreadPool()
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun nextId(): Long = synchronized(this) { ++ids }

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun envelope(code: Int, value: Any?, msg: String = "ok"): String {
        val o = JsonObject()
        o.addProperty("code", code)
        o.addProperty("msg", msg)
        o.add("data", gson.toJsonTree(value))
        return o.toString()
    }

    private fun ok(value: Any?) = envelope(200, value)

    private fun send(ex: HttpExchange, body: String, type: String = "application/json; charset=UTF-8", status: Int = 200) =
        send(ex, body.toByteArray(), type, status)

    private fun send(ex: HttpExchange, bytes: ByteArray, type: String, status: Int = 200) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Writes SSE events (name to data) and the closing [DONE] line. */
    private fun sse(ex: HttpExchange, events: List<Pair<String?, String>>) {
        val text = StringBuilder()
        events.forEach { (event, payload) ->
            event?.let { text.append("event: ").append(it).append('\n') }
            text.append("data: ").append(payload).append("\n\n")
        }
        text.append("data: [DONE]\n\n")
        send(ex, text.toString(), "text/event-stream; charset=UTF-8")
    }

    private fun query(ex: HttpExchange): Map<String, List<String>> =
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.map {
            val kv = it.split('=', limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }.groupBy({ it.first }, { it.second })

    private fun arr(name: String): List<JsonObject> = data.getAsJsonArray(name).map { it.asJsonObject }

    private fun str(o: JsonObject?, key: String): String =
        o?.get(key)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""

    private fun userOf(ex: HttpExchange): JsonObject? =
        ex.requestHeaders.getFirst("Authorization")?.substringAfterLast(' ')?.let { tokens[it] }?.let { users[it] }

    private fun handle(ex: HttpExchange) {
        val base = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1") + "/"
        val path = ex.requestURI.rawPath.trimStart('/')
        val q = query(ex)
        fun p(name: String) = q[name]?.firstOrNull()
        val bodyBytes = ex.requestBody.readBytes()
        val body: JsonObject by lazy {
            runCatching { JsonParser.parseString(String(bodyBytes)).asJsonObject }.getOrNull() ?: JsonObject()
        }
        val method = ex.requestMethod
        when {
            // ---- files: uploads (PUT) and results (GET)
            path.startsWith("files/") && method == "PUT" -> {
                files[URLDecoder.decode(path.removePrefix("files/"), "UTF-8")] = bodyBytes
                send(ex, "")
            }
            path.startsWith("files/") -> {
                val name = URLDecoder.decode(path.removePrefix("files/"), "UTF-8")
                val bytes = files[name]
                if (bytes == null) send(ex, "not found", "text/plain", 404)
                else send(ex, bytes, when (name.substringAfterLast('.')) {
                    "png" -> "image/png"; "mp4" -> "video/mp4"; "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                    else -> "application/octet-stream"
                })
            }

            // ---- account (base library AhzyApi)
            path == "account/sms/send" -> {
                val phone = str(body, "phone")
                if (!phone.matches(Regex("1\\d{10}"))) send(ex, envelope(400, null, "手机号格式不正确"))
                else {
                    // No text message goes out. The code is only kept in smsCodes, where a login
                    // can match it, and it is printed when printCodes is set.
                    smsCodes[phone] = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
                    if (printCodes) println("sign-in code for $phone: ${smsCodes[phone]}")
                    send(ex, ok(phone))
                }
            }
            path == "account/login/phone" -> {
                val phone = str(body, "phone")
                val code = str(body, "code")
                if (code.isEmpty() || smsCodes[phone] != code) send(ex, envelope(400, null, "验证码错误"))
                else {
                    smsCodes.remove(phone)
                    val user = users.values.firstOrNull { str(it, "phone") == phone } ?: JsonObject().apply {
                        val id = nextId()
                        addProperty("id", id)
                        addProperty("nickName", "用户" + phone.takeLast(4))
                        addProperty("username", phone)
                        addProperty("phone", phone)
                        addProperty("loginType", "PHONE")
                        users[id] = this
                        points[id] = data.get("startPoints").asInt
                    }
                    val token = UUID.randomUUID().toString().replace("-", "")
                    tokens[token] = user.get("id").asLong
                    send(ex, ok(user.deepCopy().apply { addProperty("token", token) }))
                }
            }
            path == "account/user" -> userOf(ex)?.let { send(ex, ok(it)) } ?: send(ex, envelope(401, null, "未登录"))
            path == "account/phone/bound" -> userOf(ex)?.let { send(ex, ok(str(it, "phone").isNotEmpty())) }
                ?: send(ex, envelope(401, null, "未登录"))
            path == "account/goods" -> send(ex, ok(arr("goods").filter { str(it, "type") == p("type") }))
            path == "account/features" -> send(ex, ok(data.get("features")))
            path == "account/pay/order" -> send(ex, ok(mapOf("orderNo" to nextId().toString(), "paid" to false)))
            path == "account/points" -> userOf(ex)?.let {
                send(ex, gson.toJson(mapOf("code" to 200, "msg" to "ok", "availablePoint" to (points[it.get("id").asLong] ?: 0))))
            }
                ?: send(ex, envelope(401, null, "未登录"))
            path == "account/points/deduct" -> {
                val user = userOf(ex)
                val cost = body.get("cost")?.asInt ?: 0
                if (user == null) send(ex, envelope(401, null, "未登录"))
                else {
                    val id = user.get("id").asLong
                    val left = (points[id] ?: 0) - cost
                    if (left < 0) send(ex, envelope(400, null, "灵感值不足"))
                    else {
                        points[id] = left
                        pointFlows.getOrPut(id) { mutableListOf() }.add(0, JsonObject().apply {
                            addProperty("id", nextId()); addProperty("name", str(body, "name"))
                            addProperty("point", -cost); addProperty("createTime", now())
                        })
                        send(ex, ok(mapOf("availablePoint" to left)))
                    }
                }
            }
            path == "account/feedback" -> {
                if (str(body, "content").isBlank()) send(ex, envelope(400, null, "请输入反馈内容"))
                else {
                    feedbacks += body.deepCopy().apply { userOf(ex)?.let { add("userId", it.get("id")) } }
                    send(ex, ok(null))
                }
            }
            // agreement pages (Url.kt): a plain page titled after the agreement asked for
            path.startsWith("agreement/") -> mapOf("user" to "用户协议", "privacy" to "隐私政策", "member" to "会员服务协议")[path.removePrefix("agreement/")]
                ?.let { send(ex, "<html><head><meta charset=\"utf-8\"><title>$it</title></head><body><h1>$it</h1></body></html>", "text/html; charset=UTF-8") }
                ?: send(ex, "not found", "text/plain", 404)
            path == "account/points/flows" -> {
                val list = userOf(ex)?.let { pointFlows[it.get("id").asLong] }.orEmpty()
                val page = p("page")?.toIntOrNull() ?: 1
                val size = p("size")?.toIntOrNull() ?: 20
                send(ex, ok(list.drop((page - 1) * size).take(size)))
            }

            // ---- templates and assistants
            path == AC + "templates/categories" -> send(ex, ok(data.get("templateCategories")))
            path.startsWith(AC + "templates/categories/") -> {
                val id = path.removePrefix(AC + "templates/categories/").substringBefore('/').toInt()
                send(ex, ok(arr("templates").filter { it.get("categoryId").asInt == id }))
            }
            path == AC + "templates/hot" -> send(ex, ok(arr("templates").filter { it.get("isHot").asInt == 1 }))
            path == AC + "templates/search" -> {
                val k = p("keyword").orEmpty()
                send(ex, ok(arr("templates").filter { str(it, "name").contains(k) || str(it, "description").contains(k) }))
            }
            path == AC + "assistants/categories" -> {
                val cats = data.getAsJsonArray("assistantCategories").deepCopy()
                cats.forEach { c ->
                    c.asJsonObject.getAsJsonArray("assistants")?.forEach { a ->
                        a.asJsonObject.addProperty("isFavorite", favorites.contains("${userOf(ex)?.get("id")?.asLong ?: 0}:" + a.asJsonObject.get("id").asInt))
                    }
                }
                send(ex, ok(cats))
            }
            path == AC + "assistants/examples" -> send(ex, ok(data.get("assistantExamples")))
            path.startsWith(AC + "assistants/") && path.endsWith("/favorite") -> {
                val key = p("userId") + ":" + path.removePrefix(AC + "assistants/").substringBefore('/')
                send(ex, ok(if (favorites.remove(key)) false else favorites.add(key)))
            }

            // ---- chat sessions, usage, sensitive words
            path == AC + "chat/sessions" -> {
                val cat = p("serviceCategory").orEmpty()
                send(ex, ok(sessions.values.filter { str(it, "userId") == p("userId") && (cat.isEmpty() || str(it, "serviceCategory") == cat) }
                    .sortedByDescending { str(it, "lastTime") }
                    .map { it.deepCopy().apply { remove("userId"); remove("serviceCategory") } }))
            }
            path == AC + "chat/messages" -> send(ex, ok(messages[p("sessionId")].takeIf { str(sessions[p("sessionId")], "userId") == (p("userId") ?: userOf(ex)?.get("id")?.asString ?: "0") }.orEmpty()))
            path.startsWith(AC + "chat/session/") && method == "DELETE" -> {
                val id = URLDecoder.decode(path.removePrefix(AC + "chat/session/"), "UTF-8")
                sessions.remove(id)
                messages.remove(id)
                send(ex, ok(null))
            }
            path == AC + "usage/status" -> send(ex, ok(usageStatus(p("userId").orEmpty())))
            path == AC + "usage/record" -> {
                val userId = p("userId").orEmpty()
                usage.merge(userId, 1, Int::plus)
                send(ex, ok(usageStatus(userId)))
            }
            path == AC + "sensitive-check" -> {
                val text = str(body, "text")
                val hits = JsonArray()
                var marked = text
                arr("sensitiveWords").forEach { w ->
                    val word = str(w, "word")
                    var i = text.indexOf(word)
                    while (i >= 0) {
                        hits.add(JsonObject().apply {
                            addProperty("word", word); addProperty("type", str(w, "type"))
                            addProperty("startIndex", i); addProperty("endIndex", i + word.length)
                        })
                        i = text.indexOf(word, i + word.length)
                    }
                    marked = marked.replace(word, "【$word】")
                }
                send(ex, ok(mapOf("hit" to (hits.size() > 0), "hitWords" to hits, "markedText" to marked)))
            }

            // ---- streamed text
            path == BQ + "deepseek/chat/stream" -> {
                val fields = body.getAsJsonObject("variables")?.getAsJsonArray("fieldsValue")
                    ?.joinToString("；") { str(it.asJsonObject, "name") + "：" + str(it.asJsonObject, "value") }.orEmpty()
                val answer = answer(str(body, "description") + (if (fields.isEmpty()) "" else "（$fields）"))
                record(str(body, "userId"), null, str(body, "configKey"), "LLM_CHAT", str(body, "description"), answer, null)
                sse(ex, chunks(answer).map { null to gson.toJson(mapOf("content" to it)) })
            }
            path == BQ + "doubao/multimodal/stream" && userOf(ex) == null ->
                sse(ex, listOf<Pair<String?, String>>("error" to gson.toJson(mapOf("message" to "请先登录"))))
            path == BQ + "doubao/file/stream" || path == BQ + "doubao/multimodal/stream" -> {
                val multimodal = path.endsWith("multimodal/stream")
                val question = str(body, if (multimodal) "content" else "description")
                // An uploaded file is answered from its name, type and size, and a text file from its text too
                val name = str(body, "fileUrl").substringAfterLast('/').substringAfter('-')
                val file = files[str(body, "fileUrl").substringAfter("/files/", "")]?.let { "文件“$name”（${str(body, "fileType")}，${it.size} 字节）" +
                    (if (name.endsWith(".txt") || name.endsWith(".csv")) "：" + String(it) else "") }
                val answer = answer(listOfNotNull(question.ifBlank { null }, file).joinToString("，"))
                val sessionId = record(str(body, "userId"), str(body, "sessionId").ifEmpty { null },
                    if (multimodal) str(body, "apiType") else str(body, "configKey"), "LLM_CHAT", question, answer,
                    if (multimodal) body.getAsJsonArray("images")?.joinToString(",") { it.asString } else str(body, "fileUrl"))
                // An image question is answered at once, as one JSON object
                if (multimodal && body.get("images")?.isJsonArray == true) send(ex, gson.toJson(mapOf("sessionId" to sessionId, "content" to answer)))
                else sse(ex, listOf<Pair<String?, String>>("session" to gson.toJson(mapOf("sessionId" to sessionId))) +
                    chunks(answer).map { null to gson.toJson(mapOf("content" to it)) })
            }

            // ---- PPT
            path == BQ + "ppt/createTask" -> {
                val id = "ppt" + nextId()
                pptTasks[id] = p("content").orEmpty()
                // A document task keeps the text of its uploads (fileUrls); its outline comes from that text
                q["fileUrls"].orEmpty().mapNotNull { files[URLDecoder.decode(it.substringAfter("/files/"), "UTF-8")]?.let(::String) }
                    .joinToString("\n").takeIf { it.isNotBlank() }?.let { pptDocuments[id] = it }
                send(ex, ok(mapOf("id" to id)))
            }
            path == BQ + "ppt/generateContent" || path == BQ + "ppt/generateContent/stream" -> {
                val topic = p("prompt")?.takeIf { it.isNotBlank() } ?: pptTasks[p("id")] ?: str(body, "content")
                sse(ex, listOf(null to (pptDocuments[p("id")]?.let(::documentOutline) ?: outline(topic.ifBlank { "演示文稿" }))))
            }
            path == BQ + "ppt/generatePptx" -> {
                val pptId = str(body, "pptId")
                val polls = pptPolls.merge(pptId, 1, Int::plus)!!
                if (polls < 2) {
                    send(ex, ok(mapOf("status" to "processing", "uploadStatus" to "processing", "progress" to 50, "isDone" to false)))
                } else {
                    val outline = str(body, "outlineContent")
                    val deck = deck(outline, str(body, "templateName"))
                    val pages = deck.getAsJsonArray("pages").size()
                    // The file served under the .pptx name holds the outline's text bytes, not a
                    // PowerPoint file. The deck the app draws travels only in pptxProperty.
                    files["$pptId.pptx"] = outline.toByteArray()
                    synchronized(pptUsage) {
                        pptUsage.add(JsonObject().apply {
                            addProperty("id", nextId()); addProperty("userId", p("userId")); addProperty("templateId", str(body, "templateName"))
                            addProperty("category", ""); addProperty("source", "generate"); addProperty("createdTime", now()); addProperty("updatedTime", now())
                        })
                    }
                    send(ex, ok(mapOf("fileUrl" to "${base}files/$pptId.pptx", "name" to str(body, "templateName").ifEmpty { pptId },
                        "total" to pages, "current" to pages, "status" to "done", "uploadStatus" to "done", "progress" to 100, "isDone" to true,
                        "pptxProperty" to gzipBase64(deck.toString()))))
                }
            }
            path == BQ + "ppt/token" -> send(ex, ok(mapOf("token" to UUID.randomUUID().toString())))
            path == BQ + "ppt/template/options" -> send(ex, ok(data.get("pptTemplateOptions")))
            path == BQ + "ppt/templates" -> {
                val page = p("page")?.toIntOrNull() ?: 1
                val size = p("size")?.toIntOrNull() ?: 20
                send(ex, ok(pptTemplates(p("category"), p("style"), p("themeColor")).drop((page - 1) * size).take(size)))
            }
            path == BQ + "ppt/randomTemplates" ->
                send(ex, ok(pptTemplates(p("category"), null, null).shuffled().take(p("size")?.toIntOrNull() ?: 3)))
            path == AC + "ppt/usage/list" -> send(ex, ok(synchronized(pptUsage) { pptUsage.filter { str(it, "userId") == p("userId") } }))

            // ---- uploads
            path == OSS + "create-sts-url" -> {
                val name = nextId().toString() + "-" + str(body, "fileName").substringAfterLast('/').ifEmpty { "file" }
                send(ex, ok(mapOf("basePath" to "upload", "filename" to name, "headers" to emptyMap<String, String>(),
                    "path" to "upload/$name", "platform" to "local", "url" to "${base}files/upload/$name")))
            }
            path == OSS + "file-detail" -> {
                val filePath = str(body, "filePath")
                if (files.containsKey(filePath)) send(ex, ok(mapOf("id" to filePath, "ossUrl" to "${base}files/$filePath")))
                else send(ex, envelope(404, null, "文件记录不存在"))
            }

            // ---- image / video tasks
            path == BQ + "jimeng/image" -> send(ex, ok(mapOf("requestCode" to task(base, body, "image", "MEDIA_GENERATION_IMAGE"))))
            path == BQ + "jimeng/img-to-video" || path == BQ + "jimeng/text-to-video" ->
                send(ex, ok(mapOf("requestCode" to task(base, body, "video", "MEDIA_GENERATION_VIDEO"))))
            path == BQ + "tongyi/videoRetalk" -> send(ex, ok(mapOf("requestCode" to task(base, body, "lipsync", "VIDEO_PROCESSING"))))
            path.startsWith(BQ + "jimeng/task/") || path.startsWith(BQ + "tongyi/task/") -> {
                val t = tasks[path.substringAfter("/task/").substringBefore('/')]
                if (t == null) send(ex, envelope(404, null, "任务不存在"))
                else {
                    val polls = t.get("polls").asInt + 1
                    t.addProperty("polls", polls)
                    val done = polls >= 2
                    send(ex, ok(mapOf("requestCode" to str(t, "requestCode"), "type" to str(t, "type"),
                        "status" to if (done) "SUCCESS" else "PENDING",
                        "resultUrl" to if (done) str(t, "resultUrl") else null,
                        "thumbnailUrl" to if (done) str(t, "thumbnailUrl") else null,
                        "fileSize" to if (done) t.get("fileSize").asLong else null)))
                }
            }
            path == BQ + "tongyi/audit" ->
                send(ex, ok(mapOf("status" to if (arr("sensitiveWords").any { str(body, "text").contains(str(it, "word")) }) "REJECT" else "PASS")))
            else -> send(ex, envelope(404, null, "no route: $method /$path"), status = 404)
        }
    }

    private fun usageStatus(userId: String): Map<String, Any> {
        val total = data.get("freeUses").asInt
        val used = usage[userId] ?: 0
        return mapOf("isMember" to false, "totalLimit" to total, "usedCount" to used,
            "remainingCount" to maxOf(0, total - used), "hasRemaining" to (used < total))
    }

    private fun pptTemplates(category: String?, style: String?, themeColor: String?) = arr("pptTemplates").filter {
        (category.isNullOrEmpty() || str(it, "category") == category) && (style.isNullOrEmpty() || str(it, "style") == style) &&
            (themeColor.isNullOrEmpty() || str(it, "themeColor") == themeColor)
    }

    /** The stand-in answer: it restates the request as a short structured text. */
    private fun answer(question: String): String {
        val q = question.trim().ifEmpty { "（空）" }
        return "关于“$q”：\n1. 要点：$q。\n2. 说明：这是本地替身服务器生成的回复，共 ${q.length} 个字的输入。\n3. 小结：$q。"
    }

    private fun chunks(text: String): List<String> = text.chunked(8)

    /** A document's outline: each line "标题：要点、要点" a section with its points, the first line's title the topic. */
    private fun documentOutline(text: String): String {
        val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        return outline(lines.first().substringBefore('：'), lines.map { line ->
            line.substringBefore('：') to line.substringAfter('：', "").split('、', '，', ',', '；').map { it.trim() }.filter { it.isNotEmpty() }
        })
    }

    private fun outline(topic: String, sections: List<Pair<String, List<String>>> =
        listOf("背景", "内容", "总结").map { "$topic：$it" to listOf("$it 要点一", "$it 要点二") }): String {
        val pages = JsonArray()
        fun page(type: String, title: String, bullets: List<String>) = pages.add(JsonObject().apply {
            addProperty("page_type", type); addProperty("title", title)
            add("content", JsonObject().apply {
                addProperty("subtitle", topic); addProperty("text", title)
                add("bullet_points", gson.toJsonTree(bullets))
            })
        })
        page("cover", topic, emptyList())
        sections.forEach { (title, points) ->
            page("section_header", title, emptyList())
            page("content", title, points)
        }
        page("thank_you", "谢谢", emptyList())
        return JsonObject().apply { addProperty("overall_theme", topic); add("pages", pages) }.toString()
    }

    /**
     * The generated deck in the page JSON the app renders (pptxProperty): each page of a JSON outline, or the "#" title and
     * each "##" heading of a Markdown one, becomes a page, its points or the lines under it the text; titles take the
     * template's theme colour.
     */
    private fun deck(outline: String, templateId: String): JsonObject {
        val theme = when (pptTemplates(null, null, null).firstOrNull { str(it, "id") == templateId }?.let { str(it, "themeColor") }) {
            "blue" -> 0x2F5597; "red" -> 0xC00000; else -> 0x333333
        }
        fun text(y: Int, h: Int, size: Int, color: Int, lines: List<String>) = gson.toJsonTree(mapOf("type" to "text",
            "point" to listOf(60, y, 840, h), "children" to lines.map { line ->
                mapOf("type" to "p", "children" to listOf(mapOf("type" to "r", "text" to line, "extInfo" to mapOf("property" to
                    mapOf("fontSize" to size, "bold" to (size > 20), "fontColor" to mapOf("color" to mapOf("color" to color)))))))
            }))
        val sections = mutableListOf<Pair<String, MutableList<String>>>()
        val outlinePages = runCatching { JsonParser.parseString(outline).asJsonObject.getAsJsonArray("pages") }.getOrNull()
        if (outlinePages != null) outlinePages.forEach { page ->
            val o = page.asJsonObject
            sections.add(str(o, "title") to o.getAsJsonObject("content")?.getAsJsonArray("bullet_points")?.map { it.asString }.orEmpty().toMutableList())
        } else outline.lines().map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
            if (line.startsWith("# ") || line.startsWith("## ")) sections.add(line.substringAfter(' ') to mutableListOf())
            else sections.lastOrNull()?.second?.add(line.trimStart('-', ' ').replace("**", ""))
        }
        val pages = JsonArray()
        sections.forEach { (title, lines) ->
            pages.add(JsonObject().apply {
                add("extInfo", gson.toJsonTree(mapOf("background" to mapOf("fillStyle" to mapOf("type" to "color", "color" to mapOf("color" to 0xFFFFFF))))))
                add("children", JsonArray().apply { add(text(40, 80, 32, theme, listOf(title))); if (lines.isNotEmpty()) add(text(140, 360, 18, 0x333333, lines)) })
            })
        }
        return JsonObject().apply { addProperty("width", 960); addProperty("height", 540); add("pages", pages) }
    }

    private fun gzipBase64(text: String): String {
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write(text.toByteArray()) }
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /** Records one question and answer in a chat session (new when [sessionId] is null); returns its id. */
    private fun record(userId: String, sessionId: String?, configKey: String, category: String, question: String,
                       answer: String?, inputUrl: String?): String {
        val id = sessionId ?: ("s" + nextId())
        val time = now()
        sessions[id] = JsonObject().apply {
            addProperty("sessionId", id); addProperty("lastMessage", answer ?: question); addProperty("configKey", configKey)
            addProperty("lastTime", time); addProperty("userId", userId); addProperty("serviceCategory", category)
        }
        val list = messages.getOrPut(id) { mutableListOf() }
        list.add(JsonObject().apply {
            addProperty("id", nextId().toString()); addProperty("role", "user"); addProperty("content", question)
            addProperty("inputUrl", inputUrl); addProperty("configKey", configKey); addProperty("createdTime", time)
        })
        if (answer != null) list.add(JsonObject().apply {
            addProperty("id", nextId().toString()); addProperty("role", "assistant"); addProperty("content", answer)
            addProperty("configKey", configKey); addProperty("createdTime", time)
        })
        return id
    }

    /**
     * A generation task that is done on its second poll. The stand-in makes no video: lip-sync hands back the
     * given video, image-to-video the given image, the rest a PNG coloured from the text.
     * Its session holds the prompt and an assistant answer that carries the result URL and request code.
     */
    private fun task(base: String, body: JsonObject, type: String, category: String): String {
        val code = "rc" + nextId()
        val description = str(body, "description")
        val result = when (type) {
            "lipsync" -> str(body, "videoUrl")
            "video" -> str(body, "imageUrl")
            else -> ""
        }.ifEmpty {
            val img = BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB)
            val g = img.createGraphics()
            g.color = Color(description.hashCode() or 0x404040)
            g.fillRect(0, 0, 256, 256)
            g.dispose()
            val out = ByteArrayOutputStream()
            ImageIO.write(img, "png", out)
            files["$code.png"] = out.toByteArray()
            "${base}files/$code.png"
        }
        tasks[code] = JsonObject().apply {
            addProperty("requestCode", code); addProperty("type", type); addProperty("resultUrl", result)
            addProperty("thumbnailUrl", result); addProperty("fileSize", files[result.substringAfter("/files/")]?.size ?: 0)
            addProperty("polls", 0)
        }
        val session = record(str(body, "userId"), null, type, category, description.ifEmpty { type }, result, null)
        messages[session]?.last()?.apply { addProperty("resultUrl", result); addProperty("requestCode", code) }
        return code
    }
}

fun main(args: Array<String>) {
    StandInServer.printCodes = true
    val port = StandInServer.start(args.firstOrNull()?.toInt() ?: 8080)
    println("stand-in server on http://127.0.0.1:$port/")
}
