/*
 * Holds the rewrite screen's state as LiveData, namely mode, busy and input flags, intensity,
 * tone, and source and target language, next to the fixed option lists the UI offers for each
 * choice. Every LiveData starts from its initializer, and onInit loads nothing more.
 */
package com.melritro.module.rewrite

import androidx.lifecycle.MutableLiveData
import com.app.melritro.module.base.BaseViewModel

class RewriteViewModel : BaseViewModel() {

    /**
     * label is the display text for each mode.
     */
    enum class RewriteMode(val label: String) {
        REWRITE("改写"),
        POLISH("润色"),
        CONTINUE("续写"),
        EXPAND("扩写"),
        SHORTEN("缩写")
    }

    val mode = MutableLiveData(RewriteMode.REWRITE)

    val busy = MutableLiveData(false)

    val hasInput = MutableLiveData(false)

    // 加工强度
    val intensity = MutableLiveData("中")
    /**
     * The default intensity "中" is the middle entry of this list.
     */
    val intensityOptions = listOf("轻", "偏轻", "中", "偏强", "强")

    // 语气风格
    val tone = MutableLiveData("自动")
    val toneOptions = listOf(
        "自动", "非正式", "幽默", "严肃", "描述", "叙事性", "辞藻华丽",
        "简洁明了", "抒情", "说理", "持续引导", "说教", "情感风格",
        "夸张风格", "科技风格", "知识风格", "温馨风格", "职场风格",
        "挑战风格", "感恩风格"
    )

    // 输出语言
    val sourceLanguage = MutableLiveData("自动")
    val targetLanguage = MutableLiveData("自动")
    /**
     * Shared by sourceLanguage and targetLanguage, which both default to its first entry.
     */
    val languageOptions = listOf(
        "自动", "繁体中文", "英语", "日语", "韩语", "法语", "德语",
        "俄语", "西班牙语", "意大利语", "葡萄牙语", "阿拉伯语",
        "丹麦语", "希腊语", "老挝语", "越南语", "立陶宛语", "印尼语",
        "挪威语", "荷兰语", "匈牙利语", "缅甸语", "马来语", "波斯语",
        "斯洛伐克语", "泰语", "土耳其语", "菲律宾语", "瑞典语",
        "捷克语", "希伯来语", "芬兰语", "波兰语"
    )

    // 输出行业
    val industryOptions = listOf("无要求", "互联网", "金融", "教育", "医疗", "科技", "文化传媒", "零售电商")

    // 输出受众
    val audienceOptions = listOf("无要求", "大众", "专业人士", "学生", "企业管理层", "年轻群体")

    // 输出体裁
    val genreOptions = listOf("无要求", "记叙文", "议论文", "说明文", "散文", "新闻稿", "学术论文")

    // 叙事视角
    val perspectiveOptions = listOf("无要求", "第一人称", "第二人称", "第三人称")

    override fun onInit() {}
}
