package com.melritro.module.aippt

/**
 * FragmentTokenLambda.kt
 *
 * [内部] 绑定 token 的闭包，用于 Fragment 初始化时设置 token
 */
internal class FragmentTokenLambda(private val token: String) : (PptTemplateCategoryFragment) -> Unit {
    /**
     * Gives each fragment it is called with the same bound token.
     */
    override fun invoke(fragment: PptTemplateCategoryFragment) {
        fragment.setToken(token)
    }
}
