/*
 * Runs the AI video screen in both of its modes under Robolectric. The text case types a
 * description, taps start and accepts the terms dialog that start raises. It then follows the
 * result screen through polling, a tap on the player, the download and the history link. The image
 * case answers the picture selector with a LocalMedia list in that library's result extra. It
 * marks the terms as accepted in ai_video_prefs so start goes straight on, then waits for the
 * uploaded image's video.
 */
package com.melritro.module.media

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.lordetix.melritro.AppTest
import com.lordetix.melritro.R
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.module.aivideo.AiVideoActivity
import com.melritro.module.aivideo.AiVideoResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** AI video, text mode: terms → credits gate → task → result polled and played, tap keeps it, download; its history. Image mode: a picked image uploaded and turned into a video. */
class AiVideoTest : AppTest() {

    @Test
    fun textToVideoThroughTermsToResult() {
        // A separate account with 30 points passes the credits gate.
        signIn("13800000072", points = 30)
        val screen = launch<AiVideoActivity>()
        // Selects text mode before the description is typed and start is tapped.
        screen.findViewById<View>(R.id.tv_mode_text).performClick()
        screen.findViewById<EditText>(R.id.et_description).setText("大象在草原上奔跑")
        screen.findViewById<View>(R.id.btn_start).performClick()
        // Idling commits the terms dialog that start showed, so the fragment manager can find it
        // by its tag.
        ShadowLooper.idleMainLooper()
        val terms = screen.supportFragmentManager.findFragmentByTag("ai_video_terms") as DialogFragment
        // Agreeing lets the start go on, and the wait below expects the result screen to be
        // started.
        terms.requireView().findViewById<View>(R.id.btn_agree).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val result = next<AiVideoResultActivity>(screen)
        waitUntil { ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); result.findViewById<View>(R.id.card_result).visibility == View.VISIBLE }
        // Tapping the player must not close the result page, so isFinishing stays false.
        result.findViewById<View>(R.id.video_view).performClick()
        assertFalse(result.isFinishing)
        result.findViewById<View>(R.id.btn_download).performClick()
        // One queued request in the shadow DownloadManager means one download was handed to the
        // system.
        assertEquals(1, shadowOf(result.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).requestCount)
        result.findViewById<View>(R.id.iv_history).performClick()
        val history = next<AiImageHistoryActivity>(result)
        // The history screen gets history_type set to video.
        assertEquals("video", history.intent.getStringExtra("history_type"))
    }

    @Test
    fun pickedImageToVideo() {
        signIn("13800000074", points = 30)
        val screen = launch<AiVideoActivity>()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the selector takes taps in the first 600 ms since boot as repeats
        screen.findViewById<View>(R.id.layout_upload_card).performClick()
        // 1024 non-empty bytes are written to a cache file for the picked image, and only its path
        // and name go into LocalMedia.
        val image = File(app.cacheDir, "cat.png").apply { writeBytes(ByteArray(1024) { it.toByte() }) }
        val picked = LocalMedia().apply { realPath = image.path; fileName = image.name }
        // Answers the selector with a one-item list under PictureConfig.EXTRA_RESULT_SELECTION,
        // the extra the picture library's result uses.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(picked)))
        // With terms_accepted set beforehand, start does not show the terms dialog, unlike in the
        // text case.
        screen.getSharedPreferences("ai_video_prefs", 0).edit().putBoolean("terms_accepted", true).commit()
        screen.findViewById<View>(R.id.btn_start).performClick()
        // Start uploads the image before the result screen starts, and this wait is given 10000.
        waitUntil(10000) { shadowOf(screen).peekNextStartedActivity() != null }
        val result = next<AiVideoResultActivity>(screen)
        // The case ends when the result card shows, with no download or history checks.
        waitUntil { ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); result.findViewById<View>(R.id.card_result).visibility == View.VISIBLE }
    }
}
