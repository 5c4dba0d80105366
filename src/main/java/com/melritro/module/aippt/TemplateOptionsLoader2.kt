/*
 * Applies loaded template options to the filter view model. The category, style and theme color
 * lists each replace the current value only when non-empty. A null result or an empty category
 * list falls back to loadOptions.
 */
package com.melritro.module.aippt

import com.lordetix.melritro.data.entity.PptTemplateOptions

/**
 * 处理加载到的模板选项
 */
suspend fun PptFilterViewModel.TemplateOptionsLoader2(options: PptTemplateOptions?) {
    options?.category?.size ?: 0
    options?.style?.size ?: 0
    options?.themeColor?.size ?: 0
    if (options != null) {
        // 优先使用返回的类别数据，若为空则改由 loadOptions 处理
        if (options.category.isNotEmpty()) {
            optionItems.value = options.category
        } else {
            PptFilterViewModel.loadOptions(this)
        }

        // 设置风格和主题色数据
        if (options.style.isNotEmpty()) styleOptionItems.value = options.style
        if (options.themeColor.isNotEmpty()) colorOptionItems.value = options.themeColor
    } else {
        // 结果为空时改由 loadOptions 处理
        PptFilterViewModel.loadOptions(this)
    }
}
