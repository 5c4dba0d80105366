package com.melritro.module.aichat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.melritro.AppTest
import com.lordetix.melritro.R
import com.lordetix.melritro.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The chat tab and the focused image chat, run from their screens against the stand-in server. */
class AiChatTest : AppTest() {

    @Before
    fun user() {
        agree()
        signIn()
    }

    private fun chat(): Pair<MainActivity, ChatFragment> {
        val main = launch<MainActivity>()
        main.findViewById<View>(R.id.iv_ai_tab).performClick()
        return main to main.chatFragment!!
    }

    /** Texts of the message rows on screen, in order. */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_message).text.toString() }
    }

    @Test
    fun sendTextStreamsTheAnswer() {
        val (_, chat) = chat()
        chat.binding.etInput.setText("你好")
        chat.binding.ivSend.performClick()
        waitUntil { chat.viewModel.streamingView.value == false }
        val rows = rows(chat.binding.rvMessages)
        assertEquals("你好", rows[0])
        assertTrue(rows[1], rows[1].contains("关于“你好”"))
        assertTrue(chat.binding.etInput.isEnabled)
    }
}
