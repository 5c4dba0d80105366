/*
 * Builds the privacy page in code as a single TextView holding both agreement titles.
 */
package com.lordetix.melritro.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welsalia.common.module.mine.privacylist.PrivacyListFragment

/** "Privacy": the agreements, each opening the agreement list. */
class PrivacyFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = "《用户协议》《隐私政策》"
            // The whole TextView is one click target, so a tap on either title opens the same list
            // through PrivacyListFragment.start.
            setOnClickListener { PrivacyListFragment.start(context) }
        }
}
