/*
 * Describes the fields of a writing form as a closed set of two kinds: free-text inputs with a
 * hint and a length limit, and choice fields that hold option labels and a selected position.
 */
package com.melritro.module.writing

sealed class WritingField(
    open val key: String,
    open val title: String,
    open val required: Boolean,
) {

    data class InputField(
        override val key: String,
        override val title: String,
        override val required: Boolean,
        val hint: String,
        val maxLength: Int,
    ) : WritingField(key, title, required)

    data class OptionField(
        override val key: String,
        override val title: String,
        override val required: Boolean,
        val options: List<String>,
        val selectedIndex: Int = 0,
    ) : WritingField(key, title, required)
}
