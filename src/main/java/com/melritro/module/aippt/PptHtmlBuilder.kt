/*
 * Turns one rendered slide page into a self-contained HTML document sized exactly slideW by slideH
 * pixels. It is built in one StringBuilder pass: a fixed stylesheet, an optional background image,
 * then shapes, images, connector lines, bar charts and text boxes, all absolutely positioned, so
 * later layers paint over earlier ones. Colours go through normalizeColor with a fallback chosen
 * per use, and text and URLs go through escapeHtml.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.data.entity.PptRenderPage
import kotlin.math.atan2
import kotlin.math.sqrt

object PptHtmlBuilder {

    @JvmStatic
    fun buildPageHtml(page: PptRenderPage, slideW: Int, slideH: Int): String {
        val sb = StringBuilder()
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
        sb.append("<meta name=\"viewport\" content=\"width=$slideW, user-scalable=no\">")
        sb.append("<style>*{margin:0;padding:0;box-sizing:border-box;}")
        sb.append("html,body{width:${slideW}px;height:${slideH}px;overflow:hidden;}")
        sb.append(".page{position:relative;width:${slideW}px;height:${slideH}px;background:${normalizeColor(page.backgroundColor, "#FFFFFF")};overflow:hidden;font-family:sans-serif;}")
        sb.append(".el{position:absolute;overflow:hidden;}")
        sb.append(".tbox{display:flex;flex-direction:column;}")
        sb.append(".tbox p{width:100%;white-space:normal;word-break:break-word;line-height:1.2;}")
        sb.append("</style></head><body><div class=\"page\">")

        // 背景图
        if (page.backgroundImage.isNotEmpty()) {
            // The URL is entity-escaped, and its double quotes become &quot;, so it cannot end the
            // src attribute early.
            sb.append("<img style=\"position:absolute;left:0;top:0;width:${slideW}px;height:${slideH}px;object-fit:fill;\" src=\"${escapeHtml(page.backgroundImage).replace("\"", "&quot;")}\">")
        }

        // 形状
        for (s in page.shapes) {
            // toPx returns the value with a trailing "px;", so these properties chain without
            // separators; each optional property appended after them also ends in a semicolon.
            sb.append("<div class=\"el\" style=\"left:${toPx(s.x)}top:${toPx(s.y)}width:${toPx(s.w)}height:${toPx(s.h)}")
            if (s.fillColor.isNotEmpty()) sb.append("background:${normalizeColor(s.fillColor, "transparent")};")
            if (s.strokeWidth > 0f && s.strokeColor.isNotEmpty()) sb.append("border:${s.strokeWidth}px solid ${normalizeColor(s.strokeColor, "#000000")};")
            // Only roundRect and ellipse get rounded corners; any other type stays a plain
            // rectangle.
            when (s.shapeType) {
                "roundRect" -> sb.append("border-radius:8px;")
                "ellipse" -> sb.append("border-radius:50%;")
            }
            if (s.rotation != 0f) sb.append("transform:rotate(${s.rotation}deg);transform-origin:center;")
            sb.append("\"></div>")
        }

        // 图片
        for (img in page.images) {
            // Images without a URL are dropped rather than emitted as empty img tags.
            if (img.url.isNotEmpty()) {
                sb.append("<img class=\"el\" style=\"left:${toPx(img.x)}top:${toPx(img.y)}width:${toPx(img.w)}height:${toPx(img.h)}object-fit:fill;")
                if (img.rotation != 0f) sb.append("transform:rotate(${img.rotation}deg);transform-origin:center;")
                sb.append("\" src=\"${escapeHtml(img.url).replace("\"", "&quot;")}\">")
            }
        }

        // 连接线
        for (cn in page.connectors) {
            // A connector is drawn as a thin div as long as the line and rotated about its
            // left-middle point: w=3 and h=4 give length 5 and an angle of about 53.13 degrees.
            val length = sqrt(cn.w * cn.w + cn.h * cn.h)
            val angle = Math.toDegrees(atan2(cn.h.toDouble(), cn.w.toDouble()))
            val lw = if (cn.lineWidth > 0f) cn.lineWidth else 1f
            // Unlike the other elements, left and top are written directly instead of through
            // toPx, and the div has no el class.
            sb.append("<div style=\"position:absolute;left:${cn.x}px;top:${cn.y}px;width:${length}px;height:${lw}px;background:${normalizeColor(cn.color, "#000000")};transform:rotate(${angle}deg);transform-origin:0 50%;\"></div>")
        }

        // 图表
        for (ch in page.charts) {
            sb.append("<div class=\"el\" style=\"left:${toPx(ch.x)}top:${toPx(ch.y)}width:${toPx(ch.w)}height:${toPx(ch.h)}display:flex;align-items:flex-end;justify-content:space-around;background:#F8F9FA;border-radius:4px;padding:8px;\">")
            val allVals = ch.series.flatMap { it.values }
            // Bars are scaled against the largest value across all series, so all series share one
            // axis: values 2 and 4 give heights of 50% and 100%.
            val maxV = if (allVals.isNotEmpty()) allVals.max() else 1f
            // At least one category group is emitted, so a chart with no categories still shows
            // one bar per series, taken from each series' first value.
            val numCategories = ch.categories.size.coerceAtLeast(1)
            for (ci in 0 until numCategories) {
                sb.append("<div style=\"display:flex;align-items:flex-end;height:100%;gap:2px;\">")
                for (s in ch.series) {
                    // A series shorter than the category list gets zero-height bars for the
                    // missing categories.
                    val v = if (ci < s.values.size) s.values[ci] else 0f
                    // If the maximum is zero or negative, every bar is drawn at 0% instead of
                    // being divided by it.
                    val pct = if (maxV > 0f) (v / maxV) * 100f else 0f
                    sb.append("<div style=\"width:8px;height:${pct}%;background:${normalizeColor(s.color, "#0F73FF")};\"></div>")
                }
                sb.append("</div>")
            }
            sb.append("</div>")
        }

        // 文本框
        for (tb in page.texts) {
            // Text boxes with no paragraphs produce no element at all, not even their fill.
            if (tb.paragraphs.isEmpty()) continue
            // Vertical alignment maps onto justify-content of the flex column; anything other than
            // MIDDLE or BOTTOM, in any case, aligns to the top.
            val valign = if (tb.verticalAlign.uppercase() == "MIDDLE") "center" else if (tb.verticalAlign.uppercase() == "BOTTOM") "flex-end" else "flex-start"
            sb.append("<div class=\"el tbox\" style=\"left:${toPx(tb.x)}top:${toPx(tb.y)}width:${toPx(tb.w)}height:${toPx(tb.h)}justify-content:$valign;")
            if (tb.fillColor.isNotEmpty()) sb.append("background:${normalizeColor(tb.fillColor, "transparent")};")
            if (tb.rotation != 0f) sb.append("transform:rotate(${tb.rotation}deg);transform-origin:center;")
            sb.append("\">")
            for (p in tb.paragraphs) {
                val align = when (p.textAlign.uppercase()) {
                    "CENTER" -> "center"
                    "RIGHT" -> "right"
                    else -> "left"
                }
                sb.append("<p style=\"text-align:$align;\">")
                for (run in p.runs) {
                    // Empty runs are skipped, so they add no styled span.
                    if (run.text.isNotEmpty()) {
                        sb.append("<span style=\"font-size:${run.fontSize}px;color:${normalizeColor(run.color, "#000000")};")
                        if (run.bold) sb.append("font-weight:bold;")
                        if (run.italic) sb.append("font-style:italic;")
                        if (run.characterSpacing > 0f) sb.append("letter-spacing:${run.characterSpacing}px;")
                        sb.append("\">${escapeHtml(run.text)}</span>")
                    }
                }
                sb.append("</p>")
            }
            sb.append("</div>")
        }

        sb.append("</div></body></html>")
        return sb.toString()
    }

    @JvmStatic
    fun toPx(v: Float): String = "${v}px;"

    @JvmStatic
    fun escapeHtml(s: String): String = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    @JvmStatic
    fun normalizeColor(raw: String, default: String): String {
        if (raw.isEmpty()) return default
        // Input is accepted with or without a leading #; one is added if absent and then stripped,
        // so hex holds only the digits.
        var hex = if (raw.startsWith("#")) raw else "#$raw"
        hex = hex.substring(1)
        // Only 6- or 8-digit forms are recognised; shorthand such as fff, or any non-hex
        // character, falls back to the default.
        if (hex.length != 6 && hex.length != 8) return default
        if (!hex.all { it in "0123456789abcdefABCDEF" }) return default
        // 8-digit input is AARRGGBB; CSS expects RRGGBBAA
        return "#" + (if (hex.length == 8) {
            // Example: 80FF0000 becomes #FF000080, red at roughly half opacity in CSS.
            val aa = hex.substring(0, 2)
            val rgb = hex.substring(2)
            "$rgb$aa".uppercase()
        } else {
            hex.uppercase()
        })
    }
}
