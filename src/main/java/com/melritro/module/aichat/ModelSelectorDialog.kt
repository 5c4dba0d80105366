/*
 * Offers the fixed model list in a single-choice AlertDialog built by the companion's show; the
 * DialogFragment class itself adds nothing. Each row shows the name and description, and a tap
 * reports the index and model, then closes the dialog.
 */
package com.melritro.module.aichat

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lordetix.melritro.R

/**
 * Model picker: lists [DEFAULT_MODELS] (the PPT settings sheet lists them too) and reports the picked (index, model).
 */
class ModelSelectorDialog : DialogFragment() {

    data class ModelInfo(val name: String, @DrawableRes val iconRes: Int, val description: String, val users: String = "")

    companion object {
        /**
         * Order matters: the index passed to onModelSelected is the position in this list.
         */
        val DEFAULT_MODELS = listOf(
            ModelInfo("通义", R.drawable.ic_avatar_ai, "4k字输出、人设对话、创意写作"),
            ModelInfo("文心", R.drawable.ic_avatar_knowledge, "2k字输出、聊天对话、问答推理"),
            ModelInfo("DeepSeek", R.drawable.ic_model_chat, "4k字输出、深度思考、自然语言、创意写作"),
            ModelInfo("豆包", R.drawable.ic_model_certificate, "4k字输出、知识问答、人设对话"),
            ModelInfo("Mini", R.drawable.ic_model_logo, "4k字输出、多语言、代码生成、知识问答"),
            ModelInfo("星火", R.drawable.ic_model_paper, "3k字输出、多语言、数学解题、代码开发"),
            ModelInfo("kimi", R.drawable.ic_model_journal, "5k字输出、超长文本、超强理解"),
            ModelInfo("混元", R.drawable.ic_model_email, "2k字输出、创意文案、逻辑推理、多语言")
        )

        /** The anchor's text (when a TextView) marks the current model. */
        fun show(context: Context, anchor: View, onModelSelected: (Int, ModelInfo) -> Unit) {
            // The anchor text must equal a name exactly; when the anchor is not a TextView or
            // nothing matches, indexOfFirst gives -1 and no row starts checked. For example,
            // "DeepSeek" checks row 2.
            val current = (anchor as? TextView)?.text?.toString()
            AlertDialog.Builder(context)
                .setSingleChoiceItems(
                    DEFAULT_MODELS.map { "${it.name}  ${it.description}" }.toTypedArray(),
                    DEFAULT_MODELS.indexOfFirst { it.name == current }
                ) { dialog, which ->
                    onModelSelected(which, DEFAULT_MODELS[which])
                    dialog.dismiss()
                }
                .show()
        }
    }
}
