/*
 * Drives the AI image flow under Robolectric. submit launches AiImageActivity, types a prompt and
 * taps start, and returns the screen so each test can follow what the tap started. The tests then
 * check the points balance in FeatureCostManager, the result screen and HistoryStorage. Polling on
 * the result page only runs when the main looper's clock moves, so checks call idle3s inside
 * waitUntil. signIn sets the account and its points before submit, and the failure case builds the
 * result screen directly from an intent.
 */
package com.melritro.module.media

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.lordetix.melritro.AppTest
import com.lordetix.melritro.R
import com.melritro.module.aiimage.AiImageActivity
import com.melritro.module.aiimage.AiImageResultActivity
import com.melritro.module.aiimage.history.HistoryStorage
import com.melritro.util.FeatureCostManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** AI image: prompt → credits gate → task → result polled, shown, downloaded, shared, regenerated; the guest gate; a failed task. */
class AiImageTest : AppTest() {

    /**
     * Moves the main looper clock forward 3 seconds, which runs any polls posted to run within
     * that span; each waitUntil check that calls it advances time again.
     */
    private fun idle3s(): Unit = ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)

    /**
     * Returns the screen rather than a result, so each test decides what to wait for after the
     * start tap.
     */
    private fun submit(prompt: String): AiImageActivity {
        val screen = launch<AiImageActivity>()
        screen.findViewById<EditText>(R.id.et_description).setText(prompt)
        screen.findViewById<View>(R.id.btn_start).performClick()
        return screen
    }

    @Test
    fun promptToResultChargedDownloadedSharedRegenerated() {
        // The account starts with 50 points, so the first charge shows as 50 to 49 and the
        // regeneration as 49 to 48.
        signIn("13800000071", points = 50)
        val screen = submit("海边的猫")
        // Waits for the result screen to be started before the balance is read.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(49, FeatureCostManager.pointsLiveData.value) // 50 given, 1 for an image
        val result = next<AiImageResultActivity>(screen)
        // The image view is shown only once polling delivers the result, so the looper advances 3
        // s per check until then.
        waitUntil { idle3s(); result.findViewById<View>(R.id.iv_result).isShown }
        result.findViewById<View>(R.id.btn_download).performClick()
        val dm = result.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // One request queued in the shadow DownloadManager means the download tap handed the image
        // to the system downloader once.
        assertEquals(1, shadowOf(dm).requestCount)
        result.findViewById<View>(R.id.btn_share).performClick()
        // Sharing is confirmed by the chooser intent the result page starts, and this wait is
        // given 10000.
        waitUntil(10000) { shadowOf(result).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // Picks a different ratio option on the result page before regenerating, so the second
        // task runs with a changed setting.
        result.findViewById<View>(R.id.ratio_result_169).performClick()
        result.findViewById<View>(R.id.btn_regenerate).performClick()
        // Regenerating charges again, taking the balance from 49 to 48.
        waitUntil { FeatureCostManager.pointsLiveData.value == 48 }
        waitUntil { idle3s(); result.findViewById<View>(R.id.iv_result).isShown }
        assertEquals(2, HistoryStorage.loadItems(result).size) // the first image stays in the history
    }

    @Test
    fun emptyPromptTakesNoPoints() {
        signIn("13800000075", points = 50)
        // The first tap has an empty prompt. If it had charged, the balance after the real submit
        // would read 48 instead of 49.
        val screen = submit("")
        screen.findViewById<EditText>(R.id.et_description).setText("海边的猫")
        screen.findViewById<View>(R.id.btn_start).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // Reads the balance through the suspend call fetchAvailablePoints, blocking the test
        // thread, instead of through the LiveData.
        assertEquals(49, runBlocking { FeatureCostManager.fetchAvailablePoints() })
    }

    @Test
    fun guestIsSentToTheVipPage() {
        // There is no signIn here, so the user is a guest and the start tap is expected to lead
        // away from the task.
        val screen = submit("海边的猫")
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // The VIP page is hosted by FragmentContainActivity, so only the ending of the started
        // class name is checked.
        assertTrue(shadowOf(screen).nextStartedActivity.component!!.className.endsWith("FragmentContainActivity"))
    }

    @Test
    fun failedTaskClosesTheResult() {
        // Builds the result screen directly with a request code that no submitted task has,
        // skipping the form and the charge.
        val intent = Intent(app, AiImageResultActivity::class.java).putExtra("extra_request_code", "rc-unknown")
        val result = Robolectric.buildActivity(AiImageResultActivity::class.java, intent).setup().get()
        // The screen should finish by itself once polling reports the task failed. The looper
        // advances 3 s per check, and the wait is given 30000.
        waitUntil(30000) { idle3s(); result.isFinishing }
    }
}
