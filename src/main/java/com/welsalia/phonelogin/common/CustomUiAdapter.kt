/*
 * Forwards invoke to the optional customUi; a null one does nothing.
 */
package com.welsalia.phonelogin.common

class CustomUiAdapter(private val customUi: ((Any) -> Unit)?) : (Any) -> Unit {
    override  fun invoke(it: Any): Unit {
        customUi?.invoke(it)
    }
}
