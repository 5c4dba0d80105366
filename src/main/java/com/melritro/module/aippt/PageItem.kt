package com.melritro.module.aippt

import com.lordetix.melritro.data.entity.PptRenderPage

/**
 * PageItem.kt
 *
 * PPT 预览中的单页数据：页序号、渲染内容、画布尺寸与加载状态
 */
data class PageItem(val pageIndex: Int, val pageContent: PptRenderPage? = null, val canvasWidth: Int = 960, val canvasHeight: Int = 540, val isLoading: Boolean = true)
