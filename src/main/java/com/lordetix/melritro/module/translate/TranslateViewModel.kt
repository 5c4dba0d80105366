/*
 * Holds the fixed table of camera scene categories and the selected tab and scene as LiveData that
 * the camera page observes. selectCategory swaps the visible scene list and resets the scene to
 * the first. getCurrentDescription and getCurrentName turn the current pair of indices into the
 * prompt and label that ImageSaveCallback passes to the crop page.
 */
package com.lordetix.melritro.module.translate

import androidx.lifecycle.MutableLiveData
import com.app.melritro.module.base.BaseViewModel

/**
 * 相机分类 ViewModel，管理相机拍照分类 Tab 和场景模式列表的状态。
 *
 * 分类数据为纯展示内容（拍照问问、学习辅助、写社媒文案、写专业文章、娱乐一下），
 * 同时也是拍照后进入裁剪页（[TranslateCropActivity]）、调用 AI 模型的提示词模板来源。
 * 选中场景后，[getCurrentDescription] 返回的提示词用于后续 AI 识图请求。
 *
 * @see TranslateCameraActivity 相机拍照页面，消费本 ViewModel
 * @see TranslateCropActivity 裁剪页面，通过 Intent 接收本 ViewModel 提供的提示词和模式名称
 * @see BaseViewModel 基类
 */
class TranslateViewModel : BaseViewModel() {

    /** 场景模式，包含名称和发送给 AI 的提示词 */
    data class SubMode(val name: String, val description: String)

    /** 分类 Tab，包含分类名称和该分类下的所有场景模式 */
    data class CameraTab(val name: String, val subModes: List<SubMode>)

    /** 完整分类数据：5 个 Tab，共 22 个场景模式 */
    val categories = listOf(
        CameraTab("拍照问问", listOf(
            SubMode("拍照问问", "请回答图片中的问题")
        )),
        CameraTab("学习辅助", listOf(
            SubMode("拍照解题", "解答图片中的题目"),
            SubMode("作业批改", "批改图片中的作业"),
            SubMode("图片解析", "解析图片内容"),
            SubMode("图表解读", "解读图片中的图表"),
            SubMode("文章总结", "总结图片中的文章"),
            SubMode("文字识别", "识别图片中的文字"),
            SubMode("翻译", "翻译图片中的文字内容")
        )),
        CameraTab("写社媒文案", listOf(
            SubMode("写朋友圈", "根据图片写一篇朋友圈文案"),
            SubMode("写小红书", "根据图片写一篇小红书文案"),
            SubMode("写金句", "根据图片写金句"),
            SubMode("写好评", "根据图片写好评"),
            SubMode("拍照写歌", "根据图片创作歌词")
        )),
        CameraTab("写专业文章", listOf(
            SubMode("写英语作文", "根据图片写英语作文"),
            SubMode("写作文", "根据图片写作文"),
            SubMode("写新闻稿", "根据图片写新闻稿"),
            SubMode("直播带货讲稿", "根据图片写直播带货讲稿"),
            SubMode("写视频脚本", "根据图片写视频脚本")
        )),
        CameraTab("娱乐一下", listOf(
            SubMode("看看手相", "看看手相"),
            SubMode("测测MBTI", "根据图片测测MBTI"),
            SubMode("算卡路里", "计算图片中食物的卡路里"),
            SubMode("配料表分析", "分析图片中的配料表")
        ))
    )

    /** 当前选中的分类 Tab 索引，默认"拍照问问" */
    val categoryIndex = MutableLiveData(0)
    /** 对外暴露的分类 Tab 索引 */
    val selectedCategoryIndex = categoryIndex
    /** 当前选中的场景模式索引 */
    val subModeIndex = MutableLiveData(0)
    /** 对外暴露的场景模式索引 */
    val selectedSubModeIndex = subModeIndex
    /** 当前分类下的场景模式列表 */
    val subModes = MutableLiveData(categories[0].subModes)
    /** 对外暴露的场景模式列表 */
    val currentSubModes = subModes

    /**
     * 获取当前选中场景的提示词描述，用于裁剪后发送给 AI。
     * 若场景索引越界则返回默认提示词"请分析图片内容"。
     *
     * @return 当前场景的 AI 提示词文本
     */
    fun getCurrentDescription(): String {
        val ci = categoryIndex.value ?: 0
        val si = subModeIndex.value ?: 0
        // Only the scene index falls back to the default through getOrNull. The category index is
        // used on categories directly, so it has to stay within 0 to 4.
        return categories[ci].subModes.getOrNull(si)?.description ?: "请分析图片内容"
    }

    /**
     * 获取当前选中场景的名称，随拍照结果传给裁剪页。
     * 若场景索引越界则返回默认名称"拍照问问"。
     *
     * @return 当前场景的名称文本
     */
    fun getCurrentName(): String {
        val ci = categoryIndex.value ?: 0
        val si = subModeIndex.value ?: 0
        // Uses the same two indices as getCurrentDescription, so the label and prompt sent
        // together name the same scene.
        return categories[ci].subModes.getOrNull(si)?.name ?: "拍照问问"
    }

    /**
     * 选择分类 Tab。切换分类时自动重置子模式为第一个，并更新子模式列表。
     * 重复点击当前 Tab 不生效。
     *
     * @param index 分类 Tab 索引
     */
    fun selectCategory(index: Int) {
        // Reselecting the current tab returns early, so the scene chosen inside it is kept rather
        // than reset to 0.
        if (index == categoryIndex.value) return
        // LiveData's value setter must be called on the main thread and notifies observers
        // synchronously, so observers of categoryIndex run before subModeIndex and subModes
        // change.
        categoryIndex.value = index
        subModeIndex.value = 0
        // For example, selecting index 1 shows the seven study scenes with the first one, 拍照解题,
        // selected.
        subModes.value = categories[index].subModes
    }

    /**
     * No resources are held, so release has nothing to free.
     */
    override fun onInit() {}
}
