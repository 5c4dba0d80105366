/*
 * Runs the app's main screen: a five-page pager driven by a bottom tab bar, plus a locked left
 * drawer that lists chat sessions and acts on the stored chatFragment. onMainCreate builds the
 * tabs and the drawer, then shows one of these: the notice dialog on the first cold start, or
 * ReducedPriceDialogTask for non-VIP users outside audit mode. In audit mode it may also show the
 * certification dialog. It registers interstitial lifecycle callbacks on the application, and
 * onDestroy unregisters them and cancels their scope. The chat page calls toggleDrawer and
 * showUploadFileSheet back on this activity.
 */
package com.lordetix.melritro.module.main

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.common.DeviceInfo
import com.welsalia.common.module.main.AhzyMainActivity
import com.welsalia.common.util.AuditConfig
import com.welsalia.common.widget.AhzyTabBuild2
import com.welsalia.common.widget.TabConfigWrapper
import com.welsalia.idcardcheck.CertificationDialogAction
import com.flyco.tablayout.listener.CustomTabEntity
import com.lordetix.melritro.R
import com.melritro.app.GlobalInterstitialManager
import com.melritro.app.InterstitialLifecycleCallbacks
import com.melritro.app.MyApplication
import com.lordetix.melritro.databinding.ActivityMainBinding
import com.melritro.module.aichat.ChatFragment
import com.melritro.module.aichat.ChatHistoryAdapter
import com.melritro.module.aichat.UploadFileBottomSheet
import com.lordetix.melritro.module.home.HomeFragment
import com.lordetix.melritro.module.mine.MineFragment
import com.lordetix.melritro.module.template.TemplateFragment
import com.lordetix.melritro.module.tool.ToolFragment
import delegate.SerialDelegate
import dialog.Dialogs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import prefs.SpUtil
import statusbar.EdgeToEdge
import tabs.TabEntity
import tabs.TabHelper
import tabs.TabSelectListener

class MainActivity : AhzyMainActivity<ActivityMainBinding>() {

    /**
     * Returned by provideViewModel and bound into the layout; its viewModelScope is also handed to
     * the certification dialog.
     */
    private val viewModel: MainViewModel by viewModels()
    /**
     * Lazy because it reads binding, which only exists once onMainCreate runs.
     */
    val tabBuild by lazy { AhzyTabBuild2(this, binding.ctlTab, binding.vpMain) }
    /**
     * Defaults to true; onMainCreate sets it false the first time it shows the notice dialog.
     */
    private var isFirstColdStart by SerialDelegate(true, Boolean::class.javaObjectType) { null }

    override fun provideViewModel(): ViewModel {
        return viewModel
    }

    /**
     * Owned by this activity and cancelled in onDestroy; only the GlobalInterstitialManager uses
     * it.
     */
    private val interstitialScope = MainScope()
    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    private var interstitialCallbacks: InterstitialLifecycleCallbacks? = null

    private val applicationScopeLazy by lazy {
        GlobalInterstitialManager(interstitialScope)
    }

