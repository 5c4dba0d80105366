package com.melritro.module.aichat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet listing the attachment categories; a tap hands the category to
 * [onCategorySelected] and closes the sheet.
 */
class UploadFileBottomSheet : BottomSheetDialogFragment() {

    enum class UploadCategory(val label: String, val mimeType: String) {
        PICTURE("图片", "image/*"),
        VIDEO("视频", "video/*"),
        AUDIO("音频", "audio/*"),
        BOOK("书籍", "application/pdf"),
        PAPER("论文", "application/pdf"),
        DOCUMENT("文档", "*/*"),
        FOLDER("文件夹", "*/*"),
        WEB("网页链接", "text/html"),
        CAMERA("拍照", "image/jpeg")
    }

    var onCategorySelected: ((UploadCategory) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val pad = (16 * resources.displayMetrics.density).toInt()
        for (category in UploadCategory.values()) {
            list.addView(TextView(requireContext()).apply {
                text = category.label
                setPadding(pad, pad, pad, pad)
                setOnClickListener(TaggedClickListener(0, this@UploadFileBottomSheet, category))
            })
        }
        return list
    }
}
