/*
 * Converts a Gson JSON tree that describes slides into PptDocument objects for rendering.
 * parseDocument splits the input into pages. parsePage applies the page background and hands each
 * child to parseElement. parseElement dispatches on the element's "type" and then on
 * extInfo.property.realType, and appends texts, images, shapes, charts and connectors to the
 * mutable lists of one shared PptRenderPage, recursing into groups and unknown wrappers. The
 * parse* helpers turn fill, stroke and color objects into hex strings and return an empty string
 * when nothing usable is found, so callers can chain ifEmpty fallbacks. The object holds no state
 * of its own, and all results accumulate in the page passed down.
 */
package com.melritro.module.aippt

import com.google.gson.JsonObject
import com.lordetix.melritro.data.entity.PptChart
import com.lordetix.melritro.data.entity.PptChartSeries
import com.lordetix.melritro.data.entity.PptConnector
import com.lordetix.melritro.data.entity.PptDocument
import com.lordetix.melritro.data.entity.PptImage
import com.lordetix.melritro.data.entity.PptParagraph
import com.lordetix.melritro.data.entity.PptRenderPage
import com.lordetix.melritro.data.entity.PptRun
import com.lordetix.melritro.data.entity.PptShape
import com.lordetix.melritro.data.entity.PptText
import com.melritro.module.aippt.JsonSafeReader.getBoolean
import com.melritro.module.aippt.JsonSafeReader.getFloat
import com.melritro.module.aippt.JsonSafeReader.getFloatAt
import com.melritro.module.aippt.JsonSafeReader.getFloatList
import com.melritro.module.aippt.JsonSafeReader.getJsonArray
import com.melritro.module.aippt.JsonSafeReader.getJsonObject
import com.melritro.module.aippt.JsonSafeReader.getLong
import com.melritro.module.aippt.JsonSafeReader.getString

object PptJsonParser {
    /**
     * Matches page-number placeholders such as "{{page}}" or "{{ PageNum }}", in any case and with
     * optional inner spaces. Runs replace them with the 1-based page number, so "Slide {{ i }}" on
     * the third page becomes "Slide 3".
     */
    val PAGE_NUMBER_PATTERN = Regex("\\{\\{\\s*(i|index|page|pageNum|pageIndex)\\s*\\}\\}", RegexOption.IGNORE_CASE)

    fun parseDocument(json: JsonObject): PptDocument {
        // Width and height fall back to 960 and 540 when the key is missing, is not a primitive,
        // or cannot be read as an int.
        val width = try { json.get("width")?.takeIf { it.isJsonPrimitive }?.asInt ?: 960 } catch (_: Exception) { 960 }
        val height = try { json.get("height")?.takeIf { it.isJsonPrimitive }?.asInt ?: 540 } catch (_: Exception) { 540 }
        val pagesArray = json.getAsJsonArray("pages")
        // Page numbers passed to parsePage start at 1 and follow array order. When "pages" is
        // absent or empty but the root itself has "children", the root is treated as a single
        // page; otherwise the document has no pages.
        val pages = if (pagesArray != null && pagesArray.size() > 0) {
            pagesArray.mapIndexed { index, element ->
                val pageJson = element.asJsonObject
                parsePage(pageJson, index + 1)
            }.toMutableList()
        } else if (json.has("children")) {
            mutableListOf(parsePage(json, 1))
        } else {
            mutableListOf()
        }
        return PptDocument(width, height, pages)
    }

    fun parsePage(pageJson: JsonObject, pageNum: Int): PptRenderPage {
        // The page background is applied first. Elements parsed afterwards may set it again
        // through their own "background" object, and whichever non-empty value is applied last
        // wins.
        val page = PptRenderPage()
        val extInfo = pageJson.getJsonObject("extInfo")
        val background = extInfo?.getJsonObject("background")
        if (background != null) applyBackground(background, page)
        val children = pageJson.getJsonArray("children")
        if (children != null) {
            for (child in children) {
                parseElement(child.asJsonObject, page, pageNum)
            }
        }
        return page
    }

    /**
     * Only solid "color" and "texture" fills change the page; any other fill type, or an empty
     * result, leaves the current background as it was. Color and image are separate fields, so a
     * page can end up with both.
     */
    fun applyBackground(bg: JsonObject, page: PptRenderPage) {
        val fillStyle = bg.getJsonObject("fillStyle") ?: return
        val fillType = fillStyle.getString("type")
        if (fillType == "color") {
            val color = parseFillColor(fillStyle)
            if (color.isNotEmpty()) page.backgroundColor = color
        } else if (fillType == "texture") {
            val url = parseTextureUrl(fillStyle)
            if (url.isNotEmpty()) page.backgroundImage = url
        }
    }

