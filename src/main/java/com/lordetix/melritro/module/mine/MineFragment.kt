/*
 * Renders the user's page with VIP status, a points-driven purchase button and the list of saved
 * works. onViewCreated registers observers on the view model's vip, expireText and worksExposed
 * LiveData and on FeatureCostManager.pointsLiveData, each writing straight into the binding.
 * onResume reloads works, cache size and user info every time the page comes back. Tapping a work
 * opens WritingResultActivity, its delete icon opens a confirmation dialog handled by
 * DeleteConfirmListener, and the purchase views all route through openVipIfNotVip.
 */
package com.lordetix.melritro.module.mine

import com.lordetix.melritro.module.main.MainActivity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.common.DeviceInfo
import com.welsalia.common.module.mine.BaseMineFragment
import com.welsalia.common.util.ChannelConfig
import com.bumptech.glide.Glide
import com.lordetix.melritro.R
import com.lordetix.melritro.data.entity.WorkVO
import com.lordetix.melritro.databinding.FragmentMineBinding
import com.melritro.module.vip.VipFragment
import com.melritro.module.writing.WritingResultActivity
import com.melritro.util.FeatureCostManager
import kotlinx.coroutines.launch
import router.FragmentStarter

class MineFragment : BaseMineFragment<FragmentMineBinding, MineViewModel>() {
    /**
     * Resolved lazily and scoped to this fragment, so DeleteConfirmListener reading
     * fragment.viewModel gets this same instance.
     */
    override val viewModel by viewModels<MineViewModel>()
    
    companion object{
         const val DEFAULT_TAB=0
    }
    /**
     * Created with the fragment rather than its view, so it outlives each view; item taps pass the
     * work's title and content as extras to the result screen.
     */
    val workAdapter = WorkAdapter(
        onItemClick = { work ->
            val context = requireContext()
            val intent = Intent(context, WritingResultActivity::class.java)
            intent.putExtra("extra_title", work.title)
            intent.putExtra("extra_preview_content", work.content)
            context.startActivity(intent)
        },
        onDeleteClick = { work ->
            showDeleteDialog(work)
        }
    )

    override fun createTitleView() = TextView(context)

    override fun onResume() {
        super.onResume()

        setupUserClicks()
        viewModel.loadWorks()
        viewModel.loadCacheSize()

        // Runs on the view model's scope, so it continues if the view is destroyed and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.refreshUserInfo()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.page = this
        binding.viewModel = viewModel

        val  vip = viewModel.vip
        // VIP状态观察
        vip.observe(
            viewLifecycleOwner,
            Observer<Boolean> { it ->
                binding.layoutVipCard.isGone = it
                binding.tvOpenVip.isGone = it
                // True only for a VIP user with a non-blank token; e.g. vip=true with token "abc"
                // hides both expired layouts, while vip=false shows them.
                val vipExpired = it&&!viewModel.token.isNullOrBlank()
                binding.layoutExpiredVip.isGone = vipExpired
                binding.layoutExpiredText.isGone = vipExpired

            }
        )
        vip.observe(viewLifecycleOwner, VipStateObserver(this)::invoke)
        viewModel.expireText.observe(viewLifecycleOwner, ExpireTextObserver(this)::invoke)
        viewModel.expireText.observe(
            viewLifecycleOwner,
            Observer {
                binding.tvVipInfo2.text = it
            }
        )

        // 作品列表
        viewModel.worksExposed .observe(viewLifecycleOwner, Observer { works ->
            workAdapter.works = works.toMutableList()
            // The list is replaced wholesale, so every row is rebound instead of diffing changes.
            workAdapter.notifyDataSetChanged()

            // An empty list shows the empty-state layout and hides both the list and the works tab
            // label.
            val isEmpty = works.isNullOrEmpty()

            // 空状态
            binding.layoutEmptyState.isVisible = isEmpty

            // 列表
            binding.rvWorks.isVisible = !isEmpty
            binding.tvTabWorks.isVisible = !isEmpty


        })

        FeatureCostManager.pointsLiveData.observe(
            viewLifecycleOwner,
            Observer<Int> {
                // Any non-zero point balance hides the open-VIP button; e.g. 0 points shows it, 3
                // points hides it.
                binding.btnOpenVip.isGone=it!=0
            }
        )

        selectWorksTab(DEFAULT_TAB)
        setupUserClicks()

        // RecyclerView
        binding.rvWorks.layoutManager = LinearLayoutManager(requireContext())
        binding.rvWorks.adapter = workAdapter
        // On channels with payment hidden the credits row and VIP card are hidden here, after the
        // observers above were registered.
        if (ChannelConfig.isPaymentHidden()) {
            binding.layoutCredits.isGone = true
            binding.layoutVipCard.isGone = true
        }

        binding.ivHamburger.setOnClickListener {

            openVipIfNotVip()

        }
        binding.ivHeadset.setOnClickListener {
            CustomerServiceCenter.openCustomDialog(requireActivity())
        }

        binding.btnOpenVip.setOnClickListener {
            openVipIfNotVip()
        }
        binding.layoutVipCard.setOnClickListener {
            openVipIfNotVip()
        }
        binding.layoutCredits.setOnClickListener {
            openVipIfNotVip()
        }

        binding.tvRecharge.setOnClickListener {
            openVipIfNotVip()
        }
        binding.tabWorks.setOnClickListener {
            selectWorksTab(DEFAULT_TAB)
        }
        binding.btnGoCreate.setOnClickListener {
            // "Go create" switches the main screen to its home tab, where the creation cards are.
            (activity as? MainActivity)?.tabBuild?.run { tabLayout.currentTab = 0; viewPager.setCurrentItem(0, false) }
        }

        // onResume repeats these loads when the view first appears.
        viewModel.loadWorks()
        viewModel.loadCacheSize() 
    }

