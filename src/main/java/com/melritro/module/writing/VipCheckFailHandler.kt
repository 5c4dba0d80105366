/*
 * Called when the login or VIP check fails; it clears the activity's generating flag and refreshes
 * the generate button.
 */
package com.melritro.module.writing

import com.melritro.util.CheckLoginAndVip

class VipCheckFailHandler(
    private val activity: WritingActivity
) : (CheckLoginAndVip.CheckLoginAndVipFailType) -> Unit {
    override fun invoke(it: CheckLoginAndVip.CheckLoginAndVipFailType) {
        activity.generating = false
        activity.updateGenerateButton()
    }
}