    fun parseElement(obj: JsonObject, page: PptRenderPage, pageNum: Int) {
        val type = obj.getString("type")
        val extInfo = obj.getJsonObject("extInfo")
        val property = extInfo?.getJsonObject("property")
        // A missing extInfo or property yields an empty realType, which matches no branch below.
        val realType = property?.getString("realType").orEmpty()

        // An element-level background is applied to the whole page before the element itself is
        // handled, whatever its type.
        val bg = obj.getJsonObject("background")
        if (bg != null) applyBackground(bg, page)

        // Branches are tried in order, so "type" wins over realType; realType is consulted only
        // when type is none of the values handled above it.
        when {
            type == "text" -> {
                val point = obj.getFloatList("point")
                val prop = obj.getJsonObject("extInfo")?.getJsonObject("property")
                val text = PptText(
                    x = point.getFloatAt(0), y = point.getFloatAt(1),
                    w = point.getFloatAt(2), h = point.getFloatAt(3)
                )
                // Vertical alignment defaults to "TOP". Insets are taken only when exactly four
                // values are present; otherwise the PptText default stays.
                text.verticalAlign = prop?.getString("textVerticalAlignment").orEmpty().ifEmpty { "TOP" }
                val insets = prop?.getFloatList("textInsets")
                if (insets != null && insets.size == 4) text.textInsets = insets.toMutableList()
                text.rotation = prop?.getFloat("rotation") ?: 0f
                text.textRotation = prop?.getFloat("textRotation") ?: 0f
                text.fillColor = parseFillColor(prop?.getJsonObject("fillStyle"))

                val childrenArr = obj.getJsonArray("children")
                if (childrenArr != null) {
                    for (child in childrenArr) {
                        val childObj = child.asJsonObject
                        // Only children of type "p" become paragraphs, and only their "r" children
                        // become runs; other child types are skipped.
                        if (childObj.getString("type") == "p") {
                            val paraProp = childObj.getJsonObject("extInfo")?.getJsonObject("property")
                            val para = PptParagraph(
                                textAlign = paraProp?.getString("textAlign") ?: "LEFT",
                                leftMargin = paraProp?.getFloat("leftMargin") ?: 0f,
                                lineSpacing = paraProp?.getFloat("lineSpacing") ?: 1f,
                                spaceBefore = paraProp?.getFloat("spaceBefore") ?: 0f,
                                indent = paraProp?.getFloat("indent") ?: 0f
                            )
                            val runs = childObj.getJsonArray("children")
                            if (runs != null) {
                                for (run in runs) {
                                    val runObj = run.asJsonObject
                                    if (runObj.getString("type") == "r") {
                                        val text2 = runObj.getString("text")
                                        val runProp = runObj.getJsonObject("extInfo")?.getJsonObject("property")
                                        para.runs.add(
                                            PptRun(
                                                text = text2.replace(PAGE_NUMBER_PATTERN, pageNum.toString()),
                                                fontFamily = runProp?.getString("fontFamily").orEmpty(),
                                                fontSize = runProp?.getFloat("fontSize") ?: 14f,
                                                bold = runProp?.getBoolean("bold") ?: false,
                                                italic = runProp?.getBoolean("italic") ?: false,
                                                color = parseFontColor(runProp),
                                                characterSpacing = runProp?.getFloat("characterSpacing") ?: 0f
                                            )
                                        )
                                    }
                                }
                            }
                            // A paragraph without "r" runs falls back to its own "text", styled
                            // from the paragraph's property, so plain-string paragraphs still
                            // render.
                            if (para.runs.isEmpty()) {
                                val paraText = childObj.getString("text")
                                if (paraText.isNotEmpty()) {
                                    para.runs.add(
                                        PptRun(
                                            text = paraText.replace(PAGE_NUMBER_PATTERN, pageNum.toString()),
                                            fontFamily = paraProp?.getString("fontFamily").orEmpty(),
                                            fontSize = paraProp?.getFloat("fontSize") ?: 14f,
                                            bold = paraProp?.getBoolean("bold") ?: false,
                                            italic = paraProp?.getBoolean("italic") ?: false,
                                            color = parseFontColor(paraProp)
                                        )
                                    )
                                }
                            }
                            text.paragraphs.add(para)
                        }
                    }
                }

                // This is also true when no paragraphs were built, since all on an empty list is
                // true. A non-empty element "text" then replaces every paragraph with one run;
                // fontFamily, italic and characterSpacing are not passed, so they take PptRun's
                // defaults.
                if (text.paragraphs.all { it.runs.isEmpty() }) {
                    val rawText = obj.getString("text")
                    if (rawText.isNotEmpty()) {
                        val fallbackRun = PptRun(
                            text = rawText.replace(PAGE_NUMBER_PATTERN, pageNum.toString()),
                            fontSize = prop?.getFloat("fontSize") ?: 14f,
                            bold = prop?.getBoolean("bold") ?: false,
                            color = parseFontColor(prop)
                        )
                        text.paragraphs = mutableListOf(PptParagraph().apply { runs.add(fallbackRun) })
                    }
                }

                // A texture-filled text box contributes an image whether or not it also has text.
                val isImage = parseImage(obj)
                if (isImage != null) {
                    page.images.add(isImage)
                }

                // Whitespace-only runs do not count. A text box without visible text is kept as a
                // shape only when it has no texture image and has either a solid fill or a
                // positive stroke width, so empty unstyled boxes are dropped.
                val hasContent = text.paragraphs.any { it.runs.any { r -> r.text.isNotBlank() } }
                if (hasContent) {
                    page.texts.add(text)
                } else {
                    val shape = parseShape(obj)
                    if (text.fillColor.isNotEmpty()) shape.fillColor = text.fillColor
                    if (isImage == null && (shape.fillColor.isNotEmpty() || shape.strokeWidth > 0)) {
                        page.shapes.add(shape)
                    }
                }
            }
            type == "image" -> {
                val point = obj.getFloatList("point")
                val prop = obj.getJsonObject("extInfo")?.getJsonObject("property")
                val imgUrl = prop?.getString("image").orEmpty()
                    .ifEmpty { prop?.getJsonObject("fillStyle")?.getJsonObject("texture")?.getString("imageData").orEmpty() }
                // The literal "$image" is treated as having no URL, and an image without a URL is
                // not added.
                val url = if (imgUrl == "\$image") "" else imgUrl
                val img = PptImage(
                    x = point.getFloatAt(0), y = point.getFloatAt(1),
                    w = point.getFloatAt(2), h = point.getFloatAt(3),
                    url = url,
                    rotation = prop?.getFloat("rotation") ?: 0f
                )
                if (img.url.isNotEmpty()) page.images.add(img)
            }
            type == "rect" || type == "shape" -> {
                // A texture fill turns a rect or shape into an image; otherwise the element is
                // always added as a shape, even with no fill or stroke.
                val img = parseImage(obj)
                if (img != null) {
                    page.images.add(img)
                } else {
                    page.shapes.add(parseShape(obj))
                }
            }
            type == "container" || type == "group" -> {
                val prop = obj.getJsonObject("extInfo")?.getJsonObject("property")
                // Only a solid fill makes the group itself a shape, so a gradient-only group adds
                // nothing of its own. The group's image or shape is added before its children are
                // walked.
                val fillColor = parseFillColor(prop?.getJsonObject("fillStyle"))
                val img = parseImage(obj)
                if (img != null) page.images.add(img)
                else if (fillColor.isNotEmpty()) {
                    page.shapes.add(parseShape(obj))
                }
                val groupChildren = obj.getJsonArray("children")
                if (groupChildren != null) {
                    for (c in groupChildren) parseElement(c.asJsonObject, page, pageNum)
                }
            }
            type == "graphicFrame" -> {
                val chart = parseChart(obj)
                // Charts need at least one series and one category. Because parseChart falls back
                // to index categories, this drops a chart only when no series had categories and
                // the first series has no values.
                if (chart != null && chart.series.isNotEmpty() && chart.categories.isNotEmpty()) page.charts.add(chart)
            }
            type == "connector" -> {
                val point = obj.getFloatList("point")
                val prop = obj.getJsonObject("extInfo")?.getJsonObject("property")
                val strokeStyle = prop?.getJsonObject("strokeStyle")
                // A connector is always added, with a line width of 1 and a black color when
                // stroke data is missing.
                val lineWidth = strokeStyle?.getFloat("lineWidth") ?: 1f
                val paint = strokeStyle?.getJsonObject("paint")
                val color = parseColor(paint?.getJsonObject("color"))
                page.connectors.add(
                    PptConnector(
                        x = point.getFloatAt(0), y = point.getFloatAt(1),
                        w = point.getFloatAt(2), h = point.getFloatAt(3),
                        color = color.ifEmpty { "#000000" },
                        lineWidth = lineWidth,
                        rotation = prop?.getFloat("rotation") ?: 0f
                    )
                )
            }
            realType == "graphicFrame" -> {
                val chart = parseChart(obj)
                if (chart != null && chart.series.isNotEmpty() && chart.categories.isNotEmpty()) page.charts.add(chart)
            }
            realType == "Shape" || realType == "Rectangle" -> {
                page.shapes.add(parseShape(obj))
            }
            else -> {
                val iterateChildren = obj.getJsonArray("children")
                if (iterateChildren != null) {
                    for (c in iterateChildren) parseElement(c.asJsonObject, page, pageNum)
                }
            }
        }
    }