    override fun onDestroyView() {
        // The adapter lives on in a fragment field, so detaching it lets the old RecyclerView be
        // released with the view.
        binding.rvWorks.adapter = null
        super.onDestroyView()
    }

    private fun setupUserClicks() {
        binding.layoutUserInfo.setOnClickListener {
        }

        binding.ivHead.setOnClickListener {
        }
        binding.layoutUserInfo.isClickable=true
        binding.ivHead.isClickable=true

    }

    class WorkAdapter(
        private val onItemClick: (WorkVO) -> Unit,
        val onDeleteClick: (WorkVO) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var works: List<WorkVO> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_work, parent, false)
            return WorkViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val work = works[position]
            (holder as WorkViewHolder).apply {
                title.text = work.title
                duration.text = work.duration
                size.text = work.size
                date.text = work.createTime

                // Glide bound to the cover view shows the placeholder until the URL loads, and a
                // new load into a recycled view replaces the earlier request.
                Glide.with(cover)
                    .load(work.coverUrl)
                    .placeholder(R.drawable.bg_tool_icon)
                    .into(cover)

                // Listeners are reset on every bind so a recycled holder calls back with the work
                // now at its position.
                itemView.setOnClickListener { onItemClick(work) }
                deleteButton.setOnClickListener { onDeleteClick(work) }
            }
        }

        override fun getItemCount(): Int = works.size

        class WorkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val cover: ImageView = itemView.findViewById(R.id.iv_cover)
            val title: TextView = itemView.findViewById(R.id.tv_title)
            val duration: TextView = itemView.findViewById(R.id.tv_duration)
            val size: TextView = itemView.findViewById(R.id.tv_size)
            val date: TextView = itemView.findViewById(R.id.tv_date)
            val deleteButton: ImageView = itemView.findViewById(R.id.iv_delete)
        }
    }

    /**
     * Builds a fresh untitled dialog per tap; the transparent window background lets the layout's
     * own background show. Cancel only dismisses, while delete goes through DeleteConfirmListener.
     */
    private fun showDeleteDialog(work: WorkVO) {
        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_delete_work)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.findViewById<TextView>(R.id.tv_message)
            .setText("确定要删除「${work.title}」吗？")
        dialog.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btn_delete).setOnClickListener(DeleteConfirmListener(this, work, dialog))
        dialog.show()
    }

    /**
     * Marks the works tab as selected with bold text, a fixed colour and its indicator; the index
     * argument is not read.
     */
    private fun selectWorksTab(index: Int) {

        // The hex literal exceeds Int range, so Kotlin types it as Long; toInt keeps the same
        // 32-bit ARGB bits.
        binding.tvTabWorks.setTextColor(0xFF0F73FF.toInt())
        binding.tvTabWorks.setTypeface(null, Typeface.BOLD)
        binding.indicatorWorks.isVisible = true
    }

    /**
     * Shared target of the hamburger, open-VIP, VIP card, credits and recharge taps; a device
     * DeviceInfo reports as VIP gets no navigation.
     */
    fun openVipIfNotVip(){
        val activity = requireActivity()
        if (!DeviceInfo.isVip(activity)) {
            FragmentStarter(activity).startFragment(VipFragment::class.java)
        }


    }

}
