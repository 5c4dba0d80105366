/*
 * Drives the app's main shell under Robolectric, clicking through from a tab to the screen that a
 * card, search bar, template row, tool icon or offer dialog opens, and checking each with the next
 * started activity. Each test agrees before it launches MainActivity, then clicks a tab. The tab's
 * page is only looked up after the click has been idled. The helpers tab, row and findViewWithText
 * pump the main looper in 50 ms steps inside waitUntil loops, so content that arrives later is
 * awaited rather than assumed to be there.
 */
package com.lordetix.melritro.module.shell

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.melritro.module.aiwriting.AiWritingActivity
import com.lordetix.melritro.AppTest
import com.lordetix.melritro.R
import com.lordetix.melritro.module.main.MainActivity
import com.lordetix.melritro.module.search.SearchActivity
import com.melritro.module.aippt.AiPptActivity
import com.melritro.module.aivideo.AiVideoActivity
import com.melritro.module.vip.VipFragment
import com.welsalia.base.arch.fragment.FragmentContainActivity
import com.melritro.module.writing.WritingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The main shell's tabs: home cards and hot templates, the template centre, its search, the tools hub. */
class ShellTest : AppTest() {

    /**
     * Advances the main looper's clock by 50 ms and runs whatever became due, so posted delays and
     * animations move forward a step at a time; every wait loop in this class calls it before
     * testing its condition.
     */
    private fun idle() = ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

    /** The main screen of a returning user, on tab [i] (from the tab bar). */
    private fun tab(i: Int): Pair<MainActivity, View> {
        agree()
        val main = launch<MainActivity>()
        // Clicks the i-th child of the tab bar; as these tests use it, 0 is home, 1 the template
        // centre, 2 chat and 3 tools.
        main.findViewById<ViewGroup>(R.id.ctl_tab).getChildAt(i).performClick()
        idle()
        // The page is found by the tag "f" plus the tab index, so tab 1 is "f1"; the !! fails the
        // test at once if that page was never created.
        return main to main.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
    }

    /** The row of [list] showing [name], once loaded. */
    private fun row(list: RecyclerView, name: String): View {
        var found: View? = null
        waitUntil(20000) {
            idle()
            // Only the rows laid out as the list's children are scanned, not the adapter's data,
            // so the wanted row must be on screen; the scan is repeated for up to 20 s, idling
            // each pass so a late load can bind.
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_name).text == name }
            found != null
        }
        return found!!
    }

    @Test
    fun homeCardsSearchBarAndHotTemplatesOpenTheirScreens() {
        val (main, home) = tab(0)
        // The clicks are checked in order against main: the AI video card, then the search bar
        // (which opens AiWritingActivity on home, not SearchActivity), then a hot template row.
        home.findViewById<View>(R.id.iv_card_ai_video).performClick()
        next<AiVideoActivity>(main)
        home.findViewById<View>(R.id.layout_search).performClick()
        next<AiWritingActivity>(main)
        row(home.findViewById(R.id.rv_hot_templates), "产品文案").performClick()
        next<WritingActivity>(main)
    }

    @Test
    fun templateCentreCategoryTabShowsItsTemplates() {
        val (main, page) = tab(1)
        page.findViewById<ViewGroup>(R.id.tab_layout).findViewWithText("营销").performClick()
        idle()
        // The category pages live in the f1 fragment's child fragment manager, and only the
        // selected one is resumed; single fails the test if none or several are resumed.
        val category = main.supportFragmentManager.findFragmentByTag("f1")!!.childFragmentManager.fragments
            .single { it.isResumed }.requireView()
        row(category.findViewById(R.id.rv_templates), "产品文案").performClick()
        next<WritingActivity>(main)
    }

    @Test
    fun searchFindsATemplateOrShowsEmpty() {
        val (main, page) = tab(1)
        page.findViewById<View>(R.id.layout_search).performClick()
        val search = next<SearchActivity>(main)
        val input = search.findViewById<EditText>(R.id.et_search)
        // A query with no match must end with the spinner gone and the empty view shown, both at
        // once, so a search still running can't pass early.
        input.setText("没有这个")
        waitUntil(20000) {
            idle()
            search.findViewById<View>(R.id.progress_bar).visibility == View.GONE &&
                search.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE
        }
        // The second query replaces the first in the same field, so the list must move from empty
        // to results.
        input.setText("周报")
        row(search.findViewById(R.id.rv_templates), "工作周报").performClick()
        next<WritingActivity>(search)
    }

    @Test
    fun toolIconOpensItsScreen() {
        val (main, tools) = tab(3)
        tools.findViewById<View>(R.id.iv_ai_ppt).performClick()
        val ppt = next<AiPptActivity>(main)
        // Its templates are shown before the test ends, so no late answer binds them in the next test.
        waitUntil(20000) { idle(); (ppt.findViewById<RecyclerView>(R.id.rv_templates).adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun laterStartOffersTheReducedPriceToANonVip() {
        agree()
        launch<MainActivity>()
        // MainActivity is launched twice because the offer is checked on a later start; the first
        // launch is the earlier visit, and the second is the one the dialog is awaited on.
        val main = launch<MainActivity>()
        // The loop waits for a dialog that has a buy button, so an unrelated dialog shown first
        // doesn't end it.
        waitUntil(20000) { idle(); ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_buy) != null }
        val dialog = ShadowDialog.getLatestDialog()
        // The price is compared as text, so "88" or "88.00" would fail.
        assertEquals("88.0", dialog.findViewById<TextView>(R.id.tv_price).text.toString())
        dialog.findViewById<View>(R.id.btn_buy).performClick()
        val vip = next<FragmentContainActivity>(main)
        // The VIP page is the generic container activity, and it counts only when its single
        // fragment is a VipFragment.
        assertEquals(VipFragment::class.java, vip.supportFragmentManager.fragments.single().javaClass)
    }

    @Test
    fun chatHistoryDrawerOpensEmptyAndNewChatClosesIt() {
        val (main, chat) = tab(2)
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer slides as it is drawn: draw the screen while waiting.
        val canvas = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        chat.findViewById<View>(R.id.iv_history).performClick()
        // Each pass idles and then draws the whole window onto the 320x470 bitmap; isShown also
        // needs every ancestor visible, so the empty-history text only counts once the drawer has
        // opened.
        waitUntil(20000) { idle(); main.window.decorView.draw(canvas); drawer.isDrawerOpen(GravityCompat.START) && main.findViewById<View>(R.id.tv_history_empty).isShown }
        main.findViewById<View>(R.id.tv_new_chat).performClick()
        // isDrawerVisible stays true while any part of the drawer is on screen, so this waits
        // until the closing slide has fully ended.
        waitUntil(20000) { idle(); main.window.decorView.draw(canvas); !drawer.isDrawerVisible(GravityCompat.START) }
    }

    private fun ViewGroup.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches any TextView whose text contains the
        // string, ignoring case, so the first match in tree order is returned; the list is only
        // read once it is non-empty.
        waitUntil(20000) { idle(); findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        return found.first()
    }
}
