/*
 * Rebuilds the check response from the JSON extra, keeps only the hit words whose type equals the
 * filter extra, and shows either a no-hit message or a text block. The block is the marked text
 * followed by a numbered hit list, with every 【…】 range in the marked text colored red on a
 * translucent red background. The copy button copies the displayed text with the brackets removed.
 */
package com.lordetix.melritro.module.sensitiveword

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.google.gson.Gson
import com.lordetix.melritro.data.entity.SensitiveCheckResponse
import com.lordetix.melritro.databinding.ActivitySensitiveWordResultBinding
import com.app.melritro.module.base.BaseActivity

/**
 * 【敏感词检测结果展示页】Activity
 */
class SensitiveWordResultActivity : BaseActivity<ActivitySensitiveWordResultBinding, SensitiveWordResultViewModel>() {

    // ===== UI =====

    override fun initViews() {
        adShown = false
    }

    override fun onPostInit() {
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    // ===== 初始化数据 =====

    override fun initData() {
        // Both extras are written by SensitiveWordActivity; the filter type is absent when no
        // library was selected.
        val responseJson = intent.getStringExtra("extra_response_json")
        val filterType = intent.getStringExtra("extra_filter_type")

        // 隐藏加载指示器
        binding.progressLoading.visibility = android.view.View.GONE

        // Gson returns null for a null JSON string, and malformed JSON throws, which is caught
        // here as null, so both end in the parse-failure message.
        val response = try {
            Gson().fromJson(responseJson, SensitiveCheckResponse::class.java)
        } catch (e: Exception) {
            null
        }

        // On failure the title keeps its layout value and only the content text changes.
        if (response == null) {
            binding.tvContent.text = "解析结果失败"
            return
        }

        // 过滤命中词（按词库类型）
        val filteredHits = if (filterType != null) {
            // Matching is exact string equality; a null hitWords list stays null and is treated as
            // no hits below.
            response.hitWords?.filter { it.type == filterType }
        } else {
            response.hitWords
        }

        // For example, two "SENSITIVE_WORD" hits filtered by "AD_WORD" leave an empty list, so the
        // green no-hit message is shown.
        if (filteredHits.isNullOrEmpty()) {
            binding.tvTitle.text = "检测结果"
            binding.tvContent.text = "恭喜！未检测到敏感词"
            binding.tvContent.setTextColor(Color.parseColor("#4CAF50"))
            return
        }

        // The count is of filtered hits, not of every hit in the response.
        binding.tvTitle.text = "检测结果（命中 ${filteredHits.size} 个）"

        // 构建高亮内容
        val contentBuilder = StringBuilder()
        val markedText = response.markedText
        // The marked text sits at offset 0 of the built text, so indexes found in markedText below
        // are valid offsets in fullText.
        if (!markedText.isNullOrBlank()) {
            contentBuilder.append(response.markedText)
        }

        // 追加命中词列表
        contentBuilder.append("\n\n——————————————\n")
        contentBuilder.append("命中词列表：\n\n")
        // Hits are numbered from 1; known types get a label, other types are shown as is, and a
        // null type shows "未知".
        filteredHits.forEachIndexed { index, hit ->
            val typeText = when (hit.type) {
                "SENSITIVE_WORD" -> "敏感词"
                "AD_WORD" -> "广告词"
                else -> hit.type ?: "未知"
            }
            contentBuilder.append("${index + 1}. 「${hit.word}」 — $typeText\n")
        }

        // 使用 SpannableString 进行高亮处理
        val fullText = contentBuilder.toString()
        val spannable = SpannableString(fullText)

        // markedText 中用【】包裹的词高亮红色
        if (!markedText.isNullOrBlank()) {
            // Scans markedText for bracket pairs; for "ab【cd】e", startBracket is 2 and endBracket
            // is 5, so the span covers 2 to 6, brackets included.
            var searchFrom = 0
            while (searchFrom < markedText.length) {
                val startBracket = markedText.indexOf('【', searchFrom)
                if (startBracket == -1) break
                val endBracket = markedText.indexOf('】', startBracket)
                // An opening bracket without a closing one ends the scan and leaves the rest
                // unhighlighted.
                if (endBracket == -1) break

                // 高亮【】标注的内容
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF4444")),
                    startBracket,
                    endBracket + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The background color's 1A alpha makes it a translucent version of the red text
                // color.
                spannable.setSpan(
                    android.text.style.BackgroundColorSpan(Color.parseColor("#1AFF4444")),
                    startBracket,
                    endBracket + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Searching resumes after the closing bracket, so each pair is highlighted once.
                searchFrom = endBracket + 1
            }
        }

        binding.tvContent.text = spannable
    }

    // ===== 绑定 UI 事件 =====

    override fun initListeners() {
        // 复制结果
        binding.btnCopy.setOnClickListener {
            // Copies whatever is displayed, including the hit list, the no-hit message or the
            // parse-failure message; toString drops the spans.
            val content = binding.tvContent.text.toString()
            if (content.isBlank()) {
                viewModel.showToast("无内容可复制")
                return@setOnClickListener
            }
            // 去标记化：移除【】提取纯净文本
            val cleanText = content.replace("【", "").replace("】", "")
            // 使用系统 ClipboardManager 复制
            val clipboard = getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            // The clip holds the text with every 【 and 】 removed, under the label
            // "sensitive_result".
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("sensitive_result", cleanText))
            viewModel.showToast("已复制到剪贴板")
        }
    }

    // ===== 标题文字 =====
    override fun getPageTitle(): String? = null

    // ===== 常量 =====
    companion object {
        const val DEFAULT_CODE = 0
    }
}
