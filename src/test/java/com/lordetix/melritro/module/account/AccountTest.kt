package com.lordetix.melritro.module.account

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import bindingdialog.DialogBuilder
import com.app.melritro.module.mine.records.ConsumeRecordsPage
import com.lordetix.melritro.AppTest
import com.lordetix.melritro.R
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.database.RoomManager
import com.lordetix.melritro.database.table.TableWork
import com.lordetix.melritro.module.login.LoginActivity
import com.lordetix.melritro.module.login.PhoneCodeLoginActivity
import com.lordetix.melritro.module.main.MainActivity
import com.lordetix.melritro.module.mine.MoreActivity
import com.lordetix.melritro.module.mine.recharge.CreditsRechargeActivity
import com.lordetix.melritro.module.mine.recharge.PayMethodDialogFragment
import com.lordetix.melritro.module.splash.SplashActivity
import com.lordetix.melritro.repository.CreationRepository
import com.melritro.module.aiimage.AiImageActivity
import com.melritro.module.rewrite.RewriteActivity
import com.melritro.module.vip.VipFragment
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.FeatureCostManager
import com.welsalia.base.arch.fragment.FragmentContainActivity
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.AdEventLog
import com.welsalia.common.data.bean.LaunchTimeReq
import com.welsalia.common.module.mine.debugtools.adlog.AdLogActivity
import com.welsalia.common.module.mine.debugtools.adlog.AdLogDetailActivity
import com.welsalia.common.module.mine.debugtools.launchlog.LaunchLogActivity
import com.welsalia.common.util.log.LogStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

/** Sign-in, Mine, VIP purchase, credits (gate, recharge, records) against the stand-in server; the debug tools' logs. */
class AccountTest : AppTest() {

    private val toast: String? get() = ShadowToast.getTextOfLatestToast()

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    private fun Activity.click(id: Int) = view<View>(id).performClick()

    /** The first shown view under [root] whose text is [text]. */
    private fun withText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    /** The Mine tab of the main screen. */
    private fun mineTab(): MainActivity = launch<MainActivity>().also {
        it.view<ViewGroup>(R.id.ctl_tab).getChildAt(4).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Waits for [from] to start an activity for [T] (other starts are passed over) and shows it. */
    private inline fun <reified T : Activity> started(from: Activity): Intent {
        var intent: Intent? = null
        waitUntil { generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == T::class.java.name }?.also { intent = it } != null }
        return intent!!
    }

    private val copied: String get() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    private fun fragmentPage(intent: Intent): FragmentActivity =
        Robolectric.buildActivity(FragmentContainActivity::class.java, intent).setup().get()

    @Test
    fun signInByPhoneCodeShowsTheProfile() {
        agree()
        val phone = "13800000001"
        val login = launch<PhoneCodeLoginActivity>()
        login.view<EditText>(R.id.et_phone).setText(phone)
        login.click(R.id.tv_send_code)
        waitUntil { StandInServer.smsCode(phone) != null && !login.view<View>(R.id.tv_send_code).isEnabled }
        login.view<EditText>(R.id.et_code).setText(StandInServer.smsCode(phone))
        login.click(R.id.btn_login)
        assertEquals("请先阅读并同意用户协议", toast)
        login.click(R.id.iv_agree)
        login.click(R.id.btn_login)
        waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)

