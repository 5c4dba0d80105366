/*
 * Builds a column of three tappable titles in code, one per agreement address from Url. A tap
 * opens that address through WebPageLauncher. The companion start opens this fragment through
 * FragmentStarter.
 */
package com.welsalia.common.module.mine.privacylist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welsalia.common.module.web.WebPageLauncher
import com.welsalia.common.net.Url
import router.FragmentStarter

/** The list of the user agreement, the privacy policy and the member service agreement; a title opens its page. */
class PrivacyListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // mapOf keeps insertion order, so the titles appear as written. The addresses are read
            // once, when the view is built.
            mapOf("《用户协议》" to Url.userUrl, "《隐私政策》" to Url.privacyUrl, "《会员服务协议》" to Url.memberUrl).forEach { (title, url) ->
                addView(TextView(context).apply {
                    text = title
                    setOnClickListener { WebPageLauncher.launch(context, url, title, keepPinForeground = true, removeOnWebDestroy = true) }
                })
            }
        }

    companion object {
        fun start(context: Context) = FragmentStarter(context).startFragment(PrivacyListFragment::class.java)
    }
}
