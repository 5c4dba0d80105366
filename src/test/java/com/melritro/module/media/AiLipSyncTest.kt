/*
 * Exercises the lip sync screen under Robolectric by working its dialogs and pickers by hand.
 * pickVideo accepts the terms dialog, chooses the file option in the upload dialog and answers the
 * picker with a cache file. The tests then add audio, start the task, and follow the result and
 * history screens. dialog idles the looper so a DialogFragment shown by the last click is attached
 * before its view is read. pick feeds an activity result back to the intent the screen started
 * last. Terms acceptance is stored in the lip_sync_prefs preferences, which one test sets directly
 * to skip the terms dialog.
 */
package com.melritro.module.media

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import com.lordetix.melritro.AppTest
import com.lordetix.melritro.R
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.module.ailipsync.AiLipSyncActivity
import com.melritro.module.ailipsync.AiLipVideoResultActivity
import com.melritro.module.ailipsync.LipSyncCameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * AI lip sync: terms → picked video, picked or recorded audio → credits gate → uploads → task → result; its history.
 * The in-app capture is followed to its start and back; recording in it needs a CameraX backend Robolectric lacks.
 */
class AiLipSyncTest : AppTest() {

    /**
     * Writes 2048 bytes that count up and wrap through the byte range into a cache file, then
     * returns its file URI, so every picker gets a real, non-empty file.
     */
    private fun file(name: String) = Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) })

    /**
     * Idling first commits a dialog shown by the previous click. The cast fails if nothing with
     * that tag is shown or if it is not a DialogFragment.
     */
    private fun dialog(screen: AiLipSyncActivity, tag: String): View {
        ShadowLooper.idleMainLooper()
        return (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** Answers the picker [screen] opened last with [uri]. */
    private fun pick(screen: AiLipSyncActivity, uri: Uri) {
        // nextStartedActivity takes that intent off the queue, so each pick uses up one started
        // picker. The trailing idle lets the screen's result handling run.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK, Intent().setData(uri))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Terms must be agreed before the upload dialog appears, so the two dialogs are handled in
     * that order. The option tapped here opens the file picker, which is answered with face.mp4.
     */
    private fun pickVideo(): AiLipSyncActivity {
        val screen = launch<AiLipSyncActivity>()
        screen.findViewById<View>(R.id.layout_upload_card).performClick()
        dialog(screen, "lip_sync_terms").findViewById<View>(R.id.btn_agree).performClick()
        dialog(screen, "upload_video").findViewById<View>(R.id.tv_no_exit_order).performClick()
        pick(screen, file("face.mp4"))
        return screen
    }

    @Test
    fun pickedVideoAndAudioToResult() {
        // 30 points are granted so the credits gate lets the task start.
        signIn("13800000073", points = 30)
        val screen = pickVideo()
        // The local dubbing option opens an audio picker, which pick answers with voice.m4a.
        screen.findViewById<View>(R.id.tv_dubbing_local).performClick()
        pick(screen, file("voice.m4a"))
        // Start is checked as enabled here, once both a video and an audio are chosen.
        assertTrue(screen.findViewById<View>(R.id.btn_start).isEnabled)
        screen.findViewById<View>(R.id.btn_start).performClick()
        // The start tap uploads both files before the result screen starts, and this wait is given
        // 10000.
        waitUntil(10000) { shadowOf(screen).peekNextStartedActivity() != null }
        val result = next<AiLipVideoResultActivity>(screen)
        // The result card turns visible once polling reports the video, and 3 s of looper time
        // pass per check.
        waitUntil { ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); result.findViewById<View>(R.id.card_result).visibility == View.VISIBLE }
        result.findViewById<View>(R.id.btn_download).performClick()
        assertEquals(1, shadowOf(result.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).requestCount)
        result.findViewById<View>(R.id.iv_history).performClick()
        // The history screen is shared with AI image, and the history_type extra tells it which
        // list to show.
        assertEquals("lip_sync", next<AiImageHistoryActivity>(result).intent.getStringExtra("history_type"))
    }

    @Test
    fun cameraChoiceOpensTheCaptureAndItsTakeBecomesTheVideo() {
        val screen = launch<AiLipSyncActivity>()
        // Marks the terms as accepted before the tap, so the upload dialog is the first one shown.
        screen.getSharedPreferences("lip_sync_prefs", 0).edit().putBoolean("terms_accepted", true).commit()
        screen.findViewById<View>(R.id.layout_upload_card).performClick()
        // This option of the upload dialog starts LipSyncCameraActivity instead of a file picker.
        dialog(screen, "upload_video").findViewById<View>(R.id.tv_exit_work).performClick()
        // Peeking leaves the intent queued, so pick below can answer this same capture start with
        // a recorded file.
        assertEquals(LipSyncCameraActivity::class.java.name, shadowOf(screen).peekNextStartedActivity().component!!.className)
        pick(screen, file("take.mp4"))
        // The upload placeholder is hidden once a video is set, which shows the take returned from
        // the capture became the video.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_upload_placeholder).visibility)
    }

    @Test
    fun recordedAudioBecomesTheDubbing() {
        val screen = launch<AiLipSyncActivity>()
        screen.findViewById<View>(R.id.tv_dubbing_record).performClick()
        val sheet = dialog(screen, "voice_record")
        // The stamp is formatted just before recording starts, in the pattern of the recorder's
        // file name, so the take can be written at the path the sheet looks for.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        sheet.findViewById<View>(R.id.btn_start_record).performClick()
        // The microphone: the shadow recorder writes nothing, so the take is put in its file, 4 s long.
        val take = File(app.cacheDir, "audio/VOICE_$stamp.m4a").apply { writeBytes(ByteArray(4096)) }
        // Tells the shadow retriever that the take lasts 4000 ms, so the sheet reads a 4 s
        // duration from the file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(take.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")
        // Four seconds of looper time pass, as if recording ran that long.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        // Confirming the recording and then the sheet hands the take to the screen.
        sheet.findViewById<View>(R.id.btn_confirm_record).performClick()
        sheet.findViewById<View>(R.id.btn_confirm).performClick()
        ShadowLooper.idleMainLooper()
        // The audio info block is shown with the take's file name, so the recorded file became the
        // dubbing.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_audio_info).visibility)
        assertEquals(take.name, screen.findViewById<android.widget.TextView>(R.id.tv_audio_name).text.toString())
    }
}