    fun parseShape(obj: JsonObject): PptShape {
        val point = obj.getFloatList("point")
        val prop = obj.getJsonObject("extInfo")?.getJsonObject("property")
        val geometry = prop?.getJsonObject("geometry")
        // The shape type comes from shapeType, then the geometry name, then "rect".
        val shapeType = prop?.getString("shapeType").orEmpty()
            .ifEmpty { geometry?.getString("name").orEmpty() }
            .ifEmpty { "rect" }
        val fillStyle = prop?.getJsonObject("fillStyle")
        // A solid fill wins. Otherwise a gradient is reduced to one color, except for "custom"
        // shapes, which then stay unfilled.
        val fillColor = parseFillColor(fillStyle)
            .ifEmpty {
                if (shapeType != "custom") parseGradientColor(fillStyle) else ""
            }
        val strokeStyle = prop?.getJsonObject("strokeStyle")
        return PptShape(
            x = point.getFloatAt(0), y = point.getFloatAt(1),
            w = point.getFloatAt(2), h = point.getFloatAt(3),
            shapeType = shapeType,
            fillColor = fillColor,
            strokeColor = parseColor(strokeStyle?.getJsonObject("paint")?.getJsonObject("color")),
            strokeWidth = strokeStyle?.getFloat("lineWidth") ?: 0f,
            rotation = prop?.getFloat("rotation") ?: 0f
        )
    }

