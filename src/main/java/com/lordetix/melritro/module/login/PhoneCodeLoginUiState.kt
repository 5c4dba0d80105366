/*
 * Immutable state for the phone-code login screen, with toString and hashCode written by hand
 * while equals stays generated.
 */
package com.lordetix.melritro.module.login

// 手机号登录页的界面状态
data class PhoneCodeLoginUiState(
    val subtitle: String?,
    val submitButtonText: String,
    val needBindPhone: Boolean,
    val wechatButtonVisible: Boolean,
) {
    override fun toString(): String =
        "PhoneCodeLoginUiState(needBindPhone=$needBindPhone, wechatButtonVisible=$wechatButtonVisible, subtitle=$subtitle, submitButtonText=$submitButtonText)"

    /**
     * Folds the fields with a factor of 31, counting booleans as 1 or 0 and a null subtitle as 0;
     * for example, true then false gives 31 before the subtitle hash is added.
     */
    override fun hashCode(): Int {
        var result = if (needBindPhone) 1 else 0
        result = result * 31 + if (wechatButtonVisible) 1 else 0
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        return result * 31 + submitButtonText.hashCode()
    }
}
