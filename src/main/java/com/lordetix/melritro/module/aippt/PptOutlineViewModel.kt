/*
 * Turns a generated-presentation server response into an editable outline and a Markdown export.
 * fetchOutline runs the repository call, then passes the text through extractPayload, which
 * unwraps streamed or wrapped JSON, and parseOutline, which deserializes it and retries once after
 * closing any unclosed brackets. toOutline groups the pages into chapters, and buildItems flattens
 * the outline into sections. The shared state is _outline and _items: fetchOutline fills both,
 * updateOutline edits the sections and rebuilds the outline, and outlineMarkdown renders whatever
 * outline is current.
 */
package com.lordetix.melritro.module.aippt

import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch2.launch
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.OutlineChapter
import com.lordetix.melritro.data.entity.OutlineContentLine
import com.lordetix.melritro.data.entity.PptGenerateContentData
import com.lordetix.melritro.data.entity.PptOutlineData
import com.lordetix.melritro.data.entity.PptPageItem
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository
import java.io.StringReader

class PptOutlineViewModel : BaseViewModel() {

    val repository = CreationRepository
    private val gson = Gson()

    private val _outline = MutableLiveData<PptOutlineData?>()
    val outlineLiveData: MutableLiveData<PptOutlineData?> = _outline

    private val _items = MutableLiveData<List<OutlineSection>>()
    val itemsLiveData: MutableLiveData<List<OutlineSection>> = _items

    private val _loading = MutableLiveData(false)
    val isLoading: MutableLiveData<Boolean> = _loading

    private val _error = MutableLiveData<String?>()
    val errorMessage: MutableLiveData<String?> = _error

    /**
     * Request parameters that fetchOutline reads when it builds the call, so they must be set
     * before calling it.
     */
    var taskId: String = ""
    var prompt: String = ""
    var pageCount: String = "medium"
    var style: String = "zh"

    fun fetchOutline() {
        // The loading flag is set and any previous error is cleared before the request starts;
        // onFinally resets the flag.
        _loading.value = true
        _error.value = null

        val request = launch {
            repository.generatePptContent(CommonConstants.USER_ID_STR, taskId, prompt, pageCount, style)
        }
        request.onSuccess { raw ->
            if (raw.isBlank()) {
                _error.value = "服务器返回空内容"
                return@onSuccess
            }
            try {
                val payload = extractPayload(raw)
                if (payload.isBlank()) {
                    _error.value = "返回数据格式异常"
                    return@onSuccess
                }
                val content = parseOutline(payload)
                if (content == null) {
                    _error.value = "大纲解析失败"
                    return@onSuccess
                }
                val outline = content.toOutline()
                // The result counts as empty only when it has no chapters and no title, so an
                // outline with only a title is still published.
                if (outline.chapters.isEmpty() && outline.title.isEmpty()) {
                    _error.value = "生成的大纲内容为空"
                } else {
                    _outline.value = outline
                    _items.value = outline.buildItems()
                }
            } catch (e: Exception) {
                _error.value = "大纲解析失败: ${e.message}"
            }
        }
        request.onError { t ->
            _error.value = t.message ?: "生成失败，请重试"
        }
        request.onFinally {
            _loading.value = false
        }
    }

    override fun onInit() {}

    /** Replaces section [index] after an edit; a null section (empty input) changes nothing. */
    fun updateOutline(index: Int, section: OutlineSection?) {
        if (section == null) return
        // Copies the list so that a new list instance is posted, then replaces one entry; an index
        // outside the current list throws.
        val items = _items.value.orEmpty().toMutableList()
        items[index] = section
        _items.value = items
        // The outline is rebuilt from the sections so outlineMarkdown exports the edits.
        _outline.value = PptOutlineData(
            title = items.filterIsInstance<OutlineSection.ThemeSection>().firstOrNull()?.title.orEmpty(),
            directory = items.filterIsInstance<OutlineSection.CatalogSection>().firstOrNull()?.items.orEmpty(),
            chapters = items.filterIsInstance<OutlineSection.ChapterSection>().map { it.chapter }
        )
    }

