/*
 * Flattens the option groups into one checkable list and hands back the rows still checked when OK
 * is pressed.
 */
package com.melritro.module.rewrite

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Multi-choice list of the advanced writing options (industry, audience, genre, person); the
 * checked values come back as rows.
 */
object AdvancedOptionsDialog {
    class Row(val title: String, val label: String?)

    fun show(
        activity: FragmentActivity,
        allOptions: List<Pair<String, List<String>>>,
        selectedValues: List<String>?,
        onSelected: (List<Row>) -> Unit
    ) {
        /**
         * The first value of each group is dropped: ("A", [x, y, z]) gives the rows A：y and A：z.
         */
        val rows = allOptions.flatMap { (title, values) -> values.drop(1).map { Row(title, it) } }
        /**
         * Matched by label only; a null selection starts with nothing checked.
         */
        val checked = BooleanArray(rows.size) { selectedValues?.contains(rows[it].label) == true }
        /**
         * Taps write into checked, which the OK button reads; closing the dialog any other way
         * never calls onSelected.
         */
        AlertDialog.Builder(activity)
            .setMultiChoiceItems(rows.map { "${it.title}：${it.label}" }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton("确定") { _, _ -> onSelected(rows.filterIndexed { i, _ -> checked[i] }) }
            .show()
    }
}