    override fun onMainCreate(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.page = this
        EdgeToEdge.enable(this)
        EdgeToEdge.applyInsets(this)
        val aiChatFragment = ChatFragment()
        chatFragment = aiChatFragment
        val items = listOf(
            TabEntity(HomeFragment(), "首页"),
            TabEntity(TemplateFragment(), "AI模板"),
            TabEntity(aiChatFragment, ""),
            TabEntity(ToolFragment(), "工具"),
            TabEntity(MineFragment(), "我的")
        )

        // 初始化底部 tab 与页面
        val tabHelper = tabBuild.tabHelper
        // TabInitAction sets the helper config's onTabSelect to TabSelectAction; this wrapper asks
        // for no interstitial on tab select.
        TabConfigWrapper(TabInitAction(this), tabBuild, AhzyTabBuild2.TabSelectInterstitialAdType.None)
            .invoke(tabHelper.config)
        val fragments = items.map { it.fragment }
        val viewPager = tabHelper.viewPager
        // Swiping is off, so the page changes only through the tab bar or onClickAiChat.
        viewPager.isUserInputEnabled = false
        // With a limit equal to the page count (5), every fragment stays alive and keeps its state
        // across tab switches.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = TabHelper.FragmentAdapter(tabHelper.activity, fragments)
        val tabLayout = tabHelper.tabLayout
        // The chat tab has an empty title; its look comes from ivAiTab, whose image
        // TabSelectAction and onClickAiChat switch.
        tabLayout.setTabData(ArrayList<CustomTabEntity>(items))
        tabLayout.setOnTabSelectListener(TabSelectListener(tabHelper))
        // Locked closed so a swipe cannot open it; toggleDrawer still opens it from code.
        binding.drawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Both callbacks go through chatFragment and do nothing on the session while it is null.
        historyAdapter = ChatHistoryAdapter(
            onMoreClick = { view, history ->
                val popupView = LayoutInflater.from(this).inflate(R.layout.popup_chat_history_more, null)
                val popupWindow = android.widget.PopupWindow(
                    popupView,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    180,
                    true
                )
                popupWindow.elevation = 8f
                popupWindow.setBackgroundDrawable(null) // 透明背景

                // 处理删除点击
                popupView.findViewById<android.widget.TextView>(R.id.tv_delete).setOnClickListener {
                    chatFragment?.let { fragment -> fragment.viewModel.deleteHistory(history) }
                    popupWindow.dismiss()
                }

                // 显示在 view 下方
                popupView.measure(
                    android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
                    android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
                )
                // 让弹出框的右边缘与锚点（more 按钮）的右边缘对齐，而不是左边缘
                val xOffset = view.width - popupView.measuredWidth
                popupWindow.showAsDropDown(view, xOffset, 0)
            },
            onChatSelect = { history ->
                chatFragment?.let { fragment -> fragment.viewModel.loadSession(history.id) }
                binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
            }
        )
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = historyAdapter
        binding.tvNewChat.setOnClickListener {
            // Starts a fresh chat in the fragment, then closes the drawer.
            chatFragment?.createNewChat()
            binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
        }

        // 首次冷启动展示弹窗
        if (isFirstColdStart) {
            isFirstColdStart = false // 标记已展示，下次冷启动不再显示

            val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_permission_warning, null)
            val dialog = AlertDialog.Builder(this)
                .setView(dialogView)
                .create()
            // A transparent window background lets the inflated layout's own background show.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setCanceledOnTouchOutside(true)

            dialogView.findViewById<android.view.View>(R.id.tv_know).setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()

            // 设置弹窗宽度，留横向边距
            val marginPx = (30 * resources.displayMetrics.density).toInt()
            dialog.window?.setLayout(
                resources.displayMetrics.widthPixels - marginPx * 2,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else if (!AuditConfig.isAuditMode() && !DeviceInfo.isVip(MyApplication.instance)) {
            // lifecycleScope cancels the task if the activity is destroyed.
            lifecycleScope.launch {
                ReducedPriceDialogTask(this@MainActivity).run()
            }
        }

        // 审核状态下，未完成认证时弹出认证弹窗
        if (AuditConfig.isAuditMode()) {
            val coroutineScope = viewModel.viewModelScope
            // The dialog keeps showing on every create until this flag is stored as true.
            if (!SpUtil.getBoolean(this, "SUCCESSFUL_CERTIFICATION", false)) {
                if (!AuditConfig.isAuditMode()) {
                    throw IllegalStateException("应用审核状态下才允许使用")
                }
                Dialogs.build(CertificationDialogAction(this, null, null, coroutineScope, false)).show(this)
            }
        }

        // 注册 Activity 生命周期回调
        val callbacks = InterstitialLifecycleCallbacks(applicationScopeLazy)
        interstitialCallbacks = callbacks
        // Registered on the application, so it receives callbacks for every activity until
        // onDestroy removes it.
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    override fun onDestroy() {
        // Unregisters before cancelling, so the application no longer calls into callbacks whose
        // scope is about to close.
        interstitialCallbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
        interstitialCallbacks = null
        interstitialScope.cancel()
        super.onDestroy()
    }

    /**
     * Set in onMainCreate; every use checks it for null.
     */
    var chatFragment: ChatFragment? = null
    /**
     * Assigned in onMainCreate; reading it earlier throws.
     */
    internal lateinit var historyAdapter: ChatHistoryAdapter

    companion object

    fun onClickAiChat(view: View) {
        // Index 2 is the ChatFragment in the items list.
        if (binding.vpMain.currentItem == 2) return // 已在AI对话Tab，不重复切换
        tabBuild.tabLayout.currentTab = 2
        // Jumps straight to the page with no scroll animation.
        tabBuild.viewPager.setCurrentItem(2, false)
        // The same image TabSelectAction sets for position 2.
        binding.ivAiTab.setImageResource(R.drawable.ic_ai_unselected)
    }

    /** The chat page's add-file button: the upload sheet; [onSelected] gets the picked category. */
    fun showUploadFileSheet(onSelected: (UploadFileBottomSheet.UploadCategory) -> Unit) {
        val sheet = UploadFileBottomSheet()
        // The callback is set before show, so it is in place when the sheet reports a choice.
        sheet.onCategorySelected = onSelected
        sheet.show(supportFragmentManager, "upload_file")
    }

    /** The chat page's history button: opens the history drawer, or closes it when open. */
    fun toggleDrawer() {
        val drawer = binding.drawerLayout
        if (drawer.isDrawerOpen(androidx.core.view.GravityCompat.START)) drawer.closeDrawer(androidx.core.view.GravityCompat.START)
        else drawer.openDrawer(androidx.core.view.GravityCompat.START)
    }

}
