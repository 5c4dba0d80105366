/*
 * Runs the chat feature end to end under Robolectric, with every test starting from a user who has
 * agreed and signed in. chat() opens MainActivity's chat tab and hands back its ChatFragment,
 * whose binding and view model the tests drive directly. send types a message, clicks send and
 * waits until answered holds, so later assertions read settled rows. rows forces a measure and
 * layout of a RecyclerView so its children exist without a window, and texts reads one TextView
 * from each row. StandInServer is stopped and restarted on the same port to make a stream fail.
 */
package com.melritro.module.aichat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.melritro.AppTest
import com.lordetix.melritro.R
import com.lordetix.melritro.module.dialog.AssistantPickerDialog
import com.lordetix.melritro.module.main.MainActivity
import com.lordetix.melritro.module.translate.TranslateCropActivity
import java.io.File
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/** The chat tab, its history drawer and the focused image chat, run from their screens against the stand-in server. */
class AiChatTest : AppTest() {

    @Before
    fun user() {
        agree()
        signIn()
    }

    private fun chat(): Pair<MainActivity, ChatFragment> {
        val main = launch<MainActivity>()
        main.findViewById<View>(R.id.iv_ai_tab).performClick()
        // chatFragment is read after the tab click, and the !! fails the test at once if it is
        // still null.
        return main to main.chatFragment!!
    }

    private fun send(chat: ChatFragment, text: String) {
        chat.binding.etInput.setText(text)
        chat.binding.ivSend.performClick()
        waitUntil { answered(chat.viewModel, chat.binding.rvMessages) }
    }

    /** The stream has ended and the list shows the last messages. */
    private fun answered(vm: AiChatViewModel, list: RecyclerView) =
        vm.streamingView.value == false && (list.adapter as ChatMessageAdapter).currentList == vm.messagesView.value

