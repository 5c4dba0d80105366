/*
 * Base of VIP purchase screens: subclasses supply the layout, binding variable, view model and
 * views, and this class wires them. onViewCreated sets up a horizontal goods list fed by the view
 * model's goods LiveData, the recheck button and a back handler, then asks the view model to load
 * goods. pay hands an order to DeviceInfo; a paid order and the recheck button both refetch the
 * user and finish the activity with RESULT_OK once VIP is held. The login launcher runs a purchase
 * that AhzyLoginActivity.checkLogin deferred, after sign-in returns RESULT_OK.
 */
package com.welsalia.common.module.mine.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import com.welsalia.common.DeviceInfo
import com.welsalia.common.R
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import kotlinx.coroutines.launch

/**
 * VIP purchase page: lists the goods (item_vip, item variable [bindingVariableId] plus
 * [extraBindingViewModels]), pays for the chosen one and answers RESULT_OK once the user holds VIP.
 */
abstract class AhzyVipFragment<VB : ViewDataBinding, VM : AhzyVipViewModel> : Fragment() {

    abstract val viewModel: VM
    abstract val layoutId: Int
    abstract val bindingVariableId: Int
    open val linkColor: Int get() = 0xFF0F73FF.toInt()
    open val accentColor: Int get() = 0xFF0F73FF.toInt()

    lateinit var mViewBinding: VB

    /**
     * Registered during construction, as the Activity Result API requires registration before the
     * fragment is created. The pending callback is read and cleared on every result, so a
     * cancelled sign-in drops the deferred purchase rather than leaving it for a later one.
     */
    val ahzyLoginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val purchase = AhzyLoginActivity.pendingCallback.also { AhzyLoginActivity.pendingCallback = null }
            if (result.resultCode == Activity.RESULT_OK) purchase?.invoke()
        }

    open fun extraBindingViewModels(): MutableMap<Int, Any> = mutableMapOf()
    abstract fun getRecheckVipView(): TextView
    abstract fun getProtocolView(): TextView
    abstract fun getGoodRecyclerView(): RecyclerView?
    open fun showReducedDialog(): Boolean = false
    open fun isGoodsListEnabled(): Boolean = true
    open fun addGoodDecoration(vipGoodRecyclerView: RecyclerView) {}
    open fun onPayIntercepted() {
        ToastUtils.showFragmentToast(this, "暂时无法支付")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mViewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null RecyclerView skips the goods list, but goods are still loaded below.
        getGoodRecyclerView()?.let { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addGoodDecoration(rv)
            val adapter = GoodsAdapter()
            rv.adapter = adapter
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed;
            // each change redraws the whole list.
            viewModel.goodsLiveData.observe(viewLifecycleOwner) { adapter.goods = it; adapter.notifyDataSetChanged() }
        }
        getRecheckVipView().setOnClickListener { recheckVip() }
        // A true result from showReducedDialog keeps the page. A false result disables this
        // callback and dispatches again, so the next handler or the activity's default runs; if
        // the callback stayed enabled, it would catch its own re-dispatch.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!showReducedDialog()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        viewModel.loadGoods()
    }

    /** Pays for [good] through [channel]; a paid order refreshes the user and closes the page as RESULT_OK. */
    fun pay(good: GoodInfo, channel: PayChannel, extra: Any?) {
        // A paid result goes through recheckVip, so the page closes only when the refetched user
        // is VIP; an unpaid one shows the returned message or the fallback text.
        DeviceInfo.pay(requireActivity(), channel, good, extra) { paid, _, message ->
            if (paid) recheckVip() else ToastUtils.showFragmentToast(this, message ?: "支付失败")
        }
    }

    private fun recheckVip() {
        lifecycleScope.launch {
            // A failed fetch is swallowed, and isVip is still asked, against whatever DeviceInfo
            // reports without the new data.
            runCatching { DeviceInfo.fetchUser(requireContext()) }
            if (DeviceInfo.isVip(requireContext())) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                ToastUtils.showFragmentToast(this@AhzyVipFragment, "暂未开通会员")
            }
        }
    }

    private inner class GoodsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var goods: List<GoodInfoWrap> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every row uses item_vip whatever the viewType. It is inflated through DataBinding so
            // that onBindViewHolder can get the binding back from the item view.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.item_vip, parent, false)
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A view with no binding is left unbound.
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return
            // Extras are set first and the good last, so an extra under the same id as
            // bindingVariableId is overwritten. extraBindingViewModels is called again for every
            // bound row.
            extraBindingViewModels().forEach { (id, value) -> binding.setVariable(id, value) }
            binding.setVariable(bindingVariableId, goods[position])
            // Applies the new values now, so a recycled row does not show the previous good for a
            // frame.
            binding.executePendingBindings()
        }

        override fun getItemCount(): Int = goods.size
    }

    /**
     * Opens the VIP page for a result: RESULT_OK runs [successCallback], anything else
     * [failCallback]; both are cleared after each result.
     */
    class VipResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
        var successCallback: (() -> Unit)? = null
        var failCallback: (() -> Unit)? = null
        lateinit var mGetResultLauncher: ActivityResultLauncher<Intent>

        override fun onCreate(owner: LifecycleOwner) {
            // The launcher exists only from onCreate on; using it earlier throws
            // UninitializedPropertyAccessException.
            mGetResultLauncher = registry.register("vip_result", owner, ActivityResultContracts.StartActivityForResult()) {
                // The callback is chosen and both fields are cleared before it runs, so the
                // callback can set new callbacks for the next launch without having them wiped.
                val callback = if (it.resultCode == Activity.RESULT_OK) successCallback else failCallback
                successCallback = null
                failCallback = null
                callback?.invoke()
            }
        }
    }
}
