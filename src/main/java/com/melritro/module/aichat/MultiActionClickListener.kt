/*
 * Routes clicks from many screens through one listener: the integer action picks a branch, and
 * host is cast to the screen type that branch expects, so each action value must be paired with a
 * host of that type or the cast throws ClassCastException. Branches reach into the host's
 * viewModel and binding, casting them to concrete types, and then change LiveData, open a dialog
 * or sheet, start or finish an activity, or copy text. After whichever branch runs, the click is
 * reported to SensorsDataAutoTrackHelper.
 */
package com.melritro.module.aichat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.welsalia.common.topon.showRewardAd
import com.lordetix.melritro.databinding.ActivityAiVideoBinding
import com.lordetix.melritro.databinding.ActivityMainBinding
import com.lordetix.melritro.databinding.ActivityPptEditBinding
import com.lordetix.melritro.databinding.ActivitySensitiveWordResultBinding
import com.melritro.module.aiimage.ImageStyleDialog
import com.melritro.module.ailipsync.AiLipSyncActivity
import com.melritro.module.ailipsync.AiLipVideoResultActivity
import com.melritro.module.ailipsync.LipSyncViewModel
import com.melritro.module.aippt.AiPptActivity
import com.melritro.module.aippt.AiPptViewModel
import com.melritro.module.aippt.PptEditActivity
import com.melritro.module.aippt.PptEditViewModel
import com.melritro.module.aivideo.AiVideoActivity
import com.melritro.module.aivideo.AiVideoResultActivity
import com.melritro.module.aivideo.VideoGenerateViewModel
import com.lordetix.melritro.module.home.HomeFragment
import com.lordetix.melritro.module.main.MainActionCallback
import com.lordetix.melritro.module.main.MainActivity
import com.lordetix.melritro.module.mine.rule.CreditsRuleActivity
import com.melritro.module.rewrite.RewriteActivity
import com.melritro.module.rewrite.RewriteViewModel
import com.melritro.module.rewrite.StrengthPickerSheet
import com.lordetix.melritro.module.sensitiveword.SensitiveWordResultActivity
import com.lordetix.melritro.module.tool.ToolFragment
import com.melritro.util.MediaDownloadUtils
import com.melritro.util.RewardAdResultAction
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Click listener shared by several screens; `action` selects the behaviour.
class MultiActionClickListener(
    val host: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (host as ChatFragment).run {
                val vm = viewModel
                // One button toggles here: while streamingView is true the stream is stopped; when
                // it is false or null the message is sent instead.
                if ((vm as AiChatViewModel).streamingView.value == true) vm.stopStreaming() else sendMessage()
            }
            1 -> (host as ImageStyleDialog).dismiss()
            2 -> (host as AiLipSyncActivity).run {
                // The player is released and the field cleared first, so the branch leaves no
                // player tied to the audio being discarded.
                audioPlayer?.release(); audioPlayer = null
                val uri = (viewModel as LipSyncViewModel).audioUriLive.value
                if (uri != null) {
                    // The delete may fail for a URI that cannot be removed; any exception is
                    // swallowed so the state reset below still runs.
                    try { contentResolver.delete(uri, null, null) } catch (e: Exception) {}
                }
                (viewModel as LipSyncViewModel).run {
                    // Clears the view model's audio URI and file name to match the deletion above.
                    audioUri.value = null; audioFileName.value = null
                    // Media type 0 and step -1 are set before updateSubmitState runs, so it sees the
                    // reset state.
                    mediaType.value = 0; uploadStep.value = -1
                    updateSubmitState()
                }
                // The dubbing options are shown only after the view model state has been reset.
                showDubbingOptions()
            }
            3 -> (host as AiLipVideoResultActivity).run { finish() }
            4 -> (host as AiPptActivity).run {
                (viewModel as AiPptViewModel).refreshInputText()
            }
            5 -> (host as PptEditActivity).run {
                (viewModel as PptEditViewModel).selectedElement.value = null
                (binding as ActivityPptEditBinding).pptCanvas.run {
                    // Both the canvas's own selection and the view model's are cleared; setEmpty
                    // zeroes the selection rectangle and invalidate requests a redraw without it.
                    selectedElement = null; selectionRect.setEmpty(); invalidate()
                }
                dismissPopup()
            }
            6 -> (host as AiVideoActivity).run {
                // The model name currently shown is passed to the dialog under selected_name, and
                // the user's pick comes back through VideoModelCallback bound to this activity.
                val current = (binding as ActivityAiVideoBinding).tvModelName.text.toString()
                ImageStyleDialog().apply {
                    arguments = Bundle().apply { putString("selected_name", current) }
                    onItemSelected = AiVideoActivity.VideoModelCallback(this@run)
                }.show(supportFragmentManager, "video_model_selector")
            }
            7 -> (host as AiVideoResultActivity).run {
                // While loading is true sharing is refused with a toast; otherwise the video is
                // shared, with a null resultUrl passed as an empty string.
                if ((viewModel as VideoGenerateViewModel).loading.value == true) Toast.makeText(this, "生成中", Toast.LENGTH_SHORT).show()
                else MediaDownloadUtils.shareVideo(this, resultUrl ?: "", requestCode)
            }
            8 -> (host as HomeFragment).run {
                val a = activity
                // Only when the fragment sits in a MainActivity does it switch to index 3, setting
                // both the tab layout and the pager so they stay in step; false jumps without
                // scrolling animation.
                if (a is MainActivity) a.run { tabBuild.run { tabLayout.setCurrentTab(3); viewPager.setCurrentItem(3, false) } }
            }
            9 -> (host as MainActivity).run {
                // The chat is cleared only if a chat fragment exists; the start-side drawer is
                // closed either way.
                chatFragment?.let { (it.viewModel as AiChatViewModel).clearChat() }
                (binding as ActivityMainBinding).drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
                // Shows the "ad_all" ad; the success action runs afterwards
                showRewardAd(this, "ad_all", false, RewardAdResultAction(this, MainActionCallback, null))
            }
            10 -> (host as CreditsRuleActivity).run { finish() }
            11 -> (host as RewriteActivity).run {
                // The current intensity is handed to the sheet as selected, and the sheet's choice
                // is written back to the same LiveData.
                val selected = (viewModel as RewriteViewModel).intensity.value
                StrengthPickerSheet().apply {
                    arguments = Bundle().apply { putString("selected", selected) }
                    onSelected = { (viewModel as RewriteViewModel).intensity.value = it }
                }.show(supportFragmentManager, "strength_picker")
            }
            12 -> (host as SensitiveWordResultActivity).run {
                val text = (binding as ActivitySensitiveWordResultBinding).tvContent.text?.toString()
                // Null or blank text is neither copied nor announced with a toast.
                if (!text.isNullOrBlank()) {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("检测结果", text))
                    Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
                }
            }
            else -> (host as ToolFragment).run {
                // Every action value not listed above, including negatives, lands here and needs a
                // ToolFragment host; requireContext throws if the fragment is detached.
                val context = requireContext()
                context.startActivity(Intent(context, AiLipSyncActivity::class.java))
            }
        }
        // Runs after any branch that completes without throwing, so each such click is tracked
        // whatever the action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