    fun parseImage(obj: JsonObject): PptImage? {
        val prop = obj.getJsonObject("extInfo")?.getJsonObject("property")
        val fillStyle = prop?.getJsonObject("fillStyle")
        val url = parseTextureUrl(fillStyle)
        // Null means the element has no texture fill with a usable URL; callers use this to choose
        // between image and shape.
        if (url.isEmpty()) return null
        val point = obj.getFloatList("point")
        return PptImage(
            x = point.getFloatAt(0), y = point.getFloatAt(1),
            w = point.getFloatAt(2), h = point.getFloatAt(3),
            url = url,
            rotation = prop?.getFloat("rotation") ?: 0f
        )
    }

    fun parseChart(obj: JsonObject): PptChart? {
        val prop = obj.getJsonObject("extInfo")?.getJsonObject("property")
        val chartData = prop?.getJsonObject("chart")?.getJsonArray("chartData")
        // Only the first chartData entry is read; missing data or an empty series array yields
        // null.
        if (chartData == null || chartData.size() == 0) return null
        val dataObj = chartData[0].asJsonObject
        val series = dataObj.getJsonArray("series") ?: return null
        if (series.size() == 0) return null

        val point = obj.getFloatList("point")
        // The chart type defaults to "bar".
        val chartType = dataObj.getString("chartType").ifEmpty { "bar" }
        val chart = PptChart(
            x = point.getFloatAt(0), y = point.getFloatAt(1),
            w = point.getFloatAt(2), h = point.getFloatAt(3),
            chartType = chartType
        )
        val colors = listOf("#0F73FF", "#00A8F9", "#FF8100", "#FF4F4D", "#666666", "#999999")
        series.forEachIndexed { idx, s ->
            val textObj = s.asJsonObject.getJsonObject("text")
            // The series name is the first primitive in text.data. When there is none, the series
            // gets a numbered default label starting at 1.
            val names = textObj?.getJsonArray("data")?.mapNotNull {
                try { if (it.isJsonPrimitive) it.asString else null } catch (_: Exception) { null }
            } ?: emptyList()
            val name = names.firstOrNull() ?: "系列 ${idx + 1}"

            val valueObj = s.asJsonObject.getJsonObject("value")
            val values = mutableListOf<Float>()
            val valData = valueObj?.getJsonArray("data")
            if (valData != null) {
                for (v in valData) {
                    // Values that cannot be read as floats become 0 instead of being skipped,
                    // which keeps each value aligned with its category.
                    try { values.add(v.asFloat) } catch (_: Exception) { values.add(0f) }
                }
            }

            val propS = s.asJsonObject.getJsonObject("property")
            val fillStyleS = propS?.getJsonObject("fillStyle")
            // The series color is the solid fill, then the gradient's chosen stop, then a palette
            // entry picked by index modulo six. For example, the seventh series (idx 6) reuses
            // colors[0].
            val seriesColor = parseFillColor(fillStyleS)
                .ifEmpty { parseGradientColor(fillStyleS) }
                .ifEmpty { colors[idx % colors.size] }

            chart.series.add(PptChartSeries(name = name, color = seriesColor, values = values))

            // Categories come from the first series whose category data holds at least one
            // primitive; later series are not compared against it.
            if (chart.categories.isEmpty()) {
                val catObj = s.asJsonObject.getJsonObject("category")
                val cats = catObj?.getJsonArray("data")?.mapNotNull {
                    try { if (it.isJsonPrimitive) it.asString else null } catch (_: Exception) { null }
                }
                if (cats != null && cats.isNotEmpty()) chart.categories = cats.toMutableList()
            }
        }

        // Fallback: if no categories extracted, generate numeric indices
        if (chart.categories.isEmpty() && chart.series.isNotEmpty()) {
            // Example: a first series with four values gives categories "1" to "4". With no
            // values, the range 1..0 is empty and the categories stay empty.
            val valueCount = chart.series[0].values.size
            chart.categories = (1..valueCount).map { it.toString() }.toMutableList()
        }

        return chart
    }