    /**
     * Returns null until an outline exists. The title becomes a level-one heading, the directory
     * becomes a list and each chapter becomes a level-two heading with its lines.
     */
    fun outlineMarkdown(): String? {
        val outline = _outline.value ?: return null
        val sb = StringBuilder()
        sb.appendLine("# ${outline.title}")
        sb.appendLine()

        if (outline.directory.isNotEmpty()) {
            sb.appendLine("## 目录")
            outline.directory.forEach { sb.appendLine("- $it") }
            sb.appendLine()
        }

        outline.chapters.forEach { chapter ->
            sb.appendLine("## ${chapter.title}")
            chapter.lines.forEach { line ->
                when {
                    // isBullet is checked before isDescription, so a line flagged as both renders
                    // as a bullet. For example, a bullet at indent 0 with text "Intro" becomes "-
                    // **Intro**".
                    line.isBullet && line.indent == 0 -> sb.appendLine("- **${line.text}**")
                    line.isBullet && line.indent > 0 -> sb.appendLine("  - ${line.text}")
                    line.isDescription -> sb.appendLine("  ${line.text}")
                    else -> sb.appendLine(line.text)
                }
            }
            sb.appendLine()
        }

        // Trimming drops the blank line appended after the last chapter.
        return sb.trim().toString()
    }

    // ======================== Models ========================

    sealed class OutlineSection {
        data class ThemeSection(val title: String) : OutlineSection()
        data class CatalogSection(val items: List<String>) : OutlineSection()
        data class ChapterSection(var chapter: OutlineChapter) : OutlineSection()
    }

    // ======================== Conversion ========================

    private fun PptGenerateContentData.toOutline(): PptOutlineData {
        val pages = pages
        // When there are no pages, the outline is built from overall_theme alone, with no
        // directory or chapters.
        if (pages.isEmpty()) return PptOutlineData(overall_theme)

        // First pass: group content pages by section_header
        val chapterGroups = mutableListOf<ChapterGroup>()
        var currentGroup: ChapterGroup? = null

        for (page in pages) {
            when (page.page_type) {
                "section_header" -> {
                    val title = page.title
                    val subtitle = page.content.subtitle
                    val group = ChapterGroup(title, subtitle)
                    chapterGroups.add(group)
                    currentGroup = group
                }
                "cover", "ending", "thank_you" -> { /* skip */ }
                else -> {
                    // 在第一个section_header之前的页面，以该页标题新建分组
                    if (currentGroup == null) {
                        currentGroup = ChapterGroup(page.title, "")
                        chapterGroups.add(currentGroup)
                    }
                    // Once a group exists, every later content page joins it until the next
                    // header, so all pages before the first header share the group named after the
                    // first such page.
                    currentGroup.contentPages.add(page)
                }
            }
        }

        // Second pass: directory lists the numbered chapter titles
        val directory = chapterGroups.mapIndexed { i, group ->
            "${i + 1}. ${group.title}"
        }

        // Third pass: build chapters
        val chapters = chapterGroups.mapIndexed { i, group ->
            val chapterNum = i + 1
            val lines = mutableListOf<OutlineContentLine>()

            // The header's subtitle, when present, is the chapter's first line.
            if (group.subtitle.isNotEmpty()) {
                lines.add(OutlineContentLine(group.subtitle, isDescription = true))
            }

            for (page in group.contentPages) {
                lines.add(OutlineContentLine(page.title, indent = 0, isBullet = true))
                // The page text is preferred, and the subtitle is used only when the text is
                // empty.
                val desc = page.content.text.ifEmpty { page.content.subtitle }
                if (desc.isNotEmpty()) {
                    lines.add(OutlineContentLine(desc, isDescription = true))
                }
                // bullet_points come before items, both at indent 1. Null lists and empty strings
                // add nothing.
                page.content.bullet_points?.forEach { bp ->
                    if (bp.isNotEmpty()) {
                        lines.add(OutlineContentLine(bp, indent = 1, isBullet = true))
                    }
                }
                page.content.items?.forEach { item ->
                    if (item.isNotEmpty()) {
                        lines.add(OutlineContentLine(item, indent = 1, isBullet = true))
                    }
                }
            }

            OutlineChapter(title = "$chapterNum. ${group.title}", lines = lines)
        }

        return PptOutlineData(
            title = overall_theme,
            directory = directory,
            chapters = chapters
        )
    }

    private data class ChapterGroup(
        val title: String,
        val subtitle: String,
        val contentPages: MutableList<PptPageItem> = ArrayList()
    )

    /**
     * Order is theme, catalog, then chapters, and an empty title or directory is left out.
     * updateOutline's index therefore refers to this list.
     */
    private fun PptOutlineData.buildItems(): List<OutlineSection> {
        val result = mutableListOf<OutlineSection>()
        if (title.isNotEmpty()) {
            result.add(OutlineSection.ThemeSection(title))
        }
        if (directory.isNotEmpty()) {
            result.add(OutlineSection.CatalogSection(directory))
        }
        chapters.forEach { chapter ->
            result.add(OutlineSection.ChapterSection(chapter))
        }
        return result
    }

