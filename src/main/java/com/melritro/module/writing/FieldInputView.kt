/*
 * A labelled text-entry row that inflates view_field_input into itself. On every edit it updates a
 * counter label showing the current length against maxLength and forwards the new text to the
 * optional onTextChanged callback. The clear label empties the field, which runs the same watcher.
 * Reading text returns the trimmed content.
 */
package com.melritro.module.writing

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.lordetix.melritro.R

class FieldInputView @JvmOverloads constructor(
    context: WritingActivity
) : LinearLayout(context, null, 0) {

    val tvTitle: TextView
    val tvRequired: TextView
    val etInput: EditText
    val tvCount: TextView
    private val clearView: TextView

    /**
     * Only the counter label uses this value; no code here stops input longer than it.
     */
    var maxLength: Int = 100
    var onTextChanged: ((String) -> Unit)? = null

    val text: String get() = etInput.text.toString().trim()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_field_input, this, true)

        tvTitle = findViewById(R.id.tv_title)
        tvRequired = findViewById(R.id.tv_required)
        etInput = findViewById(R.id.et_input)
        tvCount = findViewById(R.id.tv_char_count)
        clearView = findViewById(R.id.tv_clear)

        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val len = s?.length ?: 0
                // The counter counts untrimmed characters, so "ab " shows 3/100 while text returns
                // "ab".
                tvCount.text = "$len/$maxLength"
                // The label is needed because the watcher's own onTextChanged method shadows this
                // property's name.
                this@FieldInputView.onTextChanged?.invoke(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Clearing fires the watcher, so the counter drops to 0/maxLength and the callback
        // receives "".
        clearView.setOnClickListener { etInput.text?.clear() }
    }


}
