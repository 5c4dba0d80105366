/*
 * Runs each writing and text tool screen under Robolectric against the HTTP server named by the
 * server.url property, and checks what reaches the result page. Most tools start
 * WritingResultActivity: streamed waits until its view model stops loading and text appears, and
 * typedOut advances the looper in 100 ms steps for results typed out one character at a time.
 * Forms are filled by id through the text, type and click helpers, option sheets are answered with
 * pick, and the clipboard and RoomManager's work table show what copy and save did. post calls the
 * server's usage endpoint directly to use up a user's quota before a test.
 */
package com.melritro.module.writing

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.app.melritro.module.aiwriting.AiWritingActivity
import com.lordetix.melritro.AppTest
import com.lordetix.melritro.R
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.TemplateFieldVO
import com.lordetix.melritro.data.entity.TemplateVO
import com.lordetix.melritro.database.RoomManager
import com.lordetix.melritro.module.copyextract.CopyExtractActivity
import com.lordetix.melritro.module.feedback.FeedbackActivity
import com.lordetix.melritro.module.sensitiveword.SensitiveWordActivity
import com.lordetix.melritro.module.sensitiveword.SensitiveWordResultActivity
import com.lordetix.melritro.module.summary.SummaryActivity
import com.lordetix.melritro.module.tool.ToolFragment
import com.lordetix.melritro.module.translate.TranslateCameraActivity
import com.lordetix.melritro.module.translate.TranslateCropActivity
import com.melritro.module.aichat.FocusedAiChatActivity
import com.melritro.module.aichat.UploadFileBottomSheet
import androidx.fragment.app.FragmentActivity
import org.robolectric.shadows.ShadowDialog
import com.melritro.module.rewrite.RewriteActivity
import com.melritro.module.vip.VipFragment
import com.melritro.util.CheckLoginAndVip
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.User
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.util.concurrent.TimeUnit

/** The writing and text tools, each run from its screen against the stand-in server. */
class WritingToolsTest : AppTest() {

    /**
     * These helpers find a view by id on an activity, then read its text, set its text or click
     * it.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Waits for the end of loading and the result page's whole streamed text (the spinner hides at the first chunk). */
    private fun streamed(result: WritingResultActivity): String {
        waitUntil { result.viewModel.loading.value == false && result.findViewById<View>(R.id.progress_loading).visibility == View.GONE && result.text(R.id.tv_content).isNotEmpty() }
        return result.text(R.id.tv_content)
    }