    /** The rows of [list] once laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // Laying out 1080 by 4000 px gives enough height for every list these tests read; rows
        // beyond that height would not become children and would not be returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(list: RecyclerView, id: Int = R.id.tv_message) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    @Test
    fun sendTextStreamsTheAnswer() {
        val (_, chat) = chat()
        send(chat, "你好")
        // Row 0 is the user's message and row 1 the streamed answer, which quotes the prompt
        // inside “ ”; the input is enabled again only once streaming has ended.
        val rows = texts(chat.binding.rvMessages)
        assertEquals("你好", rows[0])
        assertTrue(rows[1], rows[1].contains("关于“你好”"))
        assertTrue(chat.binding.etInput.isEnabled)
    }

    @Test
    fun aFailedStreamShowsTheErrorInRed() {
        val (_, chat) = chat()
        // The port is taken from the server.url system property so the server restarts where the
        // app still points.
        val port = URI(System.getProperty("server.url")).port
        StandInServer.stop()
        // The finally block restarts the server even if send times out, so a failure here doesn't
        // leave the tests that follow without a server.
        try { send(chat, "断网了") } finally { StandInServer.start(port) }
        val answer = rows(chat.binding.rvMessages)[1].findViewById<TextView>(R.id.tv_message)
        assertEquals("请求失败，请重试", answer.text.toString())
        // 0xFFFF4444 is an opaque ARGB Long; toInt wraps it to the negative Int that
        // currentTextColor returns.
        assertEquals(0xFFFF4444.toInt(), answer.currentTextColor)
        assertTrue(chat.binding.etInput.isEnabled)
    }

    @Test
    fun pickAnAssistantAndItsExamples() {
        val (_, chat) = chat()
        // The welcome text names the current assistant, so waiting on it ensures the assistants
        // have loaded before the picker opens.
        waitUntil { chat.binding.tvWelcome.text.contains("写作助手") }
        chat.binding.ivSwitchAssistant.performClick()
        // Idling runs the pending fragment transaction, so the picker dialog can be found by its
        // tag.
        ShadowLooper.idleMainLooper()
        val picker = chat.childFragmentManager.findFragmentByTag("assistant_picker") as AssistantPickerDialog
        rows(picker.binding.rvAssistants).first { it.findViewById<TextView>(R.id.tv_name).text == "润色助手" }.performClick()
        // Switching the assistant reloads both the welcome text and its example suggestions, and
        // both are awaited.
        waitUntil { chat.binding.tvWelcome.text.contains("润色助手") && chat.binding.rvSuggestions.adapter!!.itemCount > 0 }
        rows(chat.binding.rvSuggestions)[0].performClick()
        // Either example is accepted, so the result doesn't depend on the order of the
        // suggestions.
        assertTrue(chat.binding.etInput.text.toString() in listOf("帮我写一段自我介绍", "把这段话改得更简洁"))
    }

    @Test
    fun historyOpensAndDeletesASession() {
        val (main, chat) = chat()
        send(chat, "记一下历史")
        main.findViewById<View>(R.id.tv_new_chat).performClick()
        // New chat clears the current messages at once, which is checked before the history is
        // opened.
        assertTrue(chat.viewModel.messagesView.value!!.isEmpty())
        chat.binding.ivHistory.performClick()
        val history = main.findViewById<RecyclerView>(R.id.rv_history)
        // Each call lays the list out again, so it sees the current rows; a session is matched by
        // a title containing its first message.
        fun mine() = rows(history).firstOrNull { it.findViewById<TextView>(R.id.tv_title).text.contains("记一下历史") }
        waitUntil { mine() != null }
        mine()!!.performClick()
        // Clicking a history row reloads that session, whose first row is the original message.
        waitUntil { texts(chat.binding.rvMessages).firstOrNull() == "记一下历史" }
        mine()!!.findViewById<View>(R.id.iv_more).performClick()
        // The more menu is a PopupWindow; the shadowed application keeps the latest one, and its
        // delete item is clicked.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_delete).performClick()
        waitUntil { mine() == null }
        // Deleting the session that is open also leaves the chat empty.
        assertTrue(chat.viewModel.messagesView.value!!.isEmpty())
    }

    @Test
    fun aSecondAccountSeesNoneOfTheFirstOnesSessions() {
        // The first account's session is made before switching, so history shared across accounts
        // would list it.
        send(chat().second, "甲的会话")
        signIn("13900000000")
        val (main, chat) = chat()
        send(chat, "乙的会话")
        chat.binding.ivHistory.performClick()
        fun titles() = texts(main.findViewById(R.id.rv_history), R.id.tv_title)
        // The second account's own session is awaited first, so the none check can't pass on a
        // list that hasn't loaded yet.
        waitUntil { titles().any { "乙的会话" in it } }
        assertTrue(titles().none { "甲的会话" in it })
    }

    @Test
    fun attachAFileAndSendIt() {
        val (main, chat) = chat()
        chat.binding.ivAddFile.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = main.supportFragmentManager.findFragmentByTag("upload_file") as UploadFileBottomSheet
        val list = sheet.requireView() as ViewGroup
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "文档" }.performClick()
        ShadowLooper.idleMainLooper()
        val pick = shadowOf(main).nextStartedActivityForResult
        val file = File(app.cacheDir, "notes.txt").apply { writeText("周一开会，周三交稿。") }
        // The picker was started for a result; receiveResult hands main a file Uri to the text
        // written in the cache dir.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        ShadowLooper.idleMainLooper()
        assertEquals("notes.txt", chat.binding.tvSelectedFile.text.toString())
        send(chat, "总结这个文件")
        val rows = rows(chat.binding.rvMessages)
        assertEquals("notes.txt", rows[0].findViewById<TextView>(R.id.tv_file_name).text.toString())
        val answer = rows[1].findViewById<TextView>(R.id.tv_message).text.toString()
        // The answer must contain both the prompt and the file's text, which shows the file's
        // content went with the message.
        assertTrue(answer, answer.contains("关于“总结这个文件") && answer.contains("周一开会，周三交稿。"))
    }

    @Test
    fun focusedChatSendsTheCroppedImage() {
        val photo = File(app.cacheDir, "photo.png")
        // A 96x48 solid blue PNG gives the crop screen a real image to decode.
        photo.outputStream().use { Bitmap.createBitmap(96, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val crop = Robolectric.buildActivity(TranslateCropActivity::class.java,
            Intent(app, TranslateCropActivity::class.java).putExtra("extra_image_uri", Uri.fromFile(photo).toString())).setup().get()
        crop.findViewById<View>(R.id.btn_confirm).performClick()
        val focused = next<FocusedAiChatActivity>(crop)
        // Advances the looper 300 ms so delayed work posted while the focused screen started runs
        // before the wait begins.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        waitUntil { answered(focused.viewModel, focused.binding.rvMessages) }
        val rows = rows(focused.binding.rvMessages)
        // The user's row shows the image preview, and the answer quotes the prompt "请分析图片内容", sent
        // with the image though none was typed.
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.layout_image_preview).visibility)
        val answer = rows[1].findViewById<TextView>(R.id.tv_message).text.toString()
        assertTrue(answer, answer.contains("关于“请分析图片内容”"))
    }
}
