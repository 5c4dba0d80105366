/*
 * Turns a loosely typed feature configuration list into per-feature credit costs held in one
 * process-wide map. initFromFeatureList reads configKey, name and point from each item by
 * reflection. It matches an item by key first and by normalized name second, rebuilds the map,
 * then bumps a LiveData counter so observers know to re-read. getPoints gives 0 for any feature
 * without an entry, so values read before a finished init are 0.
 */
package com.melritro.util

import android.util.Log
import androidx.lifecycle.MutableLiveData

/**
 * 保存各功能所需积分，由功能配置列表初始化。
 */
object CreditsConfig {

    enum class FeatureType(
        /** 配置项 key，用于匹配配置项的 configKey */
        val configKey: String,
        /** 按名称匹配配置项 name 时使用的名称变体 */
        val featureNames: List<String>,
    ) {
        AI_IMAGE("credits_ai_image", listOf("AI生图", "ai生图", "AI绘画", "生图")),
        AI_VIDEO("credits_ai_video", listOf("AI生视频", "ai生视频", "AI视频", "生视频", "图生视频", "文生视频", "视频生成", "AI视频生成", "图片生成视频", "文字生成视频", "即梦视频")),
        AI_LIP_SYNC("credits_ai_lipsync", listOf("AI对口型", "ai对口型", "对口型")),
        AI_PPT("credits_ai_ppt", listOf("AI PPT", "AIPPT", "PPT生成", "PPT", "ppt")),
        AI_WRITING("credits_ai_writing", listOf("AI写作", "ai写作", "写作")),
    }

    private val pointsByFeature = mutableMapOf<FeatureType, Int>()

    /** 初始化完成次数，每次初始化完成后加一 */
    val initCountData: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * 从功能配置列表初始化，通过反射读取每项的 configKey、name、point。
     * 先按 configKey 匹配，匹配不到时再按名称匹配。
     */
    fun initFromFeatureList(list: List<*>?) {
        // A null or empty list returns before clearing, so the previous costs and the counter stay
        // unchanged.
        if (list.isNullOrEmpty()) {
            logDebug("initFromFeatureList: features is null or empty")
            return
        }
        // Clearing first means a feature missing from the new list falls back to 0 instead of
        // keeping its old cost.
        pointsByFeature.clear()
        list.forEach { item ->
            item ?: return@forEach
            val key = readProperty(item, "configKey") as? String
            val name = readProperty(item, "name") as? String
            val pointVal = readProperty(item, "point")
            // A number is truncated, so 12.9 becomes 12; a string must parse whole, so "12" gives
            // 12 and "12.5" skips the item.
            val point = when {
                pointVal is Number -> pointVal.toInt()
                pointVal is String -> pointVal.toIntOrNull()
                else -> null
            } ?: return@forEach
            // Key matching ignores case; a null key matches nothing.
            var matched = FeatureType.values().find { it.configKey.equals(key, ignoreCase = true) }
            if (matched == null) {
                val normalizedName = normalizeFeatureName(name)
                // The first enum constant in declaration order with a matching variant wins;
                // containment lets a longer name such as "AI生视频所需积分" (normalized "ai生视频") match
                // AI_VIDEO.
                matched = FeatureType.values().find { feature ->
                    normalizedName != null && feature.featureNames.any { featureName ->
                        val normalizedFeatureName = normalizeFeatureName(featureName)
                        normalizedFeatureName != null && (normalizedName == normalizedFeatureName ||
                                normalizedName.contains(normalizedFeatureName))
                    }
                }
            }
            if (matched != null) {
                // If several items map to one feature, the later item overwrites the earlier one.
                pointsByFeature[matched] = point
                logDebug("Mapped feature configKey='$key', name='$name' -> ${matched.name} = $point points")
            } else {
                logDebug("Unmatched feature: configKey='$key', name='$name' = $point points")
            }
        }
        // The post goes through postValue, so this works off the main thread, and any failure is
        // swallowed so the method still finishes.
        runCatching { initCountData.postValue((initCountData.value ?: 0) + 1) }
        logDebug("initFromFeatureList done: ${pointsByFeature.size} features mapped")
    }

    /** 获取某功能所需积分，未配置时返回 0 */
    fun getPoints(featureType: FeatureType): Int = pointsByFeature[featureType] ?: 0

    /** 通过反射读取字段，失败时改用 getter */
    private fun readProperty(obj: Any, fieldName: String): Any? {
        return try {
            // getDeclaredField sees only fields declared on the item's own class; the public getX
            // getter is the fallback, and null on both paths skips the item when reading point.
            val field = obj.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field.get(obj)
        } catch (_: Exception) {
            try {
                val getterName = "get" + fieldName.replaceFirstChar { it.uppercase() }
                val method = obj.javaClass.getMethod(getterName)
                method.invoke(obj)
            } catch (_: Exception) {
                null
            }
        }
    }

    private fun logDebug(message: String) {
        // Failures from Log are swallowed, so logging never interrupts initialization.
        runCatching { Log.d("CreditsConfig", message) }
    }

    /**
     * Lowercases, removes the credit wording and spaces, so "AI PPT 所需积分" becomes "aippt"; blank
     * input gives null, which never matches.
     */
    private fun normalizeFeatureName(name: String?): String? {
        if (name.isNullOrBlank()) {
            return null
        }
        return name.lowercase()
            .replace("使用所需积分", "")
            .replace("所需积分", "")
            .replace("积分", "")
            .replace(" ", "")
            .trim()
    }
}
