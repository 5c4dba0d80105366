/*
 * Joins the selected values of the given setting rows with "、" and writes them into the view
 * model's targetLanguage, or "自动" when none are selected.
 */
package com.melritro.module.rewrite

/**
 * 将各行已选值用“、”连接后写回视图模型（为空则为「自动」）。
 */
class TagsUpdateLambda(private val activity: RewriteActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val rows = (p1 as List<SettingSheetFragment.SettingRow>)
        val names = rows
            .filter { it.selected != null }
            .map { it.selected!! }
            .joinToString("、")
        // Rows with a null selection are skipped, so all-null rows also give "自动".
        activity.viewModel.targetLanguage.value = names.ifEmpty { "自动" }
    }
}
