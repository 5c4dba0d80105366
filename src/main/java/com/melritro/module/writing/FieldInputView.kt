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

    private val titleView: TextView
    private val requiredView: TextView
    private val editText: EditText
    private val charCountView: TextView
    private val clearView: TextView

    var maxLength: Int = 100
    var onTextChanged: ((String) -> Unit)? = null

    /**
     * The text is trimmed, so whitespace-only input reads as an empty string. The counter and the
     * listener below use the untrimmed text.
     */
    val text: String get() = editText.text.toString().trim()

    init {
        // attachToRoot is true, so the inflated views become children of this view before the
        // findViewById lookups.
        LayoutInflater.from(context).inflate(R.layout.view_field_input, this, true)

        titleView = findViewById(R.id.tv_title)
        requiredView = findViewById(R.id.tv_required)
        editText = findViewById(R.id.et_input)
        charCountView = findViewById(R.id.tv_char_count)
        clearView = findViewById(R.id.tv_clear)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val len = s?.length ?: 0
                // Shows the raw length against maxLength, for example "12/100".
                charCountView.text = "$len/$maxLength"
                this@FieldInputView.onTextChanged?.invoke(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Clearing the text fires the watcher, so the count drops to 0 and onTextChanged receives
        // an empty string.
        clearView.setOnClickListener { editText.text?.clear() }
    }


}
