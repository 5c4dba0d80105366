/*
 * Recharge screen on BaseActivity: bindViewModel hands the page and view model to the binding,
 * initViews attaches GoodsAdapter to rvGoods in a vertical list, and initData observes
 * viewModel.goods. Each emission replaces the adapter's whole list and redraws every row; each row
 * is a padded TextView built in code.
 */
package com.lordetix.melritro.module.mine.recharge

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.melritro.module.base.BaseActivity
import com.lordetix.melritro.databinding.ActivityCreditsRechargeBinding
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.welsalia.common.module.policy.PolicyDialogClickListener

/** Points recharge: lists the BUY_POINT goods; tapping one opens the pay-method sheet. */
class CreditsRechargeActivity : BaseActivity<ActivityCreditsRechargeBinding, RechargeViewModel>() {

    /**
     * Created together with the activity and given it, so onItemClick can build the pay-method
     * action for that activity.
     */
    private val adapter = GoodsAdapter(this)

    override fun getPageTitle(): String? = "灵感值充值"

    override fun bindViewModel() {
        binding.page = this
        binding.viewModel = viewModel
    }

    override fun initViews() {
        binding.rvGoods.layoutManager = LinearLayoutManager(this)
        binding.rvGoods.adapter = adapter
    }

    override fun initData() {
        viewModel.goods.observe(this) { goods ->
            adapter.goods = goods
            // The list is swapped wholesale, so all rows are rebound; no per-item diff is
            // computed.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initListeners() {}

    class GoodsAdapter(private val activity: CreditsRechargeActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var goods: List<GoodInfo> = emptyList()

        fun onItemClick(goodInfo: GoodInfo) = OpenPayMethodAction(activity, goodInfo).invoke()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 48, 48, 48) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Row text is the good's name (empty when null), two spaces, then ¥ and the price from
            // formatPrice with false.
            val good = goods[position]
            (holder.itemView as TextView).text = "${good.name.orEmpty()}  ¥${AhzyVipViewModel.formatPrice(good, false)}"
            // The click goes to a PolicyDialogClickListener built with 1, this adapter and the
            // row's good.
            holder.itemView.setOnClickListener(PolicyDialogClickListener(1, this, good))
        }

        override fun getItemCount(): Int = goods.size
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CreditsRechargeActivity::class.java))
        }
    }
}