        val main = mineTab()
        waitUntil { main.view<TextView>(R.id.tv_nick_name).text.toString() == "用户0001" && main.view<TextView>(R.id.tv_credits).text.toString() == "0" }
    }

    @Test
    fun purchaseGoesOnAfterSignIn() {
        agree()
        val main = mineTab()
        main.click(R.id.layout_vip_card)
        val page = fragmentPage(started<FragmentContainActivity>(main))
        waitUntil { page.view<RecyclerView>(R.id.rv_vip).adapter!!.itemCount == 2 }
        withText(page.window.decorView, "立即开通")!!.performClick()
        val toLogin = shadowOf(page).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(toLogin)).setup().get()
        login.click(R.id.btn_code_login)
        signIn("13800000016")
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivity, Activity.RESULT_OK, null)
        shadowOf(page).receiveResult(toLogin, shadowOf(login).resultCode, null)
        waitUntil { toast == "支付未完成" }
    }

    @Test
    fun emptyPhoneNumberIsRefused() {
        val login = launch<PhoneCodeLoginActivity>()
        login.click(R.id.tv_send_code)
        waitUntil { toast == "发送失败，请重试" }
        assertTrue(login.view<View>(R.id.tv_send_code).isEnabled)
    }

    @Test
    fun vipPurchaseIsAnsweredUnpaid() {
        agree()
        signIn("13800000003")
        val more = launch<MoreActivity>()
        ShadowLooper.idleMainLooper()
        assertTrue(more.view<View>(R.id.item_recharge).isShown)
        more.click(R.id.item_recharge)
        val page = next<FragmentContainActivity>(more)
        waitUntil { page.view<RecyclerView>(R.id.rv_vip).adapter!!.itemCount == 2 }
        withText(page.window.decorView, "立即开通")!!.performClick()
        waitUntil { toast == "支付未完成" }
        assertFalse(DeviceInfo.isVip(app))
        assertFalse(page.isFinishing)
    }

    @Test
    fun creditFeatureDeductsThenOffersRechargeWhenShort() {
        agree()
        signIn("13800000004", points = 3)
        val image = launch<AiImageActivity>()
        image.view<EditText>(R.id.et_description).setText("一只猫")
        // 3 points given, 1 a picture.
        for (left in listOf(2, 1, 0)) {
            image.click(R.id.btn_start)
            waitUntil { FeatureCostManager.pointsLiveData.value == left }
        }
        image.click(R.id.btn_start)
        val recharge = Robolectric.buildActivity(CreditsRechargeActivity::class.java, started<CreditsRechargeActivity>(image)).setup().get()
        assertEquals("积分不足，请前往充值灵感值", toast)

        val goods = recharge.view<RecyclerView>(R.id.rv_goods)
        waitUntil { goods.childCount == 1 }
        goods.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = recharge.supportFragmentManager.findFragmentByTag("pay_method") as PayMethodDialogFragment
        sheet.requireView().findViewById<View>(R.id.btnClose).performClick()
        waitUntil { toast == "支付未完成" }
    }

    @Test
    fun creditFeatureWhenSignedOutOpensTheVipPage() {
        val image = launch<AiImageActivity>()
        image.view<EditText>(R.id.et_description).setText("一只猫")
        image.click(R.id.btn_start)
        val vip = fragmentPage(started<FragmentContainActivity>(image))
        assertTrue(vip.supportFragmentManager.fragments.single() is VipFragment)
    }

    @Test
    fun quotaFeatureSignedOutAndUsedUpOpensTheVipPage() {
        CheckLoginAndVip.VipResultFragment.instance = null // an earlier test's VIP page never returned to clear it
        runBlocking { repeat(5) { CreationRepository.instance.recordUsage(CommonConstants.USER_ID_STR, null, null, "rewrite") } }
        val rewrite = launch<RewriteActivity>()
        rewrite.view<EditText>(R.id.et_input).setText("春天来了")
        rewrite.click(R.id.btn_start)
        val vip = fragmentPage(started<FragmentContainActivity>(rewrite))
        assertTrue(vip.supportFragmentManager.fragments.single() is VipFragment)
        assertTrue(toast!!.endsWith("体验次数已用完"))
    }

    @Test
    fun creditRecordsListed() {
        agree()
        signIn("13800000007", points = 10)
        fun records(): View {
            val more = launch<MoreActivity>()
            more.click(R.id.item_records)
            val page = next<FragmentContainActivity>(more)
            assertTrue(page.supportFragmentManager.fragments.single() is ConsumeRecordsPage)
            return page.window.decorView
        }
        records().let { v -> waitUntil { v.findViewById<View>(R.id.layout_empty).isShown } }

        runBlocking { DeviceInfo.deductAccountPoints(10, "AI生图") }
        val list = records().findViewById<RecyclerView>(R.id.rv_records)
        waitUntil { list.childCount == 1 }
        assertEquals("AI生图", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("-10", list.getChildAt(0).findViewById<TextView>(R.id.tv_amount).text.toString())
    }

    @Test
    fun savedWorkDeletedFromMine() {
        agree()
        RoomManager.instance.tableWorkDao.add(TableWork().apply { title = "周报"; content = "本周完成三件事" })
        val main = mineTab()
        val works = main.view<RecyclerView>(R.id.rv_works)
        waitUntil { works.childCount == 1 }
        works.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确定要删除「周报」吗？", dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        dialog.findViewById<View>(R.id.btn_delete).performClick()
        waitUntil { main.view<View>(R.id.layout_empty_state).isShown }
        waitUntil { RoomManager.instance.tableWorkDao.findByUserId(TableWork().userId).isEmpty() }
    }

    @Test
    fun engineerModeOpensTheLaunchLogOfThisStart() {
        agree()
        LogStore.instance.launchLogs.clear()
        val splash = launch<SplashActivity>()
        waitUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); splash.isFinishing }
        val main = mineTab()
        main.click(R.id.iv_headset)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val feedback = fragmentPage(started<FragmentContainActivity>(main))
        val title = withText(feedback.window.decorView, "意见反馈")!!
        repeat(5) { title.performClick() }
        val entry = withText(main.window.decorView, "启动日志")!!
        assertTrue(entry.isShown)
        entry.performClick()
        val list = next<LaunchLogActivity>(main).binding.rvLaunchLog
        waitUntil { list.childCount == 1 }
    }

    // The two log pages below are given their entries by the tests.

    @Test
    fun launchLogEntryShowsItsDetailToCopyAndClears() {
        val page = launch<LaunchLogActivity>()
        page.viewModel.launchLogs.value = listOf(LaunchTimeReq("2026-01-05 09:00:00", "1350ms", "Application 420ms, 首页 930ms"))
        val list = page.binding.rvLaunchLog
        waitUntil { list.childCount == 1 }
        assertEquals("2026-01-05 09:00:00", (list.getChildAt(0) as TextView).text.toString())
        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<DialogBuilder<*>>().single().requireView()
        assertEquals("总耗时: 1350ms", dialog.findViewById<TextView>(R.id.tv_total_elapsed).text.toString())
        dialog.findViewById<View>(R.id.iv_copy).performClick()
        assertEquals("Application 420ms, 首页 930ms", copied)
        assertEquals("已复制", toast)
        withText(page.headBar!!, "清除")!!.performClick()
        waitUntil { list.childCount == 0 }
    }

    @Test
    fun adLogFiltersSavesCopiesAnEventAndClears() {
        LogStore.instance.clear() // drops the ad requests earlier screens logged
        LogStore.instance.adEventLogs += listOf(AdEventLog("插屏", "成功", "展示"), AdEventLog("激励视频", "失败", "无填充"))
        val page = launch<AdLogActivity>()
        val root = page.window.decorView
        waitUntil { withText(root, "插屏 成功 展示") != null }
        withText(root, "筛选")!!.performClick()
        ShadowLooper.idleMainLooper()
        val popup = shadowOf(app).latestPopupWindow.contentView
        withText(popup, "激励视频")!!.performClick()
        popup.findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { withText(root, "插屏 成功 展示") == null && withText(root, "激励视频 失败 无填充") != null }

        withText(root, "保存")!!.performClick()
        val saved = File(page.externalCacheDir, "log").listFiles()!!.single()
        assertTrue(saved.name, saved.name.matches(Regex("adLog_\\d+\\.log")))
        assertEquals("""[{"type":"激励视频","result":"失败","message":"无填充","time":0}]""", saved.readText())

        withText(root, "激励视频 失败 无填充")!!.performClick()
        val detail = next<AdLogDetailActivity>(page)
        (detail.view<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertEquals("""{"type":"激励视频","result":"失败","message":"无填充","time":0}""", copied)

        withText(root, "清空")!!.performClick()
        waitUntil { withText(root, "激励视频 失败 无填充") == null }
        assertTrue(LogStore.instance.adEventLogs.isEmpty())
    }
}
