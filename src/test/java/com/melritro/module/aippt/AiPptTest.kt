/*
 * Drives the AI PPT flow under Robolectric, one screen at a time. start builds an activity
 * straight from an Intent with string extras, and startedFrom catches the Intent a click started
 * so its class and extras are checked instead of run. Outline and deck screens are awaited through
 * their view models' isLoading, done and generating values. points() reads the balance from
 * FeatureCostManager to check what each action charged. texts and findViewWithText walk the view
 * tree recursively, and findViewWithText matches whole text exactly.
 */
package com.melritro.module.aippt

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.melritro.AppTest
import com.lordetix.melritro.R
import com.melritro.util.FeatureCostManager
import com.welsalia.base.arch.fragment.FragmentContainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

/**
 * AI PPT from its screens against the stand-in server: topic or document to an outline task, the
 * streamed outline (edit, save, paid refresh, pick template), the template picker, the deck
 * generation polled to a file, and the page editor.
 */
class AiPptTest : AppTest() {

    /**
     * setup takes the activity through create, start and resume; each pair becomes a string extra,
     * and with none the Intent carries only the component.
     */
    private fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, String>): T =
        Robolectric.buildActivity(cls, Intent(app, cls).apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    /**
     * Peeking waits without consuming; the nextStartedActivity that follows consumes the Intent,
     * so a later call finds the activity started after it.
     */
    private fun startedFrom(from: Activity, timeoutMs: Long = 5000): Intent {
        waitUntil(timeoutMs) { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /**
     * Depth first in child order, so a row's texts come out in tree order; a view that is neither
     * a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    private fun View.clickText(text: String) = findViewWithText(this, text)!!.performClick()

    /**
     * Returns the first view, depth first, whose whole text equals the string, with case counted;
     * clickText's !! fails the test when nothing matches.
     */
    private fun findViewWithText(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findViewWithText(g.getChildAt(it), text) } }

    private fun outline(vararg extras: Pair<String, String>): PptOutlineResultActivity {
        val page = start(PptOutlineResultActivity::class.java, *extras)
        // Both conditions are needed: rows can appear while the outline still streams, and
        // isLoading can be false before the first row arrives.
        waitUntil { page.adapter.itemCount > 0 && page.viewModel.isLoading.value == false }
        return page
    }

    /** The deck screen for [taskId] from template t1 and [outline], once its generation is done. */
    private fun generatedDeck(taskId: String, outline: String): PptGenerateStreamActivity {
        val deck = start(PptGenerateStreamActivity::class.java, "extra_template_id" to "t1",
            "extra_outline_markdown" to outline, "extra_task_id" to taskId)
        // Each pass advances the looper by a second, so the deck's polling moves on quickly in
        // looper time, within 30 s of wall time.
        waitUntil(30000) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); deck.viewModel.done.value == true }
        return deck
    }

    /**
     * runBlocking because fetchAvailablePoints suspends; each call reads the balance again.
     */
    private fun points(): Int = runBlocking { FeatureCostManager.fetchAvailablePoints() }

    @Test
    fun topicWithSettingsOpensTheOutlineTask() {
        signIn(points = 10)
        val home = launch<AiPptActivity>()
        home.findViewById<View>(R.id.tv_page_count).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = home.supportFragmentManager.findFragmentByTag("ppt_settings") as DialogFragment
        // The page count is picked in the settings sheet found by its tag, and the label then
        // reads "页数 " plus the range chosen.
        sheet.requireView().clickText("15-20页")
        sheet.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals("页数 15-20页", home.findViewById<TextView>(R.id.tv_page_count).text.toString())

        home.findViewById<View>(R.id.btn_generate).performClick() // a blank topic takes nothing
        // A second of looper time gives any charge time to land before the balance is checked as
        // still 10.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(10, points())
        home.findViewById<EditText>(R.id.et_input).setText("年度总结")
        home.findViewById<View>(R.id.btn_generate).performClick()
        // startedFrom waits for the outline screen's Intent, which carries the created task's id.
        val intent = startedFrom(home)
        assertEquals(0, points()) // the AI_PPT cost
        assertEquals(PptOutlineResultActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getStringExtra("extra_task_id")!!.isNotEmpty())
        assertEquals("年度总结", intent.getStringExtra("extra_prompt"))
        // Checked after "15-20页" was picked in the sheet above.
        assertEquals("medium", intent.getStringExtra("extra_length"))
    }

    @Test
    fun documentIsUploadedThenTheTaskIsCreated() {
        signIn(points = 10)
        val home = launch<AiPptActivity>()
        home.findViewById<View>(R.id.tab_document).performClick()
        home.findViewById<View>(R.id.layout_mode_document).performClick()
        val pick = startedFrom(home)
        val doc = File(app.cacheDir, "plan.txt").apply { writeText("季度计划：目标、进度、风险") }
        // The picker's result is a file Uri to a text file in the cache dir; the confirm click
        // then creates the task from it.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(doc)))
        home.findViewById<View>(R.id.btn_confirm_generate).performClick()
        val intent = startedFrom(home)
        assertEquals(PptOutlineResultActivity::class.java.name, intent.component?.className)
        // The outline screen gets exactly the extras the home screen put in its Intent, each read
        // back as a string.
        val page = outline(*intent.extras!!.keySet().map { it to intent.extras!!.getString(it)!! }.toTypedArray())
        val points = listOf("• 目标", "• 进度", "• 风险") // the document's text, each point once
        assertEquals(points, texts(page.findViewById(R.id.rv_outline)).filter { it in points })
    }

    @Test
    fun outlineStreamsIsEditedAndSaved() {
        signIn()
        val page = outline("extra_prompt" to "年度总结")
        val list = page.findViewById<RecyclerView>(R.id.rv_outline)
        // The last text in the first row is the title, which is the prompt itself.
        assertEquals("年度总结", texts(list.getChildAt(0)).last())

        // Clicking a point selects it for editing in the toolbar field; confirming replaces its
        // text, shown with a bullet in the list and as a "- " item in outlineMarkdown.
        list.clickText("• 1. 年度总结：背景")
        page.findViewById<EditText>(R.id.et_toolbar_input).setText("市场回顾")
        page.findViewById<View>(R.id.btn_edit_confirm).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(texts(list).contains("• 市场回顾"))
        assertTrue(page.viewModel.outlineMarkdown()!!.contains("- 市场回顾"))

        page.findViewById<View>(R.id.btn_download_outline).performClick()
        // Only the toast is checked; the saved file is not read.
        assertEquals("大纲已保存到下载目录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun outlineWithNoTaskOrPromptCloses() {
        // With no task id and no prompt the screen toasts and finishes during setup.
        val page = start(PptOutlineResultActivity::class.java)
        assertEquals("参数为空", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }

    @Test
    fun refreshIsChargedToTheSignedInUser() {
        signIn("13800000101", points = 10)
        val page = outline("extra_prompt" to "年度总结")
        val before = points()
        page.findViewById<View>(R.id.btn_refresh_outline).performClick()
        // The refresh costs 10 points off whatever the balance was; the drop is awaited, then the
        // reload finishing.
        waitUntil { points() == before - 10 }
        waitUntil { page.viewModel.isLoading.value == false && page.adapter.itemCount > 0 }
    }

    @Test
    fun refreshWithoutSignInOpensTheVipPage() {
        // With no signIn, the refresh opens the container page instead of charging.
        val page = outline("extra_prompt" to "年度总结")
        page.findViewById<View>(R.id.btn_refresh_outline).performClick()
        assertEquals(FragmentContainActivity::class.java.name, startedFrom(page).component?.className)
    }

    @Test
    fun templatePickedForTheOutlineStartsGeneration() {
        signIn()
        val page = outline("extra_prompt" to "年度总结")
        page.findViewById<View>(R.id.btn_pick_template).performClick()
        val picker = next<PptTemplateMoreActivity>(page)
        // The picker gets the outline as markdown with the title as its level-one heading.
        assertTrue(picker.outlineMarkdown.startsWith("# 年度总结"))

        fun shown() = picker.supportFragmentManager.fragments.filterIsInstance<PptTemplateCategoryFragment>()
            .firstOrNull { it.arguments?.getString("arg_category") == "work" && (it.templateAdapter?.itemCount ?: 0) > 0 }
        waitUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); shown() != null }
        val fragment = shown()!!
        fun names() = fragment.templateAdapter!!.currentList.map { it.name }
        val search = picker.findViewById<EditText>(R.id.et_search)
        search.setText("商务") // no style or colour picked: every style and colour
        // Each query filters the loaded list; waiting on the exact list checks both that matches
        // appear and that the rest drop out.
        waitUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); names() == listOf("商务红") }
        search.setText("简约")
        waitUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); names() == listOf("简约蓝") }

        // Position 0 is the only template left after the last query, and it must be laid out for
        // the view holder to exist.
        fragment.binding.rvTemplates.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.findViewById<View>(R.id.btn_generate_ppt).performClick()
        val intent = startedFrom(picker)
        assertEquals(PptGenerateStreamActivity::class.java.name, intent.component?.className)
        assertEquals("t1", intent.getStringExtra("extra_template_id"))
        // The task id is carried on to generation along with the template id.
        assertTrue(intent.getStringExtra("extra_task_id")!!.isNotEmpty())
    }

    @Test
    fun deckIsPolledToAFileAndDownloaded() {
        signIn()
        val deck = generatedDeck("ppt-deck", "# 年度总结\n\n## 1. 背景\n- **要点**")
        assertEquals("PPT 已生成完成", deck.findViewById<TextView>(R.id.tv_progress_hint).text.toString())

        deck.findViewById<View>(R.id.btn_download_ppt).performClick()
        // The download goes under the cache dir's ppt_downloads folder, named after the template
        // id; the wait needs both a non-empty file and the toast.
        val file = File(app.cacheDir, "ppt_downloads/t1.pptx")
        waitUntil { file.length() > 0 && ShadowToast.getTextOfLatestToast()?.startsWith("已保存到下载目录") == true }
    }

    @Test
    @Config(shadows = [RenderingWebView::class])
    fun deckIsSharedAsAnExportedPptx() {
        signIn()
        val deck = generatedDeck("ppt-share", "# 年度总结\n\n## 1. 背景\n- **要点**")

        deck.findViewById<View>(R.id.btn_share_ppt).performClick()
        waitUntil { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); shadowOf(deck).peekNextStartedActivity() != null }
        // The share is wrapped in a chooser, whose EXTRA_INTENT is the ACTION_SEND Intent checked
        // below.
        val send = shadowOf(deck).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The deck is shared as a content Uri whose path ends in .pptx, not as a file path.
        assertTrue(uri.scheme == "content" && uri.path!!.endsWith(".pptx"))
        val entries = ZipInputStream(app.contentResolver.openInputStream(uri)).use { zip ->
            generateSequence { zip.nextEntry?.let { it.name to zip.readBytes().toString(Charsets.UTF_8) } }.toMap() }
        // slide2.xml and image2.png show that more than one page, with its rendered image, was
        // packaged.
        assertTrue(entries.keys.containsAll(listOf("ppt/presentation.xml", "ppt/slides/slide2.xml", "ppt/media/image2.png")))
        // A 16:9 page is a 12192000 x 6858000 EMU slide.
        assertTrue(entries["ppt/presentation.xml"]!!.contains("<p:sldSz cx=\"12192000\" cy=\"6858000\"/>"))
    }

    @Test
    fun deckLeftWhilePagesLoadStopsTheirShimmers() {
        signIn()
        val controller = Robolectric.buildActivity(PptGenerateStreamActivity::class.java, Intent(app, PptGenerateStreamActivity::class.java)
            .putExtra("extra_template_id", "t1").putExtra("extra_outline_markdown", "# 年度总结").putExtra("extra_task_id", "ppt-leave")).setup()
        val pages = controller.get().findViewById<RecyclerView>(R.id.rv_pages)
        val shimmers = (0 until pages.childCount).map { pages.getChildAt(it).findViewById<View>(R.id.view_shimmer) }
        assertTrue(shimmers.isNotEmpty() && shimmers.all { it.visibility == View.VISIBLE })
        // Destroying the activity must hide the shimmers on the same views captured before it.
        controller.destroy()
        assertTrue(shimmers.all { it.visibility == View.GONE })
    }

    @Test
    fun generationFailsWithoutATask() {
        val deck = start(PptGenerateStreamActivity::class.java, "extra_template_id" to "t1",
            "extra_outline_markdown" to "# 年度总结", "extra_task_id" to "")
        waitUntil { deck.viewModel.generating.value == false }
        assertEquals("生成失败", deck.findViewById<TextView>(R.id.tv_progress_hint).text.toString())
        assertEquals("PPT生成失败: 任务ID为空，无法生成PPT", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editorOpenedFromTheDeckAddsTextAndSavesIt() {
        signIn()
        val deck = generatedDeck("ppt-edit", "# 年度总结")
        deck.findViewById<View>(R.id.btn_edit_ppt).performClick()
        val opening = startedFrom(deck)
        // The texts come from the canvas's element model, not from drawn views.
        fun texts(editor: PptEditActivity) = editor.findViewById<PptCanvasView>(R.id.ppt_canvas).elements.map { it.content }
        // The editor is built from the exact Intent the deck started, so building it again from
        // that Intent reopens the same deck.
        val editor = Robolectric.buildActivity(PptEditActivity::class.java, opening).setup().get()
        editor.findViewById<View>(R.id.btn_tool_text).performClick()
        assertEquals(listOf("新文本"), texts(editor))
        // Undo removes the added text, and redo restores it before saving.
        editor.findViewById<View>(R.id.iv_undo).performClick()
        assertEquals(emptyList<String>(), texts(editor))
        editor.findViewById<View>(R.id.iv_redo).performClick()
        editor.findViewById<View>(R.id.iv_save).performClick()
        assertEquals("已保存", ShadowToast.getTextOfLatestToast())
        // A fresh editor from the same Intent shows the element, which proves the save was kept.
        assertEquals(listOf("新文本"), texts(Robolectric.buildActivity(PptEditActivity::class.java, opening).setup().get()))
        // Without extras the editor finishes at once.
        assertTrue(start(PptEditActivity::class.java).isFinishing)

        // Cut a new text from its popup, then paste (替换) it onto another selection, offset from where it was.
        fun popupButton(id: Int) = editor.popupWindow!!.contentView.findViewById<View>(id)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // a new element's id is the clock's millisecond
        editor.findViewById<View>(R.id.btn_tool_text).performClick()
        // Nothing has been cut yet, so 替换 starts disabled.
        assertFalse(popupButton(R.id.btn_replace).isEnabled)
        // Cut takes away the element just added, leaving the saved one, and keeps it for pasting,
        // which enables 替换 on the next selection.
        popupButton(R.id.btn_cut).performClick()
        assertEquals("已剪切", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("新文本"), texts(editor))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        editor.findViewById<View>(R.id.btn_tool_text).performClick()
        popupButton(R.id.btn_replace).performClick()
        // The pasted element is the last one, and its left edge is compared with 0.13 within
        // 0.001; the three texts are the saved one, the newly added one and the pasted one.
        assertEquals(0.13f, editor.findViewById<PptCanvasView>(R.id.ppt_canvas).elements.last().bounds.left, 0.001f)
        assertEquals(3, texts(editor).size)
    }
}

/** The WebView engine as far as the page export needs it: a page loads, a script answers true, the frame is drawn. */
@Implements(WebView::class)
class RenderingWebView : ShadowWebView() {
    /**
     * Every shadowed WebView reports a successful page load as soon as it is created.
     */
    init { performSuccessfulPageLoadClientCallbacks() }

    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) { callback?.onReceiveValue("true") }

    /** The export's view is never attached to a window, so its visual state callback never comes. */
    @Implementation
    protected fun postVisualStateCallback(requestId: Long, callback: WebView.VisualStateCallback) {}
}
