/*
 * Opens CreditsRuleActivity with extra_rule_type set to "usage". requireContext throws if the
 * fragment is detached, so this should only be invoked while the fragment is attached.
 */
package com.melritro.module.vip

import android.content.Intent
import com.lordetix.melritro.module.mine.rule.CreditsRuleActivity

class OpenUsageRuleAction(val fragment: VipFragment) : Function0<Unit> {
    override operator fun invoke() {
        val context = fragment.requireContext()
        context.startActivity(
            Intent(
                context,
                CreditsRuleActivity::class.java
            ).putExtra("extra_rule_type", "usage")
        )
    }
}
