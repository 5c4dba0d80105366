package com.welsalia.common.module.mine.privacylist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import router.FragmentStarter

/** The list of the user agreement, the privacy policy and the member service agreement. */
class PrivacyListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "《用户协议》\n《隐私政策》\n《会员服务协议》" }

    companion object {
        fun start(context: Context) = FragmentStarter(context).startFragment(PrivacyListFragment::class.java)
    }
}
