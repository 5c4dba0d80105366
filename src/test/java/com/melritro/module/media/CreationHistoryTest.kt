/*
 * Checks the image history screen against sessions that already exist on the server. A task is
 * submitted through CreationRepository before any screen opens. The history is then opened from
 * the image screen's history icon, and its list is measured and laid out by hand so that rows get
 * bound. One row is opened, then manage mode selects it, and the confirm dialog's delete empties
 * the list.
 */
package com.melritro.module.media

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.melritro.AppTest
import com.lordetix.melritro.R
import com.lordetix.melritro.data.entity.ImageGenRequest
import com.lordetix.melritro.repository.CreationRepository
import com.melritro.module.aiimage.AiImageActivity
import com.melritro.module.aiimage.AiImageResultActivity
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Image history from the image screen: the server's sessions listed, one opened, then managed and deleted. */
class CreationHistoryTest : AppTest() {

    @Test
    fun listOpenAndDelete() {
        // Submitting through the repository creates one session before the screens open, so the
        // list is expected to hold exactly one item.
        runBlocking { CreationRepository.submitImageGen(ImageGenRequest(description = "雪山日出", aspectRatio = "1:1", style = "水彩")) }
        val screen = launch<AiImageActivity>()
        screen.findViewById<View>(R.id.iv_history).performClick()
        val history = next<AiImageHistoryActivity>(screen)
        val list = history.findViewById<RecyclerView>(R.id.rv_list)
        // The RecyclerView gets no size in the test window, so each check measures it and lays it
        // out at 1080x1920 until a row is bound.
        waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        waitUntil { shadowOf(history).peekNextStartedActivity() != null }
        val opened = shadowOf(history).nextStartedActivity
        assertEquals(AiImageResultActivity::class.java.name, opened.component!!.className)
        // Opening a row passes that session's request code to the result screen, and only its rc
        // prefix is checked.
        assertTrue(opened.getStringExtra("extra_request_code")!!.startsWith("rc"))

        // In manage mode a row tap selects the row, so the same first row is tapped again before
        // delete.
        history.findViewById<View>(R.id.tv_manage).performClick()
        ShadowLooper.idleMainLooper()
        list.getChildAt(0).performClick()
        history.findViewById<View>(R.id.btn_delete).performClick()
        ShadowLooper.idleMainLooper()
        // The confirm button has the same text as btn_delete, so it is found as the last TextView
        // in the window with that text that is not btn_delete.
        val ok = textViews(history.window.decorView).last { it.text.toString() == "删除" && it.id != R.id.btn_delete }
        ok.performClick()
        // The list empties once the deletion completes.
        waitUntil { list.adapter!!.itemCount == 0 }
    }

    /**
     * Walks the view tree depth first and collects every TextView leaf. A ViewGroup is descended
     * into but never added itself.
     */
    private fun textViews(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) } else listOfNotNull(v as? TextView)
}
