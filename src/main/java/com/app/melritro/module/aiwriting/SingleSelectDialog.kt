package com.app.melritro.module.aiwriting

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Single-choice sheet for the AI writing setting rows; the chosen option goes to onSelected.
 */
object SingleSelectDialog {
    fun show(activity: FragmentActivity, title: String, options: List<String>, selected: String?, onSelected: (String?) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(options.toTypedArray(), options.indexOf(selected)) { dialog, which ->
                onSelected(options[which])
                dialog.dismiss()
            }
            .show()
    }
}
