/*
 * Shows a menu whose rows open fragments through FragmentStarter: about and privacy always,
 * recharge and consumption records only when payment is not hidden. initViews hides the recharge
 * row, and the loggedIn observer shows it only when the user is logged in and payment is not
 * hidden.
 */
package com.lordetix.melritro.module.mine

import android.view.View
import com.welsalia.common.DeviceInfo
import com.welsalia.common.util.ChannelConfig
import com.lordetix.melritro.databinding.ActivityMoreBinding
import com.app.melritro.module.base.BaseActivity
import com.melritro.module.vip.VipFragment
import com.app.melritro.module.mine.records.ConsumeRecordsPage
import router.FragmentStarter

class MoreActivity : BaseActivity<ActivityMoreBinding, MineViewModel2>() {

    companion object{
        const val DEFAULT_FLAG=0
    }

    override fun getPageTitle(): String?=null

    override fun onPostInit() {
        // A null login value counts as logged out; e.g. null or false keeps the recharge row gone.
        viewModel.loggedIn.observe(this) { loggedId ->
            val shouldShow = loggedId == true && !ChannelConfig.isPaymentHidden()
            binding.itemRecharge.visibility =
                if (shouldShow) View.VISIBLE else View.GONE

        }

    }

    override fun initViews() {
        setTitleBarVisible(false)
        binding.itemRecharge.setVisibility(View.GONE)

    }

    override fun initData() {

    }

    override fun initListeners() {
        if (!ChannelConfig.isPaymentHidden()) {
        binding.itemRecharge.setOnClickListener{
            // A VIP device tapping recharge gets no response.
            if (DeviceInfo.isVip(this)) {
                return@setOnClickListener
            } else {
                FragmentStarter(this).startFragment(VipFragment::class.java)
            }
        }
        binding.itemRecords.setOnClickListener {
            // Records open only for non-VIP devices as well.
            if (DeviceInfo.isVip(this)) {
                return@setOnClickListener
            } else {
                FragmentStarter(this).startFragment(ConsumeRecordsPage::class.java)
            }
        }
        }else{
            // With payment hidden both rows are hidden and no listeners are attached to them.
            binding.itemRecharge.setVisibility(View.GONE)
            binding.itemRecords.setVisibility(View.GONE)

        }
        binding.itemAbout.setOnClickListener {
            FragmentStarter(this).startFragment(AboutFragment::class.java)
        }
        binding.itemPrivacy.setOnClickListener{
            FragmentStarter(this).startFragment(PrivacyFragment::class.java)
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }
}
