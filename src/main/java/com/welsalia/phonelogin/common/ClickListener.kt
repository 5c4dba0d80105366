/*
 * Routes clicks from several screens through one View.OnClickListener. The actionType picks a
 * branch, and that branch casts target to the screen type it expects, so pairing a number with the
 * wrong target throws when the click happens. Each branch reads state from the target or its view
 * model and acts on it: it closes the login page, shows a picker, toggles audio, hands back a
 * recording, or starts a download or another screen. Every branch ends by reporting the click
 * through SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package com.welsalia.phonelogin.common

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.lordetix.melritro.R
import com.lordetix.melritro.databinding.ActivityAiLipSyncBinding
import com.melritro.module.aichat.AiChatViewModel
import com.melritro.module.aichat.ChatFragment
import com.melritro.module.aichat.FocusedAiChatActivity
import com.melritro.module.ailipsync.AiLipSyncActivity
import com.melritro.module.ailipsync.LipSyncViewModel
import com.melritro.module.ailipsync.PlaybackCompletionListener
import com.melritro.module.ailipsync.VoiceRecordDialog
import com.melritro.module.aippt.AiPptActivity
import com.melritro.module.aippt.AiPptViewModel
import com.melritro.module.aippt.PptEditActivity
import com.melritro.module.aivideo.AiVideoActivity
import com.melritro.module.aivideo.AiVideoResultActivity
import com.melritro.module.aivideo.VideoGenerateViewModel
import com.app.melritro.module.aiwriting.AiWritingActivity
import com.lordetix.melritro.module.dialog.AssistantPickerDialog
import com.lordetix.melritro.module.home.HomeFragment
import com.lordetix.melritro.module.tool.ToolFragment
import com.melritro.module.writing.WritingResultActivity
import com.melritro.module.writing.WritingViewModel
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig
import com.melritro.util.MediaDownloadUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Shared click handler; actionType selects which screen (target) handles the click.
class ClickListener(
    val target: Any?,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.actionType) {
            0 -> {
                val state = this.target as LoginPageState
                // The login page is closed first. Then onResult gets a failed login with code
                // 200000 and no user or message. Both members are nullable, so a state without a
                // helper or callback skips that call.
                state.verifyHelper?.quitLoginPage()
                state.onResult?.invoke(false, null, 200000, null, state.verifyHelper)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val fragment = this.target as ChatFragment
                fragment.hideKeyboard()
                // When categories are null or empty, no picker is shown and assistants are loaded
                // instead, so the user must click again once categories arrive.
                val value = (fragment.viewModel as AiChatViewModel).categoriesView.value
                if (value == null || value.isEmpty()) {
                    fragment.viewModel.loadAssistants()
                } else {
                    val pickerDialog = AssistantPickerDialog()
                    pickerDialog.categories = value
                    // Picking an assistant clears the current chat before selecting it, so the new
                    // assistant starts with an empty conversation.
                    pickerDialog.onAssistantPicked = { assistant ->
                        fragment.viewModel.clearChat()
                        fragment.viewModel.selectAssistant(assistant)
                    }
                    pickerDialog.onFavoriteToggled = { assistant -> fragment.viewModel.toggleFavorite(assistant) }
                    fragment.bottomSheet = pickerDialog
                    val activity = fragment.requireActivity()
                    val childFragmentManager = fragment.childFragmentManager
                    pickerDialog.show(childFragmentManager, AssistantPickerDialog::class.java.simpleName)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                val activity = this.target as FocusedAiChatActivity
                activity.hideKeyboard()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                val activity = this.target as AiLipSyncActivity
                // Without an audio URI the click does nothing apart from tracking.
                val value: Uri? = (activity.viewModel as LipSyncViewModel).audioUriLive.value
                if (value != null) {
                    val audioPlayer = activity.audioPlayer
                    // There are three states: with no player yet, one is created; a paused player
                    // resumes; a playing player pauses. Each time the icon is switched to match.
                    if (audioPlayer == null || !audioPlayer.isPlaying) {
                        if (audioPlayer != null) {
                            audioPlayer.start()
                            (activity.binding as ActivityAiLipSyncBinding).ivAudioPlay.setImageResource(R.drawable.ai_lip_sync_ic_pause)
                        } else {
                            val player = MediaPlayer()
                            try {
                                player.setDataSource(activity, value)
                                // prepare() is synchronous, so the click waits until the source is
                                // ready, and the player is stored on the activity only after start
                                // succeeds.
                                player.prepare()
                                player.setOnCompletionListener(PlaybackCompletionListener(activity))
                                player.start()
                                activity.audioPlayer = player
                                (activity.binding as ActivityAiLipSyncBinding).ivAudioPlay.setImageResource(R.drawable.ai_lip_sync_ic_pause)
                            } catch (e: Exception) {
                                // On any failure the new player is released and audioPlayer stays
                                // null, so the next click starts over from scratch.
                                player.release()
                                Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        audioPlayer.pause()
                        (activity.binding as ActivityAiLipSyncBinding).ivAudioPlay.setImageResource(R.drawable.ai_lip_sync_ic_play)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                val dialog = this.target as VoiceRecordDialog
                val recorder = dialog.recorder
                // A non-null inner recorder means recording is still running, so nothing can be
                // handed back yet.
                if (recorder != null && recorder.recorder != null) {
                    dialog.showToast("请先完成录音")
                } else {
                    val recording = dialog.lastRecording
                    if (recording == null) {
                        dialog.showToast("请先录制音频")
                    } else {
                        val file = recording.file
                        if (!file.exists()) {
                            dialog.showToast("录音文件丢失，请重新录制")
                            // Clearing lastRecording and going back to the idle state forces a
                            // fresh recording rather than another try on the missing file.
                            dialog.lastRecording = null
                            dialog.showIdleState()
                        } else {
                            // Playback of the recording is released before the file is handed off.
                            dialog.releaseMediaPlayer()
                            try {
                                // The authority must match a FileProvider declared for this
                                // package, and the file must sit inside its configured paths.
                                // Otherwise getUriForFile throws, the catch shows a toast, and the
                                // dialog stays open.
                                val uriForFile = FileProvider.getUriForFile(
                                    dialog.requireContext(),
                                    "${dialog.requireContext().packageName}.app.fileprovider",
                                    file
                                )
                                val callback = dialog.onRecordComplete
                                // With no callback set, the dialog still dismisses, so the
                                // recording goes nowhere.
                                if (callback != null) {
                                    val name = file.name
                                    callback.invoke(uriForFile, name, recording.durationSec)
                                }
                                dialog.dismiss()
                            } catch (e: Exception) {
                                dialog.showToast("文件读取失败")
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                val activity = this.target as AiPptActivity
                (activity.viewModel as AiPptViewModel).refreshInputText()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            6 -> {
                val activity = this.target as PptEditActivity
                val defaultIndex = PptEditActivity.DEFAULT_INDEX
                // This only shows a toast and has no other effect.
                Toast.makeText(activity, "更多操作", Toast.LENGTH_SHORT).show()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                val activity = this.target as AiVideoResultActivity
                val value = (activity.viewModel as VideoGenerateViewModel).loadingView.value
                // A toast replaces the download only while loading is exactly true; null counts as
                // not loading.
                if (value == true) {
                    Toast.makeText(activity, "生成中", Toast.LENGTH_SHORT).show()
                } else {
                    MediaDownloadUtils.pendingDownloads
                    MediaDownloadUtils.downloadVideo(
                        activity,
                        activity.resultUrl ?: "",
                        activity.requestCode
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            8 -> {
                val fragment = this.target as HomeFragment
                val requestCode = HomeFragment.REQUEST_CODE
                val defaultIndex = AiWritingActivity.DEFAULT_INDEX
                val context = fragment.requireContext()
                // requireContext throws if the fragment is detached at click time; the same holds
                // for the branch below.
                context.startActivity(Intent(context, AiWritingActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            9 -> {
                val fragment = this.target as ToolFragment
                val context = fragment.requireContext()
                context.startActivity(Intent(context, AiVideoActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Reached for every actionType other than 0 through 9.
                val activity = this.target as WritingResultActivity
                val value = (activity.viewModel as WritingViewModel).loading.value
                // Only an explicit true blocks here; a null loading value lets regeneration go
                // ahead.
                if (value == true) {
                    Toast.makeText(activity, "当前正在生成中", Toast.LENGTH_SHORT).show()
                } else {
                    // Goes through the login and VIP check for AI_WRITING, then regenerates like the
                    // activity's own button.
                    CheckLoginAndVip.openVipPage(
                        activity,
                        CreditsConfig.FeatureType.AI_WRITING,
                        null,
                        {
                        // dirty picks the path: submit with all-null arguments, otherwise
                        // streamChat with null.
                        val vm = activity.viewModel
                        if (vm.dirty) vm.submit(null, null, null, null)
                        else vm.streamChat(null)
                    }
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
