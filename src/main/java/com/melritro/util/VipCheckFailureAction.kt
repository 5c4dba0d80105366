/*
 * Adapts a Boolean callback so that every failure type reports false.
 */
package com.melritro.util

class VipCheckFailureAction(
    private val onResult: (Boolean) -> Unit
) : (CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit {
    override fun invoke(failType: CheckLoginAndVip.CheckLoginAndVipFailType) {
        onResult(false)
    }
}
