/*
 * Runs the app's repository calls and its streaming chat flow against the server, checking
 * envelope handling, chat streaming, the multimodal session marker, PPT generation by repeated
 * calls and file upload. The failure helper turns a thrown exception into its message, and ask
 * collects every chunk a multimodal stream emits. Tests that need a user call signIn first.
 */
package standin

import com.google.gson.JsonParser
import com.lordetix.melritro.AppTest
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ChatFieldValue
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.data.entity.ChatVariables
import com.lordetix.melritro.data.entity.DoubaoMultimodalStreamRequest
import com.lordetix.melritro.net.service.ApiResponse
import com.lordetix.melritro.repository.CreationRepository
import com.lordetix.melritro.repository.StreamChatFlow
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's network layer (CreationRepository, StreamChatFlow) against the stand-in server. */
class ServerCallsTest : AppTest() {

    /**
     * Gives null when the block completes, so an assertEquals against a message also fails if
     * nothing is thrown.
     */
    private fun failure(block: suspend () -> Unit): String? =
        runCatching { runBlocking { block() } }.exceptionOrNull()?.message

    private fun ask(content: String, sessionId: String? = null, images: List<String>? = null) = runBlocking {
        StreamChatFlow(DoubaoMultimodalStreamRequest(CommonConstants.APP_ID, "multimodal_chat", CommonConstants.USER_ID_LONG,
            content, images, sessionId, emptyList())).toList()
    }

    @Test
    fun envelopeRules() = runBlocking {
        assertTrue(CreationRepository.getTemplateCategories()!!.isNotEmpty())
        CreationRepository.deleteChatSession("s0")
        // An unknown task id makes queryImageGenStatus throw with the server's "task does not
        // exist" message.
        assertEquals("任务不存在", failure { CreationRepository.queryImageGenStatus("rc0") })
        // An envelope with code 0 hands back its data, while one with code 200 and no data makes
        // requireData throw its empty-data message.
        assertEquals("x", ApiResponse(code = 0, data = "x").dataOrThrow())
        assertEquals("服务器返回空数据", runCatching { ApiResponse<String>(code = 200).requireData() }.exceptionOrNull()?.message)
    }

    @Test
    fun deepseekChatStreamsTheAnswer() = runBlocking {
        val text = CreationRepository.streamChat(ChatRequest(CommonConstants.APP_ID, "writing", CommonConstants.USER_ID_INT,
            "工作周报", ChatVariables(listOf(ChatFieldValue("本周工作", "写代码"))))).toList()
        // More than one element shows the answer arrives in several chunks; joined, they hold the
        // title followed by the field label and value.
        assertTrue(text.size > 1)
        assertTrue(text.joinToString("").contains("工作周报（本周工作：写代码）"))
    }

    @Test
    fun multimodalStreamKeepsItsSession() {
        signIn()
        val first = ask("你好")
        // The first element is not answer text but a __session__: marker that carries the session
        // id; the answer follows it.
        assertTrue(first[0].startsWith("__session__:"))
        assertTrue(first.drop(1).joinToString("").contains("你好"))
        val session = first[0].removePrefix("__session__:")
        assertEquals(first[0], ask("再说一遍", session)[0])
        // Two asks in the same session leave four messages in it.
        assertEquals(4, runBlocking { CreationRepository.getChatMessages(session, null) }!!.size)
        val whole = ask("这是什么", images = listOf("http://127.0.0.1/files/a.png"))
        // With an image attached, the answer comes as a single chunk after the marker, so the list
        // has exactly two elements.
        assertEquals(2, whole.size)
        assertTrue(whole[0].startsWith("__session__:") && whole[1].contains("这是什么"))
    }

    @Test
    fun multimodalStreamWithoutSignInIsAnError() {
        assertEquals("请先登录", runCatching { ask("你好") }.exceptionOrNull()?.message)
    }

    @Test
    fun pptOutlineThenPptxByPolling() = runBlocking {
        val userId = signIn().id.toString()
        val task = CreationRepository.createPptTask(userId, "季度总结")
        val outline = CreationRepository.generatePptContent(userId, task.id, null, null, null)
        val pages = JsonParser.parseString(outline).asJsonObject.getAsJsonArray("pages")
        assertEquals("季度总结", pages[0].asJsonObject.get("title").asString)
        // The first generatePptx call reports processing; repeating the same call returns the
        // finished result.
        val first = CreationRepository.generatePptx(userId, task.id, outline, "商务")
        assertEquals("processing", first.uploadStatus)
        val done = CreationRepository.generatePptx(userId, task.id, outline, "商务")
        assertTrue(done.isDone)
        assertEquals(pages.size(), done.total)
        assertEquals(outline, URL(done.fileUrl).readText())
    }

    @Test
    fun uploadSequence() = runBlocking {
        val file = File.createTempFile("pic", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val ossUrl = CreationRepository.uploadImageFile(file, "image")
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(ossUrl).readBytes())
        // The trailing callback's result decides the outcome: false fails with the upload-failed
        // message, while true passes that step and then fails because no file record exists.
        assertEquals("文件上传失败", failure { CreationRepository.uploadFileWithSts("a.png", 3, "image") { _, _ -> false } })
        assertEquals("文件记录不存在", failure { CreationRepository.uploadFileWithSts("a.png", 3, "image") { _, _ -> true } })
    }
}