    // ======================== Parsing ========================

    /**
     * 从响应字符串中提取JSON data部分
     *
     * 处理以下情况:
     * 1. 流式响应: 多个JSON拼接在一起 {"text":"..."}{"text":"..."}
     * 2. 纯JSON: {"code":200,"data":{...}}
     * 3. 已提取的纯data: 直接返回
     */
    private fun extractPayload(raw: String): String {
        val trimmed = raw.trim()

        // 流式拼接JSON: {"text":"..."}{"text":"..."}...
        if (trimmed.contains("}{")) {
            val fragments = StringBuilder()
            try {
                val reader = JsonReader(StringReader(trimmed))
                reader.isLenient = true
                while (reader.peek() != JsonToken.END_DOCUMENT) {
                    val obj = JsonParser.parseReader(reader).asJsonObject
                    val text = obj.get("text")?.asString
                        ?: obj.get("content")?.asString
                        ?: obj.get("data")?.asString
                        ?: obj.get("message")?.asString
                    if (text != null) fragments.append(text)
                }
            } catch (e: Exception) { }
            val combined = fragments.toString().trim()
            if (combined.isNotEmpty()) {
                return combined
            }
        }

        // 以 { 开头的尝试作为标准JSON解析
        if (!trimmed.startsWith("{")) return trimmed

        try {
            val jsonObj = JsonParser.parseString(trimmed).asJsonObject
            // 包装格式: {"code":200,"data":"..."} 或 {"code":200,"data":{...}}
            if (jsonObj.has("code") && jsonObj.has("data")) {
                // A code other than 200 throws with the server's msg, and fetchOutline's catch
                // turns it into the error message.
                val code = jsonObj.get("code").asInt
                if (code != 200) {
                    val msg = jsonObj.get("msg")?.asString ?: "服务器错误(code=$code)"
                    throw Exception(msg)
                }
                val dataElem = jsonObj.get("data")
                    ?: throw Exception("返回data为空")
                if (dataElem.isJsonNull) throw Exception("返回data为空")
                // String data is returned unwrapped. Object or array data is serialized back to
                // JSON text.
                if (dataElem.isJsonPrimitive && dataElem.asJsonPrimitive.isString) return dataElem.asString.trim()
                return dataElem.toString()
            }
            // 不是包装格式（如outline的直接data）, 直接返回原文
            return trimmed
        } catch (e: JsonSyntaxException) {
            // 不是标准JSON, 返回原文
            return trimmed
        }
    }

    /**
     * Returns null when the text cannot be parsed even after the repair below.
     */
    private fun parseOutline(json: String): PptGenerateContentData? {
        return try {
            val reader = JsonReader(StringReader(json))
            reader.isLenient = true
            gson.fromJson<PptGenerateContentData>(reader, PptGenerateContentData::class.java)
        } catch (e: Exception) {
            // JSON不完整时尝试修复（关闭未闭合的括号和引号）
            val trimmedJson = json.trimEnd()
            val sb = StringBuilder(trimmedJson)
            val openBrackets = ArrayDeque<Char>(); var inString = false; var escaped = false
            for (c in sb) {
                // A backslash skips the next character, so an escaped quote does not toggle the
                // in-string state.
                if (escaped) { escaped = false; continue }
                if (c == '\\') { escaped = true; continue }
                if (c == '"') inString = !inString
                if (inString) continue
                when (c) {
                    '{', '[' -> openBrackets.addLast(c)
                    '}', ']' -> openBrackets.removeLastOrNull()
                }
            }
            // For example, {"pages":[{"title":"A ends inside a string with the openers {, [ and {.
            // The repair appends a quote and then }]}, which gives {"pages":[{"title":"A"}]}.
            if (inString) sb.append('"')
            // 按打开顺序的逆序闭合括号
            while (openBrackets.isNotEmpty()) sb.append(if (openBrackets.removeLast() == '{') '}' else ']')
            val fixed = sb.toString()
            // When the repair added nothing and only trailing whitespace was trimmed, the retry
            // still runs because the strings differ. When the text is unchanged, no retry is
            // attempted.
            if (fixed != json) {
                try {
                    val reader2 = JsonReader(StringReader(fixed))
                    reader2.isLenient = true
                    gson.fromJson<PptGenerateContentData>(reader2, PptGenerateContentData::class.java)
                } catch (e2: Exception) { null }
            } else {
                null
            }
        }
    }
}