    /**
     * Returns "" for a null style or for any type other than "color", so callers can chain ifEmpty
     * with the next source.
     */
    fun parseFillColor(fillStyle: JsonObject?): String {
        if (fillStyle == null || fillStyle.getString("type") != "color") return ""
        val color = fillStyle.getJsonObject("color")
        return parseColor(color)
    }

    fun parseGradientColor(fillStyle: JsonObject?): String {
        if (fillStyle == null || fillStyle.getString("type") != "gradient") return ""
        val gradient = fillStyle.getJsonObject("gradient") ?: return ""
        val colorList = gradient.getJsonArray("colors") ?: return ""
        if (colorList.size() == 0) return ""

        // Pick the last non-transparent stop.
        for (i in colorList.size() - 1 downTo 0) {
            val item = colorList[i].asJsonObject
            val alpha = item.getLong("alpha")
            // A stop without an alpha key is treated as opaque.
            if (alpha == null || alpha > 0) return parseColor(item)
        }
        // When every stop has alpha 0 or below, the last stop is still used; for alpha 0,
        // parseColor then returns an "#00RRGGBB" value.
        return parseColor(colorList.last().asJsonObject)
    }

    fun parseTextureUrl(fillStyle: JsonObject?): String {
        if (fillStyle == null || fillStyle.getString("type") != "texture") return ""
        val texture = fillStyle.getJsonObject("texture") ?: return ""
        // imageData is preferred; image is used only when imageData is empty.
        val url = texture.getString("imageData").ifEmpty { texture.getString("image") }
        return if (url == "\$image") "" else url
    }

    /**
     * Font colors default to "#000000" when any level is missing, and they ignore alpha, unlike
     * parseColor.
     */
    fun parseFontColor(runProp: JsonObject?): String {
        if (runProp == null) return "#000000"
        val fontColor = runProp.getJsonObject("fontColor") ?: return "#000000"
        val colorObj = fontColor.getJsonObject("color") ?: return "#000000"
        val colorVal = colorObj.getLong("color") ?: return "#000000"
        return formatHexColor(colorVal)
    }

    fun formatHexColor(value: Long): String {
        // Only the low 24 bits are kept. For example, 0x1A2B3C gives "#1A2B3C", 255 gives
        // "#0000FF" after padding, and -1 gives "#FFFFFF".
        val rgb = value and 0xFFFFFF
        return "#${rgb.toString(16).padStart(6, '0').uppercase()}"
    }

    fun parseColor(colorObj: JsonObject?): String {
        if (colorObj == null) return ""
        val colorVal = colorObj.getLong("color") ?: return ""
        val hex = formatHexColor(colorVal).removePrefix("#")
        val alpha = colorObj.getLong("alpha")
        // Alpha below 100000 is scaled to 0–255 and added as a prefix. Alpha 50000 gives 0.5 × 255
        // = 127.5, truncated to 127 = "7F", so red 0xFF0000 becomes "#7FFF0000". Alpha at or above
        // 100000, or no alpha, returns "#RRGGBB".
        if (alpha != null && alpha < 100000L) {
            val alphaHex = ((alpha / 100000f) * 255).toInt().coerceAtMost(255)
                .toString(16).padStart(2, '0').uppercase()
            return "#$alphaHex$hex"
        }
        return "#$hex"
    }
}
