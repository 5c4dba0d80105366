/*
 * A reusable function object that strips leading and trailing whitespace.
 */
package com.melritro.module.aippt

/**
 * TrimStringLambda.kt
 *
 * [内部] 字符串去空格的闭包
 */
internal object TrimStringLambda : (String) -> String {
    override fun invoke(text: String) = text.trim()
}