    /** Waits for a multimodal result, which the page types out one character per 18 ms of the looper's clock. */
    private fun typedOut(result: WritingResultActivity): String {
        // Each check advances 100 ms, about five characters at 18 ms each. A finishing page also
        // ends the wait, so the assertion below can report the latest toast as the reason.
        waitUntil(10000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); result.isFinishing || result.viewModel.loading.value == false && result.text(R.id.tv_content).isNotEmpty() }
        assertFalse(ShadowToast.getTextOfLatestToast()?.toString(), result.isFinishing)
        return result.text(R.id.tv_content)
    }

    /**
     * Blocks until from has started some activity. Peeking leaves the intent queued for next to
     * take.
     */
    private fun started(from: Activity) = waitUntil { shadowOf(from).peekNextStartedActivity() != null }

    /**
     * Reads the first item of the primary clip, and throws if nothing was copied.
     */
    private val copied: String get() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /**
     * A two-field template: a required INPUT field, and a RADIO field whose fieldName lists two
     * options. The expected prompts quote both keys and the second option.
     */
    private val template = TemplateVO(id = 7, name = "周报", fields = listOf(
        TemplateFieldVO(fieldKey = "工作内容", fieldName = listOf("本周做了什么"), fieldType = "INPUT", required = true),
        TemplateFieldVO(fieldKey = "语气", fieldName = listOf("正式", "轻松"), fieldType = "RADIO")))

    /** Opens the form as Home does for a hot template. */
    private fun openTemplate(): WritingActivity {
        // A bare Activity acts as Home, so the intent from the start call can be taken from its
        // shadow.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        WritingActivity.start(home, template, true)
        return next(home)
    }

    @Test
    fun templateFormStreamsCopiesSavesAndRegenerates() {
        signIn("13800000601")
        val writing = openTemplate()
        // Both toggles are switched on before generating, and the assertion below checks that each
        // click selected its view.
        writing.click(R.id.tv_deep_think)
        writing.click(R.id.tv_web_search)
        assertTrue(writing.findViewById<View>(R.id.tv_deep_think).isSelected && writing.findViewById<View>(R.id.tv_web_search).isSelected)
        val button = writing.findViewById<TextView>(R.id.btn_generate)
        // Generate stays disabled while the required INPUT field is empty.
        assertFalse("required input empty", button.isEnabled)
        // Form children follow the template's field order: index 0 is the input field, index 1 the
        // option field, and optionViews[1] its second option.
        val form = writing.findViewById<ViewGroup>(R.id.layout_form_container)
        (form.getChildAt(0) as FieldInputView).etInput.setText("完成了登录页")
        (form.getChildAt(1) as FieldOptionView).optionViews[1].performClick()
        assertTrue(button.isEnabled)
        button.performClick()
        started(writing)
        val result = next<WritingResultActivity>(writing)
        val content = streamed(result)
        // The content must contain the prompt built from both field values, in field order, which
        // shows the filled form reached the request.
        assertTrue(content, content.contains("必须按照要求创作周报内容（工作内容：完成了登录页；语气：轻松）"))

        result.click(R.id.btn_copy)
        // The clipboard copy is checked in its own form, a quoted opening and a numbered line, and
        // is then reused as the exact content that save must store.
        val raw = copied
        assertTrue(raw, raw.startsWith("关于“必须按照要求创作周报内容") && raw.contains("\n1. 要点："))

        result.click(R.id.btn_save)
        // Save writes to the local work table under the signed-in user's id, and the wait ends
        // once a row holds the copied text.
        waitUntil { RoomManager.instance.tableWorkDao.findByUserId(CommonConstants.USER_ID_INT).any { it.content == raw } }

        result.click(R.id.btn_regenerate)
        // Regeneration is confirmed through its toast about the remaining count before the new
        // stream is read.
        waitUntil { ShadowToast.getTextOfLatestToast()?.toString()?.contains("剩余3次") == true }
        // The same form goes out again, so the second stream must equal the first.
        assertEquals(content, streamed(result))
    }

    @Test
    fun templateGenerateStopsWhenTheQuotaIsUsedUp() {
        val user = signIn("13800000602")
        // Five usage records are posted for this user straight to the server before the form
        // opens, so its quota is spent.
        repeat(5) { post("ai-center/v1/doc-assistant/usage/record?userId=${user.id}") }
        val writing = openTemplate()
        val form = writing.findViewById<ViewGroup>(R.id.layout_form_container)
        (form.getChildAt(0) as FieldInputView).etInput.setText("完成了登录页")
        val button = writing.findViewById<TextView>(R.id.btn_generate)
        button.performClick()
        // The refusal comes as a toast. The button is then enabled again, and no result screen was
        // started.
        waitUntil { ShadowToast.getTextOfLatestToast()?.toString()?.contains("体验次数已用完") == true }
        waitUntil { button.isEnabled }
        assertNull(shadowOf(writing).nextStartedActivity)
    }

    @Test
    fun sensitiveWordCheckShowsTheChosenLibrarysHits() {
        val page = launch<SensitiveWordActivity>()
        page.click(R.id.btn_detect)
        // An empty input is refused with a toast and starts nothing.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast().toString())
        assertNull(shadowOf(page).nextStartedActivity)

        page.type(R.id.et_input, "这里可以赌博，详情加微信")
        // With the tab_ad library chosen, the result lists one hit and leaves the other marked
        // term out of the list.
        page.click(R.id.tab_ad)
        page.click(R.id.btn_detect)
        started(page)
        val result = next<SensitiveWordResultActivity>(page)
        assertEquals("检测结果（命中 1 个）", result.text(R.id.tv_title))
        assertTrue(result.text(R.id.tv_content).contains("1. 「加微信」 — 广告词"))
        assertFalse(result.text(R.id.tv_content).contains("「赌博」"))
        val shown = result.findViewById<TextView>(R.id.tv_content).text as Spanned
        // The shown text still brackets both terms and colours them with two ForegroundColorSpans,
        // although only one is listed as a hit.
        assertTrue(shown.startsWith("这里可以【赌博】，详情【加微信】"))
        assertEquals(2, shown.getSpans(0, shown.length, ForegroundColorSpan::class.java).size)
        result.click(R.id.btn_copy)
        // The copy starts with the original text, without brackets, followed by a newline.
        assertTrue(copied.startsWith("这里可以赌博，详情加微信\n"))
    }

    @Test
    fun summaryStreamsTheSummaryOfTheText() {
        signIn("13800000603")
        val page = launch<SummaryActivity>()
        page.type(R.id.et_content, "今天开会讨论了新版本的发布计划")
        page.click(R.id.btn_generate)
        val result = next<WritingResultActivity>(page)
        // The streamed summary is expected to contain the input text.
        assertTrue(streamed(result).contains("今天开会讨论了新版本的发布计划"))
    }

    @Test
    fun rewriteSendsTheModeAndShowsItsResult() {
        signIn("13800000608")
        val page = launch<RewriteActivity>()
        page.type(R.id.et_input, "春天来了")
        // The expand tab relabels the start button, and the result's title and content both
        // reflect the mode that was sent.
        page.click(R.id.tab_expand)
        assertEquals("开始扩写", page.text(R.id.btn_start))
        page.click(R.id.btn_start)
        started(page)
        val result = next<WritingResultActivity>(page)
        assertEquals("AI扩写", result.text(R.id.tv_title))
        assertTrue(streamed(result).contains("操作类型：扩写"))
    }

    /** Taps the chip [text] of the option sheet tagged [tag] in [page], then its confirm. */
    private fun pick(page: FragmentActivity, tag: String, text: String) {
        // Idling first lets the sheet opened by the last click attach. single() fails unless
        // exactly one chip has that text.
        ShadowLooper.idleMainLooper()
        val sheet = page.supportFragmentManager.findFragmentByTag(tag) as com.melritro.module.rewrite.OptionPickerSheet
        sheet.optionViews.single { it.text == text }.performClick()
        sheet.requireView().findViewById<View>(R.id.btn_confirm).performClick()
    }

    @Test
    fun rewriteSendsTheStyleAndAdvancedSettingPickedInTheSheets() {
        signIn("13800000610")
        val page = launch<RewriteActivity>()
        page.type(R.id.et_input, "春天来了")
        page.click(R.id.row_style)
        pick(page, "tone", "幽默")
        page.click(R.id.row_advanced)
        ShadowLooper.idleMainLooper()
        // The advanced settings sheet stays open while its sub picker is used, so its view is kept
        // for the confirm afterwards.
        val settings = page.supportFragmentManager.findFragmentByTag("advanced")!!.requireView()
        ((settings.findViewById<ViewGroup>(R.id.ll_items).getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        pick(page, "sub_picker_输出行业", "金融")
        settings.findViewById<View>(R.id.tv_confirm).performClick()
        page.click(R.id.btn_start)
        started(page)
        val content = streamed(next<WritingResultActivity>(page))
        // Both picks must reach the request, so the content is checked for the style and for the
        // advanced value.
        assertTrue(content, content.contains("风格：幽默") && content.contains("高级设置：金融"))
    }

    @Test
    fun rewriteAdvancedSettingPickedAgainIsCleared() {
        val page = launch<RewriteActivity>()
        page.click(R.id.row_advanced)
        ShadowLooper.idleMainLooper()
        val settings = page.supportFragmentManager.findFragmentByTag("advanced")!!.requireView()
        val row = (settings.findViewById<ViewGroup>(R.id.ll_items).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        // Picking the same value twice clears it, so after the second pick the row shows its
        // no-requirement text again.
        repeat(2) { row.performClick(); pick(page, "sub_picker_输出行业", "金融") }
        // Child 1 of the row is its value label.
        assertEquals("无要求", (row.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun aiWritingQuickModeOpensTheStreamedResult() {
        signIn("13800000604")
        val page = launch<AiWritingActivity>()
        page.type(R.id.et_input, "写一段新品上市的宣传语")
        page.click(R.id.btn_generate)
        started(page)
        val result = next<WritingResultActivity>(page)
        // Quick mode opens the streamed result page, which contains the typed input.
        assertTrue(streamed(result).contains("写一段新品上市的宣传语"))
    }

    @Test
    fun aiWritingStepModeGeneratesInPageAndSaves() {
        signIn("13800000605")
        val page = launch<AiWritingActivity>()
        // Step mode goes through step 0, then a title on step 1, and then generates inside the
        // page instead of starting the result screen.
        page.click(R.id.tv_tab_step)
        page.click(R.id.btn_step0_next)
        page.type(R.id.et_title, "秋天的旅行")
        page.click(R.id.btn_step1_next)
        waitUntil { page.findViewById<View>(R.id.layout_result_card).visibility == View.VISIBLE && page.text(R.id.tv_generated_content).isNotEmpty() }
        val content = page.text(R.id.tv_generated_content)
        assertTrue(content, content.contains("秋天的旅行"))
        page.click(R.id.btn_save)
        // Save stores the in-page content in the local work table under the signed-in user's id.
        waitUntil { RoomManager.instance.tableWorkDao.findByUserId(CommonConstants.USER_ID_INT).any { it.content == content } }
    }

    @Test
    fun aiWritingTitleStepRefusesNextWithoutATitle() {
        val page = launch<AiWritingActivity>()
        page.click(R.id.tv_tab_step)
        page.click(R.id.btn_step0_next)
        // With no title typed, the next button on step 1 stays disabled.
        assertFalse(page.findViewById<View>(R.id.btn_step1_next).isEnabled)
    }

    @Test
    fun aiWritingAiKeywordsFillTheFieldWithTheCursorAtItsEnd() {
        val page = launch<AiWritingActivity>()
        page.click(R.id.tv_tab_step)
        page.click(R.id.btn_step0_next)
        page.type(R.id.et_title, "秋天的旅行")
        page.click(R.id.tv_ai_generate)
        waitUntil { page.text(R.id.et_keywords).isNotEmpty() }
        // A selectionEnd of 100 is the length of the filled text here, so the cursor sits at its
        // end.
        assertEquals(100, page.findViewById<EditText>(R.id.et_keywords).selectionEnd)
    }

    @Test
    fun aiWritingExpandStreamsIntoTheInputAndRestoresIt() {
        signIn("13800000609")
        val page = launch<AiWritingActivity>()
        page.click(R.id.tv_expand)
        // With blank input the tap starts no job, so writingJob stays null.
        assertNull("blank input starts nothing", page.viewModel.writingJob)
        page.type(R.id.et_input, "春天来了")
        page.click(R.id.tv_expand)
        // The expansion streams into the input field itself, and the wait ends when loading stops
        // and the marker text is present.
        waitUntil { page.viewModel.isLoading.value == false && page.text(R.id.et_input).contains("操作类型：扩写") }
        // A third tap puts back the text typed before the expansion.
        page.click(R.id.tv_expand)
        assertEquals("春天来了", page.text(R.id.et_input))
    }

    /** Opens copy extraction, picks a 64-byte audio file on its audio tab and taps extract. */
    private fun extractAudio(): CopyExtractActivity {
        CheckLoginAndVip.VipResultFragment.instance = null // an earlier test's VIP page never returned to clear it
        val page = launch<CopyExtractActivity>()
        // Extract starts disabled while no file is chosen.
        assertFalse(page.findViewById<View>(R.id.btn_extract).isEnabled)
        page.click(R.id.tab_audio)
        page.click(R.id.layout_file_picker)
        // The picker's start is read twice: once with its request code so it can be answered, and
        // once for its MIME type.
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals("audio/*", shadowOf(page).nextStartedActivity.type)
        // 64 bytes are written so the result can be checked for the file's name and size.
        val file = java.io.File(app.cacheDir, "talk.mp3").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        page.click(R.id.btn_extract)
        // Extract starts either the result page or, for a non-VIP, the VIP page, and each caller
        // checks which one.
        started(page)
        return page
    }

    @Test
    fun copyExtractUploadsThePickedAudioAndStreamsItsText() {
        val user = signIn("13800000606")
        // Test code alone makes this user a VIP, as a purchase would.
        DeviceInfo::class.java.getDeclaredMethod("saveUser", Context::class.java, User::class.java).apply { isAccessible = true }
            .invoke(DeviceInfo, app, user.copy(expireTime = "2099-01-01 00:00:00"))
        // With the saved user's far expiry time, extractAudio passes the VIP check and starts the
        // result page.
        val page = extractAudio()
        val result = next<WritingResultActivity>(page)
        assertEquals("AI文案提取", result.text(R.id.tv_title))
        val text = typedOut(result)
        // The typed result names the file, its AUDIO type and its 64-byte size, which shows the
        // upload reached the server.
        assertTrue(text, text.contains("文件“talk.mp3”（AUDIO，64 字节）"))
    }

    @Test
    fun copyExtractForANonVipOpensTheVipPage() {
        signIn("13800000611")
        val page = extractAudio()
        // A signed-in user without VIP is sent to the host that shows VipFragment, named in
        // INTENT_FRAGMENT_NAME.
        assertEquals(VipFragment::class.java.name, shadowOf(page).nextStartedActivity.getStringExtra("INTENT_FRAGMENT_NAME"))
    }

    @Test
    fun documentAnalysisOfAWebPageFromTheToolsTab() {
        signIn("13800000607")
        // A bare FragmentActivity hosts ToolFragment, committed at once so its view exists for the
        // click.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tools = ToolFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tools).commitNow()
        tools.requireView().findViewById<View>(R.id.iv_doc_analysis).performClick()
        ShadowLooper.idleMainLooper()
        // The upload sheet is a child fragment of the tools fragment, and single() requires
        // exactly one.
        val sheet = tools.childFragmentManager.fragments.filterIsInstance<UploadFileBottomSheet>().single()
        // The sheet's root holds its options as TextViews, and the one with the web link text is
        // tapped.
        val options = sheet.requireView() as ViewGroup
        (0 until options.childCount).map { options.getChildAt(it) as TextView }.single { it.text == "网页链接" }.performClick()
        ShadowLooper.idleMainLooper()
        // The link is entered in the most recently shown dialog and confirmed there.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_url).setText("https://example.com/report")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        started(host)
        val result = next<WritingResultActivity>(host)
        assertEquals("文档分析", result.text(R.id.tv_title))
        val text = typedOut(result)
        // The typed result carries the request to analyse the web page.
        assertTrue(text, text.contains("请根据这个网页内容进行文档分析"))
    }

    /** The camera page itself is not created: Robolectric has no camera for CameraX to bind. */
    @Test
    fun photoTranslateOpensTheCameraAndItsCropOpensTheImageChat() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tools = ToolFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tools).commitNow()
        tools.requireView().findViewById<View>(R.id.iv_translate).performClick()
        // The host only records the camera start, so the camera page is never created.
        assertEquals(TranslateCameraActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        val photo = java.io.File(app.cacheDir, "shot.png")
        // A 64x48 PNG is written so the crop page has a real image to decode.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The crop page is built directly, with an image URI, a description and a mode name as
        // extras.
        val intent = android.content.Intent(app, TranslateCropActivity::class.java)
            .putExtra("extra_image_uri", android.net.Uri.fromFile(photo).toString())
            .putExtra("extra_description", "翻译图片中的文字内容").putExtra("extra_mode_name", "翻译")
        val crop = Robolectric.buildActivity(TranslateCropActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        crop.click(R.id.btn_confirm)
        // No toast may appear. If one does, its text becomes the failure message.
        assertNull(ShadowToast.getTextOfLatestToast()?.toString(), ShadowToast.getTextOfLatestToast())
        val chat = shadowOf(crop).nextStartedActivity
        assertEquals(FocusedAiChatActivity::class.java.name, chat.component?.className)
        // Confirming starts the image chat and closes the crop page.
        assertTrue(crop.isFinishing)
    }

    @Test
    fun feedbackIsRefusedEmptyAndSentWithText() {
        val page = launch<FeedbackActivity>()
        page.click(R.id.tv_submit)
        // Empty feedback is refused by a toast, and the page stays open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast().toString())
        assertFalse(page.isFinishing)
        page.type(R.id.et_content, "希望增加更多模板")
        page.click(R.id.tv_submit)
        waitUntil { page.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast().toString())
        // The last entry in the server's recorded feedback list holds the submitted text as its
        // content.
        assertEquals("希望增加更多模板", StandInServer.feedbacks.last()["content"].asString)
    }

    private fun post(path: String) {
        // The base URL comes from the server.url system property, and the path is appended as it
        // is.
        val c = URL(System.getProperty("server.url") + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        // Reading the response body makes the request actually go out and complete before post
        // returns.
        c.inputStream.use { it.readBytes() }
    }
}
