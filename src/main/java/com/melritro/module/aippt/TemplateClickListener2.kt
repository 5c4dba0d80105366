/*
 * Passes the template given at construction to the adapter's onTemplateClick on each click; a null
 * callback makes the click do nothing.
 */
package com.melritro.module.aippt

import android.view.View
import com.lordetix.melritro.data.entity.PptTemplate

/**
 * 模板卡片点击监听器
 */
class TemplateClickListener2(
    private val owner: PptTemplateAdapter,
    private val template: PptTemplate
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onTemplateClick?.invoke(template)
    }
}
